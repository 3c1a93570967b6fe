/*
 * Shows a row in the find-friends list with a button that opens the full contacts list and logs an
 * analytics event. The button appears only when the bound Boolean is true.
 */
package cn.com.jalvimex.me.holder.friends;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.data.TagItem;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

public class TagContactsViewHolder extends BaseRecyclerViewHolder<TagItem<Boolean>> implements View.OnClickListener {
    private View contactsAllButton;

    public TagContactsViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_user_find_friends_tag_contacts_item_layout);
        contactsAllButton = itemView.findViewById(R.id.btn_contacts_all);
        contactsAllButton.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // The Boolean payload decides the button's visibility again on each bind, so a recycled
        // row never keeps a stale state.
        contactsAllButton.setVisibility(mData.getData() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the contacts page is not opened twice.
        if (ClickUtils.isFastDoubleClick()) return;
        // The route path is read from a string resource, not from the bound data.
        Nav.with(v.getContext()).toPath(DisplayUtils.getString(R.string.router_path_native_user_friend_contacts_list));
        AnalyticsTracker.create("",
                "", false)
                .build().send();
    }
}
