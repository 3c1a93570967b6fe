/*
 * Builds the header row of a list page with two tappable text views, a search entry and a contacts
 * prompt. Tapping search opens a native search route through Nav. Tapping the prompt runs the
 * optional external listener and then reports an analytics event. The constructor does not set the
 * prompt's visibility. The owner must call updateContactsVisibility, which shows the prompt only
 * while the read-contacts permission is not granted.
 */
package cn.com.jalvimex.me.widget.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.page.PageItem;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.utils.ClickTracker;

import java.util.Locale;

/**
 * @desc :通讯录好友Header
 */
public class FindFriendsHeaderPage extends PageItem implements View.OnClickListener {

    /**
     * May be null; the invite tap then only reports the analytics event.
     */
    public final View.OnClickListener clickListener;
    public final TextView requestContactsView;

    public FindFriendsHeaderPage(ViewGroup container, View.OnClickListener clickListener) {
        super(container, R.layout.module_me_find_friends_header_layout);
        this.clickListener = clickListener;
        requestContactsView = itemView.findViewById(R.id.tv_request_contacts);
        requestContactsView.setOnClickListener(this);
        itemView.findViewById(R.id.tv_search).setOnClickListener(this);
        // The invite string is a format pattern, and its placeholder is filled with the app name
        // using the device's default locale.
        requestContactsView.setText(String.format(Locale.getDefault(),
                container.getContext().getString(R.string.module_me_invite_friend), container.getContext().getString(R.string.app_name)));
    }

    public final void onInviteClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        // Runs after the listener and whether or not one was supplied, so every accepted invite
        // tap is reported.
        Analytics.createBuilderWithPageAndTrack("700121",
                "发现好友页", Boolean.FALSE)
                .build()
                .report();
    }

    public void updateContactsVisibility() {
        if (requestContactsView != null) {
            // Call this again after a permission result, because the view keeps whatever
            // visibility it was last given.
            requestContactsView.setVisibility(!XXPermissions.isGrantedPermission(itemView.getContext(), PermissionLists.getReadContactsPermission()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is dropped entirely, including navigation and the listener.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.tv_search) {
            Nav.with(v.getContext()).to(v.getContext().getString(R.string.router_path_native_user_friend_search));
        } else if (v.getId() == R.id.tv_request_contacts) {
            onInviteClick(v);
        }
    }
}
