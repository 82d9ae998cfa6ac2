/*
 * Keeps a local SQLite database with three tables: exit-screen ads with a PNG image, named
 * locations whose latitude and longitude are stored as text, and banner ads with a PNG image and
 * an icon link. SQLiteOpenHelper creates the tables on first open, and on a version change it
 * drops and recreates all of them. Each insert adds one row and leaves the id for SQLite to
 * choose. Each read selects one row by id and takes its columns by position, so the reads depend
 * on the column order set in onCreate. Most errors are caught and printed, and the default values
 * stay in place.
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
import com.brimemex.maps.ObjectLocation;

import java.io.ByteArrayOutputStream;

public class DataBaseAdapter extends SQLiteOpenHelper {

    /**
     * Table names are public so that callers can pass them to deleteAds, deleteItemLocation and
     * getMaxIDTable.
     */
    public static final String HOUSE_ADS = "HOUSE_ADS";
    public static final String SAVED_LOCATION = "SAVED_LOCATION";
    public static final String HOUSE_ADS_EXIT = "HOUSE_ADS_EXIT";
    private static final String DATABASE_NAME = "Compass.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which empties every table.
     */
    private static final int DATABASE_VERSION = 4;

    public DataBaseAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The trailing numbers are the column positions that the readers pass to Cursor getters
        // after SELECT *. A column declared id integer PRIMARY KEY takes the rowid, so an insert
        // that leaves out id gets an id from SQLite.
        String tableAdmobAdsExit = "CREATE TABLE " + HOUSE_ADS_EXIT + " (\n" +
                "  id integer PRIMARY KEY,\n" +//0
                "  link_store text,\n" +//1
                "  packId text,\n" +//2
                "  all_en_vi numeric,\n" +//3
                "  text_install text,\n" +//4
                "  data_image blob\n" +//5
                ")";
        String tableSavedLocation = "CREATE TABLE " + SAVED_LOCATION + " (\n" +
                "  id integer PRIMARY KEY,\n" +//0
                "  nameLocation text,\n" +//1
                "  lat text,\n" +//2
                "  lon text\n" +//3
                ")";
        String tableAds = "CREATE TABLE " + HOUSE_ADS + " (\n" +
                "  id integer PRIMARY KEY,\n" +//0
                "  title text,\n" +//1 name Quảng cáo
                "  link text,\n" +//2 link gói cáo
                "  path blob,\n" +//3 bytearray ảnh banner
                "  link_icon text,\n" +//4
                "  id_vn numeric\n" +//5
                ")";
        db.execSQL(tableAdmobAdsExit);
        db.execSQL(tableSavedLocation);
        db.execSQL(tableAds);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All three tables are dropped whatever the old and new versions are. Every stored ad and
        // saved location is therefore lost before onCreate rebuilds the empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + HOUSE_ADS_EXIT);
        db.execSQL("DROP TABLE IF EXISTS " + SAVED_LOCATION);
        db.execSQL("DROP TABLE IF EXISTS " + HOUSE_ADS);
        onCreate(db);
    }

    /*************** for table  HOUSE_ADS_EXIT ***************/
    /**
     * @param linkStore    link tới store
     * @param bitmapImage  imageQCEXIT
     */
    public void insertAdsExit(String linkStore, Bitmap bitmapImage, String text_install, String packId, int all_en_vi) {
        // Stores one exit-ad row, with the bitmap encoded as PNG and saved as bytes in data_image;
        // PNG is lossless, so the quality value of 100 has no effect. A null bitmap or a failed
        // insert throws inside the try, the error is printed, no row is added and close is
        // skipped.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("link_store", linkStore);
            contentValues.put("text_install", text_install);
            contentValues.put("packId", packId);
            contentValues.put("all_en_vi", all_en_vi);
            ByteArrayOutputStream objectByteArrayOutputStream = new ByteArrayOutputStream();
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, objectByteArrayOutputStream);
            byte[] byteArrayImage = objectByteArrayOutputStream.toByteArray();
            contentValues.put("data_image", byteArrayImage);
            Log.d("mnx293","database"+packId);
            database.insertOrThrow(HOUSE_ADS_EXIT, null, contentValues);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the exit ad with the given id by column position: 1 link_store, 2 packId, 4
     * text_install, 5 data_image. If no row matches, moveToFirst returns false and the first
     * getString throws. The caller then gets an ObjectAdsExit with nothing set, and
     * try-with-resources closes the cursor either way.
     */
    public ObjectAdsExit getObjectAdsExit(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ObjectAdsExit adsExit = new ObjectAdsExit();
        String QUERY = "SELECT * FROM " + HOUSE_ADS_EXIT + " WHERE id =" + id;
        try (Cursor cursor = db.rawQuery(QUERY, null)) {
            cursor.moveToFirst();
            adsExit.setLink(cursor.getString(1));
            adsExit.setPackId(cursor.getString(2));
            adsExit.setText_intall(cursor.getString(4));
            adsExit.setData_image(cursor.getBlob(5));
            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsExit;
    }

    /**
     * Removes every row of the named table, because a null where clause matches all rows.
     */
    public void deleteAds(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(table, null, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the largest value of the given column in the given table, narrowed from long to int.
     * The column and table names are pasted into the SQL text, so they must be plain identifiers.
     * If compiling or running the query throws, the result stays 0.
     */
    public int getMaxIDTable(String table, String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        int maxId = 0;
        try {
            SQLiteStatement statement = database.compileStatement("SELECT MAX(" + id + ") FROM " + table);
            maxId = (int) statement.simpleQueryForLong();
            database.close();
        } catch (Exception ignored) {
        }
        return maxId;
    }

    /**
     * Builds an ObjectLocation from the row with this id, with columns 0 to 3 giving id, name, lat
     * and lon. When no row matches, the returned object keeps its defaults.
     */
    public ObjectLocation getSavedLocation(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ObjectLocation location = new ObjectLocation();
        String QUERY = "SELECT * FROM " + SAVED_LOCATION + " WHERE id =" + id;
        try (Cursor cursor = db.rawQuery(QUERY, null)) {

            cursor.moveToFirst();
            location.setId(cursor.getInt(0));
            location.setName(cursor.getString(1));
            location.setLat(cursor.getString(2));
            location.setLng(cursor.getString(3));

            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Latitude and longitude are stored as text, exactly as given, in the lat and lon columns.
     */
    public void insertSavedLocation(String nameLocation, String lat, String lng) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("nameLocation", nameLocation);
            contentValues.put("lat", lat);
            contentValues.put("lon", lng);
            database.insertOrThrow(SAVED_LOCATION, null, contentValues);
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes the one row with this id from the given table, binding the id as a string argument.
     * Exceptions here are not caught, so they reach the caller.
     */
    public void deleteItemLocation(String table, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(table, "id = ?", new String[]{id + ""});
        db.close();
    }

    /**
     * Returns the banner image bytes from column 3 (path) of the HOUSE_ADS row with this id, or
     * null when no row matches.
     */
    public byte[] getpathAds(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        byte[] path = null;
        String QUERY = "SELECT * FROM " + HOUSE_ADS + " WHERE id =" + id;
        try (Cursor cursor = db.rawQuery(QUERY, null)) {
            cursor.moveToFirst();
            path = cursor.getBlob(3);
            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Returns column 1 (title) of the matching HOUSE_ADS row, or an empty string when no row
     * matches.
     */
    public String gettitleAds(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String title = "";
        String QUERY = "SELECT * FROM " + HOUSE_ADS + " WHERE id =" + id;
        try (Cursor cursor = db.rawQuery(QUERY, null)) {
            cursor.moveToFirst();
            title = cursor.getString(1);
            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    /**
     * Returns column 2 (link) of the matching HOUSE_ADS row, or an empty string when no row
     * matches.
     */
    public String getlinkAds(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String link = "";
        String QUERY = "SELECT * FROM " + HOUSE_ADS + " WHERE id =" + id;
        try (Cursor cursor = db.rawQuery(QUERY, null)) {
            cursor.moveToFirst();
            link = cursor.getString(2);
            this.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return link;
    }

    /**
     * Adds one HOUSE_ADS row with the bitmap compressed to PNG bytes in path. id_vn is never set
     * here, so it stays NULL.
     */
    public void insertAds(String title, String link, Bitmap bitmap, String linkIcon) {
        SQLiteDatabase database = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put("title", title);//name ads
            contentValues.put("link", link);// link install
            contentValues.put("link_icon", linkIcon);// link icon

            ByteArrayOutputStream objectByteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, objectByteArrayOutputStream);
            byte[] byteArrayImage = objectByteArrayOutputStream.toByteArray();
            contentValues.put("path", byteArrayImage);//image banner

            database.insertOrThrow(HOUSE_ADS, null, contentValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
