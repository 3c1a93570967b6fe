/*
 * Classifies URIs for in-app navigation: whether a link belongs to the site, opens natively or in
 * an outer browser, is a video, live or mini-program page, and also edits query parameters and
 * launches WeChat mini programs. Site membership relies on host and path lists that
 * initInnerRouter loads from resources into static fields. It must therefore run before
 * isInnerHost, isInnerUrl and the video and live checks, which otherwise return false. Several
 * flags come from single characters of the app_control query value, or zjxw_control when that is
 * absent, read by isZeroCharAt.
 */
package cn.com.jalvimex.biz.core.nav;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.R;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RouterUtils {

    /**
     * Only the scheme and host of this value are used, by isFinClipMiniApp.
     */
    public static final String FIN_CLIP_URI = "https://mini-program.news-app.example";

    /**
     * 有赞域名匹配规则
     */
    public static final String YOUZAN_HOST = "(?:[a-z0-9-]+\\.)*youzan\\.com";

    /**
     * 站点内的host集合
     * mInnerPath 站内path匹配规则集合
     */
    private static List<String> mInnerHost;
    /**
     * Regular expressions matched against the whole URI path in isInnerUrl; like the host list, it
     * stays null until initInnerRouter runs.
     */
    private static List<String> mInnerPath;

    /**
     * These exact paths, compared with equals in isOuterBrowserPath, follow outer-browser rules
     * even on site hosts.
     */
    private static final String PATH_DEDUCE_H5 = "/deduce_h5.html";//便民服务
    private static final String PATH_OUTLINK_H5 = "/outlink.html";//原版外链
    private static final String PATH_KNOWLEDGE_H5 = "/ai/knowledge_h5";// AI知识库文章详情

    /**
     * 初始化站内host和path列表
     */
    public static void initInnerRouter(@NonNull Context context) {
        // Arrays.asList gives fixed-size lists; calling this again replaces both lists.
        mInnerHost = Arrays.asList(context.getResources().getStringArray(R.array.inner_host));
        mInnerPath = Arrays.asList(context.getResources().getStringArray(R.array.inner_path));
    }

    /**
     * 转发开关关闭 转发图标置灰（H5）
     */
    public static boolean isAllowShare(@Nullable Uri uri) {
        // Index 1 defaults to '1', so sharing is allowed when the control value is missing or too
        // short; with app_control=100 the second character is '0', so sharing is refused.
        return !isZeroCharAt(uri, 1, '1');
    }

    public static boolean isFinClipMiniApp(@Nullable Uri uri) {
        // Scheme and host are compared ignoring case; port, path and query are not checked, and a
        // URI without a scheme or host does not match.
        Uri miniAppUri = Uri.parse(FIN_CLIP_URI);
        return uri != null
                && miniAppUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && miniAppUri.getHost().equalsIgnoreCase(uri.getHost());
    }

    /**
     * control 参数第四位为 0 时返回 false
     * 废弃方法
     */
    @Deprecated
    public static boolean isImportNativeJs(@Nullable Uri uri) {
        // Uses the fourth control character with default '1': a null URI gives false, and a
        // missing character gives true.
        return uri != null && !isZeroCharAt(uri, 3, '1');
    }

    /**
     * 是否是内部跳转（即网站内的页面域名）
     */
    public static boolean isInnerHost(@Nullable Uri uri) {
        // Matching is exact membership in the loaded list, so a subdomain or a different letter
        // case is not matched.
        if (uri != null && mInnerHost != null) {
            String urlHost = uri.getHost();
            return !TextUtils.isEmpty(urlHost) && mInnerHost.contains(urlHost);
        }
        return false;
    }

    /**
     * 是否是站内页面跳转
     */
    public static boolean isInnerUrl(@Nullable Context context, @Nullable Uri uri) {
        if (context != null && uri != null && mInnerHost != null && mInnerPath != null) {
            String urlPath = uri.getPath();
            if (TextUtils.isEmpty(urlPath)) {
                return false;
            } else {
                // The host result is computed once and used only for rules that are not newspaper
                // paths.
                boolean result = isInnerHost(uri);
                for (String rule : mInnerPath) {
                    // Each rule is compiled on every call and must match the whole path; the first
                    // matching rule decides, and later rules are not tried.
                    Pattern pattern = Pattern.compile(rule);
                    if (pattern.matcher(urlPath).matches()) {
                        // 报纸类路径不校验 host
                        if (!TextUtils.equals(rule, context.getString(R.string.router_path_newspaper_zjrb))
                                && !TextUtils.equals(rule, context.getString(R.string.router_path_newspaper_zjfzb))
                                && !TextUtils.equals(rule, context.getString(R.string.router_path_newspaper_msb))
                                && !TextUtils.equals(rule, context.getString(R.string.router_path_newspaper_zjlnb))
                                && !TextUtils.equals(rule, context.getString(R.string.router_path_newspaper_jnyb))
                                && !TextUtils.equals(rule, context.getString(R.string.router_path_pattern_newspaper_qjwb))) {
                            return result;
                        } else {
                            // Newspaper rules accept the path on any host.
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when an input or list is missing, the path is empty, or no rule matches.
        return false;
    }

    /**
     * 是否原生打开
     */
    public static boolean isJumpToNativePage(@Nullable Uri uri) {
        if (uri == null) return false;
        // 将 # 转义，避免 # 之后的参数被当作片段
        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        String app_jump = null;
        String tianmu_jump = null;
        String external_link = null;
        String gaze_open = null;
        // getQueryParameter throws for non-hierarchical URIs; the catch leaves the flags null, so
        // the method returns false.
        try {
            app_jump = uri.getQueryParameter("app_jump");
            tianmu_jump = uri.getQueryParameter("tianmu_jump");
            external_link = uri.getQueryParameter("external_link");
            gaze_open = uri.getQueryParameter("gaze_open");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any one flag is enough, and comparisons are exact, so app_jump=true or external_link=1
        // does not count.
        return TextUtils.equals(app_jump, "1") || TextUtils.equals(tianmu_jump, "1") || TextUtils.equals(external_link, "true") || TextUtils.equals(gaze_open, "1");
    }

    public static boolean isNativeLive(@Nullable Context context, @Nullable Uri uri) {
        // Needs a site host, the exact live-page path from resources, and native=1.
        return context != null && uri != null && isInnerHost(uri) && TextUtils.equals(context.getString(R.string.router_path_live_html), uri.getPath()) && TextUtils.equals(uri.getQueryParameter("native"), "1");
    }

    /**
     * 是否是普通的竖视频页
     */
    public static boolean isNormalVerticalVideo(@Nullable Context context, @Nullable String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Uses the same host and path rule as isNormalVideo, plus isVertical=1.
            return uri != null
                    && isInnerHost(uri)
                    && TextUtils.equals(context.getString(R.string.router_path_video_html), uri.getPath())
                    && TextUtils.equals("1", uri.getQueryParameter("isVertical"));
        }
        return false;
    }

    /**
     * 是否是普通的视频页
     */
    public static boolean isNormalVideo(@Nullable Context context, @Nullable String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // The query is not inspected, so vertical videos also pass this check.
            return uri != null && isInnerHost(uri) && TextUtils.equals(context.getString(R.string.router_path_video_html), uri.getPath());
        }
        return false;
    }

    /**
     * 是否显示系统弹窗
     * URL zjxw_control=100 再第三位
     */
    public static boolean isOpenAlert(@Nullable Uri uri) {
        // The third character defaults to '0', so with no control value the alert is not shown;
        // app_control=101 shows it.
        return uri != null && !isZeroCharAt(uri, 2, '0');
    }

    /**
     * 是否是外链集合的页面
     */
    public static boolean isOuterBrowserOpen(@Nullable Uri uri) {
        // URL zjxw_control=100  第一位
        return isZeroCharAt(uri, 0, '1');
    }

    /**
     * 是否特定path，这里的path是站内的，但也是走外部浏览器规则的
     */
    public static boolean isOuterBrowserPath(@Nullable Uri uri) {
        if (uri != null) {
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return false;
            } else {
                // Compared without regard to host, so these paths match on any domain; letter case
                // must match.
                return TextUtils.equals(path, PATH_DEDUCE_H5)
                        || TextUtils.equals(path, PATH_OUTLINK_H5)
                        || TextUtils.equals(path, PATH_KNOWLEDGE_H5);
            }
        }
        return false;
    }

    /**
     * 是否是短视频页
     */
    public static boolean isShortVideo(@Nullable Context context, @Nullable String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Short videos use their own resource path, separate from the video page path checked
            // by isNormalVideo.
            return uri != null && isInnerHost(uri) && TextUtils.equals(context.getString(R.string.router_path_short_video), uri.getPath());
        }
        return false;
    }

    /**
     * 是否是华数详情页
     */
    public static boolean isWasuDetail(@Nullable Context context, @Nullable Uri uri) {
        return context != null && uri != null && isInnerHost(uri) && TextUtils.equals(context.getString(R.string.router_path_native_huashu_detail), uri.getPath());
    }

    /**
     * 判读是否有赞域名
     */
    public static boolean isYouzanUrl(@Nullable Uri uri) {
        if (uri == null) return false;
        try {
            String scheme = uri.getScheme();

            // Other schemes, and URIs with no scheme, return false without the host being checked.
            boolean isHttpScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            if (isHttpScheme) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {
                    // The pattern allows any number of lowercase letter, digit or hyphen labels
                    // before the domain, so the bare domain and each subdomain match;
                    // CASE_INSENSITIVE also admits uppercase, and matches() requires the whole
                    // host to fit.
                    Pattern r = Pattern.compile(YOUZAN_HOST, Pattern.CASE_INSENSITIVE);//.根据URL来判读是否包含有赞的域名
                    Matcher m = r.matcher(host);
                    return m.matches();
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 辅助方法 判断 control 参数指定位置的字符是否为 0，参数缺失时取 defaultChar
     */
    private static boolean isZeroCharAt(Uri uri, int index, char defaultChar) {
        if (uri == null) {
            // With no URI, the default alone decides: '0' yields true and any other character
            // yields false.
            return defaultChar == '0';
        }
        String app_control = null;
        // 将 # 转义，避免 # 之后的参数被当作片段
        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        try {
            // zjxw_control is read only when app_control is absent or empty.
            app_control = uri.getQueryParameter("app_control");
            if (TextUtils.isEmpty(app_control)) {
                app_control = uri.getQueryParameter("zjxw_control");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: with control 100, index 0 is '1' (false) and index 1 is '0' (true); index 3 is
        // past the end, so the default is used.
        char c = !TextUtils.isEmpty(app_control) && index < app_control.length() ? app_control.charAt(index) : defaultChar;
        return c == '0';
    }

    /**
     * 跳转微信小程序
     */
    public static void navigateToWeChat(@Nullable Context context, @Nullable String userName) {
        if (context != null && !TextUtils.isEmpty(userName)) {
            // The two-argument form launches the mini program without a path.
            navigateToWeChat(context, userName, null);
        }
    }

    @Nullable
    public static Uri removeQueryParameter(@Nullable Uri uri, @Nullable String key) {

        if (uri == null || TextUtils.isEmpty(key)) {
            return uri;
        }

        List<String> keys = new ArrayList<>();
        keys.add(key);

        return removeQueryParameters(uri, keys);
    }

    @Nullable
    public static Uri removeQueryParameters(@Nullable Uri uri, @Nullable List<String> keys) {

        if (uri == null || keys == null || keys.isEmpty()) {
            return uri;
        }

        Set<String> queryKeys = uri.getQueryParameterNames();

        // A URI with no query is returned as given, before any '#' rewriting, so its fragment
        // stays intact.
        if (queryKeys == null || queryKeys.isEmpty()) {
            return uri;
        }

        // 将 # 转义，避免 # 之后的参数被当作片段
        if (uri.toString().contains("#")) {
            uri = Uri.parse(uri.toString().replace("#", "%23"));
            // Names are read again because moving the fragment into the URI can change the last
            // value or add names; for example, ?a=1#x&b=2 gains b.
            queryKeys = uri.getQueryParameterNames();
        }

        // The query is rebuilt from empty, each kept name is re-added with all its values, and the
        // result has no separate fragment.
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();

        // Names are matched exactly and with case sensitivity, through List.contains.
        for (String queryKey : queryKeys) {
            if (!keys.contains(queryKey)) {
                for (String queryValue : uri.getQueryParameters(queryKey)) {
                    uriBuilder.appendQueryParameter(queryKey, queryValue);
                }
            }
        }

        return uriBuilder.build();
    }

    /**
     * 替换或添加字段
     */
    @Nullable
    public static Uri replaceOrAppendUriParameter(@Nullable Uri uri, @Nullable String key, @Nullable String value) {

        // A null argument returns the URI unchanged, but an empty value is still written.
        if (null == uri || null == key || null == value) {
            return uri;
        }

        boolean replaced = false;
        Set<String> keys = uri.getQueryParameterNames();
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
        // Each existing name is written once, with either its first value or the new value; there
        // is no '#' rewriting here, so buildUpon keeps the fragment.
        for (String queryKey : keys) {

            boolean equal = TextUtils.equals(queryKey, key);

            if (equal) {
                replaced = true;
            }

            uriBuilder.appendQueryParameter(queryKey, equal ? value : uri.getQueryParameter(queryKey));
        }

        // Example: a=1&b=2 with key c and value 3 becomes a=1&b=2&c=3; with key b it becomes
        // a=1&b=3.
        if (!replaced) {
            uriBuilder.appendQueryParameter(key, value);
        }

        return uriBuilder.build();
    }

    /**
     * 小程序跳转
     * <p>
     * 跳转微信小程序
     * <p>
     * userName 填写微信小程序的原始ID
     * path 填写微信小程序url decode之后得到的path
     */
    public static void navigateToWeChat(@Nullable Context context, @Nullable String userName, @Nullable String path) {
        if (context == null || TextUtils.isEmpty(userName)) {
            return;
        }
        // When the com.tencent.mm package is not installed, a toast is shown and no request is
        // sent.
        boolean installed = AppUtils.isPackageInstalled(context, "com.tencent.mm");
        if (!installed) {
            ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_please_install_wechat));
        } else {
            try {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                // An empty path is left unset, so the request carries no path.
                if (!TextUtils.isEmpty(path)) {
                    req.path = path;
                }
                //0为正式版
                //1为开发版
                //2为体验版
                req.miniprogramType = 0;
                iwxapi.sendReq(req);
            } catch (Exception e) {
                // Failures from creating the API or sending the request are printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }
}
