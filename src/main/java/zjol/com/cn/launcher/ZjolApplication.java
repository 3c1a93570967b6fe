/*
 * Sets up process-wide behaviour. attachBaseContext forces a simplified-Chinese locale context and
 * gives each non-main process its own WebView data directory suffix. getResources pins fontScale
 * to 1. onCreate branches by process. The main process initializes networking, channel, database,
 * stats, night mode, lifecycle tracking, login and push SDKs, and runs full app init only once a
 * stored privacy flag is false. The applet process registers its extension APIs instead.
 * AppManager holds state shared by the two listeners. The activity callbacks keep its activity
 * stack, while the foreground observer stores a deadline on going to background. On return, if
 * that deadline has passed, it clears every activity and restarts at SplashActivity.
 */
package zjol.com.cn.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import cn.com.jalvimex.biz.core.finclip.customapi.CustomSyncApi;
import cn.com.jalvimex.biz.core.finclip.handler.MainProcessCallHandler;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.network.DailyNetworkManager;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.push.utils.Push;
import cn.com.jalvimex.quick_login.OneClickLogin;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.bumptech.glide.Glide;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.interfaces.IApi;
import com.tencent.qcloud.tim.push.TIMPushOpenActivity;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.umeng.commonsdk.UMConfigure;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.LanguageUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.dao.ReadNewsDaoHelper;
import com.selrovel.daily.db.utils.DatabaseLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zjol.com.cn.launcher.utils.InitUtils;

public class ZjolApplication extends MultiDexApplication {
    /**
     * Keeps AppManager's activity stack in step with the real activities; getTopActivity in the
     * foreground observer depends on it.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().pushActivity(activity);
            // Setting the time to 0 cancels any pending restart, because onStart only restarts
            // when time > 0.
            if (activity instanceof TIMPushOpenActivity) {// 推送打开后，去除页面停留逻辑
                AppManager.getInstance().setTime(0);
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }
    };

    /**
     * Called only from the main-process branch of onCreate.
     */
    public final void initOneClickLogin() {
        OneClickLogin.initSdk(this, "YOUR_ONE_CLICK_LOGIN_APP_ID");
    }

    @Override
    public void attachBaseContext(Context base) {
        // The locale-wrapped context is what the application is attached to, so later resource
        // lookups use simplified Chinese.
        super.attachBaseContext(LanguageUtils.createLocaleContext(base, Locale.SIMPLIFIED_CHINESE));
        initWebViewProcessSuffix();

    }

    /**
     * Android9.0 WebView 多进程, 每个进程的前缀需要不同，以区分各自的数据目录并避免资源竞争
     * 根据进程名设置目录后缀
     */
    public final void initWebViewProcessSuffix() {
        // setDataDirectorySuffix exists only from API 28, and the main process keeps the default
        // directory. Example: a process named the package plus ":remote" gets the suffix "remote".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        final String processName = Application.getProcessName();
        final String pkg = getPackageName();
        if (TextUtils.equals(processName, pkg)) return;
        try {
            WebView.setDataDirectorySuffix(processName.replace(pkg, "").replace(":", ""));
        } catch (Throwable e) {
            // Any Throwable from the call ends the current process rather than letting it continue
            // with the shared WebView directory.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 监听App前后台切换
     */
    public final void registerAppLifecycleObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
                try {
                    long time = AppManager.getInstance().getTime();
                    Activity topActivity = AppManager.getInstance().getTopActivity();
                    // A restart needs four things: a tracked top activity, a top activity that is
                    // not MainActivity, a recorded deadline, and a deadline already passed.
                    // Example: a 30-second delay set at stop time T restarts only if the app
                    // returns after T+30000 ms.
                    if (null != topActivity && !(topActivity instanceof MainActivity) && time > 0 && time < System.currentTimeMillis()) {
                        AppManager.getInstance().finishAll();
                        Intent intent = new Intent(topActivity, SplashActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        topActivity.overridePendingTransition(0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared after every start, whether or not a restart happened, so each deadline
                // covers only one background period.
                AppManager.getInstance().setTime(0);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);

                // While the audio player exists and SplashActivity is on top, no deadline is
                // recorded.
                if (AudioPlayer.getInstance().getPlayer() != null && AppManager.getInstance().getTopActivity() instanceof SplashActivity) {
                    return;
                }
                ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
                // A missing resource or a delay of zero or less records nothing, so time stays 0
                // as cleared by the last onStart, and no restart follows.
                if (null != resourceBiz && resourceBiz.start_page_delay_time > 0) {
                    long delay = resourceBiz.start_page_delay_time;
                    // start_page_delay_time is treated as seconds. Example: 60 stores now + 60000
                    // ms.
                    AppManager.getInstance().setTime(System.currentTimeMillis() + delay * 1000L);
                }
            }
        });
    }

    /**
     * 字体缩放不为1时强制改回1，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        // Runs on every call. A system font scale of, say, 1.3 is written back as 1.0, so text
        // size ignores the user's system font setting.
        Resources resources = super.getResources();
        if (null != resources) {
            Configuration configuration = resources.getConfiguration();
            if (configuration.fontScale != 1.0F) {
                configuration.fontScale = 1.0F;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.createLocaleContext(this, Locale.SIMPLIFIED_CHINESE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // UIUtils is initialized in every process, before the process check.
        UIUtils.init(this);
        if (AppUtils.isMainProcess(this)) {

            DailyNetworkManager.init(this); //网络库初始化

            // An empty channel read from the package falls back to a fixed name. That same value
            // goes to AppUtils and to the stats pre-init below.
            String channelName = ChannelReaderUtil.getChannel(this);
            if (TextUtils.isEmpty(channelName)) {
                channelName = "huawei";
            }
            AppUtils.setName(channelName);

            AudioPlayerCompat.dismissFloat();

            DatabaseLoader.init(this);
            // Placed after DatabaseLoader.init, so the helper is used only once the database
            // loader is set up.
            ReadNewsDaoHelper.getInstance().cleanExpired();

            //友盟统计预初始化
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", channelName);
            //设置5.0版本以下可以展示svg图片
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            //夜间模式 不使用 系统自己管理 默认为非夜间模式
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            //注册Activity的生命周期监听
            registerActivityLifecycleCallbacks(activityCallbacks);
            //注册App的前后台切换监听
            registerAppLifecycleObserver();
            //一键登录sdk初始化
            initOneClickLogin();
            //初始化推送
            Push.preInit2(this);

            //隐私协议无需再展示时初始化应用
            if (!SPHelper.getInstance().getBoolean("isShowPrivacy2.0.0", true)) {
                // The flag defaults to true, so on a first run full init is skipped here and must
                // be triggered elsewhere.
                InitUtils.initApp(this);
            }
            // Builds the Glide singleton eagerly in the main process instead of on first image
            // load.
            Glide.get(getApplicationContext());
        } else if (FinAppClient.INSTANCE.isFinAppProcess(this)) {
            // Inside the applet process, no web-layer APIs are added, and each activity gets a
            // fresh list with one CustomSyncApi.
            FinAppProcessClient.INSTANCE.setCallback(new FinAppProcessClient.Callback() {
                @Nullable
                @Override
                public List<IApi> getRegisterExtensionWebApis(@NonNull Activity activity) {
                    return null;
                }

                @NonNull
                @Override
                public List<IApi> getRegisterExtensionApis(@NonNull Activity activity) {
                    List<IApi> apis = new ArrayList<>();
                    apis.add(new CustomSyncApi(activity));
                    return apis;
                }
            });
            // Handles calls sent from the applet process to the main process.
            FinAppProcessClient.INSTANCE.getAppletProcessApiManager().setMainProcessCallHandler(new MainProcessCallHandler());

        }
    }
}
