/*
 * A RecommendFocusHolder variant with its own layout. It sizes the bottom background image to the
 * custom picture's proportions before loading it, and paints the focus texts one fixed dark color.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.RecommendArticleFocusBean;

import java.util.Locale;

/**
 * 定制头部布局
 */
public class CustomBgRecommendFocusHolder extends RecommendFocusHolder {
    private ConstraintLayout bannerContainer;

    public CustomBgRecommendFocusHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_custom_bg_recommend_focus_holder);
        bannerContainer = itemView.findViewById(R.id.module_list_cl_banner_container);
    }

    @Override
    protected void loadCustomBackground() {
        // Width and height come from NewsUtils.getPictureSize for the image url. A zero or
        // negative dimension leaves the constraints and the image untouched.
        float[] size = NewsUtils.getPictureSize(mData.getCustom_bg_down_image_url());
        if (size[0] <= 0f || size[1] <= 0f) {
            return;
        }
        // Locale.US keeps a dot as the decimal separator, which the ratio string needs. For
        // example, 750 by 300 becomes "750.000000:300.000000".
        final String refString = String.format(Locale.US, "%f:%f", size[0], size[1]);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(bannerContainer);
        constraintSet.setDimensionRatio(bgBottomImage.getId(), refString);
        constraintSet.applyTo(bannerContainer);
        // Loading is posted so it runs after the new constraints are applied. It is skipped when
        // the view's context is not an Activity, or that Activity is finishing or destroyed, since
        // Glide rejects loads for a destroyed Activity.
        bgBottomImage.post(() -> {
            if (bgBottomImage == null || !(bgBottomImage.getContext() instanceof Activity) || ((Activity) bgBottomImage.getContext()).isFinishing() || ((Activity) bgBottomImage.getContext()).isDestroyed()) {
                return;
            }
            GlideApp.with(bgBottomImage.getContext())
                    .load(((RecommendArticleFocusBean) mData).getCustom_bg_down_image_url())
                    .placeholder(R.mipmap.module_list_bg_header_bottom)
                    .apply(AppGlideOptions.topOrBottomCrop(1))
                    .into(bgBottomImage);
        });
    }

    /**
     * 设置焦点图title等文字颜色
     */
    @Override
    protected void updateTextColor(boolean isRead) {
        // The same color is used whether or not the item is read, and it is applied only while the
        // title container is visible.
        if (titleContainer.getVisibility() == View.VISIBLE) {
            focusTitleView.setTextColor(ContextCompat.getColor(titleContainer.getContext(), R.color.color_151515));
            focusSubtitleView.setTextColor(ContextCompat.getColor(titleContainer.getContext(), R.color.color_151515));
            focusInfoView.setTextColor(ContextCompat.getColor(titleContainer.getContext(), R.color.color_151515));
        }
    }
}
