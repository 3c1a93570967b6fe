/*
 * Produces an ad signature string. The secret, the current time in milliseconds and the app id are
 * joined, the SHA-1 of that time followed by the secret is appended, and the whole string is
 * Base64-encoded.
 */
package cn.com.jalvimex.biz.core.utils;

import com.selrovel.core.utils.Base64Utils;
import com.selrovel.core.utils.SignatureChecker;

public class AdSignUtil {
    /**
     * 甲方ID
     */
    private final static String app_id = "";

    /**
     * 秘钥
     */
    private final static String secret = "";

    public static String getAdSign() {
        long timestampSec = System.currentTimeMillis();  //时间戳（单位：毫秒）
        String codeSign1 = secret + timestampSec + app_id;
        String codeSign2 = timestampSec + secret;
        String shaStrCode = SignatureChecker.sha1(codeSign2);
        String encodeStr = Base64Utils.encodeString(codeSign1 + shaStrCode);
        return encodeStr;
    }
}
