/*
 * Writes five bytes to a temporary file and wraps the file's descriptor as an asset descriptor
 * that spans all five. It then reads the file through AssetDataSource with a two-byte buffer, at
 * the offset of the bytes read so far.
 */
package com.syvonix.finclip.plugins.media.player.ijk;

import static org.junit.Assert.assertArrayEquals;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A mini-program's media served from a content descriptor reaches the player whole, as the player
 * reads it chunk by chunk until the end.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetDataSourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readAtReachesTheLastByte() throws Exception {
        byte[] media = {1, 2, 3, 4, 5};
        File file = folder.newFile("clip.mp4");
        Files.write(file.toPath(), media);
        AssetDataSource source = new AssetDataSource(new AssetFileDescriptor(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, media.length));
        // The size is asked for before any read, and its result is not checked.
        source.getSize();

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        byte[] buffer = new byte[2];
        int n;
        // Reads at offsets 0, 2 and 4 return 2, 2 and 1 bytes. The read at offset 5 must return 0
        // or less to end the loop, and the bytes gathered must equal all five.
        while ((n = source.readAt(read.size(), buffer, 0, buffer.length)) > 0) {
            read.write(buffer, 0, n);
        }
        source.close();

        assertArrayEquals(media, read.toByteArray());
    }
}
