/*
 * Hosts a mini-app container page: onCreate builds an ActivityHelper, keeps the App it yields in
 * mApp, and most lifecycle, key, result and permission callbacks are forwarded to that helper. On
 * a system restore in the main process, it relaunches JupiterRestoreActivity using the app id and
 * start params saved by onSaveInstanceState, then finishes without creating the helper. While it
 * has an App, it listens on EventBus for close events and registers a file chooser callback so web
 * pages can pick files. It also reports create, pause, resume, result and destroy to an optional
 * global lifecycle callback. finish may first show a recommendation list and run the real finish
 * only after that list completes.
 */
package com.ali.zw.jupiter.page;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ali.zw.jupiter.JupiterAppIdManager;
import com.ali.zw.jupiter.JupiterCallbackManager;
import com.ali.zw.jupiter.JupiterPerf;
import com.ali.zw.jupiter.R;
import com.ali.zw.jupiter.RecommendListManager;
import com.ali.zw.jupiter.ipc.IpcMsgServerService;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.ali.zw.jupiter.message.LoadUrlEvent;
import com.ali.zw.jupiter.provider.ProviderManager;
import com.ali.zw.jupiter.view.widget.RecommendListDialog;
import com.ali.zw.mvp.jupiter.api.provider.IActivityBackPressed;
import com.alibaba.ariver.app.activity.ActivityHelper;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.api.IIpcChannel;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.ipc.IpcChannelManager;
import com.alibaba.ariver.point.RenderGoBackPoint;
import com.alibaba.gov.android.api.jupiter.IJupiterPluginService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import android.webkit.WebChromeClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements TitleBarCloseClickPoint so that onResume can register this activity as the handler
 * for the title bar close button; the nested Lite subclass adds binding of an IPC server service,
 * while Main adds nothing.
 */
@SuppressLint("Registered")
public class JupiterBaseActivity extends FragmentActivity implements TitleBarCloseClickPoint {

    private static final String TAG = "JupiterBaseActivity";
    /**
     * This key and RESTORE_PARAMS are written in onSaveInstanceState and read back in
     * handleRestoreInMainProc, so both sides must use the same strings.
     */
    private static final String RESTORE_APPID = "RESTORE_APPID";
    private static final String RESTORE_PARAMS = "RESTORE_PARAMS";
    /**
     * Key under which the app's scene params hold the original start Bundle; onSaveInstanceState
     * copies that bundle out under RESTORE_PARAMS.
     */
    public static final String EXTRA_ORIGINS_TARTUP_PARAMS = "nxOriginStartupParams";
    /**
     * One request code serves both file chooser paths, so onActivityResult routes any result with
     * this code (5555 decimal) to whichever chooser callback is pending.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 0x15b3;
    protected ActivityHelper mActivityHelper;
    protected App mApp;
    /**
     * At most one callback of each kind is pending; a new chooser request overwrites the stored
     * one without answering it, and onActivityResult clears each after delivering.
     */
    private ValueCallback<Uri> mFilePathCallback;
    private ValueCallback<Uri[]> mFilePathsCallback;

    /**
     * Assigned only when onCreate obtains an App, so finish on the restore path or without an App
     * skips the recommendation check.
     */
    private RecommendListManager recommendListManager;


    private RecommendListDialog recommendListDialog;

    /**
     * uc webview
     */
    private JupiterCallbackManager.ShowFileChooserCallback showFileChooserCallback = new JupiterCallbackManager.ShowFileChooserCallback() {

        @Override
        public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Stored before the picker starts so onActivityResult can answer it; if createIntent
            // or startActivityForResult throws, the exception is only printed and the callback
            // stays stored and unanswered.
            mFilePathsCallback = filePathCallback;
            try {
                Intent intent = fileChooserParams.createIntent();
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, INPUT_FILE_REQUEST_CODE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> fileChooser) {
            // Older single-Uri path: onActivityResult gives this callback only the first parsed
            // Uri even though multiple selection is requested.
            mFilePathCallback = fileChooser;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Wraps the content request in a system chooser titled "选择文件" (choose file).
            startActivityForResult(Intent.createChooser(i, "选择文件"), INPUT_FILE_REQUEST_CODE);
        }

    };


    /**
     * 检测是否需要恢复，如需要恢复则重新启动一个恢复Activity
     */
    private boolean handleRestoreInMainProc(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        // Read from this activity's own launch extras, after onCreate has set the extras class
        // loader so StartClientBundle can be unparcelled.
        final Parcelable ariverStartBundle = BundleUtils.getParcelable(bundle, "ariverStartBundle");
        if (ariverStartBundle instanceof StartClientBundle) {
            final String startScene = BundleUtils.getString(((StartClientBundle) ariverStartBundle).startParams, "startScene");
            if ("startPage".equals(startScene)) {
                //通过startPage形式冷启动小程序，不需要走home暖启动分支
                return false;
            }
        }

        String appId = BundleUtils.getString(savedInstanceState, RESTORE_APPID);
        Bundle startParams = null;
        // If getParcelable throws, startParams stays null and no restore happens; if only
        // tryUnparcel throws, the non-null bundle is still used below.
        try {
            startParams = BundleUtils.getParcelable(savedInstanceState, RESTORE_PARAMS);
            BundleUtils.tryUnparcel(startParams);
        } catch (Throwable t) {
            RVLogger.e(TAG, "tryUnParcel exception!", t);
        }

        // Both the saved app id and the saved params are required; with either missing, normal
        // creation continues in this activity.
        if (!TextUtils.isEmpty(appId)
                && startParams != null) {

            Intent startAppIntent = new Intent(this, JupiterRestoreActivity.class);
            startAppIntent.putExtra("appId", appId);
            startAppIntent.putExtra("startParams", startParams);
            startActivity(startAppIntent);
            return true;
        }
        return false;
    }

    /**********************************************************************
     *                LifeCycle
     **********************************************************************/
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Proxy setup runs here, at attach time, which precedes onCreate and the RVProxy lookup in
        // onResume.
        RVInitializer.setupProxy(newBase);
    }


    /**
     * 关闭页面事件
     *
     * @param event JupiterEvent
     */
    @Subscribe
    public void closeEvent(JupiterEvent event) {
        if (event.code == 10010
                && this.hashCode() == event.pageId) {
            onCloseClick();
        }
    }

    @Override
    public void finish() {
        // When the manager decides to show recommendations for mApp, the real finish is deferred
        // into the completion callback and this call returns at once; both paths finish the
        // activity before the helper.
        if (recommendListManager != null && recommendListManager.checkShow(mApp)) {
            recommendListManager.showRecommend(this, () -> {
                super.finish();
                if (mActivityHelper != null) {
                    mActivityHelper.finish();
                }
            });
            return;
        }
        super.finish();
        if (mActivityHelper != null) {
            mActivityHelper.finish();
        }
    }

    @Override
    public void finishAndRemoveTask() {
        // Unlike finish, this path removes the task without the recommendation check.
        super.finishAndRemoveTask();
        if (mActivityHelper != null) {
            mActivityHelper.finishAndRemoveTask();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // The framework result is returned unchanged, and the helper is told to move back whether
        // or not the move happened.
        boolean ret = super.moveTaskToBack(nonRoot);
        if (mActivityHelper != null) {
            mActivityHelper.moveTaskToBack();
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Fans the result out in order to the helper, the plugin service, the global lifecycle
        // callback, and then the file chooser handling below.
        RVLogger.d("jupiter_plugin", "onActivityResult in NebulaActivityBase, requestCode:" + requestCode);
        if (mActivityHelper != null) {
            mActivityHelper.onActivityResult(requestCode, resultCode, data);
        }

        IJupiterPluginService jupiterPluginService = (IJupiterPluginService) ServiceManager.getInstance().getService(IJupiterPluginService.class.getName());
        if (jupiterPluginService != null) jupiterPluginService.onActivityResult(requestCode, resultCode, data);

        JupiterCallbackManager.ActivityLifecycleCallback activityLifecycleCallback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (activityLifecycleCallback != null) {
            activityLifecycleCallback.onActivityResult(requestCode, resultCode, data);
        }

        final Uri[] results;
        switch (requestCode) {
            case INPUT_FILE_REQUEST_CODE:
                // parseResult yields null when the picker was cancelled or returned nothing, so a
                // cancelled pick answers the pending callbacks with null.
                results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                if (this.mFilePathsCallback != null) {
                    this.mFilePathsCallback.onReceiveValue(results);
                    // Cleared after answering so a later result with the same code cannot reach an
                    // already answered callback.
                    this.mFilePathsCallback = null;
                }
                if (this.mFilePathCallback != null) {
                    // The single-Uri callback gets the first selected Uri, or null when nothing
                    // was parsed.
                    this.mFilePathCallback.onReceiveValue(results == null ? null : results[0]);
                    this.mFilePathCallback = null;
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Every registered IActivityBackPressed provider is notified in list order; their methods
        // return nothing, so they cannot stop the default back handling that follows.
        List<IJupiterProvider> iMPageInterceptList = ProviderManager.getInstance()
                .getProvider(IActivityBackPressed.class.getName());
        if (iMPageInterceptList != null) {
            for (IJupiterProvider provider : iMPageInterceptList) {
                ((IActivityBackPressed) provider).onActivityBackPressed();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        JupiterPerf.record("onCreateActivity", System.currentTimeMillis());
        // Set before super.onCreate and before handleRestoreInMainProc so that Parcelables in the
        // extras resolve against this module's classes.
        getIntent().setExtrasClassLoader(JupiterBaseActivity.class.getClassLoader());
        super.onCreate(savedInstanceState);

        //如果是恢复（系统恢复场景），需要重新走入口跳转流程
        boolean isMainProcess = ProcessUtils.isMainProcess();
        // Restore is handled only in the main process; returning here leaves mActivityHelper and
        // mApp null, so later lifecycle methods skip their helper and App work.
        if (isMainProcess && handleRestoreInMainProc(savedInstanceState)) {
            Log.e(TAG, "handleRestoreInMainProc!!! Just Finish!!!");
            this.finish();
            return;
        }

        // Overrides app context creation so every App hosted here gets a JupiterAppContext bound
        // to this activity.
        mActivityHelper = new ActivityHelper(this) {
            @Override
            public AppContext createAppContext(App app, FragmentActivity activity) {
                return new JupiterAppContext(getApp(), JupiterBaseActivity.this);
            }
        };

        mActivityHelper.setupParams(getIntent());
        setContentView(R.layout.layout_nebulax_main);
        mActivityHelper.onCreate();

        // Without an App, only the log below runs: no EventBus registration, lifecycle callback,
        // file chooser callback or recommendation manager is set up.
        if (mActivityHelper.getApp() != null) {
            mApp = mActivityHelper.getApp();

            BaseBundle startupParams = mApp.getStartParams();
            if (startupParams != null) {
                String url = startupParams.getString("url");
                // The app id is parsed from the start URL; onDestroy removes it using the same
                // URL.
                JupiterAppIdManager.getInstance().parseAppId(url);
            }

            // Guarded because EventBus refuses to register the same subscriber twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            JupiterCallbackManager.ActivityLifecycleCallback activityLifecycleCallback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
            if (activityLifecycleCallback != null) {
                activityLifecycleCallback.onCreate(this, mApp);
            }

            JupiterCallbackManager.getInstance().addShowFileChooserCallback(this.showFileChooserCallback);
            // Posts a script for the active page that dispatches an onJupiterCreate DOM event;
            // onDestroy posts the matching onJupiterDestroy.
            EventBus.getDefault().post(new LoadUrlEvent(mApp.getActivePage()
                    , "javascripte:document.dispatchEvent(new CustomEvent('onJupiterCreate', {}))"));
            RVLogger.d("jupiter_plugin", "onCreate in NebulaActivityBase, mApp:" + mApp);
            recommendListManager = new RecommendListManager();
        } else {
            Log.e(TAG, "mActivityHelper.getApp() is null!!! Just Finish!!!");
        }
    }

    @Override
    public void onDestroy() {
        // Cleanup below mirrors onCreate and is skipped entirely when no App was obtained, apart
        // from the EventBus and helper checks.
        super.onDestroy();

        if (mApp != null) {
            BaseBundle startupParams = mApp.getStartParams();
            if (startupParams != null) {
                String url = startupParams.getString("url");
                JupiterAppIdManager.getInstance().removeAppId(url);
            }

            JupiterCallbackManager.ActivityLifecycleCallback activityLifecycleCallback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
            if (activityLifecycleCallback != null) {
                activityLifecycleCallback.onDestroy(this, mApp);
            }

            // Removes the same instance added in onCreate so the callback manager no longer routes
            // choosers to this destroyed activity.
            JupiterCallbackManager.getInstance().removeShowFileChooserCallback(this.showFileChooserCallback);
            EventBus.getDefault().post(new LoadUrlEvent(mApp.getActivePage()
                    , "javascripte:document.dispatchEvent(new CustomEvent('onJupiterDestroy', {}))"));
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mActivityHelper != null) {
            // The helper is destroyed last, after the destroy event has been posted using the
            // still available active page.
            mActivityHelper.onDestroy();
        }
    }

    /**
     * Left empty: registration as a close-click extension needs no setup or teardown here.
     */
    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeatCount 0) with an App is consumed and sent to the active
        // page's go-back point; for example, a held back key with repeatCount 1 falls through to
        // the helper.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0 && mApp != null) {
            ExtensionPoint.as(RenderGoBackPoint.class)
                    .node(mApp.getActivePage())
                    .create()
                    .renderGoBack();
            return true;
        }

        if (mActivityHelper != null) {
            return mActivityHelper.onKeyDown(keyCode, event);
        }

        // Reached only when there is no helper, such as after the restore path in onCreate.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent is ignored after the framework call.
        if (intent == null) {
            return;
        }

        if (mActivityHelper != null) {
            mActivityHelper.onNewIntent(intent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mActivityHelper != null) {
            mActivityHelper.onPause();
        }

        JupiterCallbackManager.ActivityLifecycleCallback activityLifecycleCallback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (activityLifecycleCallback != null) {
            // The lifecycle callback may receive a null mApp when onCreate found no App.
            activityLifecycleCallback.onPause(this, mApp);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mActivityHelper != null) {
            mActivityHelper.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        JupiterPerf.record("onResumeActivity", System.currentTimeMillis());
        if (mActivityHelper != null) {
            mActivityHelper.onResume();
        }

        // The global extension manager is preferred and the App's own manager is used as a
        // fallback; registration repeats on every resume.
        ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
        if (extensionManager == null) {
            if (mApp != null) {
                extensionManager = mApp.getExtensionManager();
            }
        }
        if (extensionManager != null) {
            // Registers this activity as the TitleBarCloseClickPoint for mApp so that a title bar
            // close click reaches onCloseClick.
            extensionManager.registerExtensionByPoint(mApp, TitleBarCloseClickPoint.class, this);
        }

        JupiterCallbackManager.ActivityLifecycleCallback activityLifecycleCallback = JupiterCallbackManager.getInstance().getActivityLifecycleCallback();
        if (activityLifecycleCallback != null) {
            activityLifecycleCallback.onResume(this, mApp);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "JupiterBaseActivity.onSaveInstanceState " + this);
        // Saves the app id and the original start bundle taken from the scene params; if that
        // bundle is absent, only the id is saved, and handleRestoreInMainProc will then not
        // restore.
        if (mActivityHelper != null && mActivityHelper.getApp() != null) {
            App app = mActivityHelper.getApp();
            outState.putString(RESTORE_APPID, app.getAppId());
            Bundle originStartParams = BundleUtils.getParcelable(app.getSceneParams(), EXTRA_ORIGINS_TARTUP_PARAMS);
            if (originStartParams != null) {
                outState.putParcelable(RESTORE_PARAMS, originStartParams);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mActivityHelper != null) {
            mActivityHelper.onStop();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (mActivityHelper != null) {
            mActivityHelper.onUserInteraction();
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (mActivityHelper != null) {
            mActivityHelper.onUserLeaveHint();
        }
    }

    /**
     * Adds nothing to the base behaviour.
     */
    public static class Main extends JupiterBaseActivity {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Same page as the base, plus a connection to the IPC server service when no server channel is
     * registered yet.
     */
    public static class Lite extends JupiterBaseActivity {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            IIpcChannel ipcChannel = IpcChannelManager.getInstance().getServerChannel();
            if (null == ipcChannel) {//绑定IPC服务
                Intent intent = new Intent();
                intent.setClass(this, IpcMsgServerService.class);
                // Started before binding because the bind below passes flags 0, without
                // BIND_AUTO_CREATE, so it attaches to the already running service.
                this.startService(intent);
                this.bindService(intent, new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        RVLogger.d(TAG, "onServiceConnected " + name);
                        IIpcChannel channel = IIpcChannel.Stub.asInterface(service);
                        // The binder is wrapped and registered as the process-wide server channel,
                        // which later Lite instances find so they skip binding; disconnect
                        // unregisters it.
                        IpcChannelManager.getInstance().registerServerChannel(channel);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        IpcChannelManager.getInstance().unRegisterServerChannel();
                    }
                }, 0);
            }
        }
    }
}
