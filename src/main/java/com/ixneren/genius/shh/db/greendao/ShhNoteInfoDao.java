/*
 * Maps ShhNoteInfo objects to rows of the SQLite table SHH_NOTE_INFO through the greenDAO
 * AbstractDao base class, keyed by the Long annotationId held in the "_id" column. The Properties
 * ordinals, the column order in createTable, the bind positions in both bindValues overloads and
 * the cursor offsets in readKey and both readEntity overloads all describe the same 42 columns in
 * one order, so a column must be added or moved in every one of them together. On write, getters
 * become statement parameters, with lists, points and rectangles turned into TEXT by per-column
 * converters. On read, the same converters rebuild them, and updateKeyAfterInsert copies a new row
 * id back into the entity.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.genius.shh.db.converter.GeniusFreeBrushListConverter;
import com.ixneren.genius.shh.db.converter.PointFConverter;
import com.ixneren.genius.shh.db.converter.RectFConverter;
import com.ixneren.genius.shh.db.converter.RectFListConverter;
import com.ixneren.genius.shh.db.converter.StringListConverter;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHH_NOTE_INFO".
*/
public class ShhNoteInfoDao extends AbstractDao<ShhNoteInfo, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable, which spell it out
     * rather than reading this constant.
     */
    public static final String TABLENAME = "SHH_NOTE_INFO";

    /**
     * Properties of entity ShhNoteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is also its cursor offset in
         * readEntity and one less than its bind position in bindValues; bookId, for example, is
         * ordinal 0, bind position 1 and cursor offset+0.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        /**
         * The only property with the primary-key flag set, and it sits at ordinal 1 rather than 0,
         * so the key is bound at position 2 and read at cursor offset+1 by readKey.
         */
        public final static Property AnnotationId = new Property(1, Long.class, "annotationId", true, "_id");
        public final static Property ServerNoteId = new Property(2, Long.class, "serverNoteId", false, "SERVER_NOTE_ID");
        /**
         * Primitive properties like this one map to NOT NULL columns and are bound on every write,
         * while object-typed ones such as bookId may be left NULL.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Postil = new Property(4, String.class, "postil", false, "POSTIL");
        public final static Property ResPath = new Property(5, String.class, "resPath", false, "RES_PATH");
        public final static Property PageIndex = new Property(6, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property LineWidth = new Property(8, int.class, "lineWidth", false, "LINE_WIDTH");
        public final static Property LineColor = new Property(9, int.class, "lineColor", false, "LINE_COLOR");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        /**
         * Declared as String because the column holds the text form of a List of strings produced
         * by labelIdsConverter; the same holds for the other list, point and rectangle properties
         * typed as String here.
         */
        public final static Property LabelIds = new Property(11, String.class, "labelIds", false, "LABEL_IDS");
        public final static Property LabelNames = new Property(12, String.class, "labelNames", false, "LABEL_NAMES");
        public final static Property LineType = new Property(13, int.class, "lineType", false, "LINE_TYPE");
        public final static Property SelectAreas = new Property(14, String.class, "selectAreas", false, "SELECT_AREAS");
        public final static Property DisplayAreas = new Property(15, String.class, "displayAreas", false, "DISPLAY_AREAS");
        public final static Property GeniusFreeBrushInfos = new Property(16, String.class, "geniusFreeBrushInfos", false, "GENIUS_FREE_BRUSH_INFOS");
        public final static Property HtmlUrl = new Property(17, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        /**
         * Query code must use these field names as written, underscores included, since they
         * mirror the entity's getter and setter names.
         */
        public final static Property File_type = new Property(19, String.class, "file_type", false, "FILE_TYPE");
        public final static Property Date = new Property(20, long.class, "date", false, "DATE");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as true for any nonzero value.
         */
        public final static Property IsCloudNote = new Property(21, boolean.class, "isCloudNote", false, "IS_CLOUD_NOTE");
        public final static Property IsShare = new Property(22, boolean.class, "isShare", false, "IS_SHARE");
        public final static Property ExpireTime = new Property(23, long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property ClassIds = new Property(24, String.class, "classIds", false, "CLASS_IDS");
        public final static Property ClassNames = new Property(25, String.class, "classNames", false, "CLASS_NAMES");
        public final static Property Teacher_code = new Property(26, String.class, "teacher_code", false, "TEACHER_CODE");
        public final static Property Folder_id = new Property(27, String.class, "folder_id", false, "FOLDER_ID");
        public final static Property FolderName = new Property(28, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property IsFolder = new Property(29, boolean.class, "isFolder", false, "IS_FOLDER");
        public final static Property Catalog_id = new Property(30, int.class, "catalog_id", false, "CATALOG_ID");
        public final static Property Point = new Property(31, String.class, "point", false, "POINT");
        public final static Property TotalMember = new Property(32, int.class, "totalMember", false, "TOTAL_MEMBER");
        public final static Property CurrentMember = new Property(33, int.class, "currentMember", false, "CURRENT_MEMBER");
        public final static Property ResourcePath = new Property(34, String.class, "resourcePath", false, "RESOURCE_PATH");
        /**
         * Within Properties this field's name hides android.graphics.RectF, so code inside this
         * nested class that needs the graphics type must write its full name; the outer class's
         * RectF uses are unaffected.
         */
        public final static Property RectF = new Property(35, String.class, "rectF", false, "RECT_F");
        public final static Property Extra1 = new Property(36, String.class, "extra1", false, "EXTRA1");
        /**
         * The four frame values are long, so their NOT NULL INTEGER columns take the full 64-bit
         * range without narrowing.
         */
        public final static Property Framex = new Property(37, long.class, "framex", false, "FRAMEX");
        public final static Property Framey = new Property(38, long.class, "framey", false, "FRAMEY");
        public final static Property Framew = new Property(39, long.class, "framew", false, "FRAMEW");
        public final static Property Frameh = new Property(40, long.class, "frameh", false, "FRAMEH");
        public final static Property Guid = new Property(41, String.class, "guid", false, "GUID");
    }

    /**
     * Each converted column has its own converter instance even when two share a type, as labelIds
     * and labelNames do; bindValues and both readEntity overloads must use the same instance for a
     * column so that text written can be parsed back.
     */
    private final StringListConverter labelIdsConverter = new StringListConverter();
    private final StringListConverter labelNamesConverter = new StringListConverter();
    private final RectFListConverter selectAreasConverter = new RectFListConverter();
    private final RectFListConverter displayAreasConverter = new RectFListConverter();
    /**
     * Used with a raw List in bindValues, so the element type is whatever this converter accepts
     * and returns.
     */
    private final GeniusFreeBrushListConverter geniusFreeBrushInfosConverter = new GeniusFreeBrushListConverter();
    private final StringListConverter classIdsConverter = new StringListConverter();
    private final StringListConverter classNamesConverter = new StringListConverter();
    private final PointFConverter pointConverter = new PointFConverter();
    private final RectFConverter rectFConverter = new RectFConverter();

    /**
     * Creates the DAO without a session; the base class receives only the table configuration.
     */
    public ShhNoteInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-bound variant, letting the base class reach the owning DaoSession.
     */
    public ShhNoteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeated
        // calls do nothing once the table exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the cursor positions that readEntity reads, and NOT NULL appears
        // only on columns backed by primitive entity fields. Because "_id" is INTEGER PRIMARY KEY
        // AUTOINCREMENT, inserting NULL there makes SQLite assign a new row id larger than any
        // used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_NOTE_INFO\" (" +
                "\"BOOK_ID\" TEXT," + // 0: bookId
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: annotationId
                "\"SERVER_NOTE_ID\" INTEGER," + // 2: serverNoteId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"POSTIL\" TEXT," + // 4: postil
                "\"RES_PATH\" TEXT," + // 5: resPath
                "\"PAGE_INDEX\" INTEGER NOT NULL ," + // 6: pageIndex
                "\"CONTENT\" TEXT," + // 7: content
                "\"LINE_WIDTH\" INTEGER NOT NULL ," + // 8: lineWidth
                "\"LINE_COLOR\" INTEGER NOT NULL ," + // 9: lineColor
                "\"COVER_PATH\" TEXT," + // 10: coverPath
                "\"LABEL_IDS\" TEXT," + // 11: labelIds
                "\"LABEL_NAMES\" TEXT," + // 12: labelNames
                "\"LINE_TYPE\" INTEGER NOT NULL ," + // 13: lineType
                "\"SELECT_AREAS\" TEXT," + // 14: selectAreas
                "\"DISPLAY_AREAS\" TEXT," + // 15: displayAreas
                "\"GENIUS_FREE_BRUSH_INFOS\" TEXT," + // 16: geniusFreeBrushInfos
                "\"HTML_URL\" TEXT," + // 17: htmlUrl
                "\"TITLE\" TEXT," + // 18: title
                "\"FILE_TYPE\" TEXT," + // 19: file_type
                "\"DATE\" INTEGER NOT NULL ," + // 20: date
                "\"IS_CLOUD_NOTE\" INTEGER NOT NULL ," + // 21: isCloudNote
                "\"IS_SHARE\" INTEGER NOT NULL ," + // 22: isShare
                "\"EXPIRE_TIME\" INTEGER NOT NULL ," + // 23: expireTime
                "\"CLASS_IDS\" TEXT," + // 24: classIds
                "\"CLASS_NAMES\" TEXT," + // 25: classNames
                "\"TEACHER_CODE\" TEXT," + // 26: teacher_code
                "\"FOLDER_ID\" TEXT," + // 27: folder_id
                "\"FOLDER_NAME\" TEXT," + // 28: folderName
                "\"IS_FOLDER\" INTEGER NOT NULL ," + // 29: isFolder
                "\"CATALOG_ID\" INTEGER NOT NULL ," + // 30: catalog_id
                "\"POINT\" TEXT," + // 31: point
                "\"TOTAL_MEMBER\" INTEGER NOT NULL ," + // 32: totalMember
                "\"CURRENT_MEMBER\" INTEGER NOT NULL ," + // 33: currentMember
                "\"RESOURCE_PATH\" TEXT," + // 34: resourcePath
                "\"RECT_F\" TEXT," + // 35: rectF
                "\"EXTRA1\" TEXT," + // 36: extra1
                "\"FRAMEX\" INTEGER NOT NULL ," + // 37: framex
                "\"FRAMEY\" INTEGER NOT NULL ," + // 38: framey
                "\"FRAMEW\" INTEGER NOT NULL ," + // 39: framew
                "\"FRAMEH\" INTEGER NOT NULL ," + // 40: frameh
                "\"GUID\" TEXT);"); // 41: guid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_NOTE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using position ordinal+1 for each
     * column; the SQLiteStatement overload below repeats the same steps and must be kept in step
     * with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhNoteInfo entity) {
        // Statements are reused across entities, so clearing first makes every skipped null field
        // bind as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        Long annotationId = entity.getAnnotationId();
        if (annotationId != null) {
            // When annotationId is null, position 2 stays NULL and SQLite picks the row id, which
            // updateKeyAfterInsert then writes back into the entity.
            stmt.bindLong(2, annotationId);
        }
 
        Long serverNoteId = entity.getServerNoteId();
        if (serverNoteId != null) {
            stmt.bindLong(3, serverNoteId);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL and the
        // getter cannot return null.
        stmt.bindLong(4, entity.getType());
 
        String postil = entity.getPostil();
        if (postil != null) {
            stmt.bindString(5, postil);
        }
 
        String resPath = entity.getResPath();
        if (resPath != null) {
            stmt.bindString(6, resPath);
        }
        stmt.bindLong(7, entity.getPageIndex());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getLineWidth());
        stmt.bindLong(10, entity.getLineColor());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
 
        List<String> labelIds = entity.getLabelIds();
        if (labelIds != null) {
            // Only a null list leaves the column NULL; an empty list still goes through the
            // converter, so it stays distinct from null as long as the converter's text for it is
            // not null.
            stmt.bindString(12, labelIdsConverter.convertToDatabaseValue(labelIds));
        }
 
        List<String> labelNames = entity.getLabelNames();
        if (labelNames != null) {
            stmt.bindString(13, labelNamesConverter.convertToDatabaseValue(labelNames));
        }
        stmt.bindLong(14, entity.getLineType());
 
        List<RectF> selectAreas = entity.getSelectAreas();
        if (selectAreas != null) {
            stmt.bindString(15, selectAreasConverter.convertToDatabaseValue(selectAreas));
        }
 
        List<RectF> displayAreas = entity.getDisplayAreas();
        if (displayAreas != null) {
            stmt.bindString(16, displayAreasConverter.convertToDatabaseValue(displayAreas));
        }
 
        // Raw List type, so no element type is checked here at compile time; the converter
        // receives whatever the entity holds.
        List geniusFreeBrushInfos = entity.getGeniusFreeBrushInfos();
        if (geniusFreeBrushInfos != null) {
            stmt.bindString(17, geniusFreeBrushInfosConverter.convertToDatabaseValue(geniusFreeBrushInfos));
        }
 
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(18, htmlUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(20, file_type);
        }
        stmt.bindLong(21, entity.getDate());
        // Booleans become 1L or 0L; readEntity turns any nonzero value back into true.
        stmt.bindLong(22, entity.getIsCloudNote() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsShare() ? 1L: 0L);
        stmt.bindLong(24, entity.getExpireTime());
 
        List<String> classIds = entity.getClassIds();
        if (classIds != null) {
            stmt.bindString(25, classIdsConverter.convertToDatabaseValue(classIds));
        }
 
        List<String> classNames = entity.getClassNames();
        if (classNames != null) {
            stmt.bindString(26, classNamesConverter.convertToDatabaseValue(classNames));
        }
 
        String teacher_code = entity.getTeacher_code();
        if (teacher_code != null) {
            stmt.bindString(27, teacher_code);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(28, folder_id);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(29, folderName);
        }
        stmt.bindLong(30, entity.getIsFolder() ? 1L: 0L);
        stmt.bindLong(31, entity.getCatalog_id());
 
        PointF point = entity.getPoint();
        if (point != null) {
            // A PointF is stored as one TEXT value built by pointConverter and parsed back by the
            // same instance in readEntity.
            stmt.bindString(32, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(33, entity.getTotalMember());
        stmt.bindLong(34, entity.getCurrentMember());
 
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(35, resourcePath);
        }
 
        RectF rectF = entity.getRectF();
        if (rectF != null) {
            stmt.bindString(36, rectFConverter.convertToDatabaseValue(rectF));
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(37, extra1);
        }
        // Frame values are bound as full long values, matching the long properties and the getLong
        // reads at offsets 37 to 40.
        stmt.bindLong(38, entity.getFramex());
        stmt.bindLong(39, entity.getFramey());
        stmt.bindLong(40, entity.getFramew());
        stmt.bindLong(41, entity.getFrameh());
 
        String guid = entity.getGuid();
        if (guid != null) {
            // Last bind position, 42, matching the 42nd column, GUID, at ordinal 41.
            stmt.bindString(42, guid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement
     * directly; any change to positions, null handling or converters must be repeated in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhNoteInfo entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // keep values for fields that are null in this entity.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        Long annotationId = entity.getAnnotationId();
        if (annotationId != null) {
            // Key column at position 2, left NULL for an entity that has no id yet.
            stmt.bindLong(2, annotationId);
        }
 
        Long serverNoteId = entity.getServerNoteId();
        if (serverNoteId != null) {
            stmt.bindLong(3, serverNoteId);
        }
        stmt.bindLong(4, entity.getType());
 
        String postil = entity.getPostil();
        if (postil != null) {
            stmt.bindString(5, postil);
        }
 
        String resPath = entity.getResPath();
        if (resPath != null) {
            stmt.bindString(6, resPath);
        }
        stmt.bindLong(7, entity.getPageIndex());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        stmt.bindLong(9, entity.getLineWidth());
        stmt.bindLong(10, entity.getLineColor());
 
        String coverPath = entity.getCoverPath();
        if (coverPath != null) {
            stmt.bindString(11, coverPath);
        }
 
        List<String> labelIds = entity.getLabelIds();
        if (labelIds != null) {
            stmt.bindString(12, labelIdsConverter.convertToDatabaseValue(labelIds));
        }
 
        List<String> labelNames = entity.getLabelNames();
        if (labelNames != null) {
            stmt.bindString(13, labelNamesConverter.convertToDatabaseValue(labelNames));
        }
        stmt.bindLong(14, entity.getLineType());
 
        List<RectF> selectAreas = entity.getSelectAreas();
        if (selectAreas != null) {
            stmt.bindString(15, selectAreasConverter.convertToDatabaseValue(selectAreas));
        }
 
        List<RectF> displayAreas = entity.getDisplayAreas();
        if (displayAreas != null) {
            stmt.bindString(16, displayAreasConverter.convertToDatabaseValue(displayAreas));
        }
 
        List geniusFreeBrushInfos = entity.getGeniusFreeBrushInfos();
        if (geniusFreeBrushInfos != null) {
            stmt.bindString(17, geniusFreeBrushInfosConverter.convertToDatabaseValue(geniusFreeBrushInfos));
        }
 
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(18, htmlUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(19, title);
        }
 
        String file_type = entity.getFile_type();
        if (file_type != null) {
            stmt.bindString(20, file_type);
        }
        stmt.bindLong(21, entity.getDate());
        // Same 1L or 0L encoding as the other overload, so rows written through either path read
        // back alike.
        stmt.bindLong(22, entity.getIsCloudNote() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsShare() ? 1L: 0L);
        stmt.bindLong(24, entity.getExpireTime());
 
        List<String> classIds = entity.getClassIds();
        if (classIds != null) {
            stmt.bindString(25, classIdsConverter.convertToDatabaseValue(classIds));
        }
 
        List<String> classNames = entity.getClassNames();
        if (classNames != null) {
            stmt.bindString(26, classNamesConverter.convertToDatabaseValue(classNames));
        }
 
        String teacher_code = entity.getTeacher_code();
        if (teacher_code != null) {
            stmt.bindString(27, teacher_code);
        }
 
        String folder_id = entity.getFolder_id();
        if (folder_id != null) {
            stmt.bindString(28, folder_id);
        }
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(29, folderName);
        }
        stmt.bindLong(30, entity.getIsFolder() ? 1L: 0L);
        stmt.bindLong(31, entity.getCatalog_id());
 
        PointF point = entity.getPoint();
        if (point != null) {
            stmt.bindString(32, pointConverter.convertToDatabaseValue(point));
        }
        stmt.bindLong(33, entity.getTotalMember());
        stmt.bindLong(34, entity.getCurrentMember());
 
        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(35, resourcePath);
        }
 
        RectF rectF = entity.getRectF();
        if (rectF != null) {
            stmt.bindString(36, rectFConverter.convertToDatabaseValue(rectF));
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(37, extra1);
        }
        stmt.bindLong(38, entity.getFramex());
        stmt.bindLong(39, entity.getFramey());
        stmt.bindLong(40, entity.getFramew());
        stmt.bindLong(41, entity.getFrameh());
 
        String guid = entity.getGuid();
        if (guid != null) {
            // Matches the final binding of the DatabaseStatement overload; the two must end at the
            // same position, 42.
            stmt.bindString(42, guid);
        }
    }

    /**
     * Reads only the key from a row whose columns start at offset; since annotationId is the
     * second column, offset 0 reads cursor column 1, and a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    
 
    /**
     * Builds a new entity from the 42 columns starting at offset, passing values to the
     * constructor in ordinal order, so the constructor's parameter list must follow the same
     * order.
     */
    @Override
    public ShhNoteInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, because getLong or getInt on
        // NULL would return 0 and lose the difference between absent and zero; converted columns
        // are parsed only when not NULL.
        ShhNoteInfo entity = new ShhNoteInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // annotationId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // serverNoteId
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postil
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resPath
            cursor.getInt(offset + 6), // pageIndex
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.getInt(offset + 8), // lineWidth
            cursor.getInt(offset + 9), // lineColor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverPath
            cursor.isNull(offset + 11) ? null : labelIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)), // labelIds
            cursor.isNull(offset + 12) ? null : labelNamesConverter.convertToEntityProperty(cursor.getString(offset + 12)), // labelNames
            cursor.getInt(offset + 13), // lineType
            cursor.isNull(offset + 14) ? null : selectAreasConverter.convertToEntityProperty(cursor.getString(offset + 14)), // selectAreas
            cursor.isNull(offset + 15) ? null : displayAreasConverter.convertToEntityProperty(cursor.getString(offset + 15)), // displayAreas
            cursor.isNull(offset + 16) ? null : geniusFreeBrushInfosConverter.convertToEntityProperty(cursor.getString(offset + 16)), // geniusFreeBrushInfos
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // htmlUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // title
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // file_type
            cursor.getLong(offset + 20), // date
            cursor.getShort(offset + 21) != 0, // isCloudNote
            cursor.getShort(offset + 22) != 0, // isShare
            cursor.getLong(offset + 23), // expireTime
            cursor.isNull(offset + 24) ? null : classIdsConverter.convertToEntityProperty(cursor.getString(offset + 24)), // classIds
            cursor.isNull(offset + 25) ? null : classNamesConverter.convertToEntityProperty(cursor.getString(offset + 25)), // classNames
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // teacher_code
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // folder_id
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // folderName
            cursor.getShort(offset + 29) != 0, // isFolder
            cursor.getInt(offset + 30), // catalog_id
            cursor.isNull(offset + 31) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 31)), // point
            cursor.getInt(offset + 32), // totalMember
            cursor.getInt(offset + 33), // currentMember
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // resourcePath
            cursor.isNull(offset + 35) ? null : rectFConverter.convertToEntityProperty(cursor.getString(offset + 35)), // rectF
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // extra1
            cursor.getLong(offset + 37), // framex
            cursor.getLong(offset + 38), // framey
            cursor.getLong(offset + 39), // framew
            cursor.getLong(offset + 40), // frameh
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // guid
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same offsets
     * and converters as the constructor path, so both overloads must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ShhNoteInfo entity, int offset) {
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A NULL key column sets annotationId to null rather than to 0, keeping hasKey false for
        // such a row.
        entity.setAnnotationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerNoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setPostil(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageIndex(cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLineWidth(cursor.getInt(offset + 8));
        entity.setLineColor(cursor.getInt(offset + 9));
        entity.setCoverPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLabelIds(cursor.isNull(offset + 11) ? null : labelIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setLabelNames(cursor.isNull(offset + 12) ? null : labelNamesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setLineType(cursor.getInt(offset + 13));
        entity.setSelectAreas(cursor.isNull(offset + 14) ? null : selectAreasConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDisplayAreas(cursor.isNull(offset + 15) ? null : displayAreasConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setGeniusFreeBrushInfos(cursor.isNull(offset + 16) ? null : geniusFreeBrushInfosConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setHtmlUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFile_type(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDate(cursor.getLong(offset + 20));
        // Booleans are read as short and compared with zero, the inverse of the 1L or 0L encoding
        // used in bindValues.
        entity.setIsCloudNote(cursor.getShort(offset + 21) != 0);
        entity.setIsShare(cursor.getShort(offset + 22) != 0);
        entity.setExpireTime(cursor.getLong(offset + 23));
        entity.setClassIds(cursor.isNull(offset + 24) ? null : classIdsConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setClassNames(cursor.isNull(offset + 25) ? null : classNamesConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setTeacher_code(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setFolder_id(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFolderName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIsFolder(cursor.getShort(offset + 29) != 0);
        entity.setCatalog_id(cursor.getInt(offset + 30));
        entity.setPoint(cursor.isNull(offset + 31) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setTotalMember(cursor.getInt(offset + 32));
        entity.setCurrentMember(cursor.getInt(offset + 33));
        entity.setResourcePath(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRectF(cursor.isNull(offset + 35) ? null : rectFConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setExtra1(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setFramex(cursor.getLong(offset + 37));
        entity.setFramey(cursor.getLong(offset + 38));
        entity.setFramew(cursor.getLong(offset + 39));
        entity.setFrameh(cursor.getLong(offset + 40));
        entity.setGuid(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /**
     * Receives the row id SQLite assigned on insert and stores it as annotationId, so the entity
     * holds its key afterwards; an insert that bound a null key, for example, gets back the id
     * SQLite chose, and that id becomes the entity's annotationId and the return value.
     */
    @Override
    protected final Long updateKeyAfterInsert(ShhNoteInfo entity, long rowId) {
        entity.setAnnotationId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and otherwise the entity's annotationId,
     * which is itself null before the first insert.
     */
    @Override
    public Long getKey(ShhNoteInfo entity) {
        if(entity != null) {
            return entity.getAnnotationId();
        } else {
            return null;
        }
    }

    /**
     * True once annotationId is set, either by the caller or by updateKeyAfterInsert after an
     * insert.
     */
    @Override
    public boolean hasKey(ShhNoteInfo entity) {
        return entity.getAnnotationId() != null;
    }

    /**
     * Returns true because ShhNoteInfo has a setter for every column, which the in-place
     * readEntity overload and updateKeyAfterInsert use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
