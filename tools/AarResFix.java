import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Rewrites, in place, the aapt2-only XML of unpacked AAR res/ folders into what aapt v1 accepts.
 * Run as a single-file program:  java tools/AarResFix.java RES_DIR...
 *
 *  1. <id name="x"/>                          becomes <item type="id" name="x"/>
 *  2. <attr name="android:x" format=".."/>    inside <declare-styleable> loses its format and children
 *                                              (the framework defines android: attributes already)
 *  3. <macro name="m">value</macro>            is removed and every @macro/m is replaced by its value
 *  4. ="@id/x" in layouts etc. (not values/)   becomes ="@+id/x" (aapt v1 rejects a reference that comes
 *                                              before the @+id that declares it)
 *  5. <dimen name="x">30%</dimen>             becomes <item name="x" type="dimen">30%</item> (a fraction)
 *  6. Debian's framework-res.apk is Android 10 (API 29): folders qualified for a later API (-v30 and up)
 *     are deleted, and the android: attributes that API 29 lacks (NEWER_ATTRS) are dropped
 */
public class AarResFix {
    static final Pattern ID_EMPTY = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    static final Pattern ID_BODY = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*>([^<]*)</id>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile(
            "<attr\\b[^>]*?\\bname=\"(android:[^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static final Pattern NEWER_DIR = Pattern.compile(".*-v(\\d+)(-.*)?");
    static final String[] NEWER_ATTRS = {"lStar"};

    public static void main(String[] args) throws IOException {
        int changed = 0;
        for (String arg : args) {
            Path res = Path.of(arg);
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path d : (Iterable<Path>) dirs::iterator) {
                    Matcher m = NEWER_DIR.matcher(d.getFileName().toString());
                    if (m.matches() && Integer.parseInt(m.group(1)) > 29) {
                        try (Stream<Path> w = Files.walk(d)) {
                            w.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                        }
                    }
                }
            }
            List<Path> xmls = new ArrayList<>();
            try (Stream<Path> s = Files.walk(res)) {
                s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
            }
            // macros of this res folder
            Map<String, String> macros = new HashMap<>();
            Map<Path, String> text = new HashMap<>();
            for (Path p : xmls) {
                String t = Files.readString(p, StandardCharsets.UTF_8);
                text.put(p, t);
                if (t.contains("<macro")) {
                    Matcher m = MACRO.matcher(t);
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
            for (Path p : xmls) {
                String t = text.get(p);
                String u = t;
                if (u.contains("<id")) {
                    u = ID_EMPTY.matcher(u).replaceAll("<item type=\"id\"$1/>");
                    u = ID_BODY.matcher(u).replaceAll("<item type=\"id\"$1>$2</item>");
                }
                for (String a : NEWER_ATTRS) {
                    if (!u.contains("android:" + a)) continue;
                    u = u.replaceAll("<attr\\s+name=\"android:" + a + "\"\\s*/>", "")
                         .replaceAll("<item\\s+name=\"android:" + a + "\"\\s*>[^<]*</item>", "")
                         .replaceAll("\\s+android:" + a + "=\"[^\"]*\"", "");
                }
                if (u.contains("<declare-styleable") && u.contains("\"android:")) {
                    Matcher m = STYLEABLE.matcher(u);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String body = ANDROID_ATTR.matcher(m.group(2)).replaceAll(r -> "<attr name=\"" + r.group(1) + "\"/>");
                        m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
                    }
                    m.appendTail(sb);
                    u = sb.toString();
                }
                if (u.contains("%</dimen>") || u.contains("%p</dimen>")) {
                    u = DIMEN_FRACTION.matcher(u).replaceAll("<item$1 type=\"dimen\">$2</item>");
                }
                if (u.contains("<macro")) u = MACRO.matcher(u).replaceAll("");
                if (!macros.isEmpty() && u.contains("@macro/")) u = expand(u, macros);
                if (!p.getParent().getFileName().toString().startsWith("values") && u.contains("=\"@id/")) {
                    u = u.replace("=\"@id/", "=\"@+id/");
                }
                if (!u.equals(t)) {
                    Files.writeString(p, u, StandardCharsets.UTF_8);
                    changed++;
                }
            }
        }
        System.out.println("AarResFix: rewrote " + changed + " file(s)");
    }

    static String expand(String s, Map<String, String> macros) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }
}
