/*
 * Top bar with a title and one right-side image, built on DefaultTopBarHolder. The title and image
 * views are looked up once in the constructor and cached, and setRightImage and setTopBarTextColor
 * reuse them. The remaining getters search the inflated layout again on each call.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

public class DefaultTopBarHolderWithRightImage extends DefaultTopBarHolder {
    TextView tvTitle;
    ImageView mIvRight;
    public DefaultTopBarHolderWithRightImage(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title) {
        super(parent, activity, title);
        // Both lookups run after super() has inflated the layout. A missing id leaves the field
        // null, and the later setters would then throw.
        tvTitle=  rootView.findViewById(R.id.tv_top_bar_title);
        mIvRight = findViewById(R.id.iv_top_right);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_top_bar_with_right_image;
    }

    public ImageView getRightView() {
        return mIvRight;
    }

    @Override
    public TextView getTitleView() {
        return findViewById(R.id.tv_top_bar_title);
    }

    /**
     * Does nothing when the layout has no view_divider. Otherwise true makes it VISIBLE and false
     * sets GONE, which removes the divider from the layout.
     */
    public void setDividerVisiable(boolean visible){
        View divider = findViewById(R.id.view_divider);
        if(divider == null)
            return;
        divider.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public View getDividerView(){
        return findViewById(R.id.view_divider);
    }

    @Override
    public  View getBackView(){
        return  findViewById(R.id.iv_top_bar_back);
    }

    public  void setRightImage(@DrawableRes int drawableId){
        mIvRight.setImageResource(drawableId);
    }
    /**
     * 设置标题文字颜色
     */
    public void setTopBarTextColor(@ColorInt int color) {
        tvTitle.setTextColor(color);
    }
}
