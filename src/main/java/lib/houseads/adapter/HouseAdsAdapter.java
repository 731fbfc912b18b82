/*
 * Binds a list of IconAds to a RecyclerView, one item_house_ads row per ad. The adapter keeps the
 * list and the Activity it was given. onCreateViewHolder inflates a row and caches its title and
 * icon views. onBindViewHolder fills those views from the ad at that position and gives the row a
 * click listener that launches the ad's link through the activity.
 */
package lib.houseads.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.ads.houseads.IconAds;
import com.brimemex.compass.R;

import java.util.ArrayList;

/**
 * Shows each house ad as its icon and title; a tap opens the ad's link.
 */
public class HouseAdsAdapter extends RecyclerView.Adapter<HouseAdsAdapter.MyViewHolder> {
    ArrayList<IconAds> arr_obj;
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txt_title_houseads);
            imgIcon = view.findViewById(R.id.img_icon_houseads);
        }
    }

    public HouseAdsAdapter(ArrayList<IconAds> arr_obj, Activity activity) {
        this.arr_obj = arr_obj;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_ads, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener below captures the ad for this position. Each
        // rebind installs a new listener for the new ad.
        final IconAds obj = arr_obj.get(position);
        holder.txtTitle.setText(obj.getTitle());
        byte[] icon = obj.getIcon();
        // An ad without an icon shows no image.
        holder.imgIcon.setImageBitmap(icon != null ? BitmapFactory.decodeByteArray(icon, 0, icon.length) : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arr_obj.size();
    }
}
