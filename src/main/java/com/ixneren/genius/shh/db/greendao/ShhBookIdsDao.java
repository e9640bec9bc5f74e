/*
 * Stores ShhBookIds objects as rows of SHH_BOOK_IDS, keyed by the text uid the entity carries,
 * with its three list fields saved as text through converter objects. Writes pass through
 * bindValues, which puts each field at bind position ordinal plus one; reads pass through the
 * readEntity methods, which take the same field from cursor column offset plus ordinal. The
 * Properties ordinals, the createTable column order, both bindValues overloads and both readEntity
 * methods all encode one column order, so a change to any of them must be mirrored in the rest.
 * For example, allBooks is ordinal 3, bound at position 4 and read at offset + 3.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.converter.StringLinkedListConverter;
import com.ixneren.genius.shh.db.converter.StringListConverter;
import com.ixneren.genius.shh.db.entity.ShhBookIds;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHH_BOOK_IDS".
*/
public class ShhBookIdsDao extends AbstractDao<ShhBookIds, String> {

    /**
     * The table name used by greenDAO query code; it has to match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "SHH_BOOK_IDS";

    /**
     * Properties of entity ShhBookIds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set to true. Each ordinal is also the cursor
         * offset used in readEntity, and the bind position is that ordinal plus one.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property LastUpdateTime = new Property(1, String.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        /**
         * The type is declared as String because the column holds the converter's text form, while
         * the entity field is a LinkedList; the same holds for the two properties after it.
         */
        public final static Property CurrentBooks = new Property(2, String.class, "currentBooks", false, "CURRENT_BOOKS");
        public final static Property AllBooks = new Property(3, String.class, "allBooks", false, "ALL_BOOKS");
        public final static Property CurrentComplexBooks = new Property(4, String.class, "currentComplexBooks", false, "CURRENT_COMPLEX_BOOKS");
    }

    /**
     * Converter for {@link ShhBookIds#currentBooks}.
    */
    private final StringLinkedListConverter currentBooksConverter = new StringLinkedListConverter();
    /**
     * Converter for {@link ShhBookIds#allBooks}.
    */
    private final StringListConverter allBooksConverter = new StringListConverter();
    /**
     * Converter for {@link ShhBookIds#currentComplexBooks}.
    */
    private final StringLinkedListConverter currentComplexBooksConverter = new StringLinkedListConverter();

    public ShhBookIdsDao(DaoConfig config) {
        super(config);
    }
    
    public ShhBookIdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table a second time does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_BOOK_IDS\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"LAST_UPDATE_TIME\" TEXT," + // 1: lastUpdateTime
                "\"CURRENT_BOOKS\" TEXT," + // 2: currentBooks
                "\"ALL_BOOKS\" TEXT," + // 3: allBooks
                "\"CURRENT_COMPLEX_BOOKS\" TEXT);"); // 4: currentComplexBooks
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_BOOK_IDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhBookIds entity) {
        // greenDAO reuses prepared statements across entities, so clearing first makes every null
        // field below leave its slot as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(2, lastUpdateTime);
        }
 
        // Only a null list skips binding and leaves the column NULL; an empty list is still passed
        // to the converter and stored as whatever text it returns.
        LinkedList<String> currentBooks = entity.getCurrentBooks();
        if (currentBooks != null) {
            stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
        }
 
        ArrayList<String> allBooks = entity.getAllBooks();
        if (allBooks != null) {
            stmt.bindString(4, allBooksConverter.convertToDatabaseValue(allBooks));
        }
 
        LinkedList<String> currentComplexBooks = entity.getCurrentComplexBooks();
        if (currentComplexBooks != null) {
            stmt.bindString(5, currentComplexBooksConverter.convertToDatabaseValue(currentComplexBooks));
        }
    }

    /**
     * This overload binds the same values at the same positions for the Android SQLiteStatement
     * type, so any change to one overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhBookIds entity) {
        stmt.clearBindings();
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }
 
        String lastUpdateTime = entity.getLastUpdateTime();
        if (lastUpdateTime != null) {
            stmt.bindString(2, lastUpdateTime);
        }
 
        LinkedList<String> currentBooks = entity.getCurrentBooks();
        if (currentBooks != null) {
            stmt.bindString(3, currentBooksConverter.convertToDatabaseValue(currentBooks));
        }
 
        ArrayList<String> allBooks = entity.getAllBooks();
        if (allBooks != null) {
            stmt.bindString(4, allBooksConverter.convertToDatabaseValue(allBooks));
        }
 
        LinkedList<String> currentComplexBooks = entity.getCurrentComplexBooks();
        if (currentComplexBooks != null) {
            stmt.bindString(5, currentComplexBooksConverter.convertToDatabaseValue(currentComplexBooks));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this table's part of the row, read at offset so it still works
        // when the columns begin later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShhBookIds readEntity(Cursor cursor, int offset) {
        // Each list column is passed through its converter only when it is not NULL, so a NULL
        // column becomes a null field and the converter is never called with null.
        ShhBookIds entity = new ShhBookIds(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastUpdateTime
            cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currentBooks
            cursor.isNull(offset + 3) ? null : allBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)), // allBooks
            cursor.isNull(offset + 4) ? null : currentComplexBooksConverter.convertToEntityProperty(cursor.getString(offset + 4)) // currentComplexBooks
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShhBookIds entity, int offset) {
        // This fills an existing object in place, using the same per-column null handling as the
        // constructor path.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastUpdateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentBooks(cursor.isNull(offset + 2) ? null : currentBooksConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setAllBooks(cursor.isNull(offset + 3) ? null : allBooksConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setCurrentComplexBooks(cursor.isNull(offset + 4) ? null : currentComplexBooksConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShhBookIds entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text uid the entity already holds,
        // not an autoincrement id.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShhBookIds entity) {
        // A null entity gives a null key here instead of failing.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShhBookIds entity) {
        // Unlike getKey, this calls getUid directly, so the entity passed in must be non-null.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh objects it already has through readEntity(cursor,
        // entity, offset) instead of building new ones.
        return true;
    }
    
}
