/*
 * A singleton that passes adding, removing and cancelling of calls, grouped by a mark object,
 * straight on to the shared CallManager. It holds no state of its own besides its instance.
 */
package cn.com.jalvimex.biz.core.network.compatible;

import com.core.network.api.CallManager;

/**
 * APICallManager 请求类管理
 */

public class APICallManager {

    private static volatile APICallManager mInstance;

    private APICallManager() {

    }

    public static APICallManager get() {
        // Double-checked locking: the volatile field makes the built instance visible to other
        // threads once it is published inside the lock.
        if (mInstance == null) {
            synchronized (APICallManager.class) {
                if (mInstance == null) {
                    mInstance = new APICallManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加到管理
     */
    public void addCall(Object mark, APICall call) {
        CallManager.get().addCall(mark, call);
    }

    public boolean removeCall(Object mark, APICall call) {
        return CallManager.get().removeCall(mark, call);
    }

    /**
     * 取消页面所有请求
     */
    public void cancel(Object mark) {
        CallManager.get().cancel(mark);
    }
}
