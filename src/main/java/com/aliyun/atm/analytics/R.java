package com.aliyun.atm.analytics;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f130207;

        private string() {
        }
    }
}
