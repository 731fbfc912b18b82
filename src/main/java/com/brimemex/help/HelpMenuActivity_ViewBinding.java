/*
 * Wires HelpMenuActivity's annotated fields, click handlers and string resources to a view tree,
 * and undoes that wiring in unbind. The constructor looks up each required view by id, casts it
 * into the target's field, and attaches a debouncing click listener that calls the matching
 * Onclick method. Every view that got a listener is also kept in a private field, so unbind can
 * detach it later. unbind clears the target's view fields and each listener it attached, and may
 * run only once per binding.
 */
package com.brimemex.help;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimemex.compass.R;

public class HelpMenuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the "already cleared" marker.
   */
  private HelpMenuActivity target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in target.txt_help1.
   */
  private View txtHelp1View;

  private View txtHelp2View;

  private View txtHelp3View;

  private View txtHelp4View;

  private View txtHelp5View;

  private View txtHelp6View;

  private View btnBackView;

  private View txtHelp7View;

  @UiThread
  public HelpMenuActivity_ViewBinding(HelpMenuActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's current
    // layout; call it after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpMenuActivity_ViewBinding(final HelpMenuActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent or the view has a
    // different type, rather than leaving the field null.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // One lookup serves both the field and the click handler, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.txt_help1, "field 'txt_help1' and method 'Onclick1'");
    target.txt_help1 = Utils.castView(view, R.id.txt_help1, "field 'txt_help1'", TextView.class);
    txtHelp1View = view;
    // The debouncing listener keeps a fast double tap from running Onclick1 twice and starting two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help2, "field 'txt_help2' and method 'Onclick2'");
    target.txt_help2 = Utils.castView(view, R.id.txt_help2, "field 'txt_help2'", TextView.class);
    txtHelp2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help3, "field 'txt_help3' and method 'Onclick3'");
    target.txt_help3 = Utils.castView(view, R.id.txt_help3, "field 'txt_help3'", TextView.class);
    txtHelp3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help4, "field 'txt_help4' and method 'Onclick4'");
    target.txt_help4 = Utils.castView(view, R.id.txt_help4, "field 'txt_help4'", TextView.class);
    txtHelp4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick4();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help5, "field 'txt_help5' and method 'Onclick5'");
    target.txt_help5 = Utils.castView(view, R.id.txt_help5, "field 'txt_help5'", TextView.class);
    txtHelp5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick5();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help6, "field 'txt_help6' and method 'Onclick6'");
    target.txt_help6 = Utils.castView(view, R.id.txt_help6, "field 'txt_help6'", TextView.class);
    txtHelp6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick6();
      }
    });
    target.lay_help_rotate = Utils.findRequiredViewAsType(source, R.id.lay_help_rotate, "field 'lay_help_rotate'", RelativeLayout.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // btn_back and txt_help7 have no fields in the activity, so only the view is kept here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help7, "method 'Onclick7'");
    txtHelp7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick7();
      }
    });

    // The strings are read once, at bind time, from the source view's context resources; the
    // target keeps those values until it is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMenuActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity.
    this.target = null;

    target.txt_title = null;
    target.txt_help1 = null;
    target.txt_help2 = null;
    target.txt_help3 = null;
    target.txt_help4 = null;
    target.txt_help5 = null;
    target.txt_help6 = null;
    target.lay_help_rotate = null;
    target.lay_ads = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer point back at the activity.
    txtHelp1View.setOnClickListener(null);
    txtHelp1View = null;
    txtHelp2View.setOnClickListener(null);
    txtHelp2View = null;
    txtHelp3View.setOnClickListener(null);
    txtHelp3View = null;
    txtHelp4View.setOnClickListener(null);
    txtHelp4View = null;
    txtHelp5View.setOnClickListener(null);
    txtHelp5View = null;
    txtHelp6View.setOnClickListener(null);
    txtHelp6View = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    txtHelp7View.setOnClickListener(null);
    txtHelp7View = null;
  }
}
