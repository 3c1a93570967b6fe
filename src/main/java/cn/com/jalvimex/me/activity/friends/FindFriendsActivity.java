/*
 * Shows the find-friends screen: the base activity gets a white top bar titled with the
 * find-friends string from onCreateTopBar, and onCreate sets the layout and then applies the
 * status bar style.
 */
package cn.com.jalvimex.me.activity.friends;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;

public class FindFriendsActivity extends DailyActivity {

    @Override
    protected View onCreateTopBar(ViewGroup rootView) {
        return BIZTopBarFactory.createDefaultWhite(rootView, this, getString(R.string.me_friends_find)).getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_friends);

        StatusBarManager.getInstance().apply(this);
    }

}
