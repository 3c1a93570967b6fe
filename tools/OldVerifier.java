import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Some AARs (the Umeng SDK) hold Java 7 class files (version 51) without StackMapTable frames: Android's dex does not
 * need them, but the JVM that runs Robolectric rejects such a class ("Expecting a stackmap frame"). A version-51 class
 * with no frames and none of the Java 7 constant kinds (method handles, method types, invokedynamic) is marked
 * version 50, which the JVM checks with its type-inferring verifier instead: the code itself is not touched.
 * Run as a single-file program: java tools/OldVerifier.java JAR...
 */
public class OldVerifier {
    static boolean needsOldVerifier(byte[] c) {
        if (c.length < 10 || (c[0] & 0xff) != 0xCA || (c[1] & 0xff) != 0xFE) return false;
        int major = ((c[6] & 0xff) << 8) | (c[7] & 0xff);
        if (major != 51) return false;
        int count = ((c[8] & 0xff) << 8) | (c[9] & 0xff);
        int p = 10;
        for (int i = 1; i < count; i++) {
            int tag = c[p] & 0xff;
            switch (tag) {
                case 1: { // Utf8
                    int len = ((c[p + 1] & 0xff) << 8) | (c[p + 2] & 0xff);
                    if (len == 13 && new String(c, p + 3, len, java.nio.charset.StandardCharsets.ISO_8859_1).equals("StackMapTable")) return false;
                    p += 3 + len;
                    break;
                }
                case 3: case 4: case 9: case 10: case 11: case 12: p += 5; break;
                case 5: case 6: p += 9; i++; break;
                case 7: case 8: p += 3; break;
                default: return false; // 15, 16, 18: Java 7 constants (or unknown): leave the class as it is
            }
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        for (String arg : args) {
            Path jar = Path.of(arg);
            int changed = 0;
            Path out = jar.resolveSibling(jar.getFileName() + ".verified");
            try (ZipFile zip = new ZipFile(jar.toFile());
                 ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    byte[] data;
                    try (InputStream in = zip.getInputStream(entry)) {
                        data = in.readAllBytes();
                    }
                    if (entry.getName().endsWith(".class") && needsOldVerifier(data)) {
                        data[6] = 0;
                        data[7] = 50;
                        changed++;
                    }
                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    zos.write(data);
                    zos.closeEntry();
                }
            }
            if (changed > 0) {
                Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
                System.out.println("OldVerifier: " + changed + " classes of " + jar);
            } else {
                Files.delete(out);
            }
        }
    }
}
