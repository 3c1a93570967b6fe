/*
 * Builds one Android Intent from a route URL and starts it, in a fluent style where with() makes a
 * fresh Nav, optional setters adjust the shared Intent, and to(), toPath() or queryIntent() run
 * the resolution. The URL is given a scheme and host by checkScheme, and its query pairs are
 * copied into the extras. onIntercept may then handle the link itself or rewrite its path. Unless
 * third-party apps are allowed, the Intent is pinned to one activity of this app. loginIntercept
 * can defer the start until login, and startActivity launches from the Fragment, the Activity or a
 * new task.
 */
package cn.com.jalvimex.biz.core.nav;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.finclip.AppletUtil;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;
import com.nornezo.cshd.media.detail.activity.DetailActivity;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 路由跳转
 */
public class Nav {
    /**
     * Negative request code: startActivityForResult with it asks for no result, so a plain to(url)
     * behaves like startActivity.
     */
    private static final int DEFAULT_REQUEST_CODE = -1;//默认requestCode

    /**
     * Categories collected by addCategory and removeCategory, and added to mIntent only when to()
     * runs.
     */
    private List<String> mCategories;
    private String mAction;
    private Bundle mBundle;
    /**
     * Created once per Nav with ACTION_VIEW and changed in place by every setter and by to(), so
     * one Nav is meant for one navigation; calling to() again keeps the earlier categories, data
     * and extras.
     */
    private Intent mIntent;
    protected Context mContext;
    private Fragment mFragment;
    /**
     * Overwritten by each to() call with the code passed in.
     */
    private int mRequestCode = DEFAULT_REQUEST_CODE;
    private Bundle mSceneTransitionAnimationOptions;
    /**
     * When false, to() restricts resolution to this app's package and picks an explicit activity.
     */
    private boolean isAllowJumpThirdApp = false;
    /**
     * Route-path prefixes of the two publishing screens; stays null when no context was given, but
     * to() then returns before anything reads it.
     */
    private String[] UGC_PATH;


    private Nav(Context context) {
        // An Activity is unwrapped from a wrapper context so that startActivity can use the
        // Activity path and skip FLAG_ACTIVITY_NEW_TASK.
        Activity ac = ContextUtils.getActivity(context);
        if (ac != null) {
            this.mContext = ac;
        } else {
            this.mContext = context;
        }
        mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_VIEW);
        if (mContext == null) {
            return;
        }
        UGC_PATH = new String[]{mContext.getString(R.string.router_path_native_publish_video), mContext.getString(R.string.router_path_native_publish_short_news)};
    }


    /**
     * A fragment that is not attached gives a null context, and every later to() call then returns
     * null.
     */
    private Nav(Fragment fragment) {
        this(fragment.getContext());
        this.mFragment = fragment;
    }

    public static Nav with(Context context) {
        return new Nav(context);
    }

    public Intent to(String url) {
        return this.to(url, DEFAULT_REQUEST_CODE);
    }

    public static Nav with(Fragment fragment) {
        return new Nav(fragment);
    }

    /**
     * Opens the screen whose route is this path (the value of a router_path_* string, e.g.
     * "/launcher/main", optionally with a query), on the app's scheme and router host, through the
     * same resolution as to(url).
     */
    public @Nullable
    Intent toPath(String path) {
        return toPath(path, DEFAULT_REQUEST_CODE);
    }

    public @Nullable
    Intent toPath(String path, int requestCode) {
        if (TextUtils.isEmpty(path)) return null;
        path = path.trim();
        // A route path is absolute: "news/ChannelListActivity" is the route "/news/ChannelListActivity".
        if (!path.startsWith("/") && !path.startsWith("www.") && TextUtils.isEmpty(Uri.parse(path).getScheme())) {
            path = "/" + path;
        }
        return to(path, requestCode);
    }


    public @Nullable
    Intent to(String url, int requestCode) {
        // An empty URL, or one whose text starts with "null", is rejected before trimming and
        // resolution.
        if (TextUtils.isEmpty(url) || url.startsWith("null")) return null;
        return to(url.trim(), requestCode, true);
    }

    /**
     * When jump is false, the Intent is resolved and returned without being started; queryIntent
     * uses this. A null return means nothing was resolved, or the navigation was handled or
     * deferred elsewhere.
     */
    private @Nullable
    Intent to(String url, int requestCode, boolean jump) {
        if (TextUtils.isEmpty(url)) return null;
        if (mContext == null) return null;

        String checkedUrl = checkScheme(url);
        // Saved in the field so that onIntercept, loginIntercept and startActivity all receive the
        // same code.
        mRequestCode = requestCode;
        if (!TextUtils.isEmpty(mAction)) {
            mIntent.setAction(mAction);
        }
        if (mCategories != null && !mCategories.isEmpty()) {
            for (int i = 0; i < mCategories.size(); i++) {
                mIntent.addCategory(mCategories.get(i));
            }
        }
        // The data URI is set before the query loop and before onIntercept, because both read it
        // from mIntent.
        mIntent.setData(Uri.parse(checkedUrl));

        // A bundle given to setExtras is this same object, so query values are written into the
        // caller's bundle.
        if (mBundle == null) mBundle = new Bundle();
        try {
            int startQueryIndex = checkedUrl.indexOf("?");
            if (startQueryIndex > 0) {
                String query = checkedUrl.substring(startQueryIndex + 1);
                if (!TextUtils.isEmpty(query)) {
                    String[] params = query.split("&");
                    if (params != null && params.length > 0) {
                        for (String param : params) {
                            int eqLine = param.indexOf("=");
                            // Only pairs with a non-empty key and value are kept. Example:
                            // "?id=5&x=&=y" stores just id → "5", with keys and values
                            // percent-decoded.
                            if (eqLine > 0 && eqLine < param.length() - 1) {
                                String key = param.substring(0, eqLine);
                                String value = param.substring(eqLine + 1);
                                key = Uri.decode(key);
                                value = Uri.decode(value);
                                // A key already present, for example from setExtras or an earlier
                                // pair, keeps its first value.
                                if (mBundle.containsKey(key)) continue;
                                mBundle.putString(key, value);
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mIntent.putExtras(mBundle);
        // onIntercept sees the extras and may rewrite the data path; a true result means it has
        // already navigated, so nothing more happens here.
        if (onIntercept(mContext, mFragment, mIntent, mRequestCode)) {
            return null;
        }

        if (!isAllowJumpThirdApp) {
            // With the package set, queryIntentActivities can return only this app's activities,
            // unless the package is cleared below.
            mIntent.setPackage(mContext.getPackageName());
            Uri originUri = null;
            Uri originData = mIntent.getData();
            if (originData == null) return null;
            // For matching only, a link on one of the inner hosts gets the https scheme and online
            // host, so that it resolves against the same intent filters as the online address. The
            // original URI is put back afterwards.
            List<String> innerHost = Arrays.asList(mContext.getResources().getStringArray(R.array.inner_host));
            if (innerHost.contains(originData.getAuthority())) {
                if (!(TextUtils.equals(originData.getScheme(), mContext.getString(R.string.data_scheme_https)) && TextUtils.equals(originData.getAuthority(), mContext.getString(R.string.data_host_online)))) {
                    originUri = originData;
                    mIntent.setData(originData.buildUpon()
                            .scheme(mContext.getString(R.string.data_scheme_https))
                            .authority(mContext.getString(R.string.data_host_online))
                            .build());
                }
            }
            try {
                // MATCH_ALL also lists activities that would be filtered out by default.
                List<ResolveInfo> activities = mContext.getPackageManager().queryIntentActivities(mIntent, PackageManager.MATCH_ALL);
                if (activities != null && !activities.isEmpty()) {

                    List<ActivityInfo> inners = new ArrayList<>();
                    for (ResolveInfo r : activities) {
                        ActivityInfo activityInfo = r.activityInfo;
                        if (activityInfo.packageName.equals(mContext.getPackageName())) {
                            inners.add(activityInfo);
                        }
                    }
                    int innerSize = inners.size();
                    // A single match becomes the explicit target. With several matches, the first
                    // one that is not BrowserActivity is used; if all of them are BrowserActivity,
                    // no class is set.
                    if (innerSize == 1) {
                        mIntent.setClassName(inners.get(0).packageName, inners.get(0).name);
                    } else if (innerSize > 1) {
                        for (ActivityInfo activityInfo : inners) {
                            if ("cn.com.jalvimex.biz.core.ui.activity.BrowserActivity".equals(activityInfo.name)) {
                                continue;
                            } else {
                                mIntent.setClassName(activityInfo.packageName, activityInfo.name);
                                break;
                            }
                        }
                    }
                } else {
                    // With no match, the package restriction is dropped, so the system may resolve
                    // the Intent to any app.
                    mIntent.setPackage(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // originUri is non-null only when the host was rewritten; originData is the URI as it
            // was before.
            if (originUri != null) {
                mIntent.setData(originData);
            }

        }
        // This needs the explicit component set above; an Intent with no component is never held
        // for login.
        if (loginIntercept(mContext, mFragment, mIntent, mRequestCode)) {
            return null;
        }
        if (jump)
            startActivity(mContext, mFragment, mIntent, mRequestCode);
        return mIntent;
    }


    private String checkScheme(String url) {
        if (url.startsWith("www.")) {
            url = APIManager.scheme(mContext) + "://" + url;
            return url;
        }
        Uri oldUri = Uri.parse(url);
        boolean hasScheme = !TextUtils.isEmpty(oldUri.getScheme());
        boolean hasAuthority = !TextUtils.isEmpty(oldUri.getAuthority());
        // An absolute URL with a host, or an opaque one such as "tel:10086", is returned as it is.
        if (hasScheme && (hasAuthority || oldUri.isOpaque())) return url;
        if (!hasScheme) {
            oldUri = oldUri.buildUpon().scheme(APIManager.scheme(mContext)).build();
        }
        if (!hasAuthority) {
            oldUri = oldUri.buildUpon().authority(APIManager.routerHost(mContext)).build();
        }
        return oldUri.toString();
    }

    /**
     * Returns true, after showing a toast, when a logged-in user has a publish still running or a
     * failed or unfinished one cached; guests always get false.
     */
    private boolean hasUndonePublishVideo(Context context) {
        if (!UserBiz.get().isLoginUser()) return false;
        Object currentPublishData = PublishUGCUtils.getInstance().getCurrentPublishCacheInfo();
        if (currentPublishData != null) {
            ZBToast.showShortTextToast(context, "请等待当前内容发布完成后再操作");
            return true;
        }

        // Checked only when no publish is in progress, so at most one of the two toasts appears.
        Object publishUndoneInfo = PublishUGCUtils.getInstance().getPublishUndoneInfo(context);
        if (publishUndoneInfo != null) {
            ZBToast.showShortTextToast(context, "请先处理上传/发布失败的内容");
            return true;
        }
        return false;
    }

    /**
     * 是否拦截
     */
    private boolean loginIntercept(Context context, Fragment fragment, Intent intent, int requestCode) {
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            try {
                // Class.forName throws when the component class cannot be loaded; the catch then
                // lets navigation go on without a login check.
                Class<?> loginClass = Class.forName(componentName.getClassName());
                //需要登录
                if (MakeLogin.class.isAssignableFrom(loginClass)) {
                    // True is returned for a guest: the start is deferred to the login callback,
                    // and the caller must not start the Intent itself.
                    if (!UserBiz.get().isLoginUser()) {//未登录执行登陆逻辑
                        // The callback runs its checks only if login actually succeeded. If it
                        // failed, the deferred Intent is never started.
                        LoginHelper.get().loginForResult(context, () -> {
                            if (UserBiz.get().isLoginUser()) {
                                String path = intent.getData().getPath();
                                if (!TextUtils.isEmpty(path)) {
                                    // After login, a publishing route is checked again against
                                    // pending publishes, in the same way as in onIntercept, before
                                    // the original Intent is started.
                                    for (String s : UGC_PATH) {
                                        if (path.startsWith(s)) {
                                            if (hasUndonePublishVideo(context)) {
                                                //跳到关注tab
                                                Uri uri = new Uri.Builder()
                                                        .scheme(APIManager.scheme(context))
                                                        .authority(APIManager.routerHost(context))
                                                        .path(context.getString(R.string.router_path_native_chaoke_common))
                                                        .appendQueryParameter("type", "follow").build();
                                                Nav.with(context).to(uri.toString());
                                                return;
                                            }
                                        }
                                    }
                                }

                                startActivity(context, fragment, intent, requestCode);
                            }
                        });
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // No component, or a target that is not a MakeLogin type, means the caller starts the
        // Intent.
        return false;
    }

    /**
     * 是否拦截
     */
    private boolean onIntercept(Context context, Fragment fragment, Intent intent, int requestCode) {
        // Returns true only when this method has taken over the navigation. Returning false can
        // still leave a rewritten path or an added category on the Intent.
        Uri uri = intent.getData();
        // An opaque link such as "tel:10086" has no path or query to route by.
        if (uri == null || uri.isOpaque()) return false;

        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            // A logged-in user with a pending publish is sent to the follow tab instead of a
            // publishing screen, through a separate Nav.
            if (UserBiz.get().isLoginUser()) {
                for (String s : UGC_PATH) {
                    if (path.startsWith(s)) {
                        if (hasUndonePublishVideo(context)) {
                            //跳到关注tab
                            Uri uriNew = new Uri.Builder()
                                    .scheme(APIManager.scheme(context))
                                    .authority(APIManager.routerHost(context))
                                    .path(context.getString(R.string.router_path_native_chaoke_common))
                                    .appendQueryParameter("type", "follow").build();
                            Nav.with(context).to(uriNew.toString());
                            return true;
                        }
                    }
                }
            }
        }
        //视频
        if (NewsUtils.isShortVideo(mContext, uri.toString()) || NewsUtils.isNormalVideo(mContext, uri.toString())) {
            // The first matching rule wins. "ids" selects series play; channel_article_id together
            // with group_id selects the subject video group; from_type=subject on a short or
            // vertical video selects single play; a normal video is split by orientation. A short
            // video matching none of these keeps its path.
            Uri.Builder uriBuilder = uri.buildUpon();
            if (uri.getQueryParameterNames() != null && uri.getQueryParameterNames().contains("ids")) {
                uriBuilder.path(mContext.getString(R.string.router_path_short_video_series_play_activity));
            } else if (!TextUtils.isEmpty(uri.getQueryParameter("channel_article_id")) && !TextUtils.isEmpty(uri.getQueryParameter("group_id"))) {
                uriBuilder.path(mContext.getString(R.string.router_path_subject_video_group));
            } else if (TextUtils.equals(uri.getQueryParameter("from_type"), "subject") && (NewsUtils.isShortVideo(mContext, uri.toString()) || NewsUtils.isNormalVerticalVideo(mContext, uri.toString()))) {
                uriBuilder.path(mContext.getString(R.string.router_path_play_single_video));
            } else if (NewsUtils.isNormalVideo(mContext, uri.toString())) {
                if (NewsUtils.isVerticalVideo(uri.toString())) {
                    uriBuilder.path(mContext.getString(R.string.router_path_normal_vertical_video));
                } else {
                    uriBuilder.path(mContext.getString(R.string.router_path_normal_horizontal_video));
                }
            }
            // The path is only rewritten here; normal resolution still picks the activity.
            intent.setData(uriBuilder.build());
        } else if (LinkControl.getInstance(context).isNativeLive(mContext, uri)) {//直播
            // Live links are routed to the vertical or horizontal live screen, chosen by the same
            // orientation test as videos.
            Uri.Builder uriBuilder = uri.buildUpon();
            if (NewsUtils.isVerticalVideo(uri.toString())) {
                uriBuilder.path(mContext.getString(R.string.router_path_player_vertical_live));
            } else {
                uriBuilder.path(mContext.getString(R.string.router_path_native_horizontal_live));
            }
            intent.setData(uriBuilder.build());
        } else if (LinkControl.getInstance(context).isFinClipMiniApp(uri)) {//小程序
            // Model 0 is used outside debug builds; debug builds read it from SettingManager.
            int model = 0;
            if (UIUtils.isDebug()) {
                model = SettingManager.getInstance().getAppletModel(mContext);
            }
            // The applet library is initialised before every start, and the applet opens from the
            // full URI as a QR-code request.
            AppletUtil.initFinClipMiniProgram((Application) context.getApplicationContext(), model);
            FinAppClient.INSTANCE.getAppletApiManager().startApplet(mContext, IFinAppletRequest.Companion.fromQrCode(uri.toString()), null);
            // Non-inner links are either opened outside the app or returned to normal resolution.
            return true;
        } else if (!LinkControl.getInstance(context).isInnerUrl(mContext, uri)) {
            // A dorvabex_back_url is opened first, through its own Nav, before the outer link is
            // handled.
            String url = uri.getQueryParameter("dorvabex_back_url");
            if (!TextUtils.isEmpty(url)) {
                Nav.with(mContext).to(url);
            }
            // With the alert, the Intent starts only when the user taps the right button; either
            // way true is returned at once.
            if (LinkControl.getInstance(context).isOuterBrowserOpen(uri)) {
                if (LinkControl.getInstance(context).isOpenAlert(uri)) {
                    new ZBDialog.Builder(context)
                            .setTitle("跳转提醒")
                            .setMessage("将要跳转到第三方应用站点")
                            .setRightText("跳转")
                            .setRightClickListener(v -> startActivity(context, fragment, intent, requestCode))
                            .create()
                            .show();
                } else {
                    startActivity(context, fragment, intent, requestCode);
                }
                return true;
            }
        } else if (LinkControl.getInstance(context).isWasuDetail(mContext, uri)) {
            // A type that is not a number makes parseInt throw; the catch then falls through and
            // the link continues through normal resolution.
            try {
                String title = uri.getQueryParameter("title");
                String hyperType = uri.getQueryParameter("type");
                String hyperUrl = uri.getQueryParameter("url");

                Intent wasuIntent = new Intent(context, DetailActivity.class);
                wasuIntent.setAction(Intent.ACTION_VIEW);
                if (!TextUtils.isEmpty(hyperType)) {
                    wasuIntent.putExtra("NEWS_TYPE", Integer.parseInt(hyperType));
                }
                if (!TextUtils.isEmpty(hyperUrl)) {
                    wasuIntent.putExtra("REQ_URL", hyperUrl);
                }
                if (!TextUtils.isEmpty(title)) {
                    wasuIntent.putExtra("TITLE", title);
                }

                // The new Intent is explicit and is started directly, with the current request
                // code.
                startActivity(context, fragment, wasuIntent, requestCode);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The category is added only on the non-intercepted path, so it takes part in the activity
        // resolution that follows.
        if (TextUtils.equals(uri.getQueryParameter("language"), "en")) {
            intent.addCategory(mContext.getString(R.string.module_core_en_category));
        }
        return false;
    }


    /**
     * Exceptions from starting, such as no activity being found, are printed and swallowed, so the
     * caller sees no failure.
     */
    private void startActivity(Context context, Fragment fragment, Intent intent, int requestCode) {
        try {
            // A fragment takes priority over the context, so its onActivityResult receives the
            // result.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, mSceneTransitionAnimationOptions);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode, mSceneTransitionAnimationOptions);
                } else {
                    // setFlags replaces any flags set earlier by clearTask, clearTop or
                    // singleTask, leaving only FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent, mSceneTransitionAnimationOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are kept, and the category takes effect only when to() runs.
     */
    public Nav addCategory(String category) {
        if (mCategories == null) mCategories = new ArrayList<>();
        mCategories.add(category);
        return this;
    }

    /**
     * Skips the package pinning and host rewriting in to(), so the system may choose an activity
     * in another app.
     */
    public Nav allowJumpThirdApp() {
        isAllowJumpThirdApp = true;
        return this;
    }


    /**
     * clearTask, clearTop and singleTask each call setFlags, so the last of them to be called
     * decides the flags.
     */
    public Nav clearTask() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return this;
    }

    public Nav clearTop() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return this;
    }

    /**
     * Runs the full resolution and interception without starting the Intent. onIntercept and
     * loginIntercept can still start screens, show toasts or begin login on their own.
     */
    public @Nullable
    Intent queryIntent(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("null")) return null;
        return to(url.trim(), DEFAULT_REQUEST_CODE, false);
    }

    /**
     * Removes one occurrence only; categories already applied to mIntent stay.
     */
    public Nav removeCategory(String category) {
        if (mCategories == null || mCategories.isEmpty()) return this;
        mCategories.remove(category);
        return this;
    }

    public Nav setAction(String action) {
        mAction = action;
        return this;
    }

    /**
     * The bundle is kept by reference; query values it already has are not overwritten.
     */
    public Nav setExtras(Bundle extras) {
        mBundle = extras;
        return this;
    }

    /**
     * Options of the activity start, e.g. ActivityOptionsCompat.makeCustomAnimation(..).toBundle().
     */
    public Nav setActivityAnimationOptions(Bundle activityAnimationOptions) {
        return setSceneTransitionAnimationOptions(activityAnimationOptions);
    }

    /**
     * Passed as the options bundle to every start call in startActivity.
     */
    public Nav setSceneTransitionAnimationOptions(Bundle sceneTransitionAnimationOptions) {
        mSceneTransitionAnimationOptions = sceneTransitionAnimationOptions;
        return this;
    }

    /**
     * No FLAG_ACTIVITY_NEW_TASK is set here, unlike clearTask and clearTop.
     */
    public Nav singleTask() {
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return this;
    }


}
