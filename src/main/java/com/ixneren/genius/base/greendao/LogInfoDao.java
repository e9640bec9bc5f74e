/*
 * Maps LogInfo objects to rows of the LOG_INFO table, keyed by a numeric _id that SQLite assigns
 * on insert. Seven columns share one order across Properties, createTable, the bind indexes and
 * the cursor offsets. The event_content and userInfo fields pass through converters to a single
 * TEXT value, while userJson stays a plain string and isUpload an integer. After an insert,
 * updateKeyAfterInsert copies the new row id into the object, so a freshly saved entry carries its
 * key.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.GeniusUserConverter;
import com.ixneren.genius.base.db.converter.LogInfoContentMapConverter;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.LogInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG_INFO".
*/
public class LogInfoDao extends AbstractDao<LogInfo, Long> {

    public static final String TABLENAME = "LOG_INFO";

    /**
     * Properties of entity LogInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java field event_id maps to the column _id, not EVENT_ID, so SQL written by hand
         * must use _id.
         */
        public final static Property Event_id = new Property(0, Long.class, "event_id", true, "_id");
        public final static Property Event_code = new Property(1, String.class, "event_code", false, "EVENT_CODE");
        public final static Property Event_content = new Property(2, String.class, "event_content", false, "EVENT_CONTENT");
        public final static Property Event_time = new Property(3, String.class, "event_time", false, "EVENT_TIME");
        /**
         * Declared as String because USER_INFO holds the GeniusUserConverter text, not a
         * GeniusUser, so a query on it matches that text.
         */
        public final static Property UserInfo = new Property(4, String.class, "userInfo", false, "USER_INFO");
        /**
         * Added by GeniusOpenHelper for schema 6. Rows from before hold NULL here.
         */
        public final static Property UserJson = new Property(5, String.class, "userJson", false, "USER_JSON");
        /**
         * 0 until the row has been sent (UploadLogUtil), then 1.
         */
        public final static Property IsUpload = new Property(6, Integer.class, "isUpload", false, "IS_UPLOAD");
    }

    /**
     * Converter for {@link LogInfo#event_content}.
    */
    private final LogInfoContentMapConverter event_contentConverter = new LogInfoContentMapConverter();
    /**
     * Converter for {@link LogInfo#userInfo}.
    */
    private final GeniusUserConverter userInfoConverter = new GeniusUserConverter();

    public LogInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LogInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out an id larger than any used before, so the ids of
        // deleted log rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: event_id
                "\"EVENT_CODE\" TEXT," + // 1: event_code
                "\"EVENT_CONTENT\" TEXT," + // 2: event_content
                "\"EVENT_TIME\" TEXT," + // 3: event_time
                "\"USER_INFO\" TEXT," + // 4: userInfo
                "\"USER_JSON\" TEXT," + // 5: userJson
                "\"IS_UPLOAD\" INTEGER);"); // 6: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogInfo entity) {
        stmt.clearBindings();
 
        // An entity with a null event_id leaves index 1 unbound. That inserts NULL into the
        // INTEGER PRIMARY KEY and lets SQLite pick the id, while an id that is already set is
        // stored as given.
        Long event_id = entity.getEvent_id();
        if (event_id != null) {
            stmt.bindLong(1, event_id);
        }
 
        String event_code = entity.getEvent_code();
        if (event_code != null) {
            stmt.bindString(2, event_code);
        }
 
        // Only a non-null map reaches event_contentConverter. An empty map is still converted; a
        // null one is stored as NULL.
        Map<String, String> event_content = entity.getEvent_content();
        if (event_content != null) {
            stmt.bindString(3, event_contentConverter.convertToDatabaseValue(event_content));
        }
 
        String event_time = entity.getEvent_time();
        if (event_time != null) {
            stmt.bindString(4, event_time);
        }
 
        GeniusUser userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(5, userInfoConverter.convertToDatabaseValue(userInfo));
        }
 
        String userJson = entity.getUserJson();
        if (userJson != null) {
            stmt.bindString(6, userJson);
        }
 
        // The Integer is widened to long for binding, so an isUpload of 1 is stored as the integer
        // 1 in IS_UPLOAD.
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(7, isUpload);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogInfo entity) {
        // Mirrors the DatabaseStatement version field for field and index for index; a change to
        // one must be made to the other.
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
 
        GeniusUser userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(5, userInfoConverter.convertToDatabaseValue(userInfo));
        }
 
        String userJson = entity.getUserJson();
        if (userJson != null) {
            stmt.bindString(6, userJson);
        }
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            stmt.bindLong(7, isUpload);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the DAOs with String keys, this key is read with getLong; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogInfo readEntity(Cursor cursor, int offset) {
        // For offset 0, column 2 goes through event_contentConverter and column 4 through
        // userInfoConverter, while column 6 is read with getInt into the Integer isUpload. NULL
        // columns yield null without calling a converter.
        LogInfo entity = new LogInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // event_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // event_code
            cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)), // event_content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // event_time
            cursor.isNull(offset + 4) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // userInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userJson
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // isUpload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogInfo entity, int offset) {
        // Overwrites all seven fields of the given object, so NULL columns reset those fields to
        // null.
        entity.setEvent_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEvent_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEvent_content(cursor.isNull(offset + 2) ? null : event_contentConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setEvent_time(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserInfo(cursor.isNull(offset + 4) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setUserJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsUpload(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LogInfo entity, long rowId) {
        // rowId is the id SQLite gave the new row, which for an INTEGER PRIMARY KEY is the _id
        // value itself. Storing it on the entity means a later getKey or update finds this row.
        // For example, inserting into an empty table gives rowId 1, and event_id becomes 1.
        entity.setEvent_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogInfo entity) {
        if(entity != null) {
            return entity.getEvent_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogInfo entity) {
        // A null event_id means the entry has not been stored yet, so AbstractDao's save inserts
        // it; an id that is set leads to an update.
        return entity.getEvent_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
