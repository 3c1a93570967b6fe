/*
 * Binds one article card in a horizontal recommendation list: a picture, an optional tag, a title,
 * and, for items with a business tag, an ad label with a close button. The card clips to rounded
 * corners. The picture goes into one of two image views, chosen by its aspect ratio and by whether
 * the item is an ad.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.SetAdBeanUtil;

public class RecommendNewsImageTextItemHolder extends BaseRecyclerViewHolder<ArticleBean> {

    public ConstraintLayout container;
    public TextView tagView;
    public ImageView pictureView;
    public ImageView blurView;
    public TextView titleView;
    public TextView adTagView;
    public ImageView adCloseView;
    public boolean hideTag;
    /**
     * Taken from the outer container, not from the card's own view.
     */
    public Context context;

    public RecommendNewsImageTextItemHolder(@NonNull ViewGroup parent, ViewGroup container) {
        super(parent, R.layout.module_list_recommend_news_horizontal_item);
        // When the container's view is English, the list tag is hidden and the flag is passed to
        // toAdTag.
        hideTag = ContextUtils.isViewEnglish(container);
        context = container.getContext();
        initView();
    }

    private void initView() {
        container = itemView.findViewById(R.id.container);
        tagView = itemView.findViewById(R.id.tv_tag);
        pictureView = itemView.findViewById(R.id.iv_picture);
        blurView = itemView.findViewById(R.id.iv_picture_blur);
        titleView = itemView.findViewById(R.id.tv_title);
        adTagView = itemView.findViewById(R.id.module_list_tv_news_business_ad_tag);
        adCloseView = itemView.findViewById(R.id.module_list_iv_news_business_ad_close);
        // The rounded outline uses a dp_6 radius built from the view's current size, and clipping
        // makes the picture follow the corners.
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outLine) {
                outLine.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.getDimensionPixelSize(view.getContext(), R.dimen.dp_6));
            }
        });
        container.setClipToOutline(true);
    }

    @Override
    public void bindView() {
        if (mData == null) return;

        boolean isNarrowPicture;
        // A width-to-height ratio below 1.4 counts as narrow; for example, 600×500 gives 1.2.
        // Unknown or zero dimensions count as wide.
        int[] pictureSize = NewsUtils.getPictureSize(mData.getListPicUrl(0));
        if (pictureSize[0] > 0 && pictureSize[1] > 0) {
            isNarrowPicture = ((double) pictureSize[0] / pictureSize[1]) < 1.4;
        } else {
            isNarrowPicture = false;
        }
        if (isNarrowPicture || !TextUtils.isEmpty(mData.getBusinessTag())) {
            // Narrow pictures and ads clear the main image view, cancelling any request left from
            // a recycled binding, and show the picture only in the second view, centered inside.
            GlideApp.with(pictureView).clear(pictureView);
            pictureView.setImageResource(0);
            UIExtKt.clearImage(blurView);
            blurView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideApp.with(blurView)
                    .load(mData.getListPicUrl(0))
                    .apply(AppGlideOptions.centerCropPlaceholders())
                    .into(blurView);
        } else {
            // Wide pictures fill the main view with center crop and are also loaded,
            // center-cropped, into the second view.
            GlideApp.with(pictureView)
                    .load(mData.getListPicUrl(0))
                    .apply(AppGlideOptions.centerCropPlaceholders())
                    .into(pictureView);

            blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(blurView, mData.getListPicUrl(0));
        }

        titleView.setText(mData.getList_title());

        // The tag is hidden for English views or when it is empty; otherwise its background is
        // chosen from the tag text.
        if (hideTag) {
            tagView.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mData.getList_tag())) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(mData.getList_tag());
                tagView.setBackground(NewsUtils.getTagBackground(context, mData.getList_tag()));
            }
        }

        // The ad label and the close button always appear together, and only for items with a
        // business tag.
        if (!TextUtils.isEmpty(mData.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setText(SetAdBeanUtil.toAdTag(mData.getBusinessTag(), hideTag));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
        }

    }
}
