package com.jalvimex.video.cutter;

import android.media.MediaMetadataRetriever;

import com.jalvimex.video.editor.model.BitmapItem;
import com.jalvimex.video.editor.model.Clip;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * First pass over a video clip: reads its size as shown (turned by the file's rotation) and frame rate, and lays
 * out its strip, one thumbnail slot per second; then emits the clip's path.
 */
public class VideoClipTask implements ObservableOnSubscribe<String> {
    private final Clip clip;

    public VideoClipTask(Clip clip) {
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(clip.path);
            int width = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int height = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int fileRotation = readInt(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            boolean turned = fileRotation % 180 != 0;
            clip.width = turned ? height : width;
            clip.height = turned ? width : height;
            String frameRate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (frameRate != null) {
                clip.frameRate = Math.round(Float.parseFloat(frameRate));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        clip.frames.clear();
        long count = Math.max(1, clip.duration / 1000);
        for (int i = 0; i < count; i++) {
            clip.frames.add(new BitmapItem());
        }
        emitter.onNext(clip.path);
        emitter.onComplete();
    }

    static int readInt(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
