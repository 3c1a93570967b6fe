/*
 * Top bar on a white layout with a title and a save text item. The item's text is set in the
 * constructor, and its enabled state can be toggled later. Views are looked up by id on each
 * getter call rather than cached.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * 设计样式：白色背景+【返回+标题+保存】
 */
public class TextWithSaveWhiteTopBarHolder extends DefaultTopBarHolder {
    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_save_white_top_bar;
    }

    public TextWithSaveWhiteTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title, @NonNull String menuText) {
        super(parent, activity, title);
        TextView tvMenu = findViewById(R.id.tv_menu);
        tvMenu.setText(menuText);
    }

    @Override
    public TextView getTitleView() {
        return findViewById(R.id.tv_top_bar_title);
    }

    @Deprecated
    public void setDividerVisiable(boolean visible) {
        View divider = findViewById(R.id.view_divider);
        if (divider == null)
            return;

        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks tv_menu up again and does nothing for a layout without it, while the constructor
     * assumes it is present.
     */
    public void setBtnSaveEnabled(boolean isEnabled) {
        TextView tvMenu = findViewById(R.id.tv_menu);
        if (tvMenu == null) {
            return;
        }
        // A disabled TextView no longer performs clicks, so the save item stops reacting until it
        // is enabled again.
        tvMenu.setEnabled(isEnabled);
    }

    @Override
    public View getDividerView() {
        return findViewById(R.id.view_divider);
    }

    @Override
    public View getBackView() {
        return findViewById(R.id.iv_top_bar_back);
    }
}
