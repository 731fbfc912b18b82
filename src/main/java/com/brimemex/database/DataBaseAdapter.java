/*
 * Keeps ad entries in one SQLite table, HOUSE_ADS_EXIT, in Compass.db. Each row holds a store
 * link, a package id, an integer all_en_vi, an install text and a PNG image. getMaxIDTable can
 * give the largest id, which getObjectAdsExit then reads back as an ObjectAdsExit. Failures are
 * printed or swallowed rather than thrown to the caller.
 */
package com.brimemex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.util.Log;

import com.brimemex.ads.exitads.ObjectAdsExit;

import java.io.ByteArrayOutputStream;

public class DataBaseAdapter extends SQLiteOpenHelper {

    private static final String DATABASE_NAME        = "Compass.db";
    /**
     * Raising this number runs onUpgrade, which drops the table and so loses every stored row.
     */
    private static final int DATABASE_VERSION        = 2;
    public static final String HOUSE_ADS_EXIT        = "HOUSE_ADS_EXIT";



    /*database name*/
    public DataBaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /*create table database*/
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it out, as
        // insertAdsExit does. The column order here fixes the indices that getObjectAdsExit reads.
        String CREATE_TBL_ADS = "CREATE TABLE " + HOUSE_ADS_EXIT + " (\n" +
                "  id integer PRIMARY KEY,\n" +
                "  link_store text,\n" +
                "  packId text,\n" +
                "  all_en_vi numeric,\n" +
                "  text_install text,\n" +
                "  data_image blob\n" +
                ")";
        db.execSQL(CREATE_TBL_ADS);
    }

        /*upgrade if newversion >oldversion*/

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HOUSE_ADS_EXIT);
        onCreate(db);
    }

    public void insertAdsExit(String link, Bitmap img_coverads,String text_install,String packId,int all_en_vi) {

        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        try {
            cv.put("link_store", link);
            cv.put("text_install", text_install);
            cv.put("packId",packId);
            cv.put("all_en_vi",all_en_vi);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 100 has no effect. A null bitmap throws here, and
            // no row is inserted.
            img_coverads.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] data_icon = baos.toByteArray();
            cv.put("data_image", data_icon);
            Log.d("mnx293","database"+packId);
            database.insertOrThrow(HOUSE_ADS_EXIT, null, cv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ObjectAdsExit getObjectAdsExit(int MaxID) {
        SQLiteDatabase db        = this.getWritableDatabase();
        ObjectAdsExit objectExit = new ObjectAdsExit();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM " + HOUSE_ADS_EXIT + " WHERE id =" + MaxID, null);
            // If no row has this id, moveToFirst returns false and the next read throws. The catch
            // then returns the object with none of its fields set.
            cursor.moveToFirst();
            // Indices follow the CREATE TABLE order: 1 is link_store, 2 is packId, 4 is
            // text_install and 5 is data_image; column 3, all_en_vi, is not read.
            objectExit.setLink(cursor.getString(1));
            objectExit.setPackId(cursor.getString(2));
            objectExit.setText_intall(cursor.getString(4));
            objectExit.setData_image(cursor.getBlob(5));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the helper's open database as well as the cursor, so the next call to
            // getWritableDatabase opens it again.
            this.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return objectExit;

    }

    public void deleteAds(String tableName) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(tableName, null, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getMaxIDTable(String tableName, String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        // Try-with-resources closes the statement; any exception leaves the result at 0.
        try (SQLiteStatement statement = db.compileStatement("SELECT MAX(" + key + ") FROM " + tableName)) {
            i = (int) (statement.simpleQueryForLong());
        } catch (Exception ex) {
        }
        return i;
    }
}
