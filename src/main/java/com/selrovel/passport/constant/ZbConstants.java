/*
 * Holds three string keys, each with the zbp_ prefix, for cached passport values.
 */
package com.selrovel.passport.constant;

/**
 * 通行证本地缓存的键
 */
public class ZbConstants {
    public static final String KEY_TOKEN = "zbp_token";
    public static final String KEY_USER_ID = "zbp_user_id";
    public static final String KEY_SESSION = "zbp_session";
}
