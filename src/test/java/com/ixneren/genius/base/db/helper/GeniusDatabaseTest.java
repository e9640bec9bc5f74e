/*
 * Checks the base greenDAO schema at version 8 by opening each file through GeniusOpenHelper and
 * round-tripping one entity per DAO with the shared assertReadsBack helper. Fixture JSON is parsed
 * with Gson into users, organisations and books, so the converters see the nested shapes the
 * server sends. The upgrade test builds an old file: it creates every current table, inserts rows,
 * drops the user table and the columns added by later versions, and stamps an old version number,
 * so reopening at 8 runs the helper's upgrade path. The converter test round-trips each converter
 * and pins how empty and null values are stored and read.
 */
package com.ixneren.genius.base.db.helper;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.ixneren.genius.base.db.converter.ContentsBeanListConverter;
import com.ixneren.genius.base.db.converter.ExtraListConverter;
import com.ixneren.genius.base.db.converter.GeniusFreeBrushListConverter;
import com.ixneren.genius.base.db.converter.GeniusUserConverter;
import com.ixneren.genius.base.db.converter.GeniusUserInfoConverter;
import com.ixneren.genius.base.db.converter.LogInfoContentMapConverter;
import com.ixneren.genius.base.db.converter.OrganBeanConverter;
import com.ixneren.genius.base.db.converter.PointFConverter;
import com.ixneren.genius.base.db.converter.PointFListConverter;
import com.ixneren.genius.base.db.converter.RectFConverter;
import com.ixneren.genius.base.db.converter.RectFListConverter;
import com.ixneren.genius.base.db.converter.ResourcesBeanListConverter;
import com.ixneren.genius.base.db.converter.UserClazzConverter;
import com.ixneren.genius.base.db.converter.UserGradeConverter;
import com.ixneren.genius.base.db.converter.UserSchoolConverter;
import com.ixneren.genius.base.db.converter.UserTeachingGradeListConverter;
import com.ixneren.genius.base.db.converter.UserTeachingSubjectListConverter;
import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;
import com.ixneren.genius.base.entity.GeniusLabelInfo;
import com.ixneren.genius.base.entity.GeniusLoginInfo;
import com.ixneren.genius.base.entity.GeniusNoteInfo;
import com.ixneren.genius.base.entity.GeniusUser;
import com.ixneren.genius.base.entity.GeniusUserInfo;
import com.ixneren.genius.base.entity.LogInfo;
import com.ixneren.genius.base.entity.Record;
import com.ixneren.genius.base.greendao.DaoMaster;
import com.ixneren.genius.base.greendao.DaoSession;
import com.ixneren.genius.base.greendao.GeniusNoteInfoDao;
import com.ixneren.genius.base.greendao.LogInfoDao;
import com.ixneren.genius.base.greendao.RecordDao;
import com.ixneren.genius.model.OrganBean;
import com.ixneren.genius.shh.db.ShhOpenHelper;
import com.ixneren.pdflib.label.GraffitiPath;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static com.ixneren.genius.shh.db.ShhLocalDataTest.assertReadsBack;
import static com.ixneren.genius.shh.db.ShhLocalDataTest.assertRoundTrip;
import static com.ixneren.genius.shh.db.ShhLocalDataTest.dropColumns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The older (base) greenDAO schema, version 8, opened through GeniusOpenHelper as ReaderBaseApplication
 * opens it: each DAO family's round trip, its converters, and the upgrade of version 3 and 4 files.
 */
@RunWith(RobolectricTestRunner.class)
public class GeniusDatabaseTest {
    /**
     * One Gson instance serves every test, both for parsing fixtures and for comparing point lists
     * as JSON.
     */
    private static final Gson GSON = new Gson();
    /**
     * A teacher with one school, one class in grade g7, one teaching subject and one teaching
     * grade; the keys are snake_case, so Gson fills the fields with the same names.
     */
    private static final String TEACHER = "{\"user_id\":\"t1\",\"user_type\":\"TEACHER\",\"login_name\":\"teacher\","
            + "\"school\":{\"school_id\":\"s1\",\"school_name\":\"一中\"},\"grade\":{\"grade_id\":\"g7\",\"grade_name\":\"七年级\"},"
            + "\"clazz\":{\"class_id\":\"c1\",\"class_name\":\"一班\",\"teachers\":[{\"user_id\":\"t1\"}]},"
            + "\"teaching_subject_list\":[{\"subject_code\":\"MATH\",\"shorthand\":\"数\"}],"
            + "\"teaching_grade_list\":[{\"grade_id\":\"g7\",\"clazz_list\":[{\"class_id\":\"c1\",\"class_name\":\"一班\"}]}]}";
    /**
     * Three departments, two in grade g7 and one in g8; the upgrade test relies on this split to
     * expect two teaching grades holding two and one classes. Only the first department carries
     * start_year, which is later read as the student's class year.
     */
    private static final String ORGAN = "{\"organ_id\":\"s1\",\"organ_name\":\"一中\",\"organ_type\":\"MIDDLE\",\"depts\":["
            + "{\"dept_id\":\"c1\",\"dept_name\":\"一班\",\"grade_id\":\"g7\",\"grade\":\"七年级\",\"start_year\":\"2026\"},"
            + "{\"dept_id\":\"c2\",\"dept_name\":\"二班\",\"grade_id\":\"g7\",\"grade\":\"七年级\"},"
            + "{\"dept_id\":\"c3\",\"dept_name\":\"三班\",\"grade_id\":\"g8\",\"grade\":\"八年级\"}]}";
    /**
     * Nests an extras list, a resources object and contents with sub items and attachments, so
     * every book converter gets non-empty input.
     */
    private static final String BOOK = "{\"book_id\":\"b1\",\"book_full_name\":\"数学七上\",\"decodedPath\":\"/books/b1\",\"current\":true,\"body_start_page\":4,"
            + "\"extras\":[{\"name\":\"微课\",\"url\":\"http://e\"}],\"resources\":{\"count\":1,\"pages\":[{\"page_no\":3,"
            + "\"regions\":[{\"path\":\"/a.mp3\",\"position_x\":5}]}]},\"contents\":[{\"name\":\"第一章\",\"start_page\":1,"
            + "\"sub_item\":[{\"name\":\"1.1\",\"attachments\":[{\"file_name\":\"a.pdf\"}]}]}]}";

    /**
     * Each call builds a new helper at version 8 on the named file and returns a session that
     * holds a DAO for each entity.
     */
    private static DaoSession open(String name) {
        return new DaoMaster(new GeniusOpenHelper(RuntimeEnvironment.getApplication(), name, 8).getWritableDb()).newSession();
    }

    @Test
    public void usersReadBack() {
        // Built from JSON, the user's nested school, grade, class and lists all pass through their
        // converters on write and on read.
        assertReadsBack(open("u.db").getGeniusUserDao(), GSON.fromJson(TEACHER, GeniusUser.class));
    }

    @Test
    public void loginInfoReadsBack() {
        // The nulls leave the optional fields empty, while the organisation and the two string
        // lists exercise the nested parts of the user info converter.
        GeniusUserInfo info = new GeniusUserInfo("t1", "王老师", "teacher", "02", "APP", null, null, null, null, null, null,
                null, null, GSON.fromJson(ORGAN, OrganBean.class), Arrays.asList("MATH"), Arrays.asList("数"));
        // Login info embeds a whole GeniusUserInfo, so its converter has to serialise the nested
        // organisation and lists as well.
        assertReadsBack(open("u.db").getGeniusLoginInfoDao(), new GeniusLoginInfo("teacher", "tok", 1700000000000L, info));
    }

    @Test
    public void bookItemsReadBack() {
        assertReadsBack(open("u.db").getGeniusBookItemDao(), GSON.fromJson(BOOK, GeniusBookItem.class));
    }

    @Test
    public void notesWithStrokesReadBack() {
        DaoSession session = open("u.db");
        // The stroke is a GraffitiPath holding one point; as a one-element list it goes through
        // the free brush list converter.
        GraffitiPath drawn = new GraffitiPath(2, 7, new ArrayList<>(Arrays.asList(new PointF(1, 2))));
        // The note fills almost every column, including rect lists, string lists, a stroke list, a
        // point and a rect, so one round trip covers most of the note table's converters.
        assertReadsBack(session.getGeniusNoteInfoDao(), new GeniusNoteInfo("b1", null, 9L, 2, "批注", "/r", 3, "正文", 2, 5,
                "/c", new ArrayList<>(Arrays.asList("l1")), new ArrayList<>(Arrays.asList("重点")), 1,
                new ArrayList<>(Arrays.asList(new RectF(1, 2, 3, 4))), new ArrayList<>(Arrays.asList(new RectF(0, 0, 1, 1))),
                new ArrayList<>(Collections.singletonList(drawn)), "http://h", "标题", "pdf", 1L, true, true, 2L,
                new ArrayList<>(Arrays.asList("c1")), new ArrayList<>(Arrays.asList("一班")), "T1", "f1", "文件夹", false, 4,
                new PointF(0.5f, 0.5f), 3, 2, "/res", new RectF(5, 6, 7, 8), "x"));
    }

    @Test
    public void labelsReadBack() {
        assertReadsBack(open("u.db").getGeniusLabelInfoDao(), new GeniusLabelInfo("b1", "重点", 1, null, 501L, 3, 2));
    }

    @Test
    public void logRowsReadBack() {
        // Log rows live in public.db rather than the user file; the content map and a whole user
        // are both stored as converted columns.
        assertReadsBack(open("public.db").getLogInfoDao(), new LogInfo(null, "event_open",
                Collections.singletonMap("page", "3"), "2026-12-17", GSON.fromJson(TEACHER, GeniusUser.class), "{}", 0));
    }

    @Test
    public void recordsReadBack() {
        // The urls field is a JSON array held as a plain string, next to the token column.
        assertReadsBack(open("public.db").getRecordDao(), new Record("b1", "7", "12", "[\"http://u\"]", "tok"));
    }

    @Test
    public void oldUserRecordsMoveToTheNewUserTableOnUpgrade() {
        // A version 3 file whose stored type code is "02"; the asserts below show it becomes a
        // TEACHER, while code "01" below becomes a STUDENT.
        Database teacherDb = upgraded("v3.db", 3, "02");
        GeniusUser teacher = new DaoMaster(teacherDb).newSession().getGeniusUserDao().load("u1");
        assertEquals("TEACHER", teacher.getUser_type());
        assertEquals("02", teacher.getUser_type_code());
        assertEquals("一中", teacher.getSchool().getSchool_name());
        assertEquals("数", teacher.getTeaching_subject_list().get(0).getShorthand());
        // The old row had two subject codes but only one shorthand, so subjects and shorthands are
        // paired by position and the second shorthand is null.
        assertNull(teacher.getTeaching_subject_list().get(1).getShorthand());
        // Three classes in two grades: one teaching grade each, the classes under their grade.
        assertEquals(2, teacher.getTeaching_grade_list().size());
        for (GeniusUser.TeachingGrade grade : teacher.getTeaching_grade_list()) {
            // Worked from ORGAN: g7 holds c1 and c2, so it lists 2 classes, and g8 holds only c3,
            // so it lists 1.
            assertEquals(grade.getGrade_id().equals("g7") ? 2 : 1, grade.getClazz_list().size());
        }
        // Version 3 files lack EXTRA1; the upgrade adds the column and the existing note row
        // survives, so the count stays 1.
        assertTrue(ShhOpenHelper.checkColumnExist(teacherDb, GeniusNoteInfoDao.TABLENAME, GeniusNoteInfoDao.Properties.Extra1.columnName));
        assertEquals(1, new DaoMaster(teacherDb).newSession().getGeniusNoteInfoDao().count());

        Database studentDb = upgraded("v4.db", 4, "01");
        GeniusUser student = new DaoMaster(studentDb).newSession().getGeniusUserDao().load("u1");
        assertEquals("STUDENT", student.getUser_type());
        assertEquals("c1", student.getClazz().getClass_id());
        // The student's class is the first department, c1, and its start_year comes through the
        // move unchanged.
        assertEquals("2026", student.getClazz().getStart_year());
        assertEquals("g7", student.getGrade().getGrade_id());
        // The grade's name, not the class's, names the student's grade.
        assertEquals("七年级", student.getGrade().getGrade_name());
        assertEquals("七年级", student.getClazz().getGrade());
        // A student gets no teaching grade list at all, rather than an empty one.
        assertNull(student.getTeaching_grade_list());
        for (Database db : Arrays.asList(teacherDb, studentDb)) {
            // Both old versions lacked USER_JSON and the two RECORD columns, so each upgrade path
            // must add them.
            assertTrue(ShhOpenHelper.checkColumnExist(db, LogInfoDao.TABLENAME, LogInfoDao.Properties.UserJson.columnName));
            assertTrue(ShhOpenHelper.checkColumnExist(db, RecordDao.TABLENAME, RecordDao.Properties.Token.columnName));
            // The old records are cleared once the user has moved.
            assertEquals(0, new DaoMaster(db).newSession().getRecordDao().count());
        }
    }

    /** A file of the given old version holding one user record of the type code, one note and one record, opened at 8. */
    private static Database upgraded(String name, int version, String userTypeCode) {
        // getDatabasePath is the place the helper looks for this name, so reopening below finds
        // this file; the parent folder must exist before openOrCreateDatabase.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(name);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The current tables are created first so the DAOs can insert rows, and the schema is then
        // cut back to what an old file held. Passing false emits plain CREATE TABLE, which works
        // because the file is new.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        DaoSession session = new DaoMaster(new StandardDatabase(old)).newSession();
        // The user info row carries the type code under test, with two subject codes but a single
        // shorthand.
        session.getGeniusUserInfoDao().insert(new GeniusUserInfo("u1", "名", "login", userTypeCode, "APP", null, null, null,
                null, null, null, null, null, GSON.fromJson(ORGAN, OrganBean.class), Arrays.asList("MATH", "CHINESE"),
                Collections.singletonList("数")));
        // An empty note is enough to check that the row survives the column changes.
        session.getGeniusNoteInfoDao().insert(new GeniusNoteInfo());
        session.getRecordDao().insert(new Record("b1", "7", "12", null, null));
        // With GENIUS_USER gone, the upgrade has to create it and fill it from the user info row,
        // as the loads in the test expect.
        old.execSQL("DROP TABLE GENIUS_USER");
        // Only version 3 files lack EXTRA1; version 4 files already have it.
        if (version == 3) {
            dropColumns(old, "GENIUS_NOTE_INFO", "EXTRA1");
        }
        dropColumns(old, "LOG_INFO", "USER_JSON");
        dropColumns(old, "RECORD", "URLS_JSON", "TOKEN");
        // setVersion stamps the file's user version, so opening at 8 makes the helper run its
        // upgrade from 3 or from 4.
        old.setVersion(version);
        // Closed first, so the helper opens its own connection to the file.
        old.close();
        return new GeniusOpenHelper(RuntimeEnvironment.getApplication(), name, 8).getWritableDb();
    }

    @Test
    public void convertersRoundTripValuesEmptyAndNull() {
        GeniusBookItem book = GSON.fromJson(BOOK, GeniusBookItem.class);
        GeniusUser user = GSON.fromJson(TEACHER, GeniusUser.class);
        assertRoundTrip(new ContentsBeanListConverter(), book.getContents(), null);
        assertRoundTrip(new ExtraListConverter(), book.getExtras(), null);
        assertRoundTrip(new ResourcesBeanListConverter(), book.getResources(), null);
        assertRoundTrip(new OrganBeanConverter(), GSON.fromJson(ORGAN, OrganBean.class), null);
        assertRoundTrip(new UserSchoolConverter(), user.getSchool(), null);
        assertRoundTrip(new UserGradeConverter(), user.getGrade(), null);
        assertRoundTrip(new UserClazzConverter(), user.getClazz(), null);
        assertRoundTrip(new UserTeachingGradeListConverter(), user.getTeaching_grade_list(), null);
        assertRoundTrip(new UserTeachingSubjectListConverter(), user.getTeaching_subject_list(), null);
        assertRoundTrip(new GeniusUserConverter(), user, null);
        assertRoundTrip(new GeniusUserInfoConverter(), new GeniusUserInfo("u1", "名", "login", "01", null, null, null, null,
                null, null, null, null, null, null, Arrays.asList("MATH"), null), null);
        // For the content map the stored text is also given: the map written as plain JSON.
        assertRoundTrip(new LogInfoContentMapConverter(), Collections.singletonMap("k", "v"), "{\"k\":\"v\"}");
        assertRoundTrip(new PointFConverter(), new PointF(1, 2), null);
        assertRoundTrip(new PointFListConverter(), new ArrayList<>(Arrays.asList(new PointF(1, 2))), null);
        assertRoundTrip(new RectFConverter(), new RectF(1, 2, 3, 4), null);
        assertRoundTrip(new RectFListConverter(), Arrays.asList(new RectF(1, 2, 3, 4)), null);
        // A stroke as GeniusNoteManager builds it: its color, width and points are kept through the shared fields.
        GeniusFreeBrushInfo stroke = new GeniusFreeBrushInfo();
        // The converter writes GeniusFreeBrushInfo but reads back GraffitiPath, so the result is
        // checked field by field instead of with assertRoundTrip.
        stroke.setmStrokeColor(7);
        stroke.setmStrokeWidth(2);
        stroke.setPointFS(new ArrayList<>(Arrays.asList(new PointF(1, 2))));
        GraffitiPath read = new GeniusFreeBrushListConverter().convertToEntityProperty(
                new GeniusFreeBrushListConverter().convertToDatabaseValue(Collections.singletonList(stroke))).get(0);
        assertEquals(7, read.getmStrokeColor());
        assertEquals(2f, read.getmStrokeWidth(), 0f);
        // Comparing both point lists as JSON checks each coordinate and their order in a single
        // assert.
        assertEquals(GSON.toJson(stroke.getPointFS()), GSON.toJson(read.getPointFS()));

        // Empty and null: lists are stored as "" (points as "[]") and read back empty; objects as "" and read back null.
        assertEquals("", new ContentsBeanListConverter().convertToDatabaseValue(new ArrayList<>()));
        assertTrue(new ContentsBeanListConverter().convertToEntityProperty(null).isEmpty());
        assertTrue(new ExtraListConverter().convertToEntityProperty("").isEmpty());
        assertEquals("", new OrganBeanConverter().convertToDatabaseValue(null));
        assertNull(new OrganBeanConverter().convertToEntityProperty(""));
        // Resources is a single object in the book JSON, so null reads back as null, like the
        // other objects, and not as an empty list.
        assertNull(new ResourcesBeanListConverter().convertToEntityProperty(null));
        assertEquals("", new UserClazzConverter().convertToDatabaseValue(null));
        assertNull(new UserSchoolConverter().convertToEntityProperty(""));
        assertEquals("[]", new PointFListConverter().convertToDatabaseValue(null));
        assertTrue(new PointFListConverter().convertToEntityProperty("").isEmpty());
        assertEquals("", new RectFListConverter().convertToDatabaseValue(new ArrayList<>()));
        assertTrue(new GeniusFreeBrushListConverter().convertToEntityProperty(null).isEmpty());
        assertNull(new RectFConverter().convertToEntityProperty(null));
        // The point converter stores null for null, unlike the object converters above that store
        // "".
        assertNull(new PointFConverter().convertToDatabaseValue(null));
    }
}
