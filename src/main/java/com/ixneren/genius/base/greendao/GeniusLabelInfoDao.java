/*
 * Maps GeniusLabelInfo objects to GENIUS_LABEL_INFO through greenDAO's AbstractDao, keyed by a
 * Long labelId stored in the _id column. The key is the fourth column (ordinal 3), so bindValues
 * binds it at parameter 4 and readKey reads it at offset+3. On insert, a null labelId lets SQLite
 * choose the row id, and updateKeyAfterInsert writes that id back into the entity. getKey and
 * hasKey then read the id for later updates, deletes and identity lookups.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.entity.GeniusLabelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_LABEL_INFO".
*/
public class GeniusLabelInfoDao extends AbstractDao<GeniusLabelInfo, Long> {

    public static final String TABLENAME = "GENIUS_LABEL_INFO";

    /**
     * Properties of entity GeniusLabelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        public final static Property LabelContent = new Property(1, String.class, "labelContent", false, "LABEL_CONTENT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * The true argument marks this as the primary key. It is a Long so it can be null before
         * the first insert.
         */
        public final static Property LabelId = new Property(3, Long.class, "labelId", true, "_id");
        /**
         * A nullable Long, unlike the int counters, so an unset server id is stored as NULL rather
         * than 0.
         */
        public final static Property LabelServerId = new Property(4, Long.class, "labelServerId", false, "LABEL_SERVER_ID");
        public final static Property Use_count = new Property(5, int.class, "use_count", false, "USE_COUNT");
        public final static Property Local_use_count = new Property(6, int.class, "local_use_count", false, "LOCAL_USE_COUNT");
    }


    public GeniusLabelInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusLabelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column SQLite's row id, so an insert that leaves it
        // NULL is assigned an id automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_LABEL_INFO\" (" + //
                "\"BOOK_ID\" TEXT," + // 0: bookId
                "\"LABEL_CONTENT\" TEXT," + // 1: labelContent
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: labelId
                "\"LABEL_SERVER_ID\" INTEGER," + // 4: labelServerId
                "\"USE_COUNT\" INTEGER NOT NULL ," + // 5: use_count
                "\"LOCAL_USE_COUNT\" INTEGER NOT NULL );"); // 6: local_use_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_LABEL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusLabelInfo entity) {
        // Clearing also matters for the key: without it, inserting a label with a null labelId
        // through a reused statement would carry over the previous label's _id.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
        stmt.bindLong(3, entity.getType());
 
        // Null until the label has been inserted. It is left unbound in that case so SQLite
        // assigns the id.
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }
 
        Long labelServerId = entity.getLabelServerId();
        if (labelServerId != null) {
            stmt.bindLong(5, labelServerId);
        }
        // Both counters are primitive ints, so they are bound every time and stored in NOT NULL
        // columns.
        stmt.bindLong(6, entity.getUse_count());
        stmt.bindLong(7, entity.getLocal_use_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusLabelInfo entity) {
        // Must match the DatabaseStatement overload index for index.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
        stmt.bindLong(3, entity.getType());
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(4, labelId);
        }
 
        Long labelServerId = entity.getLabelServerId();
        if (labelServerId != null) {
            stmt.bindLong(5, labelServerId);
        }
        stmt.bindLong(6, entity.getUse_count());
        stmt.bindLong(7, entity.getLocal_use_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the fourth column, so it is read at offset+3, not at offset. For a cursor
        // whose label columns start at 5, the key comes from column 8.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public GeniusLabelInfo readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a NULL LABEL_SERVER_ID or _id as null rather than turning it into
        // 0.
        GeniusLabelInfo entity = new GeniusLabelInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelContent
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelServerId
            cursor.getInt(offset + 5), // use_count
            cursor.getInt(offset + 6) // local_use_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusLabelInfo entity, int offset) {
        // Overwrites every field from the row, including labelId.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabelContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLabelServerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUse_count(cursor.getInt(offset + 5));
        entity.setLocal_use_count(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GeniusLabelInfo entity, long rowId) {
        // Writes the new row id into the entity so that later getKey and hasKey calls see it. For
        // example, an insert that returns row id 7 leaves labelId at 7.
        entity.setLabelId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GeniusLabelInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getLabelId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GeniusLabelInfo entity) {
        // True once labelId has been set, whether by insert, by loading from a row or by the
        // caller.
        return entity.getLabelId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
