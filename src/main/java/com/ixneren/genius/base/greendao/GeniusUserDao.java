/*
 * Maps GeniusUser objects to a nineteen-column SQLite table keyed by user_id, for use by
 * greenDAO's AbstractDao. Fourteen plain string fields are bound and read as text directly, while
 * school, grade, clazz and the two teaching lists each pass through their own converter to and
 * from a TEXT column. Writes go through bindValues, which binds each non-null field at its
 * position plus one; reads go through readEntity, which reads each column at offset plus its
 * position and turns SQL NULL into null. Column positions must agree across Properties,
 * createTable, both bindValues overloads and both readEntity methods, or values land in the wrong
 * fields.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.UserClazzConverter;
import com.ixneren.genius.base.db.converter.UserGradeConverter;
import com.ixneren.genius.base.db.converter.UserSchoolConverter;
import com.ixneren.genius.base.db.converter.UserTeachingGradeListConverter;
import com.ixneren.genius.base.db.converter.UserTeachingSubjectListConverter;
import com.ixneren.genius.base.entity.GeniusUser;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_USER".
*/
public class GeniusUserDao extends AbstractDao<GeniusUser, String> {

    /**
     * Must match the quoted table name that createTable and dropTable write out literally.
     */
    public static final String TABLENAME = "GENIUS_USER";

    /**
     * Properties of entity GeniusUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 and the only primary key; every other property here is passed false for that
         * flag.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        /**
         * A plain nullable text column here, not a key; uniqueness is enforced only on USER_ID.
         */
        public final static Property Login_name = new Property(2, String.class, "login_name", false, "LOGIN_NAME");
        public final static Property User_type = new Property(3, String.class, "user_type", false, "USER_TYPE");
        public final static Property User_type_code = new Property(4, String.class, "user_type_code", false, "USER_TYPE_CODE");
        public final static Property User_source = new Property(5, String.class, "user_source", false, "USER_SOURCE");
        public final static Property Sex = new Property(6, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Tel = new Property(8, String.class, "tel", false, "TEL");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Qq = new Property(10, String.class, "qq", false, "QQ");
        public final static Property Wechat = new Property(11, String.class, "wechat", false, "WECHAT");
        public final static Property Sina = new Property(12, String.class, "sina", false, "SINA");
        /**
         * Avatar is the last plain string column; positions 14 to 18 after it are the converted
         * ones.
         */
        public final static Property Avatar = new Property(13, String.class, "avatar", false, "AVATAR");
        /**
         * school, grade, clazz and the two lists are stored as JSON text through their converters; an
         * empty string reads back as null for the three objects.
         */
        public final static Property School = new Property(14, String.class, "school", false, "SCHOOL");
        public final static Property Grade = new Property(15, String.class, "grade", false, "GRADE");
        public final static Property Clazz = new Property(16, String.class, "clazz", false, "CLAZZ");
        /**
         * Typed String.class because the column keeps the converter's text, while the entity field
         * is an ArrayList of GeniusUser.Clazz.Teacher.TeachingSubject.
         */
        public final static Property Teaching_subject_list = new Property(17, String.class, "teaching_subject_list", false, "TEACHING_SUBJECT_LIST");
        public final static Property Teaching_grade_list = new Property(18, String.class, "teaching_grade_list", false, "TEACHING_GRADE_LIST");
    }

    /**
     * Converter for {@link GeniusUser#school}.
    */
    private final UserSchoolConverter schoolConverter = new UserSchoolConverter();
    /**
     * Converter for {@link GeniusUser#grade}.
    */
    private final UserGradeConverter gradeConverter = new UserGradeConverter();
    /**
     * Converter for {@link GeniusUser#clazz}.
    */
    private final UserClazzConverter clazzConverter = new UserClazzConverter();
    /**
     * Converter for {@link GeniusUser#teaching_subject_list}.
    */
    private final UserTeachingSubjectListConverter teaching_subject_listConverter = new UserTeachingSubjectListConverter();
    /**
     * Converter for {@link GeniusUser#teaching_grade_list}.
    */
    private final UserTeachingGradeListConverter teaching_grade_listConverter = new UserTeachingGradeListConverter();

    public GeniusUserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form hands the DaoSession to the base class; the single-argument form leaves it
     * out.
     */
    public GeniusUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked; with ifNotExists false, a second call on the same
        // database fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only USER_ID is NOT NULL; the other eighteen columns accept NULL, which is how any null
        // field is stored.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_USER\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"USER_NAME\" TEXT," + // 1: user_name
                "\"LOGIN_NAME\" TEXT," + // 2: login_name
                "\"USER_TYPE\" TEXT," + // 3: user_type
                "\"USER_TYPE_CODE\" TEXT," + // 4: user_type_code
                "\"USER_SOURCE\" TEXT," + // 5: user_source
                "\"SEX\" TEXT," + // 6: sex
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"TEL\" TEXT," + // 8: tel
                "\"EMAIL\" TEXT," + // 9: email
                "\"QQ\" TEXT," + // 10: qq
                "\"WECHAT\" TEXT," + // 11: wechat
                "\"SINA\" TEXT," + // 12: sina
                "\"AVATAR\" TEXT," + // 13: avatar
                "\"SCHOOL\" TEXT," + // 14: school
                "\"GRADE\" TEXT," + // 15: grade
                "\"CLAZZ\" TEXT," + // 16: clazz
                "\"TEACHING_SUBJECT_LIST\" TEXT," + // 17: teaching_subject_list
                "\"TEACHING_GRADE_LIST\" TEXT);"); // 18: teaching_grade_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present raises an error rather than
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusUser entity) {
        // The base class may reuse this statement for many entities, and a skipped null field
        // would otherwise keep the previous row's value, so all bindings are reset first.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // A null user_id leaves parameter 1 NULL, and the NOT NULL primary key rejects the
            // row.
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
 
        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(5, user_type_code);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(6, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(9, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(11, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(13, sina);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            // Each bind index is the Property position plus one: avatar at position 13 binds at
            // 14.
            stmt.bindString(14, avatar);
        }
 
        GeniusUser.School school = entity.getSchool();
        if (school != null) {
            // Converted values are bound as strings like the plain fields; a null school skips the
            // converter and leaves parameter 15 NULL after the earlier clearBindings.
            stmt.bindString(15, schoolConverter.convertToDatabaseValue(school));
        }
 
        GeniusUser.Grade grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(16, gradeConverter.convertToDatabaseValue(grade));
        }
 
        GeniusUser.Clazz clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(17, clazzConverter.convertToDatabaseValue(clazz));
        }
 
        // The list is handed to the converter whole, so one column holds every entry; there is no
        // separate row per subject.
        ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> teaching_subject_list = entity.getTeaching_subject_list();
        if (teaching_subject_list != null) {
            stmt.bindString(18, teaching_subject_listConverter.convertToDatabaseValue(teaching_subject_list));
        }
 
        ArrayList<GeniusUser.TeachingGrade> teaching_grade_list = entity.getTeaching_grade_list();
        if (teaching_grade_list != null) {
            // Index 19 is the last parameter, matching position 18 and the nineteenth column in
            // createTable.
            stmt.bindString(19, teaching_grade_listConverter.convertToDatabaseValue(teaching_grade_list));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but for a raw Android statement; any column
     * added or reordered must be changed in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusUser entity) {
        // Clears bindings here too, for the same reuse reason as the other overload.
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
 
        String user_type_code = entity.getUser_type_code();
        if (user_type_code != null) {
            stmt.bindString(5, user_type_code);
        }
 
        String user_source = entity.getUser_source();
        if (user_source != null) {
            stmt.bindString(6, user_source);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(7, sex);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(9, tel);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(11, qq);
        }
 
        String wechat = entity.getWechat();
        if (wechat != null) {
            stmt.bindString(12, wechat);
        }
 
        String sina = entity.getSina();
        if (sina != null) {
            stmt.bindString(13, sina);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(14, avatar);
        }
 
        GeniusUser.School school = entity.getSchool();
        if (school != null) {
            stmt.bindString(15, schoolConverter.convertToDatabaseValue(school));
        }
 
        GeniusUser.Grade grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(16, gradeConverter.convertToDatabaseValue(grade));
        }
 
        GeniusUser.Clazz clazz = entity.getClazz();
        if (clazz != null) {
            stmt.bindString(17, clazzConverter.convertToDatabaseValue(clazz));
        }
 
        ArrayList<GeniusUser.Clazz.Teacher.TeachingSubject> teaching_subject_list = entity.getTeaching_subject_list();
        if (teaching_subject_list != null) {
            stmt.bindString(18, teaching_subject_listConverter.convertToDatabaseValue(teaching_subject_list));
        }
 
        ArrayList<GeniusUser.TeachingGrade> teaching_grade_list = entity.getTeaching_grade_list();
        if (teaching_grade_list != null) {
            stmt.bindString(19, teaching_grade_listConverter.convertToDatabaseValue(teaching_grade_list));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the user_id column at the given offset, so a query can load keys without
        // building whole entities.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GeniusUser readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column positions 0 to 18, each read at offset plus its
        // position: with offset 5, teaching_grade_list at position 18 is read from cursor column
        // 23.
        GeniusUser entity = new GeniusUser( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // login_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_type_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // tel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qq
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // wechat
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sina
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // avatar
            cursor.isNull(offset + 14) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 14)), // school
            cursor.isNull(offset + 15) ? null : gradeConverter.convertToEntityProperty(cursor.getString(offset + 15)), // grade
            cursor.isNull(offset + 16) ? null : clazzConverter.convertToEntityProperty(cursor.getString(offset + 16)), // clazz
            cursor.isNull(offset + 17) ? null : teaching_subject_listConverter.convertToEntityProperty(cursor.getString(offset + 17)), // teaching_subject_list
            cursor.isNull(offset + 18) ? null : teaching_grade_listConverter.convertToEntityProperty(cursor.getString(offset + 18)) // teaching_grade_list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GeniusUser entity, int offset) {
        // Updates an existing object in place with the same column reads as the constructor path,
        // and overwrites every field, including with null.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLogin_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_type_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_source(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTel(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setQq(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWechat(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSina(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatar(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // For the converted columns, the converter runs only when the column is not NULL; a NULL
        // column sets the field to null directly.
        entity.setSchool(cursor.isNull(offset + 14) ? null : schoolConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setGrade(cursor.isNull(offset + 15) ? null : gradeConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setClazz(cursor.isNull(offset + 16) ? null : clazzConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setTeaching_subject_list(cursor.isNull(offset + 17) ? null : teaching_subject_listConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // Position 18 is the final column, so a cursor used here needs at least offset plus 19
        // columns.
        entity.setTeaching_grade_list(cursor.isNull(offset + 18) ? null : teaching_grade_listConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(GeniusUser entity, long rowId) {
        // The rowId from the insert is ignored; the key is the user_id string already on the
        // entity.
        return entity.getUser_id();
    }
    
    @Override
    public String getKey(GeniusUser entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GeniusUser entity) {
        // Dereferences entity without a check, so unlike getKey a null argument throws
        // NullPointerException.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this entity; the base class reads it, so changing it changes how the
        // library handles GeniusUser instances.
        return true;
    }
    
}
