/*
 * Shows an image message as a rounded image sized to its aspect ratio, downloading the thumbnail
 * first when neither a local file nor a data path is available. bindImage records the bound
 * message in boundMsg, so the asynchronous download callback can tell whether the holder has since
 * been rebound. It also uses downloadingUuids to avoid starting the same download twice from this
 * holder. A tap opens ImageVideoBrowseActivity, or in multi-select mode reports to the item
 * listener, and the tint methods recolor whatever drawable is in the view.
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
import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity;
import cn.com.jalvimex.im.tencent.tuichat.util.TUIChatUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.qcloud.tuicore.util.ImageUtil;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageMessageHolder extends MessageContentHolder {

    public ImageView imageView;
    public ImageView playButton;
    public TextView durationView;
    /**
     * UUIDs with a download started by this holder still in flight; entries are added under a lock
     * and removed when the download succeeds or fails.
     */
    public final List<String> downloadingUuids = new ArrayList<>();
    /**
     * Path Glide last loaded successfully after a download; reset to null when such a load fails.
     */
    public String lastLoadedPath = null;
    /**
     * Message most recently passed to bindImage, compared by reference in the download callback.
     */
    private ImageMessageBean boundMsg;

    public ImageMessageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.content_image_iv);
        playButton = itemView.findViewById(R.id.video_play_btn);
        durationView = itemView.findViewById(R.id.video_duration_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_adapter_content_image;
    }

    /**
     * Scales so the longer side equals maxWidth and the other keeps the ratio, truncated by
     * integer division. With maxWidth 300, a 600x400 image gives 300x200 and a 400x800 image gives
     * 150x300; a zero width or height gives a 300x300 square. The passed params are changed in
     * place and returned.
     */
    public final ViewGroup.LayoutParams adjustImageSize(ViewGroup.LayoutParams layoutParams, ImageMessageBean msg) {
        int maxWidth = UIExtKt.getDimenPixelSize(R.dimen.chat_message_image_max_width, itemView.getContext());
        if (msg.getImgWidth() == 0 || msg.getImgHeight() == 0) {
            layoutParams.width = maxWidth;
            layoutParams.height = maxWidth;
            return layoutParams;
        }

        if (msg.getImgWidth() > msg.getImgHeight()) {
            layoutParams.width = maxWidth;
            layoutParams.height = (maxWidth * msg.getImgHeight()) / msg.getImgWidth();
        } else {
            layoutParams.width = (maxWidth * msg.getImgWidth()) / msg.getImgHeight();
            layoutParams.height = maxWidth;
        }
        return layoutParams;
    }

    public final void bindImage(ImageMessageBean msg, final int position) {
        boundMsg = msg;
        imageView.setLayoutParams(adjustImageSize(imageView.getLayoutParams(), msg));
        playButton.setVisibility(View.GONE);
        durationView.setVisibility(View.GONE);
        List<ImageMessageBean.ImageBean> imageList = msg.getImageBeanList();
        // A local image path, when one is found, takes precedence over the bean's data path.
        String path = msg.getDataPath();
        String localPath = TUIChatUtils.getLocalImagePath(msg);
        if (!TextUtils.isEmpty(localPath)) {
            path = localPath;
        }
        // With no usable path, the old image is cleared and the first type-1 entry is downloaded
        // instead.
        if (TextUtils.isEmpty(path)) {
            GlideApp.with(imageView.getContext()).clear(imageView);
            for (int i = 0; i < imageList.size(); i++) {
                final ImageMessageBean.ImageBean img = imageList.get(i);
                // 缩略图
                if (img.getType() == 1) {
                    synchronized (downloadingUuids) {
                        // If this holder already started a download for this UUID, the view stays
                        // cleared and no second download starts.
                        if (downloadingUuids.contains(img.getUUID())) {
                            break;
                        } else {
                            downloadingUuids.add(img.getUUID());
                        }
                    }
                    final String downloadPath = ImageUtil.generateImagePath(img.getUUID(), 1);
                    if (!downloadPath.equals(lastLoadedPath)) {
                        GlideApp.with(imageView.getContext()).clear(imageView);
                    }
                    img.downloadImage(downloadPath, new ImageMessageBean.ImageBean.ImageDownloadCallback() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }

                        @Override
                        public void onError(int code, @Nullable String desc) {
                            // Removing the UUID lets a later bind retry the download.
                            downloadingUuids.remove(img.getUUID());
                            if (!UIExtKt.isViewAlive(itemView)) {
                                return;
                            }

                        }

                        @Override
                        public void onSuccess() {
                            downloadingUuids.remove(img.getUUID());
                            // Storing the path on the bean makes the next bind take the
                            // direct-load branch.
                            msg.setDataPath(downloadPath);
                            // The image is loaded only if the view is still alive and the holder
                            // has not been rebound to another message meanwhile; otherwise the
                            // file would appear on the wrong row.
                            if (!UIExtKt.isViewAlive(itemView) || boundMsg != msg) {
                                return;
                            }

                            GlideApp.with(imageView).load(msg.getDataPath())
                                    .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10)))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                                            lastLoadedPath = null;
                                            // Returning false lets Glide carry on with its normal
                                            // handling of the target.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                                            lastLoadedPath = downloadPath;
                                            return false;
                                        }
                                    }).into(imageView);
                        }
                    });
                    // Only the first type-1 entry is processed.
                    break;
                }
            }
        } else {
            GlideApp.with(imageView).load(path)
                    .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_10)))
                    .into(imageView);
        }
        // No bubble background is drawn behind the image.
        msgArea.setBackground(null);
        // In selectable mode a tap goes to the listener for selection instead of opening the
        // browser. Any long-press handler is removed in that mode.
        if (isMultiSelectMode) {
            imageView.setOnLongClickListener(null);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageClick(v, position, msg);
                    }
                }
            });
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The browser receives the message under "open_message_scan" and the forward
                    // flag; in forward mode it also gets the forward message list when that list
                    // is non-empty.
                    Intent intent = new Intent(itemView.getContext(), ImageVideoBrowseActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (isForwardMode && getForwardMessages() != null && !getForwardMessages().isEmpty()) {
                        intent.putExtra("open_messages_scan_forward", (Serializable) getForwardMessages());
                    }
                    intent.putExtra("open_message_scan", msg);
                    intent.putExtra("forward_mode", isForwardMode);
                    view.getContext().startActivity(intent);
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onMessageLongClick(view, position, msg);
                    }
                    // Returning true consumes the long-press even without a listener, so it does
                    // not also fire the click.
                    return true;
                }
            });
        }
    }

    @Override
    public void bindContent(final TUIMessageBean msg, final int position) {
        // Casts without a check, so a bean of any other type throws ClassCastException here.
        bindImage((ImageMessageBean) msg, position);
    }

    @Override
    public void applyImageTint(int color) {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // SRC_ATOP paints the color over the drawable's visible pixels and leaves transparent
            // areas clear; with no drawable in the view, nothing happens.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void resetImageTint() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // Passing null removes the filter set by applyImageTint.
            drawable.setColorFilter(null);
        }
    }

    @Override
    public void clearContentPadding() {
        // Zero padding lets the image fill the whole message area.
        msgArea.setPadding(0, 0, 0, 0);
    }
}
