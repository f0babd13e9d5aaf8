/*
 * Stand-in for the app's backend, which can't be had here. It holds no fixed content: every
 * answer is built only from what clients sent to it earlier (kept in memory, lost on stop).
 *
 * Envelope: {"code":0,"msg":"success","data":...} — 0 is ApiErrorHandler.CODE_SUCCESS, and the
 * fields are those of com.jalrelor.common.base.bean.BaseResp.
 *
 * Resource key (so that what one call saves another lists): the path's segments minus every
 * id-ish segment (all digits, or a long hex/uuid token) and version segment (v2, V241, v2L1),
 * then minus the last remaining segment when its first camelCase word is a verb from WRITE or
 * READ below or its last word is list/page. So order/add, order/save, order/update/7, order/list,
 * order/detail/7 and order/pageList all map to "order"; siteProject/site/{id}/detail and
 * siteProject/site/siteList map to "siteProject/site".
 *
 * Classification: a DELETE, or a last word of delete/del/dels/remove, removes by id. A client that reads a token
 * signs in, whatever the method. A client may declare what it parses (see declare): a list, values or page client
 * reads whatever the method; for a bean client, what its type holds decides (see asks): it writes when its type
 * holds a field sent other than an id, or reads the new record's id while more than ids are sent; it queries
 * (answered from what is kept) when its type holds none of the fields sent, unless it is a PUT or its path ends in a noun
 * the user keeps (see usersOwn), which writes one of the user's records. Otherwise the path's words guess:
 * POST/PUT/PATCH are writes unless the verb is in READ, the last segment has the word search, or they send nothing
 * (no body, parameter or id); a GET is a read unless the verb is in WRITE. A multipart file part, or a PUT of raw
 * bytes, is kept as a file served under /files/ (a raw upload also at its own path, and under a bucket segment before it);
 * a GET of one not kept there, or outside every declared path (a bucket's object or the bucket itself), answers 404.
 * Reads: if the path has a word list/page or the request has a paging parameter (a page number below 0 asks for none), they list the
 * resource's items, filtered by the request's other parameters (plain values and lists) and the ids its declared path
 * names ({siteId}) on fields the items have, and
 * by search words (words, keyword, search_word) on their texts.
 * The answer is a PageHelper-style page object when paging was asked for (paging parameter or the
 * word "page"), else a bare array, because the app's plain list endpoints parse BaseResp<List<T>>.
 * Other reads answer the item whose id matches (an "id" parameter, the last id-ish path segment,
 * or any *Id parameter) or null, and with no id the last item agreeing with the parameters (a query's: the last holding
 * a field its reader reads, when one does; a version parameter is the
 * client's own: the item with the newest version among them); a signed-in user's own
 * record (a read naming no id, with a token this server gave) with nothing kept is an empty record of the client's
 * type (numbers 0, flags false). A read naming no id answers in its reader's names and shapes (see asRead, flagged),
 * and one whose reader takes a code as "none kept yet" answers that code when nothing is kept (NONE_YET).
 * Declared shapes (list, values, page, item, value, flag or none) win over the guess from the path's words; a bean
 * with no id holding one list, asked for by page, is a page of that list. A write answers a value client with the
 * saved item's id and a flag client with true. A list of plain values, and a value or flag read, answer each item's
 * plain value (its "value", else its first plain field; a number read with nothing kept answers 0);
 * a none client gets no data. Every answer holds only what the client's declared type can read (fit).
 * A create gives the new item the id fields the client declared (see declare) that are named for a word of the path
 * and that the request left out (see giveIds), and the creation time the clients of its resource read (see
 * stampCreation).
 * Users: a sign-in answers a new token and the user it belongs to. A later create whose client reads a user of its
 * own (author.user_id) gets the user of the token the request carries, as do the users its resource's other clients
 * read as its author (see giveIds). A read named by a read verb and a noun reads that noun's write beside it, and a
 * page read alone in its key its parent's page read of the same type (see resource).
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final int SUCCESS_CODE = 0;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> WRITE = words("add save create insert update edit modify publish submit buy employ replenish"
            + " set bind unbind delete del dels remove cancel upload put");
    private static final Set<String> READ = words("list page query get detail details info find search count"
            + " show look select fetch load center");
    private static final Set<String> DELETE = words("delete del dels remove");
    private static final Set<String> CHANGE = words("update edit modify put"); // write verbs that change a kept record
    private static final List<String> PAGE_NUM = Arrays.asList("pageNum", "pageNo", "page", "current", "currentPage", "pn");
    private static final List<String> PAGE_SIZE = Arrays.asList("pageSize", "size", "limit", "ps", "rows");
    private static final Pattern ID_SEGMENT = Pattern.compile("\\d+|(?=.*\\d)[0-9a-fA-F-]{16,}");
    private static final Pattern VERSION = Pattern.compile("(?i)v\\d+[a-z0-9]*");
    private static final Pattern CAMEL = Pattern.compile("(?<=[a-z0-9])(?=[A-Z])|[_\\-.]");
    private static final Pattern P_NAME = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
    private static final Pattern P_FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern P_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");
    private static final Pattern SEARCH_WORDS = Pattern.compile("(?i)(search_?)?(key)?words?"); // words, keyword, searchWord, search_word

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>(); // name -> {bytes, content type}
    private final Map<String, Object[]> putFiles = new HashMap<>(); // path of a raw upload (its segments) -> {bytes, content type}
    private final List<Object[]> shapes = new java.util.concurrent.CopyOnWriteArrayList<>(); // {method, path pattern, shape, id fields, type, path segments, segments as declared}
    private final Map<List<String>, String> keys = new java.util.concurrent.ConcurrentHashMap<>(); // path segments -> resource
    private final Map<String, JsonObject> users = new HashMap<>(); // token -> the user it signed in
    private final Map<JsonObject, String> writtenAs = new IdentityHashMap<>(); // a kept record -> the noun its write named (merchant: insertMerchantInfo)
    private long nextId = 1;
    private long nextFile = 1;

    private StubServer(HttpServer server, ExecutorService pool) { this.server = server; this.pool = pool; }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        StubServer stub = new StubServer(http, pool);
        http.createContext("/", ex -> { try { stub.handle(ex); } finally { ex.close(); } });
        http.setExecutor(pool);
        http.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    /** http://127.0.0.1:PORT/ (with the trailing slash Retrofit wants). */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * Declares the shape ("list", "values" for a list of plain values, "page" or "page:FIELD" for a page whose
     * items are under FIELD, "item", "value"/"number"/"flag" for a plain, numeric or true/false value, "none" for a type with no
     * fields) the client parses from the data of a method and path such as GET order/{id}/items, and the
     * id fields it reads from a new item ("itemsId").
     * A path without {...} wins over one with them; of two clients of one path, one parsing a collection wins.
     */
    public void declare(String method, String pathTemplate, String shape, String... idFields) {
        declare(method, pathTemplate, shape, null, idFields);
    }

    /**
     * The same, with the JSON the client's type holds: "string", "integer", "number", "boolean" or "any" for a plain
     * value, [element] for a list, {name: type} for a bean (null: unknown). Two clients of one path hold the fields of both.
     */
    public void declare(String method, String pathTemplate, String shape, JsonElement type, String... idFields) {
        String[] parts = pathTemplate.replaceFirst("^/", "").split("\\{[^}/]*\\}", -1);
        StringBuilder regex = new StringBuilder(Pattern.quote(parts[0]));
        for (int i = 1; i < parts.length; i++) regex.append("[^/]+").append(Pattern.quote(parts[i]));
        for (Object[] s : shapes) {
            if (!s[0].equals(method) || !s[1].toString().equals(regex.toString())) continue;
            if (collection((String) s[2]) && !collection(shape)) return;
            if (collection(shape) && !collection((String) s[2])) shapes.remove(s);
            else s[4] = type = union((JsonElement) s[4], type);
        }
        List<String> segs = new ArrayList<>(), named = new ArrayList<>(); // named: the segments as declared ({siteId})
        for (String s : pathTemplate.split("/")) if (!s.isEmpty()) named.add(s);
        for (String s : named) segs.add(s.replaceAll("\\{[^}/]*\\}", "0"));
        Object[] declaration = {method, Pattern.compile(regex.toString()), shape, idFields, type, segs, named};
        if (parts.length == 1) shapes.add(0, declaration); else shapes.add(declaration);
        keys.clear();
    }

    /** A type holding what either type holds: a bean's fields of both, a list of what either list's elements hold. */
    private static JsonElement union(JsonElement a, JsonElement b) {
        if (a == null || b == null) return a == null ? b : a;
        if (a.isJsonArray() && b.isJsonArray() && a.getAsJsonArray().size() > 0 && b.getAsJsonArray().size() > 0) {
            JsonArray both = new JsonArray(); // a list of what either list's elements hold
            both.add(union(a.getAsJsonArray().get(0), b.getAsJsonArray().get(0)));
            return both;
        }
        if (!a.isJsonObject() || !b.isJsonObject()) return a.isJsonObject() || a.isJsonArray() ? a : b;
        JsonObject both = a.deepCopy().getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) both.add(e.getKey(), union(both.get(e.getKey()), e.getValue()));
        return both;
    }

    private static boolean valued(String shape) {
        return "value".equals(shape) || "number".equals(shape);
    }

    private static boolean collection(String shape) {
        return shape != null && (shape.equals("list") || shape.equals("values") || shape.startsWith("page"));
    }

    private Object[] declared(String method, String path) {
        for (Object[] s : shapes) {
            if (s[0].equals(method) && ((Pattern) s[1]).matcher(path.replaceFirst("^/", "")).matches()) return s;
        }
        return null;
    }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "0"));
        StubServer stub = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        // not getRawPath, which takes the first segment of a path starting with "//" (the OSS client's) for a host
        String path = ex.getRequestURI().getRawSchemeSpecificPart().replaceFirst("\\?.*", "");
        String note;
        JsonElement data = null;
        try {
            byte[] body = readAll(ex.getRequestBody());
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) segs.add(decode(s));
            boolean isGet = method.equals("GET") || method.equals("HEAD");
            if (isGet && segs.size() == 2 && segs.get(0).equals("files")) {
                serveFile(ex, method, segs.get(1));
                return;
            }
            Object[] put;
            synchronized (this) { // path-style storage addresses <bucket>/<key>; the OSS client, given an IP, puts at /<key>
                put = isGet ? putFiles.get(String.join("/", segs)) : null;
                if (put == null && isGet && segs.size() > 1) put = putFiles.get(String.join("/", segs.subList(1, segs.size())));
            }
            if (put != null) { // a raw upload is served at the path it was sent to, as object storage does
                send(ex, method, (String) put[1], (byte[]) put[0]);
                return;
            }
            if (isGet && storage(segs)) { // an object nothing uploaded, or the bucket itself (an empty key): none, as a store answers
                ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                System.err.println("stubserver " + method + " " + ex.getRequestURI() + " -> no object (404)");
                return;
            }
            // Everything the app sent, apart from file bytes, goes into one JSON object.
            JsonObject sent = new JsonObject();
            parseForm(ex.getRequestURI().getRawQuery(), sent);
            String rawCt = ex.getRequestHeaders().getFirst("Content-Type");
            String ct = rawCt == null ? "" : rawCt.toLowerCase(Locale.ROOT);
            List<Object[]> uploads = new ArrayList<>(); // {name, bytes, type}
            JsonArray arrayBody = null;
            String text = new String(body, StandardCharsets.UTF_8).trim();
            boolean jsonish = text.startsWith("{") || text.startsWith("["), binary = text.indexOf('\uFFFD') >= 0 || text.indexOf('\0') >= 0;
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, rawCt, sent, uploads);
            } else if (body.length > 0 && (ct.startsWith("image/") || ct.startsWith("video/") || ct.startsWith("audio/")
                    || ct.contains("octet-stream") || binary || (method.equals("PUT") && !jsonish && !ct.contains("json")
                    && !ct.contains("form") && !ct.startsWith("text/")))) {
                uploads.add(new Object[]{segs.isEmpty() ? "upload" : segs.get(segs.size() - 1), body, ct.isEmpty() ? "application/octet-stream" : ct});
            } else if (jsonish) {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) merge(sent, parsed.getAsJsonObject());
                else arrayBody = parsed.getAsJsonArray();
            } else if (ct.contains("form") || text.contains("=")) {
                parseForm(text, sent);
            } else if (!text.isEmpty()) sent.addProperty("body", text);

            String key = resource(segs), pathId = null;
            List<String> keySegs = new ArrayList<>();
            boolean listWord = false, pageWord = false;
            for (String s : segs) {
                if (ID_SEGMENT.matcher(s).matches()) pathId = s;
                else if (!VERSION.matcher(s).matches()) keySegs.add(s);
                for (String w : camelWords(s)) {
                    listWord |= w.equals("list");
                    pageWord |= w.equals("page");
                }
            }
            List<String> lastWords = camelWords(keySegs.isEmpty() ? "" : keySegs.get(keySegs.size() - 1));
            String verb = lastWords.get(0);

            boolean delete = method.equals("DELETE") || DELETE.contains(verb);
            boolean paging = false;
            for (String p : PAGE_NUM) paging |= sent.has(p) && !(present(sent.get(p)) && sent.get(p).getAsString().startsWith("-")); // a page number below 0 asks for no page
            for (String p : PAGE_SIZE) paging |= sent.has(p);
            if (segs.size() > 1 && segs.get(segs.size() - 1).matches("\\d{1,4}")) { // a page number after a list word: list/2
                List<String> before = camelWords(segs.get(segs.size() - 2));
                paging |= before.get(before.size() - 1).equals("list") || before.get(before.size() - 1).equals("page");
            }
            Object[] declaration = declared(method, path);
            String shape = declaration == null ? null : (String) declaration[2];
            JsonElement type = declaration == null ? null : (JsonElement) declaration[4];
            if ("item".equals(shape) && (paging || pageWord) && type != null && type.isJsonObject() && !type.getAsJsonObject().has("id")) {
                List<String> lists = new ArrayList<>(); // a record holding one list, asked for by page, is a page of that list
                for (Map.Entry<String, JsonElement> e : type.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) lists.add(e.getKey());
                if (lists.size() == 1) shape = "page:" + lists.get(0);
            }
            String token = ex.getRequestHeaders().getFirst("token");
            int code = SUCCESS_CODE;
            boolean listed = collection(shape);
            boolean guess = isGet ? WRITE.contains(verb) : !READ.contains(verb) && !lastWords.contains("search")
                    && (body.length > 0 || sent.size() > 0 || pathId != null);
            // a client that reads a token signs in, whatever the method
            boolean signIn = !delete && declaration != null && Arrays.asList((String[]) declaration[3]).contains("token");
            // the client's type: a query when it holds none of the fields sent, a write when it holds one that isn't an id
            Boolean asks = arrayBody != null ? null : asks(sent, type, segs);
            String own = Boolean.FALSE.equals(asks) ? usersOwn(segs) : null; // a noun the user keeps: one of the user's records
            if (own != null) { key = own; asks = Boolean.TRUE; }
            if (method.equals("PUT") && Boolean.FALSE.equals(asks)) asks = null; // a PUT stores what it sends: its path's words decide
            boolean write = delete || signIn || (!listed || arrayBody != null) && (asks == null ? guess : asks && (!isGet || guess));
            String by = write == (delete || (!listed || arrayBody != null) && guess) ? "" : signIn ? " (sign-in)" : write ? " (by type: a write)" : " (by type: a query)";
            // Uploads, deletes, writes, then reads; all under one lock, so the store is thread-safe.
            synchronized (this) {
                List<JsonObject> items = store.computeIfAbsent(key, k -> new ArrayList<>());
                if (!uploads.isEmpty()) {
                    JsonArray urls = new JsonArray();
                    for (Object[] u : uploads) {
                        String name = (nextFile++) + "-" + ((String) u[0]).replaceAll("[^A-Za-z0-9._-]", "_");
                        files.put(name, new Object[]{u[1], u[2]});
                        if (!ct.startsWith("multipart/")) putFiles.put(String.join("/", segs), new Object[]{u[1], u[2]});
                        urls.add(baseUrl() + "files/" + name);
                    }
                    data = urls.size() == 1 ? urls.get(0) : urls;
                    note = "upload";
                } else if (delete) {
                    data = find(items, sent, pathId);
                    items.remove(data);
                    if (data != null && valued(shape)) data = ((JsonObject) data).get("id"); // as for other writes
                    if (data != null && "flag".equals(shape)) data = new JsonPrimitive(true);
                    note = "delete";
                } else if (write && arrayBody != null) { // each element becomes an item
                    JsonArray saved = new JsonArray();
                    for (JsonElement e : arrayBody) {
                        JsonObject one = sent.deepCopy();
                        if (e.isJsonObject()) merge(one, e.getAsJsonObject()); else one.add("value", e);
                        saved.add(save(items, one, null, key));
                    }
                    data = saved;
                    if (valued(shape) && saved.size() > 0) data = saved.get(saved.size() - 1).getAsJsonObject().get("id"); // as for other writes
                    if ("flag".equals(shape)) data = new JsonPrimitive(true);
                    note = "save";
                } else if (write) {
                    int before = items.size();
                    // a change naming no id (updateProfessorInfo?intro=) changes one's own record: the one a read naming no id answers
                    boolean mine = CHANGE.contains(verb) && idCandidates(sent, pathId).isEmpty() && !items.isEmpty();
                    data = save(items, sent, mine ? items.get(items.size() - 1).get("id").getAsString() : pathId, key);
                    if (WRITE.contains(verb) && lastWords.size() > 1) writtenAs.putIfAbsent((JsonObject) data, lastWords.get(1));
                    if (items.size() > before && declaration != null) data = giveIds((JsonObject) data, declaration, segs, token, key);
                    if (valued(shape)) data = ((JsonObject) data).get("id"); // a client that reads a plain value gets the id
                    if ("flag".equals(shape)) data = new JsonPrimitive(true);
                    note = "save";
                } else if (listed || shape == null && (listWord || pageWord || paging)) {
                    JsonObject asked = sent.deepCopy(); // an id the path names ({siteId} of siteMachine/{siteId}/pageList) filters as a parameter does
                    List<String> named = declaration == null ? List.of() : (List<String>) declaration[6];
                    for (int i = 0; i < Math.min(segs.size(), named.size()); i++) if (named.get(i).matches("\\{\\w+Id\\}")) asked.addProperty(named.get(i).replaceAll("[{}]", ""), segs.get(i));
                    List<JsonObject> matching = filter(items, asked);
                    if (READ.contains(verb) && lastWords.size() > 1) matching.removeIf(item -> writtenAs.containsKey(item) && !lastWords.contains(writtenAs.get(item)) && !readsBeside(keySegs, writtenAs.get(item)).isEmpty()); // a list named for a noun (listBusinessType) leaves out what a write named for another noun read on its own kept (the store getMerchantobj reads)
                    boolean asPage = shape != null ? shape.startsWith("page") : paging || pageWord;
                    if (asPage) data = page(matching, sent, shape != null && shape.startsWith("page:") ? shape.substring(5) : "list");
                    else if ("values".equals(shape)) {
                        JsonArray values = new JsonArray();
                        for (JsonObject item : matching) values.add(plain(item));
                        data = values;
                    } else data = GSON.toJsonTree(matching);
                    for (String f : asPage && type != null && type.isJsonObject() ? type.getAsJsonObject().keySet() : Set.<String>of()) { // whether one may write another (isCanAddMachine): yes, this server refuses none
                        List<String> w = camelWords(f.replaceFirst("^is(?=[A-Z])", ""));
                        if (w.size() > 1 && w.get(0).equals("can") && WRITE.contains(w.get(1)) && new JsonPrimitive("boolean").equals(type.getAsJsonObject().get(f))) ((JsonObject) data).addProperty(f, true);
                    }
                    note = (asPage ? "page of " : "list of ") + matching.size();
                } else if (!idCandidates(sent, pathId).isEmpty()) {
                    data = asked(find(items, sent, pathId), sent);
                    note = "item";
                } else { // the last item that agrees with the parameters sent, as lists filter; a version sent is the client's own: the newest
                    JsonObject asked = sent.deepCopy();
                    String version = null;
                    for (String k : sent.keySet()) if (camelWords(k).get(0).startsWith("version")) asked.remove(version = k);
                    List<JsonObject> matching = filter(items, asked);
                    String newest = version;
                    if (newest != null) matching.sort((a, b) -> compareVersions(a.get(newest), b.get(newest)));
                    data = matching.isEmpty() ? null : type != null && type.isJsonObject() && !Boolean.FALSE.equals(asks) ? withLists(matching, type.getAsJsonObject()) : lastOfKind(matching, type); // a query (its type holds nothing sent) answers one record of its kind, with its own lists
                    note = "last matching item";
                    if (data == null && NONE_YET.containsKey(String.join("/", keySegs))) {
                        code = NONE_YET.get(String.join("/", keySegs)); // what its reader takes as "none kept yet"
                        note = "none yet (" + code + ")";
                    } else if (data == null && type != null && type.isJsonObject() && users.containsKey(token)) {
                        data = empty(type.getAsJsonObject()); // a signed-in user's own record, before anything was kept: empty, not none
                        note = "own empty record";
                    }
                    if (data != null && type != null && type.isJsonObject()) data = asRead((JsonObject) data, type.getAsJsonObject(), keySegs);
                    if (type != null && type.isJsonObject()) data = flagged(data, type.getAsJsonObject());
                }
                if (!write && data != null && data.isJsonObject() && (valued(shape) || "flag".equals(shape))) data = plain((JsonObject) data);
                if (!write && data == null && "number".equals(shape)) data = new JsonPrimitive(0); // nothing counted yet
                if (type != null && data != null) data = fit(data, type); // the answer holds what the client's type can
                // a client whose data type has no fields can hold no data
                respond(ex, method, code, data == null || "none".equals(shape) ? JsonNull.INSTANCE : data);
            }
            note += by + (data == null ? " (none)" : "") + " [" + key + "]";
        } catch (RuntimeException e) {
            note = "error " + e;
            respond(ex, method, JsonNull.INSTANCE);
        }
        System.err.println("stubserver " + method + " " + ex.getRequestURI() + " -> " + note);
    }

    /** A path outside every one the app's clients call (its first segment begins none declared), as a bucket's objects are. */
    private boolean storage(List<String> segs) {
        if (shapes.isEmpty()) return false; // nothing declared: no telling
        for (Object[] s : shapes) if (!segs.isEmpty() && ((List<String>) s[5]).indexOf(segs.get(0)) == 0) return false;
        return true;
    }

    /** Resource key: the path's non-id, non-version segments, minus a trailing verb segment. */
    private static String resourceKey(List<String> segs) {
        List<String> keySegs = keySegs(segs);
        List<String> lastWords = camelWords(keySegs.isEmpty() ? "" : keySegs.get(keySegs.size() - 1));
        String verb = lastWords.get(0), tail = lastWords.get(lastWords.size() - 1);
        boolean verbish = WRITE.contains(verb) || READ.contains(verb) || tail.equals("list") || tail.equals("page");
        if (keySegs.size() > 1 && verbish) keySegs.remove(keySegs.size() - 1);
        return String.join("/", keySegs);
    }

    private static List<String> keySegs(List<String> segs) {
        List<String> keySegs = new ArrayList<>();
        for (String s : segs) if (!ID_SEGMENT.matcher(s).matches() && !VERSION.matcher(s).matches()) keySegs.add(s);
        return keySegs;
    }

    /**
     * The resource of a path: its key (resourceKey), but a read named by a read verb and a noun (craftsman/infoComment)
     * reads what the one write of the same parent named by another word and that noun keeps (craftsman/releaseComment),
     * and a page read alone in its key pages the records of its parent's page read of the same type (the feed
     * craftsman/typeInfoNew pages the posts craftsman/search pages); a read of one record whose type holds a list named
     * for a noun written below its key (craftsman/list's craftList, craftsman/details' craftTypeList) reads that write
     * (craftsman/crafts). A write named by a write verb and a noun keeps
     * where the reads of that noun beside it read (insertProfessorInfo where getprofessorobj reads).
     */
    private String resource(List<String> segs) {
        return keys.computeIfAbsent(segs, k -> {
            String key = resourceKey(segs);
            List<String> keySegs = keySegs(segs);
            List<String> words = camelWords(keySegs.isEmpty() ? "" : keySegs.get(keySegs.size() - 1));
            List<Object[]> own = new ArrayList<>();
            for (Object[] s : shapes) if (key.equals(resourceKey((List<String>) s[5]))) own.add(s);
            if (own.size() == 1 && String.valueOf(own.get(0)[2]).startsWith("page") && own.get(0)[4] != null) {
                String parent = key.substring(0, Math.max(0, key.lastIndexOf('/')));
                for (Object[] s : shapes) {
                    if (own.get(0)[2].equals(s[2]) && own.get(0)[4].equals(s[4]) && parent.equals(resourceKey((List<String>) s[5]))) return parent;
                }
            }
            for (Object[] read : shapes) { // a record holding a list named for a noun written below it (craftList: craftsman/crafts)
                if (!read[5].equals(segs) || !"item".equals(read[2]) || !(read[4] instanceof JsonObject)) continue;
                for (Object[] s : shapes) {
                    String other = resourceKey((List<String>) s[5]), noun = other.substring(other.lastIndexOf('/') + 1);
                    if (!s[0].equals("POST") && !s[0].equals("PUT") || !other.equals(key + "/" + noun) || camelWords(noun).size() > 1) continue;
                    for (String f : ((JsonObject) read[4]).keySet()) {
                        if (((JsonObject) read[4]).get(f).isJsonArray() && camelWords(f).get(0).equals(noun.replaceFirst("s$", ""))) return other;
                    }
                }
            }
            // a write of a noun keeps where the reads of that noun beside it read
            Set<String> reads = keySegs.size() > 1 && WRITE.contains(words.get(0)) && words.size() > 1 ? readsBeside(keySegs, words.get(1)) : Set.of();
            if (reads.size() == 1) return reads.iterator().next();
            if (keySegs.size() < 2 || !READ.contains(words.get(0)) || words.size() < 2) return key;
            List<String> noun = words.subList(1, words.size());
            String linked = null;
            for (Object[] s : shapes) {
                String other = resourceKey((List<String>) s[5]), last = other.substring(other.lastIndexOf('/') + 1);
                List<String> w = camelWords(last);
                if (!s[0].equals("POST") && !s[0].equals("PUT") || !other.equals(key + "/" + last)
                        || w.size() <= noun.size() || !w.subList(w.size() - noun.size(), w.size()).equals(noun)) continue;
                if (linked != null && !linked.equals(other)) return key; // more than one: none
                linked = other;
            }
            return linked == null ? key : linked;
        });
    }

    /**
     * The signed-in user's records of the one-word noun a path ends in, as its service keeps them (machine/MachineType/machine:
     * machine/userMachineInfo, whose list is the user's machines); null when its service has none.
     */
    private String usersOwn(List<String> segs) {
        List<String> keySegs = keySegs(segs);
        List<String> noun = camelWords(keySegs.isEmpty() ? "" : keySegs.get(keySegs.size() - 1));
        if (keySegs.size() < 2 || noun.size() > 1 || WRITE.contains(noun.get(0)) || READ.contains(noun.get(0))) return null;
        for (Object[] s : shapes) {
            String other = resourceKey((List<String>) s[5]);
            List<String> w = camelWords(other.substring(other.lastIndexOf('/') + 1));
            if (other.startsWith(keySegs.get(0) + "/") && w.size() > 1 && w.get(0).equals("user") && w.get(1).equals(noun.get(0))) return other;
        }
        return null;
    }

    /** The resources of the GETs beside a path (under the same parent) that read the noun on its own (getMerchantobj: merchant). */
    private Set<String> readsBeside(List<String> keySegs, String noun) {
        Set<String> reads = new HashSet<>();
        for (Object[] s : shapes) {
            List<String> read = keySegs((List<String>) s[5]);
            if (s[0].equals("GET") && read.size() == keySegs.size() && read.subList(0, read.size() - 1).equals(keySegs.subList(0, keySegs.size() - 1))
                    && names(read.get(read.size() - 1), noun)) reads.add(resourceKey((List<String>) s[5]));
        }
        return reads;
    }

    /** Whether a path segment is a read verb and then a noun (getMerchantobj and getprofessorobj name merchant, professor). */
    private static boolean names(String segment, String noun) {
        for (String verb : READ) if (!noun.isEmpty() && segment.toLowerCase(Locale.ROOT).startsWith(verb + noun.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    /**
     * One's own record as its reader names and shapes it, from what was sent: a field it lacks that it reads under a noun
     * the read names and a field sent (merchantName for getMerchantobj: name) or in another case (realname: realName);
     * its one picture address lacking (filePath) from the one sent that it doesn't read (imgUrl); a list from one value
     * (imgUrl) or from a map of names to ids (merchantTypeIds {typeName: typeId}) as records of a name and id it reads.
     */
    private static JsonObject asRead(JsonObject item, JsonObject type, List<String> keySegs) {
        String read = keySegs.isEmpty() ? "" : keySegs.get(keySegs.size() - 1);
        List<String> unread = new ArrayList<>(), lacking = new ArrayList<>();
        for (String f : item.keySet()) if (ADDRESS.matcher(f).matches() && !type.has(f) && item.get(f).isJsonPrimitive()) unread.add(f);
        for (String f : type.keySet()) if (ADDRESS.matcher(f).matches() && !item.has(f) && type.get(f).isJsonPrimitive()) lacking.add(f);
        JsonObject out = item.deepCopy();
        for (Map.Entry<String, JsonElement> field : type.entrySet()) {
            String name = field.getKey();
            JsonElement value = item.get(name);
            for (String f : item.keySet()) {
                if (value != null || f.isEmpty()) continue;
                String noun = name.length() > f.length() ? name.substring(0, name.length() - f.length()) : "";
                boolean ofNoun = name.endsWith(f.substring(0, 1).toUpperCase(Locale.ROOT) + f.substring(1)) && names(read, noun);
                if (ofNoun || name.equalsIgnoreCase(f)) value = item.get(f);
            }
            if (value == null && lacking.size() == 1 && unread.size() == 1 && lacking.contains(name)) value = item.get(unread.get(0));
            if (value != null && field.getValue().isJsonArray()) value = listed(value, field.getValue().getAsJsonArray());
            if (value != null) out.add(name, value);
        }
        return out;
    }

    /** A value as a list its reader reads: a list as it is, one plain value as a list of it, a map of names to ids as records of a *Name and its *Id. */
    private static JsonElement listed(JsonElement value, JsonArray type) {
        JsonElement element = type.size() > 0 ? type.get(0) : new JsonPrimitive("any");
        JsonArray list = new JsonArray();
        if (value.isJsonPrimitive() && element.isJsonPrimitive()) list.add(value);
        if (!value.isJsonObject() || !element.isJsonObject()) return list.size() > 0 ? list : value;
        for (String name : element.getAsJsonObject().keySet()) {
            String id = name.replaceAll("Name$", "Id");
            if (!name.endsWith("Name") || !element.getAsJsonObject().has(id)) continue;
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                JsonObject one = new JsonObject();
                one.addProperty(name, e.getKey());
                one.add(id, e.getValue());
                list.add(one);
            }
            return list;
        }
        return value;
    }

    /** A record of flags only (AuthBean) answers, beside what is kept, true for each flag a kept record's write named (merchant: insertMerchantInfo). */
    private JsonElement flagged(JsonElement data, JsonObject type) {
        for (Map.Entry<String, JsonElement> f : type.entrySet()) if (!f.getValue().isJsonPrimitive() || !f.getValue().getAsString().equals("boolean")) return data;
        JsonObject out = data != null && data.isJsonObject() ? data.getAsJsonObject().deepCopy() : new JsonObject();
        boolean any = false;
        for (String flag : type.keySet()) {
            boolean kept = false;
            for (List<JsonObject> items : store.values()) for (JsonObject item : items) kept |= flag.equalsIgnoreCase(writtenAs.get(item));
            if (kept && !out.has(flag)) out.addProperty(flag, any = true);
        }
        return any || data != null ? out : null;
    }

    /** The last of one's records, with each list its reader reads that it lacks from the last record holding it (a 匠人's craftList beside a 工人's workList). */
    private static JsonObject withLists(List<JsonObject> records, JsonObject type) {
        JsonObject out = records.get(records.size() - 1).deepCopy();
        for (int i = records.size() - 2; i >= 0; i--) {
            for (String f : type.keySet()) if (type.get(f).isJsonArray() && !out.has(f) && records.get(i).has(f)) out.add(f, records.get(i).get(f).deepCopy());
        }
        return out;
    }

    /** The last record holding a field its reader reads (not the id or creation stamp every record gets), else the last: a query passes over records of another kind kept under its resource. */
    private static JsonObject lastOfKind(List<JsonObject> records, JsonElement type) {
        for (int i = records.size() - 1; type != null && type.isJsonObject() && i >= 0; i--) {
            for (String f : records.get(i).keySet()) if (type.getAsJsonObject().has(f) && !f.equals("id") && !CREATION_TIME.matcher(f).matches()) return records.get(i);
        }
        return records.get(records.size() - 1);
    }

    /** Updates the item whose id matches, else appends a new one with an id. */
    private JsonObject save(List<JsonObject> items, JsonObject sent, String pathId, String key) {
        crafts(sent);
        JsonElement id = present(sent.get("id")) ? sent.get("id") : null;
        if (id == null && pathId != null) id = pathId.matches("\\d{1,18}") ? new JsonPrimitive(Long.parseLong(pathId)) : new JsonPrimitive(pathId);
        JsonObject item = id == null ? null : byId(items, id);
        if (item != null) {
            JsonElement keep = item.get("id");
            merge(item, sent);
            item.add("id", keep); // keep the id's original JSON type
            return item;
        }
        if (id == null) { // next number, as a string if this resource's ids so far are strings
            JsonElement prev = items.isEmpty() ? null : items.get(items.size() - 1).get("id");
            boolean stringIds = prev != null && prev.isJsonPrimitive() && prev.getAsJsonPrimitive().isString();
            do { id = stringIds ? new JsonPrimitive(String.valueOf(nextId)) : new JsonPrimitive(nextId); nextId++; } while (byId(items, id) != null);
        }
        item = sent.deepCopy();
        item.add("id", id);
        stampCreation(item, key);
        joinNames(item, key);
        items.add(item);
        return item;
    }

    private static final Pattern CREATION_TIME = Pattern.compile("(?i)created?_?(time|date|at)|ctime");
    private static final Pattern KIND = Pattern.compile("type_(code|name|id)");
    /** The kinds of the look-for posts by their path's action, as the app's readers know them (FriendsDetailsItemAdapter and
     * CraftsmanFriendsListAdapter.bindTypeInfo, ServiceTypes): 找工作 is 找活, 找工人 招工, 找机械 求租. */
    private static final Map<String, String> LOOK_FOR = Map.of("lookWorker", "CONSTRUCT_TEAM", "employWorker", "LABOUR_SERVICE", "lookMachine", "JXQZ");
    /** The code a reader of one's own record takes as "none kept yet" (ExpertCertificationActivity.onAuthInfoError unlocks its form). */
    private static final Map<String, Integer> NONE_YET = Map.of("user/roleInfo/getprofessorobj", 900059);
    private static final Map<String, String> REGIONS = regions(); // region code -> name
    private static final Pattern ADDRESS = Pattern.compile("(?i).*(url|path|img|image|pic)s?");

    /** The lists of crafts a craftsman certification sends (craftsman/crafts), by the lists its readers read (PeopleCertificationBean). */
    private static final Map<String, String> CRAFTS = Map.of("craftsmanCraftList", "craftList", "workmanCraftList", "workList");

    /**
     * A craftsman certification as its readers (craftsman/list, craftsman/details) read it: each list of crafts sent (CRAFTS)
     * also as the tree of their types (typeName, id, list; a leaf with the capacity, manHourCost and imgUrls sent) under
     * its readers' name and as craftTypeList; workPictures as imgs, name as userInfo's, craftsmanType as the craftsmanStatus
     * the details are asked for by.
     */
    private static void crafts(JsonObject sent) {
        for (Map.Entry<String, String> list : CRAFTS.entrySet()) {
            if (!sent.has(list.getKey()) || !sent.get(list.getKey()).isJsonArray()) continue;
            JsonArray tree = new JsonArray();
            for (JsonElement e : sent.getAsJsonArray(list.getKey())) {
                JsonObject craft = e.getAsJsonObject();
                List<JsonObject> leaves = new ArrayList<>(); // a worker's craft holds its child types, else it is its own leaf
                if (craft.has("child") && craft.get("child").isJsonArray()) for (JsonElement c : craft.getAsJsonArray("child")) leaves.add(c.getAsJsonObject());
                if (leaves.isEmpty()) leaves.add(craft);
                for (JsonObject leaf : leaves) {
                    JsonArray level = tree;
                    JsonObject node = null;
                    for (String name : new String[]{"firstCraftType", "secondCraftType", "craftType"}) { // a craftsman's names its levels
                        if (!present(craft.get(name + "Name"))) continue;
                        node = typeNode(level, craft.get(name + "Id"), craft.get(name + "Name"));
                        level = node.getAsJsonArray("list");
                    }
                    if (leaf != craft) node = typeNode(level, leaf.get("id"), leaf.get("typeName"));
                    for (String f : new String[]{"capacity", "manHourCost", "imgUrls"}) if (node != null && leaf.has(f)) node.add(f, leaf.get(f));
                }
            }
            sent.add(list.getValue(), tree);
            sent.add("craftTypeList", tree);
            if (sent.has("workPictures")) sent.add("imgs", sent.get("workPictures"));
            JsonObject user = new JsonObject();
            user.add("name", sent.get("name"));
            sent.add("userInfo", user);
            if (sent.has("craftsmanType")) sent.add("craftsmanStatus", sent.get("craftsmanType"));
        }
    }

    /** The node of a type in a level of a tree of types, added (with an empty list of its own) when the level lacks it. */
    private static JsonObject typeNode(JsonArray level, JsonElement id, JsonElement name) {
        for (JsonElement e : level) if (same(e.getAsJsonObject().get("typeName"), name)) return e.getAsJsonObject();
        JsonObject node = new JsonObject();
        node.add("id", id);
        node.add("typeName", name);
        node.add("list", new JsonArray());
        level.add(node);
        return node;
    }

    /**
     * A new item gets the creation time that the clients of its resource read (createdTime, createTime, created_time, ctime ...)
     * and the request left out: now, as the app's Gson writes dates, or in milliseconds for a client that reads a number.
     */
    private void stampCreation(JsonObject item, String key) {
        for (Object[] s : shapes) {
            JsonObject one = key.equals(resource((List<String>) s[5])) ? itemType(s) : null;
            if (one == null) continue;
            for (Map.Entry<String, JsonElement> e : one.entrySet()) {
                if (!CREATION_TIME.matcher(e.getKey()).matches() || present(item.get(e.getKey()))) continue;
                long now = System.currentTimeMillis();
                if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().matches("integer|number")) item.addProperty(e.getKey(), now);
                else item.addProperty(e.getKey(), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now)));
            }
        }
    }

    /** The JSON of one item a client reads: its type, a page's or list's element; null when not a bean. */
    private static JsonObject itemType(Object[] s) {
        JsonElement type = (JsonElement) s[4], one = type;
        String shape = (String) s[2];
        if (type != null && shape != null && shape.startsWith("page") && type.isJsonObject()) one = type.getAsJsonObject().get(shape.startsWith("page:") ? shape.substring(5) : "list");
        if (one != null && one.isJsonArray() && one.getAsJsonArray().size() > 0) one = one.getAsJsonArray().get(0);
        return one != null && one.isJsonObject() ? one.getAsJsonObject() : null;
    }

    /** The parameters sent other than paging ones. */
    private static List<String> named(JsonObject sent) {
        List<String> out = new ArrayList<>();
        for (String k : sent.keySet()) if (!PAGE_NUM.contains(k) && !PAGE_SIZE.contains(k)) out.add(k);
        return out;
    }

    private static boolean idName(String field) {
        return field.matches("(?i)ids?|.*[a-z0-9](Id|Ids|_id|_ids)");
    }

    /**
     * What the client's type says a request is: a write (true) when it holds a field sent that isn't an id, or when
     * the request sends more than ids and the type reads the id of the new record (its "id", or an id field named for a
     * word of the path, as itemsId for order/items/save); else a query (false) when it holds none of the fields sent;
     * else nothing (null: the guess from the path's words decides), as when it holds only ids or isn't known as a bean.
     */
    private static Boolean asks(JsonObject sent, JsonElement type, List<String> segs) {
        if (type == null || !type.isJsonObject() || type.getAsJsonObject().size() == 0 || named(sent).isEmpty()) return null;
        boolean held = false, content = false, sentContent = false;
        for (String k : named(sent)) {
            JsonElement field = type.getAsJsonObject().get(k);
            sentContent |= !idName(k);
            if (field != null && holds(sent.get(k), field)) {
                held = true;
                content |= !idName(k);
            }
        }
        if (held) return content ? Boolean.TRUE : null;
        Set<String> pathWords = new HashSet<>();
        for (String s : segs) pathWords.addAll(camelWords(s));
        boolean newId = false;
        for (String k : type.getAsJsonObject().keySet()) {
            newId |= k.equals("id") || idName(k) && pathWords.contains(k.replaceAll("_?[iI]ds?$", "").toLowerCase(Locale.ROOT));
        }
        return sentContent && newId ? Boolean.TRUE : Boolean.FALSE;
    }

    /** Whether the app's Gson reads a value into a type (see declare) without an error. */
    private static boolean holds(JsonElement value, JsonElement type) {
        if (value == null || value.isJsonNull() || type.isJsonPrimitive() && type.getAsString().equals("any")) return true;
        if (type.isJsonArray()) return value.isJsonArray();
        if (type.isJsonObject()) return value.isJsonObject();
        if (!value.isJsonPrimitive()) return false;
        JsonPrimitive p = value.getAsJsonPrimitive();
        switch (type.getAsString()) {
            case "integer":
                try { return !p.isBoolean() && new java.math.BigDecimal(p.getAsString()).stripTrailingZeros().scale() <= 0; } catch (NumberFormatException e) { return false; }
            case "number":
                try { return !p.isBoolean() && !Double.isNaN(Double.parseDouble(p.getAsString())); } catch (NumberFormatException e) { return false; }
            case "boolean":
                return !p.isNumber();
            default:
                return true;
        }
    }

    /** The part of a value its client's type holds: a bean's fields it has, a list's elements it can read; else null. */
    private static JsonElement fit(JsonElement value, JsonElement type) {
        if (!holds(value, type)) return null;
        if (value.isJsonNull() || type.isJsonPrimitive()) return value;
        if (type.isJsonArray()) {
            JsonArray out = new JsonArray();
            JsonElement element = type.getAsJsonArray().size() > 0 ? type.getAsJsonArray().get(0) : new JsonPrimitive("any");
            for (JsonElement e : value.getAsJsonArray()) {
                JsonElement one = fit(e, element);
                if (one != null) out.add(one);
            }
            return out;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
            JsonElement field = type.getAsJsonObject().get(e.getKey());
            JsonElement one = field == null ? null : fit(e.getValue(), field);
            if (one != null) out.add(e.getKey(), one);
        }
        for (String name : type.getAsJsonObject().keySet()) { // a region's name its reader reads for the region code kept (provinceName: provinceId)
            JsonElement code = name.endsWith("Name") && !out.has(name) ? value.getAsJsonObject().get(name.replaceFirst("Name$", "Id")) : null;
            if (present(code) && REGIONS.containsKey(code.getAsString())) out.addProperty(name, REGIONS.get(code.getAsString()));
        }
        return out;
    }

    /** The names of the regions by their codes, from the app's own region data (province.json of the APK's assets, where Robolectric's config finds them). */
    private static Map<String, String> regions() {
        Map<String, String> names = new HashMap<>();
        try (InputStream config = StubServer.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            Properties p = new Properties();
            p.load(config);
            regionNames(JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(p.getProperty("android_merged_assets"), "province.json")), StandardCharsets.UTF_8)), names);
        } catch (IOException | RuntimeException e) { // no assets here (run alone): no names
        }
        return names;
    }

    private static void regionNames(JsonElement region, Map<String, String> into) {
        if (region.isJsonArray()) for (JsonElement e : region.getAsJsonArray()) regionNames(e, into);
        if (!region.isJsonObject()) return;
        JsonObject o = region.getAsJsonObject();
        if (present(o.get("code")) && present(o.get("name"))) into.put(o.get("code").getAsString(), o.get("name").getAsString());
        for (Map.Entry<String, JsonElement> e : o.entrySet()) regionNames(e.getValue(), into);
    }

    /** An empty record of a client's type: its numbers zero, its flags false, nothing else. */
    private static JsonObject empty(JsonObject type) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : type.entrySet()) {
            if (!e.getValue().isJsonPrimitive()) continue;
            String kind = e.getValue().getAsString();
            if (kind.equals("integer") || kind.equals("number")) out.addProperty(e.getKey(), 0);
            if (kind.equals("boolean")) out.addProperty(e.getKey(), false);
        }
        return out;
    }

    /**
     * Gives a new item the id fields its client reads that the request left out: the item's id. Only those named
     * for a word of the path are its own (itemsId for order/items/preCreateItems); others (cityId) name another record.
     * A field of a nested user (user.id, author.user_id) takes the user's id: on a sign-in (a client that reads a token)
     * the user who signed in with the same mobile before, else a new one from the request; else the token's user.
     * The other clients of its resource add the nested users they read as its author: author..., or one named for a
     * word of the path (commentUser for craftsman/releaseComment). An item given an author (a post) gets its kind's type
     * code, name and id that they read (type_code ...): those of a type record it sends (orderType's typeCode ...), else
     * the code of its path's action (LOOK_FOR: lookWorker is CONSTRUCT_TEAM) with the name and id of the kept type of
     * that code (a typeList of craftsman/share); its own id under the id they read named for what a read of one of its
     * items names it (articleId: craftsman/V24/getArticleInfo); and the lists they read that it lacks, empty, but one named
     * for a word of the path (machineTypes for lookMachine) is the non-empty list of that kind it was sent (workTypes), else none.
     * Returns the answer: the item, or for a sign-in a copy with the new token (the item keeps what was sent).
     */
    private JsonObject giveIds(JsonObject item, Object[] declaration, List<String> segs, String token, String key) {
        String[] idFields = (String[]) declaration[3];
        Set<String> pathWords = new HashSet<>();
        for (String s : segs) pathWords.addAll(camelWords(s));
        boolean signIn = Arrays.asList(idFields).contains("token");
        if (signIn) item = item.deepCopy();
        JsonObject user = signIn ? signIn(item) : users.get(token);
        Set<String> owners = new HashSet<>(); // the nested users the request left out
        List<String> fields = new ArrayList<>(Arrays.asList(idFields));
        List<JsonObject> readers = new ArrayList<>();
        Set<String> nouns = new HashSet<>(); // what a read of one of its items names it (getArticleInfo: an article)
        for (Object[] s : shapes) {
            if (s == declaration || !key.equals(resource((List<String>) s[5]))) continue;
            List<String> read = keySegs((List<String>) s[5]);
            read = camelWords(read.isEmpty() ? "" : read.get(read.size() - 1));
            if ("item".equals(s[2]) && READ.contains(read.get(0)) && read.size() > 1) nouns.add(read.get(1));
            JsonObject reader = itemType(s);
            if (reader == null) continue;
            readers.add(reader);
            for (Map.Entry<String, JsonElement> f : reader.entrySet()) {
                List<String> owner = camelWords(f.getKey());
                owner.remove("user");
                if (!f.getValue().isJsonObject() || !f.getKey().startsWith("author") && Collections.disjoint(owner, pathWords)) continue;
                for (String id : f.getValue().getAsJsonObject().keySet()) if (id.matches("user_?([iI]d|[uU]id|[uU]nique)")) fields.add(f.getKey() + "." + id);
            }
        }
        for (String field : fields) {
            int dot = field.indexOf('.');
            if (dot > 0) {
                if (user == null || item.has(field.substring(0, dot))) continue;
                owners.add(field.substring(0, dot));
                if (!present(user.get(field.substring(dot + 1)))) user.add(field.substring(dot + 1), user.get("id"));
            } else if (pathWords.contains(field.replaceAll("_?[iI]d$", "").toLowerCase(Locale.ROOT))) {
                if (item.get(field) == null || item.get(field).isJsonNull()) item.add(field, item.get("id"));
            }
        }
        for (String owner : owners) item.add(owner, user.deepCopy());
        if (owners.isEmpty()) return item;
        List<JsonObject> kinds = new ArrayList<>(); // the type record sent (orderType), then the kept types of its code
        for (Map.Entry<String, JsonElement> sentRecord : item.entrySet()) if (sentRecord.getValue().isJsonObject()) kinds.add(sentRecord.getValue().getAsJsonObject().deepCopy());
        JsonElement code = null;
        for (JsonObject kind : kinds) if (code == null) code = kind(kind, "type_code");
        List<String> keySegs = keySegs(segs);
        String action = keySegs.get(keySegs.size() - 1);
        if (code == null) code = new JsonPrimitive(LOOK_FOR.getOrDefault(action, action));
        for (List<JsonObject> kept : store.values()) for (JsonObject record : kept) keptTypes(record, code, kinds);
        for (JsonObject reader : readers) {
            for (String field : reader.keySet()) {
                if (reader.get(field).isJsonArray() && !item.has(field)) {
                    List<String> named = camelWords(field);
                    if (named.size() < 2 || !pathWords.contains(named.get(0))) item.add(field, new JsonArray()); // none yet (tags, imgs)
                    else for (Map.Entry<String, JsonElement> e : new ArrayList<>(item.entrySet())) { // named for its path (machineTypes for lookMachine): the list of that kind it was sent (workTypes), never one made up empty
                        List<String> w = camelWords(e.getKey());
                        if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0 && w.get(w.size() - 1).equals(named.get(named.size() - 1))) item.add(field, e.getValue().deepCopy());
                    }
                }
                if (reader.get(field).isJsonPrimitive() && idName(field) && !item.has(field)
                        && nouns.contains(field.replaceAll("_?[iI]d$", "").toLowerCase(Locale.ROOT))) item.add(field, item.get("id")); // its own id (articleId)
                if (!KIND.matcher(field).matches() || present(item.get(field))) continue;
                JsonElement value = null;
                for (JsonObject kind : kinds) if (value == null) value = kind(kind, field);
                if (value == null && field.endsWith("code")) value = code;
                if (value != null) item.add(field, value);
            }
        }
        return item;
    }

    /**
     * A new item gets the text fields joining two names that the clients of its resource read, at any depth of their types
     * (brandAndModel of a page's rows): the two names it has (brandName, modelName), or the one, joined by a space.
     */
    private void joinNames(JsonObject item, String key) {
        for (Object[] s : shapes) {
            for (String f : s[4] == null || !key.equals(resource((List<String>) s[5])) ? Collections.<String>emptySet() : joined((JsonElement) s[4], new HashSet<>())) {
                String both = "";
                for (String name : item.has(f) ? new String[0] : f.split("And(?=[A-Z])")) {
                    JsonElement value = item.get(Character.toLowerCase(name.charAt(0)) + name.substring(1) + "Name");
                    if (present(value)) both += (both.isEmpty() ? "" : " ") + value.getAsString();
                }
                if (!both.isEmpty()) item.addProperty(f, both);
            }
        }
    }

    /** The text fields of a type named for two names (brandAndModel), at any depth. */
    private static Set<String> joined(JsonElement type, Set<String> into) {
        if (type.isJsonArray()) for (JsonElement e : type.getAsJsonArray()) joined(e, into);
        if (type.isJsonObject()) for (Map.Entry<String, JsonElement> e : type.getAsJsonObject().entrySet()) {
            if (e.getKey().split("And(?=[A-Z])").length == 2 && new JsonPrimitive("string").equals(e.getValue())) into.add(e.getKey());
            joined(e.getValue(), into);
        }
        return into;
    }

    /** A record's value for a post's kind field, named in camel case there (typeCode for type_code); null when it has none. */
    private static JsonElement kind(JsonObject record, String field) {
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field.replace("_", "")) && present(e.getValue())) return e.getValue();
        }
        return null;
    }

    /** Adds the records kept at any depth whose typeCode is the code (the types craftsman/share/getBannerAndType keeps in its typeList). */
    private static void keptTypes(JsonElement kept, JsonElement code, List<JsonObject> into) {
        if (kept.isJsonArray()) for (JsonElement e : kept.getAsJsonArray()) keptTypes(e, code, into);
        if (!kept.isJsonObject()) return;
        if (same(kind(kept.getAsJsonObject(), "type_code"), code)) into.add(kept.getAsJsonObject());
        for (Map.Entry<String, JsonElement> e : kept.getAsJsonObject().entrySet()) keptTypes(e.getValue(), code, into);
    }

    /** A sign-in: the user who signed in before with the sent mobile, else a new one of the request's plain fields; a new token. */
    private JsonObject signIn(JsonObject item) {
        JsonObject user = null;
        for (JsonObject known : users.values()) if (present(item.get("mobile")) && same(known.get("mobile"), item.get("mobile"))) user = known;
        if (user == null) {
            user = new JsonObject();
            for (Map.Entry<String, JsonElement> e : item.entrySet()) if (e.getValue().isJsonPrimitive()) user.add(e.getKey(), e.getValue());
            user.remove("token");
        }
        String token = UUID.randomUUID().toString();
        users.put(token, user);
        item.addProperty("token", token);
        return user;
    }

    /** An item as a plain value: its "value" (a saved plain element), else its first plain field other than the id. */
    private static JsonElement plain(JsonObject item) {
        if (item.has("value")) return item.get("value");
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().equals("id") && e.getValue().isJsonPrimitive()) return e.getValue();
        }
        return item.get("id");
    }

    /** Orders versions by their numbers in turn (2.4.0 before 2.5.1, 9 before 10); a missing one comes first. */
    private static int compareVersions(JsonElement a, JsonElement b) {
        String[] x = present(a) ? a.getAsString().replaceAll("^\\D+", "").split("\\D+") : new String[0];
        String[] y = present(b) ? b.getAsString().replaceAll("^\\D+", "").split("\\D+") : new String[0];
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            java.math.BigInteger p = i < x.length && !x[i].isEmpty() ? new java.math.BigInteger(x[i]) : java.math.BigInteger.valueOf(-1);
            java.math.BigInteger q = i < y.length && !y[i].isEmpty() ? new java.math.BigInteger(y[i]) : java.math.BigInteger.valueOf(-1);
            if (p.compareTo(q) != 0) return p.compareTo(q);
        }
        return 0;
    }

    private static JsonObject byId(List<JsonObject> items, JsonElement id) {
        for (JsonObject item : items) if (same(item.get("id"), id)) return item;
        return null;
    }

    /** {field, value} pairs naming an item: "id", the last id-ish path segment, then each *Id parameter. */
    private static List<String[]> idCandidates(JsonObject sent, String pathId) {
        List<String[]> wanted = new ArrayList<>();
        if (present(sent.get("id"))) wanted.add(new String[]{"id", sent.get("id").getAsString()});
        if (pathId != null) wanted.add(new String[]{"id", pathId});
        for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
            String k = e.getKey();
            if (k.length() > 2 && k.endsWith("Id") && present(e.getValue())) wanted.add(new String[]{k, e.getValue().getAsString()});
        }
        return wanted;
    }

    /** The first item whose id (or, for a *Id parameter, whose field of that name) equals a candidate. */
    private static JsonObject find(List<JsonObject> items, JsonObject sent, String pathId) {
        for (String[] w : idCandidates(sent, pathId)) {
            JsonPrimitive v = new JsonPrimitive(w[1]);
            for (JsonObject item : items) if (same(item.get("id"), v) || same(item.get(w[0]), v)) return item;
        }
        return null;
    }

    /** An item asked for by its own id under another name (articleId): a copy that holds it under that name too. */
    private static JsonObject asked(JsonObject item, JsonObject sent) {
        for (String[] w : idCandidates(sent, null)) {
            if (item == null || present(item.get(w[0])) || !same(item.get("id"), new JsonPrimitive(w[1]))) continue;
            item = item.deepCopy();
            item.addProperty(w[0], w[1]);
        }
        return item;
    }

    /** Keeps items that agree with every non-paging parameter (a plain value, or a list) on the fields they have. */
    private static List<JsonObject> filter(List<JsonObject> items, JsonObject sent) {
        List<JsonObject> out = new ArrayList<>();
        outer:
        for (JsonObject item : items) {
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) {
                String k = e.getKey();
                if (e.getValue().isJsonArray() && item.has(k) && item.get(k).isJsonArray()) { // a list sent: the same list
                    if (!GSON.toJson(e.getValue()).equals(GSON.toJson(item.get(k)))) continue outer;
                    continue;
                }
                if (PAGE_NUM.contains(k) || PAGE_SIZE.contains(k) || !present(e.getValue()) || !e.getValue().isJsonPrimitive()) continue;
                if (SEARCH_WORDS.matcher(k).matches() && !item.has(k)) { // a person's search words: the items whose texts hold each
                    for (String word : e.getValue().getAsString().trim().split("\\s+")) if (!holdsText(item, word)) continue outer;
                    continue;
                }
                if (item.has(k) && item.get(k).isJsonPrimitive() && !same(item.get(k), e.getValue())) continue outer;
            }
            out.add(item);
        }
        return out;
    }

    /** Whether a text of a value, at any depth, holds the word. */
    private static boolean holdsText(JsonElement value, String word) {
        if (value.isJsonPrimitive()) return value.getAsString().contains(word);
        if (value.isJsonArray()) for (JsonElement e : value.getAsJsonArray()) if (holdsText(e, word)) return true;
        if (value.isJsonObject()) for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) if (holdsText(e.getValue(), word)) return true;
        return false;
    }

    /** PageHelper PageInfo shape (total/list/pageNum/pageSize/size/pages/...), as the app's page beans. */
    private static JsonObject page(List<JsonObject> items, JsonObject sent, String listField) {
        int total = items.size(), num = Math.max(1, intParam(sent, PAGE_NUM, 1)), size = intParam(sent, PAGE_SIZE, 0);
        if (size <= 0 && intParam(sent, PAGE_NUM, 0) > 0) size = 10; // a page number alone: the usual size
        if (size <= 0) { size = total; num = 1; } // no paging asked: everything on one page
        int pages = size == 0 ? 0 : (total + size - 1) / size;
        int from = Math.min(total, (num - 1) * size);
        List<JsonObject> slice = items.subList(from, Math.min(total, from + size));
        Object[] kv = {"total", total, listField, slice, "pageNum", num, "pageSize", size, "size", slice.size(),
                "pages", pages, "prePage", num > 1 ? num - 1 : 0, "nextPage", num < pages ? num + 1 : 0,
                "isFirstPage", num == 1, "isLastPage", num >= pages, "hasPreviousPage", num > 1, "hasNextPage", num < pages};
        JsonObject p = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) p.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return p;
    }

    private static int intParam(JsonObject sent, List<String> names, int dflt) {
        for (String n : names) {
            try { if (present(sent.get(n))) return (int) Double.parseDouble(sent.get(n).getAsString()); } catch (RuntimeException ignored) { }
        }
        return dflt;
    }

    private void serveFile(HttpExchange ex, String method, String name) throws IOException {
        Object[] f;
        synchronized (this) { f = files.get(name); }
        if (f == null) ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1); // nothing uploaded under that name
        else send(ex, method, (String) f[1], (byte[]) f[0]);
        System.err.println("stubserver " + method + " " + ex.getRequestURI() + " -> file " + (f == null ? "(none)" : ((byte[]) f[0]).length + " bytes"));
    }

    private static void respond(HttpExchange ex, String method, JsonElement data) throws IOException {
        respond(ex, method, SUCCESS_CODE, data);
    }

    private static void respond(HttpExchange ex, String method, int code, JsonElement data) throws IOException {
        JsonObject env = new JsonObject(); // fields of BaseResp
        env.addProperty("code", code);
        env.addProperty("msg", code == SUCCESS_CODE ? "success" : "");
        env.add("data", data);
        send(ex, method, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String method, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, method.equals("HEAD") ? -1 : bytes.length);
        if (!method.equals("HEAD")) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static void parseMultipart(byte[] body, String rawCt, JsonObject sent, List<Object[]> uploads) {
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(rawCt);
        if (!b.find()) return;
        // ISO-8859-1 maps bytes 1:1 to chars, so file bytes survive the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = P_NAME.matcher(head), f = P_FILENAME.matcher(head), t = P_TYPE.matcher(head);
            String name = n.find() ? n.group(1) : "part";
            String type = t.find() ? t.group(1) : null;
            boolean file = f.find() || (type != null && !type.startsWith("text/") && !type.contains("json"));
            if (file) uploads.add(new Object[]{f.reset().find() ? f.group(1) : name, bytes, type == null ? "application/octet-stream" : type});
            else sent.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) into.addProperty(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue().deepCopy());
    }

    /** A non-empty primitive. Values compare by their string form, so 5, 5L and "5" are the same id. */
    private static boolean present(JsonElement e) { return e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty(); }

    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsString().equals(b.getAsString());
    }

    private static List<String> camelWords(String segment) {
        List<String> out = new ArrayList<>();
        for (String w : CAMEL.split(segment)) if (!w.isEmpty()) out.add(w.toLowerCase(Locale.ROOT));
        if (out.isEmpty()) out.add("");
        return out;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IOException | IllegalArgumentException e) { return s; }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Set<String> words(String s) { return new HashSet<>(Arrays.asList(s.split(" "))); }
}
