/*
 * Binds one live post row: its time, a pin icon for stickied posts, and HTML text whose expanded
 * state is kept on the item. Pictures show either as a two-column grid or as one image sized by
 * its aspect ratio. For a single image the size comes from the URL through
 * NewsUtils.getPictureSize, or from a Glide bitmap load when the URL gives none; showSinglePic
 * then sets the layout bounds and loads the image after a post. updateDotView gives the first data
 * row a distinct dot while it is less than 30 minutes old. Each deferred step rechecks the item or
 * the activity, since the holder can be rebound or the activity closed before it runs.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoDetailPicAdapter;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoLiveAdapter;
import com.selrovel.zjxw.detail.utils.ArticleIntentUtils;
import com.selrovel.zjxw.detail.utils.ItemUtils;
import com.selrovel.zjxw.detail.widget.GridSpaceItemDecoration;

public class VideoDetailPicHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> {
    private TextView timeView;
    private ReadMoreTextView titleView;
    private RecyclerView imagesView;
    private View lineView;
    private ImageView singleImageView;
    private ImageView dotView;
    /**
     * Pixel bounds set by each showSinglePic call and read again by its posted Glide load to
     * choose options.
     */
    float maxSize = 0, minSize = 0;
    /**
     * Ratio of 375dp in pixels to the screen width, used to scale the single-image bounds. On a
     * 1080 px wide screen at density 3, 375dp is 1125 px, giving about 1.04.
     */
    private float screenScale;

    public VideoDetailPicHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_video_live_holder, parent, false));
        initView();
        // The two columns with 3dp gaps are set once here, since holders are reused and bindView
        // only swaps the adapter.
        imagesView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        imagesView.addItemDecoration(new GridSpaceItemDecoration(2, DisplayUtils.dp2px(3), DisplayUtils.dp2px(3)));
    }

    private void initView() {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        imagesView = itemView.findViewById(R.id.rv_imgs);
        lineView = itemView.findViewById(R.id.line);
        singleImageView = itemView.findViewById(R.id.ivSingleImg);
        dotView = itemView.findViewById(R.id.ivDot);

        screenScale = (float) DisplayUtils.dp2px(375) / DisplayUtils.getScreenWidth();
    }

    @Override
    public void bindView() {
        timeView.setText(mData.getCreated_at_general());

        ItemUtils.updateDivider(this, lineView);

        updateDotView();

        // Both branches set the end drawable, so a rebound holder drops a pin icon left from an
        // earlier item.
        if (mData.isStick_top()) {
            timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.module_detail_video_live_top, 0);
        } else {
            timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes the links from handleLinks clickable. The expanded state is
            // read from the item and written back to it, so a row keeps the reader's choice after
            // scrolling and rebinding.
            titleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleView.setText(ArticleIntentUtils.handleLinks(Html.fromHtml(mData.getContent())));
            titleView.setExpanded(mData.isExpand());
            titleView.setOnStateChangeListener(new ReadMoreTextView.OnStateChangeListener() {
                @Override
                public void onStateChanged(boolean expand) {
                    mData.setExpand(expand);
                }
            });
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (mData.getPics() != null && mData.getPics().size() > 0) {
            // Two or more pictures go to the grid and exactly one uses the standalone image view;
            // each branch hides the other view.
            if (mData.getPics().size() > 1) {
                imagesView.setVisibility(View.VISIBLE);
                singleImageView.setVisibility(View.GONE);
                imagesView.setAdapter(new VideoDetailPicAdapter(mData));
            } else {
                imagesView.setVisibility(View.GONE);
                singleImageView.setVisibility(View.VISIBLE);
                singleImageView.setOnClickListener(view->{
                    Bundle bundle = new Bundle();
                    // The preview receives the item's whole picture list, which here is a single
                    // URL.
                    bundle.putStringArray("image_urls", mData.getPics().toArray(new String[0]));
                    Nav.with(itemView.getContext())
                            .setExtras(bundle)
                            .toPath(DisplayUtils.getString(R.string.router_path_native_detail_image_preview));
                });
                String url = mData.getPics().get(0);
                if (!TextUtils.isEmpty(url)) {
                    float[] size = NewsUtils.getPictureSize(url);
                    // Both dimensions must be positive to size the view without loading; otherwise
                    // the bitmap is fetched only to read its width and height.
                    if (size[0] > 0 && size[1] > 0) {
                        showSinglePic(new Pair<Integer, Integer>((int)size[0], (int)size[1]), url);
                    } else {
                        // size unknown from the url, load the bitmap first to measure it
                        GlideApp
                                .with(itemView)
                                .asBitmap()
                                .load(url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The holder may have been rebound to another item by the
                                        // time the bitmap arrives, so the size is applied only if
                                        // the item still has exactly this one picture.
                                        if (mData.getPics() != null && mData.getPics().size() == 1
                                                && url.equals(mData.getPics().get(0))) {
                                            showSinglePic(new Pair<>(resource.getWidth(), resource.getHeight()), url);
                                        }
                                    }
                                });
                    }
                }

            }
        } else {
            imagesView.setVisibility(View.GONE);
            singleImageView.setVisibility(View.GONE);
        }

    }

    private void showSinglePic(Pair<Integer, Integer> pair, String res) {
        // Only an Activity context that is neither finishing nor destroyed goes on, since Glide
        // cannot start loads for a destroyed activity; any other context leaves the view as it
        // was.
        if (itemView.getContext() instanceof Activity) {
            Activity activity = (Activity)itemView.getContext();
            if(activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ViewGroup.LayoutParams layoutParams = singleImageView.getLayoutParams();
            // Landscape images may grow to 329dp scaled and fill the parent width, while portrait
            // or square ones are capped at 250dp and take the scaled width. The floor is 80dp
            // scaled for both.
            if(pair.first > pair.second){
                maxSize = screenScale * DisplayUtils.dp2px(329);
            } else {
                maxSize = screenScale * DisplayUtils.dp2px(250);
            }
            minSize = screenScale * DisplayUtils.dp2px(80);
            float[] scaleSize = NewsUtils.scalePic(
                    pair.first, pair.second,
                    minSize,
                    maxSize);
            if (pair.first > pair.second) {//width > height

                layoutParams.width = -1;//match parent
            } else {
                layoutParams.width = (int) scaleSize[0];
            }

            // The height always comes from the scaled size, even when the width matches the
            // parent.
            layoutParams.height = (int) scaleSize[1];
            singleImageView.setLayoutParams(layoutParams);

            // Loading waits until the new layout params are applied, and the activity is checked
            // again because it may have closed in the meantime.
            singleImageView.post(() -> {
                if (singleImageView == null
                        || !(singleImageView.getContext() instanceof Activity)
                        || ((Activity)singleImageView.getContext()).isFinishing()
                        || ((Activity)singleImageView.getContext()).isDestroyed()) {
                    return;
                }
                // Images whose scaled width or height is at or below minSize get the small-image
                // options; the rest get the large-image ones.
                GlideApp.with(singleImageView)
                        .load(res)
                        .apply((scaleSize[0] <= minSize || layoutParams.height <= minSize)
                                ? AppGlideOptions.noRoundSmallOptions()
                                : AppGlideOptions.newsNoRoundBigOptions())
                        .into(singleImageView);
            });
        }
    }

    protected void updateDotView() {
        if (getBindingAdapter() instanceof VideoLiveAdapter) {
            VideoLiveAdapter adapter = (VideoLiveAdapter) getBindingAdapter();
            // Only the first data row (position minus headers equal to 0) can get the new-post
            // icon, and only when created_at, compared in milliseconds, is less than 1,800,000 ms
            // (30 minutes) old. A post from 10 minutes ago gives 600,000 and qualifies. Any other
            // row or adapter falls through to the default dot.
            if (getAbsoluteAdapterPosition() - adapter.getHeaderCount() == 0) {
                if (System.currentTimeMillis() - mData.getCreated_at() < 30 * 60 * 1000) {
                    dotView.setImageResource(R.mipmap.module_detail_ic_video_live_new);
                    return;
                }
            }
        }

        dotView.setImageResource(R.drawable.module_detail_video_live_holder);
    }
}
