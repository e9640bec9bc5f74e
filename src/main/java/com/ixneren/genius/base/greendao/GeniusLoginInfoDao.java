/*
 * Maps GeniusLoginInfo objects to rows of a four-column SQLite table keyed by login name, for
 * greenDAO's AbstractDao to use. On writes, the base class hands a prepared statement to
 * bindValues, which fills parameters 1 to 4 in column order and turns the userInfo object into
 * text through the converter. On reads, readEntity and readKey take values from a cursor starting
 * at a caller-given offset, and userInfo is converted back. The key is the login name, so getKey,
 * hasKey and updateKeyAfterInsert work on that field and not on the SQLite row id; column order
 * must match across Properties, createTable, bindValues and readEntity.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.GeniusUserInfoConverter;
import com.ixneren.genius.base.entity.GeniusLoginInfo;
import com.ixneren.genius.base.entity.GeniusUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_LOGIN_INFO".
*/
public class GeniusLoginInfoDao extends AbstractDao<GeniusLoginInfo, String> {

    /**
     * Must equal the quoted name in createTable and dropTable, which spell the table out rather
     * than using this constant.
     */
    public static final String TABLENAME = "GENIUS_LOGIN_INFO";

    /**
     * Properties of entity GeniusLoginInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's 0-based position, used as the cursor offset in
         * readEntity; the bind index is one higher, so login_time at 2 is bound at 3. The true
         * flag marks the primary key.
         */
        public final static Property Login_name = new Property(0, String.class, "login_name", true, "LOGIN_NAME");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Login_time = new Property(2, long.class, "login_time", false, "LOGIN_TIME");
        /**
         * Typed String because the column holds the converter's text, not the GeniusUserInfo
         * object.
         */
        public final static Property UserInfo = new Property(3, String.class, "userInfo", false, "USER_INFO");
    }

    /**
     * Converter for {@link GeniusLoginInfo#userInfo}.
    */
    private final GeniusUserInfoConverter userInfoConverter = new GeniusUserInfoConverter();

    public GeniusLoginInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusLoginInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, running this against a database that already has the table fails
        // instead of being skipped.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_LOGIN_INFO\" (" +
                "\"LOGIN_NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: login_name
                "\"TOKEN\" TEXT," + // 1: token
                "\"LOGIN_TIME\" INTEGER NOT NULL ," + // 2: login_time
                "\"USER_INFO\" TEXT);"); // 3: userInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_LOGIN_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusLoginInfo entity) {
        // A reused statement keeps earlier bindings, and null fields below are skipped rather than
        // bound; clearing first makes a skipped field NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            // A null login name leaves parameter 1 NULL, which the NOT NULL primary key rejects.
            stmt.bindString(1, login_name);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        // login_time is a primitive long in a NOT NULL column, so it is bound every time with no
        // null check.
        stmt.bindLong(3, entity.getLogin_time());
 
        GeniusUserInfo userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(4, userInfoConverter.convertToDatabaseValue(userInfo));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but on a raw Android statement; the two must
     * be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusLoginInfo entity) {
        stmt.clearBindings();
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(1, login_name);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
        stmt.bindLong(3, entity.getLogin_time());
 
        GeniusUserInfo userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(4, userInfoConverter.convertToDatabaseValue(userInfo));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusLoginInfo readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, so SQL NULL stays null instead of
        // going through getString or the converter.
        GeniusLoginInfo entity = new GeniusLoginInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // login_name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.getLong(offset + 2), // login_time
            cursor.isNull(offset + 3) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)) // userInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeniusLoginInfo entity, int offset) {
        entity.setLogin_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogin_time(cursor.getLong(offset + 2));
        entity.setUserInfo(cursor.isNull(offset + 3) ? null : userInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusLoginInfo entity, long rowId) {
        // The insert's rowId is ignored because the key is the login name text already set on the
        // entity.
        return entity.getLogin_name();
    }
    
    @Override
    public String getKey(GeniusLoginInfo entity) {
        if(entity != null) {
            return entity.getLogin_name();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusLoginInfo entity) {
        // Unlike getKey, this dereferences entity without a check, so a null argument throws
        // NullPointerException.
        return entity.getLogin_name() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
