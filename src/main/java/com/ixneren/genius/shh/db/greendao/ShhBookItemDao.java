/*
 * Stores ShhBookItem objects as rows of SHH_BOOK_ITEM, keyed by a text uuid that the entity
 * supplies. Of its nineteen columns, fourteen are nullable text, four hold primitives (int or
 * long) declared NOT NULL, and one holds a list of ShhBookItem.UsedGradeSemester turned into text
 * by a converter. bindValues writes each field at position ordinal plus one, and the readEntity
 * methods read each field at cursor offset plus ordinal, so Properties, createTable, both
 * bindValues overloads and both readEntity methods share one column order that must change
 * together. For example, used_grade_semesters is ordinal 18, bound at position 19 and read at
 * offset + 18, which makes it the last column.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.converter.UsedGradeSemestersConverter;
import com.ixneren.genius.shh.db.entity.ShhBookItem;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHH_BOOK_ITEM".
*/
public class ShhBookItemDao extends AbstractDao<ShhBookItem, String> {

    /**
     * The table name used by greenDAO query code; it has to match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "SHH_BOOK_ITEM";

    /**
     * Properties of entity ShhBookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * This is the only primary-key property. Ordinals run from 0 to 18 with no gaps, and each
         * one is both the readEntity cursor offset and the bind position minus one.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property File_md5 = new Property(1, String.class, "file_md5", false, "FILE_MD5");
        public final static Property File_path = new Property(2, String.class, "file_path", false, "FILE_PATH");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Cover_path = new Property(4, String.class, "cover_path", false, "COVER_PATH");
        /**
         * An int property maps to an INTEGER NOT NULL column. It is always bound and read without
         * a null check, so a row can never leave it empty.
         */
        public final static Property Is_current_term = new Property(5, int.class, "is_current_term", false, "IS_CURRENT_TERM");
        public final static Property Use_year = new Property(6, String.class, "use_year", false, "USE_YEAR");
        public final static Property Text_start_page = new Property(7, int.class, "text_start_page", false, "TEXT_START_PAGE");
        public final static Property Short_title = new Property(8, String.class, "short_title", false, "SHORT_TITLE");
        public final static Property Textbook_material_type = new Property(9, String.class, "textbook_material_type", false, "TEXTBOOK_MATERIAL_TYPE");
        public final static Property Key = new Property(10, String.class, "key", false, "KEY");
        /**
         * The long type is kept all the way through: it is bound with bindLong and read with
         * getLong, so values beyond the int range survive a round trip.
         */
        public final static Property Cloud_note_count = new Property(11, long.class, "cloud_note_count", false, "CLOUD_NOTE_COUNT");
        public final static Property Subject = new Property(12, String.class, "subject", false, "SUBJECT");
        /**
         * ORDER is an SQL keyword. It works as a column name only because createTable and
         * greenDAO's generated SQL quote every identifier.
         */
        public final static Property Order = new Property(13, int.class, "order", false, "ORDER");
        public final static Property Subject_str = new Property(14, String.class, "subject_str", false, "SUBJECT_STR");
        public final static Property RawPdfPath = new Property(15, String.class, "rawPdfPath", false, "RAW_PDF_PATH");
        public final static Property Update_time = new Property(16, String.class, "update_time", false, "UPDATE_TIME");
        public final static Property Status = new Property(17, String.class, "status", false, "STATUS");
        /**
         * Declared as String because the column stores the converter's text form of the entity's
         * list of UsedGradeSemester objects.
         */
        public final static Property Used_grade_semesters = new Property(18, String.class, "used_grade_semesters", false, "USED_GRADE_SEMESTERS");
    }

    /**
     * Converter for {@link ShhBookItem#used_grade_semesters}.
    */
    private final UsedGradeSemestersConverter used_grade_semestersConverter = new UsedGradeSemestersConverter();

    public ShhBookItemDao(DaoConfig config) {
        super(config);
    }
    
    public ShhBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table a second time does nothing instead of raising
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets the keyword-named ORDER and KEY columns be
        // created. The four primitive-backed columns are NOT NULL to match the unconditional binds
        // and the reads that skip the null check.
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_BOOK_ITEM\" (" +
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"FILE_MD5\" TEXT," + // 1: file_md5
                "\"FILE_PATH\" TEXT," + // 2: file_path
                "\"TITLE\" TEXT," + // 3: title
                "\"COVER_PATH\" TEXT," + // 4: cover_path
                "\"IS_CURRENT_TERM\" INTEGER NOT NULL ," + // 5: is_current_term
                "\"USE_YEAR\" TEXT," + // 6: use_year
                "\"TEXT_START_PAGE\" INTEGER NOT NULL ," + // 7: text_start_page
                "\"SHORT_TITLE\" TEXT," + // 8: short_title
                "\"TEXTBOOK_MATERIAL_TYPE\" TEXT," + // 9: textbook_material_type
                "\"KEY\" TEXT," + // 10: key
                "\"CLOUD_NOTE_COUNT\" INTEGER NOT NULL ," + // 11: cloud_note_count
                "\"SUBJECT\" TEXT," + // 12: subject
                "\"ORDER\" INTEGER NOT NULL ," + // 13: order
                "\"SUBJECT_STR\" TEXT," + // 14: subject_str
                "\"RAW_PDF_PATH\" TEXT," + // 15: rawPdfPath
                "\"UPDATE_TIME\" TEXT," + // 16: update_time
                "\"STATUS\" TEXT," + // 17: status
                "\"USED_GRADE_SEMESTERS\" TEXT);"); // 18: used_grade_semesters
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_BOOK_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhBookItem entity) {
        // greenDAO reuses prepared statements across entities, so clearing first makes every null
        // text field below leave its slot as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        // Each object field gets bound only when non-null; the bind index is the property ordinal
        // plus one, here 0 becomes 1.
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(2, file_md5);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(3, file_path);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String cover_path = entity.getCover_path();
        if (cover_path != null) {
            stmt.bindString(5, cover_path);
        }
        // A primitive has no null case, so it is bound every time. Ordinal 5 becomes position 6; a
        // default of 0 is stored as 0, not as NULL.
        stmt.bindLong(6, entity.getIs_current_term());
 
        String use_year = entity.getUse_year();
        if (use_year != null) {
            stmt.bindString(7, use_year);
        }
        stmt.bindLong(8, entity.getText_start_page());
 
        String short_title = entity.getShort_title();
        if (short_title != null) {
            stmt.bindString(9, short_title);
        }
 
        String textbook_material_type = entity.getTextbook_material_type();
        if (textbook_material_type != null) {
            stmt.bindString(10, textbook_material_type);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(11, key);
        }
        // The long count is bound at position 12 (ordinal 11) with no narrowing.
        stmt.bindLong(12, entity.getCloud_note_count());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(13, subject);
        }
        // The order value is bound at position 14 (ordinal 13); it fills the quoted ORDER column.
        stmt.bindLong(14, entity.getOrder());
 
        String subject_str = entity.getSubject_str();
        if (subject_str != null) {
            stmt.bindString(15, subject_str);
        }
 
        String rawPdfPath = entity.getRawPdfPath();
        if (rawPdfPath != null) {
            stmt.bindString(16, rawPdfPath);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        // Only a null list leaves the column NULL. An empty list is still passed to the converter
        // and stored as whatever text it returns.
        List<ShhBookItem.UsedGradeSemester> used_grade_semesters = entity.getUsed_grade_semesters();
        if (used_grade_semesters != null) {
            stmt.bindString(19, used_grade_semestersConverter.convertToDatabaseValue(used_grade_semesters));
        }
    }

    /**
     * This overload binds the same values at the same positions for the Android SQLiteStatement
     * type, so any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhBookItem entity) {
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String file_md5 = entity.getFile_md5();
        if (file_md5 != null) {
            stmt.bindString(2, file_md5);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(3, file_path);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String cover_path = entity.getCover_path();
        if (cover_path != null) {
            stmt.bindString(5, cover_path);
        }
        stmt.bindLong(6, entity.getIs_current_term());
 
        String use_year = entity.getUse_year();
        if (use_year != null) {
            stmt.bindString(7, use_year);
        }
        stmt.bindLong(8, entity.getText_start_page());
 
        String short_title = entity.getShort_title();
        if (short_title != null) {
            stmt.bindString(9, short_title);
        }
 
        String textbook_material_type = entity.getTextbook_material_type();
        if (textbook_material_type != null) {
            stmt.bindString(10, textbook_material_type);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(11, key);
        }
        stmt.bindLong(12, entity.getCloud_note_count());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(13, subject);
        }
        stmt.bindLong(14, entity.getOrder());
 
        String subject_str = entity.getSubject_str();
        if (subject_str != null) {
            stmt.bindString(15, subject_str);
        }
 
        String rawPdfPath = entity.getRawPdfPath();
        if (rawPdfPath != null) {
            stmt.bindString(16, rawPdfPath);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(17, update_time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        List<ShhBookItem.UsedGradeSemester> used_grade_semesters = entity.getUsed_grade_semesters();
        if (used_grade_semesters != null) {
            stmt.bindString(19, used_grade_semestersConverter.convertToDatabaseValue(used_grade_semesters));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this table's part of the row, read at offset so it still works
        // when the columns begin later in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShhBookItem readEntity(Cursor cursor, int offset) {
        // The arguments follow ordinal order 0 to 18. Text and list columns check isNull first, so
        // NULL becomes null; the primitive columns read directly, since NOT NULL guarantees a
        // value. The converter is called only for a non-NULL last column.
        ShhBookItem entity = new ShhBookItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // file_md5
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // file_path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_path
            cursor.getInt(offset + 5), // is_current_term
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // use_year
            cursor.getInt(offset + 7), // text_start_page
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // short_title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // textbook_material_type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // key
            cursor.getLong(offset + 11), // cloud_note_count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // subject
            cursor.getInt(offset + 13), // order
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // subject_str
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rawPdfPath
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // update_time
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.isNull(offset + 18) ? null : used_grade_semestersConverter.convertToEntityProperty(cursor.getString(offset + 18)) // used_grade_semesters
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShhBookItem entity, int offset) {
        // This fills an existing object in place, field by field, with the same null handling as
        // the constructor path.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFile_md5(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFile_path(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_path(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // This calls the setter directly with getInt, with no null check, matching the NOT NULL
        // column.
        entity.setIs_current_term(cursor.getInt(offset + 5));
        entity.setUse_year(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setText_start_page(cursor.getInt(offset + 7));
        entity.setShort_title(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTextbook_material_type(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getLong is used here to match the bindLong write and keep the full 64-bit count.
        entity.setCloud_note_count(cursor.getLong(offset + 11));
        entity.setSubject(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrder(cursor.getInt(offset + 13));
        entity.setSubject_str(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRawPdfPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpdate_time(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // A NULL column sets the list field to null; otherwise the converter rebuilds the list
        // from the stored text.
        entity.setUsed_grade_semesters(cursor.isNull(offset + 18) ? null : used_grade_semestersConverter.convertToEntityProperty(cursor.getString(offset + 18)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShhBookItem entity, long rowId) {
        // The SQLite rowId is ignored because the key is the text uuid the entity already holds,
        // not an autoincrement id.
        return entity.getUuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShhBookItem entity) {
        // A null entity gives a null key here instead of failing.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShhBookItem entity) {
        // Unlike getKey, this calls getUuid directly, so the entity passed in must be non-null.
        return entity.getUuid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh objects it already has through readEntity(cursor,
        // entity, offset) instead of building new ones.
        return true;
    }
    
}
