/*
 * Binds one card of a horizontal recommended-news strip: a picture over a blurred background,
 * clipped to 6dp rounded corners, with a title, an optional list tag and an optional ad tag and
 * close icon. bindView uses the picture's aspect ratio and the business tag to choose between a
 * full picture over a blurred copy and a single unblurred image in the background view. The
 * hideTagLabel flag from the constructor hides the list tag and is also passed to the ad-tag text.
 */
package zjol.com.cn.list.holder;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.SetAdBeanUtil;

/**
 * 类描述：推荐成图视频播放过程中展示的栏目
 */

public class RecommendNewsHorizontalItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
    /**
     * 容器
     */
    private ConstraintLayout container;
    /**
     * 标签
     */
    protected TextView tagView;
    /**
     * 图片
     */
    protected ImageView pictureView;
    /**
     * 占位模糊图片
     */
    protected ImageView blurPictureView;
    /**
     * 标题
     */
    protected TextView titleView;
    /**
     * Shown together with the close icon only when the item has a business tag.
     */
    protected TextView adTagView;// 商业标签
    protected ImageView adCloseView;//商业标签关闭按钮
    /**
     * 隐藏标签
     */
    protected boolean hideTagLabel;

    /**
     * hideTagLabel is fixed for the holder's lifetime; initView does not read it, so setting it
     * afterwards is fine.
     */
    public RecommendNewsHorizontalItemHolder(@NonNull ViewGroup parent, boolean hideTagLabel) {
        super(parent, R.layout.module_list_recommend_news_horizontal_item);
        initView();
        this.hideTagLabel = hideTagLabel;
    }

    private void initView() {
        container = itemView.findViewById(R.id.container);
        tagView = itemView.findViewById(R.id.tv_tag);
        pictureView = itemView.findViewById(R.id.iv_picture);
        blurPictureView = itemView.findViewById(R.id.iv_picture_blur);
        titleView = itemView.findViewById(R.id.tv_title);
        adTagView = itemView.findViewById(R.id.module_list_tv_news_business_ad_tag);
        adCloseView = itemView.findViewById(R.id.module_list_iv_news_business_ad_close);
        // The outline is recomputed from the view's current size, so the rounded clip follows any
        // size change; clipping starts only once setClipToOutline is enabled.
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                //将视图裁剪为6dp圆角的矩形
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(6));
            }
        });
        container.setClipToOutline(true);
    }

    @Override
    public void bindView() {
        if (null == mData) {
            return;
        }
        // NewsUtils.getPictureSize yields width and height for the picture; when either is 0 or
        // less the ratio is not checked and the picture counts as wide.
        int[] pictureSize = NewsUtils.getPictureSize(mData.urlByIndex(0));
        boolean isSmallPic = false;
        if (pictureSize[0] > 0 && pictureSize[1] > 0) {
            // For example, 300x250 gives 1.2 and counts as small, while 1600x900 gives about 1.78
            // and uses the normal layout.
            if (((float) pictureSize[0] / pictureSize[1]) < 1.4) {
                isSmallPic = true;
            }
        }

        // The foreground load is cleared because a recycled holder may still be showing or loading
        // the previous item's picture there.
        if (isSmallPic || !TextUtils.isEmpty(mData.getBusinessTag())) {
            //宽高比小于1.4或为商业稿件时，只在底层视图显示图片
            GlideApp.with(pictureView).clear(pictureView);
            pictureView.setImageResource(0);
            GlideApp.with(blurPictureView)
                    .load(mData.urlByIndex(0))
                    .apply(AppGlideOptions.newsNoRoundBigOptions())
                    .into(blurPictureView);
        } else {
            //正常显示图片，底层显示模糊背景
            GlideApp.with(pictureView)
                    .load(mData.urlByIndex(0))
                    .apply(AppGlideOptions.newsNoRoundBigOptions())
                    .into(pictureView);

            // The same URL is loaded a second time with blur options to fill the background.
            GlideApp.with(blurPictureView)
                    .load(mData.urlByIndex(0))
                    .apply(AppGlideOptions.blurOptions())
                    .into(blurPictureView);
        }

        titleView.setText(mData.getList_title());

        // When hideTagLabel is set the list tag stays hidden, whatever the item holds.
        if (hideTagLabel) {
            tagView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(tagView.getContext(), mData.getList_tag()));
            }
        }
        // The ad tag and close icon are shown or hidden as a pair, driven only by the business
        // tag.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), hideTagLabel));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
        }
    }
}
