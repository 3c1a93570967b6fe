/*
 * Shows the progress and outcome of a pending or failed publish task in a banner view.
 * refreshState picks the task from EditorValidator, attaches a PublishCallback bound to a
 * PublishHandler, starts publishing and loads a cover. The handler then drives showProgress,
 * showFailure, loadCover and the success path from the messages it receives. publishTask is shared
 * state: refreshState sets it, and the handler and the retry and cancel buttons read it.
 * SettingBiz's UGC-publishing flag is switched on when publishing starts and off on success,
 * failure, cancel or logout, and tasks with docType 12 go through PublishMomentsHelper while all
 * others call PublishOpt.publish.
 */
package zjol.com.cn.fashion.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.SettingBiz;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.glide.PH;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.video.EditorValidator;
import com.jalvimex.video.PublishOpt;
import com.jalvimex.video.base.DraftStore;
import com.jalvimex.video.bean.StoreBean;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.callback.PublishCallback;
import zjol.com.cn.fashion.utils.PublishMomentsHelper;

public class PublishVideoLayout extends RelativeLayout implements View.OnClickListener {

    public static final String EMPTY_TEXT = "";
    public static final String PLACEHOLDER_TEXT = "";

    /**
     * Message what codes handled by PublishHandler: MSG_PROGRESS carries a Float fraction in obj,
     * MSG_FAILURE a String message in obj and an error code in arg1, and MSG_COVER a String in obj
     * that only gates reloading the cover.
     */
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_SUCCESS = 2;
    public static final int MSG_FAILURE = 3;
    public static final int MSG_COVER = 4;

    ImageView coverView;
    TextView progressText;
    TextView statusText;
    TextView retryButton;
    TextView cancelButton;
    ProgressBar progressBar;
    ImageView failedIcon;

    private OnPublishSuccessListener successListener;
    private PublishOpt publishTask;
    /**
     * Held only weakly, so the handler can be collected; attachCallback replaces it when get()
     * returns null. It is created during construction, so the no-argument Handler binds to the
     * Looper of the thread that builds the view.
     */
    private WeakReference<PublishHandler> handlerRef = new WeakReference<>(new PublishHandler());

    public interface OnPublishSuccessListener {
        void onPublishSuccess();
    }

    public PublishVideoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishVideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates with attachToRoot true, so root is this layout itself and the found views are
        // its children.
        View root = LayoutInflater.from(context).inflate(R.layout.module_fashion_layout_publish_video,
                this, true);
        coverView = root.findViewById(R.id.module_news_iv_publish_video_cover);
        progressText = root.findViewById(R.id.module_news_tv_publish_video_progress);
        statusText = root.findViewById(R.id.module_news_tv_publish_video_status);
        retryButton = root.findViewById(R.id.module_news_tv_publish_video_retry);
        cancelButton = root.findViewById(R.id.module_news_tv_publish_video_cancel);
        progressBar = root.findViewById(R.id.module_news_pb_publish_video_progress);
        failedIcon = root.findViewById(R.id.module_news_iv_publish_video_failed);

        retryButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * 判断页面是否销毁
     */
    public static boolean isActivityGone(Context context) {
        boolean gone = false;
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Equivalent to isFinishing() || isDestroyed(). A non-Activity context such as the
            // application context keeps gone false, while a null context has already returned
            // true.
            gone = !(!activity.isFinishing() && !activity.isDestroyed());
        }
        return gone;
    }


    /**
     * Wraps the current handler in a fresh PublishCallback on each call and installs it on
     * publishTask, so publishTask must be set first; refreshState and retry call it before
     * publishing so the task's messages reach this view.
     */
    private void attachCallback() {
        if (handlerRef.get() == null) {
            handlerRef = new WeakReference<>(new PublishHandler());
        }
        PublishCallback callback = new PublishCallback(handlerRef.get());
        publishTask.setCallback(callback);
    }


    private void showPublishResult(boolean success) {
        // Acts on the top activity rather than this view's context, and does nothing if there is
        // none or it is finishing or destroyed.
        if (DisplayUtils.getTopActivity() == null || DisplayUtils.getTopActivity().isFinishing()
                || DisplayUtils.getTopActivity().isDestroyed()) {
            return;
        }
        // When the top activity is a MainActivityInterface whose follow fragment is showing, no
        // dialog appears and a success only clears the EditorValidator task; otherwise a
        // PublishResultDialog shows the result for the task's storeBean.
        boolean followFragmentShown = DisplayUtils.getTopActivity() instanceof MainActivityInterface
                && ((MainActivityInterface) DisplayUtils.getTopActivity()).isFollowFragmentShown();
        if (!followFragmentShown) {
            new PublishResultDialog(DisplayUtils.getTopActivity(), publishTask.storeBean, success).showAndAutoDismiss();
        } else if (success) {
            EditorValidator.clearTask();
        }

        // Runs for both success and failure: the top activity is finished whenever
        // ActivityTaskManager reports the task selected.
        if (ActivityTaskManager.isTaskSelected("")) {
            ActivityTaskManager.finishTask(DisplayUtils.getTopActivity());
        }

    }


    private void loadCover() {
        // Skips the load when this view's own context is a gone activity, since Glide rejects
        // loads for a destroyed activity.
        if (isActivityGone(getContext())) {
            return;
        }
        File file = null;
        StoreBean storeBean = publishTask.storeBean;
        // For docType 12 the cover is the first entry of needUploadImages, resolved to a file
        // path; an empty list, empty path or missing file falls back to the fashion placeholder,
        // centered inside.
        if (storeBean.docType == 12) {
            if (storeBean.needUploadImages != null && !storeBean.needUploadImages.isEmpty()) {
                String filePath = FileUtils.getPathFromUri(storeBean.needUploadImages.get(0).getUri());
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    file = new File(filePath);
                }
            }
            if (file != null) {
                GlideApp.with(getContext()).load(file).apply(AppGlideOptions.smallOptions()).into(coverView);
            } else {
                coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                coverView.setImageResource(R.drawable.module_fashion_ic_placeholder_publish_moments);
            }
        } else {
            // Other types prefer coverPath and fall back to sourceVideoPath, each used only if its
            // file exists; with neither, PH.newsSmall() is shown centered inside.
            if (!TextUtils.isEmpty(storeBean.coverPath)
                    && new File(storeBean.coverPath).exists()) {
                file = new File(storeBean.coverPath);
            } else if (!TextUtils.isEmpty(storeBean.sourceVideoPath)
                    && new File(storeBean.sourceVideoPath).exists()) {
                file = new File(storeBean.sourceVideoPath);
            }
            if (file != null) {
                GlideApp.with(getContext()).load(file).apply(AppGlideOptions.smallOptions()).into(coverView);
            } else {
                coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                coverView.setImageResource(PH.newsSmall());
            }
        }
    }


    private void showFailure(String failResult, int errorCode) {
        // Switches the banner into the failed state and clears the publishing flag. retryButton is
        // only ever made visible here, never hidden, so it keeps whatever state showProgress or
        // the layout left; with no task or storeBean it stays as it was. Example: a docType 12
        // task failing with 11000 gets no retry, while any other type failing with 11000 does.
        SettingBiz.get().setCurrentUGCPublishing(false);
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        // Retry is not offered for the error codes excluded below
        if (publishTask != null && publishTask.storeBean != null) {
            if (publishTask.storeBean.docType == 12) {
                if (errorCode != 11002 && errorCode != 11000) {
                    retryButton.setVisibility(VISIBLE);
                }
            } else if (errorCode != 11002) {
                retryButton.setVisibility(VISIBLE);
            }
        }
        cancelButton.setVisibility(VISIBLE);
        failedIcon.setVisibility(VISIBLE);
        progressText.setVisibility(GONE);

        // The status starts from PLACEHOLDER_TEXT and gets failResult appended, except when a
        // docType 12 task has no images to upload or another type already has both videoId and
        // coverId, where EMPTY_TEXT replaces it.
        String statusInfo = PLACEHOLDER_TEXT;
        if (publishTask != null && publishTask.storeBean != null) {
            if (publishTask.storeBean.docType == 12) {
                if (publishTask.storeBean.needUploadImages == null
                        || publishTask.storeBean.needUploadImages.isEmpty()) {
                    statusInfo = EMPTY_TEXT;
                } else if (!TextUtils.isEmpty(failResult)) {
                    statusInfo += failResult;
                }
            } else if (!TextUtils.isEmpty(publishTask.storeBean.videoId)
                    && !TextUtils.isEmpty(publishTask.storeBean.coverId)) {
                statusInfo = EMPTY_TEXT;
            } else if (!TextUtils.isEmpty(failResult)) {
                statusInfo += failResult;
            }
        }
        statusText.setText(statusInfo);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_808080));
        progressText.setText(EMPTY_TEXT);
    }

    /**
     * Takes progress as a fraction. For 0.456, p is 45.6: the label rounds to 46 and is capped at
     * 100, while the bar gets the truncated 45 with no cap. It also hides the retry, cancel and
     * failure views that showFailure reveals.
     */
    private void showProgress(float progress) {
        setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        failedIcon.setVisibility(GONE);
        progressText.setVisibility(VISIBLE);
        float p = progress * 100;
        int progressValue = Math.min(100, Math.round(p));
        progressText.setText(progressValue + "");
        progressBar.setProgress((int) p);
        statusText.setText(EMPTY_TEXT);
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_808080));
    }

    /**
     * Logged-out users drop any publishing task and the banner hides. A pending task wins over a
     * failed one and is started here, so each call that finds a pending task begins a publish; a
     * failed task only shows the failed state, using code -1 so retry is offered. The cover loads
     * in both cases but not when nothing is shown.
     */
    public void refreshState() {
        if (!UserBiz.get().isLoginUser()) {
            EditorValidator.setPublishingTask(null);
            SettingBiz.get().setCurrentUGCPublishing(false);
            setVisibility(GONE);
            return;
        }

        PublishOpt pendingTask = EditorValidator.getPublishingTask();
        if (pendingTask != null && pendingTask.storeBean != null) {
            SettingBiz.get().setCurrentUGCPublishing(true);
            publishTask = pendingTask;
            // Attached before publishing starts, so the task's messages go to this view's handler.
            attachCallback();
            setVisibility(VISIBLE);
            showProgress(0);

            if (publishTask.storeBean.docType == 12) {
                PublishMomentsHelper.publish(pendingTask);
            } else {
                publishTask.publish();
            }

        } else {
            PublishOpt failedTask = EditorValidator.getFailedTask();
            if (failedTask != null && failedTask.storeBean != null) {
                setVisibility(VISIBLE);
                publishTask = failedTask;
                showFailure(EMPTY_TEXT, -1);
            } else {
                setVisibility(GONE);
                return;
            }
        }

        loadCover();
    }

    @Override
    public void onClick(View v) {

        // Fast repeated taps are dropped. Both branches read publishTask.storeBean, so they rely
        // on refreshState having set publishTask.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.module_news_tv_publish_video_retry) {
            // Retry hides the banner; the next progress message makes it visible again through
            // showProgress.
            setVisibility(GONE);
            //重新添加监听
            attachCallback();
            SettingBiz.get().setCurrentUGCPublishing(true);
            if (publishTask.storeBean.docType != 12) {
                publishTask.publish();
            } else {
                PublishMomentsHelper.publish(publishTask);
            }
            AnalyticsTracker.create("", "", false)
                    .setPageType("").build().send();
        } else if (id == R.id.module_news_tv_publish_video_cancel) {
            setVisibility(GONE);
            // Cancel hands the draft back to DraftStore by type. Only tasks other than docType 12
            // clear the EditorValidator task here, while docType 12 tasks are cancelled through
            // PublishMomentsHelper.
            StoreBean storeBean = publishTask.storeBean;
            if (storeBean.docType != 12) {
                DraftStore.onVideoCancelled(storeBean);
                ZBToast.showShort(getContext(), "");
                EditorValidator.clearTask();
            } else {
                //用户主动取消
                DraftStore.onMomentsCancelled(storeBean);
                PublishMomentsHelper.cancel();
            }
            SettingBiz.get().setCurrentUGCPublishing(false);
            AnalyticsTracker.create("", "", false)
                    .setPageType("").build().send();
        }
    }

    public void setOnPublishSuccessListener(OnPublishSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Turns callback messages into UI states on the Looper it was created on; while logged out,
     * every message only hides the view.
     */
    private class PublishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (!UserBiz.get().isLoginUser()) {
                setVisibility(GONE);
                return;
            }
            switch (msg.what) {
                case MSG_SUCCESS:
                    // On success the cover reverts to the placeholder and the banner hides before
                    // the listener and the result dialog run.
                    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    coverView.setImageResource(PH.newsSmall());
                    SettingBiz.get().setCurrentUGCPublishing(false);
                    setVisibility(GONE);
                    if (successListener != null) {
                        successListener.onPublishSuccess();
                    }
                    showPublishResult(true);
                    break;
                case MSG_COVER:
                    // The string only decides whether to reload; loadCover reads its paths from
                    // publishTask.storeBean, not from msg.obj.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        loadCover();
                    }
                    break;
                case MSG_FAILURE:
                    showFailure((String) msg.obj, msg.arg1);
                    showPublishResult(false);
                    // A non-empty failure text is also toasted, after the failed state and the
                    // result dialog.
                    if (!TextUtils.isEmpty((String) msg.obj)) {
                        ZBToast.showShort((String) msg.obj);
                    }
                    break;
                case MSG_PROGRESS:
                    // obj must be a Float; the cast unboxes it, so any other type throws
                    // ClassCastException.
                    float progress = (float) msg.obj;
                    showProgress(progress);
                    break;
                default:
                    break;
            }
        }
    }
}
