/*
 * Fills an image clip's strip. A bounds-only decode gives the clip its size, and a second decode,
 * subsampled toward the thumbnail height, gives one picture. That single bitmap is placed in every
 * slot before the path is emitted.
 */
package com.jalvimex.video.cutter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalvimex.video.editor.model.BitmapItem;
import com.jalvimex.video.editor.model.Clip;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * An image clip: reads its size and fills its strip, one slot per second of its time on the track, with the
 * picture; then emits its path.
 */
public class MediaClipTask implements ObservableOnSubscribe<String> {
    private final Clip clip;

    public MediaClipTask(Clip clip) {
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(clip.path, bounds);
        clip.width = bounds.outWidth;
        clip.height = bounds.outHeight;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample size is the whole-number ratio to the thumbnail height, at least 1: a
        // 1920-high image gives 16, and a 100-high one gives 1.
        options.inSampleSize = Math.max(1, bounds.outHeight / VideoClipTask.THUMB_HEIGHT);
        Bitmap thumb = VideoClipTask.scale(BitmapFactory.decodeFile(clip.path, options));
        clip.frames.clear();
        // One slot per whole second, never fewer than one: 3000 ms gives 3 slots, and 500 ms gives
        // 1.
        long count = Math.max(1, clip.duration / 1000);
        for (int i = 0; i < count; i++) {
            BitmapItem item = new BitmapItem();
            item.bitmap = thumb;
            clip.frames.add(item);
        }
        emitter.onNext(clip.path);
        emitter.onComplete();
    }
}
