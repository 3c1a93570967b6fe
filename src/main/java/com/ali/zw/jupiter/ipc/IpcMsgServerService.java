package com.ali.zw.jupiter.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.ariver.kernel.api.IIpcChannel;

/**
 * The main process's end of the IPC channel that the Lite (separate process) pages bind to.
 */
public class IpcMsgServerService extends Service {

    private final IIpcChannel.Stub mBinder = new IIpcChannel.Stub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
