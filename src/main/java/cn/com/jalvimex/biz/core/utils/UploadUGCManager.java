/*
 * Keeps one process-wide registry of upload progress listeners and passes each progress update on
 * to them. The single instance and each listener are held through soft references, so the garbage
 * collector may drop either under memory pressure. If the instance is dropped, getInstance builds
 * a fresh, empty manager; listeners that were collected are skipped during updates. Callers
 * register with addProgressListener, push beans through updateLoadingProgress and unregister with
 * removeProgressListener.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.com.jalvimex.biz.core.callbacks.OnUploadingProgressListener;
import cn.com.jalvimex.biz.core.model.UploadingUGCBean;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class UploadUGCManager {
    private static SoftReference<UploadUGCManager> sSoftInstance;
    List<SoftReference<OnUploadingProgressListener>> mProgressListeners;

    private UploadUGCManager() {
        mProgressListeners = new ArrayList<>();
    }

    /**
     * The unsynchronized check returns a live instance cheaply. Inside the lock the reference is
     * read again, so threads racing after a collection share one new manager.
     */
    public static UploadUGCManager getInstance() {
        UploadUGCManager instance = null;
        if (sSoftInstance != null) {
            instance = sSoftInstance.get();
            if (instance != null) {
                return instance;
            }
        }

        synchronized (UploadUGCManager.class) {
            if (sSoftInstance == null || (instance = sSoftInstance.get()) == null) {
                instance = new UploadUGCManager();
                sSoftInstance = new SoftReference<>(instance);
            }
        }
        return instance;
    }

    public void addProgressListener(OnUploadingProgressListener listener) {
        SoftReference<OnUploadingProgressListener> softRefListener = new SoftReference<>(listener);
        mProgressListeners.add(softRefListener);
    }

    /**
     * Matching is by identity. The scan keeps the last matching entry and removes only that one,
     * so a listener added twice stays registered once. Entries whose referent was collected stay
     * in the list.
     */
    public void removeProgressListener(OnUploadingProgressListener listener) {
        SoftReference<OnUploadingProgressListener> softRefListener = null;
        for (int i = 0; i < mProgressListeners.size(); i++) {
            if (mProgressListeners.get(i) != null) {
                if (mProgressListeners.get(i).get() == listener) {
                    softRefListener = mProgressListeners.get(i);
                }
            }
        }
        if (softRefListener != null) {
            mProgressListeners.remove(softRefListener);
        }
    }

    public void updateLoadingProgress(UploadingUGCBean bean) {
        for (int i = 0; i < mProgressListeners.size(); i++) {
            OnUploadingProgressListener listener = mProgressListeners.get(i) != null ? mProgressListeners.get(i).get() : null;
            if (listener != null) {
                listener.onUploading(bean);
            }

        }
    }

}
