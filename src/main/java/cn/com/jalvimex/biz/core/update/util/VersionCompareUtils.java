/*
 * Compares two dot-separated version strings segment by segment as integers and returns 1, -1 or
 * 0, treating trailing zero segments as absent.
 */
package cn.com.jalvimex.biz.core.update.util;

/**
 * 对比版本号用的工具类
 */
public class VersionCompareUtils {
    /**
     * 如果传参数的时候 将  ：1.1.1 和 1.1.2 传入  返回-1
     * 1防止参数传null指针
     */
    public static int compareVersionName(String version1, String version2) {
        try {
            if (version1.equals(version2)) {
                return 0;
            } else {
                String[] version1Array = version1.split("\\.");
                String[] version2Array = version2.split("\\.");
                int index = 0;
                int minLen = Math.min(version1Array.length, version2Array.length);
                int diff = 0;
                // Stops at the first segment pair whose integer difference is non-zero and leaves
                // index there; because segments are compared as numbers, 1.10 is newer than 1.9
                // (10 - 9 = 1).
                while (index < minLen && (diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index])) == 0) {
                    ++index;
                }

                // All shared segments matched, so any positive extra segment decides: 1.1.0 vs 1.1
                // gives 0, and 1.1.1 vs 1.1 gives 1.
                if (diff == 0) {
                    int i;
                    for (i = index; i < version1Array.length; ++i) {
                        if (Integer.parseInt(version1Array[i]) > 0) {
                            return 1;
                        }
                    }

                    for (i = index; i < version2Array.length; ++i) {
                        if (Integer.parseInt(version2Array[i]) > 0) {
                            return -1;
                        }
                    }

                    return 0;
                } else {
                    return diff > 0 ? 1 : -1;
                }
            }
        } catch (Exception e) {
            // A null argument or a non-numeric segment ends here and yields 0, the same result as
            // equal versions.
            e.printStackTrace();
        }
        return 0;
    }
}
