/*
 * In-memory state of the stand-in server (see StandInServer), which stands in for the app's own
 * server (not to be had here). Seeded from stubs/standin-data/seed.json (users, classes, books)
 * and the book files beside it; every write of the app changes this state, and the replies are
 * built from it. All methods are synchronized on the store. Tests may read the state through the
 * accessors (notesOf, tagsOf, foldersOf, shares, uploads, receivedLogs, ...).
 */
package com.ixneren.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInStore {

    public static final class User {
        public long id;
        public String userName, realName, type, gender, schoolId, avatar = "";
        public List<String> classIds = new ArrayList<>();
        public List<String> books = new ArrayList<>();
        public List<String> desk = new ArrayList<>();
        /** Schools the user also belongs to besides the current one (schoolId). */
        public List<String> otherSchoolIds = new ArrayList<>();
        public long deskUpdated;

        public boolean isTeacher() {
            return "TEACHER".equals(type);
        }

        public String code() {
            return String.valueOf(id);
        }
    }

    public static final class Book {
        public String uuid, title, shortTitle, subject, subjectStr, useYear, pdf, cover, key, md5;
        public String gradeLevel, gradeLevelStr, semester, semesterStr;
        public int currentTerm, textStartPage;
        public JsonArray chapters, regions, resources, marks, extend, airClass;
        public byte[] zip;
        public long updated;
    }

    public static final class Note {
        public long id, userId, insertMillis;
        public String bookId;
        /** The note as the app sent it (ShhGeniusNoteRequest). */
        public JsonObject body;
        public List<Long> tags = new ArrayList<>();
    }

    public static final class Tag {
        public long id, userId;
        public String bookId, name;
        public int version = 1;
    }

    public static final class Folder {
        public long id, ownerId, insertMillis;
        public String bookId, name, type, classId = "", className = "", expireDate, schoolId;
    }

    public static final class Share {
        public long id, noteId, sharerId, insertMillis;
        public Long folderId;
        public String targetUserId, classId;
    }

    public static final class Upload {
        public long id, userId;
        public String name, url, contentType, md5;
        public byte[] bytes;
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    final Path dataDir;
    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> schools = new LinkedHashMap<>();
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new LinkedHashMap<>();
    final Map<String, Book> books = new LinkedHashMap<>();
    final Map<String, Book> booksByFile = new LinkedHashMap<>();
    final Map<Long, Note> notes = new LinkedHashMap<>();
    final Map<Long, Tag> tags = new LinkedHashMap<>();
    final Map<Long, Folder> folders = new LinkedHashMap<>();
    final Map<Long, Share> shares = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<String> logs = new ArrayList<>();
    final List<String> heartbeats = new ArrayList<>();
    final List<String> bookLogs = new ArrayList<>();
    /** Newest app version and its reply (ShhUpdateInfo); null when the asked version is the newest. */
    JsonObject appUpdate;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;
    private long lastTick;

    StandInStore(Path dataDir, String base) throws IOException {
        this.dataDir = dataDir;
        this.base = base;
        String text = new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8);
        seed = Json.object(Json.parse(text.replace("{base}", base)));
        for (JsonElement e : Json.array(seed, "schools"))
            schools.put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : Json.array(seed, "classes"))
            classes.put(Json.str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : Json.array(seed, "books"))
            addBook(e.getAsJsonObject());
        for (JsonElement e : Json.array(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = Json.lng(o, "id", 0);
            u.userName = Json.str(o, "user_name");
            u.realName = Json.str(o, "real_name", u.userName);
            u.type = Json.str(o, "user_type", "STUDENT");
            u.gender = Json.str(o, "user_gender", "");
            u.schoolId = Json.str(o, "school_id");
            u.classIds.addAll(Json.strings(Json.array(o, "classes")));
            u.books.addAll(Json.strings(Json.array(o, "books")));
            u.desk.addAll(Json.strings(Json.array(o, "desk")));
            u.deskUpdated = tick();
            users.put(u.id, u);
        }
    }

    // ------------------------------------------------------------------ books

    private void addBook(JsonObject o) throws IOException {
        Book b = new Book();
        b.uuid = Json.str(o, "uuid");
        b.title = Json.str(o, "title");
        b.shortTitle = Json.str(o, "short_title", b.title);
        b.subject = Json.str(o, "subject");
        b.subjectStr = Json.str(o, "subject_str");
        b.useYear = Json.str(o, "use_year");
        b.pdf = Json.str(o, "pdf");
        b.cover = Json.str(o, "cover");
        b.key = Json.str(o, "key", "key-" + b.uuid);
        b.gradeLevel = Json.str(o, "grade_level");
        b.gradeLevelStr = Json.str(o, "grade_level_str");
        b.semester = Json.str(o, "semester");
        b.semesterStr = Json.str(o, "semester_str");
        b.currentTerm = Json.integer(o, "is_current_term", 1);
        b.textStartPage = Json.integer(o, "text_start_page", 1);
        b.chapters = Json.array(o, "chapters");
        b.regions = Json.array(o, "regions");
        b.resources = Json.array(o, "resources");
        b.marks = Json.array(o, "marks");
        b.extend = Json.array(o, "extend");
        b.airClass = Json.array(o, "air_class");
        b.zip = buildPackage(b);
        b.md5 = md5(b.zip);
        b.updated = tick();
        books.put(b.uuid, b);
        booksByFile.put(b.md5 + ".zip", b);
    }

    /**
     * The book package as the app's download/unpack code reads it (DownloadedBookUtil.unZipFolder):
     * a zip, saved by the app as "<file_md5>.zip", holding the PDF (unpacked beside the zip),
     * contents.xml (unpacked to the "<file_md5>" folder, where ShhBookMetaDataManager reads the
     * catalog), resource.json and the files its regions name (unpacked to the attachments
     * folder). Entries carry a fixed time, so the package and its MD5 are the same on every start.
     */
    private byte[] buildPackage(Book b) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            putEntry(zip, b.uuid + ".pdf", Files.readAllBytes(dataDir.resolve(b.pdf)));
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<contents>\n");
            appendCatalog(xml, b.chapters, 1);
            putEntry(zip, "contents.xml", xml.append("</contents>\n").toString().getBytes(StandardCharsets.UTF_8));
            JsonObject resources = Json.obj("count", b.regions.size(), "pages", b.regions);
            putEntry(zip, "resource.json", resources.toString().getBytes(StandardCharsets.UTF_8));
            List<String> done = new ArrayList<>();
            for (JsonElement page : b.regions) {
                for (JsonElement region : Json.array(page.getAsJsonObject(), "regions")) {
                    String file = Json.str(region.getAsJsonObject(), "file_name");
                    if (file != null && !done.contains(file) && Files.isRegularFile(dataDir.resolve(file))) {
                        done.add(file);
                        putEntry(zip, "resources/" + file, Files.readAllBytes(dataDir.resolve(file)));
                    }
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void putEntry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(1_700_000_000_000L);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    private static void appendCatalog(StringBuilder xml, JsonArray chapters, int depth) {
        for (JsonElement e : chapters) {
            JsonObject c = e.getAsJsonObject();
            String indent = "  ".repeat(depth);
            xml.append(indent).append("<item name=\"").append(xmlText(Json.str(c, "title", "")))
                    .append("\" start-page=\"").append(Json.integer(c, "pdf_start_page", 1))
                    .append("\" end-page=\"").append(Json.integer(c, "pdf_end_page", 1)).append('"');
            JsonArray childs = Json.array(c, "childs");
            if (childs.size() == 0) {
                xml.append("/>\n");
            } else {
                xml.append(">\n");
                appendCatalog(xml, childs, depth + 1);
                xml.append(indent).append("</item>\n");
            }
        }
    }

    static String xmlText(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The book as ShhBookItem. */
    synchronized JsonObject bookItem(Book b, User u) {
        int order = u == null ? -1 : u.desk.indexOf(b.uuid);
        JsonObject phase = Json.obj("semester_phase", b.semester, "semester_phase_str", b.semesterStr, "semester_phase_code", b.semester);
        JsonObject grade = Json.obj("grade_level", b.gradeLevel, "grade_level_str", b.gradeLevelStr, "grade_level_code", b.gradeLevel,
                "used_semester_phases", Json.arr(Collections.singletonList(phase)));
        return Json.obj("uuid", b.uuid, "file_md5", b.md5, "file_path", base + "/files/books/" + b.md5 + ".zip",
                "title", b.title, "short_title", b.shortTitle, "cover_path", base + "/files/data/" + b.cover,
                "is_current_term", b.currentTerm, "use_year", b.useYear, "subject", b.subject, "subject_str", b.subjectStr,
                "order", order < 0 ? 99 : u.desk.size() - 1 - order, "text_start_page", b.textStartPage, "textbook_material_type", "BASCI",
                "update_time", time(b.updated), "status", "1", "used_grade_semesters", Json.arr(Collections.singletonList(grade)),
                "cloud_note_count", u == null ? 0 : notesIn(u.id, b.uuid).size());
    }

    synchronized Book book(String uuid) {
        return uuid == null ? null : books.get(uuid);
    }

    // ------------------------------------------------------------------ users and tokens

    /** A new token for the user (null for an unknown user name); earlier tokens stay valid. */
    public synchronized String issueToken(String userName) {
        User u = userByName(userName);
        if (u == null)
            return null;
        byte[] raw = new byte[18];
        random.nextBytes(raw);
        String token = toHex(raw);
        tokens.put(token, u.id);
        return token;
    }

    /** Ends every token of the user, as an expiry on the server does. */
    public synchronized void expireTokens(String userName) {
        User u = userByName(userName);
        tokens.values().removeIf(id -> u != null && id == u.id);
    }

    public synchronized User userByName(String userName) {
        for (User u : users.values())
            if (u.userName.equalsIgnoreCase(String.valueOf(userName).trim()))
                return u;
        return null;
    }

    public synchronized User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token.trim());
        return id == null ? null : users.get(id);
    }

    synchronized User user(String id) {
        return users.get(Json.toLong(id, -1));
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Adds a school that users can be given through User.otherSchoolIds. */
    public synchronized void addSchool(String id, String name, String shortName) {
        schools.put(id, Json.obj("id", id, "name", name, "short_name", shortName));
    }

    JsonObject school(String id) {
        return schools.getOrDefault(id, Json.obj("id", id, "name", ""));
    }

    String className(String classId) {
        JsonObject c = classes.get(classId);
        return c == null ? "" : Json.str(c, "name", "");
    }

    /** Students whose class list holds the class. */
    synchronized List<User> studentsOf(String classId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values())
            if (!u.isTeacher() && u.classIds.contains(classId))
                list.add(u);
        return list;
    }

    synchronized List<User> teachersOf(String classId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values())
            if (u.isTeacher() && u.classIds.contains(classId))
                list.add(u);
        return list;
    }

    /** The user as ShhUserInfo. */
    synchronized JsonObject userInfo(User u, String token) {
        JsonObject school = school(u.schoolId);
        Map<String, List<JsonObject>> byGrade = new LinkedHashMap<>();
        JsonArray attributions = new JsonArray();
        for (String classId : u.classIds) {
            JsonObject c = classes.get(classId);
            if (c == null)
                continue;
            byGrade.computeIfAbsent(Json.str(c, "grade_level", ""), k -> new ArrayList<>()).add(Json.obj(
                    "id", Json.toLong(classId, 0), "name", Json.str(c, "name"), "school_id", Json.toLong(u.schoolId, 0),
                    "grade_level", Json.str(c, "grade_level"), "grade_level_str", Json.str(c, "grade_level_str"),
                    "group_type", "CLASS", "group_name_str", Json.str(c, "name"), "group_type_str", "Class", "disabled", false));
            attributions.add(Json.obj("target_id", classId, "name", Json.str(c, "name"), "targets", new JsonArray()));
        }
        JsonArray gradeGroups = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byGrade.entrySet())
            gradeGroups.add(Json.obj("grade_level", e.getKey(), "grade_level_str",
                    Json.str(e.getValue().get(0), "grade_level_str"), "groups", Json.arr(e.getValue())));
        JsonObject schoolBean = Json.obj("id", Json.toLong(u.schoolId, 0), "name", Json.str(school, "name"),
                "short_name", Json.str(school, "short_name", ""), "is_default", true, "disabled", false, "grade_groups", gradeGroups);
        String firstClass = u.classIds.isEmpty() ? "" : u.classIds.get(0);
        return Json.obj("id", u.id, "user_name", u.userName, "real_name", u.realName, "nick_name", u.realName,
                "token", token, "avatar", u.avatar, "user_type", u.type, "user_type_str", u.isTeacher() ? "Teacher" : "Student",
                "user_gender", u.gender, "user_gender_str", u.gender, "telephone", "", "email", u.userName + "@standin.local",
                "create_time", time(0), "update_time", time(System.currentTimeMillis()), "disabled", false,
                "currentSchoolID", u.schoolId, "currentSchoolName", Json.str(school, "name"),
                "currentClassID", firstClass, "currentClassName", className(firstClass),
                "schools", Json.arr(userSchools(u, schoolBean)), "currentAttributions", attributions);
    }

    /** The current school first, then the user's other schools. */
    private List<JsonObject> userSchools(User u, JsonObject current) {
        List<JsonObject> list = new ArrayList<>(Collections.singletonList(current));
        for (String id : u.otherSchoolIds)
            list.add(Json.obj("id", Json.toLong(id, 0), "name", Json.str(school(id), "name"),
                    "short_name", Json.str(school(id), "short_name", ""), "is_default", false, "disabled", false));
        return list;
    }

    // ------------------------------------------------------------------ notes, tags, folders, shares

    synchronized List<Note> notesIn(long userId, String bookId) {
        List<Note> list = new ArrayList<>();
        for (Note n : notes.values())
            if (n.userId == userId && (bookId == null || bookId.equals(n.bookId)))
                list.add(n);
        return list;
    }

    /** Creates the note, or updates it when its id names a note of the user. */
    synchronized Note saveNote(User u, JsonObject body) {
        Note n = notes.get(Json.lng(body, "id", -1));
        if (n == null || n.userId != u.id) {
            n = new Note();
            n.id = id();
            n.userId = u.id;
            n.insertMillis = tick();
            notes.put(n.id, n);
        }
        n.body = body.deepCopy();
        n.body.addProperty("id", n.id);
        n.bookId = Json.str(Json.object(body, "annotation"), "book_id", n.bookId);
        n.tags = Json.longs(Json.array(body, "tags"));
        return n;
    }

    synchronized boolean deleteNote(User u, long noteId) {
        Note n = notes.get(noteId);
        if (n == null || n.userId != u.id)
            return false;
        notes.remove(noteId);
        shares.values().removeIf(s -> s.noteId == noteId);
        return true;
    }

    synchronized Tag saveTag(User u, Long tagId, String name, String bookId) {
        Tag t = tagId == null ? null : tags.get(tagId);
        if (t == null) {
            for (Tag other : tags.values())
                if (other.userId == u.id && other.name.equals(name) && (bookId == null || bookId.equals(other.bookId)))
                    return other;
            t = new Tag();
            t.id = id();
            t.userId = u.id;
            t.bookId = bookId;
            tags.put(t.id, t);
        } else if (t.userId != u.id) {
            return null;
        } else {
            t.version++;
        }
        t.name = name;
        if (bookId != null)
            t.bookId = bookId;
        return t;
    }

    synchronized Tag tagByName(User u, String name, String bookId) {
        for (Tag t : tags.values())
            if (t.userId == u.id && t.name.equals(name) && (bookId == null || bookId.equals(t.bookId)))
                return t;
        return null;
    }

    synchronized boolean deleteTag(User u, long tagId) {
        Tag t = tags.get(tagId);
        if (t == null || t.userId != u.id)
            return false;
        tags.remove(tagId);
        for (Note n : notes.values())
            n.tags.remove(tagId);
        return true;
    }

    synchronized Folder newFolder(User u, String bookId, String name, String type, String classId, String expireDate) {
        Folder f = new Folder();
        f.id = id();
        f.ownerId = u.id;
        f.insertMillis = tick();
        f.bookId = bookId;
        f.name = name == null ? "" : name;
        f.type = type == null ? "Share" : type;
        f.classId = classId == null ? "" : classId;
        f.className = className(f.classId);
        f.expireDate = expireDate;
        f.schoolId = u.schoolId;
        folders.put(f.id, f);
        return f;
    }

    synchronized Share share(User u, Note n, Folder f, String targetUserId) {
        Share s = new Share();
        s.id = id();
        s.noteId = n.id;
        s.sharerId = u.id;
        s.folderId = f == null ? null : f.id;
        s.targetUserId = targetUserId;
        s.classId = f != null && !f.classId.isEmpty() ? f.classId : (u.classIds.isEmpty() ? "" : u.classIds.get(0));
        s.insertMillis = tick();
        shares.put(s.id, s);
        return s;
    }

    synchronized List<Share> sharesIn(long folderId) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares.values())
            if (s.folderId != null && s.folderId == folderId)
                list.add(s);
        return list;
    }

    static boolean expired(Folder f) {
        return f.expireDate != null && !f.expireDate.isEmpty() && parseTime(f.expireDate) > 0
                && parseTime(f.expireDate) < System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ uploads and logs

    synchronized Upload saveUpload(User u, String name, String contentType, byte[] bytes) {
        Upload up = new Upload();
        up.id = id();
        up.userId = u == null ? 0 : u.id;
        up.name = name == null || name.isEmpty() ? "file" : name.replace('/', '_').replace('\\', '_');
        up.contentType = contentType;
        up.bytes = bytes;
        up.md5 = md5(bytes);
        up.url = base + "/files/uploads/" + up.id + "/" + StandInServer.encode(up.name);
        uploads.put(up.id + "/" + up.name, up);
        return up;
    }

    // ------------------------------------------------------------------ accessors for tests

    /** Notes (as the app sent them, with the server id) of the user, in the order they were made. */
    public synchronized List<JsonObject> notesOf(String userName) {
        List<JsonObject> list = new ArrayList<>();
        User u = userByName(userName);
        if (u != null)
            for (Note n : notesIn(u.id, null))
                list.add(n.body.deepCopy());
        return list;
    }

    /** Tag (label) names of the user. */
    public synchronized List<String> tagsOf(String userName) {
        List<String> list = new ArrayList<>();
        User u = userByName(userName);
        for (Tag t : tags.values())
            if (u != null && t.userId == u.id)
                list.add(t.name);
        return list;
    }

    /** Folder names the user made. */
    public synchronized List<String> foldersOf(String userName) {
        List<String> list = new ArrayList<>();
        User u = userByName(userName);
        for (Folder f : folders.values())
            if (u != null && f.ownerId == u.id)
                list.add(f.name);
        return list;
    }

    public synchronized List<Share> shares() {
        return new ArrayList<>(shares.values());
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads.values());
    }

    /** Bodies received at the log upload address, in order. */
    public synchronized List<String> receivedLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<String> receivedHeartbeats() {
        return new ArrayList<>(heartbeats);
    }

    /** Bodies received at /teaching/api/v1/usebook/log. */
    public synchronized List<String> bookLogs() {
        return new ArrayList<>(bookLogs);
    }

    /** The user's desk (common books) in order. */
    public synchronized List<String> deskOf(String userName) {
        User u = userByName(userName);
        return u == null ? new ArrayList<>() : new ArrayList<>(u.desk);
    }

    public synchronized List<String> bookIds() {
        return new ArrayList<>(books.keySet());
    }

    /** The MD5 (lower-case hex) of the book package the app downloads. */
    public synchronized String bookMd5(String uuid) {
        Book b = books.get(uuid);
        return b == null ? null : b.md5;
    }

    /** Offers a newer app version: the update reply then names it with a file served from here. */
    public synchronized void setAppUpdate(String versionCode, String updateType, byte[] apk) {
        Upload up = saveUpload(null, "app-" + versionCode + ".apk", "application/vnd.android.package-archive", apk);
        appUpdate = Json.obj("version_code", versionCode, "version_name", versionCode, "update_type", updateType,
                "download_url", up.url, "md5", up.md5, "content", "Stand-in update " + versionCode, "app_alert_type", "DIALOG", "h5url", "");
    }

    // ------------------------------------------------------------------ helpers

    synchronized long id() {
        return ++nextId;
    }

    /** Now in ms, but always later than the time given before, so times order the items made. */
    synchronized long tick() {
        lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
        return lastTick;
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(millis));
    }

    /** Time with milliseconds, used for paging offsets. */
    static String offsetTime(long millis) {
        return new SimpleDateFormat(TIME + ".SSS", Locale.CHINA).format(new Date(millis));
    }

    /** Ms of a time text ("yyyy-MM-dd[ HH:mm[:ss[.SSS]]]" or ms); 0 when it is none. */
    static long parseTime(String text) {
        if (text == null || text.trim().isEmpty())
            return 0;
        for (String pattern : new String[]{TIME + ".SSS", TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text.trim()).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return Json.toLong(text, 0);
    }

    static String md5(byte[] data) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes)
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return sb.toString();
    }
}
