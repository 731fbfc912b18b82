/*
 * Keeps house ads in a local SQLite table and hands them out one field at a time. Each getter asks
 * readColumn for its id and column, reads the single value if the row exists, and then closes the
 * cursor. readColumn leaves the cursor open for the getter to use. countRows reports how many rows
 * hold a value in a given column.
 */
package lib.houseads.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for HouseAds.db, which holds the HOUSE_ADS table. Rows are read one column at a
 * time by row id; ids start at 1.
 */
public class HouseAdsDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME        = "HouseAds.db";
    private static final int DATABASE_VERSION        = 1;
    public static final String HOUSE_ADS             = "HOUSE_ADS";

    public HouseAdsDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The icon is a blob holding the picture bytes, and type is an integer that getType
        // returns unchanged.
        db.execSQL("CREATE TABLE " + HOUSE_ADS + " (\n" +
                "  id integer PRIMARY KEY AUTOINCREMENT,\n" +
                "  icon blob,\n" +
                "  title text,\n" +
                "  link text,\n" +
                "  type integer\n" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + HOUSE_ADS);
        onCreate(db);
    }

    /**
     * Number of rows with a non-null key.
     */
    public int countRows(String tableName, String key) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT COUNT(" + key + ") FROM " + tableName, null);
        // An aggregate COUNT query always returns exactly one row, so this moveToFirst cannot land
        // on an empty result.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Cursor on one column of the row with that id, moved to the row; empty when there is none.
     */
    private Cursor readColumn(int id, String column) {
        Cursor cursor = this.getReadableDatabase().query(HOUSE_ADS, new String[]{column},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        // The result of moveToFirst is not checked here. Each getter tests getCount before reading
        // column 0.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Icon as PNG bytes; null when the row or the icon is missing.
     */
    public byte[] getIcon(int id) {
        Cursor cursor = readColumn(id, "icon");
        // getCount guards against an id with no row. getBlob then returns the stored bytes, or
        // null for a NULL cell.
        byte[] icon = cursor.getCount() > 0 ? cursor.getBlob(0) : null;
        cursor.close();
        return icon;
    }

    public String getTitle(int id) {
        Cursor cursor = readColumn(id, "title");
        String title = cursor.getCount() > 0 ? cursor.getString(0) : null;
        cursor.close();
        return title;
    }

    public String getLink(int id) {
        Cursor cursor = readColumn(id, "link");
        String link = cursor.getCount() > 0 ? cursor.getString(0) : null;
        cursor.close();
        return link;
    }

    public int getType(int id) {
        Cursor cursor = readColumn(id, "type");
        // A return of 0 covers both a missing row and a stored type of 0.
        int type = cursor.getCount() > 0 ? cursor.getInt(0) : 0;
        cursor.close();
        return type;
    }
}
