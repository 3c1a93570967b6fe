/*
 * Connects a CommonWebView to native app behaviour: it hands activity results back to waiting
 * JavaScript callbacks, and decides which URLs leave the web view for native pages, mini-program
 * launch or external apps. It also shows a scan dialog for images and signals full-screen video
 * changes. A result goes from request code to the JSWrapper that the bridge recorded under that
 * code, then into a ZBJTReturnBean with code "1" or "0", and finally to callJs on the wrapper's
 * callback. The single web view stored in mCommonWebView is shared by every method. A result
 * arriving for a code with no recorded wrapper is dropped.
 */
package cn.com.jalvimex.biz.core.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.constant.HttpHeader;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.finclip.AppletUtil;
import cn.com.jalvimex.biz.core.model.UrlCheckBean;
import cn.com.jalvimex.biz.core.nav.LinkControl;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UrlCheckTask;
import cn.com.jalvimex.biz.core.ui.dialog.ScanBottomFragment;
import cn.com.jalvimex.biz.core.utils.DecodeImageUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.common.bridge.bean.JSWrapper;
import com.common.bridge.bean.ZBJTOpenAppMobileRspBean;
import com.common.bridge.bean.ZBJTPreviewImageRsBean;
import com.common.bridge.bean.ZBJTQRCodeBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.bean.ZBJTSelectImageBean;
import com.common.bridge.bean.ZBJTSelectImageRspBean;
import com.common.bridge.bean.ZBJTUserInfoBean;
import com.common.bridge.impl.IJSBridge;
import com.common.bridge.impl.WebStrategy;
import com.common.bridge.widget.CommonWebView;
import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天目扩展
 */
public class TMStrategy implements WebStrategy {

    /**
     * Request codes that onWebForResult switches on. Each value must stay distinct, and must equal
     * the code the bridge used when it recorded the matching JSWrapper, or getRecordParams finds
     * nothing.
     */
    public static final int REQUEST_CODE_REAL_PEOPLE_AUTHORIZATION = 0x0025;
    public static final int REQUEST_CODE_ALI_PAY_BIND = 0x0026;
    public static final int REQUEST_CODE_OPEN_GPS = 0x0027;
    public static final int REQUEST_CODE_SCAN_QR_CODE = 0x002B;
    public static final int RESULT_CODE_LOGIN = 0x001F;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x0022;
    public static final int IMAGE_PREVIEW_CODE = 0x0020;
    public static final int RESULT_CODE_BIND_PHONE_NUMBER = 0x0021;


    /**
     * The web view whose context, parent, bridge and callJs are used throughout. It is set once in
     * the constructor.
     */
    private CommonWebView mCommonWebView;

    public TMStrategy(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
    }

    /**
     * Sends an activity result to the JS callback recorded under requestCode. It returns silently
     * when the view, bridge or recorded wrapper is missing, and codes not listed in the switch are
     * ignored.
     */
    @Override
    public void onWebForResult(int requestCode, int resultCode, Intent data) {
        if (mCommonWebView == null || mCommonWebView.getJSBridge() == null)
            return;
        IJSBridge jsBridge = mCommonWebView.getJSBridge();
        if (jsBridge == null)
            return;
        switch (requestCode) {
            case RESULT_CODE_LOGIN: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(RESULT_CODE_LOGIN);
                if (jsWrapper == null)
                    return;
                // Only answers when the page gave a callback name. A logged-in user gets full user
                // info through getUserInfo, and anyone else gets code "0".
                if (!TextUtils.isEmpty(jsWrapper.getCallback())) {
                    //登录
                    if (UserBiz.get().isLoginUser()) {
                        ZBJTUserInfoBean jsUserInfoBean = new ZBJTUserInfoBean();
                        jsBridge.getUserInfo(jsUserInfoBean, jsWrapper.getCallback());
                    } else {
                        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                    }
                }
            }
            break;
            case REQUEST_CODE_REAL_PEOPLE_AUTHORIZATION: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(REQUEST_CODE_REAL_PEOPLE_AUTHORIZATION);
                if (jsWrapper == null)
                    return;
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                // Success needs RESULT_OK, a non-null Intent and the extra equal to 1. For
                // example, auth_result 2, or a missing extra (read as the default 0), still gives
                // "0".
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int authResult = data.getIntExtra("auth_result", 0);
                    zbjtReturnBean.setCode(authResult == 1 ? "1" : "0");
                } else {
                    zbjtReturnBean.setCode("0");
                }
                mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
            }
            break;
            case REQUEST_CODE_ALI_PAY_BIND: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(REQUEST_CODE_ALI_PAY_BIND);
                if (jsWrapper == null)
                    return;
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                // Same rule as the authorization case, using the bind_alipay_result extra.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    int result = data.getIntExtra("bind_alipay_result", 0);
                    zbjtReturnBean.setCode(result == 1 ? "1" : "0");
                } else {
                    zbjtReturnBean.setCode("0");
                }
                mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
            }
            break;
            case REQUEST_CODE_TAKE_PICTURE: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(REQUEST_CODE_TAKE_PICTURE);
                if (jsWrapper == null)
                    return;
                // The recorded param carries the URI string the capture was written to and the
                // data type the page asked for.
                ZBJTSelectImageBean imageBean = (ZBJTSelectImageBean) jsWrapper.getParamObject();
                if (imageBean == null)
                    return;
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();

                Uri uri = Uri.parse(imageBean.getUriStr());
                String dataType = imageBean.getDataType();

                if (resultCode == Activity.RESULT_OK && uri != null) {
                    ZBJTSelectImageRspBean imageRspBean = new ZBJTSelectImageRspBean();
                    Context context = mCommonWebView.getContext();
                    zbjtReturnBean.setCode("1");

                    // Either "base64" or "base64data" selects the encoded output; any other type
                    // returns a URI.
                    if (TextUtils.equals(dataType, "base64") ||
                            TextUtils.equals(dataType, "base64data")) {
                        // 输出 base64
                        Uri imageUri = uri;
                        // Encoding runs on a new thread, so callJs is called from that worker
                        // thread. If the encoded string comes back empty, no callback is sent at
                        // all.
                        new Thread(() -> {
                            // 长宽不超过 3000px，文件大小不超过 500k
                            String base64 = ImageUtils.uriToBase64(context, imageUri, 3000, 3000, 500 * 1024L);
                            if (!TextUtils.isEmpty(base64)) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(base64);
                                imageRspBean.setBase64List(list);
                                zbjtReturnBean.setData(imageRspBean);
                                mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                            }
                        }).start();
                    } else {
                        // 输出 URI
                        int exifRotation = ImageUtils.getUriExifRotation(context, uri);
                        // A photo with a non-zero EXIF rotation is redrawn upright and saved as a
                        // new PNG. The new URI replaces the original in the result. If the bitmap
                        // cannot be loaded, the original URI is kept.
                        if (exifRotation != 0) {
                            // 照片含有旋转角度时，按该角度生成新的图片
                            Bitmap bitmap = ImageUtils.loadUriBitmapWithRotation(context, uri, exifRotation);
                            if (bitmap != null) {
                                uri = ImageUtils.saveBitmapToMediaStore(context, bitmap, "image/png");
                            }
                        }
                        ArrayList<String> list = new ArrayList<>();
                        list.add(uri.toString());
                        imageRspBean.setImageList(list);
                        zbjtReturnBean.setData(imageRspBean);
                        mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                    }
                } else {
                    // A cancelled or failed capture reports "0" with no data.
                    zbjtReturnBean.setCode("0");
                    mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                }
            }
            break;
            case RESULT_CODE_BIND_PHONE_NUMBER: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(RESULT_CODE_BIND_PHONE_NUMBER);
                if (jsWrapper == null)
                    return;
                // The number is read from the current account after the bind screen returns.
                // Success needs RESULT_OK and a non-empty number, which is then sent back as
                // mobile.
                if (!TextUtils.isEmpty(jsWrapper.getCallback())) {
                    ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                    if (resultCode == Activity.RESULT_OK &&
                            !TextUtils.isEmpty(UserBiz.get().getAccount().getPhone_number())) {
                        zbjtReturnBean.setCode("1");
                        ZBJTOpenAppMobileRspBean dataBean = new ZBJTOpenAppMobileRspBean();
                        dataBean.setMobile(UserBiz.get().getAccount().getPhone_number());
                        zbjtReturnBean.setData(dataBean);
                    } else {
                        zbjtReturnBean.setCode("0");
                    }
                    mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                }
            }
            break;
            case IMAGE_PREVIEW_CODE: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(IMAGE_PREVIEW_CODE);
                if (jsWrapper == null)
                    return;
                // The recorded param is the list of image URLs the preview screen showed. Indexes
                // returned by that screen are mapped back to these URLs.
                List<String> imageList = (List<String>) jsWrapper.getParamObject();
                if (imageList == null || imageList.isEmpty())
                    return;
                // Only RESULT_OK with an Intent produces a callback; a cancelled preview sends
                // nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                    ZBJTPreviewImageRsBean resultBean = new ZBJTPreviewImageRsBean();
                    ArrayList<Integer> previewIndexes = data.getIntegerArrayListExtra("h5_preview_image_list");
                    ArrayList<Integer> saveIndexes = data.getIntegerArrayListExtra("h5_save_image_list");
                    if (previewIndexes != null && !previewIndexes.isEmpty()) {
                        Map<Integer, String> previewImageMap = new HashMap<>();
                        for (Integer index : previewIndexes) {
                            // Out-of-range indexes are skipped. For example, three URLs and
                            // preview indexes [0, 2, 5] give the map {0: url0, 2: url2}.
                            if (index >= 0 && index < imageList.size()) {
                                previewImageMap.put(index, imageList.get(index));
                            }
                        }
                        resultBean.setHasPreviewed(previewImageMap);
                    }
                    if (saveIndexes != null && !saveIndexes.isEmpty()) {
                        Map<Integer, String> saveImageMap = new HashMap<>();
                        for (Integer index : saveIndexes) {
                            if (index >= 0 && index < imageList.size()) {
                                saveImageMap.put(index, imageList.get(index));
                            }
                        }
                        resultBean.setHasSaved(saveImageMap);
                    }
                    zbjtReturnBean.setCode("1");
                    zbjtReturnBean.setData(resultBean);
                    mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
                }
            }
            break;
            case REQUEST_CODE_OPEN_GPS: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(REQUEST_CODE_OPEN_GPS);
                if (jsWrapper == null)
                    return;
                // When the settings screen returns, location is requested again through the bridge
                // with the same callback, whatever the resultCode.
                jsBridge.getLocation(jsWrapper.getCallback());
            }
            break;
            case REQUEST_CODE_SCAN_QR_CODE: {
                JSWrapper jsWrapper = jsBridge.getRecordParams(REQUEST_CODE_SCAN_QR_CODE);
                if (jsWrapper == null)
                    return;
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The scanner's text comes in the "data" extra and fills both result and
                    // qrCode. Empty text counts as failure.
                    String scanResult = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(scanResult)) {
                        zbjtReturnBean.setCode("1");
                        ZBJTQRCodeBean dataBean = new ZBJTQRCodeBean();
                        dataBean.setResult(scanResult);
                        dataBean.setQrCode(scanResult);
                        zbjtReturnBean.setData(dataBean);
                    } else {
                        zbjtReturnBean.setCode("0");
                    }
                } else {
                    zbjtReturnBean.setCode("0");
                }
                mCommonWebView.callJs(jsWrapper.getCallback(), zbjtReturnBean);
            }
            break;
        }
    }

    @Override
    public void onReceivedError(int errorCode, @Nullable String failingUrl) {

    }

    @Override
    public void onProgressChanged(int newProgress) {

    }

    @Override
    public void setReceivedTitle(String title) {

    }

    @Override
    public void onPageCommitVisible(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    /**
     * Returns true when the URL is handled here rather than loaded by the web view. Checks run in
     * this order: mini-program links, the payment host, http/https (returns false), the listed app
     * schemes, and finally all other schemes after a server check.
     */
    @Override
    public boolean shouldNavToThirdApp(String urlStr) {
        // A link-click event is reported only while isTouchStarted is true. It is sent before the
        // empty check, so it also fires for an empty URL.
        if (mCommonWebView.isTouchStarted()) {
            Analytics.createBuilderWithPageAndTrack("800015", "新闻详情页", false)
                    .eventName("链接点击")
                    .eventLinkUrl(urlStr)
                    .build()
                    .report();
        }
        if (TextUtils.isEmpty(urlStr)) return false;
        Uri uri = Uri.parse(urlStr);
        if (LinkControl.getInstance(mCommonWebView.getContext()).isFinClipMiniApp(uri)) {
            // Release builds pass type 0. Debug builds read the applet model from SettingManager
            // instead.
            int type = 0;
            if (UIUtils.isDebug()) {
                type = SettingManager.getInstance().getAppletModel(mCommonWebView.getContext());
            }
            // The applet SDK is initialized before each launch, and the URL is then passed in as a
            // QR-code request.
            AppletUtil.initFinClipMiniProgram((Application) mCommonWebView.getContext().getApplicationContext(), type);
            FinAppClient.INSTANCE.getAppletApiManager()
                    .startApplet(mCommonWebView.getContext(), IFinAppletRequest.Companion.fromQrCode(uri.toString()), null);
            return true;
        } else if (urlStr.contains("wx.tenpay.com")) {
            //h5微信支付,需要携带headers
            HashMap<String, String> reffMap = new HashMap<>();
            // The current page URL is sent as the Referer header and the URL loads inside this
            // same web view. The method still returns true because it has taken over that load
            // itself.
            reffMap.put("Referer", mCommonWebView.getUrl());
            mCommonWebView.loadUrl(urlStr, reffMap);
            return true;
        } else {
            String scheme = uri.getScheme();
            if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                return false;
            } else {
                // Any non-http(s) scheme ends with true, so the web view never loads it itself,
                // whether or not a jump later happens.
                switch (scheme) {
                    case "alipays":
                    case "weixin":
                    case "alipay":
                    case "tbmovie":
                        // The listed schemes jump out at once with allowJumpThirdApp. The parent's
                        // context is used when the view sits in a ViewGroup, and the view's own
                        // context otherwise.
                        if (mCommonWebView != null) {
                            ViewParent parent = mCommonWebView.getParent();
                            ViewGroup parentChildCount;
                            if (parent instanceof ViewGroup) {
                                parentChildCount = (ViewGroup) parent;
                            } else {
                                parentChildCount = mCommonWebView;
                            }
                            Nav.with(parentChildCount.getContext()).allowJumpThirdApp().to(urlStr);
                        }
                        break;
                    default: {
                        if (mCommonWebView != null) {
                            // Any other scheme is checked with the server asynchronously. The jump
                            // happens only if allow_jump is exactly the string "true"; errors only
                            // reach the base handler.
                            UrlCheckTask task = new UrlCheckTask(new APIExpandCallBack<UrlCheckBean>() {
                                @Override
                                public void onSuccess(UrlCheckBean urlCheckBean) {
                                    if ("true".equals(urlCheckBean.getAllow_jump())) {
                                        ViewParent parent = getCommonWebView(TMStrategy.this).getParent();
                                        ViewGroup parentChildCount;
                                        if (parent instanceof ViewGroup) {
                                            parentChildCount = (ViewGroup) parent;
                                        } else {
                                            parentChildCount = getCommonWebView(TMStrategy.this);
                                        }
                                        Nav.with(parentChildCount.getContext()).allowJumpThirdApp().to(urlStr);
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String msg) {
                                    super.onError(errorCode, msg);
                                }
                            });
                            task.exe(urlStr);
                        }

                    }
                    break;
                }
                return true;
            }
        }
    }

    /**
     * Static accessor the url-check callback uses to reach the strategy's web view when the
     * response arrives.
     */
    public static CommonWebView getCommonWebView(TMStrategy strategy) {
        return strategy.mCommonWebView;
    }

    @Override
    public String getUserAgent() {
        // The user agent is built by HttpHeader from the view's context.
        return HttpHeader.userAgent(mCommonWebView.getContext());
    }


    /**
     * Returns true when the URL is sent to native navigation instead of being loaded. Two changes
     * are left to the web view even for inner URLs: the same URL switching from http to https, and
     * a change of host alone.
     */
    @Override
    public boolean shouldOverrideUrlLoading(String urlStr) {
        try {
            Uri uri = Uri.parse(urlStr);
            String lastUrl = mCommonWebView.getUrl();
            boolean httpsChange = false;
            boolean hostChange = false;

            //1.判断是http和https切换
            if (!TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("http://") && urlStr.startsWith("https://")
                    && TextUtils.equals(lastUrl.replaceFirst("http://", "https://"), urlStr)) {
                httpsChange = true;
            }
            Uri lastUri = TextUtils.isEmpty(lastUrl) ? null : Uri.parse(lastUrl);

            //2.判断是否为仅host变更
            if (lastUri != null && !TextUtils.equals(uri.getHost(), lastUri.getHost()) &&
                    TextUtils.equals(uri.getScheme(), lastUri.getScheme()) &&
                    TextUtils.equals(uri.getPath(), lastUri.getPath()) &&
                    TextUtils.equals(uri.getQuery(), lastUri.getQuery())) {
                hostChange = true;//只有仅仅host变更
            }

            LinkControl control = LinkControl.getInstance(mCommonWebView.getContext());
            boolean isInnerUrl = control.isInnerUrl(mCommonWebView.getContext(), uri);
            boolean isJumpToNative = control.isJumpToNativePage(uri);

            // Otherwise an inner URL, or one that targets a native page, goes through Nav and is
            // consumed.
            if (!httpsChange && !hostChange && (isInnerUrl || isJumpToNative)) {
                ViewParent parent = mCommonWebView.getParent();
                ViewGroup parentChildCount;
                if (parent instanceof ViewGroup) {
                    parentChildCount = (ViewGroup) parent;
                } else {
                    parentChildCount = mCommonWebView;
                }
                if (isJumpToNative) {
                    // For native pages, the three jump-marker query parameters are removed before
                    // navigating. Inner URLs are passed on unchanged.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("app_jump");
                    list.add("tianmu_jump");
                    list.add("external_link");
                    Nav.with(parentChildCount.getContext()).to(control.removeQueryParameters(uri, list).toString());
                } else {
                    Nav.with(parentChildCount.getContext()).to(urlStr);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onConsoleMessage(@Nullable String message) {

    }

    @Override
    public void onScanImage(String imageUrl, boolean isLongClick) {
        if (TextUtils.isEmpty(imageUrl))
            return;
        DecodeImageUtils.get().decodeBitmap(mCommonWebView.getContext(), imageUrl, (url, result) -> {
            if (mCommonWebView == null) {
                return;
            }

            ViewParent parent = mCommonWebView.getParent();
            ViewGroup parentChildCount;
            if (parent instanceof ViewGroup) {
                parentChildCount = (ViewGroup) parent;
            } else {
                parentChildCount = mCommonWebView;
            }
            Context context = parentChildCount.getContext();
            // The dialog needs a FragmentActivity; with any other context, nothing is shown.
            if (context instanceof FragmentActivity) {
                ScanBottomFragment.newInstance().showDialog(((FragmentActivity) context)).setDecodeResult(result).setImgUrl(url);
            }
        });
    }

    @Override
    public void doFullVideo() {
        // Entering full-screen video broadcasts the intent_action_close_video action through the
        // app-local LocalBroadcastManager.
        Context context = mCommonWebView.getContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getString(R.string.intent_action_close_video)));
    }

    @Override
    public void exitFullVideo() {
        // Leaving full-screen video broadcasts the intent_action_open_video action the same way.
        Context context = mCommonWebView.getContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getString(R.string.intent_action_open_video)));
    }
}
