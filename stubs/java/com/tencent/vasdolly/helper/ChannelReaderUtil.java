/*
 * Stands in for Tencent VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper, which no Maven
 * registry serves): reads the channel that VasDolly writes into the APK Signing Block (ID 0x881155ff)
 * of the installed package. A package without that block (any build of this project) has no
 * channel: null, as VasDolly answers.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel only from the APK Signing Block pair with ID 0x881155ff, which it finds
 * through the end-of-central-directory record, and parses the file again on every call; VasDolly's
 * own getChannel caches its answer and falls back to the channel written in a V1 build's zip
 * comment.
 */
public final class ChannelReaderUtil {

    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) {
            return null;
        }
        String path = context.getApplicationInfo().sourceDir;
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            long cdOffset = centralDirectoryOffset(apk);
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > cdOffset - 8 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // The pairs lie between the leading size field and the trailing size + magic.
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) blockSize - 24);
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLength = (int) length - 4;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pairs.position(pairs.position() + valueLength);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws java.io.IOException {
        long length = apk.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        int maxSearch = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(apk, length - maxSearch, maxSearch);
        for (int i = maxSearch - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
