package com.jalvimex.video.cutter;

import com.jalvimex.video.editor.model.Clip;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The pass over a video clip's sound, after the strips are laid out (images have none). The cutter keeps each
 * clip's sound as it is (it hands its editor no audio files), so there is nothing to prepare: the task
 * emits the clip's path, on which the cutter redraws the strips.
 */
public class AudioClipTask implements ObservableOnSubscribe<String> {
    private final Clip clip;

    public AudioClipTask(Clip clip) {
        this.clip = clip;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) {
        emitter.onNext(clip.path);
        emitter.onComplete();
    }
}
