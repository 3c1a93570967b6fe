/*
 * Shows a mixed, untyped list where each item's runtime value picks its row kind.
 * getAbsItemViewType maps an item to a type constant, and onAbsCreateViewHolder maps that constant
 * to a holder, so both must use the same constants.
 */
package cn.com.jalvimex.me.adapter

import android.view.ViewGroup
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.holder.FindFriendHolder
import cn.com.jalvimex.me.holder.TagContactsViewHolder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.CommonViewHolder

/**
 * 通讯录有好友适配器
 */
class FindFriendsAdapter(dataList: List<Any>?) : BaseRecyclerAdapter<Any>(dataList) {

    companion object{
        const val TYPE_TAG_CONTACTS = 1
        const val TYPE_HOT_TAG = 2
    }
    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        // Any Boolean item, true or false, becomes the contacts-tag row.
        if(data is Boolean){
            return TYPE_TAG_CONTACTS
        }else if(data == TYPE_HOT_TAG){
            return TYPE_HOT_TAG
        }
        return super.getAbsItemViewType(position)
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_TAG_CONTACTS -> {
                TagContactsViewHolder(parent)
            }
            TYPE_HOT_TAG-> {
                // The hot-tag row has no holder class of its own; a generic holder just inflates
                // this layout.
                val hotTagView = CommonViewHolder<Any>(
                    parent,
                    R.layout.module_me_find_friends_tag_hot_item_layout
                )
                hotTagView
            }
            else -> FindFriendHolder(parent)
        }
    }
}
