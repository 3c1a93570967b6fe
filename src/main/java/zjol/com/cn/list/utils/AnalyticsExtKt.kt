/*
 * Extension helpers that read a fragment's arguments and return its channel as a (name, id) pair.
 * The ViewHolder variant first finds the fragment that hosts the item view. The top-level function
 * delegates to it for callers that cannot use extensions.
 */
@file:JvmName("AnalyticsExtKt")

package zjol.com.cn.list.utils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.selrovel.core.utils.findFragment

/**
 * 便于打点,这里只封装提取频道信息
 */

/**
 * 获取频道信息(name,id)
 */
fun Fragment?.getChannelInfo(): Pair<String?/*name*/, String?/*id*/> {
    // The pair is built as (id, name) and then swapped, so the result is (name, id). A null
    // fragment or missing arguments gives (null, null).
    val channelInfo = this?.arguments.let {
        it?.getString("channel_id") to it?.getString("channel_name")
    }
    return channelInfo.second to channelInfo.first
}

/**
 * 根据RecyclerView的Holder获取频道信息(name,id)
 */
fun RecyclerView.ViewHolder.getChannelInfo(): Pair<String?/*name*/, String?/*id*/> {
    //根据itemView获取Fragment
    val channelInfo = itemView.findFragment()?.arguments.let {
        // The item view's hosting fragment supplies the arguments. When no fragment is found, both
        // values are null.
        it?.getString("channel_id") to it?.getString("channel_name")
    }
    return channelInfo.second to channelInfo.first
}

/**
 * 根据RecyclerView的Holder获取频道信息(name,id)，同 holder.getChannelInfo()
 */
fun getChannelInfoFromHolder(holder: RecyclerView.ViewHolder): Pair<String?/*name*/, String?/*id*/> {
    return holder.getChannelInfo()
}
