/*
 * Holds the list of MusicBean entries in its public music_list field.
 */
package cn.com.jalvimex.music.bean;

import java.io.Serializable;
import java.util.List;

public class DataMusicList implements Serializable {

    public List<MusicBean> music_list;


}
