package com.example.Hesabras;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the received entries in "daryaft" and the paid entries in "pardakht". The id is no key:
 * the activity draws it at random, and again while the table already holds it.
 */
public class Sql extends SQLiteOpenHelper {
	public Sql(Context context) {
		// Every Sql on this file name opens the same database, so a new activity sees entries
		// stored by an earlier one.
		super(context, "hesabras.db", null, 1);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// mablagh is TEXT, so amounts are stored as typed, spaces included.
		db.execSQL("CREATE TABLE daryaft (id INTEGER, sharh TEXT, mablagh TEXT, tarikh TEXT)");
		db.execSQL("CREATE TABLE pardakht (id INTEGER, sharh TEXT, mablagh TEXT, tarikh TEXT)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
