/*
 * Top bar on a white layout with a title and a right-side container holding an image and a text.
 * The constructor caches the title, container, image and text views after the superclass has
 * inflated the layout. BIZTopBarFactory fills the image and text through the getters right after
 * construction.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

public class DefaultTopBarHolderWithRightImageText extends DefaultTopBarHolder {
    private TextView tvTitle;
    private LinearLayout mRightContainer;
    private ImageView mIvRightPic;
    private TextView mTvRightText;

    public DefaultTopBarHolderWithRightImageText(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title) {
        super(parent, activity, title);
        tvTitle = findViewById(R.id.tv_top_bar_title);
        mRightContainer = findViewById(R.id.module_biz_top_right_container);
        mIvRightPic = findViewById(R.id.module_biz_top_right_pic);
        mTvRightText = findViewById(R.id.module_biz_top_right_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_top_bar_with_right_image_text;
    }

    /**
     * Returns the cached wrapper around the right image and text. A change to it, such as its
     * visibility, applies to both children.
     */
    public LinearLayout getRightContainer() {
        return mRightContainer;
    }

    public ImageView getRightView() {
        return mIvRightPic;
    }

    public TextView getRightTextView() {
        return mTvRightText;
    }


    @Override
    public TextView getTitleView() {
        return findViewById(R.id.tv_top_bar_title);
    }

    /**
     * Returns without effect when the layout has no view_divider. Otherwise true sets VISIBLE and
     * false sets GONE, so a hidden divider gives up its space.
     */
    public void setDividerVisiable(boolean visible) {
        View divider = findViewById(R.id.view_divider);
        if (divider == null)
            return;
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getDividerView() {
        return findViewById(R.id.view_divider);
    }

    @Override
    public View getBackView() {
        return findViewById(R.id.iv_top_bar_back);
    }

    public void setRightImage(@DrawableRes int drawableId) {
        mIvRightPic.setImageResource(drawableId);
    }
    /**
     * 设置标题文字颜色
     */
    public void setTopBarTextColor(@ColorInt int color) {
        // Uses the cached title view, which is the same view getTitleView looks up again.
        tvTitle.setTextColor(color);
    }
}
