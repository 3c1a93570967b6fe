/*
 * Header item for a paged list. It attaches one click listener to tvShareChannel in init, and that
 * listener forwards taps to the callback given by the creator. Taps that ClickTracker.isFastClick
 * reports as too quick are dropped before the callback runs.
 */
package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.news.databinding.ModuleNewsLayoutSelectedChannelHeaderBinding

class ShareChannelHeader(parent: ViewGroup, callback: () -> Unit) : PageItem(
    ModuleNewsLayoutSelectedChannelHeaderBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    ).root
) {
    var binding: ModuleNewsLayoutSelectedChannelHeaderBinding =
        ModuleNewsLayoutSelectedChannelHeaderBinding.bind(itemView)

    init {
        binding.tvShareChannel.setOnClickListener {
            // ignore repeated taps in quick succession
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback()
        }
    }
}
