// Stand-in for com.bumptech.glide.integration.webp.decoder.WebpDrawable (com.zlc.glide:webpdecoder,
// not served by a Maven registry). No animated-WebP decoder is registered in this build, so Glide never
// produces one; the code only names the class when it attaches WebP transformations.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class WebpDrawable extends Drawable {

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
