/*
 * Reads license module names into one comma-separated string and answers whether such a string
 * names a given module. fromLicenseFile reads the file and unwraps it with LicenseFile.parse. It
 * passes the inner content to fromLicenseContent, which builds a License and joins its module
 * names with fromModules. Each of these returns an empty string on missing input or on failure
 * rather than throwing.
 */
package com.prirovio.ttlicense2.loader;

import com.prirovio.ttlicense2.License;
import com.prirovio.ttlicense2.LicenseFile;
import com.prirovio.ttlicense2.utils.IOUtils;
import com.prirovio.ttlicense2.utils.L;

import java.io.File;
import java.io.FileInputStream;

final class LicenseRequestModules {
    private LicenseRequestModules() {
    }

    /**
     * Entries are trimmed and compared exactly, so " vod_play , live_pull" contains "live_pull",
     * while "live" matches nothing in it.
     */
    public static boolean contains(String moduleName, String targetModule) {
        if (moduleName == null || moduleName.isEmpty() || targetModule == null) {
            return false;
        }
        String[] modules = moduleName.split(",");
        for (String module : modules) {
            if (targetModule.equals(module.trim())) {
                return true;
            }
        }
        return false;
    }

    public static String fromLicenseContent(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            License license = new License(content);
            return fromModules(license.getModules());
        } catch (RuntimeException e) {
            L.e(LicenseRequestModules.class, "fromLicenseContent", e, new Object[0]);
            return "";
        }
    }

    public static String fromLicenseFile(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            String fileContent = IOUtils.inputStream2String(fileInputStream);
            if (fileContent == null || fileContent.isEmpty()) {
                return "";
            }
            LicenseFile licenseFile = LicenseFile.parse(fileContent);
            return fromLicenseContent(licenseFile.getContent());
        } catch (Exception e) {
            L.e(LicenseRequestModules.class, "fromLicenseFile", e, new Object[0]);
            return "";
        } finally {
            // Runs on every return path, including the early empty-content return; the stream is
            // still null if opening the file failed.
            IOUtils.closeQuietly(fileInputStream);
        }
    }

    public static String fromModules(License.Module[] modules) {
        if (modules == null || modules.length == 0) {
            return "";
        }
        StringBuilder moduleNames = new StringBuilder();
        for (License.Module module : modules) {
            // Null modules and blank names are skipped, and a comma is added only between kept
            // names, so [a, null, b] yields "a,b" with no empty entries.
            if (module == null || module.getName() == null || module.getName().isEmpty()) {
                continue;
            }
            if (moduleNames.length() > 0) {
                moduleNames.append(",");
            }
            moduleNames.append(module.getName());
        }
        return moduleNames.toString();
    }
}
