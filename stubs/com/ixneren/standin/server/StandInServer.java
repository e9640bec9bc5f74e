/*
 * Stand-in of the app's own server (gateway list, configuration, user centre, book shelf, books,
 * notes, tags, folders, shares, uploads, logs, heartbeat, app update and the book files), which
 * cannot be had here. A plain JDK HttpServer bound to 127.0.0.1 that keeps its state in memory
 * (StandInStore, seeded from stubs/standin-data/) and answers every path the app calls
 * (notes/api.md) from that state; writes change it. Replies use the app's envelope
 * {success, code, msg, data}; calls that need a signed-in user get code 998 when the "token"
 * header is unknown. Sign-in: the page at /login (loaded by the login web view) hands a token to
 * the app's LoginJs bridge; /login/token?user=NAME gives a token directly (tests).
 *
 * Run: java -cp <gson + compiled stubs> com.ixneren.standin.server.StandInServer [port]
 */
package com.ixneren.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixneren.standin.server.StandInStore.Book;
import com.ixneren.standin.server.StandInStore.Folder;
import com.ixneren.standin.server.StandInStore.Note;
import com.ixneren.standin.server.StandInStore.Share;
import com.ixneren.standin.server.StandInStore.Tag;
import com.ixneren.standin.server.StandInStore.Upload;
import com.ixneren.standin.server.StandInStore.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** Code of a reply whose token is no longer valid (the app's json-code interceptor). */
    public static final int CODE_RELOGIN = 998;

    private final HttpServer http;
    private final ExecutorService executor;
    private final StandInStore store;
    private final String base;
    /** Set by holdFiles: file replies stop after fileHoldAfter bytes until releaseFiles. */
    private volatile CountDownLatch fileHold;
    private volatile long fileHoldAfter;
    /** Paths whose next GET fails with HTTP 500 (failOnce). */
    private final Set<String> failOnce = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private StandInServer(HttpServer http, ExecutorService executor, Path dataDir) throws IOException {
        this.http = http;
        this.executor = executor;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort();
        this.store = new StandInStore(dataDir, base);
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the seed of stubs/standin-data. */
    public static StandInServer start(int port) throws IOException {
        return start(port, findDataDir());
    }

    public static StandInServer start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        StandInServer server;
        try {
            server = new StandInServer(http, executor, dataDir);
        } catch (IOException | RuntimeException e) {
            http.stop(0);
            executor.shutdownNow();
            throw e;
        }
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** "http://127.0.0.1:PORT", without a trailing slash. */
    public String baseUrl() {
        return base;
    }

    public StandInStore store() {
        return store;
    }

    /** A new token for the seed user (e.g. "teacher", "student"); null for an unknown name. */
    public String tokenFor(String userName) {
        return store.issueToken(userName);
    }

    /**
     * Like a connection that stalls: file replies (/files/...) send their first afterBytes bytes, then
     * wait until releaseFiles() before sending the rest (tests of paused and resumed downloads).
     */
    public void holdFiles(long afterBytes) {
        fileHoldAfter = afterBytes;
        fileHold = new CountDownLatch(1);
    }

    /** The next GET of the path (e.g. "/teaching/api/v1/usebook/bookdesk") fails with HTTP 500. */
    public void failOnce(String path) {
        failOnce.add(path);
    }

    public void releaseFiles() {
        CountDownLatch hold = fileHold;
        fileHold = null;
        if (hold != null)
            hold.countDown();
    }

    public List<String> receivedLogs() {
        return store.receivedLogs();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** Property standin.data, else stubs/standin-data in or above the working directory. */
    static Path findDataDir() {
        String prop = System.getProperty("standin.data");
        if (prop != null && !prop.isEmpty())
            return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs").resolve("standin-data");
            if (Files.isRegularFile(candidate.resolve("seed.json")))
                return candidate;
        }
        return Paths.get("stubs", "standin-data");
    }

    // ================================================================== HTTP plumbing

    private static final class Req {
        String method, path;
        final Map<String, String> query = new LinkedHashMap<>();
        byte[] body;
        HttpExchange ex;
        User user;
        Matcher m;

        String q(String name) {
            return query.get(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            return Json.parse(text());
        }

        JsonObject obj() {
            return Json.object(json());
        }

        JsonArray arr() {
            return Json.array(json());
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String g(int group) {
            return decode(m.group(group));
        }
    }

    private static final class Reply {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = ex.getRequestURI().getRawPath();
            r.path = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            if (r.method.equals("GET") && failOnce.remove(r.path)) {
                reply = envelope(500, "server error (failOnce)", null);
                reply.status = 500;
            } else if (r.path.startsWith("/files/")) {
                reply = file(r);
            } else {
                synchronized (store) {
                    reply = route(r);
                }
            }
        } catch (RuntimeException e) {
            reply = envelope(500, "server error: " + e, null);
            reply.status = 500;
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet())
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = reply.body == null || reply.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                CountDownLatch hold = fileHold;
                int first = hold != null && ex.getRequestURI().getRawPath().startsWith("/files/")
                        ? (int) Math.min(reply.body.length, fileHoldAfter) : reply.body.length;
                out.write(reply.body, 0, first);
                if (first < reply.body.length) {
                    out.flush();
                    try {
                        hold.await(60, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    out.write(reply.body, first, reply.body.length - first);
                }
            }
        }
        ex.close();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty())
                into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Reply envelope(int code, String msg, Object data, Object... extra) {
        JsonObject o = Json.obj("success", code == 1 || code == 200, "code", code, "msg", msg, "data", data);
        for (int i = 0; i + 1 < extra.length; i += 2)
            o.add(String.valueOf(extra[i]), Json.tree(extra[i + 1]));
        return new Reply("application/json; charset=utf-8", Json.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok(Object data, Object... extra) {
        return envelope(1, "ok", data, extra);
    }

    private static Reply fail(String msg) {
        return envelope(0, msg, null);
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + StandInStore.xmlText(title)
                + "</title><meta name=\"viewport\" content=\"width=device-width\"></head><body>" + body + "</body></html>";
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply redirect(String target) {
        String t = StandInStore.xmlText(target);
        Reply reply = html("Redirect", "<meta http-equiv=\"refresh\" content=\"0;url=" + t + "\"><a href=\"" + t + "\">" + t + "</a>");
        reply.status = 302;
        reply.headers.put("Location", target);
        return reply;
    }

    private boolean is(Req r, String method, String regex) {
        if (!r.method.equals(method))
            return false;
        Matcher m = Pattern.compile(regex).matcher(r.path);
        if (!m.matches())
            return false;
        r.m = m;
        return true;
    }

    // ================================================================== routes

    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "/config/Cm898ZMkxo7OlBlO", "/teaching/api/v1/config/info", "/login", "/login/token", "/teaching/redirect",
            "/api/v2/app/forward", "/log/heartbeat", "/log/upload", "/app/update", "/"));

    private Reply route(Req r) {
        // the old (non-shh) API keeps the same note calls under another prefix
        if (r.path.startsWith("/api/v2/note/"))
            r.path = r.path.equals("/api/v2/note/annotation/recall") ? "/teaching/api/v1/note/annotation/v2/recall"
                    : "/teaching/api/v1/note/" + r.path.substring("/api/v2/note/".length());
        if (r.path.equals("/api/v2/user/key"))
            r.path = "/ucenter/api/v1/user/key";
        if (!OPEN.contains(r.path) && !r.path.startsWith("/pages/")) {
            r.user = store.userByToken(r.header("token"));
            if (r.user == null)
                return envelope(CODE_RELOGIN, "token invalid, please sign in again", null);
        }
        Reply reply = bootstrap(r);
        if (reply == null)
            reply = shelf(r);
        if (reply == null)
            reply = reading(r);
        if (reply == null)
            reply = noteCalls(r);
        if (reply == null)
            reply = folderCalls(r);
        if (reply == null)
            reply = other(r);
        if (reply == null) {
            reply = envelope(404, "no such path: " + r.method + " " + r.path, null);
            reply.status = 404;
        }
        return reply;
    }

    // ------------------------------------------------------------------ bootstrap, login, user

    private Reply bootstrap(Req r) {
        if (is(r, "GET", "/config/Cm898ZMkxo7OlBlO"))
            return ok(Json.arr(Arrays.asList(Json.obj("name", "Stand-in server", "platform_url", base, "type", 99),
                    Json.obj("name", "Stand-in server (test)", "platform_url", base, "type", 1))));
        if (is(r, "GET", "/teaching/api/v1/config/info"))
            return ok(Json.obj("login", Json.obj("login_url", base + "/login"),
                    "app", Json.obj("andorid_version_update_url", base + "/app/update", "ios_version_update_url", base + "/app/update",
                            "pc_version_update_url", base + "/app/update"),
                    "data_collector", Json.obj("heart_beat_url", base + "/log/heartbeat", "upload_log_url", base + "/log/upload"),
                    // read back as ShhConfigInfo (avatar upload, password and class pages)
                    "upload_attachment", Json.obj("upload_attachment_url", base + "/upload/attachment/"),
                    "user_center", Json.obj("self_change_password_url", base + "/pages/change-password",
                            "student_change_password_url", base + "/pages/student-password",
                            "class_management_url", base + "/pages/class-management")));
        if (is(r, "GET", "/login"))
            return loginPage();
        if (r.path.equals("/login/token")) {
            Map<String, String> form = new LinkedHashMap<>(r.query);
            parseForm(r.text(), form);
            String user = form.getOrDefault("user", form.get("user_name"));
            String token = store.issueToken(user);
            if (token == null)
                return fail("unknown user: " + user);
            User u = store.userByName(user);
            return ok(Json.obj("token", token, "user_id", u.id, "user_name", u.userName, "user_type", u.type));
        }
        if (is(r, "GET", "/ucenter/api/v1/user/key"))
            return ok(Json.obj("key", "ak-" + StandInStore.md5(("standin-" + r.user.id).getBytes(StandardCharsets.UTF_8)).substring(0, 16)));
        if (is(r, "GET", "/ucenter/api/v1/user/info")) {
            Reply reply = ok(store.userInfo(r.user, r.header("token")));
            return reply;
        }
        if (is(r, "GET", "/teaching/api/v1/config/own_config"))
            return ok(ownConfig(r.user));
        if (is(r, "GET", "/ucenter/api/v1/user/tokenRefreshTrigger")) {
            Reply reply = ok(Json.obj("refreshed", true));
            reply.headers.put("IXNEREN_TOKEN", Json.obj("token", store.issueToken(r.user.userName)).toString());
            return reply;
        }
        if (is(r, "GET", "/teaching/api/v1/config/offline_time"))
            return ok(Json.obj("offline_time", 0));
        if (is(r, "POST", "/ucenter/api/v1/user/avatar")) {
            String avatar = r.q("avatar");
            if (avatar == null || avatar.isEmpty())
                return fail("avatar missing");
            r.user.avatar = avatar;
            return ok(Json.obj("avatar", avatar));
        }
        if (is(r, "POST", "/teaching/api/v1/user/school/switch")) {
            String id = Json.str(r.obj(), "id");
            if (!r.user.schoolId.equals(id) && !store.schools.containsKey(id))
                return fail("unknown school: " + id);
            if (!r.user.schoolId.equals(id)) {
                r.user.otherSchoolIds.remove(id);
                r.user.otherSchoolIds.add(0, r.user.schoolId);
            }
            r.user.schoolId = id;
            return ok(Json.obj("id", id));
        }
        return null;
    }

    private Reply loginPage() {
        StringBuilder links = new StringBuilder();
        for (User u : store.users())
            links.append("<li><a href=\"#\" onclick=\"signIn('").append(u.userName).append("');return false;\">")
                    .append(StandInStore.xmlText(u.realName)).append(" (").append(u.userName).append(")</a></li>");
        return html("Sign in", "<h2>Stand-in sign-in</h2>"
                + "<form onsubmit=\"signIn(document.getElementById('user').value);return false;\">"
                + "<input id=\"user\" name=\"user\" placeholder=\"user name\"><button type=\"submit\">Sign in</button></form>"
                + "<ul>" + links + "</ul><p id=\"status\"></p><script>"
                + "function handOver(t){try{if(window._dsbridge){_dsbridge.call('setToken',JSON.stringify({data:t}));return true;}}catch(e){}"
                + "try{if(window.LoginJs){LoginJs.setToken(t);return true;}}catch(e){}return false;}"
                + "function signIn(u){var x=new XMLHttpRequest();x.open('GET','/login/token?user='+encodeURIComponent(u));"
                + "x.onload=function(){var j=JSON.parse(x.responseText);var s=document.getElementById('status');"
                + "if(!j.success){s.textContent=j.msg;return;}s.textContent=handOver(j.data.token)?'Signed in':'Token: '+j.data.token;};x.send();}"
                + "</script>");
    }

    private JsonObject ownConfig(User u) {
        return Json.obj(
                "bookself", Json.obj("is_open_scanning", 1, "is_textbook_deletion", 1, "is_textbook_movement", 1,
                        "tab_all_name", "All books", "tab_current_name", "This term", "tab_resource_center_name", "Resources",
                        "is_show_resource_center", 1, "resource_center_url", base + "/pages/resource-center?grade=7&term=1",
                        "is_show_reading_room", 1, "show_reading_room_url", base + "/pages/reading-room", "tab_reading_room_name", "Reading room",
                        "is_show_school_name", 1, "show_school_name", Json.str(store.school(u.schoolId), "name")),
                "login", Json.obj("is_auto_login", 1, "allow_auto_login_time", 0),
                "resource", Json.obj("is_resource_list", 1, "resource_list_url", base + "/pages/resource-list",
                        "is_exercise", 1, "exercise_url", base + "/pages/exercise", "is_point_reading", 1,
                        "point_reading_url", base + "/pages/point-reading", "is_resource_market", 0, "resource_market_url", base + "/pages/market"),
                "upload_attachment", Json.obj("upload_attachment_url", base + "/upload/attachment/"),
                "user_center", Json.obj("is_allow_class_management", u.isTeacher() ? 1 : 0, "class_management_url", base + "/pages/class-management",
                        "software_licence_url", base + "/pages/licence", "avatar_url", base + "/upload/avatar/",
                        "is_avatar_display", 1, "is_avatar_modification", 1, "is_self_change_password", 1,
                        "self_change_password_url", base + "/pages/change-password", "is_student_change_password", u.isTeacher() ? 1 : 0,
                        "student_change_password_url", base + "/pages/student-password",
                        "is_show_privacy_agreement_at_first_open", 0, "is_show_privacy_agreement_at_user_center", 1,
                        "privacy_agreement_url", base + "/pages/privacy", "show_manage_user_profile", 1,
                        "manage_user_profile_title", "Profile", "manage_user_profile_url", base + "/pages/profile"),
                "version_number", "1", "third_part_config", Json.array(store.seed, "third_part_config"));
    }

    // ------------------------------------------------------------------ book shelf

    private Reply shelf(Req r) {
        User u = r.user;
        if (is(r, "GET", "/teaching/api/v1/usebook/bookdesk")) {
            JsonArray items = new JsonArray();
            for (String uuid : u.desk)
                if (store.book(uuid) != null)
                    items.add(store.bookItem(store.book(uuid), u));
            return ok(items, "lastUpdateTime", StandInStore.time(u.deskUpdated));
        }
        if (is(r, "POST", "/teaching/api/v1/usebook/bookdesk")) {
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : r.arr())
                if (e.isJsonObject() && store.book(Json.str(e.getAsJsonObject(), "uuid")) != null)
                    entries.add(e.getAsJsonObject());
            // The app posts its stored desk, which it keeps in the reverse of the shown order, and reverses the
            // list it gets back: the desk is kept and returned with the highest order first.
            entries.sort(Comparator.comparingLong(e -> -Json.lng(e, "order", 0)));
            u.desk.clear();
            for (JsonObject e : entries) {
                String uuid = Json.str(e, "uuid");
                if (!u.desk.contains(uuid))
                    u.desk.add(uuid);
                if (!u.books.contains(uuid))
                    u.books.add(uuid);
            }
            u.deskUpdated = store.tick();
            return ok(Json.arr(u.desk), "lastUpdateTime", StandInStore.time(u.deskUpdated));
        }
        if (is(r, "GET", "/teaching/api/v1/usebook/bookcase")) {
            JsonArray items = new JsonArray();
            for (String uuid : u.books)
                if (store.book(uuid) != null)
                    items.add(store.bookItem(store.book(uuid), u));
            return ok(items);
        }
        if (is(r, "GET", "/teaching/api/v1/usebook/currentsemester")) {
            // ShhBookAttributionInfo: each book's targets are schools, each school's targets its classes
            JsonArray classes = new JsonArray();
            for (String classId : u.classIds)
                classes.add(Json.obj("target_id", classId, "name", store.className(classId), "targets", new JsonArray()));
            JsonArray targets = new JsonArray();
            targets.add(Json.obj("target_id", u.schoolId, "name", Json.str(store.school(u.schoolId), "name"), "targets", classes));
            JsonArray data = new JsonArray();
            for (String uuid : u.books) {
                Book b = store.book(uuid);
                if (b != null && b.currentTerm == 1)
                    data.add(Json.obj("uuid", uuid, "targets", targets.deepCopy()));
            }
            return ok(data, "school_name", Json.str(store.school(u.schoolId), "name"));
        }
        if (is(r, "GET", "/teaching/api/v1/usebook/subjects"))
            return ok(Json.array(store.seed, "subjects"), "info", "");
        if (is(r, "POST", "/teaching/api/v1/usebook/claimbook/([^/]+)")) {
            String uuid = r.g(1);
            if (store.book(uuid) == null)
                return fail("unknown book: " + uuid);
            if (!u.books.contains(uuid))
                u.books.add(uuid);
            if (!u.desk.contains(uuid)) {
                u.desk.add(uuid);
                u.deskUpdated = store.tick();
            }
            return ok(Json.obj("uuid", uuid));
        }
        if (is(r, "POST", "/teaching/api/v1/usebook/log")) {
            store.bookLogs.add(r.text());
            return ok(null);
        }
        if (is(r, "GET", "/teaching/api/v1/textbook/key/([^/]+)")) {
            Book b = store.book(r.g(1));
            return b == null ? fail("unknown book") : ok(b.key);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/count")) {
            JsonObject counts = new JsonObject();
            for (String uuid : Json.strings(r.arr()))
                counts.addProperty(uuid, store.notesIn(u.id, uuid).size());
            return ok(counts);
        }
        if (is(r, "GET", "/teaching/api/v1/textbook/all_textbook_mark_resource")) {
            JsonArray data = new JsonArray();
            for (String uuid : u.books) {
                Book b = store.book(uuid);
                if (b != null && b.marks.size() > 0)
                    data.add(Json.obj("uuid", uuid, "pages", b.marks));
            }
            return ok(data);
        }
        if (is(r, "GET", "/teaching/api/v1/textbook/composite/traineddata")) {
            JsonObject ocr = Json.object(store.seed, "ocr");
            String file = Json.str(ocr, "traineddata_file");
            byte[] bytes = readData(file);
            return ok(Json.obj("version", Json.str(ocr, "traineddata_version"), "traineddata_name", Json.str(ocr, "traineddata_name"),
                    "full_name", file, "traineddata_url", base + "/files/data/" + file, "md5", bytes == null ? "" : StandInStore.md5(bytes),
                    "platform", r.q("platform")));
        }
        if (is(r, "GET", "/teaching/api/v1/textbook/composite/rule")) {
            JsonObject ocr = Json.object(store.seed, "ocr");
            return ok(Json.obj("version", Json.str(ocr, "rule_version"), "rule", Json.str(ocr, "rule")));
        }
        return null;
    }

    // ------------------------------------------------------------------ book reading

    private Reply reading(Req r) {
        if (is(r, "GET", "/teaching/api/v1/textbook/chapter/([^/]+)"))
            return withBook(r, b -> b.chapters);
        if (is(r, "GET", "/teaching/api/v1/textbook/extend/resource/([^/]+)"))
            return withBook(r, b -> b.extend);
        if (is(r, "GET", "/teaching/api/v1/textbook/extend/aircourse/nav/resource/([^/]+)"))
            return withBook(r, b -> b.airClass);
        if (is(r, "GET", "/teaching/api/v1/textbook/extend/([^/]+)"))
            return withBook(r, b -> Json.obj("uuid", b.uuid, "has_extend", b.extend.size() > 0 || b.airClass.size() > 0,
                    "extend_count", b.extend.size(), "air_class_count", b.airClass.size()));
        if (is(r, "GET", "/teaching/api/v1/textbook/exercise/([^/]+)"))
            return withBook(r, b -> Json.obj("page_width", 595, "page_height", 842, "pages", new JsonArray()));
        if (is(r, "POST", "/teaching/api/v1/textbook/reading_config"))
            return ok(Json.array(store.seed, "reading_config"));
        if (is(r, "GET", "/teaching/api/v1/textbook/resource/(list|search)")) {
            Book b = store.book(r.q("uuid"));
            if (b == null)
                return fail("unknown book: " + r.q("uuid"));
            boolean search = r.g(1).equals("search");
            String scope = r.q("resScope") == null ? "01" : r.q("resScope");
            long page = Json.toLong(r.q("page_num"), -1);
            String keywords = r.q("keywords") == null ? "" : r.q("keywords").trim().toLowerCase();
            Map<String, JsonArray> byType = new LinkedHashMap<>();
            for (JsonElement e : b.resources) {
                JsonObject res = e.getAsJsonObject();
                if (!scope.equals(Json.str(res, "scope", "01")))
                    continue;
                if (!search && page > 0 && (page < Json.lng(res, "start_page", 0) || page > Json.lng(res, "end_page", Long.MAX_VALUE)))
                    continue;
                String text = (Json.str(res, "title", "") + " " + Json.str(res, "key_words", "") + " " + Json.str(res, "brief", "")).toLowerCase();
                if (search && !keywords.isEmpty() && !text.contains(keywords))
                    continue;
                JsonObject item = res.deepCopy();
                item.remove("scope");
                item.addProperty("subject", b.subject);
                item.addProperty("grade", b.gradeLevel);
                item.addProperty("term", b.semester);
                byType.computeIfAbsent(Json.str(res, "resource_type", "Resource"), k -> new JsonArray()).add(item);
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byType.entrySet())
                data.add(Json.obj("resource_type", e.getKey(), "resource_list", e.getValue()));
            return ok(data);
        }
        if (is(r, "GET", "/teaching/redirect")) {
            String url = r.q("url");
            return url == null || url.isEmpty() ? html("Redirect", "<p>No target.</p>") : redirect(url);
        }
        return null;
    }

    private interface BookPart {
        Object of(Book b);
    }

    private Reply withBook(Req r, BookPart part) {
        Book b = store.book(r.g(1));
        return b == null ? fail("unknown book: " + r.g(1)) : ok(part.of(b));
    }

    // ------------------------------------------------------------------ notes, shares, tags

    private Reply noteCalls(Req r) {
        User u = r.user;
        if (is(r, "POST", "/teaching/api/v1/note/annotation/multiple")) {
            JsonArray results = new JsonArray();
            for (JsonElement e : r.arr()) {
                if (!e.isJsonObject())
                    continue;
                JsonObject body = e.getAsJsonObject();
                Note n = store.saveNote(u, body);
                long shareId = 0;
                JsonObject share = Json.object(body, "share");
                for (JsonElement c : Json.array(share, "classes")) {
                    JsonObject cls = c.getAsJsonObject();
                    Folder f = folderForClass(u, Json.lng(cls, "folder_id", 0), n.bookId, Json.str(share, "folder_name"), Json.str(cls, "class_id"));
                    shareId = store.share(u, n, f, null).id;
                }
                results.add(shareResult(n, shareId));
            }
            return ok(results);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation")) {   // old API: one note
            Note n = store.saveNote(u, r.obj());
            return ok(shareResult(n, 0));
        }
        if (is(r, "POST", "/teaching/api/v1/note/local/share")) {
            JsonObject req = r.obj();
            JsonObject share = Json.object(req, "share");
            JsonObject folder = Json.object(req, "folder");
            List<Note> saved = new ArrayList<>();
            for (JsonElement e : Json.array(req, "annotations"))
                if (e.isJsonObject())
                    saved.add(store.saveNote(u, e.getAsJsonObject()));
            JsonArray results = new JsonArray();
            if (u.isTeacher()) {
                for (JsonElement c : Json.array(folder, "classes")) {
                    String classId = Json.str(c.getAsJsonObject(), "class_id");
                    String bookId = Json.str(folder, "book_id", saved.isEmpty() ? null : saved.get(0).bookId);
                    Folder f = store.newFolder(u, bookId, Json.str(folder, "name"), Json.str(folder, "type", "Share"), classId, null);
                    for (Note n : saved)
                        results.add(shareResult(n, store.share(u, n, f, null).id));
                }
            } else {
                Reply error = shareToTarget(u, saved, Json.lng(share, "folder_id", 0), Json.str(share, "teacher_code"), results);
                if (error != null)
                    return error;
            }
            return ok(results);
        }
        if (is(r, "POST", "/teaching/api/v1/note/share")) {
            JsonObject req = r.obj();
            List<Note> own = new ArrayList<>();
            for (Long id : Json.longs(Json.array(req, "ids"))) {
                Note n = store.notes.get(id);
                if (n != null && n.userId == u.id)
                    own.add(n);
            }
            if (own.isEmpty())
                return fail("no notes of this user to share");
            JsonArray results = new JsonArray();
            JsonArray classes = Json.array(req, "classes");
            if (classes.size() > 0) {
                for (JsonElement c : classes) {
                    JsonObject cls = c.getAsJsonObject();
                    Folder f = folderForClass(u, Json.lng(cls, "folder_id", 0), own.get(0).bookId, Json.str(req, "folder_name"), Json.str(cls, "class_id"));
                    for (Note n : own)
                        results.add(shareResult(n, store.share(u, n, f, null).id));
                }
            } else {
                Reply error = shareToTarget(u, own, Json.lng(req, "folder_id", 0), Json.str(req, "teacher_code"), results);
                if (error != null)
                    return error;
            }
            return ok(results);
        }
        if (is(r, "POST", "/teaching/api/v1/note/book/([^/]+)/type/(\\d+)"))
            return ok(queryNotes(u, r.g(1), Integer.parseInt(r.g(2)), r.obj()));
        if (is(r, "POST", "/teaching/api/v1/note/annotation/delete")) {
            int count = 0;
            for (Long id : Json.longs(r.arr()))
                if (store.deleteNote(u, id))
                    count++;
            return ok(Json.obj("successCount", count));
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/single/move")) {
            JsonObject req = r.obj();
            Share s = store.shares.get(Json.lng(req, "share_id", -1));
            Folder f = store.folders.get(Json.lng(req, "folder_id", -1));
            // the sharer, or the teacher the note was sent to, files it into a folder
            if (s == null || f == null || (s.sharerId != u.id && !u.code().equals(s.targetUserId)))
                return fail("share or folder not found");
            s.folderId = f.id;
            s.classId = f.classId.isEmpty() ? s.classId : f.classId;
            s.targetUserId = null;
            return ok(Json.obj("share_id", s.id, "folder_id", f.id));
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/v2/recall")) {
            JsonObject req = r.obj();
            List<Long> ids = Json.longs(Json.array(req, "share_ids"));
            int done = 0;
            for (Long id : ids) {
                Share s = store.shares.get(id);
                Folder f = s == null || s.folderId == null ? null : store.folders.get(s.folderId);
                if (s != null && (s.sharerId == u.id || (f != null && f.ownerId == u.id))) {
                    store.shares.remove(id);
                    done++;
                }
            }
            // with a folder the counts come back; notes alone get the number that failed
            return req.has("folder_id") ? ok(Json.obj("successCount", done, "allCount", ids.size())) : ok(ids.size() - done);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/batchRecall")) {
            List<Long> ids = Json.longs(Json.array(r.obj(), "folder_ids"));
            int done = 0;
            for (Long id : ids) {
                Folder f = store.folders.get(id);
                if (f == null)
                    continue;
                if (f.ownerId == u.id) {
                    store.folders.remove(id);
                    store.shares.values().removeIf(s -> id.equals(s.folderId));
                } else {
                    store.shares.values().removeIf(s -> id.equals(s.folderId) && s.sharerId == u.id);
                }
                done++;
            }
            return ok(Json.obj("successCount", done, "allCount", ids.size()));
        }
        if (is(r, "POST", "/teaching/api/v1/note/tag") || is(r, "PUT", "/teaching/api/v1/note/tag")) {
            JsonObject req = r.obj();
            String name = Json.str(req, "tag_name");
            if (name == null || name.trim().isEmpty())
                return fail("tag_name missing");
            Long tagId = null;
            if (r.method.equals("PUT")) {
                String given = Json.str(req, "tag_id", "");
                Tag old = store.tags.get(Json.toLong(given, -1));
                if (old == null)
                    old = store.tagByName(u, given, Json.str(req, "book_id"));
                if (old == null)
                    return fail("tag not found: " + given);
                tagId = old.id;
            }
            Tag t = store.saveTag(u, tagId, name.trim(), Json.str(req, "book_id"));
            return t == null ? fail("not your tag") : ok(Json.obj("id", t.id, "tag_id", t.id, "tag_name", t.name, "version", t.version));
        }
        if (is(r, "DELETE", "/teaching/api/v1/note/tag/(\\d+)"))
            return store.deleteTag(u, Long.parseLong(r.g(1))) ? ok(Long.parseLong(r.g(1))) : fail("tag not found");
        if (is(r, "POST", "/teaching/api/v1/note/tags/del")) {
            int count = 0;
            for (Long id : Json.longs(r.arr()))
                if (store.deleteTag(u, id))
                    count++;
            return ok(Json.obj("successCount", count));
        }
        if (is(r, "GET", "/teaching/api/v1/note/book/([^/]+)/user/([^/]+)/tags")) {
            String bookId = r.g(1);
            long userId = store.user(r.g(2)) == null ? u.id : store.user(r.g(2)).id;
            JsonArray labels = new JsonArray();
            for (Tag t : store.tags.values()) {
                if (t.userId != userId || (t.bookId != null && !t.bookId.equals(bookId)))
                    continue;
                long used = store.notes.values().stream().filter(n -> n.tags.contains(t.id)).count();
                labels.add(Json.obj("book_id", t.bookId, "tag_name", t.name, "version", t.version, "use_count", used, "tag_id", t.id));
            }
            return ok(labels);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/coords")) {
            JsonArray data = new JsonArray();
            for (JsonElement e : r.arr()) {
                JsonObject item = Json.object(e);
                Share s = store.shares.get(Json.lng(item, "share_id", -1));
                Note n = s != null ? store.notes.get(s.noteId) : store.notes.get(Json.lng(item, "annotation_id", -1));
                if (n != null)
                    data.add(Json.obj("annotation_id", n.id, "share_id", s == null ? 0 : s.id,
                            "coord", Json.str(Json.object(n.body, "annotation"), "coord", Json.str(n.body, "coord", ""))));
            }
            return ok(data);
        }
        if (is(r, "GET", "/teaching/api/v1/note/share/target")) {
            JsonArray data = new JsonArray();
            String classId = r.q("class_id");
            for (User t : store.teachersOf(classId))
                data.add(Json.obj("id", t.code(), "name", t.realName, "target_type", "TEACHER"));
            for (Folder f : store.folders.values())
                if ("Task".equals(f.type) && f.classId.equals(classId) && (r.q("uuid") == null || r.q("uuid").equals(f.bookId))
                        && !StandInStore.expired(f))
                    data.add(Json.obj("id", String.valueOf(f.id), "name", f.name, "target_type", "FOLDER"));
            return ok(data);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/exportWord"))
            return exportWord(u, Json.longs(r.arr()));
        if (is(r, "GET", "/teaching/api/v1/note/resource/list")) {
            User owner = store.user(r.q("user_code")) == null ? u : store.user(r.q("user_code"));
            JsonArray data = new JsonArray();
            for (Book b : store.books.values())
                if (!b.uuid.equals(r.q("uuid")) && !store.notesIn(owner.id, b.uuid).isEmpty())
                    data.add(store.bookItem(b, owner));
            return ok(data);
        }
        if (is(r, "POST", "/teaching/api/v1/note/annotation/import")) {
            String dest = r.q("dest_uuid");
            if (store.book(dest) == null || store.book(r.q("source_uuid")) == null)
                return fail("unknown book");
            int count = 0;
            for (Note n : store.notesIn(u.id, r.q("source_uuid"))) {
                JsonObject copy = n.body.deepCopy();
                copy.remove("id");
                copy.remove("tags");   // tags belong to the source book
                if (!copy.has("annotation"))
                    continue;
                Json.object(copy, "annotation").addProperty("book_id", dest);
                store.saveNote(u, copy);
                count++;
            }
            return ok(Json.obj("count", count));
        }
        return null;
    }

    private static JsonObject shareResult(Note n, long shareId) {
        return Json.obj("local_id", Json.lng(n.body, "local_id", 0), "annotation_id", n.id, "share_id", shareId);
    }

    /** The folder given by id, else a new "Share" folder for the class. */
    private Folder folderForClass(User u, long folderId, String bookId, String name, String classId) {
        Folder f = store.folders.get(folderId);
        return f != null ? f : store.newFolder(u, bookId, name == null ? "Shared notes" : name, "Share", classId, null);
    }

    /** A student's share: into a task folder, or straight to a teacher. */
    private Reply shareToTarget(User u, List<Note> list, long folderId, String teacherCode, JsonArray results) {
        Folder f = folderId > 0 ? store.folders.get(folderId) : null;
        User teacher = teacherCode == null ? null : store.user(teacherCode);
        if (f == null && teacher == null)
            return fail("no share target");
        if (f != null && StandInStore.expired(f))
            return fail("task folder expired");
        for (Note n : list)
            results.add(shareResult(n, store.share(u, n, f, f == null ? teacher.code() : null).id));
        return null;
    }

    // ------------------------------------------------------------------ folders and note lists

    private Reply folderCalls(Req r) {
        User u = r.user;
        if (is(r, "POST", "/teaching/api/v1/note/folder")) {
            JsonObject req = r.obj();
            JsonArray data = new JsonArray();
            List<String> classIds = new ArrayList<>();
            for (JsonElement c : Json.array(req, "classes"))
                classIds.add(Json.str(c.getAsJsonObject(), "class_id"));
            if (classIds.isEmpty())
                classIds.add("");
            for (String classId : classIds) {
                Folder f = store.newFolder(u, Json.str(req, "book_id"), Json.str(req, "name"), Json.str(req, "type", "Task"),
                        classId, Json.str(req, "expire_date"));
                data.add(Json.obj("folder_id", f.id, "class_id", f.classId, "class_name", f.className, "name", f.name));
            }
            return ok(data);
        }
        if (is(r, "PUT", "/teaching/api/v1/note/folder")) {
            JsonObject req = r.obj();
            Folder f = store.folders.get(Json.lng(req, "id", -1));
            if (f == null || f.ownerId != u.id)
                return fail("folder not found");
            if (Json.str(req, "name") != null)
                f.name = Json.str(req, "name");
            if (Json.str(req, "expire_date") != null)
                f.expireDate = Json.str(req, "expire_date");
            return ok(Json.arr(List.of(folderModel(f, null))));
        }
        if (is(r, "GET", "/teaching/api/v1/note/folders") || is(r, "GET", "/teaching/api/v1/note/share/folders")) {
            boolean shareFolders = r.path.endsWith("/share/folders");
            String classId = r.q("class_id");
            String bookId = r.q("book_id");
            User owner = store.user(r.q("user_id")) == null ? u : store.user(r.q("user_id"));
            JsonArray data = new JsonArray();
            for (Folder f : store.folders.values()) {
                if (bookId != null && !bookId.isEmpty() && !"null".equals(bookId) && !bookId.equals(f.bookId))
                    continue;
                if (classId != null && !classId.isEmpty() && !classId.equals(f.classId))
                    continue;
                boolean fits = shareFolders ? "Task".equals(f.type) && !StandInStore.expired(f) && (f.ownerId == u.id || u.classIds.contains(f.classId))
                        : f.ownerId == owner.id;
                if (fits)
                    data.add(folderModel(f, null));
            }
            return ok(data);
        }
        if (is(r, "POST", "/teaching/api/v1/note/folder/(\\d+)/annotation")) {
            Folder f = store.folders.get(Long.parseLong(r.g(1)));
            if (f == null)
                return fail("folder not found");
            JsonObject q = r.obj();
            JsonObject page = "Task".equals(f.type) && f.ownerId == u.id ? page(taskByStudent(f, q), q) : page(folderNotes(u, f, q), q);
            page.addProperty("id", f.id);
            page.addProperty("caption", f.name);
            page.addProperty("end_time", f.expireDate);
            page.addProperty("isFolder", true);
            return ok(page);
        }
        if (is(r, "POST", "/teaching/api/v1/note/folder/annotation")) {
            JsonObject q = r.obj();
            List<Item> items = new ArrayList<>();
            for (Long id : Json.longs(Json.array(q, "folder_ids"))) {
                Folder f = store.folders.get(id);
                if (f != null)
                    items.addAll(folderNotes(u, f, new JsonObject()));
            }
            JsonObject all = new JsonObject();
            all.addProperty("ps", 0);
            return ok(page(items, all));
        }
        return null;
    }

    private record Item(long time, JsonObject model) {
    }

    /** The shares of a folder the user may see: all for its owner and for shared folders, else their own. */
    private List<Item> folderNotes(User u, Folder f, JsonObject q) {
        boolean all = f.ownerId == u.id || !"Task".equals(f.type);
        List<Item> items = new ArrayList<>();
        for (Share s : store.sharesIn(f.id)) {
            Note n = store.notes.get(s.noteId);
            if (n != null && (all || s.sharerId == u.id) && matches(n, q))
                items.add(new Item(s.insertMillis, noteModel(n, s)));
        }
        return items;
    }

    /** A task folder as its owner sees it: a folder per student of the class with what the student handed in (none: empty). */
    private List<Item> taskByStudent(Folder f, JsonObject q) {
        List<Item> items = new ArrayList<>();
        for (User s : store.studentsOf(f.classId)) {
            List<JsonObject> handedIn = new ArrayList<>();
            long last = 0;
            for (Share sh : store.sharesIn(f.id)) {
                Note n = store.notes.get(sh.noteId);
                if (sh.sharerId == s.id && n != null && matches(n, q)) {
                    handedIn.add(noteModel(n, sh));
                    last = Math.max(last, sh.insertMillis);
                }
            }
            JsonObject m = folderModel(f, handedIn);
            m.addProperty("id", s.id);
            m.addProperty("caption", s.realName);
            m.addProperty("user_code", s.code());
            m.addProperty("user_name", s.realName);
            items.add(new Item(last == 0 ? f.insertMillis : last, m));
        }
        return items;
    }

    /** Type 1: own cloud notes; 2: what the user shared to others; 3: what was shared to the user. */
    private JsonObject queryNotes(User u, String bookId, int type, JsonObject q) {
        List<Item> items = new ArrayList<>();
        if (type == 1) {
            for (Note n : store.notesIn(u.id, bookId))
                if (matches(n, q))
                    items.add(new Item(n.insertMillis, noteModel(n, null)));
            return page(items, q);
        }
        Set<String> classFilter = new HashSet<>(Json.strings(Json.array(q, "class_ids")));
        boolean filtering = noteFilterSet(q);
        for (Folder f : store.folders.values()) {
            if (!bookId.equals(f.bookId) || (!classFilter.isEmpty() && !classFilter.contains(f.classId)))
                continue;
            boolean fits;
            List<Item> inner = new ArrayList<>();
            if (type == 2) {
                boolean ownShare = f.ownerId == u.id && !"Task".equals(f.type);
                boolean sentToTask = "Task".equals(f.type) && f.ownerId != u.id
                        && store.sharesIn(f.id).stream().anyMatch(s -> s.sharerId == u.id);
                fits = ownShare || sentToTask;
                if (fits)
                    for (Share s : store.sharesIn(f.id))
                        addShare(inner, s, q, s.sharerId == u.id);
            } else {
                fits = (f.ownerId == u.id && "Task".equals(f.type))
                        || (f.ownerId != u.id && !"Task".equals(f.type) && u.classIds.contains(f.classId));
                if (fits)
                    for (Share s : store.sharesIn(f.id))
                        addShare(inner, s, q, true);
            }
            if (fits && (!filtering || !inner.isEmpty())) {
                inner.sort(Comparator.comparingLong(Item::time).reversed());
                List<JsonObject> models = new ArrayList<>();
                for (Item i : inner)
                    models.add(i.model());
                items.add(new Item(f.insertMillis, folderModel(f, models)));
            }
        }
        for (Share s : store.shares.values()) {
            Note n = store.notes.get(s.noteId);
            if (s.folderId != null || n == null || !bookId.equals(n.bookId) || (!classFilter.isEmpty() && !classFilter.contains(s.classId)))
                continue;
            boolean fits = type == 2 ? s.sharerId == u.id : u.code().equals(s.targetUserId);
            if (fits)
                addShare(items, s, q, true);
        }
        return page(items, q);
    }

    private void addShare(List<Item> into, Share s, JsonObject q, boolean visible) {
        Note n = store.notes.get(s.noteId);
        if (visible && n != null && matches(n, q))
            into.add(new Item(s.insertMillis, noteModel(n, s)));
    }

    private static boolean noteFilterSet(JsonObject q) {
        return !Json.str(q, "keyword", "").isEmpty() || Json.array(q, "note_type").size() > 0 || Json.array(q, "tags").size() > 0
                || !Json.str(q, "start_time", "").isEmpty() || !Json.str(q, "end_time", "").isEmpty();
    }

    private boolean matches(Note n, JsonObject q) {
        String keyword = Json.str(q, "keyword", "").trim().toLowerCase();
        if (!keyword.isEmpty()) {
            String text = (Json.str(n.body, "content", "") + " " + Json.str(n.body, "addition_note", "") + " "
                    + Json.str(n.body, "caption", "")).toLowerCase();
            if (!text.contains(keyword))
                return false;
        }
        List<String> types = Json.strings(Json.array(q, "note_type"));
        if (!types.isEmpty() && !types.contains(Json.str(n.body, "note_type", "")))
            return false;
        List<Long> wanted = Json.longs(Json.array(q, "tags"));
        if (!wanted.isEmpty() && wanted.stream().noneMatch(n.tags::contains))
            return false;
        long start = StandInStore.parseTime(Json.str(q, "start_time"));
        long end = StandInStore.parseTime(Json.str(q, "end_time"));
        return (start <= 0 || n.insertMillis >= start) && (end <= 0 || n.insertMillis <= end + (Json.str(q, "end_time").length() <= 10 ? 86_399_999 : 0));
    }

    /** NoteInfoResponse: newest first, from offset_time on, at most ps items (0 or less = all). */
    private static JsonObject page(List<Item> items, JsonObject q) {
        items.sort(Comparator.comparingLong(Item::time).reversed());
        long offset = StandInStore.parseTime(Json.str(q, "offset_time"));
        int ps = Json.integer(q, "ps", 30);
        JsonArray annotations = new JsonArray();
        long last = 0;
        boolean more = false;
        for (Item i : items) {
            if (offset > 0 && i.time() >= offset)
                continue;
            if (ps > 0 && annotations.size() >= ps) {
                more = true;
                break;
            }
            annotations.add(i.model());
            last = i.time();
        }
        return Json.obj("annotations", annotations, "has_more", more,
                "next_offset_time", last == 0 ? null : StandInStore.offsetTime(last), "isFolder", false);
    }

    /** NoteInfoResponse.DataModel of a note (and the share it came through, if any). */
    private JsonObject noteModel(Note n, Share s) {
        JsonObject b = n.body;
        User owner = store.users.get(n.userId);
        String classId = s != null ? s.classId : owner.classIds.isEmpty() ? "" : owner.classIds.get(0);
        JsonObject annotation = Json.object(b, "annotation").deepCopy();
        annotation.addProperty("book_id", n.bookId);
        annotation.addProperty("insert_time", StandInStore.time(n.insertMillis));
        JsonArray tagModels = new JsonArray();
        for (Long id : n.tags) {
            Tag t = store.tags.get(id);
            if (t != null)
                tagModels.add(Json.obj("tag_name", t.name, "tag_id", t.id));
        }
        return Json.obj("id", n.id, "share_id", s == null ? 0 : s.id, "client_local_id", Json.str(b, "client_local_id"),
                "user_code", owner.code(), "user_name", owner.realName, "class_id", classId,
                "clazz", Json.obj("id", classId, "name", store.className(classId)),
                "note_type", Json.str(b, "note_type"), "content", Json.str(b, "content"), "addition_note", Json.str(b, "addition_note"),
                "coord", Json.str(annotation, "coord", Json.str(b, "coord")), "caption", Json.str(b, "caption"),
                "insert_time", StandInStore.time(s == null ? n.insertMillis : s.insertMillis), "isFolder", false,
                "annotation", annotation, "attaches", Json.array(b, "attaches"), "tag_models", tagModels);
    }

    /** A folder as NoteInfoResponse.DataModel and as Folder (both read the same names). */
    private JsonObject folderModel(Folder f, List<JsonObject> inner) {
        Set<Long> sharers = new HashSet<>();
        for (Share s : store.sharesIn(f.id))
            if (!store.users.get(s.sharerId).isTeacher())
                sharers.add(s.sharerId);
        User owner = store.users.get(f.ownerId);
        return Json.obj("id", f.id, "caption", f.name, "isFolder", true, "type", f.type, "insert_time", StandInStore.time(f.insertMillis),
                "end_time", f.expireDate, "share_id", 0, "class_id", f.classId, "clazz", Json.obj("id", f.classId, "name", f.className),
                "user_code", owner.code(), "user_name", owner.realName, "student_count", store.studentsOf(f.classId).size(),
                "share_student_count", sharers.size(), "task_folder_expired", StandInStore.expired(f) ? 1 : 0,
                "annotation", Json.obj("book_id", f.bookId), "annotations", inner == null ? new JsonArray() : Json.arr(inner));
    }

    /** The notes as an RTF document (Word opens it), kept as an upload; replies its URL. */
    private Reply exportWord(User u, List<Long> ids) {
        StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs24 ");
        int count = 0;
        for (Long id : ids) {
            Note n = store.notes.get(id);
            if (n == null || (n.userId != u.id && store.shares.values().stream().noneMatch(s -> s.noteId == id)))
                continue;
            count++;
            Book b = store.book(n.bookId);
            rtf.append("{\\b ").append(rtfText((b == null ? n.bookId : b.title) + " - page "
                    + (Json.integer(Json.object(n.body, "annotation"), "page", 0) + 1))).append("}\\par ");
            rtf.append(rtfText(Json.str(n.body, "content", ""))).append("\\par ");
            if (!Json.str(n.body, "addition_note", "").isEmpty())
                rtf.append("{\\i ").append(rtfText(Json.str(n.body, "addition_note", ""))).append("}\\par ");
            rtf.append("\\par ");
        }
        if (count == 0)
            return fail("no notes to export");
        Upload up = store.saveUpload(u, "notes-" + store.id() + ".doc", "application/msword",
                rtf.append('}').toString().getBytes(StandardCharsets.US_ASCII));
        return ok(up.url);
    }

    private static String rtfText(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '{' || c == '}')
                sb.append('\\').append(c);
            else if (c == '\n')
                sb.append("\\line ");
            else if (c > 127)
                sb.append("\\u").append((int) (short) c).append('?');
            else
                sb.append(c);
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ uploads, logs, update, pages

    private Reply other(Req r) {
        if (is(r, "POST", "/upload/(attachment|avatar)(?:/(.*))?")) {
            String name = r.m.group(2) != null && !r.m.group(2).isEmpty() ? r.g(2)
                    : r.header("file_name") != null ? decode(r.header("file_name")) : "file";
            byte[] bytes = r.body;
            String type = r.header("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                String[] part = multipartFile(r.body, type);
                if (part == null)
                    return fail("no file in the form");
                name = part[0].isEmpty() ? name : part[0];
                type = part[1];
                bytes = part[2].getBytes(StandardCharsets.ISO_8859_1);
            }
            String md5 = r.header("Content-MD5");
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(StandInStore.md5(bytes)))
                return envelope(400, "Content-MD5 does not match the file", null);
            Upload up = store.saveUpload(r.user, name, type, bytes);
            if (r.g(1).equals("avatar"))
                r.user.avatar = up.url;
            return envelope(200, "ok", Json.obj("url", up.url, "md5", up.md5, "size", bytes.length), "url", up.url);
        }
        if (is(r, "POST", "/log/heartbeat")) {
            store.heartbeats.add(r.text());
            return ok(Json.obj("serverTime", StandInStore.time(System.currentTimeMillis())));
        }
        if (is(r, "POST", "/log/upload")) {
            store.logs.add(r.text());
            return ok(Json.obj("received", r.arr().size()));
        }
        if (is(r, "GET", "/app/update")) {
            JsonObject update = store.appUpdate;
            boolean newer = update != null && compareVersions(Json.str(update, "version_code"), r.q("version_code")) > 0;
            return ok(newer ? update : "");
        }
        if (is(r, "GET", "/api/v2/app/forward")) {
            String path = r.q("path") == null ? "/" : r.q("path");
            return redirect(path.startsWith("http") ? path : base + (path.startsWith("/") ? path : "/" + path));
        }
        if (r.path.startsWith("/api/v2/publish/")) {
            JsonArray items = new JsonArray();
            for (String uuid : r.user.books)
                items.add(store.bookItem(store.book(uuid), r.user));
            return ok(items);
        }
        if (is(r, "GET", "/api/v2/res-api/keywords/resouces")) {
            String keywords = r.q("keywords") == null ? "" : r.q("keywords").toLowerCase();
            JsonArray data = new JsonArray();
            for (String uuid : r.user.books)
                for (JsonElement e : store.book(uuid).resources)
                    if ((Json.str(e.getAsJsonObject(), "title", "") + Json.str(e.getAsJsonObject(), "key_words", "")).toLowerCase().contains(keywords))
                        data.add(e);
            return ok(data);
        }
        if (r.method.equals("GET") && (r.path.startsWith("/pages/") || r.path.equals("/"))) {
            StringBuilder params = new StringBuilder();
            for (Map.Entry<String, String> e : r.query.entrySet())
                params.append("<li>").append(StandInStore.xmlText(e.getKey())).append(" = ").append(StandInStore.xmlText(e.getValue())).append("</li>");
            String name = r.path.equals("/") ? "Stand-in server" : r.path.substring("/pages/".length());
            return html(name, "<h2>" + StandInStore.xmlText(name) + "</h2><p>Stand-in page of the app's server.</p><ul>" + params + "</ul>");
        }
        return null;
    }

    /** [file name, content type, bytes as ISO-8859-1 text] of the first file part, or null. */
    private static String[] multipartFile(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0)
            return null;
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0)
                continue;
            String headers = part.substring(0, headerEnd);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!file.find())
                continue;
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            String data = part.substring(headerEnd + 4);
            if (data.endsWith("\r\n"))
                data = data.substring(0, data.length() - 2);
            String name = new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return new String[]{name, type.find() ? type.group(1).trim() : "application/octet-stream", data};
        }
        return null;
    }

    /** Compares dotted versions ("2.5.10" > "2.5.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Json.toLong(x[i], 0) : 0;
            long q = i < y.length ? Json.toLong(y[i], 0) : 0;
            if (p != q)
                return Long.compare(p, q);
        }
        return 0;
    }

    // ------------------------------------------------------------------ files

    private byte[] readData(String name) {
        if (name == null || name.contains("..") || name.contains("/") || name.equals("seed.json"))
            return null;
        try {
            Path p = store.dataDir.resolve(name);
            return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Book packages, data files and uploads, with Range support (206) for resumed downloads. */
    private Reply file(Req r) {
        String rest = r.path.substring("/files/".length());
        byte[] bytes = null;
        String type = "application/octet-stream";
        synchronized (store) {
            if (rest.startsWith("books/")) {
                Book b = store.booksByFile.get(decode(rest.substring("books/".length())));
                bytes = b == null ? null : b.zip;
                type = "application/zip";
            } else if (rest.startsWith("data/")) {
                String name = decode(rest.substring("data/".length()));
                bytes = readData(name);
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : type;
            } else if (rest.startsWith("uploads/")) {
                Upload up = store.uploads.get(decode(rest.substring("uploads/".length())));
                if (up != null) {
                    bytes = up.bytes;
                    type = up.contentType == null ? type : up.contentType;
                }
            }
        }
        if (bytes == null || !(r.method.equals("GET") || r.method.equals("HEAD"))) {
            Reply reply = new Reply("text/plain; charset=utf-8", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
            reply.status = 404;
            return reply;
        }
        Reply reply = new Reply(type, bytes);
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("ETag", "\"" + StandInStore.md5(bytes) + "\"");
        Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(r.header("Range")).trim());
        if (range.matches() && !(range.group(1).isEmpty() && range.group(2).isEmpty())) {
            long total = bytes.length;
            long start, end;
            if (range.group(1).isEmpty()) {          // suffix: the last N bytes
                start = Math.max(0, total - Long.parseLong(range.group(2)));
                end = total - 1;
            } else {
                start = Long.parseLong(range.group(1));
                end = range.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Long.parseLong(range.group(2)));
            }
            if (start >= total || start > end) {
                reply.status = 416;
                reply.body = new byte[0];
                reply.headers.put("Content-Range", "bytes */" + total);
                return reply;
            }
            reply.status = 206;
            reply.body = Arrays.copyOfRange(bytes, (int) start, (int) end + 1);
            reply.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + total);
        }
        return reply;
    }
}
