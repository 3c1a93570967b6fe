package cn.com.jalvimex.music.adapter;

import java.io.File;

import cn.com.jalvimex.music.bean.MusicBean;
import cn.com.jalvimex.music.bean.MusicState;

/**
 * A song row of the chooser: the song and its shared download/play state.
 */
public class MusicItem {
    public final MusicBean bean;
    public final MusicState state;

    public MusicItem(MusicBean bean, MusicState state) {
        this.bean = bean;
        this.state = state;
    }

    /** A song already on disk (a chosen song given back to the chooser). */
    public MusicItem(MusicBean bean, File musicFile) {
        this(bean, new MusicState(bean, musicFile));
    }

    public MusicBean getBean() {
        return bean;
    }

    public MusicBean getMusic() {
        return bean;
    }

    public MusicState getState() {
        return state;
    }

    public File getMusicFile() {
        return state.getFile();
    }
}
