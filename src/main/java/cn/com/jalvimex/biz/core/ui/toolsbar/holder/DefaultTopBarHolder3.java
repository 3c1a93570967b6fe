/*
 * Title bar holder built around a RelativeLayout container. It resolves a title from
 * tv_top_bar_title_sub, the frl_title group, a subscribe icon and a subscribe view, and the share,
 * download and back icons. The constructor does these lookups after the base holder is built and
 * registers iv_back with setBackOnClickListener. Callers get each view through a getter and manage
 * its state themselves, for example by toggling visibility with setViewVisible.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

public class DefaultTopBarHolder3 extends TopBarViewHolder {

    TextView tvTitle;
    RelativeLayout mContainer;
    ImageView ivShare;
    ImageView tvSubscribe, ivDownLoad, ivBack;
    RelativeLayout frlTitle;
    ImageView mIvIcon;

    /**
     * The title id here is tv_top_bar_title_sub, not the tv_top_bar_title id used by the other
     * bars, so setTopBarText writes to that view.
     */
    public DefaultTopBarHolder3(ViewGroup container, Activity activity) {
        super(container, activity);
        mContainer = findViewById(R.id.layout_title_bar);
        tvTitle = findViewById(R.id.tv_top_bar_title_sub);
        ivShare = findViewById(R.id.iv_share);
        ivBack = findViewById(R.id.iv_back);
        ivDownLoad = findViewById(R.id.iv_top_download);
        frlTitle = findViewById(R.id.frl_title);
        mIvIcon = findViewById(R.id.iv_top_subscribe_icon);
        tvSubscribe = findViewById(R.id.tv_top_bar_subscribe_text);
        setBackOnClickListener(R.id.iv_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_top_bar3;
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

    public ImageView getDownView() {
        return ivDownLoad;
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

    public RelativeLayout getContainerView() {
        return mContainer;
    }

    /**
     * Returns the frl_title group, so callers can change it as a whole rather than child by child.
     */
    public RelativeLayout getFrlTitle() {
        return frlTitle;
    }

    public ImageView getIvIcon() {
        return mIvIcon;
    }

    public ImageView getBackView() {
        return ivBack;
    }

    /**
     * Returns the view resolved from tv_top_bar_subscribe_text, typed as ImageView.
     */
    public ImageView getSubscribe() {
        return tvSubscribe;
    }
}
