/*
 * Stands in for com.tencent.vasdolly.helper.ChannelReaderUtil (VasDolly, not served by a Maven registry):
 * it reads the market channel that the packaging step writes into the APK's signing block. A build made
 * here has no channel written, so there is none to read: the answer is null, as VasDolly answers for such
 * an APK.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
