/*
 * Exercises the app's local storage inside a Robolectric run: greenDAO sessions over SQLite and
 * the MMKV key-value store. Most tests write one entity through a DAO with assertReadsBack, which
 * inserts it, clears the DAO's cache, reloads the row by row id and compares each declared field
 * by its Gson JSON form. assertRoundTrip does the same for one PropertyConverter without a
 * database. Other tests sign in to check which database files exist, and rebuild the Application
 * by hand to check what outlives a restart. One test hand-builds a schema version 1 user database
 * with dropColumns and checks that opening it through the application upgrades it.
 */
package com.ixneren.genius.shh.db;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.gson.Gson;
import com.ixneren.genius.shh.ShhBaseApplication;
import com.ixneren.genius.shh.db.converter.GeniusFreeBrushListConverter;
import com.ixneren.genius.shh.db.converter.LogInfoContentMapConverter;
import com.ixneren.genius.shh.db.converter.PointFConverter;
import com.ixneren.genius.shh.db.converter.RectFConverter;
import com.ixneren.genius.shh.db.converter.RectFListConverter;
import com.ixneren.genius.shh.db.converter.ShhUserInfoConverter;
import com.ixneren.genius.shh.db.converter.StringLinkedListConverter;
import com.ixneren.genius.shh.db.converter.StringListConverter;
import com.ixneren.genius.shh.db.converter.UsedGradeSemestersConverter;
import com.ixneren.genius.shh.db.converter.UsedSemesterPhaseConverter;
import com.ixneren.genius.shh.db.entity.ShhBookIds;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.entity.ShhCatalogItem;
import com.ixneren.genius.shh.db.entity.ShhCompResItem;
import com.ixneren.genius.shh.db.entity.ShhLabelInfo;
import com.ixneren.genius.shh.db.entity.ShhLogInfo;
import com.ixneren.genius.shh.db.entity.ShhNoteInfo;
import com.ixneren.genius.shh.db.entity.ShhUserInfo;
import com.ixneren.genius.shh.db.greendao.DaoMaster;
import com.ixneren.genius.shh.db.greendao.DaoSession;
import com.ixneren.genius.shh.db.greendao.ShhBookItemDao;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.pdflib.label.GraffitiPath;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app's local data: the public database (genius_db) and the signed-in user's database opened by
 * ShhBaseApplication through ShhOpenHelper, each DAO family's round trip, the converters, the schema
 * upgrade, and the MMKV store across a restart.
 */
public class ShhLocalDataTest extends ProgramTestBase {
    /**
     * One Gson instance serves both the JSON field comparison and building a ShhUserInfo from
     * text; Gson keeps no state between calls, so every test can share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * The singleton is read on each call and never cached here, because
     * storedValuesAndRowsSurviveARestart replaces the Application and later calls must reach the
     * new one.
     */
    private static ShhBaseApplication app() {
        return ShhBaseApplication.getInstance();
    }

    @Test
    public void signInOpensThePublicAndTheUsersDatabase() throws Exception {
        signIn("student");
        // The user id is only known after signing in, so it is read from the user manager rather
        // than fixed in the test.
        String uid = ShhUserManager.INSTANCE.getUserId();
        DaoSession pub = app().getPublicDaoSession();
        DaoSession user = app().getUserDaoSession();
        assertNotNull(pub);
        assertNotNull(user);
        assertNotSame(pub, user);
        // The no-argument getter must return the very session cached for the signed-in id, so both
        // getters share one open user database.
        assertSame(user, app().getUserDaoSession(uid));
        // Each database file is named after its session: genius_db.db for the public one, and the
        // user id plus .db for the user's own.
        assertTrue(app().getDatabasePath("genius_db.db").isFile());
        assertTrue(app().getDatabasePath(uid + ".db").isFile());
        // The shelf kept the signed-in user's desk in the public database, and the user in MMKV.
        ShhBookIds desk = pub.getShhBookIdsDao().load(uid);
        assertNotNull(desk);
        assertFalse(desk.getCurrentBooks().isEmpty());
        // Counting book rows whose Uuid is in the desk list must give the list size, so a desk id
        // with no stored book row makes the count smaller and fails.
        assertEquals(desk.getCurrentBooks().size(),
                pub.getShhBookItemDao().queryBuilder().where(ShhBookItemDao.Properties.Uuid.in(desk.getCurrentBooks())).count());
        // The user kept in MMKV has a numeric id, turned to text here to compare with the
        // manager's string id.
        assertEquals(uid, String.valueOf(ShhUserManager.INSTANCE.getShhUserFromMMKV().id));
    }

    @Test
    public void booksAndDeskIdsReadBack() {
        DaoSession pub = app().getPublicDaoSession();
        // The grade holds a list of phases, so reading the book back goes through nested converted
        // lists and not only flat columns.
        ShhBookItem.UsedGradeSemester.UsedSemesterPhase phase = new ShhBookItem.UsedGradeSemester.UsedSemesterPhase();
        phase.setSemester_phase_code("02");
        phase.setSemester_phase_str("下学期");
        ShhBookItem.UsedGradeSemester grade = new ShhBookItem.UsedGradeSemester();
        grade.setGrade_level_code("07");
        grade.setGrade_level_str("七年级");
        grade.setUsed_semester_phases(Collections.singletonList(phase));
        // Constructor slots get non-default values, so a column mapped to the wrong field shows up
        // as a mismatch in the field comparison.
        assertReadsBack(pub.getShhBookItemDao(), new ShhBookItem("bk-1", "md5", "/books/bk-1.pdf", "数学", "/c.png",
                1, "2026", 3, "数", "COMPLEX", "k", 4L, "MATH", 2, "数学", "/raw.pdf", "t1", "ON",
                new ArrayList<>(Collections.singletonList(grade))));
        // The desk mixes LinkedList and ArrayList fields; assertSameFields compares their JSON, so
        // content and order count but the list class does not.
        assertReadsBack(pub.getShhBookIdsDao(), new ShhBookIds("u1", "t1", new LinkedList<>(Arrays.asList("bk-2", "bk-1")),
                new ArrayList<>(Arrays.asList("bk-1", "bk-2", "bk-3")), new LinkedList<>(Collections.singletonList("bk-1"))));
    }

    @Test
    public void notesReadBackWithTheirPointsRectsAndStrokes() {
        // Notes, labels and catalog items live in a user's database, so these tests open the
        // session for the fixed id u1 without signing in.
        DaoSession user = app().getUserDaoSession("u1");
        // The stroke's points include a fractional coordinate, so a converter that dropped
        // fractions would fail the JSON comparison.
        GraffitiPath stroke = new GraffitiPath(3, 0xff0000ff, new ArrayList<>(Arrays.asList(new PointF(1, 2), new PointF(3.5f, 4))));
        ShhNoteInfo note = new ShhNoteInfo("bk-1", null, 77L, 2, "批注", "/res", 5, "正文", 3, 0xff00ff00, "/cover",
                new ArrayList<>(Arrays.asList("l1", "l2")), new ArrayList<>(Arrays.asList("重点", "难点")), 1,
                new ArrayList<>(Arrays.asList(new RectF(1, 2, 3, 4), new RectF(5, 6, 7, 8))),
                new ArrayList<>(Collections.singletonList(new RectF(0.5f, 0.25f, 1, 1))),
                new ArrayList<>(Collections.singletonList(stroke)), "http://h", "标题", "pdf", 1700000000000L, true, false,
                99L, new ArrayList<>(Collections.singletonList("c1")), new ArrayList<>(Collections.singletonList("一班")),
                "T1", "f1", "文件夹", false, 12, new PointF(0.1f, 0.2f), 30, 28, "/r", new RectF(10, 20, 30, 40), "x",
                11L, 12L, 13L, 14L, "guid-1");
        assertReadsBack(user.getShhNoteInfoDao(), note);
        // greenDAO writes the generated key back into the entity on insert, so the annotation id
        // is set once the round trip is done.
        assertNotNull(note.getAnnotationId());
    }

    @Test
    public void labelsReadBack() {
        DaoSession user = app().getUserDaoSession("u1");
        ShhLabelInfo label = new ShhLabelInfo("bk-1", "重点", 1, null, 501L, 3, 2);
        assertReadsBack(user.getShhLabelInfoDao(), label);
        // As with notes, the insert fills in the label id on the entity itself.
        assertNotNull(label.getLabelId());
    }

    @Test
    public void catalogItemsReadBack() {
        assertReadsBack(app().getUserDaoSession("u1").getShhCatalogItemDao(),
                new ShhCatalogItem("bk-1", "第一章", "c-1", "01", 1, 9, 3, 11, 1, true));
    }

    @Test
    public void compResItemsReadBack() {
        // The comp-res table is read through the public session here; the upgrade test checks that
        // the same table is created in a user database as well.
        assertReadsBack(app().getPublicDaoSession().getShhCompResItemDao(), new ShhCompResItem("r1", "bk-1", "音频", "d",
                "AUDIO", "m", "http://u", "http://d", "g1", "g2", "c", 0.1f, 0.2f, 0.3f, 0.4f, 600f, 800f, "01", 7, 2, 1, 4200L));
    }

    @Test
    public void logRowsReadBack() {
        Map<String, String> content = new HashMap<>();
        content.put("book_id", "bk-1");
        content.put("page", "3");
        ShhLogInfo log = new ShhLogInfo(null, "event_open", content, "2026-12-17 01:00:00", "{\"id\":1}", 0);
        assertReadsBack(app().getPublicDaoSession().getShhLogInfoDao(), log);
        // The insert fills in the event id, which the log was built with as null.
        assertNotNull(log.getEvent_id());
    }

    @Test
    public void eachUserHasItsOwnDatabaseAndNoUserNone() {
        // An empty id gives null and opens no database.
        assertNull(app().getUserDaoSession(""));
        app().getUserDaoSession("u1").getShhLabelInfoDao().insert(new ShhLabelInfo("bk-1", "重点", 1, null, 501L, 0, 0));
        // A second id keeps the open session until onExit drops it, as a user switch does.
        assertSame(app().getUserDaoSession("u1"), app().getUserDaoSession("u2"));
        // onExit drops the open user session, so the next id opens its own file, and the label
        // written for u1 is not seen in u2's database.
        app().onExit();
        DaoSession second = app().getUserDaoSession("u2");
        assertEquals(0, second.getShhLabelInfoDao().count());
        assertTrue(app().getDatabasePath("u2.db").isFile());
        // The public session outlives onExit.
        assertNotNull(app().getPublicDaoSession());
    }

    @Test
    public void storedValuesAndRowsSurviveARestart() throws Exception {
        // Values go into two MMKV instances, a shared data store and one named after the user id,
        // to check that both kinds outlive the restart.
        MMKV.mmkvWithID("data").putString("t5_kept", "kept");
        MMKV.mmkvWithID("u1").putInt("last_read_page_index", 12);
        app().getUserDaoSession("u1").getShhLabelInfoDao().insert(new ShhLabelInfo("bk-1", "重点", 1, null, 501L, 0, 0));
        app().getPublicDaoSession().getShhBookIdsDao().insert(new ShhBookIds("u1"));
        ShhBaseApplication before = app();

        // The process ends, and with it the in-memory copies of the preference files; a new Application starts.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        // The new Application is attached to the existing base context through the hidden attach
        // method, then onCreate runs the app's own start-up, which must make it the singleton and
        // reopen the databases.
        ShhMainApplication again = new ShhMainApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, again, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        again.onCreate();

        assertSame(again, app());
        // A different public session object shows the databases were reopened, so the rows checked
        // below are read from disk.
        assertNotSame(before.getPublicDaoSession(), again.getPublicDaoSession());
        assertEquals("kept", MMKV.mmkvWithID("data").getString("t5_kept", ""));
        assertEquals(12, MMKV.mmkvWithID("u1").getInt("last_read_page_index", 0));
        assertNotNull(again.getPublicDaoSession().getShhBookIdsDao().load("u1"));
        assertEquals(1, again.getUserDaoSession("u1").getShhLabelInfoDao().count());
    }

    @Test
    public void anOldUserDatabaseIsUpgradedWhenOpened() {
        // A user database of schema version 1: no comp-res table and none of the later columns.
        File file = app().getDatabasePath("old-user.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // With ifNotExists false, createAllTables builds the current schema, which the steps below
        // cut back to version 1 by dropping a table and columns.
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        DaoSession oldSession = new DaoMaster(new StandardDatabase(old)).newSession();
        // Rows are written before the columns are dropped, so the upgrade has existing data to
        // keep.
        oldSession.getShhNoteInfoDao().insert(new ShhNoteInfo());
        oldSession.getShhBookItemDao().insert(new ShhBookItem("bk-1", null, null, "数学", null, 1, null, 0, null,
                null, null, 0, null, 0, null, null, null, null, null));
        old.execSQL("DROP TABLE SHH_COMP_RES_ITEM");
        dropColumns(old, "SHH_BOOK_ITEM", "TEXTBOOK_MATERIAL_TYPE", "STATUS");
        dropColumns(old, "SHH_BOOK_IDS", "CURRENT_COMPLEX_BOOKS");
        dropColumns(old, "SHH_NOTE_INFO", "FRAMEX", "FRAMEY", "FRAMEW", "FRAMEH", "GUID");
        // Marking the file as version 1 makes the app's open helper treat it as old and upgrade it
        // when the session is opened.
        old.setVersion(1);
        old.close();

        DaoSession user = app().getUserDaoSession("old-user");
        // 6 is the schema version an upgraded user database is expected to reach.
        assertEquals(6, ((SQLiteDatabase) user.getDatabase().getRawDatabase()).getVersion());
        for (String[] column : new String[][]{{"SHH_BOOK_ITEM", "TEXTBOOK_MATERIAL_TYPE"}, {"SHH_BOOK_ITEM", "STATUS"},
                {"SHH_BOOK_IDS", "CURRENT_COMPLEX_BOOKS"}, {"SHH_NOTE_INFO", "FRAMEH"}, {"SHH_NOTE_INFO", "GUID"},
                {"SHH_COMP_RES_ITEM", "PLAY_TIME"}}) {
            // The column name is the assertion message, so a failure names the missing column.
            assertTrue(column[1], ShhOpenHelper.checkColumnExist(user.getDatabase(), column[0], column[1]));
        }
        // A table that does not exist must answer false and not throw.
        assertFalse(ShhOpenHelper.checkColumnExist(user.getDatabase(), "NO_SUCH_TABLE", "GUID"));
        // The old rows are kept and read with the new columns empty; new rows use every column.
        assertEquals("数学", user.getShhBookItemDao().load("bk-1").getTitle());
        // A row kept from version 1 reads a column added later as null for text.
        assertNull(user.getShhBookItemDao().load("bk-1").getStatus());
        ShhNoteInfo oldNote = user.getShhNoteInfoDao().queryBuilder().unique();
        assertNull(oldNote.getGuid());
        // A numeric column added later reads back as 0 on an old row.
        assertEquals(0L, oldNote.getFrameh());
        user.getShhCompResItemDao().insert(new ShhCompResItem("r1", "bk-1", null, null, null, null, null, null, null,
                null, null, 0, 0, 0, 0, 0, 0, null, 1, 0, 0, 90L));
        // clear empties the session's identity scope, so the load below builds the entity from the
        // stored row and not from the inserted object.
        user.clear();
        assertEquals(90L, user.getShhCompResItemDao().load("r1").getPlayTime());
    }

    @Test
    public void convertersRoundTripValuesEmptyAndNull() {
        // Both string-list converters store comma-joined text ending in a comma: the list [a, b]
        // becomes "a,b,".
        assertRoundTrip(new StringListConverter(), new ArrayList<>(Arrays.asList("a", "b")), "a,b,");
        assertRoundTrip(new StringLinkedListConverter(), new LinkedList<>(Arrays.asList("a", "b")), "a,b,");
        // A null expected text skips the stored-form check and only compares the value read back.
        assertRoundTrip(new RectFListConverter(), Arrays.asList(new RectF(1, 2, 3, 4)), null);
        assertRoundTrip(new RectFConverter(), new RectF(1.5f, 2, 3, 4), null);
        assertRoundTrip(new PointFConverter(), new PointF(1.5f, -2), null);
        GraffitiPath stroke = new GraffitiPath(2, 7, new ArrayList<>(Collections.singletonList(new PointF(1, 1))));
        assertRoundTrip(new GeniusFreeBrushListConverter(), Collections.singletonList(stroke), null);
        // The map converter stores JSON text, so the one-entry map k to v becomes {"k":"v"}.
        assertRoundTrip(new LogInfoContentMapConverter(), Collections.singletonMap("k", "v"), "{\"k\":\"v\"}");
        ShhBookItem.UsedGradeSemester grade = new ShhBookItem.UsedGradeSemester();
        grade.setGrade_level_str("七年级");
        assertRoundTrip(new UsedGradeSemestersConverter(), Collections.singletonList(grade), null);
        ShhBookItem.UsedGradeSemester.UsedSemesterPhase phase = new ShhBookItem.UsedGradeSemester.UsedSemesterPhase();
        phase.setSemester_phase_str("上学期");
        assertRoundTrip(new UsedSemesterPhaseConverter(), Collections.singletonList(phase), null);
        // The user is built from JSON so that only id, user_type and token are set before the
        // round trip.
        assertRoundTrip(new ShhUserInfoConverter(),
                GSON.fromJson("{\"id\":7,\"user_type\":\"TEACHER\",\"token\":\"tok\"}", ShhUserInfo.class), null);

        // Empty lists are stored as "" and read back empty; a null list stays null or reads back empty.
        assertEquals("", new StringListConverter().convertToDatabaseValue(new ArrayList<>()));
        assertTrue(new StringListConverter().convertToEntityProperty("").isEmpty());
        assertNull(new StringListConverter().convertToDatabaseValue(null));
        assertNull(new StringLinkedListConverter().convertToDatabaseValue(null));
        assertTrue(new StringLinkedListConverter().convertToEntityProperty(null).isEmpty());
        // The rect-list, stroke-list and grade converters write empty text for a null or empty
        // list, unlike the plain string-list converters, which keep null as null.
        assertEquals("", new RectFListConverter().convertToDatabaseValue(null));
        assertTrue(new RectFListConverter().convertToEntityProperty(null).isEmpty());
        assertEquals("", new GeniusFreeBrushListConverter().convertToDatabaseValue(new ArrayList<GraffitiPath>()));
        assertTrue(new GeniusFreeBrushListConverter().convertToEntityProperty(null).isEmpty());
        assertEquals("", new UsedGradeSemestersConverter().convertToDatabaseValue(null));
        assertTrue(new UsedSemesterPhaseConverter().convertToEntityProperty("").isEmpty());
        // Single-value converters for RectF, PointF, the log map and the user keep null as null,
        // and the user converter also reads empty text as null.
        assertNull(new RectFConverter().convertToDatabaseValue(null));
        assertNull(new PointFConverter().convertToEntityProperty(null));
        assertNull(new LogInfoContentMapConverter().convertToEntityProperty(null));
        assertNull(new ShhUserInfoConverter().convertToEntityProperty(""));
    }

    /** Writes the entity, drops the session's cached copies, loads its row again and compares every field. */
    public static <T, K> void assertReadsBack(AbstractDao<T, K> dao, T written) {
        long rowId = dao.insert(written);
        // detachAll clears the DAO's identity cache; without it loadByRowId could hand back the
        // written object and compare it with itself.
        dao.detachAll();
        T read = dao.loadByRowId(rowId);
        // A separate object shows the reload really built a new entity from the row.
        assertNotSame(written, read);
        assertSameFields(written, read);
    }

    /** Compares the fields the entity's own class declares, each by its JSON form. */
    public static void assertSameFields(Object expected, Object actual) {
        try {
            for (Field field : expected.getClass().getDeclaredFields()) {
                // Static and transient fields are skipped; greenDAO-generated entities keep their
                // session links in transient fields, which differ between the written and the
                // reloaded copy.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                // Comparing JSON text matches lists, floats and nested objects by content whatever
                // their class, and the field name is the failure message.
                assertEquals(field.getName(), GSON.toJson(field.get(expected)), GSON.toJson(field.get(actual)));
            }
        } catch (IllegalAccessException e) {
            // A failed reflective read becomes a test failure and not a checked exception.
            throw new AssertionError(e);
        }
    }

    /** The value is stored and read back alike; where given, the stored text is as expected. */
    public static <P, D> void assertRoundTrip(PropertyConverter<P, D> converter, P value, D stored) {
        D written = converter.convertToDatabaseValue(value);
        // Only a non-null expected text is checked, so callers pass null where the stored form is
        // not pinned down.
        if (stored != null) {
            assertEquals(stored, written);
        }
        // The value read back is judged by its Gson JSON, so a converter may return another list
        // or map class with the same content.
        assertEquals(GSON.toJson(value), GSON.toJson(converter.convertToEntityProperty(written)));
    }

    /** Removes columns an older schema did not have yet. */
    public static void dropColumns(SQLiteDatabase db, String table, String... columns) {
        for (String column : columns) {
            // SQLite drops one column per ALTER TABLE statement, so each column gets its own.
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN " + column);
        }
        // A LIMIT 0 query returns no rows but still reports the table's columns, so an index of -1
        // proves each column is gone.
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            for (String column : columns) {
                assertEquals(-1, cursor.getColumnIndex(column));
            }
        }
    }
}
