/*
 * Binds a three-picture row with a title, a bottom widget and a related-film strip. For each of
 * the first three list pictures, it looks up the picture's size and chooses one of two displays. A
 * narrow picture is shown whole in the blur-layer view while the main view is cleared. A wider
 * picture, or one of unknown size, fills the main view center-cropped and is also loaded into the
 * blur view. The three per-picture blocks are identical apart from the index and the views they
 * use.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * 多图holder
 */
public class FollowMultiImageHolder extends SuperNewsHolder {

    public TextView titleView4;
    public CommunityBottomWidget bottomWidget3;

    public ImageView firstImage, secondImage, thirdImage;
    /**
     * Each blur view pairs with the main view of the same slot. Which of the two shows the picture
     * is decided again on every bind.
     */
    public ImageView firstBlurImage, secondBlurImage, thirdBlurImage;
    public RelatedFilmView relatedFilmView;
    public View blurContainer;

    public FollowMultiImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_follow_multi_picture_holder);
        initView();
    }

    private void initView() {
        titleView4 = itemView.findViewById(R.id.module_list_tv_multi_picture_title);
        bottomWidget3 = itemView.findViewById(R.id.module_list_community_bottom_view);
        firstImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_first);
        secondImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_second);
        thirdImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_third);
        firstBlurImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_first_blur);
        secondBlurImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_second_blur);
        thirdBlurImage = itemView.findViewById(R.id.module_list_iv_follow_multi_picture_third_blur);
        relatedFilmView=itemView.findViewById(R.id.module_list_related_film);
        blurContainer = itemView.findViewById(R.id.module_list_cl_multi_image_blur);

    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null)
            return;

        // The test divides the first size value by the second. For example, 1000 by 1000 gives
        // 1.0, which is below 1.4 and takes the narrow branch, while 1600 by 900 gives about 1.78
        // and takes the cropped branch. A zero or negative value skips the division and falls to
        // the cropped branch.
        int[] size = NewsUtils.getPictureSize(mData.getListPicUrl(0));

        if (size[0] > 0 && size[1] > 0 && (double) size[0] / (double) size[1] < 1.4) {
            // The main view is cleared both in Glide and by resource. This way neither a pending
            // request nor a bitmap from an earlier bind is drawn over the whole picture shown
            // behind it.
            GlideApp.with(firstImage).clear(firstImage);
            firstImage.setImageResource(0);
            UIExtKt.clearImage(firstBlurImage);
            // CENTER_INSIDE fits the whole narrow picture inside the view without cropping.
            firstBlurImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            GlideApp.with(firstBlurImage).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(firstBlurImage);
        } else {
            GlideApp.with(firstImage).load(mData.getListPicUrl(0)).apply(AppGlideOptions.centerCropPlaceholders()).into(firstImage);
            // The scale type is reset to CENTER_CROP because a recycled holder may still have
            // CENTER_INSIDE from a narrow picture it showed before.
            firstBlurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(firstBlurImage, mData.getListPicUrl(0));
        }
        // The same narrow-or-cropped test is repeated for the second picture and its pair of
        // views.
        size = NewsUtils.getPictureSize(mData.getListPicUrl(1));
        if (size[0] > 0 && size[1] > 0 && (double) size[0] / (double) size[1] < 1.4) {
            GlideApp.with(secondImage).clear(secondImage);
            secondImage.setImageResource(0);
            UIExtKt.clearImage(secondBlurImage);
            secondBlurImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            GlideApp.with(secondBlurImage).load(mData.getListPicUrl(1)).apply(AppGlideOptions.centerCropPlaceholders()).into(secondBlurImage);
        } else {
            GlideApp.with(secondImage).load(mData.getListPicUrl(1)).apply(AppGlideOptions.centerCropPlaceholders()).into(secondImage);
            secondBlurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(secondBlurImage, mData.getListPicUrl(1));
        }
        // The same test again, for the third picture.
        size = NewsUtils.getPictureSize(mData.getListPicUrl(2));
        if (size[0] > 0 && size[1] > 0 && (double) size[0] / (double) size[1] < 1.4) {
            GlideApp.with(thirdImage).clear(thirdImage);
            thirdImage.setImageResource(0);
            UIExtKt.clearImage(thirdBlurImage);
            thirdBlurImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            GlideApp.with(thirdBlurImage).load(mData.getListPicUrl(2)).apply(AppGlideOptions.centerCropPlaceholders()).into(thirdBlurImage);
        } else {
            GlideApp.with(thirdImage).load(mData.getListPicUrl(2)).apply(AppGlideOptions.centerCropPlaceholders()).into(thirdImage);
            thirdBlurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(thirdBlurImage, mData.getListPicUrl(2));
        }
        setTitle(titleView4);
        bindBottomWidget(bottomWidget3);

        // The related-film strip is hidden when there is no media relation, so recycled rows do
        // not show stale films.
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(),mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }


}
