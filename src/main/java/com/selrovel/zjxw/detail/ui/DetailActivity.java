package com.selrovel.zjxw.detail.ui;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;

/**
 * Base of the detail pages: a DailyActivity whose top bar (the one made by onCreateTopBar) can be
 * hidden and shown again, e.g. while the page is in landscape.
 */
public class DetailActivity extends DailyActivity {

    public void hideTopBar() {
        setTopBarVisibility(View.GONE);
    }

    public void showTopBar() {
        setTopBarVisibility(View.VISIBLE);
    }

    private void setTopBarVisibility(int visibility) {
        ViewGroup container = getTopBarContainer();
        if (container != null) {
            container.setVisibility(visibility);
        }
    }
}
