/*
 * Wraps a list of MusicTabBean entries in music_class_list, which callers read and replace through
 * its getter and setter.
 */
package cn.com.jalvimex.music.bean;

import java.io.Serializable;
import java.util.List;

public class DataMusicTab implements Serializable {

    private List<MusicTabBean> music_class_list;

    public List<MusicTabBean> getMusic_class_list() {
        return music_class_list;
    }

    public void setMusic_class_list(List<MusicTabBean> music_class_list) {
        this.music_class_list = music_class_list;
    }
}
