/*
 * Hosts the bottom-tab home screen. It routes launch intents (deep links, push payloads and plain
 * URL extras) to a tab or page, and on first creation it runs an ordered queue of startup steps:
 * page jumps, resources, notification permission, update check, ad or daily-paper popup, theme
 * recommendation, region check and navigation bubble. Each step is an ObservableOnSubscribe joined
 * with Observable.concat, so a step starts only after the previous one calls onComplete. Steps
 * that show a dialog complete when it is dismissed; the others complete at once and keep working
 * in the background. ThemeManager flags carry state across recreate() and decide which steps run
 * again. Local broadcasts drive theme switches, login changes and message counts.
 */
package zjol.com.cn.launcher;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener;
import cn.com.jalvimex.biz.core.model.RecommendThemeBean;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.ThemeConfigBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.update.UpdateManager;
import cn.com.jalvimex.biz.core.update.listenter.OnOperateListener;
import cn.com.jalvimex.biz.core.utils.AIWebPreloadManager;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.GPTConfigManager;
import cn.com.jalvimex.biz.core.utils.GptWebPreloadManager;
import cn.com.jalvimex.biz.core.utils.GrayUtil;
import cn.com.jalvimex.biz.core.utils.InitializeResources;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.MessageManager;
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.push.bean.PushBody;
import cn.com.jalvimex.push.network.OpenNewsTask;
import cn.com.jalvimex.push.utils.Push;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.util.WebViewUtils;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.tencent.bugly.crashreport.CrashReport;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.StringExtKt;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import zjol.com.cn.fashion.fragment.FashionContainerFragment;
import zjol.com.cn.launcher.bean.AIDailyPaperListBean;
import zjol.com.cn.launcher.bean.NavRecommendBean;
import zjol.com.cn.launcher.task.AIDailyPaperTask;
import zjol.com.cn.launcher.task.AdvertiseTask;
import zjol.com.cn.launcher.task.NavRecommendTask;
import zjol.com.cn.launcher.task.ThemConfigTask;
import zjol.com.cn.launcher.utils.InitUtils;
import zjol.com.cn.launcher.utils.PushException;
import zjol.com.cn.launcher.widget.OnlineRadioGroup;
import zjol.com.cn.launcher.widget.dialog.AdvertiseDialog;
import zjol.com.cn.launcher.widget.dialog.AiDailyPaperDialog;
import zjol.com.cn.launcher.widget.dialog.RecommendThemeDialog;
import zjol.com.cn.news.home.bean.AdvertiseBean;
import zjol.com.cn.news.home.bean.AdvertiseConfigBean;
import zjol.com.cn.news.home.bean.AdvertiseRecordBean;
import zjol.com.cn.news.home.bean.AdvertiseResponse;
import zjol.com.cn.news.home.fragment.HomeFragment;
import zjol.com.cn.news.other.fragment.ReadVisionListenFragment;
import zjol.com.cn.news.other.fragment.TorchFragment;

/**
 * Implements MainActivityInterface so child fragments can ask whether the follow tab is shown,
 * switch page colours for night mode, and report second-floor open or close back to the bottom
 * bar.
 */
public class MainActivity extends LifecycleActivity implements MainActivityInterface {
    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read at the start
     * of onCreate.
     */
    public static final String KEY_CURRENT_TAB = "current_tab";

    /**
     * Index of the selected bottom tab. Each selection also copies it into
     * ActivityTaskManager.mCurrentTab. Fragments are tagged with this index as a string, so the
     * tag "0" finds the home fragment and "3" the torch container.
     */
    public int currentTab;
    public ConstraintLayout rootLayout;
    /**
     * Container handed to both web preload managers in initView. AIWebPreloadManager releases it
     * again in onDestroy.
     */
    public FrameLayout preloadWebContainer;
    public OnlineRadioGroup bottomRadioGroup;
    /**
     * Inflated at most once, when the first navigation bubble is shown. The nav views below stay
     * null until then, which is why callers check navPopLayout for null.
     */
    public ViewStub popViewStub;
    public View shortcutBgView;
    public FrameLayout navPopLayout;
    public LinearLayout navTextLayout;
    public TextView navTitleView;
    public RelativeLayout navImageLayout;
    public ImageView navImageView;
    public ImageView navTriangleView;
    /**
     * Tab whose selection hides the bubble. It is set only when the bubble's disappear rule is 1;
     * onTabSelected compares against it.
     */
    public int navHideTab;

    /**
     * Subscription to the concatenated startup chain. Disposing it in onDestroy stops any pending
     * step from touching a dead activity.
     */
    public Disposable observerDisposable;
    /**
     * Five-second auto-hide timer for bubbles whose disappear rule is 2.
     */
    public Disposable navHideDisposable;
    public BroadcastReceiver tabActionReceiver;
    /**
     * Holds 0 or 1. It is 1 only during the one-second window after a first back press, while a
     * second press exits the app.
     */
    public int backPressCount = 0;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 恢复之前选中的tab
        if (savedInstanceState != null) {
            // The tab is read here because super.onCreate below is given null, so the bundle is
            // used only for this value.
            currentTab = savedInstanceState.getInt(KEY_CURRENT_TAB, 0);
        }
        // Keeps the screen on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passing null means the framework restores no saved fragment or view state. Tabs are
        // rebuilt from currentTab through bottomRadioGroup instead.
        super.onCreate(null);
        setContentView(R.layout.module_launcher_activity_main);
        // Applies the grayscale style up front. ResourcesObserver later switches between grayscale
        // and colour when the server flag changes.
        GrayUtil.setGrayStyle(getWindow().getDecorView());
        initView();
        initListener();

        // Selects the restored tab before the startup chain runs, so a deep link handled by
        // JumpPageObserver can still move to another tab afterwards.
        bottomRadioGroup.setChildSelected(currentTab);

        // App-wide initialization runs at most once per process, guarded by InitUtils.initialized.
        if (!InitUtils.initialized) {
            InitUtils.initApp(getApplication());
        }

        // Startup steps. Observable.concat runs them in the order they are added here.
        List<io.reactivex.Observable<String>> observableList = new ArrayList<>();
        // These steps belong to a fresh launch only. A recreate from saved state skips page jumps,
        // permission, update, ad and theme popups.
        if (savedInstanceState == null) {
            observableList.add(io.reactivex.Observable.create(new JumpPageObserver()));
            observableList.add(io.reactivex.Observable.create(new ResourcesObserver()));
            //用户是否打开了通知权限，没打开时弹窗提示引导
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !XXPermissions.isGrantedPermission(MainActivity.this, PermissionLists.getPostNotificationsPermission()) &&
                    !SPHelper.getInstance().getBoolean("notifications_permission_do_not_ask_again", false)) {
                // The do-not-ask flag checked above is written by NotificationPermissionObserver
                // once the user denies for good, so after that this step is no longer queued.
                observableList.add(io.reactivex.Observable.create(new NotificationPermissionObserver()));
            }
            observableList.add(io.reactivex.Observable.create(new UpdateObserver()));
            observableList.add(io.reactivex.Observable.create(new AdvertiseObserver()));
            observableList.add(io.reactivex.Observable.create(new RecommendThemeObserver()));
        }

        // 主题变更、首次界面创建时，需要检测地区弹窗
        if (savedInstanceState == null || ThemeManager.getInstance().getHomepageCreateType() == 1) {
            // Create type 1 is set only when the user accepts a recommended theme. A theme switch
            // by broadcast (type 2) therefore skips the region check.
            observableList.add(io.reactivex.Observable.create(new CheckCityObserver()));
        }

        GPTConfigManager.getInstance().setConfigBean(null);

            // 主题变更、首次界面创建时，需要检测导航区域的弹窗
        if (savedInstanceState == null || ThemeManager.getInstance().getHomepageCreateType() != 0) {
            // Runs for type 1 or type 2 recreations. The stored shown flag lets showNavRecommend
            // bring the bubble back after recreate even when its frequency rule would block it.
            // Example: the bubble is visible and a switch_theme broadcast arrives; the flag is
            // true, so the bubble is shown again in the new instance.
            observableList.add(io.reactivex.Observable.create(new NavRecommendObServer(ThemeManager.getInstance().getHomepageCreateType(),
                    ThemeManager.getInstance().isNavRecommendShown())));
        }

        // Resets the shared flags after reading them. A later recreation with a bundle, such as a
        // configuration change, then queues neither the region nor the navigation step.
        ThemeManager.getInstance().setHomepageCreateType(0);
        ThemeManager.getInstance().setNavRecommendShown(false);
        ThemeManager.getInstance().setNavSignShown(false);


        // Concat subscribes to the next source only after the previous one completes, so a step
        // that never completes stalls every later step. The empty handlers only drive the chain;
        // an error ends it and is absorbed here without a crash.
        if (!observableList.isEmpty()) {
            observerDisposable = Observable.concat(observableList).subscribe((Consumer<String>) s -> {
            }, (Consumer<Throwable>) throwable -> {

            });
        }
    }

    /**
     * Wires tab selection and registers one local receiver for in-app events. The receiver is
     * created only if the field is null; onDestroy unregisters it and sets the field back to null.
     */
    private void initListener() {
        bottomRadioGroup.setOnItemSelectedListener(this::onTabSelected);
        if (tabActionReceiver == null) {
            tabActionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // The create type and the visibility of the bubble and sign tips are recorded
                    // before recreate(), so the new instance's onCreate queues the navigation step
                    // and can restore the bubble.
                    if (TextUtils.equals(action, "switch_theme")) {// 切换主题
                        ThemeManager.getInstance().setHomepageCreateType(2);
                        ThemeManager.getInstance().setNavRecommendShown(navPopLayout != null && navPopLayout.getVisibility() == View.VISIBLE);
                        ThemeManager.getInstance().setNavSignShown(bottomRadioGroup.isSignTipsVisible());
                        MainActivity.this.recreate();
                    } else if (TextUtils.equals(action, "publish_article")) {// APP内发布行为
                        // The pending argument must be set before selecting tab 1, because the
                        // tab's fragment reads it when selected.
                        bottomRadioGroup.pendingArg = "follow";
                        bottomRadioGroup.setChildSelected(1);
                    } else if (TextUtils.equals(action, "user_logout")) {
                        // Login and logout both drop any pending publish callback and cached
                        // publish info, then reload the unread count.
                        PublishUGCUtils.getInstance().setPublishCallback(null);
                        PublishUGCUtils.getInstance().setCurrentPublishCacheInfo(null);
                        refreshUnreadMessageCount();
                    } else if (TextUtils.equals(action, "user_login")) {
                        PublishUGCUtils.getInstance().setPublishCallback(null);
                        PublishUGCUtils.getInstance().setCurrentPublishCacheInfo(null);
                        refreshUnreadMessageCount();
                    } else if (TextUtils.equals(action, "update_message_count")) {
                        // refreshUnreadMessageCount itself sends this broadcast, so this receiver
                        // also handles its own refreshes.
                        bottomRadioGroup.updateMessageCount();
                    } else if (TextUtils.equals(action, "action.shortcut.pop.window")) {
                        // Shows or hides the dimmed background behind the shortcut popup; a
                        // missing extra counts as hide.
                        boolean isShow = intent.getBooleanExtra("show_dialog", false);
                        if (isShow) {
                            shortcutBgView.setVisibility(View.VISIBLE);
                        } else {
                            shortcutBgView.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("switch_theme");
        intentFilter.addAction("publish_article");
        intentFilter.addAction("user_logout");
        intentFilter.addAction("user_login");
        intentFilter.addAction("update_message_count");
        intentFilter.addAction("action.shortcut.pop.window");
        // LocalBroadcastManager delivers only broadcasts sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(tabActionReceiver, intentFilter);
    }

    /**
     * Looks up the views and hands the preload container to the web preload managers. It must run
     * before onCreate calls setChildSelected.
     */
    private void initView() {
        rootLayout = findViewById(R.id.container);
        preloadWebContainer = findViewById(R.id.module_launcher_preload_web_container);
        bottomRadioGroup = findViewById(R.id.launcher_bottom);
        popViewStub = findViewById(R.id.module_launcher_view_stub_pop);

        shortcutBgView = findViewById(R.id.module_launcher_view_shortcut_bg);


        GptWebPreloadManager.get().setFrameLayout(preloadWebContainer);
        AIWebPreloadManager.getInstance().setFrameLayout(preloadWebContainer);
        bottomRadioGroup.initHiddenFragment();
    }

    public final void onTabSelected(int index) {
        // Hides the bubble when the user selects the tab it points to. Alpha 0 marks it as
        // dismissed, so onSecondFloorStateChanged will not show it again.
        if (UIExtKt.isActivityAlive(this) && navHideTab == index && navPopLayout != null && navPopLayout.getVisibility() == View.VISIBLE) {
            navPopLayout.setAlpha(0F);
            navPopLayout.setVisibility(View.GONE);
        }
        currentTab = index;
        ActivityTaskManager.mCurrentTab = index;
    }

    /**
     * Used as the login callback from handleDeepLink. It navigates only if a user is logged in
     * once the callback runs.
     */
    public final void openUserPage() {
        if (UserBiz.get().isLoginUser()) {
            Nav.with(this).to(APIManager.uriBuilder(this, R.string.router_path_native_user_page).appendQueryParameter("id", UserBiz.get().getAccountID()).build().toString());
        }
    }

    /**
     * Routes a push payload from the current intent, or, when there is none, may restart the task
     * at SplashActivity. The AppManager timestamp is cleared at the end in both cases.
     */
    public final void handlePushIntent() {
        Intent intent = getIntent();
        String pushData = intent != null ? intent.getStringExtra("push_data") : null;
        if (!TextUtils.isEmpty(pushData)) {
            PushBody pushBody = null;
            try {
                // On a parse failure the error goes to the crash reporter and pushBody stays null.
                // The extra is still removed and the open is still reported below.
                pushBody = JsonUtils.parseObject(pushData, PushBody.class);
            } catch (Exception e) {
                CrashReport.postCatchedException(new PushException(e.getMessage()));
            }

            if (pushBody != null) {
                String url;
                // Target order: the payload URL, then the first news item's URL, then the message
                // center route.
                if (!TextUtils.isEmpty(pushBody.getUrl())) {
                    url = pushBody.getUrl();
                } else if (pushBody.getNews() != null && !pushBody.getNews().isEmpty() && !TextUtils.isEmpty(pushBody.getNews().get(0).getUrl())) {
                    url = pushBody.getNews().get(0).getUrl();
                } else {
                    url = getString(R.string.router_path_user_message_center);
                }
                Nav.with(this).to(url);
                // An id of 0 means there is no news id, so no open task runs and no analytics
                // event is sent.
                if (pushBody.getId() != 0L) {
                    new OpenNewsTask(null).exe(pushBody.getId());
                    Analytics.createBuilderWithPageAndTrack("210007", "通知栏", false)
                            .eventName("从推送打开").notificationId(String.valueOf(pushBody.getId())).build().report();
                }
            }
            // Removing the extra stops a second call on the same intent, such as JumpPageObserver
            // and onNewIntent both running, from routing twice.
            intent.removeExtra("push_data");
            reportPushOpened(this, intent);
        } else {
            // The AppManager time is a millisecond timestamp. When it is positive and already
            // past, every activity is finished and the app restarts from SplashActivity without an
            // animation.
            long time = AppManager.getInstance().getTime();
            if (time > 0 && time < System.currentTimeMillis()) {
                AppManager.getInstance().finishAll();
                Intent mainIntent = new Intent(this, SplashActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                overridePendingTransition(0, 0);
            }
        }
        // Clearing it means the restart above can fire at most once per stored timestamp.
        AppManager.getInstance().setTime(0L);
    }

    /**
     * Opens the "url" extra if present, removes it so it is not handled again, and reports the
     * wake-up.
     */
    public final void handleUrlIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        if (intent.getExtras() != null) {
            String url = intent.getExtras().getString("url");
            if (!TextUtils.isEmpty(url)) {
                // Clearing the timestamp here stops the following handlePushIntent call from
                // restarting the app at SplashActivity after this navigation.
                AppManager.getInstance().setTime(0L);
                Nav.with(this).to(url);
                intent.removeExtra("url");
                Analytics.createBuilderWithPageAndTrack("610002").eventName("客户端唤活").eventLinkUrl(url).build().report();
            }
        }
    }

    /**
     * Maps the intent data path to a bottom tab with pending arguments, or to a routed page. Only
     * the path is compared, and query parameters refine the target. Unknown paths fall back to the
     * "url" extra.
     */
    public final void handleDeepLink() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // With no data or an empty path this returns at once, so the url extra is not handled on
        // this path either.
        if (uri == null || TextUtils.isEmpty(uri.getPath())) {
            return;
        }
        String path = uri.getPath();
        if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_common))) {
            String navType = uri.getQueryParameter("nav_type");
            if (!TextUtils.isEmpty(navType)) {
                // Example: nav_type=recommend becomes "video", so the home tab opens its video
                // channel.
                navType = TextUtils.equals(navType, "recommend") ? "video" : navType;
                bottomRadioGroup.pendingArg = navType;
                String subNavType = uri.getQueryParameter("sub_nav_type");
                String navName = uri.getQueryParameter("nav_name");
                // An "area" nav type carries a channel name. Any other type may carry a sub-type;
                // only one of the two is ever set.
                if (TextUtils.equals(navType, "area") && !TextUtils.isEmpty(navName)) {
                    bottomRadioGroup.pendingNavName = navName;
                } else if (!TextUtils.isEmpty(subNavType)) {
                    bottomRadioGroup.pendingSubNavType = subNavType;
                }
            }
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_chaoke_common))) {
            try {
                String position = uri.getQueryParameter("position");
                // A non-numeric position throws, is caught below, and control falls through to the
                // "type" parameter. Example: position=3 selects tab 2 with "rank" and returns.
                if (!TextUtils.isEmpty(position) && Integer.parseInt(position) == 3) {
                    bottomRadioGroup.pendingArg = "rank";
                    bottomRadioGroup.setChildSelected(2);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String tab = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(tab)) {
                bottomRadioGroup.pendingArg = tab;
                if (TextUtils.equals(tab, "square")) {
                    String categoryId = uri.getQueryParameter("category_id");
                    if (!TextUtils.isEmpty(categoryId)) {
                        // A category id that is not a number is ignored, and the square tab opens
                        // without one.
                        Integer cid = StringExtKt.parseIntOrNull(categoryId);
                        if (cid != null) {
                            bottomRadioGroup.pendingIntArg = cid;
                        }
                    }
                }
            }
            bottomRadioGroup.setChildSelected(1);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_video_common))) {
            String tab = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(tab)) {
                bottomRadioGroup.pendingArg = tab;
            }
            bottomRadioGroup.setChildSelected(2);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_activity))) {
            Nav.with(this).to(getString(R.string.router_path_my_activity_center));
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_interact)) ||
                TextUtils.equals(path, getString(R.string.router_path_native_homepage_interact_html))) {
            try {
                String position = uri.getQueryParameter("position");
                // position=1 opens the home tab with "jizhebang". Any other value, or a parse
                // failure, opens the activity center instead.
                if (!TextUtils.isEmpty(position) && Integer.parseInt(position) == 1) {
                    bottomRadioGroup.pendingArg = "jizhebang";
                    bottomRadioGroup.setChildSelected(0);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Nav.with(this).to(getString(R.string.router_path_my_activity_center));
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_torch))) {
            String tab = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(tab)) {
                bottomRadioGroup.pendingArg = tab;
            }
            bottomRadioGroup.setChildSelected(3);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_me))) {
            bottomRadioGroup.setChildSelected(4);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_proposal))) {
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_index))) {
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_daguan))) {
            bottomRadioGroup.pendingArg = "daguan";
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_recommend))) {
            bottomRadioGroup.pendingArg = "video";
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_tianmu))) {
            bottomRadioGroup.pendingArg = "latest";
            bottomRadioGroup.setChildSelected(2);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_live))) {
            bottomRadioGroup.pendingArg = "video";
            bottomRadioGroup.pendingSubNavType = "live";
            bottomRadioGroup.setChildSelected(0);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_homepage_follow))) {
            bottomRadioGroup.pendingArg = "follow";
            bottomRadioGroup.setChildSelected(1);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_chaoke_index))) {
            bottomRadioGroup.pendingArg = "recommend";
            bottomRadioGroup.setChildSelected(2);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_chaoke_community))) {
            bottomRadioGroup.pendingArg = "circles";
            bottomRadioGroup.setChildSelected(1);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_chaoke_topic))) {
            bottomRadioGroup.pendingArg = "topic";
            bottomRadioGroup.setChildSelected(1);
        } else if (TextUtils.equals(path, getString(R.string.router_path_native_main_user_page))) {
            // Opens the user page only after a login succeeds; openUserPage checks the login
            // again.
            LoginHelper.get().loginForResult(this, this::openUserPage);
        } else {
            handleUrlIntent();
        }
    }

    /**
     * Reloads the total unread count, then updates the bottom bar and broadcasts
     * "update_message_count" so other listeners refresh too.
     */
    private void refreshUnreadMessageCount() {
        MessageManager.getInstance().getTotalUnreadMessageCount(getApplicationContext(), () -> {
            bottomRadioGroup.updateMessageCount();
            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("update_message_count"));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because every handler below reads getIntent().
        setIntent(intent);
        handleDeepLink();
        handlePushIntent();
        // Closes the home second floor so the page or tab chosen by the handlers above is visible.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
        if (fragment instanceof HomeFragment && fragment.isAdded() && fragment.getActivity() != null) {
            ((HomeFragment) fragment).closeSecondFloor();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the read at the start of onCreate.
        outState.putInt(KEY_CURRENT_TAB, currentTab);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Called by the one-second timer in onBackPressed; it reopens the exit window.
     */
    public final void resetBackPressCount(Long v) throws Exception {
        backPressCount = 0;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBackPressed() {
        // Back is handled in order: close the home second floor, let a visible torch page go back,
        // then require a double press to exit.
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment homeFragment = fragmentManager.findFragmentByTag(String.valueOf(0));
        if (homeFragment instanceof HomeFragment && homeFragment.isAdded() && homeFragment.getActivity() != null) {
            HomeFragment fragment = (HomeFragment) homeFragment;
            if (fragment.isSecondFloorOpen()) {
                fragment.closeSecondFloor();
                return;
            }
        }

        Fragment torchFragment = fragmentManager.findFragmentByTag(String.valueOf(3));
        // Only a visible torch container gets the back press, and only if its current page is a
        // TorchFragment that can still go back.
        if (torchFragment instanceof ReadVisionListenFragment && !torchFragment.isHidden()) {
            Fragment reVisionLen = ((ReadVisionListenFragment) torchFragment).getCurrentFragment();
            if (reVisionLen instanceof TorchFragment) {
                if (((TorchFragment) reVisionLen).goBackIfPossible()) {
                    return;
                }
            }
        }

        // Example: presses at 0 s and 0.6 s exit the app. Presses at 0 s and 1.2 s show the toast
        // twice, because the timer reset the count in between.
        if (backPressCount == 0) {
            backPressCount += 1;
            ZBToast.showShortTextToast(this, String.format(getString(R.string.module_launcher_exit_application_tip), getString(R.string.app_name)));
            io.reactivex.Observable.timer(1, TimeUnit.SECONDS).subscribe(this::resetBackPressCount);
        } else {
            AppManager.getInstance().exitApp(this);
            super.onBackPressed();
        }
    }

    /**
     * Picks one ad to show per launch from the server list and the last shown record, shows it as
     * a home banner or a dialog, then saves the new record. The emitter completes in every branch
     * except when the activity is no longer alive.
     */
    public final void loadAdvertise(ObservableEmitter<String> emitter) {
        new AdvertiseTask(new APIExpandCallBack<AdvertiseResponse>() {

            @Override
            public void onSuccess(AdvertiseResponse response) {
                // Returns without completing; the chain is disposed in onDestroy.
                if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                    return;
                }

                // An empty list skips ads, and the chain moves on to the theme step.
                if (response == null || response.getApp_advert_page_list() == null || response.getApp_advert_page_list().isEmpty()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext("advertise");
                        emitter.onComplete();
                    }
                    return;
                }

                AdvertiseConfigBean configBean = response.getApp_advert_page_config();
                List<AdvertiseBean> beanList = response.getApp_advert_page_list();

                // 广告展示等配置
                int show_type = 0;
                int show_position = 0;
                int close_type = 0;
                int close_second = 0;
                long operate_updated_at = 0L;
                // Any missing config field counts as 0, which means rotating display, dialog
                // position and no special close settings.
                if (configBean != null) {
                    show_type = configBean.getShow_type() != null ? configBean.getShow_type() : 0;
                    show_position = configBean.getShow_position() != null ? configBean.getShow_position() : 0;
                    close_type = configBean.getClose_type() != null ? configBean.getClose_type() : 0;
                    close_second = configBean.getClose_second() != null ? configBean.getClose_second() : 0;
                    operate_updated_at = configBean.getOperate_updated_at() != null ? configBean.getOperate_updated_at() : 0L;
                }

                // 最近一次展示的广告
                AdvertiseRecordBean latestAd = (AdvertiseRecordBean) SPHelper.getInstance().getObject("sp_key_latest_show_ad");
                // The date is a yyyyMMdd string compared as text with the stored show date, in the
                // device's time zone.
                String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                // 当前需要展示的广告
                AdvertiseBean currentShowAd = null;
                // A missing record or a changed config update time restarts the rotation at the
                // first ad.
                if (latestAd == null || latestAd.getOperate_updated_at() != operate_updated_at) {
                    // 首次展示或者更新了配置
                    currentShowAd = beanList.get(0);
                } else {
                    // 当前最近展示的广告在新的名单中的位置
                    int index = -1;
                    // Finds the last shown ad by id in the new list. If the list has changed, that
                    // ad may sit at a new index or be missing.
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == latestAd.getId()) {
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) {
                        // 最近展示的广告不在新的名单里
                        currentShowAd = beanList.get(0);
                    } else {
                        // Example with ad ids [7, 8, 9] and last shown 9 (index 2). Type 1 on a
                        // new day shows 7, and on the same day shows nothing. Type 2 shows
                        // nothing. Any other type wraps around to 7. Last shown 8 gives 9 in all
                        // three cases, except type 1 on a new day, which shows 7.
                        switch (show_type) {
                            case 1://每天一次
                                if (!TextUtils.equals(latestAd.getShow_date(), currentDate)) {
                                    // 昨天展示过，今天再展示第一个广告
                                    currentShowAd = beanList.get(0);
                                } else if (index < beanList.size() - 1) {
                                    // 今天展示过，则展示下一个广告
                                    currentShowAd = beanList.get(index + 1);
                                }
                                break;
                            case 2://每次，APP退出后，下次启动继续展示重点下一个
                                if (index < beanList.size() - 1) {
                                    // 展示下一个广告
                                    currentShowAd = beanList.get(index + 1);
                                }
                                break;
                            default://循环展示
                                if (index < beanList.size() - 1) {
                                    // 展示下一个广告
                                    currentShowAd = beanList.get(index + 1);
                                } else {
                                    // 已经展示过最后一个，展示第一个
                                    currentShowAd = beanList.get(0);
                                }
                                break;
                        }
                    }
                }

                // No ad chosen means the list is exhausted for now. The chain continues and the
                // record stays unchanged.
                if (currentShowAd == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext("advertise");
                        emitter.onComplete();
                    }
                    return;
                }

                // The config values are copied onto the chosen ad so the banner or dialog can
                // apply the close rules.
                currentShowAd.setShow_position(show_position);
                currentShowAd.setClose_type(close_type);
                currentShowAd.setClose_second(close_second);

                // Position 1 goes to the home fragment's banner and completes at once. Any other
                // value shows a dialog, and the chain waits until the dialog is dismissed.
                if (show_position == 1) {//banner 位展示
                    Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
                    if (homeFragment instanceof HomeFragment && homeFragment.isAdded() && homeFragment.getActivity() != null) {
                        ((HomeFragment) homeFragment).showAd(currentShowAd);
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext("advertise");
                        emitter.onComplete();
                    }
                } else {// 弹出位展示
                    AdvertiseDialog.newInstance(currentShowAd).showDialog(getSupportFragmentManager(), () ->
                    {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("advertise");
                            emitter.onComplete();
                        }
                        return Unit.INSTANCE;
                    });
                }

                // 保存当前广告展示记录
                AdvertiseRecordBean recordBean = new AdvertiseRecordBean();
                // The record is saved once an ad is chosen. It feeds the rotation logic on the
                // next launch.
                recordBean.setId(currentShowAd.getId());
                recordBean.setShow_date(currentDate);
                recordBean.setOperate_updated_at(operate_updated_at);
                SPHelper.getInstance().put("sp_key_latest_show_ad", recordBean);

                // 上报
                String ext = new Analytics.AnalyticsExtBuilder().showPosition(show_position).build();
                Analytics.createBuilderWithPageAndTrack("310010", "首页", false)
                        .eventName("曝光霸屏广告").eventLinkUrl(currentShowAd.getUrl()).ext(ext).build().report();
            }

            @Override
            public void onError(int code, String message) {
                // On a failed request the ad step is skipped and the chain continues.
                super.onError(code, message);
                if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext("advertise");
                    emitter.onComplete();
                }
            }
        }).exe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The landscape result is stored on the activity's own intent so code that later reads
        // getIntent() can see it. Playing state defaults to true when there is no result data.
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY) {
            Intent intent = getIntent();
            intent.putExtra("on_land_fullscreen_result", true);
            intent.putExtra("key_is_playing", data == null || data.getBooleanExtra("key_is_playing", true));
        }
    }


    /**
     * First step in the chain. It routes deep links and push payloads synchronously, then
     * completes.
     */
    public class JumpPageObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            handleDeepLink();
            handlePushIntent();
            if (!emitter.isDisposed()) {
                emitter.onNext("jumpPage");
                emitter.onComplete();
            }
        }
    }

    /**
     * Completes at once so later steps are not held up, then applies the shared resource result in
     * the background: home banner, gray mode, unread count and GPT page preload.
     */
    public class ResourcesObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            if (!emitter.isDisposed()) {
                emitter.onNext("resources");
                emitter.onComplete();
            }
            // 基础资源请求内容
            InitializeResources.getInstance().subscribe(resourceBiz -> {
                // 首页顶部Banner更新
                Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
                if (homeFragment instanceof HomeFragment && homeFragment.isAdded() && homeFragment.getActivity() != null) {
                    ((HomeFragment) homeFragment).bindTopBanner(resourceBiz);
                }

                // 黑白模式更新
                boolean lastIsBlackWhiteStyle = SPHelper.getInstance().getBoolean("sp_key_black_white_style", false);
                boolean serverIsBlackWhiteStyle = SettingBiz.get().isBlackWhiteStyle();
                SPHelper.getInstance().put("sp_key_black_white_style", serverIsBlackWhiteStyle);
                if (!lastIsBlackWhiteStyle && serverIsBlackWhiteStyle) {
                    GrayUtil.setGrayStyle(getWindow().getDecorView());
                } else if (lastIsBlackWhiteStyle && !serverIsBlackWhiteStyle) {
                    GrayUtil.setColorStyle(getWindow().getDecorView());
                }

                // 未读消息数更新
                refreshUnreadMessageCount();

                // GPT页面预加载
                GptWebPreloadManager.get().initGptWeb();
            }, throwable -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext("resources");
                    emitter.onComplete();
                }
            });
        }
    }

    /**
     * Requests the post-notifications permission and completes once the user answers. A denial
     * marked do-not-ask-again is stored, so later launches skip this step.
     */
    public class NotificationPermissionObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            PermissionDescription description = new PermissionDescription();
            XXPermissions.with(MainActivity.this)
                    .permission(PermissionLists.getPostNotificationsPermission())
                    .interceptor(new PermissionInterceptor())
                    .description(description)
                    .request((grantedPermissions, deniedPermissions) -> {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("notificationPermission");
                            emitter.onComplete();
                        }
                        if (!deniedPermissions.isEmpty() && XXPermissions.isDoNotAskAgainPermission(MainActivity.this, PermissionLists.getPostNotificationsPermission())) {
                            SPHelper.getInstance().put("notifications_permission_do_not_ask_again", true);
                        }
                    });
        }
    }

    /**
     * Uses the resource result to decide on an update prompt. No update, or a failed load,
     * completes at once. Otherwise OnUpdateOperateListener completes the step when the user acts,
     * except in the two branches that complete here directly.
     */
    public class UpdateObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            InitializeResources.getInstance().subscribe(resourceBiz -> {
                        boolean needUpdate = false;
                        ResourceBiz.LatestVersionBean latestVersionBean = null;
                        if (resourceBiz != null && resourceBiz.latest_version != null && UpdateManager.isNeedUpdate(MainActivity.this, resourceBiz.latest_version)) {
                            needUpdate = true;
                            latestVersionBean = resourceBiz.latest_version;
                        }
                        if (!needUpdate) {
                            if (!emitter.isDisposed()) {
                                emitter.onNext("update");
                                emitter.onComplete();
                            }
                        } else {
                            // Forced updates show the prompt but complete right away, so the
                            // prompt does not hold back later steps. The listener's own completion
                            // then has no effect, because the emitter is already done.
                            if (latestVersionBean.force_upgraded) {
                                // 强制更新
                                UpdateManager.checkUpdate(MainActivity.this, latestVersionBean, new OnUpdateOperateListener(emitter));
                                if (!emitter.isDisposed()) {
                                    emitter.onNext("update");
                                    emitter.onComplete();
                                }
                            } else {
                                // 非强制更新, wifi下非第一次弹窗，自动下载
                                boolean serverAutoUpdateSwitchEnable = SPHelper.getInstance().getBoolean("wifi_auto_update", true);
                                boolean autoUpdateDialogShown = SPHelper.getInstance().getBoolean("wifi_auto_update_dialog", false);
                                if (NetUtils.isWifiOrEthernetConnected(MainActivity.this) && serverAutoUpdateSwitchEnable && SettingBiz.get().isWifiAutoUpdateSwitchEnable()) {
                                    if (autoUpdateDialogShown) {
                                        // 非第一次弹窗，则检测是否下载过当前版本，没则主动下载
                                        if (!UpdateManager.isHasPreloadApk(MainActivity.this, latestVersionBean.pkg_url)) {
                                            UpdateManager.wifiDownloadApk(MainActivity.this, latestVersionBean);
                                            if (!emitter.isDisposed()) {
                                                emitter.onNext("update");
                                                emitter.onComplete();
                                            }
                                        } else {
                                            // 直接弹自动升级提示弹窗，让用户选择马上更新
                                            UpdateManager.checkUpdate(MainActivity.this, latestVersionBean, new OnUpdateOperateListener(emitter));
                                        }
                                    } else {
                                        // 首次自动下载启动弹窗，检测是否下载过当前版本，没则弹窗选择
                                        if (!UpdateManager.isHasPreloadApk(MainActivity.this, latestVersionBean.pkg_url)) {
                                            // The flag is stored before the dialog appears, so the
                                            // first-time auto-update dialog is shown at most once.
                                            SPHelper.getInstance().put("wifi_auto_update_dialog", true);
                                            UpdateManager.showWifiAutoUpdateDialog(MainActivity.this, latestVersionBean, new OnUpdateOperateListener(emitter));
                                        } else {
                                            // 直接弹自动升级提示弹窗，让用户选择马上更新
                                            UpdateManager.checkUpdate(MainActivity.this, latestVersionBean, new OnUpdateOperateListener(emitter));
                                        }
                                    }
                                } else {
                                    // Off Wi-Fi, or with either switch off, the normal update
                                    // prompt is shown.
                                    UpdateManager.checkUpdate(MainActivity.this, latestVersionBean, new OnUpdateOperateListener(emitter));
                                }
                            }
                        }
                    },
                    throwable -> {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("update");
                            emitter.onComplete();
                        }
                    });
        }

        /**
         * Completes the update step when the user acts on an update dialog, and reports an
         * analytics event that was built when the listener was created.
         */
        public class OnUpdateOperateListener implements OnOperateListener {

            public final ObservableEmitter<String> emitter;
            public final Analytics analytics;

            public OnUpdateOperateListener(ObservableEmitter<String> emitter) {
                this.emitter = emitter;
                this.analytics = Analytics.createBuilderWithPageAndTrack("APS0001", "引导页", true).eventName("页面停留时长").build();
            }

            @Override
            public void onOperate() {
                if (!emitter.isDisposed()) {
                    emitter.onNext("update");
                    emitter.onComplete();
                }
                // 关闭页面上报
                analytics.report();
            }
        }
    }

    /**
     * Shows the AI daily paper dialog at most once per day when it is enabled and has at least
     * three items. Otherwise, or on any failure, it falls back to loadAdvertise. Either way, at
     * most one of the two popups appears per launch.
     */
    public class AdvertiseObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            if (!SettingBiz.get().isAIDailyPaperEnable()) {
                loadAdvertise(emitter);
                return;
            }
            // 是否已经弹出了弹窗
            String popupDate = SPHelper.getInstance().getString("sp_key_audio_red_packet_date", "");
            String currentDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());

            // The stored date matches today, so the daily paper has already been shown; go
            // straight to ads.
            if (TextUtils.equals(popupDate, currentDate)) {
                loadAdvertise(emitter);
                return;
            }

            new AIDailyPaperTask(new APIExpandCallBack<AIDailyPaperListBean>() {
                @Override
                public void onSuccess(@Nullable AIDailyPaperListBean aiDailyPaperListBean) {
                    if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    // A missing or short list (fewer than 3 items) falls back to ads.
                    if (aiDailyPaperListBean == null || aiDailyPaperListBean.getList() == null || aiDailyPaperListBean.getList().size() < 3) {
                        loadAdvertise(emitter);
                    } else {
                        AiDailyPaperDialog.newInstance(aiDailyPaperListBean.getList()).show(getSupportFragmentManager(), () -> {
                            if (!emitter.isDisposed()) {
                                emitter.onNext("advertise");
                                emitter.onComplete();
                            }
                            return Unit.INSTANCE;
                        });
                        // Today's date is stored once the dialog is shown, which limits it to once
                        // per day.
                        SPHelper.getInstance().put("sp_key_audio_red_packet_date", currentDate);
                    }
                }

                @Override
                public void onError(int code, @Nullable String message) {
                    super.onError(code, message);
                    if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    loadAdvertise(emitter);
                }
            }).cacheMode("force_network").cacheAge(0).exe();
        }
    }

    /**
     * Applies theme config from the server: it records whether new themes exist, downloads a
     * global theme when one is set, and otherwise offers a recommended theme at most once per
     * theme id.
     */
    public class RecommendThemeObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(@NonNull ObservableEmitter<String> emitter) {
            new ThemConfigTask(new APIExpandCallBack<ThemeConfigBean>() {

                @Override
                public void onSuccess(ThemeConfigBean themeConfigBean) {
                    if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    // 1、没有主题数据，则进行其它事务
                    if (themeConfigBean == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("RecommendThemeObserver");
                            emitter.onComplete();
                        }
                        return;
                    }
                    // 2、更新是否有新主题
                    ThemeManager.getInstance().setHasNewsTheme(themeConfigBean.getHas_new() == 1);

                    // 3、全局主题是否生效
                    if (themeConfigBean.getGlobal() != null) {
                        ThemeBean global = themeConfigBean.getGlobal();
                        // 3.1 主动下载
                        ThemeManager.getInstance().downloadTheme(MainActivity.this, global, new OnThemeDownLoadListener() {
                            @Override
                            public void onSuccess(boolean done) {
                                // 3.2 保存
                                global.initResource(getApplicationContext());
                                SPHelper.getInstance().put("sp_key_global_theme", global);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                        if (!emitter.isDisposed()) {
                            emitter.onNext("RecommendThemeObserver");
                            emitter.onComplete();
                        }
                        return;
                    }

                    // 4、移除缓存的全局主题
                    SPHelper.getInstance().remove("sp_key_global_theme");

                    // 5、是否有推荐主题
                    if (themeConfigBean.getRemind() == null || themeConfigBean.getRemind().getTheme() == null) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("RecommendThemeObserver");
                            emitter.onComplete();
                        }
                        return;
                    }

                    // 6、当前推荐主题是否已经在使用中
                    RecommendThemeBean recommendThemeBean = themeConfigBean.getRemind();
                    ThemeBean savedThemeBean = (ThemeBean) SPHelper.getInstance().getObject("sp_key_selected_theme");
                    // A recommended theme that is already selected is not offered again.
                    if (savedThemeBean != null && Objects.equals(savedThemeBean.getId(), recommendThemeBean.getTheme().getId())) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("RecommendThemeObserver");
                            emitter.onComplete();
                        }
                        return;
                    }

                    // 7、检测当前推荐主题是否已经推荐过
                    String historyRecommendThemeIds = SPHelper.getInstance().getString("sp_key_recommend_theme", "");
                    boolean isRecommended = false;
                    List<String> recommendArray = null;
                    if (!TextUtils.isEmpty(historyRecommendThemeIds)) {
                        // Past recommendations are stored as a comma-joined id list. Example:
                        // "3,5" with recommended id 7 is not yet recommended, so the dialog shows
                        // and "3,5,7" is stored.
                        recommendArray = new ArrayList<>(Arrays.asList(historyRecommendThemeIds.split(",")));
                        isRecommended = recommendArray.contains(String.valueOf(recommendThemeBean.getTheme().getId()));
                    }
                    if (!isRecommended) {
                        // 弹出推荐弹窗, 回调重启
                        RecommendThemeDialog.newInstance(recommendThemeBean).showDialog(getSupportFragmentManager(), callbackRet -> {
                            if (callbackRet) {
                                Analytics.createBuilderWithPageAndTrack("600011", "首页", false)
                                        .eventName("设置主题成功").ext(new Analytics.AnalyticsExtBuilder().id(ThemeManager.getInstance().getThemeBean().getId()).build())
                                        .build().report();
                                ThemeManager.getInstance().setHomepageCreateType(1);
                                ThemeManager.getInstance().setNavSignShown(bottomRadioGroup.isSignTipsVisible());
                                MainActivity.this.recreate();
                            } else {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext("RecommendThemeObserver");
                                    emitter.onComplete();
                                }
                            }
                            return Unit.INSTANCE;
                        });
                        if (recommendArray == null) {
                            recommendArray = new ArrayList<>();
                        }
                        recommendArray.add(String.valueOf(recommendThemeBean.getTheme().getId()));
                        // 本地存储推荐主题ID
                        SPHelper.getInstance().put("sp_key_recommend_theme", String.join(",", recommendArray));
                    } else {
                        if (!emitter.isDisposed()) {
                            emitter.onNext("RecommendThemeObserver");
                            emitter.onComplete();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext("RecommendThemeObserver");
                        emitter.onComplete();
                    }
                }
            }).cacheMode("force_network").cacheAge(0).exe();
        }

    }

    /**
     * Completes at once, then asks the home fragment to fetch and show the region channel and its
     * popup.
     */
    public class CheckCityObserver implements io.reactivex.ObservableOnSubscribe<String> {
        @Override
        public void subscribe(@NonNull ObservableEmitter<String> emitter) {
            if (!emitter.isDisposed()) {
                emitter.onNext("check_city");
                emitter.onComplete();
            }
            // 拉去和展示地区频道、地区弹窗
            Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(0));
            if (homeFragment instanceof HomeFragment && homeFragment.isAdded() && homeFragment.getActivity() != null) {
                ((HomeFragment) homeFragment).checkCityChannel();
            }
        }
    }

    /*******************************Nav pops*****************************************************/
    public class NavRecommendObServer implements io.reactivex.ObservableOnSubscribe<String> {
        public int homepageCreateType;
        /**
         * True when a bubble was visible just before a recreate. It bypasses the frequency check
         * in showNavRecommend.
         */
        public boolean navRecommendShown;

        public NavRecommendObServer(int homepageCreateType, boolean navRecommendShown) {
            this.homepageCreateType = homepageCreateType;
            this.navRecommendShown = navRecommendShown;
        }

        @Override
        public void subscribe(@NonNull ObservableEmitter<String> emitter) {
            // 展示导航推荐
            if (!emitter.isDisposed()) {
                emitter.onNext("navRecommend");
                emitter.onComplete();
            }
            new NavRecommendTask(new APIExpandCallBack<NavRecommendBean>() {
                @Override
                public void onSuccess(NavRecommendBean navRecommendBean) {
                    if (!UIExtKt.isActivityAlive(MainActivity.this)) {
                        return;
                    }
                    // No data means no bubble; the step has already completed.
                    if (navRecommendBean == null) {
                        return;
                    }
                    showNavRecommend(navRecommendBean, navRecommendShown);
                }
            }).cacheMode("force_network").cacheAge(0).exe();
        }
    }

    /**
     * Shows a bubble above one bottom tab. It picks the tab and frequency key from the nav type,
     * positions the bubble over the tab, fills it with an image or text, and sets the hide rules
     * and the click target.
     */
    public final void showNavRecommend(NavRecommendBean navRecommendBean, boolean isShown) {
        // 需要展示 导航推荐
        if (navRecommendBean == null || navRecommendBean.getNav_recommend() == null ||
                TextUtils.isEmpty(navRecommendBean.getNav_recommend().getNav_type()) ||
                TextUtils.isEmpty(navRecommendBean.getNav_recommend().getBubble_content())) {
            return;
        }
        NavRecommendBean.NavRecommend navRecommend = navRecommendBean.getNav_recommend();
        String key;
        int tab;
        // Only "shipin" (tab 2, key chosen by bubble type) and "hudong" (tab 3) are handled. Any
        // other type gets a null key and returns below.
        switch (navRecommend.getNav_type()) {
            case "shipin":
                key = navRecommend.getBubble_type() == 1 ? "nav_recorder_img" : "nav_recorder_text";
                tab = 2;
                break;
            case "hudong":
                key = "nav_activity_text";
                tab = 3;
                break;
            default:
                key = null;
                tab = 0;
                break;
        }

        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Shows the bubble when it was visible before recreate, or when FormatUtils allows it for
        // this key, pop rule and content.
        if (!(isShown || FormatUtils.needShowPopupWindow(key, navRecommend.getPop_rule(), navRecommend.getBubble_content()))) {
            return;
        }

        // 消失规则
        if (navRecommend.getDisappear_rule() == 1) {
            navHideTab = tab;
        }


        // The stub can be inflated only once, so its views are looked up and kept in fields on
        // first use.
        if (navPopLayout == null) {
            View inflated = popViewStub.inflate();
            navPopLayout = inflated.findViewById(R.id.module_launcher_fl_nav_pop);
            navTextLayout = inflated.findViewById(R.id.module_launcher_ll_nav_text);
            navTitleView = inflated.findViewById(R.id.module_launcher_tv_nav_title);
            navImageLayout = inflated.findViewById(R.id.module_launcher_rl_nav_img);
            navImageView = inflated.findViewById(R.id.module_launcher_iv_nav);
            navTriangleView = inflated.findViewById(R.id.module_launcher_iv_triangle);
        }

        // 根据容器规则调整 弹窗依据
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) navPopLayout.getLayoutParams();

        // 1、视频tab是否为大图标，用于计算偏移
        boolean videoLarge = bottomRadioGroup.isVideoLarge();

        // 2、是视频快捷投稿气泡，则靠右对齐
        if (TextUtils.equals(key, "nav_recorder_img")) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(rootLayout);
            constraintSet.connect(navPopLayout.getId(), ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
            constraintSet.applyTo(rootLayout);
        } else {// 3、普通的 即依据左边距为 1/5 + 0.5/5
            // The bubble is centred over its tab, with the screen split into five equal tabs.
            // Example: a 1080 px screen gives divide = 216. For tab 3 with an offset of 78 px, the
            // margin is 3 × 216 + (216 − 78) / 2 = 717.
            float divide = UIUtils.getScreenWidth(this) / 5F;
            // 减去箭头宽度的一半
            float offset = videoLarge && tab == 2 ? UIUtils.getDimensionPixelSize(this, R.dimen.dp_48) : UIUtils.getDimensionPixelSize(this, R.dimen.dp_26);
            params.leftMargin = (int) ((tab * divide) + (divide - offset) / 2F);
        }
        // 4、底部间距依据为 标题高度、10dp、1dp 以及 26 或者48dp得出
        int paddingBottom = bottomRadioGroup.getTitleHeight() + UIUtils.getDimensionPixelSize(this, R.dimen.dp_10) + UIUtils.getDimensionPixelSize(this, R.dimen.dp_1) +
                (videoLarge && tab == 2 ? UIUtils.getDimensionPixelSize(this, R.dimen.dp_48) : UIUtils.getDimensionPixelSize(this, R.dimen.dp_26));
        params.bottomMargin = paddingBottom;
        navPopLayout.setLayoutParams(params);

        // 5、内容
        if (navRecommend.getBubble_type() == 1) {
            navImageLayout.setVisibility(View.VISIBLE);
            navTextLayout.setVisibility(View.GONE);

            GlideApp.with(navImageView).load(navRecommend.getBubble_content()).apply(AppGlideOptions.roundedCorners(UIUtils.getDimensionPixelSize(this, R.dimen.dp_5))).into(navImageView);
        } else {
            navTextLayout.setVisibility(View.VISIBLE);
            navImageLayout.setVisibility(View.GONE);

            navTitleView.setText(navRecommend.getBubble_content());
            // The text bubble's arrow margin differs for the video bubble and the activity bubble.
            UIExtKt.setMarginStart(navTriangleView, UIUtils.getDimensionPixelSize(this, TextUtils.equals(navRecommend.getNav_type(), "shipin") ? R.dimen.dp_17 : R.dimen.dp_13));
        }

        // 6、是否是定时关闭
        if (navRecommend.getDisappear_rule() == 2) {
            // Rule 2 hides the bubble after five seconds. The timer result is handled on the main
            // thread, and onDestroy disposes it.
            navHideDisposable = io.reactivex.Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideNavPop);
        }

        // 7、点击事件
        navPopLayout.setOnClickListener(v -> {

            // Repeated fast taps are ignored.
            if (ClickTracker.isFastClick()) {
                return;
            }

            // 跳转
            String position = "";
            switch (navRecommend.getNav_type()) {
                case "shipin":
                    position = "视频";
                    // 跳转到视频频道，并设置汇聚值
                    bottomRadioGroup.pendingArg = "recommend";
                    bottomRadioGroup.setChildSelected(tab);
                    break;
                case "hudong":
                    position = "活动";
                    bottomRadioGroup.setChildSelected(tab);
                    break;
                default:
                    break;
            }

            Analytics.createBuilderWithPageAndTrack("320001", "导航区", false)
                    .eventName("点击气泡进入频道").eventAction(position).build().report();
        });
    }

    /**
     * Alpha 0 marks the bubble as dismissed, so onSecondFloorStateChanged will not make it visible
     * again.
     */
    public final void hideNavPop(Long v) throws Exception {
        navPopLayout.setAlpha(0F);
        navPopLayout.setVisibility(View.GONE);
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Pads the root by the navigation bar height so the bottom bar stays above it.
        UIExtKt.setPaddingBottom(rootLayout, navigationBarHeight);
    }

    @Override
    public void onDestroy() {
        // Disposes the startup chain and the bubble timer, destroys the shared WebView,
        // unregisters the receiver and releases the preload container before the framework
        // teardown.
        if (observerDisposable != null) {
            if (!observerDisposable.isDisposed()) {
                observerDisposable.dispose();
            }
            observerDisposable = null;
        }
        if (navHideDisposable != null) {
            if (!navHideDisposable.isDisposed()) {
                navHideDisposable.dispose();
            }
            navHideDisposable = null;
        }
        if (WebViewUtils.getInstance().webView != null) {
            WebViewUtils.getInstance().webView.destroy();
            WebViewUtils.getInstance().webView = null;
        }
        if (tabActionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tabActionReceiver);
            tabActionReceiver = null;
        }
        AIWebPreloadManager.getInstance().clearFrameLayout(preloadWebContainer);
        super.onDestroy();
    }

    @Override
    public boolean isFollowFragmentShown() {
        // True only when tab 1 is selected, its fragment is a FashionContainerFragment, and that
        // container reports its follow tab as shown.
        if (currentTab == 1) {
            Fragment phoneFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(currentTab));
            if (phoneFragment instanceof FashionContainerFragment) {
                FashionContainerFragment container = (FashionContainerFragment) phoneFragment;
                return container.isFollowTabShown();
            }
        }
        return false;
    }

    @Override
    public void updatePageStyle(boolean night) {
        // Night mode uses a dark background color resource; day mode uses white. The bottom bar is
        // switched to match.
        rootLayout.setBackgroundColor(night ? getColor(R.color.color_161616) : Color.WHITE);
        bottomRadioGroup.setNightMode(night);
    }

    @Override
    public void onSecondFloorStateChanged(boolean open) {
        // Hides the bottom bar while the home second floor is open. The bubble is hidden with it
        // and comes back on close only if its alpha is not 0, that is, if it was never dismissed.
        bottomRadioGroup.setVisibility(open ? View.GONE : View.VISIBLE);
        if (open) {
            bottomRadioGroup.setVisibility(View.GONE);
            if (navPopLayout != null && navPopLayout.getVisibility() == View.VISIBLE) {
                navPopLayout.setVisibility(View.GONE);
            }
        } else {
            bottomRadioGroup.setVisibility(View.VISIBLE);
            if (navPopLayout != null && navPopLayout.getAlpha() != 0f) {
                navPopLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends push-open feedback with the task id and action taken from the intent extras. Any
     * failure, including a non-numeric action, is caught and printed.
     */
    public void reportPushOpened(Context context, Intent intent) {
        try {
            String taskId = intent.getStringExtra("gttask");
            String action = intent.getStringExtra("gtaction");
            // 拼接随机UUID，保证 userDefineString 唯一
            String userDefineString = taskId + Push.getClientId(context) + UUID.randomUUID().toString().replaceAll("-", "");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] inputBytes = userDefineString.getBytes(StandardCharsets.UTF_8);
            byte[] digest = messageDigest.digest(inputBytes);
            // Converts the MD5 digest to lowercase hex. BigInteger drops leading zeros, so the
            // result can be shorter than 32 characters.
            String userDefineSuccessString = new BigInteger(1, digest).toString(16);
            // Without an action extra, the digest is computed but no feedback is sent.
            if (action != null) {
                int result = Integer.parseInt(action);
                Push.sendFeedbackMessage2(this, taskId, userDefineSuccessString, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
