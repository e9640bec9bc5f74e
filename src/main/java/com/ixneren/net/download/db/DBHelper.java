package com.ixneren.net.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载数据库。One table, "download", with one row per download URL; its columns are the keys
 * BaseDownloadItem.toContentValues() writes.
 */
class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "f1_download.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_DOWNLOAD = "download";

    DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is unique, so replace() overwrites the row of the same download.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_DOWNLOAD + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "url TEXT UNIQUE NOT NULL, "
                + "filePath TEXT, "
                + "progress REAL DEFAULT 0, "
                + "status INTEGER DEFAULT 0, "
                + "currentSize INTEGER DEFAULT 0, "
                + "totalSize INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        onCreate(db);
    }
}
