/*
 * Top bar on a white layout with a title and a back view, where clicking back calls the hosting
 * activity's onBackPressed. Its getters look views up by id on every call, so they return null
 * when the layout lacks that id.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * 设计样式：白色背景+标题+返回按钮（直接关闭当前activity）
 */
public class DailyWhiteTopBarHolder extends DefaultTopBarHolder {
    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_top_bar_login;
    }

    public DailyWhiteTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title) {
        super(parent, activity, title);
        // Runs after the superclass has inflated the layout. iv_top_bar_back must exist there, or
        // a null view reaches the listener setter.
        setBackOnClickListener(R.id.iv_top_bar_back);
    }

    @Override
    public TextView getTitleView(){
        return  findViewById(R.id.tv_top_bar_title);
    }

    @Deprecated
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
    public View getBackView(){
        return  findViewById(R.id.iv_top_bar_back);
    }
}
