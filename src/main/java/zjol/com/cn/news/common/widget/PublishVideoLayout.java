/*
 * Shows the upload state of the first cached video publish record as a card. The card is hidden
 * when the user is logged out or nothing is cached, shows a progress bar while uploading, and
 * shows retry and cancel buttons after a failure. setStatus picks the record and can start the
 * upload. PublishCallback is given the inner handler and reports back through the MSG_* codes.
 * handleMessage routes each code to showProgress, showFailedState or the success path, which hides
 * the card, notifies the listener and may show a result dialog. Retry, cancel and cover updates
 * all read the article that setStatus stored, so setStatus must run first.
 */
package zjol.com.cn.news.common.widget;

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
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.torvavel.news.analytics.Analytics;

import com.jalvimex.video.base.DraftDirectory;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.ui.widget.ShadowLayout;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.launcher.MainActivity;
import zjol.com.cn.news.R;
import zjol.com.cn.news.common.utils.PublishRecordUtils;
import zjol.com.cn.news.publish.callback.PublishCallback;

public class PublishVideoLayout extends ShadowLayout implements View.OnClickListener {

    public static final int MSG_PROGRESS = 1;//Message.obj---return Float
    public static final int MSG_SUCCESS = 2;
    public static final int MSG_FAILURE = 3;
    public static final int MSG_COVER_READY = 4;//Message.obj---return String

    /**
     * Set only in setStatus, from the first cached record; onClick, startPublish and
     * applyCoverPath dereference it without a null check.
     */
    private ArticleBean article;
    ImageView coverView;
    TextView progressText;
    TextView statusText;
    TextView retryView;
    TextView cancelView;
    ProgressBar progressBar;
    ImageView failedIcon;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this view,
     * so every upload message is handled on that thread.
     */
    private MessageHandler handler = new MessageHandler();
    private OnPublishSuccessListener publishListener;


    public PublishVideoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublishVideoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public interface OnPublishSuccessListener {
        void onPublishSuccess();
    }

    /**
     * 判断 context 所在的 Activity 是否已结束或已销毁
     */
    public static boolean isContextDead(Context context) {
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            return ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
        }
        return false;
    }

    private void applyCoverPath(String coverPath) {
        // A null or empty path keeps the current cover and pic list unchanged.
        if (TextUtils.isEmpty(coverPath)) {
            return;
        }
        List<String> pics = new ArrayList<>();
        pics.add(coverPath);
        // Replaces the whole pic list with a single entry, so the article now carries the new
        // cover path.
        article.setList_pics(pics);
        loadCover(coverPath);
    }

    private void startPublish() {
        // The callback posts MSG_PROGRESS, MSG_SUCCESS, MSG_FAILURE and MSG_COVER_READY messages
        // to the handler, which redraws this card.
        PublishCallback back = new PublishCallback(handler);
        PublishRecordUtils.publish(article.getOptCode() , back);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_news_layout_publish_video, this, true);
        coverView = view.findViewById(R.id.module_news_iv_publish_video_cover);
        progressText = view.findViewById(R.id.module_news_tv_publish_video_progress);
        statusText = view.findViewById(R.id.module_news_tv_publish_video_status);
        retryView = view.findViewById(R.id.module_news_tv_publish_video_retry);
        cancelView = view.findViewById(R.id.module_news_tv_publish_video_cancel);
        progressBar = view.findViewById(R.id.module_news_pb_publish_video_progress);
        failedIcon = view.findViewById(R.id.module_news_iv_publish_video_failed);
        retryView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void showResultAndFinishTask() {

        // Works only when a live top activity exists. Otherwise neither the dialog nor the task
        // finish happens.
        if (AppUtils.getTopActivity() != null
                && !AppUtils.getTopActivity().isFinishing()
                && !AppUtils.getTopActivity().isDestroyed()) {
            // The result dialog is skipped only when the top activity is MainActivity with its
            // first tab showing. Every other page gets the dialog.
            boolean current0TabPage = AppUtils.getTopActivity() instanceof MainActivity
                    && ((MainActivity) AppUtils.getTopActivity()).isFirstTabShowing();
            if (!current0TabPage) {
                new PublishResultDialog(AppUtils.getTopActivity()).show();
            }
            // Independent of the dialog check: when task "7" is selected, the top activity is
            // finished even if a dialog was just shown on it.
            if (ActivityTaskManager.isTaskSelected("7")) {
                ActivityTaskManager.finishTask(AppUtils.getTopActivity());
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are ignored, so one tap does not start two uploads or
        // two draft saves.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.module_news_tv_publish_video_retry) {
            // The card stays hidden until the first MSG_PROGRESS message makes it visible again
            // through showProgress.
            setVisibility(View.GONE);
            startPublish();
            PublishRecordUtils.onRetry(article.getOptCode());
            Analytics.create(AppUtils.getContext(), "310002", "关注频道页"
                    , false).setEventName("发布失败，点击重试").build().send();

        } else if (i == R.id.module_news_tv_publish_video_cancel) {
            // The draft save reports back asynchronously. The record is removed whether or not the
            // save succeeded; only the toast depends on success.
            PublishRecordUtils.saveToDraft(article.getOptCode(), new DraftDirectory.ResultCallback() {
                @Override
                public void onResult(boolean success) {
                    // Resets the cover to the logo so that a later record does not briefly show
                    // this video's image.
                    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    coverView.setImageResource(R.drawable.tianmu_loading_logo);
                    setVisibility(View.GONE);
                    if (success) {
                        ZBToast.showShort(AppUtils.getContext(), "视频已保存到草稿箱，进入个人主页查看");
                    }
                    PublishRecordUtils.removeRecord(article.getOptCode());
                }
            });

            Analytics.create(AppUtils.getContext(), "310003"
                    , "关注频道页", false)
                    .setEventName("发布失败，点击取消").build().send();
        }
    }

    /**
     * 设置视频发布成功监听
     */
    public void setOnPublishSuccessListener(OnPublishSuccessListener publishListener) {
        this.publishListener = publishListener;
    }

    /**
     * 显示待发布视频的状态，checkService 为 true 时重新发起上传
     */
    public void setStatus(boolean checkService) {

        // Logged-out users never see the card, whatever is cached.
        if (!UserBiz.get().isLoginUser()) {
            setVisibility(View.GONE);
            return;
        }


        List<ArticleBean> mCacheArticles = PublishRecordUtils.getCachedArticles();

        // A null list, an empty list or a null first entry all count as nothing to publish.
        if (mCacheArticles == null || mCacheArticles.size() == 0 || mCacheArticles.get(0) == null) {
            setVisibility(View.GONE);
        } else {
            article = mCacheArticles.get(0);
            if (checkService) {
                // Loads the cover and starts uploading without changing visibility; the card
                // appears when progress arrives.
                loadCover(article.urlByIndex(0));
                startPublish();
            } else {
                // While the record is still uploading the card stays hidden; only a record that is
                // not uploading is treated as failed.
                if (PublishRecordUtils.isPublishing(article.getOptCode())) {
                    setVisibility(GONE);
                } else {//上传失败
                    showFailedState();
                    loadCover(article.urlByIndex(0));
                }
            }
        }
    }


    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Checked on every message, so a logout during an upload hides the card and drops any
            // further updates.
            if (!UserBiz.get().isLoginUser()) {
                setVisibility(View.GONE);
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS:
                    float progress = (Float) msg.obj;
                    showProgress(progress);
                    break;
                case MSG_SUCCESS:
                    coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    coverView.setImageResource(R.drawable.tianmu_loading_logo);
                    setVisibility(View.GONE);
                    // The listener is optional; success still hides the card and runs
                    // showResultAndFinishTask when none is set.
                    if (publishListener != null) {
                        publishListener.onPublishSuccess();
                    }
                    showResultAndFinishTask();
                    break;
                case MSG_FAILURE:
                    // After showing the failed state, execution continues into the MSG_COVER_READY
                    // branch, which reads msg.obj as a cover path.
                    showFailedState();
                    showResultAndFinishTask();
                    // 失败消息同样携带封面路径
                case MSG_COVER_READY:
                    String cover = (String) msg.obj;
                    applyCoverPath(cover);
                    break;
            }
        }
    }

    private void loadCover(String cover) {
        // Glide refuses to start a load for a destroyed Activity, so a dead context skips the load
        // entirely.
        if (isContextDead(getContext())) {
            return;
        }
        // Only a local file that exists is loaded. A remote URL, a missing file, or null falls
        // back to the logo drawn with CENTER_INSIDE.
        if (!TextUtils.isEmpty(cover) && new File(cover).exists()) {
            GlideApp.with(getContext())
                    .load(new File(cover))
                    .apply(AppGlideOptions.newsBigOptions())
                    .into(coverView);
        } else {
            coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            coverView.setImageResource(R.drawable.tianmu_loading_logo);
        }
    }

    private void showFailedState() {
        // Makes the card visible again, even if an earlier message hid it.
        setVisibility(VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
        failedIcon.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.GONE);
        statusText.setText("上传失败");
        progressText.setText("");
    }

    private void showProgress(float progress) {
        setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        failedIcon.setVisibility(View.GONE);
        progressText.setVisibility(View.VISIBLE);
        // The text is capped at 100. For example, progress 0.424 gives round(42.4) = 42%,
        // while the bar below gets (int) 42.4 = 42.
        int percent = Math.min(100, Math.round(progress * 100.0F));
        progressText.setText(percent + "%");
        // The bar truncates instead of rounding and is not capped: progress 0.996 puts 99 on the
        // bar but "100%" in the text.
        progressBar.setProgress((int) (progress * 100.0F));
        statusText.setText("正在上传中");
    }

}
