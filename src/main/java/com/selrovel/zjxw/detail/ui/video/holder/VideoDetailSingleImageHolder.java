/*
 * Binds a live entry with a single picture. It renders the same header and expandable text as the
 * other live rows, then sizes the image view from the picture dimensions NewsUtils reports for the
 * URL before loading it. The bounds are scaled by imageRatio so they follow the screen width. The
 * load is posted, and loadImage picks the rounding style from the final layout size. Tapping the
 * picture opens the image preview with the entry's whole picture list.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.utils.LiveHolderExtKt;

public class VideoDetailSingleImageHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> implements View.OnClickListener, View.OnAttachStateChangeListener {

    public TextView timeView;
    public ReadMoreTextView titleView;
    public ImageView singleImageView;
    /**
     * Parent width divided by 375dp in pixels; it multiplies the 250dp and 80dp bounds in
     * bindView.
     */
    public float imageRatio;
    public int contentWidth;
    public ImageView dotView;
    public View lineView;

    public VideoDetailSingleImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_video_single_image_holder);
        initViews(parent);
    }

    private void initViews(ViewGroup parent) {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        lineView = itemView.findViewById(R.id.line);
        singleImageView = itemView.findViewById(R.id.ivSingleImg);
        dotView = itemView.findViewById(R.id.ivDot);
        singleImageView.setOnClickListener(this);
        // Scales dp-based bounds to the parent width. At 3x density, 375dp is 1125px; with a
        // 1080px parent the ratio is about 0.96.
        imageRatio = (float) parent.getWidth() / UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_375);
        // Width for the text, and also the bound for landscape pictures below.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_23);
        itemView.addOnAttachStateChangeListener(this);
    }

    private void setItemExpand(boolean isExpand) {
        mData.setExpand(isExpand);
    }

    @Override
    public void bindView() {
        timeView.setText(mData.getCreated_at_general());
        LiveHolderExtKt.bindLine(this, lineView);
        // The "new" icon is shown only for the first entry when its gap to
        // System.currentTimeMillis() is under 1,800,000.
        dotView.setImageResource(mData.isFirst() && (System.currentTimeMillis() - mData.getCreated_at()) < (1000 * 60 * 30) ? R.mipmap.module_detail_ic_video_live_new : R.drawable.module_detail_video_live_holder);
        timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mData.isStick_top() ? R.mipmap.module_detail_video_live_top : 0, 0);
        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setExpanded(mData.isExpand());
            titleView.setContent(HtmlUtils.parseLink(itemView.getContext(), mData.getContent()), contentWidth);
            titleView.setOnStateChangeListener(this::setItemExpand);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // getPics() must hold at least one entry, since get(0) throws on an empty list; an empty
        // first URL skips both sizing and loading.
        String url = mData.getPics().get(0);
        if (!TextUtils.isEmpty(url)) {
            int[] size = NewsUtils.getPictureSize(url);
            // With ratio 0.96 at 3x density, maxSize is about 720px and minSize about 230px.
            int maxSize = (int) (imageRatio * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_250));
            int minSize = (int) (imageRatio * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_80));
            // A known size picks its bound by shape: for example, 1600×900 is wider than tall and
            // is bounded by contentWidth, while 900×1600 is bounded by maxSize, with minSize as
            // the floor in both cases.
            if (size[0] > 0 && size[1] > 0) {
                int[] preSize = NewsUtils.scalePic(size[0], size[1], minSize, size[0] > size[1] ? contentWidth : maxSize);
                UIExtKt.setSize(singleImageView, preSize[0], preSize[1]);
            } else {
                // When the size is unknown or invalid, the view is set to a maxSize square.
                UIExtKt.setSize(singleImageView, maxSize, maxSize);
            }
            // Loading is deferred to a later main-thread message and reads back the layout params
            // sized above, so the view may have been reused by then.
            singleImageView.post(() -> loadImage(minSize, url));
        }
    }

    /**
     * 根据图片大小设置缩放类型
     */
    public final void loadImage(int minSize, String url) {
        // Because the posted task can run after the row has changed, the view is checked before
        // loading.
        if (UIExtKt.isViewAlive(singleImageView)) {
            ViewGroup.LayoutParams params = singleImageView.getLayoutParams();
            int mode;
            // Both sides must exceed minSize for mode 0. For example, with minSize 230, 720×405
            // gets a 4dp rounded center crop, while 720×200 falls to mode 1 with the 2dp default
            // corners.
            if (params.width > minSize && params.height > minSize) {
                mode = 0;
            } else {
                mode = 1;
            }
            GlideApp.with(singleImageView)
                    .load(url)
                    .apply(mode == 0 ? AppGlideOptions.roundedCenterCrop(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_4))
                            : AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2)))
                    .into(singleImageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are dropped.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Only singleImageView is registered with this listener. No position is sent, unlike the
        // multi-image rows.
        if (v == singleImageView) {
            Bundle bundle = new Bundle();
            bundle.putBinder("data", new BigDataWrapper<>(mData.getPics()));
            Nav.with(itemView.getContext())
                    .setExtras(bundle)
                    .to(itemView.getContext().getString(R.string.router_path_native_detail_image_preview));
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (titleView != null) {
            titleView.setEnabled(false);
            titleView.setEnabled(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
