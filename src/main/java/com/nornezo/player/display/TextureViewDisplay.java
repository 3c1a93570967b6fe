/*
 * Puts video on a TextureView and gives IDisplayCallback a Surface wrapped around the view's
 * SurfaceTexture. The Surface is made when the texture becomes available, is reused for size
 * changes, and is released once the callback has heard of its destruction.
 */
package com.nornezo.player.display;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Shows the video on a TextureView; its SurfaceTexture is wrapped in a Surface for the callback.
 */
public class TextureViewDisplay extends TextureView implements TextureView.SurfaceTextureListener {
    private final IDisplayCallback callback;
    private Surface surface;

    public TextureViewDisplay(Context context, IDisplayCallback callback) {
        super(context);
        this.callback = callback;
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        callback.onDisplayCreated(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
        // A size change that arrives before any texture was available is dropped, not passed on
        // with a null Surface.
        if (surface != null) callback.onDisplaySizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        if (surface != null) {
            callback.onDisplayDestroy(surface);
            // Released only after the callback runs, so a player can still detach from this
            // Surface inside onDisplayDestroy.
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
