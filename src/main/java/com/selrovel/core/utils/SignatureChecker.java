/*
 * Reads the app's first signing certificate from PackageManager and hashes it, either as MD5 of
 * the raw signature bytes or as SHA-1 of the parsed X.509 certificate. The result is formatted as
 * uppercase colon-separated hex by bytesToColonHex. The verify methods compare that string against
 * the built-in constants. sha1 is a separate helper that hashes arbitrary text into lowercase hex
 * with no separators.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {
    /**
     * Expected fingerprints in the exact uppercase, colon-separated form that bytesToColonHex
     * produces, because the comparison is an exact string match.
     */
    public static final String MD5_SIGNATURE = "C3:1A:7E:DC:10:2C:5F:62:C7:0C:9F:FF:17:BA:1C:2C";
    public static final String SHA1_SIGNATURE = "74:26:2E:65:CD:9D:E8:3C:AA:06:2E:71:02:68:A7:9A:27:E4:7C:FA";

    /**
     * Returns a fresh object on every call; the class keeps no state, so the instances are
     * interchangeable.
     */
    public static SignatureChecker getInstance() {
        return new SignatureChecker();
    }

    /**
     * 获取MD5
     */
    public static String getSignatureMd5(Context context) {
        try {
            // GET_SIGNATURES fills packageInfo.signatures, and only the first entry is hashed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            MessageDigest messageDigest;
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(packageInfo.signatures[0].toByteArray());
            return bytesToColonHex(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while looking up or hashing the signature gives the empty string, which
        // never matches MD5_SIGNATURE.
        return "";
    }


    /**
     * 获取SHA1
     */
    public static String getSignatureSha1(Context context) {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            // Parses the signature bytes as an X.509 certificate so that the hash covers the
            // certificate's DER encoding, as returned by getEncoded.
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sha1 = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // Despite the variable name, this is the SHA-1 of the whole encoded certificate, not
            // of its public key alone.
            byte[] publicKey = md.digest(c.getEncoded());
            sha1 = bytesToColonHex(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Stays null when the digest or the encoding step throws, which makes verifySha1Signature
        // return false.
        return sha1;
    }

    public static String sha1(String src) {
        String ret = "";
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(src.getBytes());
            byte[] byteArray = md.digest();
            StringBuilder md5StrBuff = new StringBuilder();
            for (int i = 0; i < byteArray.length; i++) {
                // Pads single-digit bytes with a leading zero, so the 20-byte digest always gives
                // 40 lowercase hex characters.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            ret = md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            // When SHA-1 is unavailable, a fixed error message is returned in place of a digest,
            // so callers cannot tell the two apart by type.
            ret = "签名验证错误";
        }
        return ret;
    }

    public boolean verifySha1Signature(Context context) {
        final String signatureSha1 = getSignatureSha1(context);
        // TextUtils.equals is null-safe and case-sensitive, so the uppercase formatting of both
        // sides matters.
        return TextUtils.equals(SHA1_SIGNATURE, signatureSha1);
    }

    public boolean verifyMd5Signature(Context context) {
        final String signatureMd5 = getSignatureMd5(context);
        return TextUtils.equals(MD5_SIGNATURE, signatureMd5);
    }

    //将字节数组转换为冒号分隔的大写十六进制字符串

    public static String bytesToColonHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder(bytes.length
                * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so -1 becomes "ffffffff" and the
            // next steps keep only the last two characters, "ff", then uppercase them to "FF".
            String hx = Integer.toHexString(bytes[i]);
            int len = hx.length();
            // A small positive byte such as 10 gives "a", which is padded to "0a" and then written
            // as "0A".
            if (len == 1) {
                hx = "0" + hx;
            }
            if (len > 2)
                hx = hx.substring(len - 2, len);
            buf.append(hx.toUpperCase());
            if (i < bytes.length - 1) {
                buf.append(':');
            }
        }
        return buf.toString();
    }


}
