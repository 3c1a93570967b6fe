/*
 * Keeps one process-wide list of listeners for login status changes and pushes each change to
 * them. Callers get the single instance and register with addListener; whoever changes the status
 * calls notifyRegisterStatusChanged with the account and the logged-in flag. Listeners are held
 * only weakly, so the list never keeps a page alive, and entries whose listener was collected are
 * pruned during notify or remove.
 */
package cn.com.jalvimex.biz.core.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地登录状态管理器
 */
public class LocalRegisterStatusManager {

    /**
     * The list is copy-on-write, so notify and remove can walk a snapshot while removing from the
     * list. Weak references mean a listener with no other strong reference, such as an unstored
     * lambda, stops getting calls once it is collected.
     */
    private final List<WeakReference<OnRegisterStatusChangedListener>> mListeners = new CopyOnWriteArrayList<>();

    private static volatile LocalRegisterStatusManager mInstance;

    private LocalRegisterStatusManager() {

    }

    public static LocalRegisterStatusManager getInstance() {
        if (mInstance == null) {
            synchronized (LocalRegisterStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new LocalRegisterStatusManager();
                }
            }
        }
        return mInstance;
    }

    public void addListener(OnRegisterStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<OnRegisterStatusChangedListener> reference : mListeners) {
            OnRegisterStatusChangedListener temp = reference.get();
            if (temp == listener) {
                return;
            }
        }
        mListeners.add(new WeakReference<>(listener));
    }

    public void notifyRegisterStatusChanged(String account, boolean isLogged) {
        Iterator<WeakReference<OnRegisterStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnRegisterStatusChangedListener> reference = iterator.next();
            OnRegisterStatusChangedListener temp = reference.get();
            if (temp == null) {
                mListeners.remove(reference);
            } else {
                // Called synchronously on the notifying thread; an exception thrown here
                // propagates out, and later listeners are not called.
                temp.onRegisterStatusChanged(account, isLogged);
            }

        }
    }


    //需要主动调用 移除
    public void removeListener(OnRegisterStatusChangedListener listener) {
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<OnRegisterStatusChangedListener>> iterator = mListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<OnRegisterStatusChangedListener> reference = iterator.next();
            OnRegisterStatusChangedListener temp = reference.get();
            if (temp == null || temp == listener) {
                mListeners.remove(reference);
            }

        }
    }


    public interface OnRegisterStatusChangedListener {
        /**
         * 切换账号时
         */
        void onRegisterStatusChanged(String account, boolean isLogged);
    }


}
