/*
 * Loads every row of the local HOUSE_ADS table into IconAds items and shows them in a three-column
 * staggered grid through HouseAdsAdapter. The back button simply closes the screen.
 */
package com.brimemex.compass;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.brimemex.ads.houseads.IconAds;

import lib.houseads.adapter.HouseAdsAdapter;
import lib.houseads.database.HouseAdsDatabase;

import java.util.ArrayList;

public class HouseAdsActivity extends LocalizationActivity {
    @BindView(R.id.rev_ads_custom)
    RecyclerView rev_ads_custom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_houseads);
        // Binding must follow setContentView, so that rev_ads_custom and the back-button click
        // exist before they are used.
        ButterKnife.bind(this);
        HouseAdsDatabase db = new HouseAdsDatabase(this);
        ArrayList<IconAds> datalist = new ArrayList<IconAds>();

        int rows = db.countRows("HOUSE_ADS", "id");//query number of rows in table
        // Reads ids 1 through the row count, so it relies on the table's ids running from 1 with
        // no gaps. For example, 3 rows read ids 1, 2 and 3, and 0 rows leave the grid empty.
        for (int i = 1; i <= rows; i++) {
            datalist.add(new IconAds(db.getIcon(i),
                    db.getTitle(i),
                    db.getLink(i),
                    db.getType(i)));
        }
        rev_ads_custom.setHasFixedSize(true);
        // Three vertical columns; auto-measure lets the grid size itself to its items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rev_ads_custom.setLayoutManager(layoutManager);
        HouseAdsAdapter revAdapter = new HouseAdsAdapter(datalist, this);
        rev_ads_custom.setAdapter(revAdapter);
    }

    @OnClick(R.id.btn_back)
    public void OnClickBack() {
        HouseAdsActivity.this.onBackPressed();
    }
}
