/*
 * Maps GeniusCatalogItemInfo objects to rows of GENIUS_CATALOG_ITEM_INFO through greenDAO's
 * AbstractDao, with Void as the key type because the table declares no primary key. Columns,
 * Properties ordinals, statement parameters (ordinal + 1) and cursor offsets share one order, so a
 * change to one must be repeated in the others. Every key-related method returns null or false.
 * Rows can therefore be written and read, but no single entity can be addressed by key.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.GeniusCatalogItemInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GENIUS_CATALOG_ITEM_INFO".
*/
public class GeniusCatalogItemInfoDao extends AbstractDao<GeniusCatalogItemInfo, Void> {

    public static final String TABLENAME = "GENIUS_CATALOG_ITEM_INFO";

    /**
     * Properties of entity GeniusCatalogItemInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Book_id is not flagged as primary key, and the table has no unique constraint, so many
         * catalog rows may share one book id.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", false, "BOOK_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PageIndex = new Property(2, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property PageEndIndex = new Property(3, int.class, "pageEndIndex", false, "PAGE_END_INDEX");
        public final static Property HasRes = new Property(4, boolean.class, "hasRes", false, "HAS_RES");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }

    public GeniusCatalogItemInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusCatalogItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two strings are nullable. The four primitive columns are NOT NULL because
        // bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_CATALOG_ITEM_INFO\" (" +
                "\"BOOK_ID\" TEXT," + // 0: book_id
                "\"NAME\" TEXT," + // 1: name
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 2: pageIndex
                "\"PAGE_END_INDEX\" INTEGER NOT NULL ," + // 3: pageEndIndex
                "\"HAS_RES\" INTEGER NOT NULL ," + // 4: hasRes
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_CATALOG_ITEM_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Clears earlier bindings, then binds book id and name only when non-null. The four primitives
     * are always bound, with hasRes stored as 1 or 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusCatalogItemInfo entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getPageEndIndex());
        stmt.bindLong(5, entity.getHasRes() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Mirrors the Database overload for a raw SQLiteStatement; the two must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusCatalogItemInfo entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getPageEndIndex());
        stmt.bindLong(5, entity.getHasRes() ? 1L: 0L);
        stmt.bindLong(6, entity.getType());
    }

    /**
     * There is no key column, so nothing is read from the cursor.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Constructor arguments follow column order starting at offset; hasRes is true for any
     * non-zero stored value.
     */
    @Override
    public GeniusCatalogItemInfo readEntity(Cursor cursor, int offset) {
        GeniusCatalogItemInfo entity = new GeniusCatalogItemInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // pageIndex
            cursor.getInt(offset + 3), // pageEndIndex
            cursor.getShort(offset + 4) != 0, // hasRes
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object using the same offsets as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, GeniusCatalogItemInfo entity, int offset) {
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageIndex(cursor.getInt(offset + 2));
        entity.setPageEndIndex(cursor.getInt(offset + 3));
        entity.setHasRes(cursor.getShort(offset + 4) != 0);
        entity.setType(cursor.getInt(offset + 5));
     }
    
    /**
     * The rowId produced by the insert is dropped, since the entity has no field to hold it.
     */
    @Override
    protected final Void updateKeyAfterInsert(GeniusCatalogItemInfo entity, long rowId) {
        // The table has no primary key
        return null;
    }
    
    @Override
    public Void getKey(GeniusCatalogItemInfo entity) {
        return null;
    }

    /**
     * Always false, so the base class treats every entity of this type as having no key.
     */
    @Override
    public boolean hasKey(GeniusCatalogItemInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
