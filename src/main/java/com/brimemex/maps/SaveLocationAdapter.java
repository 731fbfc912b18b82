/*
 * Shows a mixed list of saved locations and native ads for both the save-location and search-place
 * screens. getItemViewType marks NativeAd entries as 1 and everything else as 0, and
 * onCreateViewHolder and onBindViewHolder branch on that to inflate and fill either a location row
 * or an ad card. The items list belongs to the caller, so a delete here also removes the entry
 * from the activity's own list. Tapping a location row ends the activity with that location as its
 * result under the given key.
 */
package com.brimemex.maps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.brimemex.compass.R;

import data.local.db.DatabaseHelper;

import java.util.List;

class SaveLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the host activity; rows are removed from it in place.
     */
    private List<Object> items;
    private Activity activity;
    /**
     * Intent extra key under which the chosen location is returned, set by each host activity.
     */
    private String resultKey;

    public SaveLocationAdapter(Activity activity, List<Object> items, String resultKey) {
        this.activity = activity;
        this.items = items;
        this.resultKey = resultKey;
    }

    private void returnResult(SavedLocation location, View v) {
        Intent returnIntent = new Intent();
        // ghi key resultKey= Savedlocation
        returnIntent.putExtra(resultKey, location);
        // RESULT_OK with the extra lets the caller tell a pick apart from a back press, which
        // reports RESULT_CANCELED.
        activity.setResult(Activity.RESULT_OK, returnIntent);

        activity.finish();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-ad entry is treated as a location row, so items may hold only SavedLocation and
        // NativeAd objects, or the casts in onBindViewHolder fail.
        if (items.get(position) instanceof NativeAd) {
            return 1;
        }
        return 0;
    }

    @Override
    //thiet lap gia tri cho layout lousition recycleview
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if (viewType != 1) {

            SaveLocationViewHolder saveLocationViewHolder = (SaveLocationViewHolder) holder;

            final SavedLocation location = (SavedLocation) items.get(position);

            saveLocationViewHolder.bindItem(location);

            // The listener is set on every bind, so a recycled row returns the location it
            // currently shows.
            saveLocationViewHolder.lay_item.setOnClickListener(v -> returnResult(location, v));

        } else {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            NativeAd nativeAd = (NativeAd) items.get(position);
            // thiet lap view qua cao cap.
            nativeAdViewHolder.populateAdView(nativeAd, nativeAdViewHolder.getAdView());
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
            return new SaveLocationViewHolder(v);
        } else {
            // Ad cards use their own layout, whose ids NativeAdViewHolder registers as asset
            // views.
            View unifiedNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_native_mediation_recyclerview, parent, false);
            return new NativeAdViewHolder(unifiedNativeLayoutView);
        }

    }

    public class SaveLocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_item)
        LinearLayout lay_item;
        @BindView(R.id.lbl_namelocation)
        TextView lbl_namelocation;
        @BindView(R.id.lbl_latlon)
        TextView lbl_latlon;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        @BindString(R.string.lbl_latitude)
        String slatitude;
        @BindString(R.string.lbl_longitude)
        String slongitude;
        @BindString(R.string.lbl_alert_delete)
        String lbl_alert_delete;
        @BindString(R.string.lbl_message_delete)
        String lbl_message_delete;
        @BindString(R.string.lbl_action_delete)
        String lbl_action_delete;
        @BindString(R.string.lbl_action_cancel)
        String lbl_action_cancel;

        /**
         * Taken from the row view and used for the delete dialog and the database helper.
         */
        private Context context;

        private void bindItem(SavedLocation location) {

            lbl_namelocation.setText(location.getName());
            // Shows two lines in "label: value" form, latitude first and longitude second, with
            // the labels taken from string resources.
            lbl_latlon.setText(slatitude + ": " + location.getLatitude() + "\n" + slongitude + ": " + location.getLongitude());

            img_delete.setOnClickListener(v -> showDeleteConfirm(location, v));

        }

        private void deleteLocation(SavedLocation location, DialogInterface dialogInterface, int i) {

            DatabaseHelper db = new DatabaseHelper(context);
            // The row is deleted by the id kept on the location, then removed from the shared
            // list; notifyDataSetChanged redraws everything because the position is not tracked.
            db.deleteById("SAVED_LOCATION", location.id);

            items.remove(location);
            notifyDataSetChanged();

            dialogInterface.dismiss();
        }

        private void showDeleteConfirm(SavedLocation location, View view) {

            // Nothing is deleted until the positive button is pressed; the cancel button only
            // dismisses the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(lbl_alert_delete)
                    .setMessage(lbl_message_delete)
                    .setPositiveButton(lbl_action_delete, (dialog, which) -> deleteLocation(location, dialog, which))
                    .setNegativeButton(lbl_action_cancel, (dialog, which) -> dialog.dismiss())
                    .show();

        }

        private SaveLocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = itemView.getContext();
        }

    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;

        NativeAdViewHolder(View view) {
            super(view);
            // Asset views are registered once per card; populateAdView fills them for each ad that
            // is bound.
            adView = view.findViewById(R.id.unifiedNativeAdView);

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        }

        private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
            //Note khi getMediaView se bi GONE khi k co video
            MediaContent mediaContent = nativeAd.getMediaContent();
            // The video controller decides whether the card shows the media view or the static
            // image.
            final VideoController vc = mediaContent.getVideoController();

            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            MediaView mediaView = adView.findViewById(R.id.ad_media);
            ImageView mainImageView = adView.findViewById(R.id.ad_image);

            if (vc.hasVideoContent()) {//co video
                adView.setMediaView(mediaView);
                mediaView.setVisibility(View.VISIBLE);
                mainImageView.setVisibility(View.GONE);
            } else {
                // For image ads, the image view is registered in place of the media view, and the
                // media view is hidden.
                adView.setImageView(mainImageView);
                mediaView.setVisibility(View.GONE);

                mainImageView.setVisibility(View.VISIBLE);
                List<NativeAd.Image> imgs = nativeAd.getImages();
                // An ad with no images makes get(0) throw. The exception is caught so the text
                // assets still get filled, and a recycled row drops the earlier ad's image.
                try {
                    mainImageView.setImageDrawable(imgs.get(0).getDrawable());
                } catch (Exception e) {
                    e.printStackTrace();
                    mainImageView.setImageDrawable(null);
                }
            }

            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            NativeAd.Image icon = nativeAd.getIcon();

            // Ads without an icon hide the icon view, so a recycled card does not show an earlier
            // ad's icon.
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating
            // your native ad view with this native ad.
            adView.setNativeAd(nativeAd);
        }

        private NativeAdView getAdView() {
            return adView;
        }

    }
}
