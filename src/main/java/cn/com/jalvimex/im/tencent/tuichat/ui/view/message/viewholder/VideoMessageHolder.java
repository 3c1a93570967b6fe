/*
 * Binds a video message row. It sizes the thumbnail to a maximum width while keeping the aspect
 * ratio, shows the snapshot through Glide or downloads it first, shows the duration and send
 * state, and wires taps. With no local snapshot path, the snapshot UUID is noted in
 * downloadingSnapshots and the download saves into the image download directory. On success the
 * path is stored on the message and loaded only if boundMessage is still that message. Taps either
 * go to the item click listener in multi-select mode or open ImageVideoBrowseActivity, while the
 * tint and padding hooks act on the thumbnail drawable and the message area.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VideoMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity;

import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoMessageHolder extends MessageContentHolder {

    public ImageView contentImage;
    public ImageView playButton;
    public TextView durationText;
    /**
     * Snapshot UUIDs with a download in progress for this holder. Adds are synchronized and skip
     * duplicates; a UUID is removed when its download succeeds or fails while the view is alive.
     */
    public final List<String> downloadingSnapshots = new ArrayList<>();
    /**
     * The message most recently bound here, checked by the download callback so a late result does
     * not draw onto a view rebound to another message.
     */
    private VideoMessageBean boundMessage;

    public VideoMessageHolder(View itemView) {
        super(itemView);
        contentImage = itemView.findViewById(R.id.content_image_iv);
        playButton = itemView.findViewById(R.id.video_play_btn);
        durationText = itemView.findViewById(R.id.video_duration_tv);
    }

    /**
     * Scales the longer side to the dimen's maximum width, with integer division. With maxWidth
     * 200, a 400x100 image becomes 200x50 and a 100x400 image becomes 50x200.
     */
    public final ViewGroup.LayoutParams computeImageSize(ViewGroup.LayoutParams params, VideoMessageBean mBean) {
        int maxWidth = UIExtKt.getDimenPixelSize(R.dimen.chat_message_image_max_width, this.itemView.getContext());
        // A width or height of 0 has no usable ratio, so a maxWidth square is used, which also
        // avoids dividing by zero.
        if (mBean.getImgWidth() == 0 || mBean.getImgHeight() == 0) {
            params.width = maxWidth;
            params.height = maxWidth;
            return params;
        }
        // A square image takes the else branch and comes out maxWidth by maxWidth.
        if (mBean.getImgWidth() > mBean.getImgHeight()) {
            params.width = maxWidth;
            params.height = maxWidth * mBean.getImgHeight() / mBean.getImgWidth();
        } else {
            params.width = maxWidth * mBean.getImgWidth() / mBean.getImgHeight();
            params.height = maxWidth;
        }
        return params;
    }

    @Override
    public void bindContent(TUIMessageBean mBean, int position) {
        VideoMessageBean message = (VideoMessageBean) mBean;
        // Recorded before any download starts, so onSuccess can compare against the latest
        // binding.
        boundMessage = message;
        ViewGroup.LayoutParams imageParams = contentImage.getLayoutParams();
        computeImageSize(imageParams, message);
        contentImage.setLayoutParams(imageParams);

        playButton.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(message.getDataPath())) {
            GlideApp.with(contentImage).load(message.getDataPath())
                    .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(contentImage.getContext(),R.dimen.dp_10)))
                    .into(contentImage);
        } else {
            // The earlier image is cleared so a reused view shows no stale thumbnail while this
            // snapshot downloads.
            GlideApp.with(contentImage.getContext()).clear(contentImage);
            synchronized (downloadingSnapshots) {
                if (!downloadingSnapshots.contains(message.getSnapshotUUID())) {
                    downloadingSnapshots.add(message.getSnapshotUUID());
                }
            }
            // The save path is the image download directory joined directly with the snapshot
            // UUID.
            final String saveSnapshotPath = TUIConfig.getImageDownloadDir(itemView.getContext()) + message.getSnapshotUUID();
            message.downloadSnapshot(saveSnapshotPath, new VideoMessageBean.VideoDownloadCallback() {

                @Override
                public void onProgress(long currentSize, long totalSize) {
                }

                @Override
                public void onError(int code, @Nullable String desc) {
                    // If the view is gone, the callback returns before touching
                    // downloadingSnapshots, so the UUID stays in the list.
                    if (!UIExtKt.isViewAlive(itemView)) {
                        return;
                    }
                    downloadingSnapshots.remove(message.getSnapshotUUID());
                }

                @Override
                public void onSuccess() {
                    //return if itemView is no longer alive
                    if (!UIExtKt.isViewAlive(itemView)) {
                        return;
                    }

                    downloadingSnapshots.remove(message.getSnapshotUUID());
                    // The path is stored on the message even when the holder was rebound, so the
                    // next bind of this message loads it directly.
                    message.setDataPath(saveSnapshotPath);
                    if (boundMessage != message) {
                        return;
                    }
                    GlideApp.with(contentImage).load(message.getDataPath())
                            .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(contentImage.getContext(),R.dimen.dp_10)))
                            .into(contentImage);
                }
            });
        }

        String duration = DateTimeUtil.formatSecondsTo00(message.getDuration());
        durationText.setText(duration);
        // The local video file, at the video download directory plus the video UUID, decides
        // whether the sending spinner is shown.
        String videoPath = TUIConfig.getVideoDownloadDir(itemView.getContext()) + message.getVideoUUID();
        File videoFile = new File(videoPath);
        // Only three cases change the status views. Other combinations, such as sending with no
        // local video file, leave both views as they were.
        if (message.getStatus() == TUIMessageBean.MSG_STATUS_SEND_SUCCESS) {
            sendFailedView.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.GONE);
        } else if (videoFile.exists() && message.getStatus() == TUIMessageBean.MSG_STATUS_SENDING) {
            sendFailedView.setVisibility(View.GONE);
            sendingProgress.setVisibility(View.VISIBLE);
        } else if (message.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL) {
            sendFailedView.setVisibility(View.VISIBLE);
            sendingProgress.setVisibility(View.GONE);
        }

        // The thumbnail fills the message area, so the bubble background is removed.
        msgArea.setBackground(null);
        // In multi-select mode a tap only reports the message, for selection, instead of opening
        // the browser.
        if(isMultiSelectMode){
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, position, message);
                    }
                }
            });
        }else {
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), ImageVideoBrowseActivity.class);
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The forward list is attached only in forward mode and only when it is
                    // non-empty.
                    if (isForwardMode && getForwardMessages() != null && !getForwardMessages().isEmpty()) {
                        intent.putExtra("open_messages_scan_forward", (Serializable) getForwardMessages());
                    }
                    intent.putExtra("open_message_scan", message);
                    intent.putExtra("forward_mode", isForwardMode);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void applyImageTint(int imageTintColor) {
        // SRC_ATOP tints only the drawable's drawn pixels; nothing happens while no image is
        // loaded.
        Drawable drawable = contentImage.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(imageTintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void clearContentPadding() {
        // Padding is dropped so the thumbnail reaches the edges of the message area.
        msgArea.setPadding(0, 0, 0, 0);
    }

    @Override
    public void resetImageTint() {
        // Clearing the color filter undoes applyImageTint on the current drawable.
        Drawable drawable = contentImage.getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(null);
        }
    }
}
