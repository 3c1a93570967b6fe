/*
 * Launches the hosting Activity for an app start and supplies its prepare controller and root
 * fragment. The "enableMultiProcess" start parameter picks the path. Unless it equals "YES",
 * ignoring case, the Main activity is started. Otherwise the Lite activity is started, and
 * IpcMsgClientService is started and bound. Its binder is then registered as the IPC client
 * channel under the app's start token. The chosen activity class is returned.
 */
package com.alibaba.ariver.proxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.ali.zw.jupiter.ipc.IpcMsgClientService;
import com.ali.zw.jupiter.page.JupiterBaseActivity;
import com.ali.zw.jupiter.page.JupiterBaseFragment;
import com.ali.zw.jupiter.page.MainPrepareController;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.integration.proxy.RVClientStarter;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.resource.api.prepare.PrepareCallback;
import com.alibaba.ariver.resource.api.prepare.PrepareContext;
import com.alibaba.ariver.resource.api.prepare.PrepareController;

/**
 * 自定义启动小程序，Activity等
 */
public class NebulaStartClientProxy implements RVClientStarter {

    private static final String TAG = "AriverInt:StartClientProxy";

    @Override
    public Class<? extends Activity> startClient(Context context, final RVAppRecord appRecord, Intent originIntent) {
        // If this yields null, "YES".equalsIgnoreCase(null) is false, so the Main path is taken.
        Object originMultiProcess = BundleUtils.getString(appRecord.getStartParams(), "enableMultiProcess");
        Class<?> targetAct;
        if (!"YES".equalsIgnoreCase((String) originMultiProcess)) {
            targetAct = JupiterBaseActivity.Main.class;
            originIntent.setClass(context, JupiterBaseActivity.Main.class);
            if (!(context instanceof Activity)) {
                // Starting an Activity from a non-Activity context such as the Application
                // requires NEW_TASK. setFlags replaces any flags the intent already carried.
                originIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A failure to start Main is only printed, and the Main class is still returned.
            try {
                context.startActivity(originIntent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            targetAct = JupiterBaseActivity.Lite.class;
            originIntent.setClass(context, JupiterBaseActivity.Lite.class);
            if (!(context instanceof Activity)) {
                originIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(originIntent);
            //start and bind IpcMsgClientService to register the client IPC channel
            Intent serviceIntent = new Intent();
            serviceIntent.setClass(context, IpcMsgClientService.class);
            context.startService(serviceIntent);
            // With flags 0, binding does not create the service, so the startService call above
            // must come first for the connection to arrive.
            context.bindService(serviceIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    RVLogger.d(TAG, "onServiceConnected " + name);
                    // Keyed by the start token, so the disconnect callback below removes exactly
                    // this app's channel.
                    IpcChannelManager.getInstance().registerClientChannel(appRecord.getStartToken(), IIpcChannel.Stub.asInterface(service));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    RVLogger.d(TAG, "onServiceDisconnected " + name);
                    IpcChannelManager.getInstance().unRegisterClientChannel(appRecord.getStartToken());
                }
            }, 0);

        }


        return (Class<? extends Activity>) targetAct;
    }

    @Override
    public PrepareController createPrepareController(PrepareContext prepareContext, PrepareCallback prepareCallback) {
        // This one fixed app id gets no controller. Every other id gets a MainPrepareController
        // built from the same context and callback.
        if ("20000067".equals(prepareContext.getAppId())) {
            return null;
        }
        MainPrepareController mainPrepareController = new MainPrepareController(prepareContext, prepareCallback);
        return mainPrepareController;
    }

    /**
     * fragment 创建根页面
     */
    @Override
    public Fragment createFragment(Context context, RVAppRecord appRecord, Bundle arguments) {
        // The root fragment is always the Main variant, whatever the appRecord. The arguments
        // become the fragment's arguments.
        return Fragment.instantiate(context, JupiterBaseFragment.Main.class.getName(), arguments);
    }
}
