/*
 * Keeps a small SQLite history of viewed products, one row per box id, and reads it back newest
 * first. insertProduct adds or replaces a row, and getAllProducts removes the oldest row when more
 * than ten are stored before building the list.
 */
package com.syrofen.megopublish.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class MegoPublishDatabase extends SQLiteOpenHelper {

	public MegoPublishDatabase(Context context) {
		super(context, "megopublish.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps product_id growing, and ON CONFLICT replace deletes any row with the
		// same box id before inserting, so a repeated box gets a fresh, higher id and sorts as
		// newest.
		String query = "create table product_table(product_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , product_boxid text unique ON CONFLICT replace , product_title text , product_image text );";
		db.execSQL(query);
	}

	/**
	 * Not reached while the version passed to super stays 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public void insertProduct(ProductDetail productDetail) {
		System.out.println("megopublish.insertCube   value " + productDetail.image_url+ "\t\t"+productDetail.boxid+"\t\t"+productDetail.title);
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("product_boxid", productDetail.boxid);
		contentValues.put("product_title", productDetail.title);
		contentValues.put("product_image", productDetail.image_url);
		db.insert("product_table", null, contentValues);

	}

	public ArrayList<ProductDetail> getAllProducts() {
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT * FROM product_table order by product_id desc";
		  // Removes exactly one row, the lowest product_id, which is the oldest insert.
		  String deletetQuery = "delete from product_table where product_id IN (SELECT product_id from product_table order by product_id asc limit 1)";
		Cursor c = db.rawQuery(query, null);
		ArrayList<ProductDetail> productDetails = new ArrayList<>();
		// drop the oldest entry once more than 10 are stored
		if (c.getCount() > 10) {
		// Only one row goes per call: with 11 rows the list comes back with 10, but with 12 it
		// still holds 11.
		db.execSQL(deletetQuery);
			c.close();
			// The first cursor still counts the deleted row, so it is closed and the query rerun.
			c = db.rawQuery(query, null);
		}
		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			while (!c.isAfterLast()) {
				ProductDetail productDetail = new ProductDetail();
				// Column indexes follow the create-table order: 0 id, 1 boxid, 2 title, 3 image;
				// the id is not copied into ProductDetail.
				productDetail.boxid = c.getString(1);
				productDetail.title = c.getString(2);
				productDetail.image_url = c.getString(3);
				productDetails.add(productDetail);
				System.out.println("Megopublishdb value in "+c.getString(0));
				System.out.println("Megopublishdb value in "+c.getString(1));
				System.out.println("Megopublishdb value in "+c.getString(2));
				System.out.println("Megopublishdb value in "+c.getString(3));
				c.moveToNext();
			}
		}
		// With no rows the loop is skipped and an empty list is returned.
		c.close();
		return productDetails;
	}

}
