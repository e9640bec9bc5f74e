/*
 * Maps ShhLabelInfo objects to and from rows of the SHH_LABEL_INFO table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads, updates and keys entities. Several
 * places follow one column order: the Properties ordinals, the CREATE TABLE columns, the 1-based
 * bind indexes and the cursor offsets. That order is bookId, labelContent, type, labelId,
 * labelServerId, use_count, local_use_count, so adding or moving a column means changing all of
 * them together. The key is labelId, stored in "_id", and it is written back onto the entity after
 * an insert.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.entity.ShhLabelInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShhLabelInfoDao extends AbstractDao<ShhLabelInfo, Long> {

    public static final String TABLENAME = "SHH_LABEL_INFO";

    /**
     * Properties of entity ShhLabelInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        public final static Property LabelContent = new Property(1, String.class, "labelContent", false, "LABEL_CONTENT");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * The true flag marks labelId as the primary key; its ordinal 3 is why readKey and
         * readEntity find the key at offset + 3 rather than at the start of the row.
         */
        public final static Property LabelId = new Property(3, Long.class, "labelId", true, "_id");
        public final static Property LabelServerId = new Property(4, Long.class, "labelServerId", false, "LABEL_SERVER_ID");
        public final static Property Use_count = new Property(5, int.class, "use_count", false, "USE_COUNT");
        public final static Property Local_use_count = new Property(6, int.class, "local_use_count", false, "LOCAL_USE_COUNT");
    }


    public ShhLabelInfoDao(DaoConfig config) {
        super(config);
    }

    public ShhLabelInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists, so it can
        // run on every open; with false a second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so an insert that leaves it NULL
        // gets a rowid from SQLite, which may reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_LABEL_INFO\" (" +
                "\"BOOK_ID\" TEXT," + // 0: bookId
                "\"LABEL_CONTENT\" TEXT," + // 1: labelContent
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"_id\" INTEGER PRIMARY KEY ," + // 3: labelId
                "\"LABEL_SERVER_ID\" INTEGER," + // 4: labelServerId
                "\"USE_COUNT\" INTEGER NOT NULL ," + // 5: use_count
                "\"LOCAL_USE_COUNT\" INTEGER NOT NULL );"); // 6: local_use_count
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_LABEL_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhLabelInfo entity) {
        // Bindings must be cleared first; otherwise a null field, which is skipped below, would
        // keep the value bound for the previous entity instead of NULL.
        stmt.clearBindings();

        // Nullable fields are bound only when present and otherwise stay NULL; each bind index is
        // the property ordinal plus one, e.g. bookId at ordinal 0 goes to parameter 1.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }

        String labelContent = entity.getLabelContent();
        if (labelContent != null) {
            stmt.bindString(2, labelContent);
        }
        // type, use_count and local_use_count are primitives behind NOT NULL columns, so they are
        // always bound.
        stmt.bindLong(3, entity.getType());

        // A null labelId leaves the key NULL so SQLite assigns the rowid, which
        // updateKeyAfterInsert then stores on the entity.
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

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhLabelInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
        // the two must stay identical so both paths write the same row.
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

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: with offset 0 the key is
        // column 3, and with offset 7 it is column 10.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShhLabelInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order; nullable columns pass through isNull so a NULL
        // comes back as null, while the NOT NULL int columns are read directly.
        ShhLabelInfo entity = new ShhLabelInfo(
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

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShhLabelInfo entity, int offset) {
        // Fills an existing instance column by column with the same offsets and null handling as
        // the constructor path.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabelContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setLabelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLabelServerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUse_count(cursor.getInt(offset + 5));
        entity.setLocal_use_count(cursor.getInt(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ShhLabelInfo entity, long rowId) {
        // Stores the rowid of the insert as labelId, so later updates and deletes address the same
        // row.
        entity.setLabelId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ShhLabelInfo entity) {
        if (entity != null) {
            return entity.getLabelId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ShhLabelInfo entity) {
        // True once labelId is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getLabelId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that these entities may be updated in place.
        return true;
    }

}
