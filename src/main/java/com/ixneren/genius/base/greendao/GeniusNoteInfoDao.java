/*
 * Maps GeniusNoteInfo objects to rows of the GENIUS_NOTE_INFO SQLite table for greenDAO. greenDAO
 * calls into this class to create or drop the table, to write an entity into a prepared insert or
 * update statement, and to rebuild an entity from a cursor row. Each column has a fixed ordinal
 * that sets four things at once: its place in Properties, its place in the CREATE TABLE column
 * list, its 1-based bind index (ordinal plus one) and its cursor position (offset plus ordinal). A
 * column change must therefore touch all four together. List, point and rectangle fields pass
 * through per-column converters as TEXT, booleans are stored as 1 or 0, and the autoincrement _id
 * at ordinal 1 is the key, copied into annotationId after an insert.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;
import android.graphics.RectF;

import com.ixneren.genius.base.db.converter.GeniusFreeBrushListConverter;
import com.ixneren.genius.base.db.converter.PointFConverter;
import com.ixneren.genius.base.db.converter.RectFConverter;
import com.ixneren.genius.base.db.converter.RectFListConverter;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.shh.db.converter.StringListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO typed on GeniusNoteInfo with a Long key; the key is annotationId in the second column, not
 * bookId in the first.
 */
public class GeniusNoteInfoDao extends AbstractDao<GeniusNoteInfo, Long> {

    /**
     * The same table name is also hard-coded, quoted, in createTable and dropTable, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "GENIUS_NOTE_INFO";

    /**
     * Properties of entity GeniusNoteInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is bookId, yet the primary-key flag (true) sits on ordinal 1. The numbers here
         * are the cursor positions readEntity uses, and bindValues uses each number plus one.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", false, "BOOK_ID");
        /**
         * The only property flagged as primary key; it maps to the "_id" column that readKey,
         * getKey, hasKey and updateKeyAfterInsert all work with.
         */
        public final static Property AnnotationId = new Property(1, Long.class, "annotationId", true, "_id");
        public final static Property ServerNoteId = new Property(2, Long.class, "serverNoteId", false, "SERVER_NOTE_ID");
        /**
         * Properties typed with primitive classes (int, long, boolean) line up with NOT NULL
         * columns, while boxed Long and String ones line up with nullable columns.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Postil = new Property(4, String.class, "postil", false, "POSTIL");
        public final static Property ResPath = new Property(5, String.class, "resPath", false, "RES_PATH");
        public final static Property PageIndex = new Property(6, int.class, "pageIndex", false, "PAGE_INDEX");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property LineWidth = new Property(8, int.class, "lineWidth", false, "LINE_WIDTH");
        public final static Property LineColor = new Property(9, int.class, "lineColor", false, "LINE_COLOR");
        public final static Property CoverPath = new Property(10, String.class, "coverPath", false, "COVER_PATH");
        public final static Property LabelIds = new Property(11, String.class, "labelIds", false, "LABEL_IDS");
        public final static Property LabelNames = new Property(12, String.class, "labelNames", false, "LABEL_NAMES");
        public final static Property LineType = new Property(13, int.class, "lineType", false, "LINE_TYPE");
        /**
         * Declared as String because the stored column is TEXT made by a RectFListConverter, so
         * query conditions on it compare against that text, not against RectF objects.
         */
        public final static Property SelectAreas = new Property(14, String.class, "selectAreas", false, "SELECT_AREAS");
        public final static Property DisplayAreas = new Property(15, String.class, "displayAreas", false, "DISPLAY_AREAS");
        public final static Property GeniusFreeBrushInfos = new Property(16, String.class, "geniusFreeBrushInfos", false, "GENIUS_FREE_BRUSH_INFOS");
        public final static Property HtmlUrl = new Property(17, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property Title = new Property(18, String.class, "title", false, "TITLE");
        public final static Property File_type = new Property(19, String.class, "file_type", false, "FILE_TYPE");
        /**
         * A primitive long in a NOT NULL column, so it is always bound and read with no null
         * check.
         */
        public final static Property Date = new Property(20, long.class, "date", false, "DATE");
        /**
         * Boolean properties are stored as INTEGER 1 or 0, so a query condition for true has to
         * compare against 1.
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
         * Holds a single RectF turned into text by rectFConverter, unlike SELECT_AREAS and
         * DISPLAY_AREAS, which hold lists.
         */
        public final static Property RectF = new Property(35, String.class, "rectF", false, "RECT_F");
        /**
         * Last ordinal, 36, so the highest bind index is 37 and one entity spans 37 cursor columns
         * starting at offset.
         */
        public final static Property Extra1 = new Property(36, String.class, "extra1", false, "EXTRA1");
    }

    /**
     * Each converted column has its own converter instance, used both when writing in bindValues
     * and when reading in readEntity. The label and class columns each get two StringListConverter
     * instances of the same type, kept apart per column.
     */
    private final StringListConverter labelIdsConverter = new StringListConverter();
    private final StringListConverter labelNamesConverter = new StringListConverter();
    private final RectFListConverter selectAreasConverter = new RectFListConverter();
    private final RectFListConverter displayAreasConverter = new RectFListConverter();
    /**
     * Turns the raw brush-info list into the GENIUS_FREE_BRUSH_INFOS text and back.
     */
    private final GeniusFreeBrushListConverter geniusFreeBrushInfosConverter = new GeniusFreeBrushListConverter();
    private final StringListConverter classIdsConverter = new StringListConverter();
    private final StringListConverter classNamesConverter = new StringListConverter();
    /**
     * point and rectF hold single objects, so these two converters map one PointF or one RectF to
     * text and back, not a list.
     */
    private final PointFConverter pointConverter = new PointFConverter();
    private final RectFConverter rectFConverter = new RectFConverter();

    /**
     * Constructor without a session, for callers that supply no DaoSession.
     */
    public GeniusNoteInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-aware constructor; the session is passed on to AbstractDao as given.
     */
    public GeniusNoteInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order follows the Properties ordinals. NOT NULL columns back the primitive
        // fields, and unconstrained columns back fields that may be null. AUTOINCREMENT on _id
        // makes SQLite choose a new row id whenever an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_NOTE_INFO\" (" + //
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
                "\"EXTRA1\" TEXT);"); // 36: extra1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // the missing table is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_NOTE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database abstraction. The
     * SQLiteStatement overload further down does the same with the same indices and must be
     * changed in step with this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusNoteInfo entity) {
        // Statements are reused across entities, so old bindings are cleared first. Without this,
        // a field that is null now and skipped below would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        // The bind index is the ordinal plus one because statement parameters start at 1: bookId,
        // ordinal 0, goes to index 1.
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        // A null annotationId is left unbound, so the autoincrement key receives NULL and SQLite
        // assigns a new id. An id that is already set is written as given.
        Long annotationId = entity.getAnnotationId();
        if (annotationId != null) {
            stmt.bindLong(2, annotationId);
        }
 
        Long serverNoteId = entity.getServerNoteId();
        if (serverNoteId != null) {
            stmt.bindLong(3, serverNoteId);
        }
        // Primitive fields are bound without a check, as their columns are NOT NULL.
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
 
        // A list is converted only when it is non-null. A null list stores NULL, while an empty
        // list stores whatever text the converter produces for no elements.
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
 
        // Raw List type; it is handed to the converter without a type check.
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
        // true is stored as 1 and false as 0, which readEntity turns back into a boolean with a
        // non-zero test.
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
 
        // The point is stored as converter text at index 32, its ordinal 31 plus one.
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
 
        // rectF, ordinal 35, goes to index 36; a null rectangle leaves that column NULL.
        RectF rectF = entity.getRectF();
        if (rectF != null) {
            stmt.bindString(36, rectFConverter.convertToDatabaseValue(rectF));
        }
 
        // extra1 at index 37 is the last parameter, so a new column would bind at index 38 after
        // this one.
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(37, extra1);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for Android's SQLiteStatement; indices, null
     * checks and converters must match that method exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusNoteInfo entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL, not holding a stale value.
        stmt.clearBindings();
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
 
        Long annotationId = entity.getAnnotationId();
        if (annotationId != null) {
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
    }

    /**
     * Reads only the key column, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 1 because _id is the second column; NULL there gives a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public GeniusNoteInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the ordinals. Nullable columns are checked with isNull first, so NULL becomes null and a
        // converter is never given a missing value; NOT NULL columns are read directly. offset is
        // where this table's first column sits in the cursor: with offset 0, title comes from
        // column 18 and extra1 from column 36.
        GeniusNoteInfo entity = new GeniusNoteInfo( //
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
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36) // extra1
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusNoteInfo entity, int offset) {
        // Refills an existing entity in place, using the same column positions and null rules as
        // the constructor path; a change to one readEntity must be repeated in the other.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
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
        // On a NULL column the setter receives null and the converter is not called.
        entity.setLabelIds(cursor.isNull(offset + 11) ? null : labelIdsConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setLabelNames(cursor.isNull(offset + 12) ? null : labelNamesConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setLineType(cursor.getInt(offset + 13));
        entity.setSelectAreas(cursor.isNull(offset + 14) ? null : selectAreasConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDisplayAreas(cursor.isNull(offset + 15) ? null : displayAreasConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setGeniusFreeBrushInfos(cursor.isNull(offset + 16) ? null : geniusFreeBrushInfosConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setHtmlUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitle(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFile_type(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // date and expireTime are read as long, the same width bindValues wrote them with.
        entity.setDate(cursor.getLong(offset + 20));
        // Booleans are read as short and any non-zero value counts as true, matching the 1 or 0
        // written by bindValues.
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
        // The point text is parsed back by the same converter instance that wrote it, so both
        // directions must agree on the format.
        entity.setPoint(cursor.isNull(offset + 31) ? null : pointConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setTotalMember(cursor.getInt(offset + 32));
        entity.setCurrentMember(cursor.getInt(offset + 33));
        entity.setResourcePath(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRectF(cursor.isNull(offset + 35) ? null : rectFConverter.convertToEntityProperty(cursor.getString(offset + 35)));
        entity.setExtra1(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GeniusNoteInfo entity, long rowId) {
        // After an insert the row id chosen by SQLite is stored in annotationId, so the entity
        // carries its key from then on. For example, an entity with a null id inserted as row 7
        // ends with annotationId 7.
        entity.setAnnotationId(rowId);
        // The returned row id becomes the key greenDAO records for this entity.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GeniusNoteInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getAnnotationId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override        
    public boolean hasKey(GeniusNoteInfo entity) {
        // An entity counts as keyed only once annotationId is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getAnnotationId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates against stored rows of this entity type.
        return true;
    }
    
}
