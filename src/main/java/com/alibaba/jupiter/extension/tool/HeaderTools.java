package com.alibaba.jupiter.extension.tool;

import java.util.HashMap;

/**
 * Headers that every request to the unified-login (/uc) gateway carries, as the login apis set
 * them.
 */
public class HeaderTools {

    public static HashMap<String, String> getCommonHeader() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("guc-endpoint", "C");
        headers.put("guc-accountType", "person");
        headers.put("guc-platform", "app");
        return headers;
    }
}
