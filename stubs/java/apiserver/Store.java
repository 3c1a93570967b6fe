/*
 * Stands in for the app's API server (the data side): reads the editable JSON files of the data folder
 * (stubs/api-data/ by default) and keeps what the app sends (sessions, logins, comments, likes, collects,
 * follows, feedback) in memory for later calls. A data file is read again whenever it changes on disk,
 * so an edit shows in the next answer without a restart.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    private final Path dir;
    private final Map<String, Object[]> cache = new HashMap<>(); // file -> {mtime, size, JsonElement}

    /** session id -> account id ("" while anonymous). */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** passport authorization code -> account id. */
    final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Accounts logged off for good through the app (/api/account/log_off_forever). */
    final Set<String> loggedOff = ConcurrentHashMap.newKeySet();
    /** Comments sent by the app, in the order received. */
    final List<JsonObject> postedComments = new ArrayList<>();
    /** Ids of comments deleted through the app. */
    final Set<String> deletedComments = new HashSet<>();
    /** article id -> ids (account, else session) that like it. */
    final Map<String, Set<String>> articleLikes = new HashMap<>();
    /** comment id -> ids that like it. */
    final Map<String, Set<String>> commentLikes = new HashMap<>();
    /** account id -> collected article ids, newest last. */
    final Map<String, List<String>> collects = new HashMap<>();
    /** account id -> followed account ids. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** account id -> the ids of the columns (topic labels) it follows, in the order followed. */
    final Map<String, Set<String>> topicFollows = new HashMap<>();
    /** Articles published through the app (community posts), in the order received. */
    final List<JsonObject> published = new ArrayList<>();
    /** Reports sent through the reporter-help publish page (/api/report/publish), in the form of reports.json. */
    final List<JsonObject> publishedReports = new ArrayList<>();
    /** account id -> ids of the circles joined. */
    final Map<String, Set<String>> circleJoins = new HashMap<>();
    /** AI chat sessions by id. */
    final Map<String, AiChatApi.Session> aiSessions = new java.util.LinkedHashMap<>();
    /** Feedback sent by the app. */
    final List<JsonObject> feedback = new ArrayList<>();
    /** account id -> days signed in on (the "Me" tab's daily sign-in). */
    final Map<String, Set<java.time.LocalDate>> signDays = new HashMap<>();
    /** account id -> the phone numbers of its uploaded contacts (digits only), and when they were uploaded. */
    final Map<String, Set<String>> contacts = new HashMap<>();
    final Map<String, Long> contactsTime = new HashMap<>();
    /** account id -> its delivery address as the app last saved it (empty object: deleted). */
    final Map<String, JsonObject> deliveries = new HashMap<>();
    /** account id -> the invitation (referrer's) code it entered, once. */
    final Map<String, String> refCodes = new HashMap<>();
    /** The Alipay account bound by each account (MeApi's /api/face_verify/bind_alipay). */
    final Map<String, String> alipays = new HashMap<>();
    /** account id -> its privacy switches as the app last saved them (MeApi's /api/app_feature_switch/privacy_save). */
    final Map<String, JsonObject> privacy = new HashMap<>();
    /** account id -> its emergency phone number as the app last set it (MeApi's /api/account/update_info/emergency_phone). */
    final Map<String, String> emergencyPhones = new HashMap<>();
    /** account id -> the id of the portrait (portraits.json) it chose last (MeApi's /api/account/update_portrait). */
    final Map<String, String> portraits = new HashMap<>();
    /** article id -> voter (account, else session) -> the option voted for (UGC votes). */
    final Map<String, Map<String, String>> votes = new HashMap<>();
    /** Reports of comments: comment_id, complain_id, account_id (else the session). */
    final List<JsonObject> complaints = new ArrayList<>();
    /** circle id -> its boards as its managers changed them (starting from circles.json's board_list). */
    final Map<String, JsonArray> circleBoards = new HashMap<>();
    /** article id -> what a circle's managers changed (circle_id, board_id, selected, fixed_number). */
    final Map<String, JsonObject> circleArticleEdits = new HashMap<>();
    /** article id -> the fields its author changed through /api/community/edit (laid over the article in articles()). */
    final Map<String, JsonObject> articleEdits = new HashMap<>();
    /** account id -> the fields it changed through the profile editor (MeApi; laid over its users.json entry in user()). */
    final Map<String, JsonObject> accountEdits = new HashMap<>();

    /** account id (else session) -> the nav_type of the home channel it chose (NewsApi's update_type). */
    final Map<String, String> channelPreferences = new ConcurrentHashMap<>();

    /** account id (else session) -> the city it picked last in the city picker (HomeApi's location_save). */
    final Map<String, String> locations = new ConcurrentHashMap<>();

    /** Files uploaded through the app, by their name under /files/ (MeApi's uploads/ID/NAME). */
    final Map<String, byte[]> uploadedFiles = new ConcurrentHashMap<>();

    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1_000_000L * 1000L);

    public Store(Path dir) {
        this.dir = dir;
    }

    public Path dir() {
        return dir;
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The parsed content of a data file, or null when the folder lacks it. */
    synchronized JsonElement file(String name) {
        Path p = dir.resolve(name);
        try {
            if (!Files.isRegularFile(p)) {
                cache.remove(name);
                return null;
            }
            long mtime = Files.getLastModifiedTime(p).toMillis();
            long size = Files.size(p);
            Object[] c = cache.get(name);
            if (c != null && (long) c[0] == mtime && (long) c[1] == size) {
                return (JsonElement) c[2];
            }
            JsonElement e;
            try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                e = JsonParser.parseReader(r);
            }
            cache.put(name, new Object[]{mtime, size, e});
            return e;
        } catch (IOException | RuntimeException ex) {
            throw new ApiError(500, "数据文件 " + name + " 读不出: " + ex.getMessage());
        }
    }

    /**
     * The objects of a data file: a JSON array, or an object whose "items" is that array (its "about" says
     * what the file is); empty when missing. Each object is a fresh copy.
     */
    List<JsonObject> list(String name) {
        JsonElement e = file(name);
        if (e != null && e.isJsonObject()) e = e.getAsJsonObject().get("items");
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) out.add(x.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    /** The object of the file's array whose "id" equals id, or null. */
    JsonObject byId(String name, String id) {
        if (id == null) return null;
        for (JsonObject o : list(name)) {
            if (id.equals(Json.str(o, "id"))) return o;
        }
        return null;
    }

    /** The articles of articles.json and those published through the app. */
    List<JsonObject> articles() {
        List<JsonObject> out = list("articles.json");
        synchronized (this) {
            for (JsonObject a : published) out.add(a.deepCopy());
            for (JsonObject a : out) {
                JsonObject e = articleEdits.get(Json.str(a, "id"));
                if (e != null) for (var f : e.entrySet()) a.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return out;
    }

    JsonObject article(String id) {
        if (id == null) return null;
        for (JsonObject a : articles()) {
            if (id.equals(Json.str(a, "id"))) return a;
        }
        return null;
    }

    // ---- sessions -------------------------------------------------------------------------------------

    String newSession(String accountId) {
        String id = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, accountId == null ? "" : accountId);
        return id;
    }

    /** The account of the session, or null while anonymous or unknown. */
    String account(String sessionId) {
        if (sessionId == null || sessionId.isEmpty()) return null;
        String a = sessions.get(sessionId);
        return a == null || a.isEmpty() ? null : a;
    }

    JsonObject user(String accountId) {
        JsonObject u = byId("users.json", accountId);
        synchronized (this) {
            JsonObject e = accountEdits.get(accountId);
            if (u != null && e != null) for (var f : e.entrySet()) u.add(f.getKey(), f.getValue().deepCopy());
        }
        return u;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
