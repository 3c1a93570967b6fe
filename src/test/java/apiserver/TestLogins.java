package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/** For tests in other packages: a user's session on the API server replacement, by the passport's steps. */
public final class TestLogins {
    private TestLogins() {
    }

    /** Signed credential login (/web/init, /web/oauth/credential_auth), then /api/account/auth_login; the session id. */
    public static String session(ApiServer server, String phone, String password) throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        String key = post(http, server, "/web/init", "client_id=1").getAsJsonObject("data").get("signature_key").getAsString();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("client_id", "1");
        params.put("phone_number", phone);
        params.put("password", PassportApi.encrypt(password, key));
        params.put("signature", PassportApi.sign(params, key));
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        JsonObject auth = post(http, server, "/web/oauth/credential_auth", form.toString());
        String code = auth.getAsJsonObject("data").getAsJsonObject("authorization_code").get("code").getAsString();
        JsonObject login = post(http, server, "/api/account/auth_login", "auth_token=" + code + "&auth_type=1");
        return login.getAsJsonObject("data").getAsJsonObject("session").get("id").getAsString();
    }

    private static JsonObject post(HttpClient http, ApiServer server, String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://" + server.host() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return JsonParser.parseString(http.send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }
}
