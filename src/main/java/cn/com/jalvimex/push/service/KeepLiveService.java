/*
 * Service that, whether it is bound or started, only tells the push SDK's service manager that it
 * was created and hands over the intent. A started instance is not recreated after its process is
 * killed.
 */
package cn.com.jalvimex.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.igexin.sdk.GTServiceManager;

public class KeepLiveService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // 告知SDK服务已创建
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        // Returning null gives clients that bind to this service no interface to call.
        return null;
    }

    /**
     * 通知类型，用于拉活
     * 1、START_STICKY:"粘性"。如果service进程被kill掉，保留service的状态为开始状态，但不保留递送的intent对象。
     * 随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
     * 2、START_NOT_STICKY:"非粘性"。如果service进程被kill掉，不重建service。
     * 3、START_REDELIVER_INTENT:"重传送Intent"。如果service进程被kill掉，会把Intent对象重新传递过来。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 告知SDK是service进程重启拉活
        GTServiceManager.getInstance().onServiceCreate(this, intent);
        return START_NOT_STICKY;
    }

}
