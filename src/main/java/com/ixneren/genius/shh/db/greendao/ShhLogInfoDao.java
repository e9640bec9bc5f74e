/*
 * Maps ShhLogInfo objects to and from rows of the SHH_LOG_INFO table through greenDAO's
 * AbstractDao. The key event_id sits in the first column, "_id". event_content is a Map of strings
 * that a LogInfoContentMapConverter turns into TEXT when binding and back into a Map when reading.
 * The Properties ordinals, the CREATE TABLE statement, the bind indexes and the cursor offsets all
 * follow one order: event_id, event_code, event_content, event_time, userJson, isUpload. A column
 * change must touch every one of them.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.converter.LogInfoContentMapConverter;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ShhLogInfoDao extends AbstractDao<ShhLogInfo, Long> {

    public static final String TABLENAME = "SHH_LOG_INFO";

    /**
     * Properties of entity ShhLogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks event_id as the primary key at ordinal 0, which is why readKey reads
         * offset + 0.
         */
        public final static Property Event_id = new Property(0, Long.class, "event_id", true, "_id");
        public final static Property Event_code = new Property(1, String.class, "event_code", false, "EVENT_CODE");
        public final static Property Event_content = new Property(2, String.class, "event_content", false, "EVENT_CONTENT");
        public final static Property Event_time = new Property(3, String.class, "event_time", false, "EVENT_TIME");
        public final static Property UserJson = new Property(4, String.class, "userJson", false, "USER_JSON");
        public final static Property IsUpload = new Property(5, Integer.class, "isUpload", false, "IS_UPLOAD");
    }

    /**
     * One converter instance serves both bindValues overloads and both readEntity methods, so rows
     * are written and read back with the same text form of the map.
     */
    private final LogInfoContentMapConverter event_contentConverter = new LogInfoContentMapConverter();

    public ShhLogInfoDao(DaoConfig config) {
        super(config);
    }

    public ShhLogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after rows are deleted. Every column
        // here, including IS_UPLOAD, accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_LOG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: event_id
                "\"EVENT_CODE\" TEXT," + // 1: event_code
                "\"EVENT_CONTENT\" TEXT," + // 2: event_content
                "\"EVENT_TIME\" TEXT," + // 3: event_time
                "\"USER_JSON\" TEXT," + // 4: userJson
                "\"IS_UPLOAD\" INTEGER);"); // 5: isUpload
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_LOG_INFO\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhLogInfo entity) {
        // Cleared first so that a skipped null field binds NULL rather than the value left from
        // the previous entity.
        stmt.clearBindings();

        // A null event_id leaves parameter 1 NULL so SQLite generates the next id, which
        // updateKeyAfterInsert copies back.
        Long event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindLong(1, event_id);
        }

        String event_code = entity.getEvent_code();
        if (event_code != null) {
            stmt.bindString(2, event_code);
        }

        // The map is converted only when it is non-null; a null map stores NULL, and the converter
        // is never handed null.
        Map<String, String> event_content = entity.getEvent_content();
        if (event_content != null) {
            stmt.bindString(3, event_contentConverter.convertToDatabaseValue(event_content));
        }

        String event_time = entity.getEvent_time();
        if (event_time != null) {
            stmt.bindString(4, event_time);
        }
 
        String userJson = entity.getUserJson();
        if (userJson != null) {
            stmt.bindString(5, userJson);
        }
 
        // isUpload is a nullable Integer, so an unset value stores NULL; a set value is unboxed
        // and widened to long for bindLong.
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(6, isUpload);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhLogInfo entity) {
        // Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Parameter n always
        // carries the property with ordinal n - 1, and both overloads must stay in step.
        stmt.clearBindings();

        Long event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindLong(1, event_id);
        }

        String event_code = entity.getEvent_code();
        if (event_code != null) {
            stmt.bindString(2, event_code);
        }

        Map<String, String> event_content = entity.getEvent_content();
        if (event_content != null) {
            stmt.bindString(3, event_contentConverter.convertToDatabaseValue(event_content));
        }

        String event_time = entity.getEvent_time();
        if (event_time != null) {
            stmt.bindString(4, event_time);
        }
 
        String userJson = entity.getUserJson();
        if (userJson != null) {
            stmt.bindString(5, userJson);
        }
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(6, isUpload);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; with offset 4 it is read from column 4. A
        // NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ShhLogInfo readEntity(Cursor cursor, int offset) {
        // event_content is decoded through the converter only when the column is not NULL, so a
        // stored NULL gives a null map. The other columns are copied as they are, with NULL
        // becoming null.
        ShhLogInfo entity = new ShhLogInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // event_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event_code
                cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)), // event_content
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // event_time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userJson
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // isUpload
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ShhLogInfo entity, int offset) {
        // Writes into an existing instance with the same column offsets, converter use and null
        // handling as the constructor path.
        entity.setEvent_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEvent_content(cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setEvent_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsUpload(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ShhLogInfo entity, long rowId) {
        // Copies the rowid reported for the insert onto event_id so the entity can then be updated
        // or deleted by key.
        entity.setEvent_id(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ShhLogInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getEvent_id();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ShhLogInfo entity) {
        // An entity counts as keyed once event_id is non-null, whether the caller set it or the
        // insert assigned it.
        return entity.getEvent_id() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that these rows may be updated in place.
        return true;
    }

}
