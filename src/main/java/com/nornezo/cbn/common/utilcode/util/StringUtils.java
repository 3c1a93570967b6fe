/*
 * Null-tolerant string checks, comparison and formatting.
 */
package com.nornezo.cbn.common.utilcode.util;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(final CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(final CharSequence s1, final CharSequence s2) {
        if (s1 == s2) return true;
        // Different lengths return false at once; otherwise the contents are compared through
        // toString, so a String and a StringBuilder both holding "abc" are equal.
        if (s1 == null || s2 == null || s1.length() != s2.length()) return false;
        return s1.toString().equals(s2.toString());
    }

    public static String format(final String str, final Object... args) {
        if (str == null) return "";
        // With no args the string comes back untouched, so a literal % in it is never parsed.
        if (args == null || args.length == 0) return str;
        return String.format(str, args);
    }
}
