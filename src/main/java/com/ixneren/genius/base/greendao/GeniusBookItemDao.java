/*
 * Maps GeniusBookItem objects to rows of the GENIUS_BOOK_ITEM table and back, on top of greenDAO's
 * AbstractDao keyed by the string book id. Several places follow one shared column order: the
 * Properties ordinals, the column list in createTable, the 1-based parameter indexes in both
 * bindValues overloads, and the cursor offsets in both readEntity overloads. Adding, removing or
 * moving a field therefore means changing every one of them together. Three structured fields are
 * stored as single TEXT columns through converter objects held by this DAO. Those converters turn
 * the values into strings when writing and back into objects when reading.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.base.db.converter.ContentsBeanListConverter;
import com.ixneren.genius.base.db.converter.ExtraListConverter;
import com.ixneren.genius.base.db.converter.ResourcesBeanListConverter;
import com.ixneren.genius.base.entity.GeniusBookItem;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_BOOK_ITEM".
*/
public class GeniusBookItemDao extends AbstractDao<GeniusBookItem, String> {

    /**
     * Table name as used in the SQL below; the quoted name in createTable and dropTable must stay
     * equal to it.
     */
    public static final String TABLENAME = "GENIUS_BOOK_ITEM";

    /**
     * Properties of entity GeniusBookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
*/
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (fourth argument true). An
         * ordinal is the cursor column relative to the offset and one less than the statement
         * parameter index, so BOOK_ID binds at parameter 1.
         */
        public final static Property Book_id = new Property(0, String.class, "book_id", true, "BOOK_ID");
        public final static Property Book_full_name = new Property(1, String.class, "book_full_name", false, "BOOK_FULL_NAME");
        public final static Property Book_short_name = new Property(2, String.class, "book_short_name", false, "BOOK_SHORT_NAME");
        /**
         * Primitive boolean property, stored as INTEGER 1 or 0 and read back as true for any
         * non-zero value.
         */
        public final static Property Current = new Property(3, boolean.class, "current", false, "CURRENT");
        /**
         * Primitive int, so its column is NOT NULL and the read side never maps it to null.
         */
        public final static Property Body_start_page = new Property(4, int.class, "body_start_page", false, "BODY_START_PAGE");
        public final static Property Author = new Property(5, String.class, "author", false, "AUTHOR");
        public final static Property Subject = new Property(6, String.class, "subject", false, "SUBJECT");
        public final static Property Apply_grade = new Property(7, String.class, "apply_grade", false, "APPLY_GRADE");
        public final static Property Grade = new Property(8, String.class, "grade", false, "GRADE");
        public final static Property School_term = new Property(9, String.class, "school_term", false, "SCHOOL_TERM");
        public final static Property School_year = new Property(10, String.class, "school_year", false, "SCHOOL_YEAR");
        public final static Property School_year_term = new Property(11, String.class, "school_year_term", false, "SCHOOL_YEAR_TERM");
        public final static Property Year = new Property(12, String.class, "year", false, "YEAR");
        public final static Property Cover_download_url = new Property(13, String.class, "cover_download_url", false, "COVER_DOWNLOAD_URL");
        public final static Property Book_download_url = new Property(14, String.class, "book_download_url", false, "BOOK_DOWNLOAD_URL");
        public final static Property Md5 = new Property(15, String.class, "md5", false, "MD5");
        public final static Property Is_used = new Property(16, String.class, "is_used", false, "IS_USED");
        public final static Property File_name = new Property(17, String.class, "file_name", false, "FILE_NAME");
        public final static Property Update_time = new Property(18, String.class, "update_time", false, "UPDATE_TIME");
        /**
         * Extras, Resources and Contents are declared as String because their columns hold the
         * converter's text form, not the entity's list or bean type.
         */
        public final static Property Extras = new Property(19, String.class, "extras", false, "EXTRAS");
        public final static Property DecodedPath = new Property(20, String.class, "decodedPath", false, "DECODED_PATH");
        public final static Property Resources = new Property(21, String.class, "resources", false, "RESOURCES");
        public final static Property Textbook_type = new Property(22, String.class, "textbook_type", false, "TEXTBOOK_TYPE");
        public final static Property Contents = new Property(23, String.class, "contents", false, "CONTENTS");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads; each handles exactly one of the three structured columns.
     */
    private final ExtraListConverter extrasConverter = new ExtraListConverter();
    private final ResourcesBeanListConverter resourcesConverter = new ResourcesBeanListConverter();
    private final ContentsBeanListConverter contentsConverter = new ContentsBeanListConverter();

    /**
     * Used without a session; the two-argument form below also hands the owning DaoSession to the
     * base class.
     */
    public GeniusBookItemDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusBookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CURRENT and BODY_START_PAGE are NOT NULL because readEntity reads them without a null
        // check. Every object field is nullable TEXT, including the three converted columns.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_BOOK_ITEM\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: book_id
                "\"BOOK_FULL_NAME\" TEXT," + // 1: book_full_name
                "\"BOOK_SHORT_NAME\" TEXT," + // 2: book_short_name
                "\"CURRENT\" INTEGER NOT NULL ," + // 3: current
                "\"BODY_START_PAGE\" INTEGER NOT NULL ," + // 4: body_start_page
                "\"AUTHOR\" TEXT," + // 5: author
                "\"SUBJECT\" TEXT," + // 6: subject
                "\"APPLY_GRADE\" TEXT," + // 7: apply_grade
                "\"GRADE\" TEXT," + // 8: grade
                "\"SCHOOL_TERM\" TEXT," + // 9: school_term
                "\"SCHOOL_YEAR\" TEXT," + // 10: school_year
                "\"SCHOOL_YEAR_TERM\" TEXT," + // 11: school_year_term
                "\"YEAR\" TEXT," + // 12: year
                "\"COVER_DOWNLOAD_URL\" TEXT," + // 13: cover_download_url
                "\"BOOK_DOWNLOAD_URL\" TEXT," + // 14: book_download_url
                "\"MD5\" TEXT," + // 15: md5
                "\"IS_USED\" TEXT," + // 16: is_used
                "\"FILE_NAME\" TEXT," + // 17: file_name
                "\"UPDATE_TIME\" TEXT," + // 18: update_time
                "\"EXTRAS\" TEXT," + // 19: extras
                "\"DECODED_PATH\" TEXT," + // 20: decodedPath
                "\"RESOURCES\" TEXT," + // 21: resources
                "\"TEXTBOOK_TYPE\" TEXT," + // 22: textbook_type
                "\"CONTENTS\" TEXT);"); // 23: contents
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_BOOK_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement for the greenDAO Database wrapper. Parameter n receives
     * the property with ordinal n-1, e.g. BOOK_ID at 1 and CONTENTS at 24.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusBookItem entity) {
        // The same statement can be bound for entity after entity. Clearing first makes each field
        // skipped below as null go in as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        // A null id is left unbound and so reaches the NOT NULL primary key column as NULL, which
        // the database rejects.
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String book_full_name = entity.getBook_full_name();
        if (book_full_name != null) {
            stmt.bindString(2, book_full_name);
        }
 
        String book_short_name = entity.getBook_short_name();
        if (book_short_name != null) {
            stmt.bindString(3, book_short_name);
        }
        // The boolean is written as 1 or 0 so the NOT NULL INTEGER column always gets a value;
        // current=true binds 1L.
        stmt.bindLong(4, entity.getCurrent() ? 1L: 0L);
        // The int widens to long for bindLong without any loss.
        stmt.bindLong(5, entity.getBody_start_page());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String apply_grade = entity.getApply_grade();
        if (apply_grade != null) {
            stmt.bindString(8, apply_grade);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String school_term = entity.getSchool_term();
        if (school_term != null) {
            stmt.bindString(10, school_term);
        }
 
        String school_year = entity.getSchool_year();
        if (school_year != null) {
            stmt.bindString(11, school_year);
        }
 
        String school_year_term = entity.getSchool_year_term();
        if (school_year_term != null) {
            stmt.bindString(12, school_year_term);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(13, year);
        }
 
        String cover_download_url = entity.getCover_download_url();
        if (cover_download_url != null) {
            stmt.bindString(14, cover_download_url);
        }
 
        String book_download_url = entity.getBook_download_url();
        if (book_download_url != null) {
            stmt.bindString(15, book_download_url);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(16, md5);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(17, is_used);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(18, file_name);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(19, update_time);
        }
 
        ArrayList<GeniusBookItem.Extra> extras = entity.getExtras();
        if (extras != null) {
            // The converter collapses the whole list into one string. A null list is skipped and
            // stored as NULL, which readEntity maps back to null rather than to an empty list.
            stmt.bindString(20, extrasConverter.convertToDatabaseValue(extras));
        }
    
        String decodedPath = entity.getDecodedPath();
        if (decodedPath != null) {
            stmt.bindString(21, decodedPath);
        }
 
        GeniusBookItem.ResourcesBean resources = entity.getResources();
        if (resources != null) {
            // Resources is a single bean rather than a list, but it is stored the same way, as the
            // converter's string.
            stmt.bindString(22, resourcesConverter.convertToDatabaseValue(resources));
        }
 
        String textbook_type = entity.getTextbook_type();
        if (textbook_type != null) {
            stmt.bindString(23, textbook_type);
        }
 
        ArrayList<GeniusBookItem.ContentsBean> contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(24, contentsConverter.convertToDatabaseValue(contents));
        }
    }

    /**
     * Same mapping as the Database overload above, for a raw Android SQLiteStatement. The two must
     * stay identical or rows written through one path would read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusBookItem entity) {
        stmt.clearBindings();
 
        String book_id = entity.getBook_id();
        if (book_id != null) {
            stmt.bindString(1, book_id);
        }
 
        String book_full_name = entity.getBook_full_name();
        if (book_full_name != null) {
            stmt.bindString(2, book_full_name);
        }
 
        String book_short_name = entity.getBook_short_name();
        if (book_short_name != null) {
            stmt.bindString(3, book_short_name);
        }
        stmt.bindLong(4, entity.getCurrent() ? 1L: 0L);
        stmt.bindLong(5, entity.getBody_start_page());
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(7, subject);
        }
 
        String apply_grade = entity.getApply_grade();
        if (apply_grade != null) {
            stmt.bindString(8, apply_grade);
        }
 
        String grade = entity.getGrade();
        if (grade != null) {
            stmt.bindString(9, grade);
        }
 
        String school_term = entity.getSchool_term();
        if (school_term != null) {
            stmt.bindString(10, school_term);
        }
 
        String school_year = entity.getSchool_year();
        if (school_year != null) {
            stmt.bindString(11, school_year);
        }
 
        String school_year_term = entity.getSchool_year_term();
        if (school_year_term != null) {
            stmt.bindString(12, school_year_term);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(13, year);
        }
 
        String cover_download_url = entity.getCover_download_url();
        if (cover_download_url != null) {
            stmt.bindString(14, cover_download_url);
        }
 
        String book_download_url = entity.getBook_download_url();
        if (book_download_url != null) {
            stmt.bindString(15, book_download_url);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(16, md5);
        }
 
        String is_used = entity.getIs_used();
        if (is_used != null) {
            stmt.bindString(17, is_used);
        }
 
        String file_name = entity.getFile_name();
        if (file_name != null) {
            stmt.bindString(18, file_name);
        }
 
        String update_time = entity.getUpdate_time();
        if (update_time != null) {
            stmt.bindString(19, update_time);
        }
 
        ArrayList<GeniusBookItem.Extra> extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(20, extrasConverter.convertToDatabaseValue(extras));
        }
    
        String decodedPath = entity.getDecodedPath();
        if (decodedPath != null) {
            stmt.bindString(21, decodedPath);
        }
 
        GeniusBookItem.ResourcesBean resources = entity.getResources();
        if (resources != null) {
            stmt.bindString(22, resourcesConverter.convertToDatabaseValue(resources));
        }
 
        String textbook_type = entity.getTextbook_type();
        if (textbook_type != null) {
            stmt.bindString(23, textbook_type);
        }
 
        ArrayList<GeniusBookItem.ContentsBean> contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(24, contentsConverter.convertToDatabaseValue(contents));
        }
    }

    /**
     * Reads only the key column. offset is where this entity's columns begin in the cursor, so
     * with offset 0 the id comes from column 0.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public GeniusBookItem readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in column order, so the constructor's parameter order
        // must match the Properties ordinals. With offset 5, for example, book_id comes from
        // cursor column 5 and contents from column 28.
        GeniusBookItem entity = new GeniusBookItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // book_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // book_full_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // book_short_name
            cursor.getShort(offset + 3) != 0, // current
            cursor.getInt(offset + 4), // body_start_page
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // author
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // subject
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // apply_grade
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grade
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // school_term
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // school_year
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // school_year_term
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // year
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // cover_download_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // book_download_url
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // md5
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // is_used
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // file_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // update_time
            cursor.isNull(offset + 19) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 19)), // extras
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // decodedPath
            cursor.isNull(offset + 21) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 21)), // resources
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // textbook_type
            cursor.isNull(offset + 23) ? null : contentsConverter.convertToEntityProperty(cursor.getString(offset + 23)) // contents
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of building a new one,
     * using the same offsets as the constructor-based overload.
     */
    @Override
    public void readEntity(Cursor cursor, GeniusBookItem entity, int offset) {
        entity.setBook_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBook_full_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBook_short_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Any non-zero value means true, matching the 1 or 0 written by bindValues; a stored 0
        // gives false.
        entity.setCurrent(cursor.getShort(offset + 3) != 0);
        entity.setBody_start_page(cursor.getInt(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubject(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setApply_grade(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrade(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSchool_term(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSchool_year(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSchool_year_term(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setYear(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCover_download_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBook_download_url(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMd5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIs_used(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFile_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUpdate_time(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A NULL column gives a null list without calling the converter; any other text is handed
        // to the converter to rebuild the list.
        entity.setExtras(cursor.isNull(offset + 19) ? null : extrasConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setDecodedPath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setResources(cursor.isNull(offset + 21) ? null : resourcesConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setTextbook_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setContents(cursor.isNull(offset + 23) ? null : contentsConverter.convertToEntityProperty(cursor.getString(offset + 23)));
     }
    
    /**
     * The key is the entity's own book id, so the SQLite rowId from the insert is ignored and the
     * entity is returned unchanged in key.
     */
    @Override
    protected final String updateKeyAfterInsert(GeniusBookItem entity, long rowId) {
        return entity.getBook_id();
    }
    
    /**
     * Returns null for a null entity rather than failing.
     */
    @Override
    public String getKey(GeniusBookItem entity) {
        if(entity != null) {
            return entity.getBook_id();
        } else {
            return null;
        }
    }

    /**
     * True only when book_id is set; an entity without an id has no key for lookups, updates or
     * deletes.
     */
    @Override
    public boolean hasKey(GeniusBookItem entity) {
        return entity.getBook_id() != null;
    }

    /**
     * Returning true lets the base class carry out updates for this entity type, which the string
     * primary key makes possible.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
