/*
 * A single-button row whose Boolean item decides whether the "all contacts" button is visible.
 * Tapping the button navigates to the route named by router_path_native_user_friend_contacts_list
 * and then reports an analytics event for the friend-finding page.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeFindFriendsTagContactsItemLayoutBinding
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker

class TagContactsViewHolder(mParent: ViewGroup) :
        BaseRecyclerViewHolder<Boolean>(ModuleMeFindFriendsTagContactsItemLayoutBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root), View.OnClickListener {
     /**
      * Bound at declaration, before init runs, so the click listener below can already use it.
      */
     var binding: ModuleMeFindFriendsTagContactsItemLayoutBinding = ModuleMeFindFriendsTagContactsItemLayoutBinding.bind(itemView)

    init {
        binding.btnContactsAll.setOnClickListener(this)
    }

    override fun bindView() {
       // True shows the button and false removes it from the layout with GONE.
       binding.btnContactsAll.visibility=if(mData) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        // A fast repeat tap is ignored, so neither the navigation nor the analytics report happens
        // twice.
        if (ClickTracker.isFastClick()) return
        Nav.with(v.context).to(itemView.context.getString(R.string.router_path_native_user_friend_contacts_list))
        // Reported only after navigation has been requested, and only for taps that passed the
        // fast-click check.
        Analytics.createBuilderWithPageAndTrack("700106", "发现好友页", false).build().report();
    }

}
