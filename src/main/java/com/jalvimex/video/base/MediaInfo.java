package com.jalvimex.video.base;

import java.io.Serializable;

/**
 * One local video or image of the media chooser: its file, kind ({@link #TYPE_VIDEO} or
 * {@link #TYPE_IMAGE}), length in milliseconds (videos), album and whether the user picked it.
 */
public class MediaInfo implements Serializable {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private String filePath;
    private int fileType;
    private int duration;
    private String albumName;
    private transient boolean selected;

    public MediaInfo(String filePath, int fileType, int duration, String albumName) {
        this.filePath = filePath;
        this.fileType = fileType;
        this.duration = duration;
        this.albumName = albumName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public int getDuration() {
        return duration;
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
