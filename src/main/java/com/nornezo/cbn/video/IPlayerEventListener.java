package com.nornezo.cbn.video;

import android.view.View;

/**
 * What the user does on the player's controls, for the screen that holds the player. The
 * gestures a screen need not follow have default methods that ignore them.
 */
public interface IPlayerEventListener {
    void onCross();

    void onBack();

    void onStart(int key);

    void onLock(boolean lock);

    void onDefinition();

    void onEpisodes();

    void onSpeed();

    void onNext();

    void onCollect(View view);

    void onShare();

    void onScreenChange(boolean screen);

    void onCompleted();

    void onPrepared();

    default void onDoubleClick() {
    }

    default void onFullScreen() {
    }

    default void onReStart() {
    }

    default void onSingleClick() {
    }

    default void onThumb() {
    }
}
