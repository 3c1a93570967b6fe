/*
 * Checks that SignatureChecker's MD5 and SHA-1 verifications both return false once the test
 * application's signer is replaced by a test certificate. It also checks that the hex formatter
 * writes each byte as an uppercase pair and joins the pairs with colons.
 */
package com.selrovel.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The legitimacy check stays in force: a build not signed with the release key fails it. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckerTest {
    /** A self-signed X.509 certificate (DER, hex) made for this test with keytool. */
    static final String TEST_CERT =
            "308201bd30820126a003020102020900c52fdaeed8e7f2c8300d06092a864886f70d01010b0500300f310d300b060355"
            + "0403130474657374301e170d3236313231343233313233365a170d3336313231313233313233365a300f310d300b0603"
            + "55040313047465737430819f300d06092a864886f70d010101050003818d0030818902818100f3ee08281a89661e6ba2"
            + "ad2a50547cb66ca9aaa116eb00a81017370f658888e0fe8a5d157e498030ea452b1538c1117bc1665592257f5be2f8e6"
            + "a3c891e553c7822bb6b95dfa1418c85a1aa94fa1211aea1fd824c28f45bb1ea2017cdea570c0552382a002513765d393"
            + "5196bf6182a50f9d2b4a5bb988c78d0e66694ef88a2b0203010001a321301f301d0603551d0e04160414c614a5314328"
            + "4e087155cef2f504519e3f415e81300d06092a864886f70d01010b050003818100bce931fcb78d7c8e5efa7479a6702c"
            + "281e83df2ba2420fd635196b29b9b043d898cbc1aed1b89464f9eb2734daffb9639d2ccafad36caa5780857eb23a6e70"
            + "b0e64f77c03f5673dd4f200ef7cc19e04cef71113161bdad9b232ea6f6020396016488793b8fe39da7f8999479ef35ac"
            + "8eed292b1ccc88eb45158b1b6f8c1005b9";

    @Test
    public void unsignedBuildFailsBothChecks() {
        // Robolectric's package manager keeps a mutable PackageInfo for the test application, and
        // replacing its signatures array leaves the test certificate as the only entry in that
        // array.
        Application app = RuntimeEnvironment.getApplication();
        // an installed package always has a signer: give it one that is not the release key
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(TEST_CERT)};
        // Each digest check is asserted on its own line, so a failure shows which of the two
        // accepted the test certificate.
        assertFalse(SignatureChecker.getInstance().verifyMd5Signature(app));
        assertFalse(SignatureChecker.getInstance().verifySha1Signature(app));
    }

    @Test
    public void digestsAreUppercaseColonHex() {
        // Each byte becomes two uppercase hex digits. 0x0a gives 0A; (byte) 0xff is -1 as a Java
        // byte and must still give FF, not a sign-extended value; 0 keeps its leading zero as 00.
        assertEquals("0A:FF:00", SignatureChecker.bytesToColonHex(new byte[]{0x0a, (byte) 0xff, 0}));
    }
}
