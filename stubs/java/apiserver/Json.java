/*
 * Stands in for the app's API server: small JSON helpers of the replacement server (Gson tree model).
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Json {
    private Json() {
    }

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) return def;
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String text(JsonObject o, String... keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            String s = str(o, k);
            if (s != null) sb.append(s).append('\n');
        }
        return sb.toString();
    }

    /** "1.2万" style count, as the app's *_general fields show. */
    static String general(long n) {
        if (n < 10000) return String.valueOf(n);
        long tenth = Math.round(n / 1000.0);
        return (tenth % 10 == 0 ? String.valueOf(tenth / 10) : (tenth / 10) + "." + (tenth % 10)) + "万";
    }
}
