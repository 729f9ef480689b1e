/*
 * Keeps a queue of statistics request URLs in SQLite. addData stores a row as UNSEND in the
 * pending table and records its row id on the model, and query returns the UNSEND rows.
 * updateAllDate and updateStatues move rows to SENDING, and deleteData removes a sent row by id,
 * copying it to the sent-log table when SnailStatistics.sSaveSendData is set. Each public read or
 * write is synchronized on the shared instance and its one open database, and failures are printed
 * and swallowed rather than thrown.
 */
package com.snail.statistics.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.snail.statistics.SnailStatistics;
import com.snail.statistics.model.DBModel;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private static DBManager instance;

	private DBHelper helper;
	private SQLiteDatabase db;

	/**
	 * Builds a new manager when none exists or when the last one's database is closed or never
	 * opened, so a failed open is retried on the next call.
	 */
	public static synchronized DBManager getInstancs(Context context) {
		if (instance == null || !instance.isDBOpen()) {
			instance = new DBManager(context);
		}
		return instance;
	}

	private DBManager(Context context) {
		helper = new DBHelper(context);
		try {
			// If opening fails, db stays null and isDBOpen reports false, which makes getInstancs
			// replace this instance.
			db = helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void addData(DBModel data) {
		addData(data, StatistiscTableData.TABLE_NAME);
	}

	/**
	 * 添加发送成功的数据进数据库
	 * 
	 * @param data
	 */
	public synchronized void addSuccessData(DBModel data) {
		if (!SnailStatistics.sSaveSendData) {
			return;
		}
		addData(data, StatistiscTableData.TABLE_SEND);
	}

	private void addData(DBModel data, String Table_Name) {
		try {
			ContentValues values = new ContentValues();
			values.put(StatistiscTableData.SEND_URL, data.getsaveUrl());
			// Only pending rows carry a status column; the sent table has just _id and the URL.
			if (Table_Name.equals(StatistiscTableData.TABLE_NAME)) {
				values.put(StatistiscTableData.STATUEDS,
						DataStatues.UNSEND.ordinal());
			}
			long id = db.insert(Table_Name, null, values);
			// The pending row's id lets a successful send delete it (deleteData).
			if (Table_Name.equals(StatistiscTableData.TABLE_NAME)) data.setId((int) id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void deleteData(DBModel data) {
		try {
			// The row is found by the id set in addData or query; a model whose id is still -1
			// matches no row, so nothing is copied.
			int delete = db.delete(StatistiscTableData.TABLE_NAME, "_id=?", new String[]{String.valueOf(data.getId())});
			if (delete > 0 && SnailStatistics.sSaveSendData) {
				addData(data, StatistiscTableData.TABLE_SEND);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 更新数据发送状态
	 * 
	 * @param id
	 * @param statues
	 */
	public synchronized void updateStatues(int id, DataStatues statues) {
		try {
			ContentValues values = new ContentValues();
			values.put(StatistiscTableData.STATUEDS, statues.ordinal());
			db.update(StatistiscTableData.TABLE_NAME, values,
					"_id = ?",
					new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新所有数据状态
	 */
	public synchronized void updateAllDate() {
		try {
			ContentValues values = new ContentValues();
			values.put(StatistiscTableData.STATUEDS, DataStatues.SENDING.ordinal());
			// Only UNSEND rows change, so query returns none of them afterwards unless
			// updateStatues sets one back to UNSEND.
			db.update(StatistiscTableData.TABLE_NAME, values, StatistiscTableData.STATUEDS + " = ?",
					new String[] { String.valueOf(DataStatues.UNSEND.ordinal()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized List<DBModel> query() {
		ArrayList<DBModel> list = new ArrayList<DBModel>();
		try {
			Cursor c = db.rawQuery("SELECT * FROM "
					+ StatistiscTableData.TABLE_NAME + " where "+StatistiscTableData.STATUEDS+" = " +DataStatues.UNSEND.ordinal(), null);
			while (c.moveToNext()) {
				String event_name = c.getString(c
						.getColumnIndexOrThrow(StatistiscTableData.SEND_URL));
				DBModel model = new DBModel(event_name);
				model.setId((c.getInt(c.getColumnIndexOrThrow("_id"))));
				list.add(model);
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	interface StatistiscTableData {
		String TABLE_NAME = "statistics";
		String TABLE_SEND = "sendstatistics";
		String SEND_URL = "sendurl";
		/**
		 * Statuses are stored as enum ordinals, UNSEND as 0 and SENDING as 1, so reordering
		 * DataStatues changes what stored rows mean.
		 */
		String STATUEDS = "statues";
		String TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ SEND_URL + " TEXT NOT NULL," + STATUEDS + " INTEGER)";
		String TABLE_SEND_SQL = "CREATE TABLE " + TABLE_SEND + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ SEND_URL + " TEXT NOT NULL)";
	}

	public static enum DataStatues {
		UNSEND, // 未发送
		SENDING;// 正在发送
	}

	public boolean isDBOpen() {
		if(db == null) return false;
		return db.isOpen();
	}

}
