/*
 * Fills a SaveLocationViewHolder from its row view. It binds the four views by id, then reads six
 * strings used for the coordinate label and the delete dialog from the row's context resources.
 * unbind clears only the view fields and throws if it is run twice.
 */
package com.brimemex.maps;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimemex.compass.R;

public class SaveLocationAdapter$SaveLocationViewHolder_ViewBinding implements Unbinder {
  private SaveLocationAdapter.SaveLocationViewHolder target;

  public SaveLocationAdapter$SaveLocationViewHolder_ViewBinding(
      SaveLocationAdapter.SaveLocationViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type.
    target.lbl_namelocation = Utils.findRequiredViewAsType(source, R.id.lbl_namelocation, "field 'lbl_namelocation'", TextView.class);
    target.lbl_latlon = Utils.findRequiredViewAsType(source, R.id.lbl_latlon, "field 'lbl_latlon'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.lay_item = Utils.findRequiredViewAsType(source, R.id.lay_item, "field 'lay_item'", LinearLayout.class);
    Resources res = source.getContext().getResources();
    target.slatitude = res.getString(R.string.lbl_latitude);
    target.slongitude = res.getString(R.string.lbl_longitude);
    target.lbl_alert_delete = res.getString(R.string.lbl_alert_delete);
    target.lbl_message_delete = res.getString(R.string.lbl_message_delete);
    target.lbl_action_delete = res.getString(R.string.lbl_action_delete);
    target.lbl_action_cancel = res.getString(R.string.lbl_action_cancel);
  }

  @Override
  public void unbind() {
    SaveLocationAdapter.SaveLocationViewHolder target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbl_namelocation = null;
    target.lbl_latlon = null;
    target.img_delete = null;
    target.lay_item = null;
  }
}
