/*
 * Creates and versions the SQLite file that holds the two statistics tables, taking the table
 * definitions from DBManager. DBManager opens it through getWritableDatabase.
 */
package com.snail.statistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "statistics.db";
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBManager.StatistiscTableData.TABLE_SQL);
		db.execSQL(DBManager.StatistiscTableData.TABLE_SEND_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops both tables and then recreates them, so pending unsent rows and
		// the sent log are lost rather than migrated.
		dropAll(db);
		onCreate(db);
	}

	private void dropAll(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.StatistiscTableData.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DBManager.StatistiscTableData.TABLE_SEND);
	}

}
