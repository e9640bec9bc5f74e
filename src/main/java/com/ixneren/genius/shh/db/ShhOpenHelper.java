/*
 * Opens the greenDAO database and migrates its schema. onCreate drops and recreates every DAO
 * table. onUpgrade switches on the old version, and its cases have no breaks, so starting at any
 * version runs all later steps in order. Each column add is guarded by checkColumnExist, which
 * reads the table's columns through a zero-row query. A column that already exists is therefore
 * skipped rather than added twice.
 */
package com.ixneren.genius.shh.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.ixneren.genius.shh.db.greendao.DaoMaster;
import com.ixneren.genius.shh.db.greendao.ShhBookIdsDao;
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao;
import com.ixneren.genius.shh.db.greendao.ShhCompResItemDao;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class ShhOpenHelper extends DatabaseOpenHelper{
    public ShhOpenHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // Dropping with ifExists true clears leftover tables so creation starts from an empty
        // schema; createAllTables with true uses the if-not-exists form.
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // cases fall through so every later migration step runs too
        switch (oldVersion) {
            case 1:
                // The true flag makes creation conditional on the table not existing, so repeating
                // this step is harmless.
                ShhCompResItemDao.createTable(db, true);
                if (!checkColumnExist(db,"SHH_BOOK_ITEM",ShhBookItemDao.Properties.Textbook_material_type.columnName)) {
                    // The column name comes from the DAO property so it matches what the DAO
                    // reads; the table name is a literal and must match the DAO's table.
                    db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", "SHH_BOOK_ITEM", ShhBookItemDao.Properties.Textbook_material_type.columnName));
                }
                if (!checkColumnExist(db,"SHH_BOOK_IDS",ShhBookIdsDao.Properties.CurrentComplexBooks.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", "SHH_BOOK_IDS", ShhBookIdsDao.Properties.CurrentComplexBooks.columnName));
                }
            case 2:
                if (!checkColumnExist(db,"SHH_COMP_RES_ITEM",ShhCompResItemDao.Properties.PlayTime.columnName)) {
                    // The column is added with no default, so existing rows hold NULL in it.
                    db.execSQL(String.format("ALTER TABLE %s ADD %s long", "SHH_COMP_RES_ITEM", ShhCompResItemDao.Properties.PlayTime.columnName));
                }
            // For example, oldVersion 3 enters here, adds the four frame columns, then continues
            // into cases 4 and 5.
            case 3:
                if (!checkColumnExist(db,"SHH_NOTE_INFO",ShhNoteInfoDao.Properties.Framex.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s long", "SHH_NOTE_INFO", ShhNoteInfoDao.Properties.Framex.columnName));
                }
                if (!checkColumnExist(db,"SHH_NOTE_INFO",ShhNoteInfoDao.Properties.Framey.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s long", "SHH_NOTE_INFO", ShhNoteInfoDao.Properties.Framey.columnName));
                }
                if (!checkColumnExist(db,"SHH_NOTE_INFO",ShhNoteInfoDao.Properties.Framew.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s long", "SHH_NOTE_INFO", ShhNoteInfoDao.Properties.Framew.columnName));
                }
                if (!checkColumnExist(db,"SHH_NOTE_INFO",ShhNoteInfoDao.Properties.Frameh.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s long", "SHH_NOTE_INFO", ShhNoteInfoDao.Properties.Frameh.columnName));
                }
            case 4:
                if (!checkColumnExist(db,"SHH_BOOK_ITEM",ShhBookItemDao.Properties.Status.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", "SHH_BOOK_ITEM", ShhBookItemDao.Properties.Status.columnName));
                }
            // An oldVersion above 5 matches no case, so nothing runs.
            case 5:
                if (!checkColumnExist(db,"SHH_NOTE_INFO",ShhNoteInfoDao.Properties.Guid.columnName)) {
                    db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", "SHH_NOTE_INFO", ShhNoteInfoDao.Properties.Guid.columnName));
                }
        }
    }

    /**
     * Returns false both when the column is absent and when the query throws, for example on a
     * missing table.
     */
    public static boolean checkColumnExist(Database db, String tableName, String columnNameStr) {
        Cursor cursor = null;
        boolean result = false;
        try {
            // LIMIT 0 returns no rows, but the cursor still carries the column names.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            cursor = db.rawQuery(sql, null);
            // getColumnIndex gives -1 when the name is absent.
            int columnIndex = cursor != null ? cursor.getColumnIndex(columnNameStr) : -1;
            if (cursor != null && columnIndex != -1)
                result = true;
        } catch (Exception e) {
            Log.e("sqlite", "checkColumnExists1..." + e.getMessage());
        } finally {
            // Closes the cursor on every path, including after an exception.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
                cursor = null;
            }
        }
        return result;
    }
}
