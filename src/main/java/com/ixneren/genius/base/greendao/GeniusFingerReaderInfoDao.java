/*
 * Maps GeniusFingerReaderInfo objects to rows of the GENIUS_FINGER_READER_INFO table through
 * greenDAO's AbstractDao. createTable declares eight columns in ordinal order. bindValues writes
 * an entity to statement parameters 1 to 8, and readEntity reads cursor columns offset+0 to
 * offset+7, so the table layout, the Properties ordinals, the bind indexes and the cursor offsets
 * must stay in step. The point field is stored as text through a PointFConverter held by the DAO.
 * The table has no primary key, so every key hook returns null or false.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;

import com.ixneren.genius.base.db.converter.PointFConverter;
import com.ixneren.genius.base.entity.GeniusFingerReaderInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_FINGER_READER_INFO".
*/
public class GeniusFingerReaderInfoDao extends AbstractDao<GeniusFingerReaderInfo, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable, which write it out literally
     * instead of using this constant.
     */
    public static final String TABLENAME = "GENIUS_FINGER_READER_INFO";

    /**
     * Properties of entity GeniusFingerReaderInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column's position in createTable and its cursor offset, and the bind
         * index is the ordinal plus one. The type is String because the PointF is stored in its
         * converted text form.
         */
        public final static Property Point = new Property(0, String.class, "point", false, "POINT");
        public final static Property PageIndex = new Property(1, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property FingerReaderResPath = new Property(2, String.class, "fingerReaderResPath", false, "FINGER_READER_RES_PATH");
        public final static Property BookId = new Property(3, String.class, "bookId", false, "BOOK_ID");
        public final static Property FileName = new Property(4, String.class, "fileName", false, "FILE_NAME");
        public final static Property Item_name = new Property(5, String.class, "item_name", false, "ITEM_NAME");
        /**
         * The column names are lowercase width and height, not derived from the field names, so
         * queries should use these Property objects or the exact quoted names.
         */
        public final static Property RelativeWidth = new Property(6, float.class, "relativeWidth", false, "width");
        public final static Property RelativeHeight = new Property(7, float.class, "relativeHeight", false, "height");
    }

    /**
     * The single instance is used by both bindValues overloads and both readEntity methods to turn
     * a PointF into POINT text and back.
     */
    private final PointFConverter pointConverter = new PointFConverter();

    public GeniusFingerReaderInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusFingerReaderInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PAGE_INDEX, width and height are NOT NULL, which matches the primitive int and
        // float fields that are always bound. The text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_FINGER_READER_INFO\" (" + //
                "\"POINT\" TEXT," + // 0: point
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 1: pageIndex
                "\"FINGER_READER_RES_PATH\" TEXT," + // 2: fingerReaderResPath
                "\"BOOK_ID\" TEXT," + // 3: bookId
                "\"FILE_NAME\" TEXT," + // 4: fileName
                "\"ITEM_NAME\" TEXT," + // 5: item_name
                "\"width\" REAL NOT NULL ," + // 6: relativeWidth
                "\"height\" REAL NOT NULL );"); // 7: relativeHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_FINGER_READER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusFingerReaderInfo entity) {
        // The statement is reused across entities, so clearing it first makes any skipped null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        PointF point = entity.getPoint();
        if (point != null) {
            // A null point leaves parameter 1 unbound, so NULL is stored. readEntity maps that
            // NULL back to a null point without calling the converter.
            stmt.bindString(1, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(2, entity.getPageIndex());
 
        String fingerReaderResPath = entity.getFingerReaderResPath();
        if (fingerReaderResPath != null) {
            stmt.bindString(3, fingerReaderResPath);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
        // The floats widen to double for binding, and readEntity narrows them back with getFloat.
        stmt.bindDouble(7, entity.getRelativeWidth());
        stmt.bindDouble(8, entity.getRelativeHeight());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusFingerReaderInfo entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement. Both must bind
        // the same indexes in the same order, or rows written through one path will read back
        // wrongly.
        stmt.clearBindings();
 
        PointF point = entity.getPoint();
        if (point != null) {
            stmt.bindString(1, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(2, entity.getPageIndex());
 
        String fingerReaderResPath = entity.getFingerReaderResPath();
        if (fingerReaderResPath != null) {
            stmt.bindString(3, fingerReaderResPath);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(4, bookId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }
 
        String item_name = entity.getItem_name();
        if (item_name != null) {
            stmt.bindString(6, item_name);
        }
        stmt.bindDouble(7, entity.getRelativeWidth());
        stmt.bindDouble(8, entity.getRelativeHeight());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read and null is returned.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GeniusFingerReaderInfo readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor. With offset 0, the width
        // is read from column 6. Non-zero offsets occur when these columns follow others in the
        // result.
        GeniusFingerReaderInfo entity = new GeniusFingerReaderInfo( //
            cursor.isNull(offset + 0) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 0)), // point
            cursor.getInt(offset + 1), // pageIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fingerReaderResPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // item_name
            cursor.getFloat(offset + 6), // relativeWidth
            cursor.getFloat(offset + 7) // relativeHeight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusFingerReaderInfo entity, int offset) {
        // Refills an existing instance. Every setter is called, so a field whose column is NULL is
        // overwritten with null rather than left as it was.
        entity.setPoint(cursor.isNull(offset + 0) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 0)));
        entity.setPageIndex(cursor.getInt(offset + 1));
        entity.setFingerReaderResPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBookId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItem_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelativeWidth(cursor.getFloat(offset + 6));
        entity.setRelativeHeight(cursor.getFloat(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GeniusFingerReaderInfo entity, long rowId) {
        // The row id from the insert is discarded because the entity has no key field to store it
        // in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GeniusFingerReaderInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GeniusFingerReaderInfo entity) {
        // Always false, so the DAO never treats an instance as already having an identity.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
