/*
 * Top bar with one text menu item: it builds DefaultTopBarHolder with the title, then writes
 * menuText into the tv_menu view.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

/**
 * Describe: 单文本菜单项
 */
public class SingleTextMenuTopBarHolder extends DefaultTopBarHolder {

    /**
     * The menu TextView is not kept in a field, so this class sets its text once and attaches no
     * click listener to it.
     */
    public SingleTextMenuTopBarHolder(ViewGroup container, Activity activity, String title, String menuText) {
        super(container, activity, title);
        TextView mTextView = findViewById(R.id.tv_menu);
        mTextView.setText(menuText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_single_text_menu_top_bar;
    }

}
