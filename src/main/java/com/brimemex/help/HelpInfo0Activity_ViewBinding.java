/*
 * Binds HelpInfo0Activity for ButterKnife. In the constructor it looks up the seven text views,
 * wires btn_back to OnclickBack and copies the font and ad id strings from resources. unbind
 * undoes the view and click bindings and may be called only once.
 */
package com.brimemex.help;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimemex.compass.R;

public class HelpInfo0Activity_ViewBinding implements Unbinder {
  private HelpInfo0Activity target;

  private View btnBack;

  @UiThread
  public HelpInfo0Activity_ViewBinding(HelpInfo0Activity target) {
    // The decor view holds the activity's content, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpInfo0Activity_ViewBinding(final HelpInfo0Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtLabel1 = Utils.findRequiredViewAsType(source, R.id.txtLabel1, "field 'txtLabel1'", TextView.class);
    target.txtLabel2 = Utils.findRequiredViewAsType(source, R.id.txtLabel2, "field 'txtLabel2'", TextView.class);
    target.txtLabel3 = Utils.findRequiredViewAsType(source, R.id.txtLabel3, "field 'txtLabel3'", TextView.class);
    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", TextView.class);
    target.txtInfo2 = Utils.findRequiredViewAsType(source, R.id.txtInfo2, "field 'txtInfo2'", TextView.class);
    target.txtInfo3 = Utils.findRequiredViewAsType(source, R.id.txtInfo3, "field 'txtInfo3'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    btnBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls OnclickBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnclickBack();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.font_semibold = res.getString(R.string.font_semibold);
    target.id_fan_native = res.getString(R.string.id_fan_native);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfo0Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txtLabel1 = null;
    target.txtLabel2 = null;
    target.txtLabel3 = null;
    target.txtInfo1 = null;
    target.txtInfo2 = null;
    target.txtInfo3 = null;

    // The string fields are left as they are; only the views and the listener are cleared.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
