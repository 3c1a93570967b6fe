/*
 * Holds one Boolean visibility flag as LiveData in an AndroidViewModel, so observers see the
 * latest value.
 */
package zjol.com.cn.topic.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class TopicListViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public TopicListViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getVisible() {
        return visible;
    }
    /**
     * Uses setValue, so callers must be on the main thread.
     */
    public void setVisible(boolean visible) {
        this.visible.setValue(visible);
    }

}
