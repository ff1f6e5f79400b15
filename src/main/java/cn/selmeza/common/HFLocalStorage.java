/*
 * Key-value string store kept in one SQLite table and reached only through static methods that
 * share one open database. init must run before any other call, and CommonApp does this in
 * onCreate. Every operation catches its own exceptions and prints them, so a failure returns the
 * default (null or 0) instead of throwing.
 */
package cn.selmeza.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HFLocalStorage {

    private static final String TAG = "HFLocalStorage";
    private static String DATABASE_NAME = "cn.selmeza.localstorage";
    private static String TABLE_NAME = "data";
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper mDatabaseOpenHelper;
    private static SQLiteDatabase mDatabase;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // key is the primary key, so each key holds at most one row. This runs only when the
            // database file is first created.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(key TEXT PRIMARY KEY,value TEXT);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only logs, and the table is left as it is.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        }
    }

    /**
     * Before init, or after destroy, this fails and the error is only printed.
     */
    public static void clear() {
        try {
            String sql = "delete from " + TABLE_NAME;
            mDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroy() {
        if (mDatabase != null) {
            mDatabase.close();
        }
    }

    /**
     * Returns null for a missing key or for any failure. The primary key allows at most one row;
     * if more appeared, the first would be kept and the rest skipped.
     */
    public static String getItem(String key) {
        String result = null;
        try {
            String sql = "select value from " + TABLE_NAME + " where key=?";

            Cursor cursor = mDatabase.rawQuery(sql, new String[]{key});
            while (cursor.moveToNext()) {
                if (result != null) {
                    Log.e(TAG, "The key contains more than one value.");
                    break;
                }

                result = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // 获取当前数据库中数据条目总数目
    public static int getLength() {
        int result = 0;
        try {
            String sql = "select count(*) as nums from " + TABLE_NAME;
            Cursor cursor = mDatabase.rawQuery(sql, null);

            if (cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndex("nums"));
            }

            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // 获取指定索引条目的key,这里的索引按照数据库表的默认排序（插入时间，由小到大），从0开始，最多到length-1。
    // 索引超出范围时返回null
    public static String getKey(int index) {
        String result = null;
        try {
            String sql = "select key from " + TABLE_NAME + " order by rowid asc";
            Cursor cursor = mDatabase.rawQuery(sql, null);

            int nowCursor = 0;
            // An index outside 0..length-1 returns null.
            if (index >= 0 && index < cursor.getCount()) {
                while (cursor.moveToNext()) {
                    if (nowCursor == index) {
                        result = cursor.getString(cursor.getColumnIndex("key"));
                        break;
                    }
                    ++nowCursor;
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void init(Context context) {
        mDatabaseOpenHelper = new DatabaseHelper(context);
        // Creates the file and the table on first use.
        mDatabase = mDatabaseOpenHelper.getWritableDatabase();
    }

    public static void removeItem(String key) {
        try {
            String sql = "delete from " + TABLE_NAME + " where key=?";
            // Deleting a key that is absent changes nothing.
            mDatabase.execSQL(sql, new Object[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null value is stored as NULL, so getItem then returns null just as it does for a missing
     * key.
     */
    public static void setItem(String key, String value) {
        try {
            String sql = "replace into " + TABLE_NAME + "(key,value)values(?,?)";
            mDatabase.execSQL(sql, new Object[]{key, value});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
