/*
 * Runs insert-or-replace, update, delete and query against one table through a SQLiteOpenHelper,
 * and leaves the table name and the mapping between rows and beans to subclasses. Each write and
 * query is synchronized on the DAO instance and reaches the database through getWritableDatabase,
 * which reopens it after unInit. Failures are logged and turned into -1, 0 or an empty list rather
 * than thrown.
 */
package com.ixneren.net.download.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixneren.net.utils.IOUtils;
import com.ixneren.net.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作的基类。Subclasses name their table and map rows to beans; every where clause
 * takes its values as bound arguments. The methods share one lock, since the download threads
 * and the main thread write the same rows.
 */
public abstract class BaseDao<T> {
    private static final String TAG = BaseDao.class.getSimpleName();

    private final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * 表名
     */
    public abstract String getTableName();

    /**
     * 将Cursor当前行解析成对象
     */
    public abstract T parseCursorToBean(Cursor cursor);

    /**
     * 需要写入数据库的值
     */
    public abstract ContentValues getContentValues(T t);

    /**
     * 关闭数据库；a later call opens it again
     */
    public void unInit() {
        helper.close();
    }

    protected final SQLiteDatabase openWriter() {
        return helper.getWritableDatabase();
    }

    /**
     * 插入或替换一条记录
     */
    public synchronized long replace(T t) {
        // A null bean writes nothing and reports -1, the same value SQLiteDatabase.replace gives
        // on failure.
        if (t == null) {
            return -1;
        }
        try {
            return openWriter().replace(getTableName(), null, getContentValues(t));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return -1;
        }
    }

    /**
     * 修改一列
     *
     * @return 修改的行数
     */
    public synchronized int update(String column, Object value, String whereClause, String[] whereArgs) {
        ContentValues values = new ContentValues();
        // Only Integer, Long, Float and Double keep their type; any other value, such as Boolean
        // true, is stored as its string "true".
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Float) {
            values.put(column, (Float) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else {
            values.put(column, String.valueOf(value));
        }
        try {
            return openWriter().update(getTableName(), values, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return 0;
        }
    }

    /**
     * 删除
     *
     * @return 删除的行数
     */
    public synchronized int delete(String whereClause, String[] whereArgs) {
        try {
            return openWriter().delete(getTableName(), whereClause, whereArgs);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            return 0;
        }
    }

    /**
     * 查询
     */
    public synchronized List<T> query(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Passing null as the columns selects every column of the table.
            cursor = openWriter().query(getTableName(), null, selection, selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                list.add(parseCursorToBean(cursor));
            }
        } catch (Exception e) {
            // A failure part way through keeps the rows already parsed, and the cursor is closed
            // either way.
            LogUtil.e(TAG, e.toString());
        } finally {
            IOUtils.closeQuietly(cursor);
        }
        return list;
    }

    /**
     * 查询一条，没有时返回null
     */
    public T queryOne(String selection, String[] selectionArgs) {
        // This method is not synchronized itself and relies on the lock in query. It returns the
        // first row in whatever order SQLite yields, since the query has no ORDER BY.
        List<T> list = query(selection, selectionArgs);
        return list.isEmpty() ? null : list.get(0);
    }
}
