/*
 * Feeds a RecyclerView from a list of IconAds. Each row inflates one item layout, and binding
 * copies the item's title and drawable resource id into that row's text and image views. The
 * adapter keeps the caller's list itself, so the item count and binding both read that same list.
 */
package com.brimemex.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimemex.compass.R;
import com.brimemex.object.IconAds;

import java.util.ArrayList;

public class HorizontalAdsAdapter extends RecyclerView.Adapter<HorizontalAdsAdapter.MyViewHolder> {
    /**
     * Kept as passed in, not copied, so it must be non-null; RecyclerView positions index straight
     * into it.
     */
    ArrayList<IconAds> arr_obj;
    Activity activity;

    /**
     * Caches the row's three child views, looked up once per inflated row, so binding avoids
     * repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
        LinearLayout lay_adsIcon;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txt);
            imgIcon = view.findViewById(R.id.image);
            lay_adsIcon = view.findViewById(R.id.lay_adsIcon);
        }
    }


    public HorizontalAdsAdapter(ArrayList<IconAds> arr_obj, Activity activity) {
        this.arr_obj = arr_obj;
        this.activity = activity;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_bottom_recyclerview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        IconAds obj = arr_obj.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed last.
        if (obj != null) {

            // Concatenating with "" makes a null title show as the text "null" instead of
            // throwing.
            holder.txtTitle.setText("" + obj.getTitle());
            // getPath is used as a drawable resource id, not a file path.
            holder.imgIcon.setImageResource(obj.getPath());
            holder.lay_adsIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
            ViewGroup.LayoutParams paramImage = holder.imgIcon.getLayoutParams();
            ViewGroup.LayoutParams params_txt = holder.txtTitle.getLayoutParams();

            holder.imgIcon.setLayoutParams(paramImage);
            holder.txtTitle.setLayoutParams(params_txt);
        }
    }

    @Override
    public int getItemCount() {
        return arr_obj.size();
    }
}
