/*
 * Stores ad click counts in a SQLite table named ad_click, with rows keyed by cubeId, in
 * meengine.db at schema version 2. insertCustomFeildsadnew adds a row from an AdCategoryBean with
 * user_click at zero. fetchAppEvent reads the row for a cubeId into an AdTypeBean, which
 * updateCustomFeild writes back by its ID. fetchAllCubeIds lists the cubeIds, and clearEventsData
 * empties the table.
 */
package com.dranemex.admobad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdTypeBean;

public class EngineDBase extends SQLiteOpenHelper {
    public EngineDBase(Context context) {
        // onCreate runs only when the file does not exist. Because onUpgrade is empty, a device
        // that already holds an older file keeps its table as it is.
        super(context, "meengine.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The column order ID, ad_type, cubeId, total_click, user_click is what the index-based
        // cursor reads rely on. cubeId has no unique constraint.
        sqLiteDatabase.execSQL("create table ad_click(ID INTEGER PRIMARY KEY AUTOINCREMENT, ad_type text , cubeId text  , total_click INTEGER, user_click INTEGER); ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * position must hold at least one element, since get(0) throws on an empty list, and its first
     * value becomes total_click. Calling twice for one cubeId adds two rows. db.insert returns -1
     * on failure, and that is only logged.
     */
    public void insertCustomFeildsadnew(AdCategoryBean feildValues) {
        System.out.println("EngineDBase.insertCustomFeilds " + feildValues.addtype + " " + feildValues.type);
        SQLiteDatabase db = this.getWritableDatabase(); // helper is object extends SQLiteOpenHelper
        ContentValues values = new ContentValues();
        values.put("ad_type", feildValues.addtype);
        values.put("cubeId", feildValues.type);
        values.put("total_click", feildValues.position.get(0));
        values.put("user_click", 0);
        long store_stat = db.insert( "ad_click", null, values);
        System.out.println("EngineDBase.insertCustomFeilds " + store_stat);
    }

    public boolean updateCustomFeild(AdTypeBean profileCustomField) {
        SQLiteDatabase db = this.getWritableDatabase(); // helper is object extends SQLiteOpenHelper
        ContentValues values = new ContentValues();
        values.put("ID", profileCustomField.id);
        values.put("ad_type", profileCustomField.adtype);
        values.put("cubeId", profileCustomField.cubeId);
        values.put("total_click", profileCustomField.clicks);
        values.put("user_click", profileCustomField.user_click);
        // Only the row with this ID (the one fetchAppEvent read) receives the values. Returns true
        // when it matched.
        int row = db.update("ad_click", values, "ID=?", new String[]{profileCustomField.id});
        System.out.println("<<<checking MainActivity.onDone user update row "+row);
        return row > 0;
    }
    /**
     * A null projection returns every column in table order, so indexes 0 to 4 map to ID through
     * user_click. With several rows for the cubeId, only the first row the cursor yields is read.
     */
    public AdTypeBean fetchAppEvent(String cubeId) {
        System.out.println("EngineDBase.fetchAppEvent 1 "+cubeId);
        AdTypeBean app_event = null;
        SQLiteDatabase db = this.getWritableDatabase(); // helper is object extends SQLiteOpenHelper
        Cursor cursor = db.query("ad_click", null, "cubeId=?", new String[]{cubeId}, null, null, null);
        System.out.println("EngineDBase.fetchAppEvent 2"+cubeId+"--"+cursor.getCount());
        if (cursor != null) {
            System.out.println("EngineDBase.fetchAppEvent 4"+cubeId);
            // no row for this cubeId leaves app_event null
            if (cursor.moveToFirst()) {
                app_event = new AdTypeBean();
                app_event.id = cursor.getString(0);
                app_event.adtype = cursor.getString(1);
                app_event.cubeId = cursor.getString(2);
                app_event.clicks = cursor.getInt(3);
                app_event.user_click = cursor.getInt(4);
            }
            cursor.close();
        }
        System.out.println("EngineDBase.fetchAppEvent 3 "+app_event);
        return app_event;
    }
    /**
     * Only cubeId is collected. Duplicates are kept, and an empty table gives an empty list.
     */
    public ArrayList<String> fetchAllCubeIds() {
        ArrayList<String> addressCubeIds = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase(); // helper is object extends SQLiteOpenHelper
        String columns[] = {"ID", "ad_type", "cubeId", "total_click", "user_click"};
        Cursor cursor = db.query("ad_click", columns, null, null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AdTypeBean adTypeBean = new AdTypeBean();
                    adTypeBean.id = cursor.getString(0);
                    adTypeBean.adtype = cursor.getString(1);
                    adTypeBean.cubeId = cursor.getString(2);
                    System.out.println("EngineDb.fetchAllCubeIds " + adTypeBean.adtype + " " + adTypeBean.cubeId);
                    addressCubeIds.add(adTypeBean.cubeId);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return addressCubeIds;
    }
    /**
     * Deletes every row and closes the connection. A later getWritableDatabase call on this helper
     * opens it again.
     */
    public void clearEventsData() {
        System.out.println("EngineDBase.clearEventsData");
        SQLiteDatabase db = this.getWritableDatabase(); // helper is object extends SQLiteOpenHelper
        db.delete("ad_click", null, null);
        db.close(); // Closing database connection
    }
}
