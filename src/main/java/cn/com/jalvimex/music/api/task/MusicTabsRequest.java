package cn.com.jalvimex.music.api.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.music.bean.DataMusicTab;

import com.core.network.callback.ApiCallback;

/**
 * The music chooser's tabs: the classes of the background music.
 */
public class MusicTabsRequest extends APIGetTask<DataMusicTab> {

    public MusicTabsRequest(@Nullable ApiCallback<DataMusicTab> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.MUSIC_CLASS_LIST;
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
