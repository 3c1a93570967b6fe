package com.jalvimex.video.editor.model;

import android.graphics.Bitmap;

/**
 * One thumbnail of a clip's strip in the cutter; the bitmap stays null until it is decoded.
 */
public class BitmapItem {
    public Bitmap bitmap;
}
