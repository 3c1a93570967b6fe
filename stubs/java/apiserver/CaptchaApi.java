/*
 * Stands in for the passport server's captchas (no run here may reach the real one):
 *   /web/security/captcha_image   a PNG of 4 characters to type (NetWork.getCaptchaImage); the characters are
 *                                 kept for the client until it sends them as "captcha"
 *   /captcha/get                  a slide puzzle (captchaType "blockPuzzle": background with a hole, the piece,
 *                                 token, secretKey) or a word captcha ("clickWord": background with words drawn
 *                                 at places, the words to click in order), in the {repCode, repMsg, repData}
 *                                 answer of the captcha client (com.selrovel.passport.captcha.network)
 *   /captcha/check                token + pointJson (AES/ECB under the captcha's secretKey, Base64): the x of the
 *                                 piece within 5 dp, or each click within 20 dp of its word
 * Images are drawn with java.awt, headless.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class CaptchaApi {
    static final int WIDTH = 310;
    static final int HEIGHT = 155;
    static final int PIECE = 47;
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String WORDS = "春夏秋冬江河湖海山川日月风云花草";

    private final SecureRandom random = new SecureRandom();
    /** Open captchas by token: the answer and the key the client encrypts with. */
    final Map<String, Pending> pending = new ConcurrentHashMap<>();
    /** Captchas passed and not yet used, token -> secretKey. */
    final Map<String, String> verified = new ConcurrentHashMap<>();
    /** Characters of the last image captcha (one client at a time, as the image endpoint has no id). */
    volatile String imageText;

    static final class Pending {
        final String type;
        final String secretKey;
        final List<double[]> points;

        Pending(String type, String secretKey, List<double[]> points) {
            this.type = type;
            this.secretKey = secretKey;
            this.points = points;
        }
    }

    static CaptchaApi register(ApiServer s) {
        CaptchaApi c = new CaptchaApi();
        s.raw("/web/security/captcha_image", r -> new ApiServer.Raw("image/png", c.textImage()));
        s.raw("/captcha/get", r -> c.json(c.get(r)));
        s.raw("/captcha/check", r -> c.json(c.check(r)));
        return c;
    }

    /** True once when the text is that of the last image captcha. */
    boolean checkImageText(String text) {
        String want = imageText;
        if (want == null || text == null || !want.equalsIgnoreCase(text.trim())) return false;
        imageText = null;
        return true;
    }

    /**
     * True once for the captcha_verification of a passed captcha: "token---points", or that text
     * AES-encrypted under the captcha's secretKey (the word captcha's form).
     */
    boolean useVerification(String verification) {
        if (verification == null) return false;
        String text = verification;
        if (!text.contains("---")) {
            text = null;
            for (Map.Entry<String, String> e : verified.entrySet()) {
                try {
                    Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(e.getValue().getBytes(StandardCharsets.UTF_8), "AES"));
                    text = new String(c.doFinal(Base64.getMimeDecoder().decode(verification)), StandardCharsets.UTF_8);
                    break;
                } catch (Exception ignored) {
                    // not this captcha's key
                }
            }
            if (text == null || !text.contains("---")) return false;
        }
        return verified.remove(text.substring(0, text.indexOf("---"))) != null;
    }

    private ApiServer.Raw json(JsonObject o) {
        return new ApiServer.Raw("application/json; charset=utf-8", ApiServer.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject answer(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("repCode", code);
        o.addProperty("repMsg", msg);
        o.add("repData", data);
        o.addProperty("success", "0000".equals(code));
        return o;
    }

    private String randomText(String from, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(from.charAt(random.nextInt(from.length())));
        return b.toString();
    }

    private BufferedImage background() {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(200 + random.nextInt(40), 210 + random.nextInt(40), 220 + random.nextInt(30)));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 12; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200), 120));
            g.fillOval(random.nextInt(WIDTH), random.nextInt(HEIGHT), 20 + random.nextInt(60), 20 + random.nextInt(60));
        }
        g.dispose();
        return img;
    }

    private static String png64(BufferedImage img) throws IOException {
        return Base64.getEncoder().encodeToString(png(img));
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    byte[] textImage() throws IOException {
        String text = randomText(CHARS, 4);
        imageText = text;
        BufferedImage img = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 27, 30 + random.nextInt(6) - 3);
        }
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            g.drawLine(random.nextInt(120), random.nextInt(40), random.nextInt(120), random.nextInt(40));
        }
        g.dispose();
        return png(img);
    }

    JsonObject get(ApiServer.Req r) throws IOException {
        String type = r.first("captchaType");
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        String key = randomText(CHARS, 16);
        BufferedImage bg = background();
        JsonObject data = new JsonObject();
        List<double[]> points = new ArrayList<>();
        if ("clickWord".equals(type)) {
            String words = randomText(WORDS, 3);
            Graphics2D g = bg.createGraphics();
            g.setFont(new Font(Font.SERIF, Font.BOLD, 24));
            JsonArray list = new JsonArray();
            for (int i = 0; i < words.length(); i++) {
                int x = 20 + i * 95 + random.nextInt(50);
                int y = 35 + random.nextInt(HEIGHT - 60);
                g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
                g.drawString(String.valueOf(words.charAt(i)), x, y);
                points.add(new double[]{x + 12, y - 12});
                list.add(String.valueOf(words.charAt(i)));
            }
            g.dispose();
            data.add("wordList", list);
        } else {
            type = "blockPuzzle";
            int x = PIECE + random.nextInt(WIDTH - 2 * PIECE);
            int y = random.nextInt(HEIGHT - PIECE);
            BufferedImage piece = new BufferedImage(PIECE, HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D pg = piece.createGraphics();
            pg.drawImage(bg.getSubimage(x, y, PIECE, PIECE), 0, y, null);
            pg.setColor(Color.WHITE);
            pg.drawRect(0, y, PIECE - 1, PIECE - 1);
            pg.dispose();
            Graphics2D g = bg.createGraphics();
            g.setColor(new Color(0, 0, 0, 140));
            g.fillRect(x, y, PIECE, PIECE);
            g.dispose();
            data.addProperty("jigsawImageBase64", png64(piece));
            points.add(new double[]{x, 5});
        }
        data.addProperty("originalImageBase64", png64(bg));
        data.addProperty("token", token);
        data.addProperty("secretKey", key);
        pending.put(token, new Pending(type, key, points));
        return answer("0000", null, data);
    }

    JsonObject check(ApiServer.Req r) {
        String token = r.first("token");
        Pending p = token == null ? null : pending.remove(token);
        if (p == null) return answer("6110", "验证码已失效，请重新获取", null);
        String json;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(p.secretKey.getBytes(StandardCharsets.UTF_8), "AES"));
            json = new String(c.doFinal(Base64.getMimeDecoder().decode(r.first("pointJson"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return answer("6111", "验证失败", null);
        }
        JsonElement e = JsonParser.parseString(json);
        JsonArray got = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (e.isJsonObject()) got.add(e);
        boolean ok = got.size() == p.points.size();
        for (int i = 0; ok && i < got.size(); i++) {
            JsonObject pt = got.get(i).getAsJsonObject();
            double dx = pt.get("x").getAsDouble() - p.points.get(i)[0];
            double dy = pt.get("y").getAsDouble() - p.points.get(i)[1];
            ok = "blockPuzzle".equals(p.type) ? Math.abs(dx) <= 5 : Math.hypot(dx, dy) <= 20;
        }
        if (!ok) return answer("6111", "验证失败", null);
        verified.put(token, p.secretKey);
        JsonObject data = new JsonObject();
        data.addProperty("captchaType", p.type);
        data.addProperty("token", token);
        data.addProperty("result", true);
        return answer("0000", null, data);
    }
}
