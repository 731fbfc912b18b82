/*
 * Connects HouseAdsActivity to its layout: the constructor fills rev_ads_custom and wires the back
 * button to OnClickBack, and unbind undoes both so the activity and its views can be released.
 */
package com.brimemex.compass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HouseAdsActivity_ViewBinding implements Unbinder {
  private HouseAdsActivity target;

  private View backButtonView;

  public HouseAdsActivity_ViewBinding(final HouseAdsActivity target, View source) {
    this.target = target;

    View view;
    target.rev_ads_custom = Utils.findRequiredViewAsType(source, R.id.rev_ads_custom, "field 'rev_ads_custom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClickBack'");
    backButtonView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so the back
    // action runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    HouseAdsActivity target = this.target;
    // unbind may run only once: target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rev_ads_custom = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
