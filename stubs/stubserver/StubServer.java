// Stand-in for the app's servers, which can't be had here: the start-up config server and the API
// server behind ServiceApi and BookService, in one small HTTP server that listens on loopback only.
// Its data is data.json beside this file (or -Dstub.data=PATH); covers and ads are the PNGs beside
// it. Feedback, crash logs and reading records it receives are kept in memory (received(kind)) and
// appended to target/stubserver/received.log (or -Dstub.log=PATH). Nothing is written back to data.json.
// Start, from the project root:
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/stubserver/StubServer.java 18080
// and run the app with -Dstub.server=http://127.0.0.1:18080. In tests: StubServer.start(0) and stop().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToLongFunction;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final int PAGE_SIZE = 10;
    /** The config reply: this prefix (9 characters), then the Base64 of {front, api}. */
    private static final String PROTOCOL_PREFIX = "protocol:";
    private static StubServer running;

    private final HttpServer http;
    private final String base;
    private final File dir;
    private final File log;
    private final Data data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> readers = new HashMap<>();
    private final Map<String, List<Map<String, String>>> received = new HashMap<>();

    /** Starts the server (or returns the running one) and gives its base URL, e.g. http://127.0.0.1:PORT. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        return running.base;
    }

    /** Stops the server; the next start reads data.json afresh. */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** What was received so far: kind "feedback", "crash" or "readingRecords", one map of parameters each. */
    public static List<Map<String, String>> received(String kind) {
        StubServer server;
        synchronized (StubServer.class) {
            server = running;
        }
        if (server == null) {
            return new ArrayList<>();
        }
        synchronized (server) {
            return new ArrayList<>(server.received.getOrDefault(kind, new ArrayList<>()));
        }
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub server on " + base + " - run the app with -Dstub.server=" + base);
    }

    private StubServer(int port) throws IOException {
        File file = new File(System.getProperty("stub.data", "stubs/stubserver/data.json"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, Data.class);
        }
        dir = file.getAbsoluteFile().getParentFile();
        log = new File(System.getProperty("stub.log", "target/stubserver/received.log"));
        for (User user : data.users) {
            if (user.token != null && !user.token.isEmpty()) {
                tokens.put(user.token, user.uid);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = params(ex);
            if (path.equals("/app-config/protocol.xml")) {
                Map<String, String> protocol = new LinkedHashMap<>();
                protocol.put("front", base + "/h5/");
                protocol.put("api", base + "/");
                String encoded = Base64.getEncoder().encodeToString(GSON.toJson(protocol).getBytes(StandardCharsets.UTF_8));
                send(ex, 200, "text/plain; charset=utf-8", (PROTOCOL_PREFIX + encoded).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/")) {
                byte[] body = staticFile(path.substring("/static/".length()));
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
                }
            } else if (path.startsWith("/page/") || path.equals("/h5/")) {
                String page = page(path);
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8));
            } else {
                Object reply;
                try {
                    reply = api(path, q);
                } catch (Refusal refusal) {
                    reply = envelope(refusal.status, refusal.getMessage(), null);
                }
                if (reply == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(envelope(0, "服务器错误：" + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query, form and multipart fields in one map; a file part is kept as "name (N bytes)". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return p;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), boundary.group(1), p);
            }
        }
        return p;
    }

    private static void parseQuery(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(String body, String boundary, Map<String, String> p) {
        Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher n = name.matcher(head);
            if (!n.find()) {
                continue;
            }
            Matcher f = fileName.matcher(head);
            p.put(n.group(1), f.find() ? f.group(1) + " (" + content.length() + " bytes)"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Placeholder images, the patch of the current patch version and the apk of the current version. */
    private byte[] staticFile(String name) throws IOException {
        if (name.matches("img/[a-z0-9_]+\\.png")) {
            File file = new File(dir, name.substring(4));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        // The patch jar built here holds only a manifest carrying the patch version and no
        // classes, whereas a Robust patch jar carries the patch code as dex.
        if (name.equals("android/robust/" + data.app.patchVersion + "/patch.jar")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Manifest manifest = new Manifest();
            manifest.getMainAttributes().putValue("Manifest-Version", "1.0");
            manifest.getMainAttributes().putValue("Patch-Version", data.app.patchVersion);
            new JarOutputStream(out, manifest).close();
            return out.toByteArray();
        }
        // The app package served here is a zip holding only version.txt, so an installer rejects
        // it. An installable Android package also needs an AndroidManifest.xml and compiled dex
        // code.
        if (name.equals("android/app/" + apkName())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(data.app.version.version_number.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        }
        return null;
    }

    private String apkName() {
        return "jallevel-" + data.app.version.version_number + ".apk";
    }

    /** Share pages, ad pages and the front page. */
    private String page(String path) {
        String[] part = path.split("/");
        if (path.equals("/h5/") || path.equals("/page/share/app")) {
            return html("Jallevel", data.app.about);
        }
        if (part.length == 5 && part[2].equals("share") && part[3].equals("book") && book(part[4]) != null) {
            Book b = book(part[4]);
            return html(b.name, "<p>" + esc(b.author) + " 著</p><img src=\"" + cover(b) + "\"><p>" + esc(b.intro) + "</p>");
        }
        if (part.length == 5 && part[2].equals("share") && part[3].equals("booklist") && bookList(part[4]) != null) {
            BookList list = bookList(part[4]);
            return html(list.name, "<p>" + esc(list.intro) + "</p>");
        }
        if (part.length == 4 && part[2].equals("adv")) {
            for (Ad ad : data.ads) {
                if (ad.id.equals(part[3])) {
                    return html(ad.title, "<p>" + esc(ad.text) + "</p>");
                }
            }
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- API

    private Object api(String path, Map<String, String> q) {
        switch (path) {
            case "/app/version": {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("version_number", data.app.version.version_number);
                v.put("content", data.app.version.content);
                v.put("download_link", base + "/static/android/app/" + apkName());
                v.put("forced_updating", data.app.version.forced_updating);
                return ok(v);
            }
            case "/app/patchVersion": {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("version", data.app.patchVersion);
                v.put("static_url", base + "/static/");
                return ok(v);
            }
            case "/app/about":
                return ok(data.app.about);
            case "/app/privacy":
                return ok(data.app.privacy);
            case "/app/statement":
                return ok(data.app.statement);
            case "/app/share":
                if ("app".equals(q.get("type"))) {
                    return ok(base + "/page/share/app");
                }
                if ("book".equals(q.get("type"))) {
                    return ok(base + "/page/share/book/" + needBook(q.get("id")).id);
                }
                throw refuse("分享类型错误");
            case "/app/feedback":
                if (empty(q.get("type")) && empty(q.get("content")) && empty(q.get("img"))) {
                    throw refuse("请输入您的建议");
                }
                store("feedback", q);
                return ok("反馈成功", null);
            case "/app/crash":
                if (empty(q.get("content"))) {
                    throw refuse("日志内容为空");
                }
                store("crash", q);
                return ok("上传成功", null);
            case "/app/readingRecords":
                if (empty(q.get("device"))) {
                    throw refuse("设备号为空");
                }
                store("readingRecords", q);
                for (String id : ids(q.get("novelIds"))) {
                    if (book(id) != null) {
                        readers.computeIfAbsent(id, k -> new HashSet<>()).add(q.get("device"));
                    }
                }
                return ok("同步成功", null);
            case "/adv/start":
                return ok(ads("start"));
            case "/adv/shelf":
                return ok(ads("shelf"));
            case "/adv/index": {
                List<Map<String, Object>> ads = ads(q.get("place"));
                if (ads.isEmpty()) {
                    throw refuse("暂无广告");
                }
                return ok(ads.get(0));
            }
            case "/user/register":
                return register(q);
            case "/user/login": {
                User user = userByAccount(q.get("account"));
                if (user == null || !user.password.equals(q.get("password"))) {
                    throw refuse("账号或密码错误");
                }
                return ok("登录成功", loginBean(user));
            }
            case "/user/logout":
                auth(q, true);
                tokens.remove(q.get("token"));
                return ok("已退出登录", null);
            case "/user/changePassword":
                return changePassword(q);
            case "/user/syncPreference": {
                User user = auth(q, true);
                if (!empty(q.get("preference"))) {
                    user.preference = ids(q.get("preference")).stream().filter(k -> category(k) != null)
                            .collect(Collectors.joining(","));
                }
                return ok("同步成功", null);
            }
            case "/user/classes": {
                String gender = needGender(q.get("gender"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Category c : data.categories) {
                    if (c.gender.equals(gender)) {
                        list.add(map("id", c.key, "name", c.name));
                    }
                }
                return ok(map("categary", list));
            }
            case "/user/recommend":
                return recommendBooks(q);
            case "/shelf/add": {
                User user = auth(q, true);
                user.shelf.putIfAbsent(needBook(q.get("novelId")).id, "");
                return ok("已加入书架", null);
            }
            case "/shelf/delete":
                auth(q, true).shelf.remove(q.get("novelId"));
                return ok("已移出书架", null);
            case "/shelf/mine": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, String> e : auth(q, true).shelf.entrySet()) {
                    if (book(e.getKey()) != null) {
                        list.add(netBook(book(e.getKey()), e.getValue()));
                    }
                }
                return ok(list);
            }
            case "/shelf/sync":
                return syncShelf(q);
            case "/shelf/guest": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : ids(q.get("novelIds"))) {
                    if (book(id) != null) {
                        list.add(netBook(book(id), ""));
                    }
                }
                return ok(list);
            }
            case "/booklist/index":
                return bookListIndex(q);
            case "/booklist/info":
                return ok(bookListDetail(needBookList(q.get("id"))));
            case "/booklist/add": {
                User user = auth(q, true);
                BookList list = new BookList();
                list.id = String.valueOf(data.booklists.stream().mapToInt(l -> Integer.parseInt(l.id)).max().orElse(0) + 1);
                list.creator = user.uid;
                list.created = System.currentTimeMillis() / 1000;
                fill(list, q);
                data.booklists.add(list);
                return ok("发布成功", null);
            }
            case "/booklist/edit":
                fill(ownBookList(q, "只能修改自己创建的书单"), q);
                return ok("修改成功", null);
            case "/booklist/delete": {
                BookList list = ownBookList(q, "只能删除自己创建的书单");
                data.booklists.remove(list);
                for (User u : data.users) {
                    u.collect.remove(list.id);
                }
                return ok("删除成功", null);
            }
            case "/booklist/syncCollect": {
                User user = auth(q, true);
                for (String id : ids(q.get("ids"))) {
                    if (bookList(id) != null && !user.collect.contains(id)) {
                        user.collect.add(id);
                    }
                }
                return ok("同步成功", null);
            }
            case "/booklist/delCollect":
                auth(q, true).collect.remove(q.get("id"));
                return ok("已取消收藏", null);
            case "/booklist/mine": {
                User user = auth(q, true);
                List<BookList> lists = new ArrayList<>();
                if ("my".equals(q.get("type"))) {
                    for (BookList l : data.booklists) {
                        if (l.creator.equals(user.uid)) {
                            lists.add(l);
                        }
                    }
                    lists.sort(Comparator.comparingLong((BookList l) -> l.created).reversed());
                } else if ("collect".equals(q.get("type"))) {
                    for (String id : user.collect) {
                        lists.add(0, bookList(id));
                    }
                } else {
                    throw refuse("书单类型错误");
                }
                return ok(bookListPage(lists, q.get("page")));
            }
            case "/booklist/visitor": {
                List<BookList> lists = new ArrayList<>();
                for (String id : ids(q.get("ids"))) {
                    if (bookList(id) != null) {
                        lists.add(bookList(id));
                    }
                }
                return ok(bookListPage(lists, q.get("page")));
            }
            case "/find/choice":
                return choice(q);
            case "/ranking/index": {
                String gender = needGender(q.get("gender"));
                List<Map<String, Object>> defaults = new ArrayList<>();
                for (Ranking r : data.rankings) {
                    List<Map<String, Object>> books = new ArrayList<>();
                    for (Book b : ranked(r, "all", gender).stream().limit(3).collect(Collectors.toList())) {
                        books.add(map("cover", cover(b), "name", b.name, "author", b.author, "book_id", b.id));
                    }
                    defaults.add(map("ranking_title", r.title, "ranking_type", r.type, "books", books));
                }
                List<Map<String, Object>> others = new ArrayList<>();
                for (Ranking r : data.otherRankings) {
                    others.add(map("ranking_icon", img(r.icon), "ranking_name", r.name, "ranking_id", gender + "_" + r.id));
                }
                return ok(map("default", defaults, "other", others));
            }
            case "/ranking/list": {
                String gender = needGender(q.get("gender"));
                String range = q.getOrDefault("range", "all");
                if (!range.matches("week|month|all")) {
                    throw refuse("榜单周期错误");
                }
                for (Ranking r : data.rankings) {
                    if (r.type.equals(q.get("type"))) {
                        return ok(rows(ranked(r, range, gender), "book_id"));
                    }
                }
                throw refuse("榜单不存在");
            }
            case "/ranking/other": {
                String[] id = q.getOrDefault("id", "").split("_", 2);
                if (id.length == 2 && id[0].matches("boy|girl")) {
                    for (Ranking r : data.otherRankings) {
                        if (r.id.equals(id[1])) {
                            return ok(rows(ranked(r, "all", id[0]), "book_id"));
                        }
                    }
                }
                throw refuse("榜单不存在");
            }
            case "/category/list": {
                Map<String, List<Map<String, Object>>> reply = new LinkedHashMap<>();
                reply.put("boy", new ArrayList<>());
                reply.put("girl", new ArrayList<>());
                for (Category c : data.categories) {
                    long count = data.books.stream().filter(b -> b.category.equals(c.key)).count();
                    reply.get(c.gender).add(map("key", c.key, "name", c.name, "pic", img(c.pic), "bookNum", String.valueOf(count)));
                }
                return ok(reply);
            }
            case "/category/sub": {
                Category c = category(q.get("key"));
                if (c == null) {
                    throw refuse("分类不存在");
                }
                List<Map<String, Object>> keys = new ArrayList<>();
                keys.add(map("name", "全部", "value", c.key));
                for (List<String> mini : c.minis) {
                    keys.add(map("name", mini.get(1), "value", mini.get(0)));
                }
                return ok(map("key", keys, "words", filters(data.wordFilters), "status", filters(data.statusFilters)));
            }
            case "/category/novels":
                return categoryNovels(q);
            case "/search/hot": {
                List<Map<String, Object>> list = new ArrayList<>();
                data.searches.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .limit(10).forEach(e -> list.add(map("keyword", e.getKey())));
                return ok(list);
            }
            case "/search/novels":
                return search(q);
            case "/book/details":
                return ok(details(needBook(q.get("novelId"))));
            case "/book/directory": {
                Book b = needBook(q.get("novelId"));
                Site site = needSite(b, q.get("siteId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 1; i <= site.chapters; i++) {
                    list.add(map("cId", i, "oid", i, "name", b.chapters.get(i - 1).name, "siteid", site.id, "novelid", b.id));
                }
                return ok(map("count", site.chapters, "list", list));
            }
            case "/book/sources": {
                Book b = needBook(q.get("novelId"));
                List<Map<String, Object>> list = new ArrayList<>();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                for (Site site : b.sites) {
                    list.add(map("siteid", site.id, "sitename", siteName(site.id), "last", lastName(b, site),
                            "lasttime", format.format(new Date(site.updated * 1000))));
                }
                return ok(list);
            }
            case "/book/read": {
                Book b = needBook(q.get("novelId"));
                Site site = needSite(b, q.get("siteId"));
                int cid = number(q.get("cId"), number(q.get("chapterId"), 0));
                if (cid < 1 || cid > site.chapters) {
                    throw refuse("章节不存在");
                }
                Chapter chapter = b.chapters.get(cid - 1);
                // a chapter with no text in the data is a broken one
                return ok(map("novelId", b.id, "siteId", site.id, "cid", String.valueOf(cid), "title", chapter.name,
                        "content", String.join("\n", chapter.text), "contentIsNull", chapter.text.isEmpty() ? 1 : 0));
            }
            default:
                return null;
        }
    }

    private Object register(Map<String, String> q) {
        String account = q.getOrDefault("account", "");
        String password = q.getOrDefault("password", "");
        if (!account.matches("[A-Za-z0-9]{3,15}")) {
            throw refuse("账号为3到15位的英文、数字");
        }
        if (!password.matches("[A-Za-z0-9]+")) {
            throw refuse("密码格式不正确，仅为字母和数字");
        }
        if (!password.equals(q.get("password2"))) {
            throw refuse("两次输入密码不一致");
        }
        if (userByAccount(account) != null) {
            throw refuse("该账号已被注册");
        }
        User user = new User();
        user.uid = String.valueOf(data.users.stream().mapToInt(u -> Integer.parseInt(u.uid)).max().orElse(0) + 1);
        user.account = account;
        user.password = password;
        user.preference = "";
        user.shelf = new LinkedHashMap<>();
        user.collect = new ArrayList<>();
        data.users.add(user);
        return ok("注册成功", loginBean(user));
    }

    private Object changePassword(Map<String, String> q) {
        User user = auth(q, true);
        String password = q.getOrDefault("password", "");
        if (!user.password.equals(q.get("oldPassword"))) {
            throw refuse("原密码错误");
        }
        if (!password.matches("[A-Za-z0-9]+")) {
            throw refuse("密码格式不正确，仅为字母和数字");
        }
        if (!password.equals(q.get("password2"))) {
            throw refuse("两次输入密码不一致");
        }
        if (password.equals(user.password)) {
            throw refuse("新密码不能与旧密码相同");
        }
        user.password = password;
        tokens.values().removeIf(uid -> uid.equals(user.uid));
        return ok("修改成功", "密码修改成功，请重新登录");
    }

    private Map<String, Object> loginBean(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.uid);
        return map("uid", user.uid, "token", token, "username", user.account, "has_preference", !empty(user.preference));
    }

    /** The user of uid/token; 401 for a token the server doesn't know (or no token where one is required). */
    private User auth(Map<String, String> q, boolean required) {
        String token = q.get("token");
        if (empty(token) && !required) {
            return null;
        }
        String uid = token == null ? null : tokens.get(token);
        if (uid == null || !uid.equals(q.get("uid"))) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        for (User user : data.users) {
            if (user.uid.equals(uid)) {
                return user;
            }
        }
        throw new Refusal(401, "登录已失效，请重新登录");
    }

    private Object syncShelf(Map<String, String> q) {
        User user = auth(q, true);
        JsonObject shelf;
        try {
            shelf = JsonParser.parseString(q.getOrDefault("shelf", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("书架数据格式错误");
        }
        for (Map.Entry<String, JsonElement> e : shelf.entrySet()) {
            if (book(e.getKey()) == null) {
                continue;
            }
            String cid = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
            if (!cid.isEmpty() || !user.shelf.containsKey(e.getKey())) {
                user.shelf.put(e.getKey(), cid);
            }
        }
        return ok("同步成功", null);
    }

    private Object recommendBooks(Map<String, String> q) {
        User user = auth(q, false);
        Set<String> preference = preference(q, user);
        Set<String> shelf = shelf(q, user);
        List<Book> books = data.books.stream().filter(b -> !shelf.contains(b.id))
                .sorted(Comparator.comparing((Book b) -> !preference.contains(b.category))
                        .thenComparing(Comparator.comparingLong((Book b) -> b.reads.get("all")).reversed()))
                .limit(6).collect(Collectors.toList());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Book b : books) {
            Map<String, Object> row = map("book_id", b.id, "name", b.name, "author", b.author, "category", category(b.category).name,
                    "mini_category", miniName(b), "intro", b.intro, "cover", cover(b), "isover", String.valueOf(b.isover));
            row.putAll(map("reading_num", readingNum(b), "word_number", wordText(b), "lastupdate", String.valueOf(lastUpdate(b)),
                    "lastchaptername", lastName(b, defaultSite(b))));
            list.add(row);
        }
        return ok(list);
    }

    private Object choice(Map<String, String> q) {
        User user = auth(q, false);
        Set<String> preference = preference(q, user);
        Set<String> shelf = shelf(q, user);
        Set<String> recent = new HashSet<>(ids(q.get("recent")));
        Comparator<Book> preferred = Comparator.comparing((Book b) -> !preference.contains(b.category));
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> recommend = new ArrayList<>();
        data.books.stream().filter(b -> !shelf.contains(b.id))
                .sorted(preferred.thenComparing(Comparator.comparingLong((Book b) -> b.reads.get("week")).reversed()))
                .limit(4).forEach(b -> recommend.add(map("cover", cover(b), "name", b.name, "author", b.author, "book_id", b.id)));
        reply.put("recommend", recommend);
        reply.put("bravoBookList", data.booklists.stream().filter(l -> l.recommend)
                .sorted(Comparator.comparingLong((BookList l) -> marks(l)).reversed()).limit(3)
                .map(this::bookListRow).collect(Collectors.toList()));
        for (String gender : new String[]{"boy", "girl"}) {
            List<Map<String, Object>> favourites = new ArrayList<>();
            data.categories.stream().filter(c -> c.gender.equals(gender))
                    .sorted(Comparator.comparing((Category c) -> !preference.contains(c.key))).limit(4)
                    .forEach(c -> favourites.add(map("name", c.name, "cateKey", c.key, "list", rows(data.books.stream()
                            .filter(b -> b.category.equals(c.key)).sorted(byReads("all")).limit(3)
                            .collect(Collectors.toList()), "novelId"))));
            reply.put(gender + "Favorite", favourites);
        }
        Set<String> liked = new HashSet<>(preference);
        for (Book b : data.books) {
            if (shelf.contains(b.id) || recent.contains(b.id)) {
                liked.add(b.category);
            }
        }
        reply.put("guessYouLike", rows(data.books.stream().filter(b -> !shelf.contains(b.id) && !recent.contains(b.id))
                .sorted(Comparator.comparing((Book b) -> !liked.contains(b.category)).thenComparing(byReads("all")))
                .collect(Collectors.toList()), "book_id"));
        return ok(reply);
    }

    private Object categoryNovels(Map<String, String> q) {
        String type = q.getOrDefault("type", "");
        if (category(type) == null && data.categories.stream().noneMatch(c -> c.minis.stream().anyMatch(m -> m.get(0).equals(type)))) {
            throw refuse("分类不存在");
        }
        String words = q.getOrDefault("words", "all");
        String status = q.getOrDefault("status", "all");
        List<Book> books = new ArrayList<>();
        for (Book b : data.books) {
            if (!b.category.equals(type) && !b.mini.equals(type)) {
                continue;
            }
            if (!status.equals("all") && !status.equals(String.valueOf(b.isover))) {
                continue;
            }
            if (!words.equals("all")) {
                String[] range = words.split("-", -1);
                int n = words(b);
                if (n < number(range[0], 0) || (range.length > 1 && !range[1].isEmpty() && n >= number(range[1], 0))) {
                    continue;
                }
            }
            books.add(b);
        }
        books.sort(byReads("all"));
        int page = Math.max(1, number(q.get("page"), 1));
        return ok(map("totalPage", String.valueOf(pages(books.size(), PAGE_SIZE)), "books", rows(slice(books, page, PAGE_SIZE), "book_id")));
    }

    private Object search(Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw refuse("请输入搜索内容");
        }
        int page = Math.max(1, number(q.get("page"), 1));
        int size = Math.max(1, number(q.get("pageSize"), 20));
        if (page == 1) {
            data.searches.merge(keyword, 1, Integer::sum);
        }
        boolean byAuthor = "1".equals(q.get("type"));
        List<Book> books = data.books.stream().filter(b -> b.author.contains(keyword) || (!byAuthor && b.name.contains(keyword)))
                .collect(Collectors.toList());
        return ok(map("page_num", pages(books.size(), size), "data", rows(slice(books, page, size), "id")));
    }

    private Map<String, Object> details(Book b) {
        Site site = defaultSite(b);
        List<Map<String, Object>> lastChapters = new ArrayList<>();
        for (int i = site.chapters; i >= 1 && i > site.chapters - 3; i--) {
            lastChapters.add(map("name", b.chapters.get(i - 1).name, "novelid", b.id, "oid", String.valueOf(i), "siteid", site.id,
                    "cId", String.valueOf(i)));
        }
        Map<String, Object> d = map("siteid", site.id, "novelId", b.id, "chapterCount", site.chapters, "name", b.name,
                "coverimg", cover(b), "author", b.author, "lastchapterid", site.chapters, "lastchaptername", lastName(b, site));
        d.putAll(map("lastupdate", lastUpdate(b), "intro", b.intro, "isover", b.isover, "category", category(b.category).name,
                "mini_category", miniName(b), "word_number", wordText(b), "reading_num", readingNum(b)));
        d.putAll(map("marknum", String.valueOf(marks(b)), "share_url", base + "/page/share/book/" + b.id, "last", lastChapters));
        return d;
    }

    private Map<String, Object> netBook(Book b, String cid) {
        int read = number(cid, 0);
        Map<String, Object> row = map("novelId", b.id, "name", b.name, "intro", b.intro, "coverimg", cover(b), "isOver", b.isover,
                "lastUpdate", String.valueOf(lastUpdate(b)), "lastChapter", lastName(b, defaultSite(b)));
        row.putAll(map("lastReadName", read >= 1 && read <= b.chapters.size() ? b.chapters.get(read - 1).name : "",
                "lastRead", read, "reading_num", readingNum(b), "word_number", wordText(b)));
        return row;
    }

    // ---------------------------------------------------------------- book lists

    private Object bookListIndex(Map<String, String> q) {
        List<BookList> lists = new ArrayList<>(data.booklists);
        Comparator<BookList> latest = Comparator.comparingLong((BookList l) -> l.created).reversed();
        switch (q.getOrDefault("type", "")) {
            case "recommend":
                lists.removeIf(l -> !l.recommend);
                lists.sort(latest);
                break;
            case "latest":
                lists.sort(latest);
                break;
            case "hottest":
                lists.sort(Comparator.comparingLong((BookList l) -> marks(l)).reversed());
                break;
            default:
                throw refuse("书单类型错误");
        }
        return ok(bookListPage(lists, q.get("page")));
    }

    private Map<String, Object> bookListPage(List<BookList> lists, String page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (BookList l : slice(lists, Math.max(1, number(page, 1)), PAGE_SIZE)) {
            rows.add(bookListRow(l));
        }
        return map("totalPage", String.valueOf(pages(lists.size(), PAGE_SIZE)), "bookList", rows);
    }

    private Map<String, Object> bookListRow(BookList l) {
        return map("id", l.id, "cover", l.books.isEmpty() ? "" : cover(book(l.books.get(0).id)), "name", l.name,
                "user_name", user(l.creator).account, "intro", l.intro, "novel_num", String.valueOf(l.books.size()),
                "mark_num", String.valueOf(marks(l)));
    }

    private Map<String, Object> bookListDetail(BookList l) {
        List<Map<String, Object>> books = new ArrayList<>();
        for (Entry e : l.books) {
            Book b = book(e.id);
            books.add(map("novelid", b.id, "title", b.name, "cover", cover(b), "author", b.author, "intro", b.intro,
                    "is_over", String.valueOf(b.isover), "book_review", e.review));
        }
        Map<String, Object> d = bookListRow(l);
        d.putAll(map("creator_id", l.creator, "creator", user(l.creator).account,
                "share_url", base + "/page/share/booklist/" + l.id, "book_list", books));
        return d;
    }

    /** Name, intro and books (JSON [{"id", "review"}], at least 8, each reviewed) from the request. */
    private void fill(BookList list, Map<String, String> q) {
        if (empty(q.get("name"))) {
            throw refuse("请输入书单名称");
        }
        if (empty(q.get("intro"))) {
            throw refuse("请输入书单简介");
        }
        JsonArray array;
        try {
            array = JsonParser.parseString(q.getOrDefault("books", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw refuse("至少要添加8本书才能发布");
        }
        List<Entry> entries = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : array) {
            Entry e = GSON.fromJson(element, Entry.class);
            if (e.id == null || book(e.id) == null) {
                throw refuse("书籍不存在：" + e.id);
            }
            if (!seen.add(e.id)) {
                throw refuse("书籍重复：" + book(e.id).name);
            }
            if (empty(e.review)) {
                throw refuse("请为所有书籍添加点评");
            }
            entries.add(e);
        }
        if (entries.size() < 8) {
            throw refuse("至少要添加8本书才能发布");
        }
        list.name = q.get("name");
        list.intro = q.get("intro");
        list.books = entries;
    }

    private BookList ownBookList(Map<String, String> q, String notOwner) {
        User user = auth(q, true);
        BookList list = needBookList(q.get("id"));
        if (!list.creator.equals(user.uid)) {
            throw refuse(notOwner);
        }
        return list;
    }

    private long marks(BookList l) {
        return l.marks + data.users.stream().filter(u -> u.collect.contains(l.id)).count();
    }

    // ---------------------------------------------------------------- books

    private List<Book> ranked(Ranking r, String range, String gender) {
        ToLongFunction<Book> key;
        switch (r.sort) {
            case "marks":
                key = this::marks;
                break;
            case "words":
                key = this::words;
                break;
            case "update":
                key = this::lastUpdate;
                break;
            default:
                key = b -> b.reads.get(range);
        }
        return data.books.stream()
                .filter(b -> category(b.category).gender.equals(gender))
                .filter(b -> r.filter == null || (r.filter.equals("over") ? b.isover == 1 : b.isover == 0))
                .sorted(Comparator.comparingLong(key).reversed()).collect(Collectors.toList());
    }

    private List<Map<String, Object>> rows(List<Book> books, String idKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Book b : books) {
            Map<String, Object> row = map("cover", cover(b), "name", b.name, "intro", b.intro, "author", b.author,
                    "isover", String.valueOf(b.isover), "word_number", wordText(b), "reading_num", readingNum(b));
            row.put(idKey, b.id);
            rows.add(row);
        }
        return rows;
    }

    private List<Map<String, Object>> ads(String place) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Ad ad : data.ads) {
            if (ad.place.equals(place)) {
                list.add(map("url", img(ad.image), "target", ad.target != null ? ad.target : base + "/page/adv/" + ad.id));
            }
        }
        return list;
    }

    private static List<Map<String, Object>> filters(List<List<String>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<String> row : rows) {
            list.add(map("name", row.get(0), "value", row.get(1)));
        }
        return list;
    }

    private Set<String> preference(Map<String, String> q, User user) {
        String given = q.get("preference");
        return new HashSet<>(ids(!empty(given) ? given : user != null ? user.preference : ""));
    }

    private Set<String> shelf(Map<String, String> q, User user) {
        Set<String> shelf = new HashSet<>(ids(q.get("bookshelf")));
        if (user != null) {
            shelf.addAll(user.shelf.keySet());
        }
        return shelf;
    }

    private Comparator<Book> byReads(String range) {
        return Comparator.comparingLong((Book b) -> b.reads.get(range)).reversed();
    }

    private String cover(Book b) {
        return img(b.cover);
    }

    private String img(String name) {
        return base + "/static/img/" + name;
    }

    private String readingNum(Book b) {
        return String.valueOf(b.reads.get("all") + readers.getOrDefault(b.id, Collections.emptySet()).size());
    }

    private long marks(Book b) {
        return b.marks + data.users.stream().filter(u -> u.shelf.containsKey(b.id)).count();
    }

    private int words(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) {
            for (String p : c.text) {
                n += p.replaceAll("\\s", "").length();
            }
        }
        return n;
    }

    private String wordText(Book b) {
        int n = words(b);
        return n < 10000 ? n + "字" : String.format("%.1f万字", n / 10000.0);
    }

    /** The site with the most chapters (the newest of those). */
    private Site defaultSite(Book b) {
        Site best = b.sites.get(0);
        for (Site s : b.sites) {
            if (s.chapters > best.chapters || (s.chapters == best.chapters && s.updated > best.updated)) {
                best = s;
            }
        }
        return best;
    }

    private Site needSite(Book b, String siteId) {
        if (empty(siteId)) {
            return defaultSite(b);
        }
        for (Site s : b.sites) {
            if (s.id.equals(siteId)) {
                return s;
            }
        }
        throw refuse("该站点暂无此书");
    }

    private String siteName(String id) {
        for (SiteName s : data.sites) {
            if (s.id.equals(id)) {
                return s.name;
            }
        }
        return id;
    }

    private long lastUpdate(Book b) {
        return defaultSite(b).updated;
    }

    /** The name of a site's last chapter; none for a site with no chapters. */
    private String lastName(Book b, Site site) {
        return site.chapters > 0 ? b.chapters.get(site.chapters - 1).name : null;
    }

    private String miniName(Book b) {
        for (List<String> mini : category(b.category).minis) {
            if (mini.get(0).equals(b.mini)) {
                return mini.get(1);
            }
        }
        return "";
    }

    private Book book(String id) {
        for (Book b : data.books) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Book needBook(String id) {
        Book b = book(id);
        if (b == null) {
            throw refuse("书籍不存在");
        }
        return b;
    }

    private BookList bookList(String id) {
        for (BookList l : data.booklists) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    private BookList needBookList(String id) {
        BookList l = bookList(id);
        if (l == null) {
            throw refuse("书单不存在");
        }
        return l;
    }

    private Category category(String key) {
        for (Category c : data.categories) {
            if (c.key.equals(key)) {
                return c;
            }
        }
        return null;
    }

    private static String needGender(String gender) {
        if (!"boy".equals(gender) && !"girl".equals(gender)) {
            throw refuse("性别参数错误");
        }
        return gender;
    }

    private User user(String uid) {
        for (User u : data.users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private User userByAccount(String account) {
        for (User u : data.users) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private void store(String kind, Map<String, String> q) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(new HashMap<>(q));
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("kind", kind);
        line.putAll(q);
        File parent = log.getAbsoluteFile().getParentFile();
        try {
            if (parent != null) {
                parent.mkdirs();
            }
            try (Writer out = new FileWriter(log, StandardCharsets.UTF_8, true)) {
                out.write(GSON.toJson(line) + "\n");
            }
        } catch (IOException e) {
            System.err.println("StubServer: cannot write " + log + ": " + e);
        }
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        if (joined != null) {
            for (String id : joined.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> envelope(int status, String info, Object data) {
        return map("status", status, "info", info, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(1, "成功", data);
    }

    private static Map<String, Object> ok(String info, Object data) {
        return envelope(1, info, data);
    }

    private static Refusal refuse(String info) {
        return new Refusal(0, info);
    }

    /** A refused request: status 0 (or 401) with a message. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- data.json

    static final class Data {
        App app;
        List<SiteName> sites;
        List<Category> categories;
        List<List<String>> wordFilters;
        List<List<String>> statusFilters;
        List<Ranking> rankings;
        List<Ranking> otherRankings;
        List<Book> books;
        List<User> users;
        List<BookList> booklists;
        List<Ad> ads;
        Map<String, Integer> searches;
    }

    static final class App {
        Version version;
        String patchVersion;
        String about;
        String privacy;
        String statement;
    }

    static final class Version {
        String version_number;
        String content;
        int forced_updating;
    }

    static final class SiteName {
        String id;
        String name;
    }

    static final class Category {
        String key;
        String name;
        String gender;
        String pic;
        /** [key, name] of each sub-category. */
        List<List<String>> minis;
    }

    /** A ranking: sort "reads" (by the range asked), "marks", "words" or "update"; filter "over" or "serial". */
    static final class Ranking {
        String type;
        String title;
        String id;
        String name;
        String icon;
        String sort;
        String filter;
    }

    static final class Book {
        String id;
        String name;
        String author;
        String category;
        String mini;
        String intro;
        String cover;
        int isover;
        /** Readers in the "week", the "month" and "all" time. */
        Map<String, Long> reads;
        int marks;
        /** The sites that have the book; a site may lag behind with fewer chapters. */
        List<Site> sites;
        List<Chapter> chapters;
    }

    static final class Site {
        String id;
        int chapters;
        long updated;
    }

    static final class Chapter {
        String name;
        List<String> text;
    }

    static final class User {
        String uid;
        String account;
        String password;
        String token;
        String preference;
        /** novelId -> cid of the last chapter read ("" if none). */
        LinkedHashMap<String, String> shelf;
        /** Collected book lists, oldest first. */
        List<String> collect;
    }

    static final class BookList {
        String id;
        String creator;
        String name;
        String intro;
        boolean recommend;
        long created;
        int marks;
        List<Entry> books;
    }

    static final class Entry {
        String id;
        String review;
    }

    static final class Ad {
        String id;
        String place;
        String image;
        String title;
        String text;
        /** Where a tap on the ad leads; unset, the server's own ad page. */
        String target;
    }
}
