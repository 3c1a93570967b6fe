/*
 * Puts video on a SurfaceView and turns its SurfaceHolder events into IDisplayCallback calls. Each
 * event passes the holder's current Surface, so the callback sees the same kind of object as with
 * TextureViewDisplay.
 */
package com.nornezo.player.display;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

/**
 * Shows the video on a SurfaceView and passes its surface's life to the callback.
 */
public class SurfaceViewDisplay extends SurfaceView implements SurfaceHolder.Callback {
    private final IDisplayCallback callback;

    public SurfaceViewDisplay(Context context, IDisplayCallback callback) {
        super(context);
        this.callback = callback;
        // Registering in the constructor means the callback hears the first surfaceCreated. The
        // callback is called without a null check, so it must not be null.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        callback.onDisplayCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        callback.onDisplaySizeChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        callback.onDisplayDestroy(holder.getSurface());
    }
}
