/*
 * Decides whether a UC core package can be set up. It checks whether a previously found UCM core
 * is still usable given the zip or update-URL parameters, and whether the core's version string
 * passes include and exclude rules. It also checks whether old kernels must be skipped, whether
 * pak resources and native libraries have the sizes listed in tables inside the core, and whether
 * the core's own authentication method accepts it. The version, size-table and authentication
 * checks reach into the core through the supplied ClassLoader by reflection. Every check except
 * the usability one reports failure by throwing UCSetupException with a numeric code.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.util.Pair;

import com.uc.webview.export.cyclone.UCCyclone;
import com.uc.webview.export.cyclone.UCKnownException;
import com.uc.webview.export.cyclone.UCLogger;
import com.uc.webview.export.internal.uc.startup.StartupTrace;
import com.uc.webview.export.internal.utility.FeatureSwitch;
import com.uc.webview.export.internal.utility.Log;
import com.uc.webview.export.internal.utility.ReflectionUtil;
import com.uc.webview.export.internal.utility.UCMPackageInfo;
import com.uc.webview.export.internal.utility.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class SetupChecker {
  public static final int logTag = -1;

  /**
   * Null until the first checkUcmOnce call; read and written only while holding lock.
   */
  public static Boolean cachedUcmCheck;
    public static final Object lock = new Object();

    /**
     * Only the first call computes the answer; later calls return the cached value even when their
     * arguments differ.
     */
    public static boolean checkUcmOnce(Context appContext, SetupPackageInfo info, ConcurrentHashMap<String, Object> params) {
        synchronized (lock) {
            if (cachedUcmCheck == null) {
                cachedUcmCheck = isUcmUsable(appContext, info, params);
            }
            return cachedUcmCheck;
        }
    }

    /**
     * Returns true in three cases: a zip is given and Utils.checkUcmZip accepts it; the core lies
     * under the updates directory but outside this URL's download directory; or it lies inside
     * that directory, exact_old is enabled, dlChecker returns true and the core is outside the
     * URL's version subdirectory. An empty corePath, or a core outside the updates directory,
     * gives false.
     */
    public static boolean isUcmUsable(Context appContext, SetupPackageInfo info, ConcurrentHashMap<String, Object> params) {
        String ucmZip = (String)params.get("ucmZipFile");

        if (!Utils.isEmpty(info.corePath)) {
            if (!Utils.isEmpty(ucmZip)) {
                return Utils.checkUcmZip(appContext, info.corePath, ucmZip);
            }

            String ucmUpdUrl = (String)params.get("ucmUpdUrl");

            if (!Utils.isEmpty(ucmUpdUrl)) {
                File dlBase = Utils.getDirectory(appContext, "updates");

                if (info.corePath.startsWith(dlBase.getAbsolutePath())) {
                    File dlDir = new File(dlBase, UCCyclone.getUrlDirName(ucmUpdUrl));

                    // a package outside this URL's download directory is usable.
                    if (!info.corePath.startsWith(dlDir.getAbsolutePath())) {
                        return true;
                    }

                    // With exact_old disabled, a core downloaded from the current update URL is
                    // never usable.
                    if (!FeatureSwitch.getInstance().isEnabled("exact_old")) {
                        return false;
                    }

                    // A missing dlChecker makes call() throw a NullPointerException, which the
                    // catch below turns into false.
                    Callable<Boolean> dlChecker = (Callable<Boolean>)params.get("dlChecker");

                    try {
                        if (!dlChecker.call()) {
                            return false;
                        }
                        // The version directory sits inside the URL's download directory, so a
                        // core under it matches the current version and falls through to false.
                        Pair<Long, Long> version = Utils.parseVersionRange(ucmUpdUrl, null);

                        File versionDir = new File(dlDir, UCCyclone.getVersionDirName(version.first, version.second));
                        if (!info.corePath.startsWith(versionDir.getAbsolutePath())) {
                            return true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return false;
    }

    /**
     * Passes only when some non-empty trimmed rule equals the version or matches it as a regex.
     * For example, version "2.0.1" with rules "1.9.0,2\\..*" and split "," passes on the second
     * rule. Empty rules or an empty version end in 4029, and reflection failures end in 4012.
     */
    public static final void checkVersionIncluded(String versionRules, ClassLoader cl, String className, String fieldName, String split) throws UCSetupException {
        try {
            String version = "";

            if (null != versionRules && versionRules.length() > 0) {
                String[] rules = versionRules.split(split);
                if (rules.length > 0) {
                    Class<?> clazz = Class.forName(className, false, cl);
                    // getField finds only public fields, and get(null) requires the field to be
                    // static.
                    Field field = clazz.getField(fieldName);

                    version = (String)field.get(null);

                    if (null != version && version.length() > 0) {
                        for (String rule: rules) {
                            rule = rule.trim();
                            if (rule.length() <= 0)
                                continue; // ignore empty rules.

                            if (version.equals(rule) || version.matches(rule))
                                return;
                        }
                    }
                }
            }

            // Reached whenever no rule accepted the version, including when there were no rules at
            // all.
            throw new UCSetupException(4029, String.format("UCM version [%s] not included by rules [%s].", version, versionRules));
        } catch (UCSetupException e) {
            throw e;
        } catch (Exception e) {
            throw new UCSetupException(4012, e);
        }
    }


    /**
     * The inverse of checkVersionIncluded: no rules or an empty version means the check passes. A
     * match uses startsWith rather than equality, so rule "1.2" excludes "1.2.5"; regex matches
     * also exclude.
     */
    public static final void checkVersionExcluded(String versionRules, ClassLoader cl, String className, String fieldName, String split) throws UCSetupException {
        try {
            if (null == versionRules || versionRules.length() <= 0) return;

            String[] rules = versionRules.split(split);
            if (rules.length <= 0) return;

            Class clazz = Class.forName(className, false, cl);
            Field field = clazz.getField(fieldName);
            String version = (String)field.get(null);

            if (null == version || version.length() <= 0) return;

            for (String rule : rules) {
                rule = rule.trim();

                if (rule.length()>0 && (version.startsWith(rule) || version.matches(rule))) {
                    throw new UCSetupException(4013, String.format("UCM version [%s] is excluded by rules [%s].", version, versionRules));
                }
            }
        } catch (UCSetupException e1) {
            throw e1;
        } catch (Exception e) {
            throw new UCSetupException(4012, e);
        }
    }

    /**
     * Does nothing unless sdkVersionOk. When exactFeature is true it always throws, and the
     * message shows null because skip stays unset; otherwise the skip_old_extra_kernel parameter
     * decides.
     */
    public static final void checkSkipOldKernel(SetupPackageInfo info, ConcurrentHashMap<String, Object> params, boolean sdkVersionOk, boolean ucmxSysImpl, boolean exactFeature) throws UCSetupException {
        if (!sdkVersionOk) return;

        Boolean skip = null;
        boolean skipOld = exactFeature;

        if (!exactFeature) {
            skipOld = Utils.isTrue((Boolean) params.get("skip_old_extra_kernel"));
            skip = skipOld;
        }

        if (skipOld) {
            UCLogger.log(logTag, "checkParamSkipOldKernel:true");
            throw new UCSetupException(4006, String.format("UCM [%s] is excluded by param skip_old_extra_kernel value [%s].", info.corePath, skip));
        }
    }

    /**
     * Loads and initialises PakAssets from the core, reads its static ASSETS table of {name, size}
     * rows, and compares each listed size with the file on disk. Feature bit 0x40 triggers
     * installation after every size has matched.
     */
    public static final void checkPakAssets(SetupPackageInfo info, Context appContext, ClassLoader cl, int featureFlag) throws UCSetupException {
        StartupTrace.traceEvent(31);
        String clsName = "com.uc.webview.browser.shell.PakAssets";
        String fldName = "ASSETS";
        String[][] assets = null; // entries start with {name, size}
        Class<?> clsPakAssets = null;

        try {
            clsPakAssets = Class.forName(clsName, true, cl);
            if (null != clsPakAssets) {
                Field f = clsPakAssets.getDeclaredField(fldName);

                f.setAccessible(true);
                assets = (String[][])f.get(null);
            }
        } catch (Throwable e) {
            // Outside standalone mode a missing table is tolerated: assets stays null and the size
            // checks are skipped.
            if (Utils.isStandalone()) {
                // 3028 means the class could not be loaded; 3029 means the class loaded but the
                // field read failed.
                throw new UCSetupException((null == clsPakAssets ? 3028 : 3029),
                  String.format(Locale.CHINA, "%s [%s] missing.", (null == clsPakAssets ? "Class" : "Field"), (null != clsPakAssets ? clsName + "." + fldName : clsName)));
            }
        }

        if (null != assets && assets.length > 0) {
            File f = null;
            String paksDir = info.resDirPath;

            // A null resource directory returns before trace event 215 is recorded.
            if (null == paksDir) {
                return;
            }

            // find real pak dir.
            paksDir = new File(paksDir, "").getAbsolutePath();
            // A "paks" subdirectory, when present, takes precedence over the resource directory
            // itself.
            f = new File(paksDir, "paks");
            if (f.exists()) {
                paksDir = f.getAbsolutePath();
            }
            // check sizes.
            boolean lazyInstall = (0 != (featureFlag & 0x40));

            for (String[] so : assets) {
                // checking size.
                String name = so[0]; // name.
                long size = Utils.parseSize(so[1]); // size.

                f = new File(paksDir, name);
                // File.length() is 0 for a missing file, so a missing file fails unless its listed
                // size is 0.
                if (f.length() != size) {
                    Log.error("EnvUtils", "组件校验 Pak Size Failed [" + f.getAbsolutePath() + "]");
                    throw new UCSetupException(1014, String.format(Locale.CHINA, "So file [%s] with length [%d] mismatch to predefined [%d].", f, f.length(), size));
                }
                UCLogger.log(logTag, String.format(Locale.CHINA, "Check file size ok [%s].", f));
            }

            // Installation runs only after every listed entry has matched.
            if (lazyInstall) {
                ResourceInstaller.installPakAssets(appContext, paksDir, assets, featureFlag);
            }
        }
        StartupTrace.traceEvent(215);
    }

  /**
   * Follows the same pattern as checkPakAssets for the NativeLibraries table, using bit 0x10 for
   * lazy install. Files are looked up in soDirPath, or in the app's nativeLibraryDir when
   * soDirPath is null.
   */
  public static final void checkNativeLibraries(SetupPackageInfo info, Context appContext, ClassLoader cl, int featureFlag) throws UCSetupException {
    StartupTrace.traceEvent(35);
        String clsName = "com.uc.webview.browser.shell.NativeLibraries";
        String fldName = "LIBRARIES";
        String[][] libraries = null; // entries start with {name, size}
        Class<?> clsNativeLibraries = null;

        try {
            clsNativeLibraries = Class.forName(clsName, true, cl);
            if (null != clsNativeLibraries) {
                Field f = clsNativeLibraries.getDeclaredField(fldName);

                f.setAccessible(true);
                libraries = (String[][])f.get(null);
            }
        } catch (Throwable e) {
            // a missing list is only an error on a standalone core or one with BUILD_SERIAL >= 19.
            boolean sdkVersionOk = Utils.isStandalone();

            // When the version field cannot be read, setup fails with 3020 rather than tolerating
            // the missing table.
            if (!sdkVersionOk) {
                try {
                    Class<?> clsVersion = Class.forName("com.uc.webview.browser.shell.Build$Version", true, cl);

                    if (null != clsVersion) {
                        Field f = clsVersion.getDeclaredField("BUILD_SERIAL");
                        f.setAccessible(true);
                        // For example, BUILD_SERIAL 18 lets a missing table pass silently, while
                        // 19 turns it into error 3018 or 3019.
                        if (((Integer)f.get(null)).intValue() >= 19) {
                            sdkVersionOk = true;
                        }
                    }
                } catch (Throwable e1) {
                    throw new UCSetupException(3020, "Version.BUILD_SERIAL not found.");
                }
            }

            if (sdkVersionOk) {
                throw new UCSetupException((null == clsNativeLibraries ? 3018 : 3019),
                  String.format(Locale.CHINA, "%s [%s] missing.", (null == clsNativeLibraries ? "Class" : "Field"), (null != clsNativeLibraries ? clsName + "." + fldName : clsName)));
            }
        }

        if (null != libraries && libraries.length > 0) {
            File f = null;
            String soLibDir = info.soDirPath;

            if (null == soLibDir) {
                // Fallback used only for the size checks; the install call below still receives
                // info.soDirPath.
                soLibDir = appContext.getApplicationInfo().nativeLibraryDir;
            }
            // check sizes.
            boolean lazyInstall = (0 != (featureFlag & 0x10));

            for (String[] so : libraries) {
                // checking size.
                String name = so[0]; // name.
                long size = Utils.parseSize(so[1]); // size.

                f = new File(soLibDir, name);
                if (f.length() != size) {
                    Log.error("EnvUtils", "组件校验 So Size Failed [" + f.getAbsolutePath() + "]");
                    throw new UCSetupException(1008, String.format(Locale.CHINA, "So file [%s] with length [%d] mismatch to predefined [%d].", f, f.length(), size));
                }
                UCLogger.log(logTag, String.format(Locale.CHINA, "Check file size ok [%s].", f));
            }

            if (lazyInstall) {
                ResourceInstaller.installNativeLibraries(appContext, info.soDirPath, libraries, featureFlag);
            }
        }
        StartupTrace.traceEvent(219);
  }

  /**
   * Finds the static tryLoadUCCore method on the core's SdkAuthentication class. It prefers the
   * three-argument form that also takes a copy of params, and falls back to the two-argument form.
   * The method must return true, or setup fails with 4017.
   */
  public static final void authenticateUCCore(SetupPackageInfo info, Context appContext, ClassLoader cl, ConcurrentHashMap<String, Object> params) throws UCSetupException {
    StartupTrace.traceEvent(30);
        Class<?> clsSdkAuthentication = null;
    String clsName = "com.uc.webview.browser.shell.SdkAuthentication";

        try {
            clsSdkAuthentication = cl.loadClass(clsName);
        } catch (ClassNotFoundException e) {
            throw new UCSetupException(4014, e);
        }

        final String mtdName = "tryLoadUCCore";
        Class<?>[] partypes = new Class<?>[] {Context.class, UCMPackageInfo.class, HashMap.class};
        Method isUCCore = null;
        Object[] presentargs = null;

        try {
            isUCCore = clsSdkAuthentication.getMethod(mtdName, partypes);
            // The method signature requires a HashMap, so the ConcurrentHashMap entries are copied
            // into a new HashMap.
            presentargs = new Object[] {appContext, info, new HashMap<String, Object>(params.size())};
            ((HashMap<String, Object>)presentargs[2]).putAll(params);
        } catch (NoSuchMethodException e) {
            // fall back to the two-argument form.
            partypes = new Class<?>[] {Context.class, UCMPackageInfo.class};
            // Only when neither signature exists does setup fail, with 4015.
            try {
                isUCCore = clsSdkAuthentication.getMethod(mtdName, partypes);
                presentargs = new Object[] {appContext, info};
            } catch (NoSuchMethodException e1) {
                throw new UCSetupException(4015, e1);
            }
        }

        try {
            if (!Utils.unboxBoolean((Boolean)ReflectionUtil.invoke(null, clsSdkAuthentication, isUCCore, presentargs)))
                throw new UCSetupException(4017, "tryLoadUCCore return false.");
        } catch (UCKnownException e) {
            // Known exceptions propagate unchanged instead of being wrapped as 4016.
            throw e;
        } catch (Throwable e) {
            // messages starting with a 4-digit code from 9000 up carry their own error code.
            String msg = e.getMessage();
            int errCode = 0;
            // idx is 0 only when the message begins with '9'. For example, "9103 bad sign" yields
            // substring "9103" and error code 9103. A message such as "9" alone makes substring
            // throw, which is caught and leaves the code at 0.
            int idx = null != msg ? msg.indexOf("9") : -1;

            if (0 == idx) {
                try {
                    errCode = Utils.parseInt(msg.substring(idx, idx + 4));
                } catch (Exception e1) {
                    // not a numeric code; keep 0.
                }
            }

            // Codes below 9000, including the default 0, collapse into 4016.
            if (errCode >= 9000)
                throw new UCSetupException(errCode, e);
            throw new UCSetupException(4016, e);
        }
    StartupTrace.traceEvent(214);
  }
}
