// Stand-in for the Wasu CMS play-URL decryption (wasu.WasuDecryptUtil, hidden and not in the tree):
// it decodes nothing and hands the value back as it came.
package wasu;

public final class WasuDecryptUtil {

    private WasuDecryptUtil() {
    }

    public static String decrypt(String version, String playUrl) {
        return playUrl;
    }
}
