/*
 * Resolves VOD logging settings from user choices, remote settings and defaults, and converts log
 * levels between an engine scale and a cache scale. Each resolver puts a user value over a
 * settings value over a default, and ignores values that fail its validity check. All members are
 * static and keep no state, so they can be called in any order.
 */
package com.prirovio.vod;

final class VodALogConfigResolver {
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_SIXTEEN = 16;
    /**
     * Equals 1 | 2 | 4 | 16; bit 8 is not part of the mask.
     */
    public static final int FLAG_ALL = 23;
    public static final String DOMESTIC_LOG_URL = "https://log-report.domestic.example";
    public static final String GLOBAL_LOG_URL = "https://log-report.global.example";

    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;
    public static final int LEVEL_VERBOSE = 5;
    public static final int LEVEL_TRACE = 6;

    public static final int LEVEL_THRESHOLD = LEVEL_DEBUG;

    public VodALogConfigResolver() {
    }

    /**
     * Negative input gives 3 and input of 4 or more gives 5. Inputs 0 to 3 shift up by one, so 2
     * becomes 3.
     */
    public static int toEngineLogLevel(int cacheLogLevel) {
        if (cacheLogLevel < 0) {
            return LEVEL_INFO;
        }
        if (cacheLogLevel >= LEVEL_THRESHOLD) {
            return LEVEL_VERBOSE;
        }
        return cacheLogLevel + 1;
    }

    // Levels 2 and 3, like any unknown level, fall through to the default.
    public static int toCacheLogLevel(int engineLogLevel) {
        // Not an exact inverse of toEngineLogLevel: engine 4 maps to cache 5 and engine 5 to cache
        // 4, and toEngineLogLevel turns both back into 5.
        switch (engineLogLevel) {
            case LEVEL_NONE:
                return LEVEL_ERROR;
            case LEVEL_ERROR:
                return LEVEL_WARN;
            case LEVEL_DEBUG:
                return LEVEL_VERBOSE;
            case LEVEL_VERBOSE:
                return LEVEL_DEBUG;
            case LEVEL_TRACE:
                return LEVEL_VERBOSE;
            default:
                return LEVEL_INFO;
        }
    }

    /**
     * LEVEL_NONE lies outside the valid range, so 0 is rejected just like any level above 6.
     */
    public static boolean isValidLogLevel(int logLevel) {
        return logLevel >= LEVEL_ERROR && logLevel <= LEVEL_TRACE;
    }

    public static String resolveLogUrl(String sdkRegion, String appRegion) {
        // Comparisons are exact and case-sensitive, and null arguments fall through to the
        // domestic URL.
        if ("GLOBAL".equals(sdkRegion)
                || "mya".equals(appRegion)
                || "singapore".equals(appRegion)
                || "amercia".equals(appRegion)) {
            return GLOBAL_LOG_URL;
        }
        return DOMESTIC_LOG_URL;
    }

    public static boolean resolveEnabled(
            boolean hasUserEnable,
            boolean userEnable,
            boolean settingsEnableQuery,
            boolean settingsEnableLogFile
    ) {
        // An explicit user choice wins whether it is true or false; without one, both settings
        // flags must be true.
        if (hasUserEnable) {
            return userEnable;
        }
        return settingsEnableQuery && settingsEnableLogFile;
    }

    public static int resolveModules(
            boolean hasUserEnableLogFile,
            boolean userEnableLogFile,
            boolean hasSettingsModules,
            int settingsModules
    ) {
        if (hasUserEnableLogFile) {
            return userEnableLogFile ? FLAG_ALL : 0;
        }
        if (hasSettingsModules) {
            // Unknown bits are dropped, so a settings value of 255 gives 23 and a value of 8 gives
            // 0.
            return settingsModules & FLAG_ALL;
        }
        return 0;
    }

    public static int resolveLogLevel(
            int defaultLogLevel,
            boolean hasSettingsLogLevel,
            int settingsLogLevel,
            boolean hasUserLogLevel,
            int userLogLevel
    ) {
        // The default is used as given and never validated; a valid user level overrides a valid
        // settings level.
        int logLevel = defaultLogLevel;
        if (hasSettingsLogLevel && isValidLogLevel(settingsLogLevel)) {
            logLevel = settingsLogLevel;
        }
        if (hasUserLogLevel && isValidLogLevel(userLogLevel)) {
            logLevel = userLogLevel;
        }
        return logLevel;
    }

    public static int resolvePositiveInt(
            int defaultValue,
            boolean hasSettingsValue,
            int settingsValue,
            boolean hasUserValue,
            int userValue
    ) {
        int resolvedValue = defaultValue;
        // Zero and negative values count as unset, so settings 0 with no user value keeps the
        // default.
        if (hasSettingsValue && settingsValue > 0) {
            resolvedValue = settingsValue;
        }
        if (hasUserValue && userValue > 0) {
            resolvedValue = userValue;
        }
        return resolvedValue;
    }

    public static int resolveCurrentLogLevel(
            int currentLogLevel,
            int defaultLogLevel,
            boolean hasSettingsLogLevel,
            int settingsLogLevel,
            boolean hasUserLogLevel,
            int userLogLevel
    ) {
        if (hasUserLogLevel && isValidLogLevel(userLogLevel)) {
            return userLogLevel;
        }
        // Unlike resolveLogLevel, an invalid settings level keeps a valid current level. With no
        // settings level at all, the default replaces the current one.
        if (hasSettingsLogLevel) {
            if (isValidLogLevel(settingsLogLevel)) {
                return settingsLogLevel;
            }
            if (isValidLogLevel(currentLogLevel)) {
                return currentLogLevel;
            }
        }
        return defaultLogLevel;
    }

    public static int lowerLogLevel(int logLevel) {
        // Levels 1 to 5 drop by one, so 1 gives LEVEL_NONE; 6 and invalid levels give -1.
        if (!isValidLogLevel(logLevel) || logLevel == LEVEL_TRACE) {
            return -1;
        }
        return logLevel - 1;
    }

    public static int buildLevelMask(int logLevel) {
        if (!isValidLogLevel(logLevel) || logLevel == LEVEL_TRACE) {
            return 0;
        }
        int mask = 0;
        // Sets bit n for each engine level n whose cache level is at least logLevel. For logLevel
        // 4 the cache levels of 0 to 6 are 1,2,3,3,5,4,5, so bits 4, 5 and 6 give 112, while
        // logLevel 1 gives 127.
        for (int level = LEVEL_NONE; level <= LEVEL_TRACE; level++) {
            if (toCacheLogLevel(level) >= logLevel) {
                mask |= (1 << level);
            }
        }
        return mask;
    }
}
