/*
 * Action-style top bar holder with no title view. Inside a FitWindowsFrameLayout it resolves back,
 * close, setting, comment and prised icons plus a comment-count text. Only the back icon is wired
 * by the holder, through setBackOnClickListener on iv_back. Every other control is handed out
 * through a getter for the caller to wire and update, for example by writing a count into
 * getTvCommentsNum.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public class DefaultTopBarHolder4 extends TopBarViewHolder {
    FitWindowsFrameLayout mContainer;
    ImageView ivBack;
    ImageView ivClose, ivsetting;
    ImageView ivComment;
    TextView tvCommentsNum;
    ImageView ivPrised;

    /**
     * The lookups follow super(...) because they read views the base holder has set up. The back
     * icon is both stored and registered, so callers can still hide or restyle it.
     */
    public DefaultTopBarHolder4(ViewGroup container, Activity activity) {
        super(container, activity);
        mContainer = findViewById(R.id.layout_title_bar);
        ivBack = findViewById(R.id.iv_back);
        ivClose = findViewById(R.id.iv_close);
        ivsetting = findViewById(R.id.menu_setting);
        ivComment = findViewById(R.id.menu_comment);
        tvCommentsNum = findViewById(R.id.tv_comments_num);
        ivPrised = findViewById(R.id.menu_prised);
        setBackOnClickListener(R.id.iv_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_top_bar4;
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

    public ImageView getBackView() {
        return ivBack;
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public ImageView getSettingView() {
        return ivsetting;
    }

    public ImageView getIvComment(){
        return ivComment;
    }

    /**
     * This is a plain TextView: callers write the count themselves, for example
     * setText(String.valueOf(12)); no formatting or zero handling happens here.
     */
    public TextView getTvCommentsNum(){
        return tvCommentsNum;
    }

    public ImageView getIvPrised(){
        return ivPrised;
    }
}
