/*
 * Stores GeniusUserBookIds objects as rows keyed by uid, with each of three ArrayList<String>
 * fields held in its own TEXT column. Writes go through bindValues, which fills parameters 1 to 4
 * and sends each non-null list through its own StringListConverter instance; reads go through
 * readEntity, which converts each non-null column back into a list. A null list is written as SQL
 * NULL and read back as null without touching the converter. The key is the uid string itself,
 * which getKey, hasKey and updateKeyAfterInsert use in place of the SQLite row id.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.GeniusUserBookIds;
import com.ixneren.genius.shh.db.converter.StringListConverter;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_USER_BOOK_IDS".
*/
public class GeniusUserBookIdsDao extends AbstractDao<GeniusUserBookIds, String> {

    /**
     * Has to match the quoted table name that createTable and dropTable write out by hand.
     */
    public static final String TABLENAME = "GENIUS_USER_BOOK_IDS";

    /**
     * Properties of entity GeniusUserBookIds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 and the primary key; the other columns follow in the order used by the binds
         * and by the constructor call in readEntity.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        /**
         * The three id lists are each one TEXT column of comma-terminated ids, through StringListConverter.
         */
        public final static Property FromHistoryToCurrentBooks = new Property(1, String.class, "fromHistoryToCurrentBooks", false, "FROM_HISTORY_TO_CURRENT_BOOKS");
        /**
         * Declared String.class because the column holds the converter's text form of the list,
         * not the list itself.
         */
        public final static Property CurrentBooks = new Property(2, String.class, "currentBooks", false, "CURRENT_BOOKS");
        public final static Property HistoryBooks = new Property(3, String.class, "historyBooks", false, "HISTORY_BOOKS");
    }

    /**
     * Converter for {@link GeniusUserBookIds#fromHistoryToCurrentBooks}.
    */
    private final StringListConverter fromHistoryToCurrentBooksConverter = new StringListConverter();
    /**
     * Converter for {@link GeniusUserBookIds#currentBooks}.
    */
    private final StringListConverter currentBooksConverter = new StringListConverter();
    /**
     * Converter for {@link GeniusUserBookIds#historyBooks}.
    */
    private final StringListConverter historyBooksConverter = new StringListConverter();

    public GeniusUserBookIdsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form passes the DaoSession on to the base class; the one-argument form omits it.
     */
    public GeniusUserBookIdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only UID is NOT NULL; all three list columns accept NULL, which is how a null list is
        // stored.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER_BOOK_IDS\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"FROM_HISTORY_TO_CURRENT_BOOKS\" TEXT," + // 1: fromHistoryToCurrentBooks
                "\"CURRENT_BOOKS\" TEXT," + // 2: currentBooks
                "\"HISTORY_BOOKS\" TEXT);"); // 3: historyBooks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER_BOOK_IDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusUserBookIds entity) {
        // The statement may be reused across entities, so old bindings are cleared first;
        // otherwise a list skipped below for being null would keep the previous row's text.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            // A null uid leaves parameter 1 NULL, and the NOT NULL primary key then rejects the
            // row.
            stmt.bindString(1, uid);
        }
 
        ArrayList<String> fromHistoryToCurrentBooks = entity.getFromHistoryToCurrentBooks();
        if (fromHistoryToCurrentBooks != null) {
            // Bind index is position plus one: fromHistoryToCurrentBooks sits at position 1 and is
            // bound at 2, currentBooks at 3, historyBooks at 4.
            stmt.bindString(2, fromHistoryToCurrentBooksConverter.convertToDatabaseValue(fromHistoryToCurrentBooks));
        }
 
        ArrayList<String> currentBooks = entity.getCurrentBooks();
        if (currentBooks != null) {
            stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
        }
 
        ArrayList<String> historyBooks = entity.getHistoryBooks();
        if (historyBooks != null) {
            stmt.bindString(4, historyBooksConverter.convertToDatabaseValue(historyBooks));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a plain Android statement; the indices and null
     * checks must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusUserBookIds entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        ArrayList<String> fromHistoryToCurrentBooks = entity.getFromHistoryToCurrentBooks();
        if (fromHistoryToCurrentBooks != null) {
            stmt.bindString(2, fromHistoryToCurrentBooksConverter.convertToDatabaseValue(fromHistoryToCurrentBooks));
        }
 
        ArrayList<String> currentBooks = entity.getCurrentBooks();
        if (currentBooks != null) {
            stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
        }
 
        ArrayList<String> historyBooks = entity.getHistoryBooks();
        if (historyBooks != null) {
            stmt.bindString(4, historyBooksConverter.convertToDatabaseValue(historyBooks));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the uid column; offset is where this entity's columns begin in the cursor, so
        // with offset 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusUserBookIds readEntity(Cursor cursor, int offset) {
        // Each list column is checked with isNull before conversion, so the converter only ever
        // sees a non-null string.
        GeniusUserBookIds entity = new GeniusUserBookIds( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : fromHistoryToCurrentBooksConverter.convertToEntityProperty(cursor.getString(offset + 1)), // fromHistoryToCurrentBooks
            cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currentBooks
            cursor.isNull(offset + 3) ? null : historyBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)) // historyBooks
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeniusUserBookIds entity, int offset) {
        // Fills an existing object in place with the same conversions as the constructor path,
        // overwriting every field, including with null.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFromHistoryToCurrentBooks(cursor.isNull(offset + 1) ? null : fromHistoryToCurrentBooksConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCurrentBooks(cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setHistoryBooks(cursor.isNull(offset + 3) ? null : historyBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusUserBookIds entity, long rowId) {
        // rowId is not used; the uid already on the entity is the key.
        return entity.getUid();
    }
    
    @Override
    public String getKey(GeniusUserBookIds entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusUserBookIds entity) {
        // Dereferences entity directly, so unlike getKey a null argument throws
        // NullPointerException.
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
