/*
 * Shows a user's pending video publish inside a feed item and tracks it through generating,
 * uploading, success and failure states. bindView asks PublishUtils for the state of the item's
 * optCode and picks a panel. While an upload is running, it registers an UploadCallbackImpl that
 * wraps a ProgressHandler, and that handler's messages drive the show* methods. The handler drops
 * messages once the holder is bound to an item with a different optCode. Retry buttons rebind the
 * callback before calling PublishUtils.retry. An upload success marks the item uploaded and
 * switches to the finished view one second later.
 */
package zjol.com.cn.fashion.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;
import cn.com.jalvimex.biz.core.utils.GlideRoundTransform;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.jalvimex.video.PublishTask;
import com.selrovel.core.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.fashion.upload.UploadCallbackImpl;
import zjol.com.cn.fashion.utils.PublishUtils;
import zjol.com.cn.list.holder.FashionSuperHolder;
import zjol.com.cn.list.utils.TimeFormatUtils;
import zjol.com.cn.list.widget.UserInfoLayout;

public class UGCPublishHolder extends FashionSuperHolder {


    /**
     * These are the msg.what values that ProgressHandler dispatches on. MSG_GENERATING and
     * MSG_UPLOADING expect a Float in msg.obj, while MSG_UPLOAD_ERROR and MSG_SET_PIC expect a
     * String or null.
     */
    public static final int MSG_GENERATING = 1;
    public static final int MSG_GENERATE_SUCCESS = 2;
    public static final int MSG_GENERATE_ERROR = 3;
    public static final int MSG_UPLOADING = 4;
    public static final int MSG_UPLOAD_SUCCESS = 5;
    public static final int MSG_UPLOAD_ERROR = 6;
    public static final int MSG_SET_PIC = 7;


    /**
     * The fields are package-private so the binding class can assign them directly.
     */
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.circle_progress)
    CircleProgress circleProgress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_uploading)
    LinearLayout llUploading;
    @BindView(R.id.tv_generate_error)
    TextView tvGenerateError;
    @BindView(R.id.ll_generate_error)
    LinearLayout llGenerateError;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_publish_cancel)
    TextView tvPublishCancel;
    @BindView(R.id.tv_publish_retry)
    TextView tvPublishRetry;
    @BindView(R.id.ll_publish_error)
    LinearLayout llPublishError;
    @BindView(R.id.user_info_layout)
    UserInfoLayout userInfoLayout;
    @BindView(R.id.tv_focus)
    TextView tvFocus;


    /**
     * Holds the callback most recently registered for this holder. It is replaced on every
     * bindUploadCallback.
     */
    private PublishTask.UploadCallback uploadCallback;
    /**
     * This first instance has optCode 0 until bindUploadCallback replaces it. onUploadSuccess also
     * posts its delayed runnable on whichever instance is current.
     */
    private ProgressHandler handler = new ProgressHandler();

    /**
     * The stub must be inflated before ButterKnife.bind, because the bound views live inside the
     * stubbed layout and required lookups would otherwise throw. The max of 100 matches the 0–100
     * percent values passed to setProgress.
     */
    public UGCPublishHolder(@NonNull ViewGroup parent) {
        super(parent);
        ViewStub viewStub = itemView.findViewById(R.id.view_stub_publish);
        viewStub.inflate();
        ButterKnife.bind(this, itemView);
        circleProgress.setMax(100);
        circleProgress.setTextColor(parent.getResources().getColor(R.color._ffffff));
    }

    private class ProgressHandler extends Handler {
        /**
         * Holds the optCode of the item bound when this handler was created.
         */
        private int optCode;

        @Override
        public void handleMessage(Message msg) {
            // If the holder has since been rebound to another item, the message is dropped so a
            // recycled row never shows someone else's progress.
            if (mData.getOptCode() != optCode) {
                return;
            }
            switch (msg.what) {
                case MSG_GENERATING:
                    // If msg.obj is not a Float, the cast throws a ClassCastException.
                    showGenerating((float) msg.obj);
                    break;
                case MSG_GENERATE_SUCCESS:
                    showGenerateSuccess();
                    break;
                case MSG_GENERATE_ERROR:
                    showGenerateError();
                    break;
                case MSG_UPLOADING:
                    showUploading((float) msg.obj);
                    break;
                case MSG_UPLOAD_SUCCESS:
                    onUploadSuccess();
                    break;
                case MSG_UPLOAD_ERROR:
                    showUploadError();
                    // 无 break，继续执行 MSG_SET_PIC
                case MSG_SET_PIC:
                    // A null or empty url makes setPicture return without changing anything.
                    String url = (String) msg.obj;
                    setPicture(url);
                    break;
            }
        }
    }

    /**
     * A fresh handler is created each time, so messages from the previous callback carry a stale
     * optCode and are dropped. The new callback is registered with PublishUtils under the current
     * optCode.
     */
    private void bindUploadCallback() {
        handler = new ProgressHandler();
        handler.optCode = mData.getOptCode();
        uploadCallback = new UploadCallbackImpl(handler);
        PublishUtils.setUploadCallback(mData.getOptCode(), uploadCallback);
    }

    /**
     * The checks run in a fixed order: published, generate failed, publish failed, uploading, then
     * default. Only the first match is applied.
     */
    @Override
    public void bindView() {

        //加载第一帧图片
        if (!TextUtils.isEmpty(mData.getFirstPic())) {
            loadFirstPic();
        } else {
            // The image is cleared so a recycled holder does not keep the previous item's picture.
            ivPicture.setImageDrawable(null);
        }
        userInfoLayout.setData(mData);
        tvFocus.setVisibility(View.GONE);

        if(PublishUtils.isPublished(mData.getOptCode())){
            //已完成
            onPublishDone(mData.getOptCode());
        }else if(PublishUtils.isGenerateFailed(mData.getOptCode())){
            showGenerateRetry();
        }else if(PublishUtils.isPublishFailed(mData.getOptCode())){
            showPublishError();
        }else if(PublishUtils.isUploading(mData.getOptCode())){
            //重新绑定上传回调
            showUploadProgress();
            // The callback is rebound only while uploading; the other states show a static view.
            bindUploadCallback();
        }else{
            showDefault();
        }
    }

    /**
     * Nothing loads when the context is a finishing or destroyed activity. The same url is also
     * requested as a thumbnail.
     */
    private void loadFirstPic() {
        String pic = mData.getFirstPic();
        if(isContextInvalid(itemView.getContext())){
            return;
        }
        GlideApp.with(itemView.getContext())
                .load(pic)
                .apply(AppGlideOptions.bigOptions())
                .thumbnail(GlideApp.with(itemView.getContext()).load(pic))
                .into(ivPicture);
    }

    private void showPublishError() {
        llUploading.setVisibility(View.GONE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.GONE);
        tvTitle.setText(mData.getList_title());

        // Listeners are reattached on every call, so they always act on the optCode bound at click
        // time.
        tvPublishRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is rebound before the retry starts, so the first progress messages
                // already reach this holder.
                bindUploadCallback();
                PublishUtils.retry(mData.getOptCode());
                //重试发布   B0005
                AnalyticsTracker.create("B0005", "首页", false)
                        .build()
                        .send();
            }
        });
        tvPublishCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishUtils.cancel(mData.getOptCode());
                PublishUtils.refresh();

                //取消发布   B0006
                AnalyticsTracker.create("B0006", "首页", false)
                        .build()
                        .send();
            }
        });
    }

    private void showUploadProgress() {
        // PublishUtils returns a fraction that is scaled to the 0–100 range set as the ring's max.
        float percent = PublishUtils.getProgress(mData.getOptCode());
        percent = percent * 100;


        // The label is rounded to the nearest percent, so 0.424 gives 42.4, shown as 42%. The
        // progress ring itself gets the unrounded 42.4.
        int progress = Math.round(percent);

        circleProgress.setText(progress + "%");
        circleProgress.setProgress(percent);
        tvDes.setText("上传中");
        llUploading.setVisibility(View.VISIBLE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        tvTitle.setText(mData.getList_title());
    }

    private void onPublishDone(int optCode) {
        // The guard only skips the update when the code belongs to a different item. The delayed
        // caller passes the code captured when the upload succeeded.
        if (mData.getOptCode() == optCode) {
            llUploading.setVisibility(View.GONE);
            llGenerateError.setVisibility(View.GONE);
            llPublishError.setVisibility(View.GONE);
            loadFirstPic();
            showVideoDuration();
        }
    }

    /**
     * The stored duration is multiplied by 1000 in long arithmetic before formatting, so 75 is
     * passed as 75000. A duration of zero hides the time row.
     */
    private void showVideoDuration() {
        tvTitle.setText(getData().getList_title());
        if (mData.getVideo_duration() == 0) {
            llTime.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            String timeStr = TimeFormatUtils.formatDuration(mData.getVideo_duration() * 1000L);
            tvTime.setText(timeStr);
        }
    }

    /**
     * Loads the url with rounded corners of radius 10 via GlideRoundTransform, subject to the same
     * context check as loadFirstPic.
     */
    private void loadRoundPicture(String pic) {
        if(isContextInvalid(itemView.getContext())){
            return;
        }
        GlideApp.with(itemView.getContext())
                .load(pic)
                .apply(AppGlideOptions.bigOptions())
                .transform(new GlideRoundTransform(itemView.getContext(), 10))
                .into(ivPicture);
    }

    /**
     * The item's picture list is replaced with a single-element list holding the url, and then the
     * image is reloaded. For example, "a.jpg" becomes the list ["a.jpg"].
     */
    private void setPicture(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(data);
        mData.setList_pics(list);
        loadFirstPic();
    }

    /**
     * The whole generate-error panel acts as the retry button.
     */
    private void showGenerateError() {
        tvDes.setText("生成失败");
        llUploading.setVisibility(View.GONE);
        llGenerateError.setVisibility(View.VISIBLE);
        llPublishError.setVisibility(View.GONE);
        tvGenerateError.setText("生成失败,点击重试");
        llTime.setVisibility(View.GONE);
        llGenerateError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindUploadCallback();
                PublishUtils.retry(mData.getOptCode());

                //重试发布
                AnalyticsTracker.create("B0005", "首页", false)
                        .build()
                        .send();

            }
        });
    }

    /**
     * A fraction of 0.5 becomes 50f, and the ring and label both show 50%.
     */
    private void showGenerating(float fraction) {
        float percent = fraction * 100;
        int progress = Math.round(percent);
        circleProgress.setText(progress + "%");
        circleProgress.setProgress(percent);

        tvDes.setText("生成中");
        llUploading.setVisibility(View.VISIBLE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
    }

    /**
     * The upload panel stays visible with a success label. The ring keeps its last progress value.
     */
    private void showGenerateSuccess() {
        tvDes.setText("生成成功");
        llUploading.setVisibility(View.VISIBLE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
    }

    /**
     * A null context is treated as invalid. A non-Activity context is always treated as valid. An
     * Activity is invalid when it is finishing or, on API 17 and above, destroyed.
     */
    public static boolean isContextInvalid(Context context){


        if(context==null){
            return true;
        }
        if(context instanceof Activity){
            Activity activity = ((Activity)context);

            if(activity==null ||activity.isFinishing()){
                return true;
            }

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                if(activity.isDestroyed()){
                    return true;
                }
            }
        }
        return false;

    }


    /**
     * Reuses the publish-error panel and rebinds its retry and cancel listeners with the same
     * behaviour as showPublishError. The title is not changed here.
     */
    private void showUploadError() {
        tvDes.setText("上传失败");
        llUploading.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.VISIBLE);
        tvPublishRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindUploadCallback();
                PublishUtils.retry(mData.getOptCode());

                //重试发布
                AnalyticsTracker.create("B0005", "首页", false)
                        .build()
                        .send();

            }
        });
        tvPublishCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishUtils.cancel(mData.getOptCode());
                PublishUtils.refresh();

                //取消发布   B0006
                AnalyticsTracker.create("B0006", "首页", false)
                        .build()
                        .send();

            }
        });
    }

    /**
     * Same scaling as showGenerating; only the description label differs.
     */
    private void showUploading(float fraction) {
        float percent = fraction * 100;

        int progress = Math.round(percent);
        circleProgress.setText(progress + "%");
        circleProgress.setProgress(percent);


        tvDes.setText("上传中");
        llUploading.setVisibility(View.VISIBLE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
    }

    /**
     * The upload panel stays visible with the success label until the delayed switch to the
     * finished view.
     */
    private void onUploadSuccess() {
        tvDes.setText("上传成功");
        llUploading.setVisibility(View.VISIBLE);
        llGenerateError.setVisibility(View.GONE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        PublishUtils.markUploaded(mData);

        //延迟1秒 刷新显示
        final int doneOptCode = mData.getOptCode();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onPublishDone(doneOptCode);
            }
        }, 1000);

        // The video id is copied into the item right away, without waiting for the delayed view
        // update.
        String vid = PublishUtils.getVideoId(mData.getOptCode());
        mData.setVideo_id(vid);
    }

    /**
     * Only the time row and title are set. The other panels keep whatever visibility an earlier
     * binding left them with.
     */
    private void showDefault() {
        llTime.setVisibility(View.GONE);
        tvTitle.setText(mData.getList_title());
    }

    /**
     * This is the bind-time counterpart of showGenerateError. It also sets the title, leaves the
     * description label unchanged, and uses a slightly different error text.
     */
    private void showGenerateRetry() {
        llUploading.setVisibility(View.GONE);
        llGenerateError.setVisibility(View.VISIBLE);
        llPublishError.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        tvGenerateError.setText("生成失败 点击重试");
        tvTitle.setText(mData.getList_title());
        llGenerateError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindUploadCallback();
                PublishUtils.retry(mData.getOptCode());

                //重试发布
                AnalyticsTracker.create("B0005", "首页", false)
                        .build()
                        .send();

            }
        });
    }



}
