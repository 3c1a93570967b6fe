/*
 * Daily-hotspot top bar that keeps all title handling from DefaultTopBarHolder, including the
 * title passed to its constructor, and only names its own layout resource.
 */
package cn.com.jalvimex.biz.core.ui.toolsbar.holder;

import android.app.Activity;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.R;

/**
 * Describe: 每日热点 topbar
 */
public class DailyTopBarHolder extends DefaultTopBarHolder {

    public DailyTopBarHolder(ViewGroup container, Activity activity, String title) {
        super(container, activity, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_biz_layout_daily_top_bar;
    }

}
