/*
 * Fills a RecommendFocusHolder through a custom-background layout with a coloured footer view.
 * Every constructor ends in the four-argument one, defaulting the footer colour to color_f8f8f8
 * and isMeditation to false. updateStyle ignores the selection flag and colours the visible
 * marquees with one fixed colour. clearState resizes bgImage to the down image's aspect ratio and
 * then posts the image load.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.list.R;

public class RecommendFocusCustomBgHolder extends RecommendFocusHolder {
    public View footerView;

    public RecommendFocusCustomBgHolder(@NonNull ViewGroup itemView) {
        this(itemView, ContextCompat.getColor(itemView.getContext(), R.color.color_f8f8f8), false);
    }

    public RecommendFocusCustomBgHolder(@NonNull ViewGroup itemView, boolean isMeditation) {
        this(itemView, ContextCompat.getColor(itemView.getContext(), R.color.color_f8f8f8), isMeditation);
    }

    public RecommendFocusCustomBgHolder(@NonNull ViewGroup itemView, @ColorInt int footerBackgroundColor) {
        this(itemView, footerBackgroundColor, false);
    }

    public RecommendFocusCustomBgHolder(@NonNull ViewGroup itemView, @ColorInt int footerBackgroundColor, boolean isMeditation) {
        super(itemView, R.layout.module_list_custom_bg_recommend_focus_holder, footerBackgroundColor, isMeditation);
        footerView = this.itemView.findViewById(R.id.module_list_view_footer);
        footerView.setBackgroundColor(footerBackgroundColor);
    }

    @Override
    public void updateStyle(boolean isSelected) {
        // Recolours the marquee lines only while the container is visible. The same colour is used
        // whether or not the item is selected.
        if (marqueeContainer.getVisibility() == View.VISIBLE) {
            firstMarquee.setTextColor(ContextCompat.getColor(marqueeContainer.getContext(),
                    R.color.color_151515));
            secondMarquee.setTextColor(ContextCompat.getColor(marqueeContainer.getContext(),
                    R.color.color_151515));
            thirdMarquee.setTextColor(ContextCompat.getColor(marqueeContainer.getContext(),
                    R.color.color_151515));
        }
    }

    @Override
    public void clearState() {
        // When both parts of the size are positive, the ratio "H,w:h" has ConstraintLayout derive
        // the height from the width. For example, 750 by 300 gives height = width × 300 / 750.
        // Otherwise neither the ratio nor the image is touched.
        int[] pictureSize = NewsUtils.getPictureSize(mData.getCustom_bg_down_image_url());
        if (pictureSize[0] > 0 && pictureSize[1] > 0) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(bannerContainer);
            constraintSet.setDimensionRatio(bgImage.getId(), "H," + pictureSize[0] + ":" + pictureSize[1]);
            constraintSet.applyTo(bannerContainer);
            // The load is posted so it runs after the new constraints have been applied to the
            // layout.
            bgImage.post(this::loadBackgroundImage);
        }
    }

    public final void loadBackgroundImage() {
        // The posted load can run after the view is gone, so it is skipped then. A failed load
        // shows the bundled bottom header image.
        if (UIExtKt.isViewAlive(bgImage)) {
            GlideApp.with(bgImage.getContext())
                    .load(mData.getCustom_bg_down_image_url())
                    .error(R.mipmap.module_list_bg_header_bottom)
                    .apply(AppGlideOptions.topOrBottomCropWidth(1, false))
                    .into(bgImage);
        }
    }
}
