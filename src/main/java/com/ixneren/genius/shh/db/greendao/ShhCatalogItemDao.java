/*
 * Maps ShhCatalogItem objects to rows of SHH_CATALOG_ITEM for greenDAO. createTable and dropTable
 * manage the table, bindValues writes an entity's ten fields into statement slots 1 to 10, and the
 * readEntity methods turn a cursor row back into an entity. The table has no primary key, so
 * readKey, updateKeyAfterInsert and getKey return null and hasKey returns false. Rows are
 * therefore reached through query conditions on Properties rather than by key. The Property
 * ordinals, the column order in createTable, the binding slots and the cursor offsets must stay in
 * step.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.entity.ShhCatalogItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHH_CATALOG_ITEM".
*/
public class ShhCatalogItemDao extends AbstractDao<ShhCatalogItem, Void> {

    public static final String TABLENAME = "SHH_CATALOG_ITEM";

    /**
     * Properties of entity ShhCatalogItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * BOOK_UUID ties a row to its book; it is not a key, and one book has many rows.
         */
        public final static Property Book_uuid = new Property(0, String.class, "book_uuid", false, "BOOK_UUID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Level_code = new Property(3, String.class, "level_code", false, "LEVEL_CODE");
        /**
         * The int and boolean properties map to NOT NULL columns, so every row holds a value for
         * them, 0 or false when the entity never set one.
         */
        public final static Property Start_page = new Property(4, int.class, "start_page", false, "START_PAGE");
        public final static Property End_page = new Property(5, int.class, "end_page", false, "END_PAGE");
        public final static Property Pdf_start_page = new Property(6, int.class, "pdf_start_page", false, "PDF_START_PAGE");
        public final static Property Pdf_end_page = new Property(7, int.class, "pdf_end_page", false, "PDF_END_PAGE");
        public final static Property Level = new Property(8, int.class, "level", false, "LEVEL");
        public final static Property HasRes = new Property(9, boolean.class, "hasRes", false, "HAS_RES");
    }

    public ShhCatalogItemDao(DaoConfig config) {
        super(config);
    }
    
    public ShhCatalogItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "SHH_CATALOG_ITEM"
        // and does nothing where the table already exists; with false SQLite rejects it in that
        // case. No column is a primary key, so inserting the same chapter twice keeps both rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_CATALOG_ITEM\" (" +
                "\"BOOK_UUID\" TEXT," + // 0: book_uuid
                "\"TITLE\" TEXT," + // 1: title
                "\"CODE\" TEXT," + // 2: code
                "\"LEVEL_CODE\" TEXT," + // 3: level_code
                "\"START_PAGE\" INTEGER NOT NULL ," + // 4: start_page
                "\"END_PAGE\" INTEGER NOT NULL ," + // 5: end_page
                "\"PDF_START_PAGE\" INTEGER NOT NULL ," + // 6: pdf_start_page
                "\"PDF_END_PAGE\" INTEGER NOT NULL ," + // 7: pdf_end_page
                "\"LEVEL\" INTEGER NOT NULL ," + // 8: level
                "\"HAS_RES\" INTEGER NOT NULL );"); // 9: hasRes
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is a plain DROP TABLE, which SQLite rejects when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_CATALOG_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhCatalogItem entity) {
        // The same statement is reused for many entities, so bindings are cleared first; a null
        // text field below is then left unbound and stored as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String book_uuid = entity.getBook_uuid();
        if (book_uuid != null) {
            stmt.bindString(1, book_uuid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String level_code = entity.getLevel_code();
        if (level_code != null) {
            stmt.bindString(4, level_code);
        }
        // Primitive fields are always bound; a slot is the property ordinal plus one, so
        // start_page, ordinal 4, goes to slot 5 and hasRes, ordinal 9, to slot 10.
        stmt.bindLong(5, entity.getStart_page());
        stmt.bindLong(6, entity.getEnd_page());
        stmt.bindLong(7, entity.getPdf_start_page());
        stmt.bindLong(8, entity.getPdf_end_page());
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getHasRes() ? 1L: 0L);
    }

    /**
     * Same binding as the overload above, for a framework SQLiteStatement; both must change
     * together, or rows written by the two paths would put values in different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhCatalogItem entity) {
        stmt.clearBindings();
 
        String book_uuid = entity.getBook_uuid();
        if (book_uuid != null) {
            stmt.bindString(1, book_uuid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
 
        String level_code = entity.getLevel_code();
        if (level_code != null) {
            stmt.bindString(4, level_code);
        }
        stmt.bindLong(5, entity.getStart_page());
        stmt.bindLong(6, entity.getEnd_page());
        stmt.bindLong(7, entity.getPdf_start_page());
        stmt.bindLong(8, entity.getPdf_end_page());
        stmt.bindLong(9, entity.getLevel());
        stmt.bindLong(10, entity.getHasRes() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    @Override
    public ShhCatalogItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so each value is read at
        // offset plus its ordinal even when other columns come first. A NULL text column becomes a
        // null field.
        ShhCatalogItem entity = new ShhCatalogItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // level_code
            cursor.getInt(offset + 4), // start_page
            cursor.getInt(offset + 5), // end_page
            cursor.getInt(offset + 6), // pdf_start_page
            cursor.getInt(offset + 7), // pdf_end_page
            cursor.getInt(offset + 8), // level
            cursor.getShort(offset + 9) != 0 // hasRes
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShhCatalogItem entity, int offset) {
        // Refills an existing entity from the row instead of creating one, reading the same column
        // positions as the constructor call above.
        entity.setBook_uuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStart_page(cursor.getInt(offset + 4));
        entity.setEnd_page(cursor.getInt(offset + 5));
        entity.setPdf_start_page(cursor.getInt(offset + 6));
        entity.setPdf_end_page(cursor.getInt(offset + 7));
        entity.setLevel(cursor.getInt(offset + 8));
        // Any nonzero stored value reads as true, so the 1 that bindValues writes gives true and 0
        // gives false.
        entity.setHasRes(cursor.getShort(offset + 9) != 0);
     }
    
    /**
     * rowId, SQLite's own number for the inserted row, is dropped, so nothing on the entity
     * records which row it became.
     */
    @Override
    protected final Void updateKeyAfterInsert(ShhCatalogItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * Null for every entity, which leaves greenDAO no key for load, update or delete of a single
     * row of this table.
     */
    @Override
    public Void getKey(ShhCatalogItem entity) {
        return null;
    }

    @Override
    public boolean hasKey(ShhCatalogItem entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
