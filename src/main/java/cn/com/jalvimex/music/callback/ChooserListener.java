package cn.com.jalvimex.music.callback;

import cn.com.jalvimex.music.bean.MusicEntity;

/**
 * Result of the music chooser: the song chosen (null for no music) and the chooser closing.
 */
public interface ChooserListener {

    void onMusicSelected(MusicEntity entity);

    void onClose();
}
