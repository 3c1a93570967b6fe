/*
 * Title bar variant whose container is a FitWindowsFrameLayout. After the base holder is built,
 * the constructor collects the title, a jump text view and the share and back icons, then
 * registers the back icon's id with setBackOnClickListener. Unlike DefaultTopBarHolder1, it also
 * exposes the back view, so callers can hide or restyle it.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public class DefaultTopBarHolder2 extends TopBarViewHolder {

    TextView tvTitle;
    TextView tvJump;
    ImageView ivShare;
    ImageView ivBack;
    FitWindowsFrameLayout mContainer;

    /**
     * ivBack and the back listener use the same id, iv_top_bar_back, so getBackView returns the
     * view whose id was handed to setBackOnClickListener.
     */
    public DefaultTopBarHolder2(ViewGroup container, Activity activity) {
        super(container, activity);
        mContainer = findViewById(R.id.layout_title_bar);
        tvTitle = findViewById(R.id.tv_top_bar_title);
        tvJump = findViewById(R.id.iv_top_jump);
        ivShare = findViewById(R.id.iv_top_share);
        ivBack = findViewById(R.id.iv_top_bar_back);
        setBackOnClickListener(R.id.iv_top_bar_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_top_bar2;
    }

    public void setTopBarText(String text) {
        tvTitle.setText(text);
    }

    /**
     * Takes a color value, not a resource id.
     */
    public void setTopBarTextColor(int text) {
        tvTitle.setTextColor(text);
    }

    public ImageView getShareView() {
        return ivShare;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * visible is one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setViewVisible(View view, int visible) {
        view.setVisibility(visible);
    }

    public FitWindowsFrameLayout getContainerView() {
        return mContainer;
    }

    /**
     * Returns the TextView resolved from iv_top_jump.
     */
    public TextView getRightText() {
        return tvJump;
    }

    public ImageView getBackView() {
        return ivBack;
    }
}
