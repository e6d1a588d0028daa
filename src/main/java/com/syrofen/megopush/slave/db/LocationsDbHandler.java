/*
 * Keeps three SQLite tables in "locations.db": recent locations, message-centre entries and
 * landing pages. onCreate builds each table only if it is absent. A message row's id, returned
 * when it is inserted, is the key that links a landing page row to its message.
 */
package com.syrofen.megopush.slave.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.slave.landing.MediaLandingpage;
import com.syrofen.megopush.slave.landing.MediaTextLandingpage;
import com.syrofen.megopush.slave.landing.MessageCenter;
import com.syrofen.megopush.slave.landing.TextLandingpage;

import java.util.Calendar;

public class LocationsDbHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "locations.db";

	private Context context;

	/**
	 * The schema version is 1, and onCreate runs only when the database file is first created.
	 */
	public LocationsDbHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {

		// The existence checks let onCreate run on a file that already has some of the tables
		// without failing on them.
		if (!isTableExists(db,"recentlocationtable")) {

			String QUERY = "create table recentlocationtable(_id integer primary key autoincrement, notificationid text not null, latitude text not null, longitude text not null);";
			db.execSQL(QUERY);

		}

		if (!isTableExists(db,"landingpagetable")) {


			String QUERY = "create table landingpagetable(_id integer primary key autoincrement, message_id integer , buttontext text , type text ,mediaurl text , header text , content text , subheader text , TAGLINE text );";
			db.execSQL(QUERY);
			
		}
		
		if (!isTableExists(db,"messagecentertable")) {


			// message_id is an INTEGER PRIMARY KEY, so it matches SQLite's rowid, and that is the
			// value insert returns.
			String QUERY = "create table messagecentertable(message_id integer primary key autoincrement, header text , content text , datetime text , islanding text , readstatus integer , redirection_url text , received_duration text ,iconurl text );";
			db.execSQL(QUERY);
			
		}

		
	}

	/**
	 * Does nothing, so raising the version above 1 leaves existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the new row's message_id, or -1 if the insert fails; pass this to insertLandingPage.
	 * The content column receives the subHeader field, not a separate content value.
	 */
	public long insertMessageContent(MessageCenter mc) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("content", mc.subHeader);
		values.put("iconurl", mc.icon_url);
		values.put("readstatus", mc.readStatus);
		values.put("header", mc.header);
		values.put("datetime", mc.dateTime);
		values.put("islanding", mc.isLandingPage);
		// The receipt time is stored as epoch milliseconds in text, taken when the row is written.
		values.put("received_duration", "" + Calendar.getInstance().getTimeInMillis());
		values.put("redirection_url", mc.redirection_url);
		
		long response = db.insert("messagecentertable", null, values);
		
		return response;
	}
	
	/**
	 * The fields are read from the page as given, which the push reply builds as a plain
	 * LandingPage. Types other than media, textmediaboth and text store only the shared columns.
	 */
	public void insertLandingPage(LandingPage lp , long message_id) {

		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		
		values.put("message_id", message_id);
		values.put("header", lp.header);
		values.put("buttontext", lp.button_text);
		// getType must not return null, because the comparisons below call methods on it; it is
		// matched ignoring case.
		values.put("type", lp.getType());
		
		if (lp.getType().equalsIgnoreCase("media")) {
			LandingPage mlp = lp;
			
			values.put("mediaurl", mlp.media_url);
		} else if (lp.getType().equalsIgnoreCase("textmediaboth")) {
			LandingPage mtlp = lp;

			// the tagline is stored in the subheader column
			values.put("subheader", mtlp.tagline);
			values.put("mediaurl", mtlp.media_url);
		} else if(lp.getType().equalsIgnoreCase("text")){
			LandingPage mtlp = lp;
			
			values.put("content", mtlp.content);
			values.put("subheader", mtlp.subtitle);
		}
		
		db.insert("landingpagetable", null, values);
	}

	/**
	 * Returns false for a null name, a null database or a closed database without querying.
	 */
	boolean isTableExists(SQLiteDatabase db ,String tableName) {
	    if (tableName == null || db == null || !db.isOpen()) {
	        return false;
	    }
	    // The type and name go in as bound arguments, and the result is one row holding the match
	    // count.
	    Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] {"table", tableName});
	    if (!cursor.moveToFirst()) {
	        return false;
	    }
	    int count = cursor.getInt(0);
	    cursor.close();
	    return count > 0;
	}
}
