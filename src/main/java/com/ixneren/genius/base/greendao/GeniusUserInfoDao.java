/*
 * Maps GeniusUserInfo objects to rows of the GENIUS_USER_INFO table and back for greenDAO's
 * AbstractDao, keyed by the user_id text column. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity all
 * follow one order of sixteen columns, so a column that is added or moved must be changed in all
 * four places together. Thirteen fields are stored as plain text. The organ, subjects and
 * subjects2 fields go through converter objects, which turn each value into a single TEXT value on
 * write and back into an object on read. Null fields are written as SQL NULL, and NULL columns
 * come back as null without calling a converter.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.OrganBeanConverter;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.model.OrganBean;
import com.ixneren.genius.shh.db.converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_USER_INFO".
*/
public class GeniusUserInfoDao extends AbstractDao<GeniusUserInfo, String> {

    /**
     * Table name the DAO reads and writes; it must match the quoted name used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "GENIUS_USER_INFO";

    /**
     * Properties of entity GeniusUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's index in the table and in the cursor, and
         * bindValues uses the ordinal plus one, so User_id at 0 is bound at index 1. Only this
         * property has the primary-key flag set.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property Login_name = new Property(2, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property User_type = new Property(3, String.class, "user_type", false, "USER_TYPE");
        public final static Property User_source = new Property(4, String.class, "user_source", false, "USER_SOURCE");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Tel = new Property(7, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Qq = new Property(9, String.class, "qq", false, "QQ");
        public final static Property Wechat = new Property(10, String.class, "wechat", false, "WECHAT");
        public final static Property Sina = new Property(11, String.class, "sina", false, "SINA");
        public final static Property Image_url = new Property(12, String.class, "image_url", false, "IMAGE_URL");
        /**
         * Declared as String because the column holds the text produced by OrganBeanConverter, not
         * the OrganBean itself, so a query on this property compares against that text.
         */
        public final static Property Organ = new Property(13, String.class, "organ", false, "ORGAN");
        /**
         * Subjects and Subjects2 likewise hold converter text for List<String> values, so a query
         * on these properties compares the stored string, not individual list elements.
         */
        public final static Property Subjects = new Property(14, String.class, "subjects", false, "SUBJECTS");
        public final static Property Subjects2 = new Property(15, String.class, "subjects2", false, "SUBJECTS2");
    }

    /**
     * Converter for {@link GeniusUserInfo#organ}.
    */
    private final OrganBeanConverter organConverter = new OrganBeanConverter();
    /**
     * Converter for {@link GeniusUserInfo#subjects}.
    */
    private final StringListConverter subjectsConverter = new StringListConverter();
    /**
     * Converter for {@link GeniusUserInfo#subjects2}.
    */
    private final StringListConverter subjects2Converter = new StringListConverter();

    /**
     * Passes the table configuration to AbstractDao; this form takes no DaoSession.
     */
    public GeniusUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the DaoSession along with the configuration and hands both to AbstractDao.
     */
    public GeniusUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "GENIUS_USER_INFO" (...) and does nothing when the table already exists. With false,
        // creating an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER_INFO\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"LOGIN_NAME\" TEXT," + // 2: login_name
                "\"USER_TYPE\" TEXT," + // 3: user_type
                "\"USER_SOURCE\" TEXT," + // 4: user_source
                "\"SEX\" TEXT," + // 5: sex
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"TEL\" TEXT," + // 7: tel
                "\"EMAIL\" TEXT," + // 8: email
                "\"QQ\" TEXT," + // 9: qq
                "\"WECHAT\" TEXT," + // 10: wechat
                "\"SINA\" TEXT," + // 11: sina
                "\"IMAGE_URL\" TEXT," + // 12: image_url
                "\"ORGAN\" TEXT," + // 13: organ
                "\"SUBJECTS\" TEXT," + // 14: subjects
                "\"SUBJECTS2\" TEXT);"); // 15: subjects2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // it is a no-op. Dropping deletes every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusUserInfo entity) {
        // AbstractDao reuses its statements across entities, so old bindings are cleared first. A
        // field that is null below is then simply left unbound, and SQLite stores an unbound
        // parameter as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // user_id is the primary key and its column is NOT NULL, so an entity with a null user_id
        // leaves index 1 unbound and the insert fails on that constraint.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(4, user_type);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(5, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(10, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(11, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(12, sina);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(13, image_url);
        }
 
        // The converter is called only for a non-null organ; its String result fills index 14,
        // matching ORGAN at ordinal 13.
        OrganBean organ = entity.getOrgan();
        if (organ != null) {
            stmt.bindString(14, organConverter.convertToDatabaseValue(organ));
        }
 
        // subjects and subjects2 use separate StringListConverter instances that do the same
        // conversion. An empty list still reaches the converter; only a null list is stored as
        // NULL.
        List<String> subjects = entity.getSubjects();
        if (subjects != null) {
            stmt.bindString(15, subjectsConverter.convertToDatabaseValue(subjects));
        }
 
        List<String> subjects2 = entity.getSubjects2();
        if (subjects2 != null) {
            stmt.bindString(16, subjects2Converter.convertToDatabaseValue(subjects2));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusUserInfo entity) {
        // Makes the same bindings as the DatabaseStatement version, for the platform
        // SQLiteStatement path. Both must list the same fields at the same indexes, or rows would
        // differ depending on which statement type AbstractDao uses.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String login_name = entity.getLogin_name();
        if (login_name != null) {
            stmt.bindString(3, login_name);
        }
 
        String user_type = entity.getUser_type();
        if (user_type != null) {
            stmt.bindString(4, user_type);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(5, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(8, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(10, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(11, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(12, sina);
        }
 
        String image_url = entity.getImage_url();
        if (image_url != null) {
            stmt.bindString(13, image_url);
        }
 
        OrganBean organ = entity.getOrgan();
        if (organ != null) {
            stmt.bindString(14, organConverter.convertToDatabaseValue(organ));
        }
 
        List<String> subjects = entity.getSubjects();
        if (subjects != null) {
            stmt.bindString(15, subjectsConverter.convertToDatabaseValue(subjects));
        }
 
        List<String> subjects2 = entity.getSubjects2();
        if (subjects2 != null) {
            stmt.bindString(16, subjects2Converter.convertToDatabaseValue(subjects2));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, which AbstractDao uses to find an already loaded
        // entity for that key before building a whole object. A NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusUserInfo readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor: 0 for a plain query, and
        // larger when other columns come first. So for a row read at offset 0, organ comes from
        // column 13 and subjects2 from column 15. Each column is checked for NULL first, so the
        // converters never receive null.
        GeniusUserInfo entity = new GeniusUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // login_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // email
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qq
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // wechat
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sina
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // image_url
            cursor.isNull(offset + 13) ? null : organConverter.convertToEntityProperty(cursor.getString(offset + 13)), // organ
            cursor.isNull(offset + 14) ? null : subjectsConverter.convertToEntityProperty(cursor.getString(offset + 14)), // subjects
            cursor.isNull(offset + 15) ? null : subjects2Converter.convertToEntityProperty(cursor.getString(offset + 15)) // subjects2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeniusUserInfo entity, int offset) {
        // Refills an existing object from the cursor, using the same offsets and converters as the
        // constructor form. Every field is overwritten, so a NULL column clears a value the object
        // held before.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogin_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_source(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQq(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWechat(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSina(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setImage_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrgan(cursor.isNull(offset + 13) ? null : organConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setSubjects(cursor.isNull(offset + 14) ? null : subjectsConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setSubjects2(cursor.isNull(offset + 15) ? null : subjects2Converter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusUserInfo entity, long rowId) {
        // For a text key, the SQLite rowid is not the key, so rowId is ignored and the entity's
        // own user_id is returned unchanged as its key.
        return entity.getUser_id();
    }
    
    @Override
    public String getKey(GeniusUserInfo entity) {
        // A null entity has no key and yields null instead of an exception.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusUserInfo entity) {
        // A non-null user_id counts as having a key; AbstractDao's save uses this to choose update
        // over insert.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks GeniusUserInfo objects as updatable for AbstractDao, which reads this flag when
        // handling updates.
        return true;
    }
    
}
