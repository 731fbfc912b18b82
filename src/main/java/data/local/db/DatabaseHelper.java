/*
 * Stores named map locations in a local SQLite table and reads them back. The helper creates the
 * table on first open and rebuilds it when the version changes. insertSavedLocation adds a row,
 * getLastId can then find the largest id, getSavedLocation turns an id back into a SavedLocation,
 * and deleteById removes a row. Every method reaches the database through the helper's cached
 * connection.
 */
package data.local.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.brimemex.maps.SavedLocation;

/**
 * SQLite helper for SavedLocation.db, which holds the SAVED_LOCATION table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME        = "SavedLocation.db";
    /**
     * Raising this makes onUpgrade run, which drops the table along with every saved location in
     * it.
     */
    private static final int DATABASE_VERSION        = 1;
    public static final String SAVED_LOCATION        = "SAVED_LOCATION";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Latitude and longitude are stored as text, so they come back as exactly the strings that
        // were saved. AUTOINCREMENT keeps the id of a deleted row from being handed out again.
        db.execSQL("CREATE TABLE " + SAVED_LOCATION + " (\n" +
                "  id integer PRIMARY KEY AUTOINCREMENT,\n" +
                "  name text,\n" +
                "  latitude text,\n" +
                "  longitude text\n" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + SAVED_LOCATION);
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertSavedLocation(String name, String latitude, String longitude) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("latitude", latitude);
        cv.put("longitude", longitude);
        return this.getWritableDatabase().insert(SAVED_LOCATION, null, cv);
    }

    /**
     * Largest value of key in the table; 0 when the table is empty or the query fails.
     */
    public int getLastId(String tableName, String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        int i = 0;
        try {
            SQLiteStatement statement = db.compileStatement("SELECT MAX(" + key + ") FROM " + tableName);
            i = (int) (statement.simpleQueryForLong());
        } catch (Exception ex) {
        }
        return i;
    }

    /**
     * The location with that row id, or null when there is none.
     */
    public SavedLocation getSavedLocation(int id) {
        // The column order fixes the indexes read below: 0 is id, 1 is name, 2 is latitude, 3 is
        // longitude.
        Cursor cursor = this.getReadableDatabase().query(SAVED_LOCATION, new String[]{"id", "name", "latitude", "longitude"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        SavedLocation location = null;
        // For an id with no row, moveToFirst is false and location stays null. Because id is the
        // primary key, at most one row can match.
        if (cursor.moveToFirst()) {
            location = new SavedLocation();
            location.id = cursor.getInt(0);
            location.setName(cursor.getString(1));
            location.setLatitude(cursor.getString(2));
            location.setLongitude(cursor.getString(3));
        }
        cursor.close();
        return location;
    }

    /**
     * Works on any table that has an id column. An id that matches no row deletes nothing and is
     * not an error.
     */
    public void deleteById(String tableName, int id) {
        this.getWritableDatabase().delete(tableName, "id = ?", new String[]{String.valueOf(id)});
    }
}
