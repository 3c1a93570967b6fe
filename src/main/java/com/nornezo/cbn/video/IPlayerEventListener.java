package com.nornezo.cbn.video;

import android.view.View;

/**
 * What the user does on the player's controls, for the screen that holds the player. The
 * gestures a screen need not follow (lock, double click, full screen, restart, single click,
 * thumb) are ignored unless overridden.
 */
public abstract class IPlayerEventListener {
    public abstract void onCross();

    public abstract void onBack();

    public abstract void onStart(int key);

    public void onLock(boolean lock) {
    }

    public abstract void onDefinition();

    public abstract void onEpisodes();

    public abstract void onSpeed();

    public abstract void onNext();

    public abstract void onCollect(View view);

    public abstract void onShare();

    public abstract void onScreenChange(boolean screen);

    public abstract void onCompleted();

    public abstract void onPrepared();

    public void onDoubleClick() {
    }

    public void onFullScreen() {
    }

    public void onReStart() {
    }

    public void onSingleClick() {
    }

    public void onThumb() {
    }
}
