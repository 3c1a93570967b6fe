/*
 * Custom title bar holder that looks up the container, the title text and the share and collect
 * icons once the base holder is built, and registers the back icon's id with
 * setBackOnClickListener. Callers then restyle or toggle these views through the setters and
 * getters. The getters return the views held by this holder, so any change a caller makes appears
 * directly in the bar.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

/**
 * Describe: 自定义标题栏
 */
public class DefaultTopBarHolder1 extends TopBarViewHolder {

    TextView tvTitle;
    FrameLayout mContainer;
    ImageView mIvshare;
    ImageView mIvcollect;

    /**
     * These lookups follow super(...) because they read views the base holder has already set up;
     * the setters below use the fields without null checks, so each id must exist in
     * module_biz_layout_top_bar1.
     */
    public DefaultTopBarHolder1(ViewGroup container, Activity activity) {
        super(container, activity);
        mContainer = findViewById(R.id.layout_title_bar);
        tvTitle = findViewById(R.id.tv_top_bar_title);
        setBackOnClickListener(R.id.iv_top_bar_back);
        mIvshare = findViewById(R.id.iv_top_share);
        mIvcollect = findViewById(R.id.iv_top_collect);
    }

    public ImageView getCollectView() {
        return mIvcollect;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_top_bar1;
    }

    public void setTopBarText(String title) {
        tvTitle.setText(title);
    }

    /**
     * Expects a color value such as Color.RED, not a color resource id.
     */
    public void setTopBarTextColor(int title) {
        tvTitle.setTextColor(title);
    }

    public ImageView getShareView() {
        return mIvshare;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * visible should be View.VISIBLE, View.INVISIBLE or View.GONE; any view can be passed, not
     * only views of this bar.
     */
    public void setViewVisible(View view, int visible) {
        view.setVisibility(visible);
    }

    public FrameLayout getContainerView() {
        return mContainer;
    }

    /**
     * Sets the container background to fully transparent, for example to let content behind the
     * bar show through.
     */
    public void setContainerABG() {
        mContainer.setBackgroundColor(Color.TRANSPARENT);
    }
}
