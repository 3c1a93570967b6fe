package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The API server stand-in through HTTP, on a copy of stubs/api-data. */
public class ApiServerTest {
    private ApiServer server;
    private Path data;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void start() throws Exception {
        data = Files.createTempDirectory("api-data");
        try (Stream<Path> files = Files.list(Paths.get("stubs/api-data"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, data.resolve(f.getFileName()));
        }
        server = new ApiServer(data);
        server.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private String call(String method, String path, String session, String form) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create("http://" + server.host() + path));
        if (session != null) b.header("X-SESSION-ID", session);
        if (method.equals("POST")) {
            b.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form == null ? "" : form));
        }
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        return r.body();
    }

    private JsonObject get(String path) throws Exception {
        return get(path, null);
    }

    private JsonObject get(String path, String session) throws Exception {
        return JsonParser.parseString(call("GET", path, session, null)).getAsJsonObject();
    }

    private JsonObject post(String path, String session, String form) throws Exception {
        return JsonParser.parseString(call("POST", path, session, form)).getAsJsonObject();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The passport's password login form, as the app's passport client sends it: encrypted and signed. */
    private String credentialForm(String phone, String password) throws Exception {
        String key = post("/web/init", null, "client_id=1").getAsJsonObject("data").get("signature_key").getAsString();
        java.util.TreeMap<String, String> params = new java.util.TreeMap<>();
        params.put("client_id", "1");
        params.put("phone_number", phone);
        params.put("password", PassportApi.encrypt(password, key));
        params.put("signature", PassportApi.sign(params, key));
        StringBuilder form = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(e.getKey()).append('=').append(enc(e.getValue()));
        }
        return form.toString();
    }

    private String login(String phone, String password) throws Exception {
        JsonObject auth = post("/web/oauth/credential_auth", null, credentialForm(phone, password));
        assertEquals(0, auth.get("code").getAsInt());
        String code = auth.getAsJsonObject("data").getAsJsonObject("authorization_code").get("code").getAsString();
        JsonObject login = post("/api/account/auth_login", null, "auth_token=" + code + "&auth_type=1");
        assertEquals(0, login.get("code").getAsInt());
        return login.getAsJsonObject("data").getAsJsonObject("session").get("id").getAsString();
    }

    @Test
    public void channelListFollowsTheData() throws Exception {
        JsonArray nav = get("/api/app_nav/list").getAsJsonObject("data").getAsJsonArray("nav");
        assertEquals("推荐", nav.get(0).getAsJsonObject().get("name").getAsString());
        int before = nav.size();

        Path f = data.resolve("channels.json");
        JsonObject file = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
        JsonObject extra = new JsonObject();
        extra.addProperty("name", "体育");
        extra.addProperty("nav_parameter", "199");
        file.getAsJsonArray("items").add(extra);
        Files.writeString(f, file.toString());
        nav = get("/api/app_nav/list").getAsJsonObject("data").getAsJsonArray("nav");
        assertEquals(before + 1, nav.size());
        assertEquals("体育", nav.get(before).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void newsListPagesByCursor() throws Exception {
        JsonObject p1 = get("/api/article/channel_list?channel_id=103&size=3").getAsJsonObject("data");
        JsonArray l1 = p1.getAsJsonArray("article_list");
        assertEquals(3, l1.size());
        assertTrue(p1.get("has_more").getAsBoolean());
        assertFalse(l1.get(0).getAsJsonObject().has("content"));
        long last = l1.get(2).getAsJsonObject().get("sort_number").getAsLong();
        JsonObject p2 = get("/api/article/channel_list?channel_id=103&size=3&start=" + last).getAsJsonObject("data");
        JsonArray l2 = p2.getAsJsonArray("article_list");
        assertFalse(p2.get("has_more").getAsBoolean());
        assertEquals(3, l2.size()); // channel 103 holds 6 articles
        assertTrue(l2.get(0).getAsJsonObject().get("sort_number").getAsLong() < last);
    }

    @Test
    public void articleHasItsBody() throws Exception {
        JsonObject a = get("/api/article/detail?id=10004").getAsJsonObject("data").getAsJsonObject("article");
        assertEquals("杭州西湖景区推出冬季夜游线路", a.get("title").getAsString());
        assertTrue(a.get("content").getAsString().contains("断桥"));
        assertEquals(1, a.get("comment_count").getAsInt());
    }

    @Test
    public void unknownIdGivesErrorEnvelope() throws Exception {
        JsonObject r = get("/api/article/detail?id=424242");
        assertEquals(ApiError.NOT_FOUND, r.get("code").getAsInt());
        assertTrue(r.get("data").isJsonNull());
        assertEquals(ApiError.NOT_FOUND, get("/api/comment/floor_list?channel_article_id=424242").get("code").getAsInt());
    }

    @Test
    public void loginOkAndBadPassword() throws Exception {
        JsonObject bad = post("/web/oauth/credential_auth", null, credentialForm("13800000001", "wrong"));
        assertEquals(ApiError.BAD_LOGIN, bad.get("code").getAsInt());
        String session = login("13800000001", "demo1234");
        JsonObject init = post("/api/account/init", session, "").getAsJsonObject("data");
        assertEquals("潮友小张", init.getAsJsonObject("account").get("nick_name").getAsString());
        assertFalse(init.getAsJsonObject("account").has("password"));
    }

    @Test
    public void commentPostedThenListed() throws Exception {
        String anonymous = post("/api/account/init", null, "").getAsJsonObject("data").getAsJsonObject("session").get("id").getAsString();
        assertEquals(ApiError.NEED_LOGIN, post("/api/comment/create", anonymous, "channel_article_id=10005&content=x").get("code").getAsInt());

        String session = login("13800000002", "demo5678");
        JsonObject r = post("/api/comment/create", session, "channel_article_id=10005&content=" + enc("港口越来越忙了"));
        assertEquals(0, r.get("code").getAsInt());
        JsonObject list = get("/api/comment/floor_list?channel_article_id=10005").getAsJsonObject("data");
        assertEquals(1, list.get("comment_count").getAsInt());
        JsonObject c = list.getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("港口越来越忙了", c.get("content").getAsString());
        assertEquals("西湖边的李老师", c.get("nick_name").getAsString());
        assertEquals(1, get("/api/article/detail?id=10005").getAsJsonObject("data").getAsJsonObject("article").get("comment_count").getAsInt());
    }

    @Test
    public void publishedPostIsListed() throws Exception {
        String session = login("13800000003", "demo0000");
        String json = "{\"doc_type\":10,\"content\":\"量子计算离我们还有多远？\",\"group_ids\":[2]}";
        byte[] key = java.security.MessageDigest.getInstance("MD5").digest((session + "ruWzDRTIoOkW").getBytes(StandardCharsets.UTF_8));
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"));
        String data = java.util.Base64.getEncoder().encodeToString(c.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        JsonObject r = post("/api/community/publish", session, "data=" + enc(data));
        assertEquals(0, r.get("code").getAsInt());
        String id = r.getAsJsonObject("data").getAsJsonObject("article").get("id").getAsString();

        JsonArray home = get("/api/article/channel_list?channel_id=101&size=1").getAsJsonObject("data").getAsJsonArray("article_list");
        assertEquals(id, home.get(0).getAsJsonObject().get("id").getAsString());
        JsonArray circle = get("/api/circle/article_list?id=2").getAsJsonObject("data").getAsJsonArray("article_list");
        assertEquals(id, circle.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aiAnswerStreamsFromTheData() throws Exception {
        String body = call("POST", "/api/gpt/article_ai_stream", null, "article_id=10009&prompt=" + enc("冬季续航"));
        assertTrue(body.trim().endsWith("\"finishReason\":\"stop\",\"isError\":false}}"));
        String text = streamText(body);
        assertTrue(text, text.contains("新能源汽车冬季续航怎么保"));
        assertTrue(text, text.contains("预热"));
    }

    /** The content of the server-sent events, joined. */
    private static String streamText(String body) {
        StringBuilder text = new StringBuilder();
        for (String line : body.split("\n")) {
            if (!line.startsWith("data: ")) continue;
            JsonObject d = JsonParser.parseString(line.substring(6)).getAsJsonObject().getAsJsonObject("data");
            text.append(d.get("content").getAsString());
        }
        return text.toString();
    }

    @Test
    public void aiChatAnswersAndKeepsTheSession() throws Exception {
        String session = login("13800000001", "demo1234");
        JsonObject created = post("/api/ai/chat_msg_create", session, "prompt=" + enc("无人机配送")).getAsJsonObject("data");
        String sid = created.get("id").getAsString();
        String body = call("POST", "/api/ai/chat_agent_work", session, "id=" + sid + "&msg_id="
                + created.get("question_msg_id").getAsString() + "&content_msg_id=" + created.get("content_msg_id").getAsString());
        assertTrue(body, streamText(body).contains("低空经济试点启动"));
        JsonArray sessions = get("/api/ai/chat_session_list", session).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(sid, sessions.get(0).getAsJsonObject().get("id").getAsString());
        JsonArray msgs = get("/api/ai/chat_session_detail?id=" + sid, session).getAsJsonObject("data").getAsJsonArray("msg_list");
        assertEquals(2, msgs.size());
        assertTrue(msgs.get(1).getAsJsonObject().getAsJsonObject("msg_content").get("content").getAsString().contains("无人机"));
    }

    private String askAi(String session, String question, String extra) throws Exception {
        JsonObject created = post("/api/ai/chat_msg_create", session, "prompt=" + enc(question)).getAsJsonObject("data");
        return streamText(call("POST", "/api/ai/chat_agent_work", session, "id=" + created.get("id").getAsString()
                + "&msg_id=" + created.get("question_msg_id").getAsString()
                + "&content_msg_id=" + created.get("content_msg_id").getAsString() + extra));
    }

    @Test
    public void aiChatLooksTheQuestionUpInTheKnowledgeFile() throws Exception {
        String session = login("13800000001", "demo1234");
        assertTrue(askAi(session, "西湖冬天晚上有什么夜游线路？", "").contains("断桥"));
        assertTrue(askAi(session, "怎么收藏一篇文章", "&ai_lib_id=kb-app").contains("星形按钮"));
        // The expert answers from its own base: the app-help base has no entry on driving range.
        assertFalse(askAi(session, "新能源汽车冬天续航怎么保", "&extend_type=1&extend_id=expert-app").contains("预热电池"));
        assertTrue(askAi(session, "新能源汽车冬天续航怎么保", "&extend_type=1&extend_id=expert-life").contains("预热电池"));
        JsonArray bases = get("/api/ai/think_tank/list?type=2", session).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals("kb-app", bases.get(0).getAsJsonObject().get("id").getAsString());
        assertFalse(bases.get(0).getAsJsonObject().has("entries"));
        JsonObject expert = get("/api/ai/expert/detail?id=expert-life", session).getAsJsonObject("data").getAsJsonObject("expert");
        assertEquals("生活百事通", expert.get("title").getAsString());
        assertEquals(2, get("/api/ai/chat_home", session).getAsJsonObject("data").getAsJsonArray("recommend_list").size());
        // Without a login the chat refuses with the code that makes the app open its login.
        assertEquals(50500, post("/api/ai/chat_msg_create", null, "prompt=" + enc("你好")).get("code").getAsInt());
    }
}
