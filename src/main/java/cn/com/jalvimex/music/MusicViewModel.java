/*
 * Holds the state shared by the music tabs: a cache of one MusicState per song id, plus three
 * LiveData channels for select, cancel and change (clip) events. Observers get the latest item, or
 * null. setValue must be called on the main thread.
 */
package cn.com.jalvimex.music;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.com.jalvimex.music.adapter.MusicItem;
import cn.com.jalvimex.music.bean.MusicBean;
import cn.com.jalvimex.music.bean.MusicState;

import java.util.HashMap;
import java.util.Map;

public class MusicViewModel extends ViewModel {
    /**
     * Entries are never removed; they live as long as the view model does.
     */
    private final Map<Integer, MusicState> musicCache = new HashMap<>();
    private final MutableLiveData<MusicItem> selectLiveData = new MutableLiveData<>();
    private final MutableLiveData<MusicItem> cancelLiveData = new MutableLiveData<>();
    private final MutableLiveData<MusicItem> changeLiveData = new MutableLiveData<>();

    public MutableLiveData<MusicItem> getSelectLiveData() {
        return selectLiveData;
    }

    public MutableLiveData<MusicItem> getChangeLiveData() {
        return changeLiveData;
    }

    public MutableLiveData<MusicItem> getCancelLiveData() {
        return cancelLiveData;
    }

    /**
     * The first bean seen for an id creates the state; later beans with the same id get that same
     * instance, which was built from the first bean.
     */
    public MusicState getOrCreateState(MusicBean bean) {
        Integer id = bean.id;
        MusicState state = musicCache.get(id);
        if (state == null) {
            musicCache.put(id, state = new MusicState(bean));
        }
        return state;
    }

    /**
     * null means no song is selected.
     */
    public void selectMusic(MusicItem musicItem) {
        selectLiveData.setValue(musicItem);
    }

    public void cancelMusic(MusicItem musicItem) {
        cancelLiveData.setValue(musicItem);
    }

    public void changeMusic(MusicItem musicItem) {
        changeLiveData.setValue(musicItem);
    }
}
