/*
 * Lays out one community post as a title, one size-fitted image, a circle widget and an optional
 * related-film view. The constructor finds the views, computes imageScale in initView, and then
 * computes contentWidth, the width the title can use. bindView shows or hides each part from
 * mData, sets the image view's box from the picture's size, and posts loadImage so the image loads
 * on a later pass of the view's message queue. loadImage reads the box and picks rounded-corner
 * options for it.
 */
package zjol.com.cn.list.holder.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public class HomeCommunityTextSingleImageHolder extends SuperNewsHolder {

    public ConstraintLayout singleImageContainer;
    public ReadMoreTextView titleView9;
    public ImageView imageView;
    public CommunityCircleWidget circleWidget;
    public RelatedFilmView relatedFilmView;

    /**
     * Ratio of the dp_375 dimension in pixels to the screen width in pixels, set once in initView;
     * bindView multiplies the dp_250 and dp_80 bounds by it.
     */
    public float imageScale;//图片尺寸比例
    /**
     * Width available to the title text, worked out once per holder in the constructor rather than
     * on each bind.
     */
    public int contentWidth;

    public HomeCommunityTextSingleImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_text_single_image_home_holder);
        initView(parent);

        ViewGroup.MarginLayoutParams parentPadding = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentMargin = (ViewGroup.MarginLayoutParams) titleView9.getLayoutParams();
        // The parent's width at construction, minus the parent's padding, the item's margins and
        // padding, and the title's margins. Both casts need MarginLayoutParams, or they throw
        // ClassCastException.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - parentPadding.getMarginStart() - parentPadding.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() - contentMargin.getMarginStart() - contentMargin.getMarginEnd();
    }

    private void initView(ViewGroup parent) {
        singleImageContainer = itemView.findViewById(R.id.module_list_single_image_container);
        titleView9 = itemView.findViewById(R.id.module_list_community_title);
        imageView = itemView.findViewById(R.id.module_list_community_image);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);//关联影片

        imageScale = (float) UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_375) / UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext()));
    }

    @Override
    public void bindView() {
        super.bindView();

        // An unbound holder keeps whatever its views already show.
        if (mData == null) return;

        //标题
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleView9.setVisibility(View.VISIBLE);
            setTitleWithLines(titleView9, contentWidth);
        } else {
            titleView9.setVisibility(View.GONE);
        }

        //图片
        String imageUrl = mData.getListPicUrl(0);
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // Index 0 is the width and index 1 the height; a zero or negative value in either
            // means the size is unknown.
            int[] imageSize = NewsUtils.getPictureSize(imageUrl);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            int maxWidth = (int) (imageScale * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_250));
            int maxHeight = (int) (imageScale * UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_80));
            if (imageSize[0] <= 0 || imageSize[1] <= 0) {
                // With no known size, the image gets a square box of maxWidth on each side.
                UIExtKt.setSize(imageView, maxWidth, maxWidth);
            } else {
                int[] image = NewsUtils.scalePic(imageSize[0], imageSize[1], maxHeight, maxWidth);
                UIExtKt.setSize(imageView, image[0], image[1]);
            }
            // lp was fetched before setSize; loadImage reads its width and height only when the
            // posted runnable runs.
            imageView.post(() -> loadImage(lp, maxHeight, imageUrl));
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier item's
            // picture cannot show up in the hidden view.
            GlideApp.with(imageView).clear(imageView);
            imageView.setVisibility(View.GONE);
        }

        //关注圈子
        circleWidget.setData(mData);
        //关联影片
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }

    public final void loadImage(ViewGroup.LayoutParams lp, int maxHeight, String imageUrl) {
        // The posted runnable can run after the view is detached, so it stops here without
        // loading.
        if (!UIExtKt.isViewAlive(imageView)) return;

        int spanCount;
        // Both sides must exceed maxHeight to get roundedDpCorners; for example, with maxHeight
        // 200 a 300×150 box takes the default corners.
        if (lp.width > maxHeight && lp.height > maxHeight) {
            //长宽都大于最小长宽
            spanCount = 0;
        } else {
            //长宽有一边不大于最小长宽
            spanCount = 1;
        }
        GlideApp.with(imageView)
                .load(imageUrl)
                .apply(spanCount == 0 ? AppGlideOptions.roundedDpCorners(itemView.getContext()) : AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .into(imageView);
    }
}
