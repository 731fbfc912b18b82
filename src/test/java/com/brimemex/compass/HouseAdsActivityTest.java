/*
 * Fills the house-ads table directly, then opens HouseAdsActivity to check that it shows those
 * rows. The rows are written through HouseAdsDatabase before the activity is built, so the
 * activity's reads find them. The test then inspects the second grid item and clicks it to check
 * the intent the adapter starts.
 */
package com.brimemex.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;

import lib.houseads.database.HouseAdsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsActivityTest {

    // Stored HOUSE_ADS rows appear in the grid with title and icon; a tap opens the row's link.
    @Test
    public void storedAdsShownAndTapOpensLink() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 8x8 PNG, so the adapter's BitmapFactory call decodes it and the icon view ends up
        // with a drawable.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        SQLiteDatabase db = new HouseAdsDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The test expects insertion order to carry through to the grid, with Qibla at adapter
        // position 1.
        String[][] ads = {{"Flashlight", "market://details?id=app.flashlight"},
                {"Qibla", "market://details?id=app.qibla"}};
        for (String[] ad : ads) {
            ContentValues row = new ContentValues();
            row.put("icon", png.toByteArray());
            row.put("title", ad[0]);
            row.put("link", ad[1]);
            row.put("type", 1);
            db.insert(HouseAdsDatabase.HOUSE_ADS, null, row);
        }

        // setup() runs the activity through creation to a visible, laid-out state, so view holders
        // exist for findViewHolderForAdapterPosition.
        HouseAdsActivity activity = Robolectric.buildActivity(HouseAdsActivity.class, new Intent()).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rev_ads_custom);
        assertEquals(2, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Qibla", ((TextView) second.itemView.findViewById(R.id.txt_title_houseads)).getText().toString());
        assertNotNull(((ImageView) second.itemView.findViewById(R.id.img_icon_houseads)).getDrawable());

        second.itemView.performClick();
        // The click runs the adapter's listener, which calls startActivity. The shadow records
        // that intent instead of launching anything.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("market://details?id=app.qibla"), started.getData());
    }
}
