/*
 * Reads a video clip's metadata and thumbnails through MediaMetadataRetriever, then emits the
 * clip's path. The slots are created first, one per whole second, so the strip keeps its full
 * length even when reading fails. Any runtime failure stops the reading and leaves the remaining
 * slots without a bitmap, and the path is still emitted.
 */
package com.jalvimex.video.cutter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.jalvimex.video.editor.model.BitmapItem;
import com.jalvimex.video.editor.model.Clip;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A video clip: reads its size as shown (turned by the file's rotation) and frame rate, and lays out its strip,
 * the thumbnail of each second in its slot; then emits the clip's path.
 */
public class VideoClipTask implements ObservableOnSubscribe<String> {
    /**
     * Height in pixels of every strip thumbnail; MediaClipTask also uses it for its sample size.
     */
    static final int THUMB_HEIGHT = 120;

    private final Clip clip;

    public VideoClipTask(Clip clip) {
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        clip.frames.clear();
        long count = Math.max(1, clip.duration / 1000);
        for (int i = 0; i < count; i++) {
            clip.frames.add(new BitmapItem());
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(clip.path);
            int width = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int height = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int fileRotation = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A quarter turn swaps the shown sides: 1920×1080 stored with rotation 90 is shown
            // 1080 wide and 1920 high.
            boolean turned = fileRotation % 180 != 0;
            clip.width = turned ? height : width;
            clip.height = turned ? width : height;
            String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (frameRate != null) {
                // The rate is rounded to a whole number, so 29.97 becomes 30.
                clip.frameRate = Math.round(Float.parseFloat(frameRate));
            }
            for (int i = 0; i < count; i++) {
                // Slot i takes the sync frame nearest i seconds, given in microseconds.
                Bitmap frame = retriever.getFrameAtTime(i * 1000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                clip.frames.get(i).bitmap = scale(frame);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        emitter.onNext(clip.path);
        emitter.onComplete();
    }

    static int readInt(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            // A missing or non-numeric value reads as 0, so a file with no rotation entry counts
            // as unturned.
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Bitmap scale(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() <= THUMB_HEIGHT) return bitmap;
        // Keeps the aspect ratio at the thumbnail height: a 1080×1920 frame becomes 67×120. Null
        // bitmaps and bitmaps no taller than 120 come back unchanged.
        int width = Math.max(1, bitmap.getWidth() * THUMB_HEIGHT / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, THUMB_HEIGHT, true);
    }
}
