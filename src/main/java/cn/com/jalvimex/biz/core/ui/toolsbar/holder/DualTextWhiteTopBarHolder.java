/*
 * Top bar on a white layout with a title and a text menu item, whose text and optional color are
 * set once during construction. The shorter constructor passes -1 as the color, the value that
 * means keep the layout's color.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;

/**
 * 设计样式：白色背景+【取消+标题+保存】
 */
public class DualTextWhiteTopBarHolder extends DefaultTopBarHolder {
    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_dual_text_top_bar;
    }

    public DualTextWhiteTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title, @NonNull String menuText) {
        this(parent, activity, title, menuText, -1);
    }

    public DualTextWhiteTopBarHolder(@NonNull ViewGroup parent, @NonNull Activity activity, @NonNull String title, @NonNull String menuText, int menuTextColor) {
        super(parent, activity, title);
        // tv_menu is looked up after super() has inflated the layout and must exist, because
        // setText is called on it without a check.
        TextView tvMenu = findViewById(R.id.tv_menu);
        tvMenu.setText(menuText);
        // -1 is the no-color value, so any other int is applied as an ARGB color, including 0,
        // which is fully transparent.
        if (menuTextColor != -1) tvMenu.setTextColor(menuTextColor);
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

    @Override
    public View getDividerView() {
        return findViewById(R.id.view_divider);
    }

    @Override
    public View getBackView() {
        return findViewById(R.id.iv_top_bar_back);
    }
}
