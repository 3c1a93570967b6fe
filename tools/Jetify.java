/*
 * Rewrites each jar named on the command line so that its class references under android/support
 * point at androidx or material classes. For each entry, main reads the bytes; a class file whose
 * raw bytes contain any PREFIXES key goes through ASM's ClassRemapper, which asks map about each
 * internal name, and other entries are copied unchanged. Everything is written to a sibling
 * ".jetified" file, which replaces the jar only if some class was rewritten and is deleted
 * otherwise.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Points the android.support references of an AAR's classes.jar at their androidx classes, as AGP's jetifier does
 * for a Gradle build (SmartRefreshLayout 2.1.0, the only version served, is built against android.support).
 * Run as a single-file program with ASM on the class path: java -cp asm.jar:asm-commons.jar tools/Jetify.java JAR...
 * A jar without such references is left as it is (androidx.core keeps classes of its own under android.support).
 */
public class Jetify {
    /** Exact classes (nested classes follow their outer class); a package mapping only where it is all support. */
    static final Map<String, String> PREFIXES = new LinkedHashMap<>();
    static {
        // Keys are plain string prefixes, so "android/support/v4/view/NestedScrolling" also covers
        // NestedScrollingChild and NestedScrollingParent2, which become
        // androidx/core/view/NestedScrollingChild and so on.
        PREFIXES.put("android/support/annotation/", "androidx/annotation/");
        PREFIXES.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        PREFIXES.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        PREFIXES.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        PREFIXES.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        PREFIXES.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        PREFIXES.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        PREFIXES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        PREFIXES.put("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling");
        PREFIXES.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        PREFIXES.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        PREFIXES.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        PREFIXES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    /**
     * Returns on the first key, in insertion order, that prefixes the name, and keeps the rest of
     * the name. For example, "android/support/v7/widget/RecyclerView$Adapter" becomes
     * "androidx/recyclerview/widget/RecyclerView$Adapter". A name with no match comes back
     * unchanged.
     */
    static String map(String name) {
        for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
            if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
        }
        return name;
    }

    /**
     * Works on the class bytes decoded as ISO-8859-1, one char per byte, so decoding cannot fail.
     * ASCII internal names in the constant pool show up as the same characters, including inside
     * descriptors such as "Landroid/support/...;".
     */
    static boolean refersToSupport(String classBytes) {
        for (String prefix : PREFIXES.keySet()) {
            if (classBytes.contains(prefix)) return true;
        }
        return false;
    }

    public static void main(String[] args) throws IOException {
        // Adapts the static map to ASM's Remapper, which ClassRemapper applies to the class names
        // it meets.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        for (String arg : args) {
            Path jar = Path.of(arg);
            boolean changed = false;
            // For example, "classes.jar" is written first to "classes.jar.jetified" next to it.
            Path out = jar.resolveSibling(jar.getFileName() + ".jetified");
            try (ZipFile zip = new ZipFile(jar.toFile());
                 ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    byte[] data;
                    try (InputStream in = zip.getInputStream(entry)) {
                        data = in.readAllBytes();
                    }
                    if (entry.getName().endsWith(".class") && refersToSupport(new String(data, "ISO-8859-1"))) {
                        ClassReader reader = new ClassReader(data);
                        // With flag 0 the writer computes neither frames nor max stack and locals.
                        // It writes back the values the reader passed through the remapper.
                        ClassWriter writer = new ClassWriter(0);
                        reader.accept(new ClassRemapper(writer, remapper), 0);
                        data = writer.toByteArray();
                        changed = true;
                    }
                    // A fresh entry carries over only the name, so the original entry's other
                    // metadata is not kept.
                    zos.putNextEntry(new ZipEntry(entry.getName()));
                    zos.write(data);
                    zos.closeEntry();
                }
            }
            // Replacing the jar only when something changed leaves jars without support references
            // byte-for-byte as they were.
            if (changed) {
                Files.move(out, jar, StandardCopyOption.REPLACE_EXISTING);
                System.out.println("Jetify: " + jar);
            } else {
                Files.delete(out);
            }
        }
    }
}
