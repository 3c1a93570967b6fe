package com.jalvimex.video.cutter;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.jalvimex.video.editor.model.Clip;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Second pass over a video clip, after its strip is laid out: decodes the thumbnail of each second into its slot
 * (the cutter then redraws the strips), and emits the clip's path.
 */
public class AudioClipTask implements ObservableOnSubscribe<String> {
    static final int THUMB_HEIGHT = 120;

    private final Clip clip;

    public AudioClipTask(Clip clip) {
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(clip.path);
            for (int i = 0; i < clip.frames.size(); i++) {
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

    static Bitmap scale(Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() <= THUMB_HEIGHT) return bitmap;
        int width = Math.max(1, bitmap.getWidth() * THUMB_HEIGHT / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, THUMB_HEIGHT, true);
    }
}
