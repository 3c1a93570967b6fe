package cn.com.jalvimex.music.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.music.bean.DataMusicList;

import com.core.network.callback.ApiCallback;

/**
 * The music of one class of the chooser: exe(classId).
 */
public class MusicListTask extends APIGetTask<DataMusicList> {

    public MusicListTask(@Nullable ApiCallback<DataMusicList> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.MUSIC_LIST_BY_CLASS;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("class_id", params[0]);
        }
    }
}
