/*
 * Builds error-code strings for HTTP, UPM and application failures by handing a fixed group code
 * and a source-tagged suffix to ErrorCode.joinCode, returning the joined result directly.
 */
package com.nornezo.cbn.base.error;

import com.nornezo.error.ErrorCode;

public class ErrorUtils {

    public static String getHttpError(int status, String type) {
        if ("UPM".equals(type)) {
            return ErrorCode.joinCode("0201", "UPM" + status);
        }
        if ("EPG".equals(type)) {
            return ErrorCode.joinCode("0101", "EPG" + status);
        }
        // Any type other than exactly "UPM" or "EPG" yields an empty string; null is accepted,
        // since equals is called on the literal.
        return "";
    }

    public static String getUpmError(int code) {
        String source = "UPM";
        switch (code) {
            case 1:
                source = ErrorCode.joinCode("0006", source + "0099");
                break;
            case 14:
                source = ErrorCode.joinCode("0006", source + "14");
                break;
            case 12:
                source = ErrorCode.joinCode("0006", source + "108");
                break;
            case 11:
                source = ErrorCode.joinCode("0003", source + "11");
                break;
            // Every code not listed above lands here, e.g. code 5 produces joinCode("0006",
            // "UPM10").
            default:
                source = ErrorCode.joinCode("0006", source + "10");
                break;
        }
        return source;
    }

    public static String getAppError() {
        return ErrorCode.joinCode("0099", "CMS0099");
    }

}
