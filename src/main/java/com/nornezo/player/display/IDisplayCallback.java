package com.nornezo.player.display;

import android.view.Surface;

import androidx.annotation.NonNull;

/**
 * Told when the display's surface comes, changes and goes.
 */
public interface IDisplayCallback {
    void onDisplayCreated(@NonNull Surface surface);

    void onDisplaySizeChanged(@NonNull Surface surface, int width, int height);

    void onDisplayDestroy(@NonNull Surface surface);

    void onDisplayInfo(@NonNull Surface surface, int key, Object value);
}
