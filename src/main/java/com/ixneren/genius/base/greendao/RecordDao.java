/*
 * Maps Record objects to rows of the RECORD table, keyed by the text column BOOK_ID. All five
 * columns are plain strings, read and written without converters. The Properties ordinals, the
 * createTable column order, the bind indexes and the cursor offsets share one order. The key comes
 * from the object itself rather than from SQLite, so a Record must carry its bookId before it is
 * inserted.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD".
*/
public class RecordDao extends AbstractDao<Record, String> {

    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; bindValues places it at index 1 and readKey
         * reads it at offset plus 0.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property BookDigit = new Property(1, String.class, "bookDigit", false, "BOOK_DIGIT");
        public final static Property BookNumber = new Property(2, String.class, "bookNumber", false, "BOOK_NUMBER");
        /**
         * URLS_JSON and TOKEN were added by GeniusOpenHelper for schemas 7 and 8.
         */
        public final static Property UrlsJson = new Property(3, String.class, "urlsJson", false, "URLS_JSON");
        /**
         * Last column, bound at index 5 and read at offset plus 4; a new column after it would
         * take ordinal 5 and index 6.
         */
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
    }

    public RecordDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BOOK_ID is TEXT PRIMARY KEY NOT NULL, so two Records with the same bookId cannot both be
        // inserted, and a Record without a bookId is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_DIGIT\" TEXT," + // 1: bookDigit
                "\"BOOK_NUMBER\" TEXT," + // 2: bookNumber
                "\"URLS_JSON\" TEXT," + // 3: urlsJson
                "\"TOKEN\" TEXT);"); // 4: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table along with all stored records; with ifExists false, a missing table is
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Clearing first keeps the previous Record's values off this statement, so a null field
        // ends up as NULL in its column.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookDigit = entity.getBookDigit();
        if (bookDigit != null) {
            stmt.bindString(2, bookDigit);
        }
 
        String bookNumber = entity.getBookNumber();
        if (bookNumber != null) {
            stmt.bindString(3, bookNumber);
        }
 
        String urlsJson = entity.getUrlsJson();
        if (urlsJson != null) {
            stmt.bindString(4, urlsJson);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        // Uses the same field order and indexes as the DatabaseStatement version above; the two
        // must stay in step.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String bookDigit = entity.getBookDigit();
        if (bookDigit != null) {
            stmt.bindString(2, bookDigit);
        }
 
        String bookNumber = entity.getBookNumber();
        if (bookNumber != null) {
            stmt.bindString(3, bookNumber);
        }
 
        String urlsJson = entity.getUrlsJson();
        if (urlsJson != null) {
            stmt.bindString(4, urlsJson);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // Builds a Record from the five columns starting at offset. For offset 0, bookId is column
        // 0 and token is column 4, and any NULL column becomes null.
        Record entity = new Record( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookDigit
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlsJson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Overwrites every field of an existing Record, setting null wherever a column is NULL.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBookDigit(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlsJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Record entity, long rowId) {
        // A text primary key is not the SQLite rowid, so rowId is ignored and the bookId already
        // on the entity serves as its key.
        return entity.getBookId();
    }
    
    @Override
    public String getKey(Record entity) {
        if(entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Record entity) {
        // A non-null bookId counts as a key, so AbstractDao's save updates such a Record rather
        // than inserting it.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
