/*
 * Adapts WebView chrome events for a CommonWebView. It forwards progress, titles, error-level
 * console messages and non-chooser activity results to an optional WebStrategy. It shows HTML5
 * fullscreen video in a black overlay on the activity's content frame, launches the file chooser
 * through the view's fragment, and requests location, camera and microphone permissions with
 * XXPermissions. State carries between calls in two places: filePathCallback is stored by
 * onShowFileChooser and cleared by onActivityResult, and customViewContainer with
 * customViewCallback are set by onShowCustomView and cleared by onHideCustomView. Chooser results
 * arrive only when this object is registered as a listener on the hosting WebLifecycleFragment.
 */
package com.common.bridge.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.common.bridge.fragment.WebLifecycleFragment;
import com.common.bridge.impl.WebStrategy;
import com.common.bridge.widget.CommonWebView;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;
import java.util.List;

public class ChromeClientWrapper extends WebChromeClient implements WebLifecycleFragment.OnActivityResultCallback {

    /**
     * Black overlay that holds the fullscreen view. It is non-null only while a custom view is
     * shown, so it doubles as the showing flag.
     */
    public FrameLayout customViewContainer;
    public CustomViewCallback customViewCallback;
    public CommonWebView webView;
    /**
     * Pending chooser callback, held from onShowFileChooser until the result arrives; null means
     * no chooser is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Optional listener. Every forward checks it for null, so the client works without one.
     */
    public WebStrategy webStrategy;

    public ChromeClientWrapper(CommonWebView webView) {
        this.webView = webView;
    }


    public void setWebStrategy(WebStrategy webStrategy) {
        this.webStrategy = webStrategy;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chooser results are answered here and never forwarded. When no callback is pending, for
        // example after a failed launch, this returns false.
        if (requestCode == WebLifecycleFragment.FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return false;
            }
            // Null means a cancelled or empty selection, which tells WebView no file was chosen.
            // The callback is cleared afterwards so a later result cannot answer it a second time.
            Uri[] results = parseFileChooserResult(resultCode, data);
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
            return true;
        }
        // Every other request code is passed to the strategy unchanged.
        if (webStrategy != null) {
            webStrategy.onWebForResult(requestCode, resultCode, data);
            return true;
        }
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // 控制台信息获取
        if (consoleMessage != null
                && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            if (webStrategy != null) {
                webStrategy.onConsoleMessage(consoleMessage.message());
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // 父容器为ViewGroup时取父容器的Context，否则取WebView自身的
        ViewParent parent = webView.getParent();
        // Takes the activity from the parent's context when the WebView sits in a ViewGroup,
        // otherwise from the WebView itself. The same lookup is repeated in each method that
        // touches the window.
        Activity activity = ContextUtils.getActivity((parent instanceof ViewGroup ? (ViewGroup) parent : webView).getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // If the activity is gone or device location is off, the prompt is left unanswered and the
        // page gets no grant.
        if (!AppUtils.isLocationEnabled(activity)) {
            return;
        }
        XXPermissions.with(activity).
                permission(PermissionLists.getAccessFineLocationPermission())
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request((granted, denied) -> {
                    // Checked again because the permission result can arrive after the activity
                    // has finished.
                    if (!UIExtKt.isActivityAlive(activity)) {
                        return;
                    }
                    // A single denied permission withholds the grant. With both granted, the
                    // origin is allowed and the decision is not retained, since the third argument
                    // is false.
                    if (!denied.isEmpty()) {
                        return;
                    }
                    callback.invoke(origin, true, false);
                });
    }

    @Override
    public void onHideCustomView() {
        // Nothing to restore unless onShowCustomView installed the overlay.
        if (customViewContainer == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        Activity activity = ContextUtils.getActivity((parent instanceof ViewGroup ? (ViewGroup) parent : webView).getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        FrameLayout decorView = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
        if (decorView == null) {
            return;
        }
        // Sets portrait orientation, visible system bars and light bar icons, whatever they were
        // before fullscreen.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SystemBarUtils.showSystemBars(window);
        SystemBarUtils.setStatusBarLightMode(window, true);
        SystemBarUtils.setNavigationBarLightMode(window, true);
        // The overlay is removed only while it is still attached to this content frame.
        if (customViewContainer.getParent() == decorView) {
            decorView.removeView(customViewContainer);
        }
        customViewContainer = null;
        // customViewCallback is set in the same path as the container, so it is non-null here. It
        // is cleared after notifying.
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
        webView.setVideoFullScreen(false);
        if (webStrategy != null) {
            webStrategy.exitFullVideo();
        }
    }

    /**
     * 请求支持H5的权限
     */
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        String[] resources = request.getResources();
        // A request with no resources is ignored, with neither deny nor grant.
        if (resources == null || resources.length == 0) {
            return;
        }
        List<IPermission> permissions = new ArrayList<>();
        for (String resource : resources) {
            // Only audio and video capture map to runtime permissions. Any other resource type is
            // skipped here and is also left out of the later grant.
            if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                permissions.add(PermissionLists.getRecordAudioPermission());
            } else if (TextUtils.equals(resource, PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                permissions.add(PermissionLists.getCameraPermission());
            }
        }
        // If no resource mapped to a permission, the request stays pending.
        if (permissions.isEmpty()) {
            return;
        }
        requestWebPermissions(permissions, request, resources);
    }

    /**
     * Asks for the mapped permissions and answers the WebView request. The original resource array
     * is passed along so the grant can be rebuilt from it, and retries call back into this method.
     */
    public final void requestWebPermissions(List<IPermission> permissions, PermissionRequest request, String[] resources) {
        ViewParent parent = webView.getParent();
        Activity activity = ContextUtils.getActivity((parent instanceof ViewGroup ? (ViewGroup) parent : webView).getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        XXPermissions.with(activity).
                permissions(permissions)
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        request.deny();
                    }

                    @Override
                    public void onReRequest() {
                        requestWebPermissions(permissions, request, resources);
                    }
                }))
                .description(new PermissionDescription())
                .request((granted, denied) -> {
                    // A denial leaves the request unanswered here. A grant covers only the
                    // resources that were mapped to a permission.
                    if (!denied.isEmpty()) {
                        return;
                    }
                    // Example: resources [AUDIO_CAPTURE, MIDI_SYSEX] grant only [AUDIO_CAPTURE].
                    List<String> mapped = new ArrayList<>();
                    for (String resource : resources) {
                        if (TextUtils.equals(resource, PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                                || TextUtils.equals(resource, PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                            mapped.add(resource);
                        }
                    }
                    request.grant(mapped.toArray(new String[0]));
                });
    }

    /**
     * 进度变化
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress is forwarded exactly as WebView reports it, in the range 0 to 100.
        if (webStrategy != null) {
            webStrategy.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webStrategy != null) {
            webStrategy.setReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // A second show while one is active is refused at once by telling the new view it is
        // hidden. The current overlay stays in place.
        if (customViewContainer != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        ViewParent parent = webView.getParent();
        Activity activity = ContextUtils.getActivity((parent instanceof ViewGroup ? (ViewGroup) parent : webView).getContext());
        // If the activity or content frame is missing, this returns without storing or calling the
        // callback.
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        Window window = activity.getWindow();
        FrameLayout decorView = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
        if (decorView == null) {
            return;
        }
        // Unspecified orientation lets the video rotate with the device; onHideCustomView later
        // sets portrait.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        SystemBarUtils.hideSystemBars(window);
        customViewContainer = new FrameLayout(activity);
        // Focusable and clickable so the overlay, not the page underneath, receives key and touch
        // input.
        customViewContainer.setFocusable(true);
        customViewContainer.setFocusableInTouchMode(true);
        customViewContainer.setClickable(true);
        customViewContainer.setBackgroundColor(Color.BLACK);
        // The overlay is attached to the content frame first, then the video view is placed inside
        // it, both filling their parent.
        decorView.addView(customViewContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        customViewContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.customViewCallback = customViewCallback;
        webView.setVideoFullScreen(true);
        if (webStrategy != null) {
            webStrategy.doFullVideo();
        }
    }

    // 文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        try {
            // The callback is stored before launching so the result can find it. The chooser is
            // started by the fragment of the wrapped view, not through the method's WebView
            // argument.
            this.filePathCallback = filePathCallback;
            Fragment fragment = this.webView.getFragment();
            Intent intent = fileChooserParams.createIntent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivityForResult(intent, WebLifecycleFragment.FILE_CHOOSER_REQUEST_CODE);
            return true;
        } catch (Exception e) {
            this.filePathCallback = null;
            return false;
        }
    }

    @Nullable
    public final Uri[] parseFileChooserResult(int resultCode, Intent data) {
        // A cancelled result or missing data yields null rather than an empty array.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }

        List<Uri> uriList = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple selections arrive as ClipData, and the single getData URI is added afterwards
        // only if not already listed. Example: clip items u1 and u2 plus data u1 give [u1, u2],
        // while data u3 alone gives [u3].
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uriList.add(uri);
                }
            }
        }

        Uri uri = data.getData();
        if (uri != null && !uriList.contains(uri)) {
            uriList.add(uri);
        }

        return uriList.isEmpty() ? null : uriList.toArray(new Uri[0]);
    }
}
