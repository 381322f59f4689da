/*
 * Stores reading progress and cached chapter text in a local SQLite database, with every method
 * sharing the one SQLiteDatabase field opened in the constructor. No tables exist after opening:
 * saveReadRecord creates readRecord and saveChapter creates a per-book table named tbl_ plus the
 * book name, each only when tableExists first reports it missing. Reads run the same existence
 * check and return an empty string or -2 instead of failing when a table or row is absent. Both
 * saves are upserts, keyed on chapterNum or bookId together with userCode.
 */
package com.alrolix.gugureader.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.alrolix.gugureader.util.Logger;

public class ReaderDbHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "GuGuReadDB";
	private static final int DB_VERSION = 1;

	private SQLiteDatabase database;

	public ReaderDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		// Opening here runs the helper's create/upgrade callbacks on first use and gives every
		// later method a database already in the field.
		database = getReadableDatabase();
	}

	/**
	 * 创建阅读记录表
	 */
	public void createReadRecordTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table ").append(" ").append("readRecord");
		sql.append("(").append("_id integer primary key autoincrement,");
		sql.append("bookName text,");
		sql.append("bookId int,");
		sql.append("lastChapterNum int,");
		sql.append("lastPosition int,");
		sql.append("userCode text");
		sql.append(")");

		database.execSQL(sql.toString());
	}

	/**
	 * Intentionally creates nothing; tables are built on demand by the save methods.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("==================", "===========onUpgrade");
		// Delegates to the empty onCreate, so a version change leaves every existing table
		// untouched.
		onCreate(db);
	}

	/**
	 * 根据bookName和chapterNum取出内容
	 * 
	 * @param bookName
	 * @param chapterNum
	 * @param userCode
	 */
	public String getChapterJson(String bookName, int chapterNum, String userCode) {
		// Returns "" when the book table or the matching row is missing; if several rows match,
		// only the first row's chapterBean is read.
		String bookTableName = "tbl_" + bookName;
		String chapterBean = "";
		// tableExists gets the unquoted name because it is compared with the names stored in
		// sqlite_master, while SQL text uses quoteIdentifier.
		if (tableExists(bookTableName, true)) {
			Cursor cursor = database.rawQuery(
					"select * from " + quoteIdentifier(bookTableName) + " where chapterNum=? and userCode=?",
					new String[] { "" + chapterNum, userCode });
			if (cursor.moveToFirst()) {
				chapterBean = cursor.getString(cursor.getColumnIndex("chapterBean"));
				cursor.close();
				return chapterBean;
			}
			cursor.close();
		}
		return chapterBean;
	}

	/**
	 * 保存章节内容
	 * 
	 * @param bookName
	 * @param chapterName
	 * @param chapterNum
	 * @param chapterBean
	 * @param userCode
	 */
	public void saveChapter(String bookName, String chapterName, int chapterNum, String chapterBean, String userCode) {
		String bookTableName = "tbl_" + bookName;
		// The per-book table must exist before the lookup below, or the query would fail.
		if (!tableExists(bookTableName, true)) {
			createChapterTable(bookName);
		}
		String quotedTableName = quoteIdentifier(bookTableName);
		Cursor cursor = database.rawQuery("select * from " + quotedTableName + " where chapterNum=? and userCode=?",
				new String[] { "" + chapterNum, userCode });
		// A matching row is updated in place, otherwise a new row is inserted, which keeps one row
		// per chapterNum and userCode when every save goes through this method.
		if (cursor.moveToFirst()) {
			ContentValues values = new ContentValues();
			values.put("chapterBean", chapterBean);
			// Only chapterBean is rewritten; chapterName keeps the value stored on first insert.
			int resultNum = database.update(quotedTableName, values, "chapterNum=? and userCode=?",
					new String[] { "" + chapterNum, userCode });
			Logger.logInfo("resultNum", resultNum + "");
		} else {
			ContentValues values = new ContentValues();
			values.put("chapterName", chapterName);
			values.put("chapterNum", chapterNum);
			// SQLite column names are case-insensitive, so the key chapterbean fills the
			// chapterBean column.
			values.put("chapterbean", chapterBean);
			values.put("userCode", userCode);
			// insert returns the new row id, or -1 if the insert fails.
			long resultNum = database.insert(quotedTableName, "_id", values);
			Logger.logInfo("resultNum", resultNum + "");
		}
		cursor.close();
	}

	/**
	 * 创建章节表
	 * 
	 * @param bookName
	 */
	public void createChapterTable(String bookName) {
		StringBuilder sql = new StringBuilder();
		sql.append("create table ").append(" ").append(quoteIdentifier("tbl_" + bookName));
		sql.append("(").append("_id integer primary key autoincrement,");
		sql.append("chapterName text,");
		sql.append("chapterNum int,");
		sql.append("chapterBean text,");
		sql.append("userCode text");
		sql.append(")");
		database.execSQL(sql.toString());
	}

	/**
	 * Wraps a name in double quotes and doubles any embedded quote so a book name cannot break the
	 * SQL; e.g. tbl_a"b becomes "tbl_a""b".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Reports whether sqlite_master holds a row whose tbl_name equals tableName; with openDb true
	 * it first makes sure the shared field holds an open database from getReadableDatabase.
	 */
	public boolean tableExists(String tableName, boolean openDb) {
		Cursor cursor = null;
		if (openDb) {
			if (database == null || !database.isOpen()) {
				database = getReadableDatabase();
			}
			// A database that is not read-only is closed and reopened through getReadableDatabase,
			// so the shared field is replaced on this path.
			if (!database.isReadOnly()) {
				database.close();
				database = getReadableDatabase();
			}
		}
		String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
		cursor = database.rawQuery(sql, new String[] { String.valueOf(tableName) });
		// Any row counts as existing; the cursor is closed on both branches before returning.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	public void logTables() {
		Cursor cursor;
		// Logs every table name in alphabetical order at debug level.
		cursor = database.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while (cursor.moveToNext()) {
			Logger.debug("table name", cursor.getString(0));
		}
		cursor.close();
	}

	/**
	 * 保存阅读记录
	 * 
	 * @param bookName
	 * @param bookId
	 * @param lastChapterNum
	 * @param lastPosition
	 */
	public long saveReadRecord(String bookName, int bookId, int lastChapterNum, int lastPosition, String userCode) {
		Logger.debug("存入记录", "章节数为:" + lastChapterNum + ",位置为:" + lastPosition);
		// readRecord must exist before the lookup below, or the query would fail.
		if (!tableExists("readRecord", true)) {
			createReadRecordTable();
		}
		Cursor cursor = database.rawQuery("select * from readRecord where bookId=? and userCode=?",
				new String[] { "" + bookId, userCode });
		// Holds the update's count of changed rows or the insert's new row id (-1 on failure);
		// e.g. the first save for a book returns its row id, a repeat save returns 1.
		long resultNum;
		if (cursor.moveToFirst()) {
			ContentValues values = new ContentValues();
			values.put("lastChapterNum", lastChapterNum);
			values.put("lastPosition", lastPosition);
			values.put("userCode", userCode);
			resultNum = database.update("readRecord", values, "bookId=? and userCode=?",
					new String[] { "" + bookId, userCode });
			Logger.logInfo("存入记录resultNum", resultNum + "");
		} else {
			ContentValues values = new ContentValues();
			// bookName is stored only on insert; later saves for the same bookId and userCode keep
			// the first name.
			values.put("bookName", bookName);
			values.put("bookId", bookId);
			values.put("lastChapterNum", lastChapterNum);
			values.put("lastPosition", lastPosition);
			values.put("userCode", userCode);
			resultNum = database.insert("readRecord", "_id", values);
			Logger.logInfo("存入记录resultNum", resultNum + "");
		}
		cursor.close();
		return resultNum;
	}

	/**
	 * 获取阅读记录中的最后阅读的章节Num
	 * 
	 * @param bookId
	 * @param userCode
	 * @return 如果成功查到，返回阅读记录中的最后阅读的章节Num，否则返回-2
	 */
	public int getLastChapterNum(int bookId, String userCode) {
		// Returns -2 when readRecord or the row is missing, a value distinct from any chapter
		// number of 0 or more that was saved.
		if (tableExists("readRecord", true)) {
			Cursor cursor = database.rawQuery("select * from readRecord where bookId=? and userCode=?",
					new String[] { "" + bookId, userCode });
			if (cursor.moveToFirst()) {
				int lastChapterNum = cursor.getInt(cursor.getColumnIndex("lastChapterNum"));
				cursor.close();
				return lastChapterNum;
			}
			cursor.close();
		}
		return -2;
	}

	/**
	 * 获取阅读记录中的最后阅读的位置
	 * 
	 * @param bookId
	 * @param userCode
	 * @return 如果成功查到，返回阅读记录中的最后阅读的位置，否则返回-2
	 */
	public int getLastPosition(int bookId, String userCode) {
		// Same lookup as getLastChapterNum, returning lastPosition from the first matching row, or
		// -2 when none is found.
		if (tableExists("readRecord", true)) {
			Cursor cursor = database.rawQuery("select * from readRecord where bookId=? and userCode=?",
					new String[] { "" + bookId, userCode });
			if (cursor.moveToFirst()) {
				int lastPosition = cursor.getInt(cursor.getColumnIndex("lastPosition"));
				cursor.close();
				return lastPosition;
			}
			cursor.close();
		}
		return -2;
	}
}
