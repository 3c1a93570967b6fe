package cn.com.jalvimex.biz.core.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.core.network.BaseTask;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RealNameAuthHelper {

    private static volatile RealNameAuthHelper sInstance;

    private boolean authLock;

    private Set<BaseTask> waitQueue = Collections.synchronizedSet(new HashSet<BaseTask>());

    private int code;

    private String msg;


    private RealNameAuthHelper() {
    }

    @NonNull
    public static RealNameAuthHelper get() {
        if (sInstance == null) {
            synchronized (RealNameAuthHelper.class) {
                if (sInstance == null) {
                    sInstance = new RealNameAuthHelper();
                }
            }
        }
        return sInstance;
    }

    public void finishAuth(boolean success) {
        authLock = false;
        if (!waitQueue.isEmpty()) {
            synchronized (waitQueue) {
                for (BaseTask task : waitQueue) {
                    if (success) {
                        task.retryExe();
                    } else {
                        task.onError(code, msg);
                    }
                }
                waitQueue.clear();
            }
        }
    }

    public void toAuth(Context context, BaseTask baseTask, int code, String msg) {
        this.code = code;
        this.msg = msg;
        waitQueue.add(baseTask);
        if (!authLock) {
            synchronized (RealNameAuthHelper.class) {
                if (!authLock) {
                    authLock = true;
                    Nav.with(context).to(context.getString(R.string.router_path_login_bind_mobile));
                }
            }
        }
    }
}
