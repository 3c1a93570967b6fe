/*
 * Drives a mixed homepage list whose entries are untyped. An entry wrapped as a Pair with an Int
 * view type in its first slot selects one of seven section holders, and any other entry uses the
 * base adapter's type. onAbsCreateViewHolder then maps that type to a holder, so both methods must
 * agree on the constants below.
 */
package com.selrovel.zjxw.detail.ui.community.adapter

import android.view.ViewGroup

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityCapablePersonHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityEntertainmentHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityHeaderHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityImageHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityNewsHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityQuestionHolder
import com.selrovel.zjxw.detail.ui.community.holder.CommunityServiceHolder

class CommunityHomepageAdapter(list: List<Any>?) : BaseRecyclerAdapter<Any>(list) {

    /**
     * Codes read from a Pair's first slot; any value outside 1 to 7 is drawn with a header holder.
     */
    companion object {

        const val TYPE_HEADER = 1

        const val TYPE_QUESTION = 2

        const val TYPE_SERVICE = 3

        const val TYPE_ENTERTAINMENT = 4

        const val TYPE_NEWS = 5

        const val TYPE_CAPABLE_PERSON = 6

        const val TYPE_IMAGE = 7
    }

    override fun getAbsItemViewType(position: Int): Int {
        getData(position).run {
            // For example, an entry Pair(TYPE_NEWS, data) yields 5 here; if first is not an Int
            // the cast throws.
            return if (this is Pair<*, *>) {
                first as Int
            } else {
                super.getAbsItemViewType(position)
            }
        }
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_HEADER -> CommunityHeaderHolder(parent)
            TYPE_QUESTION -> CommunityQuestionHolder(parent)
            TYPE_SERVICE -> CommunityServiceHolder(parent)
            TYPE_ENTERTAINMENT -> CommunityEntertainmentHolder(parent)
            TYPE_NEWS -> CommunityNewsHolder(parent)
            TYPE_CAPABLE_PERSON -> CommunityCapablePersonHolder(parent)
            TYPE_IMAGE -> CommunityImageHolder(parent)
            else -> {
                CommunityHeaderHolder(parent)
            }
        }
    }
}
