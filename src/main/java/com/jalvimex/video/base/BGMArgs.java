/*
 * Carries the chosen background music for a video (path, duration, cut range and display info) and
 * converts it to and from MusicEntity. isUsable gates the conversion, so an entry with an empty
 * path yields null from createMusicEntity. The setters return this so calls can be chained, as in
 * new BGMArgs().setPath(p).setStart(0).setEnd(d).
 */
package com.jalvimex.video.base;

import android.text.TextUtils;

import cn.com.jalvimex.music.bean.MusicEntity;

import java.io.Serializable;

public class BGMArgs implements Serializable {
    public int tabId;
    public String path;
    public int id;
    public long duration;
    public String name;
    public String singer;
    public String url;

    /**
     * 剪切开头位置
     */
    public long start;
    /**
     * 剪切结束位置
     */
    public long end;
    public String pic_url;

    /**
     * Resets the track fields and the cut range but keeps id, tabId, url and pic_url. Because path
     * becomes null, isUsable returns false afterwards.
     */
    public BGMArgs clear() {
        singer = null;
        name = null;
        path = null;
        end = 0;
        start = 0;
        duration = 0;
        return this;
    }

    /**
     * Returns null unless isUsable is true; start and end are copied to rangeStart and rangeEnd.
     */
    public MusicEntity createMusicEntity() {
        if (isUsable()) {
            MusicEntity me = new MusicEntity();
            me.id = id;
            me.tabId = tabId;
            me.path = path;
            me.duration = duration;
            me.rangeStart = start;
            me.rangeEnd = end;
            me.name = name;
            me.singer = singer;
            me.url = url;
            me.pic_url = pic_url;
            return me;
        }
        return null;
    }

    /**
     * Works as the inverse of createMusicEntity. me must be non-null, and every mapped field is
     * overwritten, including with nulls.
     */
    public void setValueByMusic(MusicEntity me) {
        path = me.path;
        duration = me.duration;
        start = me.rangeStart;
        end = me.rangeEnd;
        name = me.name;
        singer = me.singer;
        id = me.id;
        tabId = me.tabId;
        url = me.url;
        pic_url = me.pic_url;
    }

    public boolean isUsable() {
        return !TextUtils.isEmpty(path);
    }

    public BGMArgs setPath(String path) {
        this.path = path;
        return this;
    }

    public BGMArgs setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BGMArgs setName(String name) {
        this.name = name;
        return this;
    }

    public BGMArgs setSinger(String singer) {
        this.singer = singer;
        return this;
    }

    public BGMArgs setStart(long start) {
        this.start = start;
        return this;
    }

    public BGMArgs setEnd(long end) {
        this.end = end;
        return this;
    }
}
