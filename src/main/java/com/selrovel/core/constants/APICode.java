/*
 * Holds numeric result codes as int constants: SUCCESS at the top, then the nested groups error
 * and code that returned values are compared against. All of them are compile-time constants, so
 * they can serve as switch labels and are copied into callers when those are compiled.
 */
package com.selrovel.core.constants;

/**
 * 接口错误码定义
 */

public final class APICode {

    public static final int SUCCESS = 0;

    /**
     * 错误码
     */
    public final static class error {

        public static final int ERROR_402 = 402;

        public static final int ERROR_50101 = 50101;

        public static final int ERROR_50500 = 50500;
        public static final int ERROR_10403 = 10403;
        public static final int ERROR_10010 = 10010;
        public static final int ERROR_50604 = 50604;
        public static final int ERROR_52025 = 52025;
        public static final int ERROR_52026 = 52026;
    }

    public static class code {
        public static final int CODE_400502 = 400502;
        public static final int CODE_400503 = 400503;
        public static final int CODE_400504 = 400504;
        public static final int CODE_200101 = 200101;
        public static final int CODE_200103 = 200103;

        public static final int CODE_300404 = 300404;

        public static final int CODE_300401 = 300401;
    }
}
