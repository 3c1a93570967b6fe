/*
 * Keeps one web view loading the chat page inside a host FrameLayout, so a screen can take it
 * already warm. setFrameLayout must be called first, because initGptWeb and getGptWeb do nothing
 * until then. getGptWeb detaches the preloaded view, tells the caller whether it has finished,
 * failed or is still loading, and at once starts the next preload. mInitParam and isLoadFailed
 * describe the view that is preloading now. mHandedOverView and mHandedOverListener route late
 * results of the last detached view to its caller.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;

import com.common.bridge.bean.ZBJTAIGptInitBean;
import com.common.bridge.widget.CommonWebView;

import java.io.Serializable;

public class GptWebPreloadManager {
    private static volatile GptWebPreloadManager mInstance;
    private GtpInitParam mInitParam;
    private FrameLayout mFrameLayout;
    private boolean isLoadFailed;
    @Nullable
    private CommonWebView mHandedOverView;
    @Nullable
    private GtpInitListener mHandedOverListener;

    /**
     * With a null listener the view is a preload, and its results are stored for getGptWeb; with a
     * listener they go straight to that listener.
     */
    private void addGptWeb(@Nullable GtpInitListener listener) {
        CommonWebView webView = new CommonWebView(mFrameLayout.getContext());
        webView.setId(View.generateViewId());
        // -1, -1 is MATCH_PARENT for both width and height.
        mFrameLayout.addView(webView, -1, -1);
        webView.setStrategy(new TMStrategy(webView) {
            @Override
            public void onReceivedError(int code, @Nullable String errorMessage) {
                // An error on a handed-over view goes to its caller and leaves isLoadFailed alone,
                // since that flag now belongs to the next preload. The routing fields stay set, so
                // a later init can still reach the caller.
                if (listener == null && webView == mHandedOverView) {
                    if (mHandedOverListener != null) {
                        mHandedOverListener.onLoadFailed(webView);
                    }
                    return;
                }
                isLoadFailed = true;
                if (listener != null) {
                    listener.onLoadFailed(webView);
                }
            }
        });
        webView.setJSBridge(new TMJSBridge(webView) {
            @Override
            public void aiGptInit(ZBJTAIGptInitBean bean, String callBack) {
                if (listener == null && webView == mHandedOverView) {
                    GtpInitParam param = new GtpInitParam();
                    param.initBean = bean;
                    param.callback = callBack;
                    GtpInitListener handedOverListener = mHandedOverListener;
                    // The routing is cleared before the callback so the caller is notified at most
                    // once.
                    mHandedOverView = null;
                    mHandedOverListener = null;
                    if (handedOverListener != null) {
                        handedOverListener.onLoadFinished(webView, param);
                    }
                    return;
                }
                isLoadFailed = false;
                mInitParam = new GtpInitParam();
                mInitParam.initBean = bean;
                mInitParam.callback = callBack;

                // When a caller is waiting, the result is passed directly and not kept, so a later
                // getGptWeb cannot hand it out a second time.
                if (listener != null) {
                    listener.onLoadFinished(webView, mInitParam);
                    mInitParam = null;
                }
            }
        });
        // Posted, so the load runs after this call returns; the URL is resolved at that moment.
        webView.post(() -> webView.loadUrl(getGtpUrl(mFrameLayout.getContext())));
    }

    @NonNull
    public static GptWebPreloadManager get() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (mInstance == null) {
            synchronized (GptWebPreloadManager.class) {
                if (mInstance == null) {
                    mInstance = new GptWebPreloadManager();
                }
            }
        }
        return mInstance;
    }

    @NonNull
    public static String getGtpUrl(@NonNull Context context) {
        String url = null;
        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        // The configured URL is preferred; a missing or empty one falls back to a route built from
        // the API scheme and router host.
        if (resourceBiz != null && !TextUtils.isEmpty(resourceBiz.gpt_common_url)) {
            url = resourceBiz.gpt_common_url;
        }
        if (TextUtils.isEmpty(url)) {
            // 兜底路由
            Uri.Builder builder = new Uri.Builder()
                    .scheme(APIManager.scheme(context))
                    .authority(APIManager.routerHost(context))
                    .path("/tm-app-h5/chat-gpt");
            url = builder.toString();
        }
        return url;
    }

    /**
     * 获取预加载的GptWeb，如果预加载失败重新加载， 如果GptWeb未初始化完毕， 回调执行回调效果
     */
    public void getGptWeb(@Nullable GtpInitListener listener) {
        if (mFrameLayout == null) {
            return;
        }
        // Only the first child is checked; initGptWeb adds a view only when the container is
        // empty.
        View childAt = mFrameLayout.getChildAt(0);
        if (childAt instanceof CommonWebView) {
            mFrameLayout.removeView(childAt);
            if (listener != null) {
                if (mInitParam != null) {
                    listener.onLoadFinished((CommonWebView) childAt, mInitParam);
                } else if (isLoadFailed) {
                    listener.onLoadFailed((CommonWebView) childAt);
                } else {
                    listener.onLoading((CommonWebView) childAt);
                }
            }
            // Late results of the handed-over view go to its caller, not to the next preload.
            mHandedOverView = (CommonWebView) childAt;
            // The caller is remembered only while the view is still loading. If it had already
            // finished or failed, the caller was told just above, and later events are not routed.
            mHandedOverListener = (mInitParam == null && !isLoadFailed) ? listener : null;
            // 预加载
            addGptWeb(null);
        } else {
            // 立即加载
            addGptWeb(listener);
        }
        // Resets state for the preload started above.
        mInitParam = null;
        isLoadFailed = false;
    }

    /**
     * 预加载，会添加GtpWeb到Fragment容器中，
     */
    public void initGptWeb() {
        if (mFrameLayout == null) {
            return;
        }
        // Returns when a view already exists, so repeated calls do not stack preloads.
        if (mFrameLayout.getChildCount() > 0) {
            return;
        }
        addGptWeb(null);
    }

    public GptWebPreloadManager() {
    }

    public void setFrameLayout(@NonNull FrameLayout frameLayout) {
        this.mFrameLayout = frameLayout;
    }

    /**
     * Parceling carries only callback and never writes initBean, so a parceled copy has a null
     * initBean.
     */
    public static class GtpInitParam implements Serializable, Parcelable {
        private static final long serialVersionUID = -7563657166448932321L;
        @Nullable
        public ZBJTAIGptInitBean initBean;
        @Nullable
        public String callback;

        public final static Creator<GtpInitParam> CREATOR = new Creator<GtpInitParam>() {
            @Override
            public GtpInitParam createFromParcel(Parcel in) {
                return new GtpInitParam(in);
            }

            @Override
            public GtpInitParam[] newArray(int size) {
                return new GtpInitParam[size];
            }
        };

        public GtpInitParam(Parcel in) {
            callback = in.readString();
        }

        public GtpInitParam() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(callback);
        }
    }

    public interface GtpInitListener {
        void onLoading(CommonWebView webView);

        void onLoadFailed(CommonWebView webView);

        void onLoadFinished(CommonWebView webView, GtpInitParam initParam);
    }
}
