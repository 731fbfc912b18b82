/*
 * Copies views and resource values from an inflated HomeDirectionalActivity layout into the
 * activity's fields, and clears the view fields again on unbind. The one-argument constructor
 * searches the window's decor view, so it only works once the content view has been set. Views are
 * looked up first, then the gender array and the strings are read from the same context's
 * resources. Unbind nulls only the view fields, so the resource values stay on the activity.
 */
package com.brimemex.homedirectional;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimemex.compass.R;
import com.brimemex.customview.NumberPickerView;

public class HomeDirectionalActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. It is set to null there, which is how a second
   * unbind is detected.
   */
  private HomeDirectionalActivity target;

  @UiThread
  public HomeDirectionalActivity_ViewBinding(HomeDirectionalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDirectionalActivity_ViewBinding(HomeDirectionalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the searched views or the view is not of the
    // requested class. The quoted text names the field in that error.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.lbl_selectdate = Utils.findRequiredViewAsType(source, R.id.lbl_selectdate, "field 'lbl_selectdate'", TextView.class);
    target.lbl_gender = Utils.findRequiredViewAsType(source, R.id.lbl_gender, "field 'lbl_gender'", TextView.class);
    target.lbl_day = Utils.findRequiredViewAsType(source, R.id.lbl_day, "field 'lbl_day'", TextView.class);
    target.lbl_month = Utils.findRequiredViewAsType(source, R.id.lbl_month, "field 'lbl_month'", TextView.class);
    target.lbl_year = Utils.findRequiredViewAsType(source, R.id.lbl_year, "field 'lbl_year'", TextView.class);
    target.lbl_note = Utils.findRequiredViewAsType(source, R.id.lbl_note, "field 'lbl_note'", TextView.class);
    target.btn_view = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btn_view'", ImageView.class);
    target.picker_gender = Utils.findRequiredViewAsType(source, R.id.picker_gender, "field 'picker_gender'", NumberPickerView.class);
    target.picker_day = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_day'", NumberPickerView.class);
    target.picker_month = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'picker_month'", NumberPickerView.class);
    target.picker_year = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'picker_year'", NumberPickerView.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);

    // Resource values are read through the root view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arr_gender = res.getStringArray(R.array.arr_gender);
    target.sfont_normal = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.sfont_semibold = res.getString(R.string.font_semibold);
    target.sNote = res.getString(R.string.lbl_note);
    target.lbl_month_x = res.getString(R.string.lbl_month_x);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_bannerMediation);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDirectionalActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released. arr_gender, the font names, the note, the month label and the
    // banner id keep their values after unbind.
    target.txt_title = null;
    target.lbl_selectdate = null;
    target.lbl_gender = null;
    target.lbl_day = null;
    target.lbl_month = null;
    target.lbl_year = null;
    target.lbl_note = null;
    target.btn_view = null;
    target.picker_gender = null;
    target.picker_day = null;
    target.picker_month = null;
    target.picker_year = null;
    target.lay_ads = null;
  }
}
