/*
 * Holds shared string constants: the name of the field that carries a signature, four environment
 * names, two key names for a client id and an app environment, and the name of the UTF-8 charset
 * used for encoding.
 */
package com.selrovel.passport.util;

import java.nio.charset.StandardCharsets;

public class InnerConstant {
    /** 签名传递字段 */
    public static final String SIGNATURE_KEY = "signature";
    /** 开发环境 */
    public static final String DEV_ENVIRONMENT = "dev";
    /** 测试环境 */
    public static final String TEST_ENVIRONMENT = "test";
    /** 准生产 */
    public static final String PRE_ENVIRONMENT = "pre";
    /** 正式环境 */
    public static final String OFFICIAL_ENVIRONMENT = "official";

    /** clientId的key */
    public static final String CLIENT_ID_KEY = "ZBP_CLIENT_ID";
    /** appEnv的key */
    public static final String APP_ENV_KEY = "ZBP_APP_ENV";

    /** 统一编码 */
    public static final String CHARSET_NAME = StandardCharsets.UTF_8.name();
}
