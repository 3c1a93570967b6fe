package com.alibaba.gov.rpc.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 digest that GatewayUtil signs gateway requests with.
 */
public class DigestUtils {

    public static byte[] md5Digest(byte[] bytes) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(bytes);
    }
}
