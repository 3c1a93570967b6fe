/*
 * Decides how in-app links should be handled and rewrites their query strings. A lazily created
 * singleton loads internal host names and path regular expressions from resources, and isInnerUrl
 * matches links against them. Several flag checks read single characters of the app_control query
 * value, or zjxw_control when that is empty. Other helpers look for native-jump parameters and
 * specific paths, or add, replace and remove query parameters. It can also launch a WeChat mini
 * program through the WeChat SDK once the WeChat app is found installed.
 */
package cn.com.jalvimex.biz.core.nav;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.R;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class LinkControl {

    public static final String FIN_CLIP_URI = "https://miniapp.example";

    public void jumpToWeChat(Context context, String userName) {
        jumpToWeChat(context, userName, null);
    }

    public void jumpToWeChat(Context context, String userName, String path) {
        // When the WeChat package is absent, the user sees a toast and no SDK call is made.
        if (!AppUtils.isPackageInstalled(context, "com.tencent.mm")) {
            ZBToast.showShortTextToast(context, context.getString(R.string.module_biz_please_install_wechat));
            return;
        }
        // Any exception from the SDK is caught and printed, so callers get no failure signal.
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 小程序原始id
            if (!TextUtils.isEmpty(path)) {
                req.path = path; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = 0; // 正式版
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host names and path regexes from the inner_host and inner_path array resources, filled once
     * in the constructor. Arrays.asList makes them fixed-size lists.
     */
    private List<String> sInnerHost, sInnerPath;

    private LinkControl(Context context) {
        sInnerHost = Arrays.asList(context.getResources().getStringArray(R.array.inner_host));
        sInnerPath = Arrays.asList(context.getResources().getStringArray(R.array.inner_path));
    }

    private static volatile LinkControl mInstance;

    /**
     * Double-checked locking on the volatile field means only the first call builds the instance.
     * Later Context arguments are ignored, and the resource lists always come from the first
     * caller's context.
     */
    public static LinkControl getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LinkControl.class) {
                if (mInstance == null) {
                    mInstance = new LinkControl(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Takes the control string from app_control, or from zjxw_control when that is missing or
     * empty, and tests whether its character at index is '0'. When there is no control string, or
     * it is shorter than index + 1, defChar is tested instead, so defChar sets the default.
     * Example: app_control=101 with index 1 returns true. With no parameter and defChar '1' it
     * returns false.
     */
    private boolean isZeroCharAt(Uri uri, int index, char defChar) {
        String target = null;
        // Uri.parse treats text after a raw '#' as a fragment that query lookups never see.
        // Encoding it as %23 keeps that text inside the query.
        if (uri.toString().contains("#")){ //处理uri中的特殊字符
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        try {
            target = uri.getQueryParameter("app_control");
            if (TextUtils.isEmpty(target)) {
                target = uri.getQueryParameter("zjxw_control");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (TextUtils.isEmpty(target) || index >= target.length() ? defChar : target.charAt(index)) == '0';
    }

    /**
     * Returns the builder rather than a Uri, so callers can add more before build(). Each
     * remaining key keeps only its first value, because getQueryParameter returns one value.
     */
    public Uri.Builder deleteQuery(Uri uri, String key) {
        Set<String> keys = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String k : keys) {
            if (!TextUtils.equals(key, k)) {
                builder.appendQueryParameter(k, uri.getQueryParameter(k));
            }
        }
        return builder;
    }

    /**
     * 是否打开页面时弹出正在打开遮罩
     */
    public boolean isOpenAlert(Uri uri) {
        // Uses the third control character. Its default of '0' makes this false when no control
        // string exists; any other character makes it true.
        return !isZeroCharAt(uri, 2, '0');
    }

    /**
     * 是否允许分享
     */
    public boolean isAllowShare(Uri uri) {
        // Uses the second control character with default '1', so sharing is allowed unless that
        // character is '0'.
        return !isZeroCharAt(uri, 1, '1');
    }

    /**
     * 是否是小程序链接
     */
    public boolean isFinClipMiniApp(Uri uri) {
        return uri.toString().startsWith(FIN_CLIP_URI);
    }

    /**
     * 是否发起引入原生js的请求
     */
    public boolean isImportNativeJs(Uri uri) {
        // Uses the fourth control character with default '1', so this is true unless that
        // character is '0'.
        return !isZeroCharAt(uri, 3, '1');
    }

    /**
     * 是否用外部浏览器打开
     */
    public boolean isOuterBrowserOpen(Uri uri) {
        // Uses the first control character with default '1', so this is true only when it is '0'.
        // Example: app_control=0110 gives outer browser true, share true, alert true and native js
        // false.
        return isZeroCharAt(uri, 0, '1');
    }

    /**
     * 是否是内部域名链接
     */
    public boolean isInnerUrl(Context context, Uri uri) {
        // The path regexes are tried in resource order and the loop stops at the first one that
        // matches the whole path. If that regex string equals one of the six newspaper path
        // resources, the link counts as internal whatever its host. Any other matching regex still
        // requires the host to be in sInnerHost. When no regex matches, the result is false.
        if (uri == null || sInnerHost == null || sInnerPath == null) return false;

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return false;
        boolean isHuaShu = false;
        for (String p : sInnerPath) {
            // Every regex is compiled again on each call. matches() needs the entire path to
            // match, not just a part of it.
            Pattern pattern = Pattern.compile(p);
            if (!pattern.matcher(path).matches()) continue;
            if (TextUtils.equals(p, context.getString(R.string.router_path_newspaper_zjrb))
                    || TextUtils.equals(p, context.getString(R.string.router_path_newspaper_zjfzb))
                    || TextUtils.equals(p, context.getString(R.string.router_path_newspaper_msb))
                    || TextUtils.equals(p, context.getString(R.string.router_path_newspaper_zjlnb))
                    || TextUtils.equals(p, context.getString(R.string.router_path_newspaper_jnyb))
                    || TextUtils.equals(p, context.getString(R.string.router_path_pattern_newspaper_qjwb))) {
                return true;
            } else {
                isHuaShu = true;
                break;
            }
        }
        return sInnerHost.contains(host) && isHuaShu;
    }

    /**
     * 带有app_jump=1或tianmu_jump=1或external_link=true都跳转到原生页面
     */
    public boolean isJumpToNativePage(Uri uri) {
        // The same %23 encoding as in isZeroCharAt, so parameters after a '#' are still found.
        if (uri.toString().contains("#")){ //处理uri中的特殊字符
            uri = Uri.parse(uri.toString().replace("#", "%23"));
        }
        String appJump = null, tianmuJump = null, externalLink = null;
        try {
            appJump = uri.getQueryParameter("app_jump");
            tianmuJump = uri.getQueryParameter("tianmu_jump");
            externalLink = uri.getQueryParameter("external_link");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only exact values count, so app_jump=true or external_link=1 do not qualify. A missing
        // parameter is null and fails every comparison.
        return TextUtils.equals(appJump, "1") || TextUtils.equals(tianmuJump, "1") || TextUtils.equals(externalLink, "true");
    }

    /**
     * 华数详情页
     */
    public boolean isWasuDetail(Context context, Uri uri) {
        return TextUtils.equals(context.getString(R.string.router_path_native_huashu_detail), uri.getPath());
    }

    public boolean isNativeLive(Context context, Uri uri) {
        // Both conditions must hold: the path must equal the live page resource exactly, and
        // native must be "1".
        return TextUtils.equals(context.getString(R.string.router_path_live_html), uri.getPath())
                && TextUtils.equals(uri.getQueryParameter("native"), "1");
    }

    /**
     * Rebuilds the query, putting value in place of param where it appears and appending param at
     * the end otherwise. Example: ?a=1&b=2 with param b and value 9 gives ?a=1&b=9; with param c
     * it gives ?a=1&b=2&c=9. Each other key keeps only its first value.
     */
    public Uri replaceOrAppendUriParameter(Uri uri, String param, String value) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean hasTarget = false;
        for (String key : queryParameterNames) {
            boolean isTarget = TextUtils.equals(key, param);
            hasTarget = hasTarget || isTarget;
            builder.appendQueryParameter(key, isTarget ? value : uri.getQueryParameter(key));
        }
        if (!hasTarget) builder.appendQueryParameter(param, value);
        return builder.build();
    }

    public Uri removeQueryParameter(Uri uri, String parameter) {
        // An empty or null name leaves the URI unchanged.
        if (TextUtils.isEmpty(parameter)) return uri;
        List<String> list = new ArrayList<>();
        list.add(parameter);
        return removeQueryParameters(uri, list);
    }

    /**
     * Unlike deleteQuery, every value of a repeated key is kept, through getQueryParameters. A URI
     * with no query is returned untouched, any '#' included.
     */
    public Uri removeQueryParameters(Uri uri, List<String> removeList) {
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
            if (uri.toString().contains("#")){ //处理uri中的特殊字符
                uri = Uri.parse(uri.toString().replace("#", "%23"));
                // The names are read again because encoding '#' can move fragment text into the
                // query and add new names.
                queryParameterNames = uri.getQueryParameterNames();
            }
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String key : queryParameterNames) {
                if (!removeList.contains(key)) {
                    for (String value : uri.getQueryParameters(key)) {
                        builder.appendQueryParameter(key, value);
                    }
                }
            }
            uri = builder.build();
        }
        return uri;
    }

}
