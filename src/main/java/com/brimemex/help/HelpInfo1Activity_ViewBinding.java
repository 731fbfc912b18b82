/*
 * Binds HelpInfo1Activity for ButterKnife. It finds the title and info text views, wires btn_back
 * to OnclickBack, and fills the title array and the font, help text and ad id strings from
 * resources. unbind clears the two views and the click listener and must run only once.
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

public class HelpInfo1Activity_ViewBinding implements Unbinder {
  private HelpInfo1Activity target;

  private View btnBack;

  @UiThread
  public HelpInfo1Activity_ViewBinding(HelpInfo1Activity target) {
    // The decor view holds the activity's content, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpInfo1Activity_ViewBinding(final HelpInfo1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtInfo1 = Utils.findRequiredViewAsType(source, R.id.txtInfo1, "field 'txtInfo1'", TextView.class);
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
    target.arr_help_title = res.getStringArray(R.array.arr_help_title);
    target.font_normal = res.getString(R.string.font_normal);
    target.font_semibold = res.getString(R.string.font_semibold);
    target.help_info_24 = res.getString(R.string.help_info_24);
    target.help_info_60 = res.getString(R.string.help_info_60);
    target.help_info_72 = res.getString(R.string.help_info_72);
    target.help_info_thiendianhan = res.getString(R.string.help_info_thiendianhan);
    target.id_fan_native = res.getString(R.string.id_fan_native);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfo1Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.txtInfo1 = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
