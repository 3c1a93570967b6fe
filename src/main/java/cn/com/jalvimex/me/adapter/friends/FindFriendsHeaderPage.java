/*
 * Header row of the find-friends list with a search entry and a contacts-access button. Search
 * opens the friend-search route, while the contacts button forwards the click to the listener
 * given by the fragment and then sends an analytics event. The button's visibility starts as the
 * inverse of d.c for CONTACTS_READ, and setRequestContactsVisible lets the fragment change it
 * later.
 */
package cn.com.jalvimex.me.adapter.friends;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;

import cn.torvavel.news.analytics.AnalyticsTracker;
import com.obribex.adapter.page.e;
import com.obribex.permission.Permission;
import com.obribex.permission.d;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 发现好友-列表头部
 */
public class FindFriendsHeaderPage extends e implements View.OnClickListener {

    private View requestContactsView;
    /**
     * The fragment's handler for the contacts button; it may be null, in which case only the
     * analytics event is sent.
     */
    private View.OnClickListener clickListener;

    public FindFriendsHeaderPage(ViewGroup viewGroup, View.OnClickListener clickListener) {
        super(viewGroup, R.layout.module_user_find_friends_header_layout);
        this.clickListener = clickListener;
        requestContactsView = itemView.findViewById(R.id.tv_request_contacts);
        requestContactsView.setOnClickListener(this);
        itemView.findViewById(R.id.tv_search).setOnClickListener(this);
        // Shows the button only when d.c returns false for CONTACTS_READ at construction time.
        setRequestContactsVisible(!d.c(itemView.getContext(), Permission.CONTACTS_READ));
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive too quickly after the previous one, for both the search and the
        // contacts view.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_search) {
            //搜好友
            Nav.with(v.getContext())
                    .toPath(DisplayUtils.getString(R.string.router_path_native_user_friend_search));
        } else if (v.getId() == R.id.tv_request_contacts) {
            //获取通讯录权限
            onRequestContactsClick(v);
        }

    }

    private void onRequestContactsClick(View v) {
        // The listener runs first, and the analytics event is sent afterwards on every call.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        //埋点：开启通讯录权限
        AnalyticsTracker.create("", "", false).build().send();
    }

    public void setRequestContactsVisible(boolean visible) {
        // Null-checked because the view comes from findViewById on the inflated header layout.
        if (requestContactsView != null) {
            requestContactsView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
