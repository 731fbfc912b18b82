/*
 * Binds a SearchPlaceCustomActivity to its inflated layout: the constructor stores three required
 * views in the activity's fields, gives the back and search buttons debounced click handlers that
 * call the activity's methods, and copies six string resources into it. unbind releases the view
 * fields and listeners and can run only once.
 */
package com.brimemex.maps;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimemex.compass.R;

public class SearchPlaceCustomActivity_ViewBinding implements Unbinder {
  private SearchPlaceCustomActivity target;

  /**
   * Kept only so unbind can detach this button's listener later.
   */
  private View backButton;

  private View searchButton;

  public SearchPlaceCustomActivity_ViewBinding(final SearchPlaceCustomActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view has a different type.
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rev_listlocation = Utils.findRequiredViewAsType(source, R.id.rev_listlocation, "field 'rev_listlocation'", RecyclerView.class);
    target.lay_loadingads = Utils.findRequiredViewAsType(source, R.id.lay_loadingads, "field 'lay_loadingads'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backActivity'");
    backButton = view;
    // The debouncing listener ignores rapid repeat clicks, so backActivity is not triggered twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchPlace'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchPlace();
      }
    });

    // Strings are read through the source view's context, so they follow its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sfont_regular = res.getString(R.string.font_normal);
    target.sfont_bold = res.getString(R.string.font_bold);

    target.noti_place_moreinfo = res.getString(R.string.noti_place_moreinfo);
    target.noti_place_dialog_title = res.getString(R.string.noti_place_dialog_title);
    target.noti_place_dialog_done = res.getString(R.string.noti_place_dialog_done);
    target.noti_place_dialog_edit = res.getString(R.string.noti_place_dialog_edit);
  }

  @Override
  public void unbind() {
    SearchPlaceCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail on the check above.
    this.target = null;

    // The string fields stay set; only views and listeners are released.
    target.edt_search = null;
    target.rev_listlocation = null;
    target.lay_loadingads = null;

    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
