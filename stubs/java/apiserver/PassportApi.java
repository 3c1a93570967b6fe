/*
 * Stands in for the app's passport server (the host of the passport setting, R.string.passport_*): the /web/
 * calls of com.selrovel.passport.NetWork. Accounts are those of users.json (phone_number + password).
 *   /web/init                              signature_key (made at random when the server starts) and captcha_type
 *   /web/oauth/credential_auth             phone_number + password -> data.authorization_code (AuthProcessor)
 *   /web/security/send_security_code       a 6-digit code for phone_number, kept in memory and printed (no SMS here);
 *                                          with "captcha", that must be the text of the last captcha image
 *   /web/security/send_security_code_newcaptcha   the same after a passed slide/word captcha (CaptchaApi)
 *   /web/oauth/security_code_auth          phone_number + security_code -> data.authorization_code
 *   /web/security/check_security_code      phone_number + security_code
 *   /web/security/valid_security_code_old  security_code sent to the phone_number of the account of the X-ACCESS-TOKEN
 *                                          header (the first step of changing that number)
 *   /web/account/check_phone_number        data.exist
 *   /web/oauth/reset_password              phone_number + security_code + new_password
 *   /web/account/alter_password            old_password + new_password of the account of the X-ACCESS-TOKEN header
 *   /web/account/alter_phone_number        new_phone_number + the security_code sent to it: the account of the
 *                                          X-ACCESS-TOKEN header logs in with that number from now on (kept in memory);
 *                                          a number of another account is refused (PHONE_TAKEN)
 *   /web/account/detail                    the account of the X-ACCESS-TOKEN header (id, phone_number, third_parties)
 *   /web/security/international_code      data.list from international_codes.json
 *   /api/account/is_logoff                 phone_number: refused (52004) when that account is marked "logged_off"
 *                                          or was logged off through the app (AccountApi, log_off_forever)
 *   /api/account/update_need_login         the logged-in account (X-SESSION-ID) needs no login check from now on
 * The code of an authorization goes on to /api/account/auth_login (AccountApi), which makes the session.
 * As the client does (RequestBuilder, EncryptUtil): the signed calls carry "signature", HMAC-SHA256 under the
 * signature key of the sorted "k=v&..." of the other parameters; passwords come AES/ECB/PKCS5Padding under
 * that key, Base64. A call without a valid signature, or a password that does not decrypt, is refused.
 * The access token is the app's session id (what the app holds after auth_login).
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class PassportApi {
    static final int BAD_SIGNATURE = 10403;
    static final int BAD_CODE = 100012;
    static final int LOGGED_OFF = 52004;
    static final int BAD_CAPTCHA = 100013;
    static final int PHONE_TAKEN = 100006;

    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private final SecureRandom random = new SecureRandom();
    private final Store st;
    /** The signature (and password) key this server hands out. */
    final String signatureKey;
    /** Security codes sent, by phone number. */
    final Map<String, String> securityCodes = new ConcurrentHashMap<>();
    /** Passwords set here (reset, alter), by phone number; they win over users.json. */
    final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Phone numbers set here (alter_phone_number), by account id; they win over users.json. */
    final Map<String, String> phones = new ConcurrentHashMap<>();

    private final CaptchaApi captcha;

    private PassportApi(Store st, CaptchaApi captcha) {
        this.st = st;
        this.captcha = captcha;
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) key.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        signatureKey = key.toString();
    }

    static PassportApi register(ApiServer s, Store st, CaptchaApi captcha) {
        PassportApi p = new PassportApi(st, captcha);
        s.route("/web/init", p::init);
        s.route("/web/oauth/credential_auth", r -> p.credentialAuth(p.signed(r)));
        s.route("/web/security/send_security_code", r -> p.sendSecurityCode(p.signed(r)));
        s.route("/web/security/send_security_code_newcaptcha", r -> p.sendSecurityCodeNewCaptcha(p.signed(r)));
        s.route("/web/oauth/security_code_auth", r -> p.securityCodeAuth(p.signed(r)));
        s.route("/web/security/check_security_code", p::checkSecurityCode);
        s.route("/web/security/valid_security_code_old", p::validSecurityCodeOld);
        s.route("/web/account/check_phone_number", p::checkPhoneNumber);
        s.route("/web/oauth/reset_password", r -> p.resetPassword(p.signed(r)));
        s.route("/web/account/alter_password", r -> p.alterPassword(p.signed(r)));
        s.route("/web/account/alter_phone_number", r -> p.alterPhoneNumber(p.signed(r)));
        s.route("/web/account/detail", p::detail);
        s.route("/web/security/international_code", r -> p.internationalCodes());
        // The app's own account checks around a login (me.task.IsLogOffTask, UpdateNeedLoginTask).
        s.route("/api/account/is_logoff", r -> p.isLogOff(r));
        s.route("/api/account/update_need_login", r -> p.updateNeedLogin(r));
        return p;
    }

    JsonObject init(ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("client_id", r.first("client_id"));
        data.addProperty("signature_key", signatureKey);
        data.addProperty("captcha_type", "");
        return data;
    }

    // ---- checks --------------------------------------------------------------------------------------

    /** The request, once its signature is found right. */
    ApiServer.Req signed(ApiServer.Req r) {
        String signature = r.get("signature");
        Map<String, String> sorted = new TreeMap<>(r.params);
        sorted.remove("signature");
        if (signature == null || !MessageDigest.isEqual(signature.getBytes(StandardCharsets.UTF_8),
                sign(sorted, signatureKey).getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(BAD_SIGNATURE, "签名错误");
        }
        return r;
    }

    static String sign(Map<String, String> sorted, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String password(ApiServer.Req r, String key) {
        String value = r.need(key);
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(signatureKey.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(ApiError.BAD_PARAM, "密码未按要求加密");
        }
    }

    private JsonObject userByPhone(String phone) {
        JsonObject user = null;
        for (JsonObject u : st.list("users.json")) {
            String changed = phones.get(Json.str(u, "id"));
            if (changed != null ? phone.equals(changed)
                    : phone.equals(Json.str(u, "phone_number")) || phone.equals(Json.str(u, "mobile"))) user = u;
        }
        return user;
    }

    private String passwordOf(JsonObject user) {
        String set = passwords.get(Json.str(user, "phone_number"));
        return set != null ? set : Json.str(user, "password");
    }

    private void needCode(String phone, String code) {
        String sent = securityCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new ApiError(BAD_CODE, "验证码错误或已失效");
    }

    private JsonObject userOfToken(ApiServer.Req r) {
        String token = r.headers.get("X-ACCESS-TOKEN");
        String account = token == null ? null : st.account(token);
        if (account == null || account.isEmpty()) throw new ApiError(ApiError.NEED_LOGIN, "请先登录");
        JsonObject user = st.user(account);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "账号不存在: " + account);
        return user;
    }

    /** data.authorization_code for the user: a code that /api/account/auth_login takes once. */
    private JsonObject authorize(JsonObject user, ApiServer.Req r) {
        String code = java.util.UUID.randomUUID().toString().replace("-", "");
        st.authCodes.put(code, Json.str(user, "id"));
        JsonObject auth = new JsonObject();
        auth.addProperty("grant_type", "authorization_code");
        auth.addProperty("code", code);
        auth.addProperty("client_id", r.num("client_id", 0));
        auth.addProperty("redirect_uri", "");
        JsonObject data = new JsonObject();
        data.add("authorization_code", auth);
        return data;
    }

    // ---- endpoints -----------------------------------------------------------------------------------

    JsonObject credentialAuth(ApiServer.Req r) {
        String phone = r.need("phone_number");
        String password = password(r, "password");
        JsonObject user = userByPhone(phone);
        if (user == null || !password.equals(passwordOf(user))) {
            throw new ApiError(ApiError.BAD_LOGIN, "手机号或密码错误");
        }
        return authorize(user, r);
    }

    Object sendSecurityCode(ApiServer.Req r) {
        String phone = r.need("phone_number");
        String text = r.get("captcha");
        if (text != null && !captcha.checkImageText(text)) throw new ApiError(BAD_CAPTCHA, "图形验证码错误");
        return sendCode(phone);
    }

    Object sendSecurityCodeNewCaptcha(ApiServer.Req r) {
        String phone = r.need("phone_number");
        if (!captcha.useVerification(r.need("captcha_verification"))) throw new ApiError(BAD_CAPTCHA, "安全验证未通过");
        return sendCode(phone);
    }

    private Object sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        securityCodes.put(phone, code);
        System.out.println("[apiserver] security code for " + phone + ": " + code);
        return null;
    }

    JsonObject securityCodeAuth(ApiServer.Req r) {
        String phone = r.need("phone_number");
        needCode(phone, r.need("security_code"));
        JsonObject user = userByPhone(phone);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        securityCodes.remove(phone);
        return authorize(user, r);
    }

    Object checkSecurityCode(ApiServer.Req r) {
        needCode(r.need("phone_number"), r.need("security_code"));
        return null;
    }

    Object validSecurityCodeOld(ApiServer.Req r) {
        needCode(phoneOf(userOfToken(r)), r.need("security_code"));
        return null;
    }

    JsonObject checkPhoneNumber(ApiServer.Req r) {
        JsonObject data = new JsonObject();
        data.addProperty("exist", userByPhone(r.need("phone_number")) != null);
        return data;
    }

    Object resetPassword(ApiServer.Req r) {
        String phone = r.need("phone_number");
        needCode(phone, r.need("security_code"));
        JsonObject user = userByPhone(phone);
        if (user == null) throw new ApiError(ApiError.NOT_FOUND, "该手机号未注册");
        passwords.put(Json.str(user, "phone_number"), password(r, "new_password"));
        securityCodes.remove(phone);
        return null;
    }

    Object alterPassword(ApiServer.Req r) {
        JsonObject user = userOfToken(r);
        if (!password(r, "old_password").equals(passwordOf(user))) throw new ApiError(ApiError.BAD_LOGIN, "原密码错误");
        passwords.put(Json.str(user, "phone_number"), password(r, "new_password"));
        return null;
    }

    Object alterPhoneNumber(ApiServer.Req r) {
        JsonObject user = userOfToken(r);
        String phone = r.need("new_phone_number");
        needCode(phone, r.need("security_code"));
        if (userByPhone(phone) != null) throw new ApiError(PHONE_TAKEN, "该手机号已被注册");
        phones.put(Json.str(user, "id"), phone);
        securityCodes.remove(phone);
        return null;
    }

    private String phoneOf(JsonObject user) {
        String changed = phones.get(Json.str(user, "id"));
        return changed != null ? changed : Json.str(user, "phone_number");
    }

    JsonObject detail(ApiServer.Req r) {
        JsonObject user = userOfToken(r);
        JsonObject account = new JsonObject();
        account.addProperty("id", Json.str(user, "id"));
        account.addProperty("phone_number", phoneOf(user));
        account.add("third_parties", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("account", account);
        return data;
    }

    Object isLogOff(ApiServer.Req r) {
        JsonObject user = userByPhone(r.need("phone_number"));
        if (user != null && (user.has("logged_off") && user.get("logged_off").getAsBoolean()
                || st.loggedOff.contains(Json.str(user, "id")))) {
            throw new ApiError(LOGGED_OFF, "该账号已注销");
        }
        return null;
    }

    Object updateNeedLogin(ApiServer.Req r) {
        NewsApi.needAccount(st, r);
        return null;
    }

    JsonObject internationalCodes() {
        JsonArray list = new JsonArray();
        for (JsonObject o : st.list("international_codes.json")) list.add(o);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }
}
