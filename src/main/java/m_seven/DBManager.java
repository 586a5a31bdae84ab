/*
 * Key-value store in one table, opened lazily and reopened after closeDB. Each read and write goes
 * through getDB under the object's lock.
 */
package m_seven;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 游戏的键值存储，一张SQLite表。数据库文件在第一次读写时才创建。
 */
public class DBManager {

	private static final String DB_NAME = "game_data.db";

	private Context context;
	private SQLiteDatabase db;

	public DBManager(Context context) {
		this.context = context;
	}

	private synchronized SQLiteDatabase getDB() {
		if (db == null || !db.isOpen()) {
			db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			// IF NOT EXISTS lets this statement run on each reopen without touching existing rows.
			db.execSQL("CREATE TABLE IF NOT EXISTS data (key TEXT PRIMARY KEY, value TEXT)");
		}
		return db;
	}

	/**
	 * 保存一个值，已有的键被覆盖
	 */
	public synchronized void insertData(String key, String value) {
		getDB().execSQL("INSERT OR REPLACE INTO data (key, value) VALUES (?, ?)",
				new Object[] { key, value });
	}

	public synchronized void insertData(String[] keys, String[] values) {
		// Keys and values are paired by index; values must be at least as long as keys, or the
		// loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keys.length; i++) {
			insertData(keys[i], values[i]);
		}
	}

	/**
	 * @return 键对应的值，没有时为null
	 */
	public synchronized String readData(String key) {
		Cursor cursor = getDB().rawQuery("SELECT value FROM data WHERE key = ?", new String[] { key });
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public boolean isDBExist() {
		// Checks only the file, so it stays false until the first read or write creates the
		// database.
		return context.getDatabasePath(DB_NAME).exists();
	}

	public synchronized void closeDB() {
		if (db != null) {
			db.close();
			db = null;
		}
	}
}
