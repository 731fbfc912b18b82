/*
 * Wires SaveLocationActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields, attaches click listeners that call saveLocation and OnclickBack, and
 * reads string resources into the activity's string fields. unbind reverses this, clearing the
 * view fields and detaching the click listeners so the binding no longer holds views; it may run
 * only once.
 */
package com.brimemex.maps;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimemex.compass.R;

public class SaveLocationActivity_ViewBinding implements Unbinder {
  private SaveLocationActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View viewSaveLocation;

  private View viewBack;

  public SaveLocationActivity_ViewBinding(final SaveLocationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, naming the field in the message.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.edt_namelocation = Utils.findRequiredViewAsType(source, R.id.edt_namelocation, "field 'edt_namelocation'", EditText.class);
    target.edt_latlocation = Utils.findRequiredViewAsType(source, R.id.edt_latlocation, "field 'edt_latlocation'", EditText.class);
    target.edt_lonlocation = Utils.findRequiredViewAsType(source, R.id.edt_lonlocation, "field 'edt_lonlocation'", EditText.class);
    target.rev_listlocation = Utils.findRequiredViewAsType(source, R.id.rev_listlocation, "field 'rev_listlocation'", RecyclerView.class);
    target.lay_loadingads = Utils.findRequiredViewAsType(source, R.id.lay_loadingads, "field 'lay_loadingads'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lay_ads = Utils.findRequiredViewAsType(source, R.id.lay_ads, "field 'lay_ads'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_savelocation, "method 'saveLocation'");
    viewSaveLocation = view;
    // The debouncing listener collapses rapid repeat taps, so one burst of taps saves a location
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnclickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickBack();
      }
    });
    // Strings come from the source view's context resources, so they follow that context's
    // configuration.
    Resources res = source.getContext().getResources();
    target.font_normal = res.getString(R.string.font_normal);
    target.font_semibold = res.getString(R.string.font_semibold);
    target.id_admob_bannerMediation = res.getString(R.string.id_admob_banner_Maps);
  }

  @Override
  public void unbind() {
    SaveLocationActivity target = this.target;
    // A second unbind throws instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.edt_namelocation = null;
    target.edt_latlocation = null;
    target.edt_lonlocation = null;
    target.rev_listlocation = null;
    target.lay_loadingads = null;
    target.progressBar = null;
    target.lay_ads = null;

    // The string fields are left as they are; only the views and listeners are released.
    viewSaveLocation.setOnClickListener(null);
    viewSaveLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
