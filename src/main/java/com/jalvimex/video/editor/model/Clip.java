package com.jalvimex.video.editor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One clip of the cutter: its file, its place on the editor's video track ({@link #id}), its length (ms), the kept
 * part as fractions of that length and the turn the user gave it; size, rotation and frame rate are read from the
 * file, and {@link #frames} are its strip's thumbnails, one per second.
 */
public class Clip {
    public int id;
    public String path;
    /** {@link com.jalvimex.video.base.MediaInfo#TYPE_VIDEO} or an image. */
    public int type;
    public long duration;
    public float trimStart = 0f;
    public float trimEnd = 1f;
    public int rotation;
    public int width;
    public int height;
    public int frameRate;
    public final List<BitmapItem> frames = new ArrayList<>();
}
