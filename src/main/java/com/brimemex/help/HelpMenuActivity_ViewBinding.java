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

/**
 * Binds HelpMenuActivity's views, strings and click handlers, and undoes all of it in unbind.
 */
public class HelpMenuActivity_ViewBinding implements Unbinder {
  private HelpMenuActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener later.
   */
  private View view2131296551;

  private View view2131296552;

  private View view2131296553;

  private View view2131296554;

  private View view2131296555;

  private View view2131296556;

  private View view2131296301;

  private View view2131296557;

  @UiThread
  public HelpMenuActivity_ViewBinding(HelpMenuActivity target) {
    // Looks views up from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpMenuActivity_ViewBinding(final HelpMenuActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view is of another type. The quoted
    // text names the field or method in that error.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_help1, "field 'txt_help1' and method 'Onclick1'");
    target.txt_help1 = Utils.castView(view, R.id.txt_help1, "field 'txt_help1'", TextView.class);
    view2131296551 = view;
    // DebouncingOnClickListener ignores a click that follows another within the same frame, so a
    // quick double tap doesn't open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help2, "field 'txt_help2' and method 'Onclick2'");
    target.txt_help2 = Utils.castView(view, R.id.txt_help2, "field 'txt_help2'", TextView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick2();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help3, "field 'txt_help3' and method 'Onclick3'");
    target.txt_help3 = Utils.castView(view, R.id.txt_help3, "field 'txt_help3'", TextView.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick3();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help4, "field 'txt_help4' and method 'Onclick4'");
    target.txt_help4 = Utils.castView(view, R.id.txt_help4, "field 'txt_help4'", TextView.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick4();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help5, "field 'txt_help5' and method 'Onclick5'");
    target.txt_help5 = Utils.castView(view, R.id.txt_help5, "field 'txt_help5'", TextView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick5();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help6, "field 'txt_help6' and method 'Onclick6'");
    target.txt_help6 = Utils.castView(view, R.id.txt_help6, "field 'txt_help6'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick6();
      }
    });
    target.lay_help_rotate = Utils.findRequiredViewAsType(source, R.id.lay_help_rotate, "field 'lay_help_rotate'", RelativeLayout.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    // btn_back and txt_help7 only get listeners; no field on the target holds them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_help7, "method 'Onclick7'");
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick7();
      }
    });

    // Strings come from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpMenuActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected even if the activity object is still
    // referenced.
    target.txt_title = null;
    target.txt_help1 = null;
    target.txt_help2 = null;
    target.txt_help3 = null;
    target.txt_help4 = null;
    target.txt_help5 = null;
    target.txt_help6 = null;
    target.lay_help_rotate = null;
    target.lay_ads = null;

    // Removing listeners stops the views from holding references back to target.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
  }
}
