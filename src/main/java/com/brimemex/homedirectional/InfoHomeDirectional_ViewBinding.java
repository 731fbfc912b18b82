/*
 * Fills an InfoHomeDirectional's array and string fields from resources: the eight data rows,
 * lookup arrays, labels, font asset names and the native-ad placement id. All three constructors
 * end in the Context one, which reads every value from that context's resources. No views are
 * bound, so unbind has nothing to release.
 */
package com.brimemex.homedirectional;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.brimemex.compass.R;

public class InfoHomeDirectional_ViewBinding implements Unbinder {
  @UiThread
  public InfoHomeDirectional_ViewBinding(InfoHomeDirectional target) {
    // The activity serves as its own Context, so the values come from the activity's resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public InfoHomeDirectional_ViewBinding(InfoHomeDirectional target, View source) {
    // Only the view's context is used, and the view itself is never searched.
    this(target, source.getContext());
  }

  @UiThread
  public InfoHomeDirectional_ViewBinding(InfoHomeDirectional target, Context context) {
    Resources res = context.getResources();

    // These eight arrays become the activity's data table, which onCreate builds only after this
    // constructor has run.
    target.data1 = res.getStringArray(R.array.data1);
    target.data2 = res.getStringArray(R.array.data2);
    target.data3 = res.getStringArray(R.array.data3);
    target.data4 = res.getStringArray(R.array.data4);
    target.data5 = res.getStringArray(R.array.data5);
    target.data6 = res.getStringArray(R.array.data6);
    target.data7 = res.getStringArray(R.array.data7);
    target.data8 = res.getStringArray(R.array.data8);
    target.HuongCung = res.getStringArray(R.array.huongcung);
    target.BANMANG = res.getStringArray(R.array.arr_banmang);
    target.arr_can = res.getStringArray(R.array.arr_can);
    target.arr_chi = res.getStringArray(R.array.arr_chi);
    target.MENHNAM = res.getStringArray(R.array.arr_menhnam);
    target.MENHNU = res.getStringArray(R.array.arr_menhnu);

    target.sfont_regular = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);
    target.gender_male = res.getString(R.string.gender_male);
    target.gender_female = res.getString(R.string.gender_female);
    target.huong_sinhkhi = res.getString(R.string.huong_sinhkhi);
    target.huong_thieny = res.getString(R.string.huong_thieny);
    target.huong_diennien = res.getString(R.string.huong_diennien);
    target.huong_phucvi = res.getString(R.string.huong_phucvi);
    target.huong_tuyetmenh = res.getString(R.string.huong_tuyetmenh);
    target.huong_nguquy = res.getString(R.string.huong_nguquy);
    target.huong_lucsat = res.getString(R.string.huong_lucsat);
    target.huong_hoahai = res.getString(R.string.huong_hoahai);
    target.sKham = res.getString(R.string.menh_kham);
    target.sChan = res.getString(R.string.menh_chan);
    target.sTon = res.getString(R.string.menh_ton);
    target.sLy = res.getString(R.string.menh_ly);
    target.dongtutrach = res.getString(R.string.dongtutrach);
    target.taytutrach = res.getString(R.string.taytutrach);
    target.id_fan_native = res.getString(R.string.id_fan_native);
  }

  /**
   * Empty because only resource values were assigned. The activity keeps them after unbind, and
   * calling it again does not throw.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
