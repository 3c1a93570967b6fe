/*
 * Shows a chat's images and videos full screen in a pager, one page per message. onCreate builds
 * the page list from the intent: the opened message alone, or, in forward mode, every image and
 * video of the forwarded record, starting at the opened one. Each recycled PageHolder resets its
 * views on bind. An image is shown from a local full-size file when there is one; otherwise the
 * file the bean already shows is displayed while the original downloads. A video shows its
 * snapshot and, on a tap of the play button, plays the local file or downloads it first, with a
 * ring showing the download's percent.
 */
package cn.com.jalvimex.im.tencent.tuichat.component.imagevideobrowse;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.im.databinding.ImageVideoScanLayoutBinding;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VideoMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.progress.ChatRingProgressBar;
import cn.com.jalvimex.im.tencent.tuichat.util.TUIChatUtils;

import com.luck.picture.lib.photoview.PhotoView;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.component.videoview.VideoView;
import com.tencent.qcloud.tuicore.util.ImageUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen browser of a chat's image and video messages, opened from a message
 * ("open_message_scan"). In a forwarded chat record ("forward_mode") it pages through the images
 * and videos of the record ("open_messages_scan_forward"), starting at the one opened. An image
 * shows its full size on this device (the sender's file, or the original downloaded before), else
 * the thumbnail while the original downloads; a video shows its snapshot and, when played, is
 * downloaded first.
 */
public class ImageVideoBrowseActivity extends LifecycleActivity {

    /**
     * Extra holding the opened message; anything other than a TUIMessageBean closes the browser at
     * once.
     */
    public static final String OPEN_MESSAGE_SCAN = "open_message_scan";
    /**
     * Extra holding the forwarded record's messages as a List; it is read only when FORWARD_MODE
     * is true.
     */
    public static final String OPEN_MESSAGES_SCAN_FORWARD = "open_messages_scan_forward";
    public static final String FORWARD_MODE = "forward_mode";

    /**
     * The pages in order; PageAdapter and the download callbacks read it by position.
     */
    private ImageVideoScanLayoutBinding binding;
    private final List<TUIMessageBean> messages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImageVideoScanLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Saving to the gallery needs storage permission flows that this browser does not have.
        binding.downloadButton.setVisibility(View.GONE);

        Serializable opened = getIntent().getSerializableExtra(OPEN_MESSAGE_SCAN);
        if (!(opened instanceof TUIMessageBean)) {
            finish();
            return;
        }
        TUIMessageBean openedMessage = (TUIMessageBean) opened;
        Serializable forwarded = getIntent().getSerializableExtra(OPEN_MESSAGES_SCAN_FORWARD);
        if (getIntent().getBooleanExtra(FORWARD_MODE, false) && forwarded instanceof List) {
            for (Object item : (List<?>) forwarded) {
                // Items that are neither images nor videos, such as text, are skipped, so the
                // pager only pages through media.
                if (item instanceof ImageMessageBean || item instanceof VideoMessageBean) {
                    messages.add((TUIMessageBean) item);
                }
            }
        }
        // Matched by message id with TextUtils.equals. Example: a record of [text, image A, video
        // B] opened at B gives pages [A, B] and start 1.
        int start = indexOf(openedMessage);
        // The opened message is missing from the list, or there is no forward list, so it becomes
        // the only page.
        if (start < 0) {
            messages.clear();
            messages.add(openedMessage);
            start = 0;
        }
        binding.viewPager.setAdapter(new PageAdapter());
        // false jumps straight to the page without a scroll animation.
        binding.viewPager.setCurrentItem(start, false);
    }

    private int indexOf(TUIMessageBean message) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getId(), message.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live page list itself.
     */
    public List<TUIMessageBean> getMessages() {
        return messages;
    }

    /**
     * One page per entry of messages; the count follows the list's current size.
     */
    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * A page: the image (zoomable), the video surface, the play button and the download's
     * progress. (The page's layout image_video_scan_item waits on its photo view,
     * com.luck.picture.lib.widget.ConflictPhotoView, so the page lays out the same views itself.)
     */
    private class PageHolder extends RecyclerView.ViewHolder {
        private final PhotoView photoView;
        private final VideoView videoView;
        private final ImageView playButton;
        private final FrameLayout progressContainer;
        private final ChatRingProgressBar progressBar;
        private final TextView progressText;

        /**
         * Builds the page's views in code; the order of addView sets their stacking: video at the
         * bottom, then photo, play button and progress ring on top. The button and the ring are 64
         * dp, for example 192 px at density 3. Tapping the photo closes the browser.
         */
        PageHolder(Context context) {
            super(new FrameLayout(context));
            FrameLayout root = (FrameLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            root.setBackgroundColor(Color.BLACK);
            int button = (int) (64 * context.getResources().getDisplayMetrics().density);
            videoView = new VideoView(context);
            root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            photoView = new PhotoView(context);
            root.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playButton = new ImageView(context);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            root.addView(playButton, new FrameLayout.LayoutParams(button, button, Gravity.CENTER));
            progressContainer = new FrameLayout(context);
            progressBar = new ChatRingProgressBar(context);
            progressContainer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressText = new TextView(context);
            progressText.setTextColor(Color.WHITE);
            progressContainer.addView(progressText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            root.addView(progressContainer, new FrameLayout.LayoutParams(button, button, Gravity.CENTER));
            photoView.setOnClickListener(v -> finish());
        }

        void bind(TUIMessageBean message) {
            // A holder is reused for other positions, so each bind stops the previous video, shows
            // the photo view again, clears the old image and hides the progress.
            videoView.stop();
            videoView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageDrawable(null);
            showProgress(-1);
            if (message instanceof ImageMessageBean) {
                playButton.setVisibility(View.GONE);
                bindImage((ImageMessageBean) message);
            } else if (message instanceof VideoMessageBean) {
                bindVideo((VideoMessageBean) message);
            }
        }

        private void bindImage(ImageMessageBean message) {
            // A non-empty local full-size path is shown directly and no download starts.
            String fullPath = TUIChatUtils.getLocalImagePath(message);
            if (!TextUtils.isEmpty(fullPath)) {
                load(fullPath);
                return;
            }
            // Otherwise the file the bean shows now (the sender's file or a downloaded thumbnail)
            // stays visible while the original downloads.
            if (!TextUtils.isEmpty(message.getDataPath())) {
                load(message.getDataPath());
            }
            // Only the first original-size entry is downloaded; break ends the loop after starting
            // it. Without such an entry no download starts.
            for (ImageMessageBean.ImageBean image : message.getImageBeanList()) {
                if (image.getType() != V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                    continue;
                }
                String path = ImageUtil.generateImagePath(image.getUUID(), V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN);
                showProgress(0);
                image.downloadImage(path, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        // Multiplying before dividing in long keeps the percent exact, for example
                        // 300 of 1200 bytes gives 30000 / 1200 = 25. A total of 0 shows 0.
                        showProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0);
                    }

                    @Override
                    public void onError(int code, @Nullable String desc) {
                        // On failure the ring is hidden and the image shown before stays.
                        showProgress(-1);
                    }

                    @Override
                    public void onSuccess() {
                        // The download may finish after the page was recycled for another message,
                        // so the image is loaded only if the view is alive and this holder still
                        // shows the same bean instance.
                        if (UIExtKt.isViewAlive(itemView) && getBindingAdapterPosition() >= 0
                                && messages.get(getBindingAdapterPosition()) == message) {
                            showProgress(-1);
                            load(path);
                        }
                    }
                });
                break;
            }
        }

        private void bindVideo(VideoMessageBean message) {
            if (!TextUtils.isEmpty(message.getDataPath())) {
                load(message.getDataPath());
            }
            playButton.setVisibility(View.VISIBLE);
            // A tap plays the local video when the bean already has one; otherwise the video is
            // downloaded to the video download folder joined with videoUUID.
            playButton.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(message.getVideoPath())) {
                    play(message.getVideoPath());
                    return;
                }
                String path = TUIConfig.getVideoDownloadDir(itemView.getContext()) + message.getVideoUUID();
                showProgress(0);
                message.downloadVideo(path, new VideoMessageBean.VideoDownloadCallback() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                        showProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0);
                    }

                    @Override
                    public void onError(int code, @Nullable String desc) {
                        showProgress(-1);
                    }

                    @Override
                    public void onSuccess() {
                        // The path is stored on the bean even when the page has moved on, so a
                        // later tap on this message plays it without downloading again.
                        message.setVideoPath(path);
                        // Plays only if the holder still shows this same message, as in the image
                        // download.
                        if (UIExtKt.isViewAlive(itemView) && getBindingAdapterPosition() >= 0
                                && messages.get(getBindingAdapterPosition()) == message) {
                            showProgress(-1);
                            play(path);
                        }
                    }
                });
            });
        }

        /**
         * Swaps the snapshot and button for the video surface before starting playback of the
         * local file.
         */
        private void play(String videoPath) {
            playButton.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
            videoView.start();
        }

        /**
         * Glide loads the file path into the zoomable photo view.
         */
        private void load(String path) {
            GlideApp.with(photoView).load(path).into(photoView);
        }

        /** The download's progress in percent; below 0 hides it. */
        private void showProgress(int percent) {
            // Any value of 0 or more shows the ring with that value and a percent label, for
            // example 25 shows "25%".
            progressContainer.setVisibility(percent < 0 ? View.GONE : View.VISIBLE);
            if (percent >= 0) {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        }
    }
}
