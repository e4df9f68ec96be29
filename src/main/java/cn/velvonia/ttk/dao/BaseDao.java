package cn.velvonia.ttk.dao;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class BaseDao {

	/**
	 * Shared by every DAO instance; set only by openDatabase, so it stays null until a successful
	 * open.
	 */
	public static SQLiteDatabase db;

	/**
	 * The path is relative, not absolute. If the file is missing, db is left as it was, so later
	 * queries may run on a null or stale handle. A handle that it replaces is closed first.
	 */
	public void openDatabase() {
		File file = new File("sdcard/TTK/songbook.db");
		if (file.exists()) {
			if (db != null) {
				db.close();
			}
			db = SQLiteDatabase.openOrCreateDatabase(file, null);
		}
	}

	public void closeDatabase() {
		db.close();
	}
}
