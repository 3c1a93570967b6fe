/*
 * Header row for a page item list that inflates its own layout and forwards taps on its share text
 * to the owner's callback, dropping taps that ClickTracker reports as double clicks.
 */
package zjol.com.cn.news.common.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.news.databinding.ModuleNewsLayoutSelectedChannelHeaderBinding

/**
 * Description: 选中栏目列表头部
 */
internal class ShareChannelHeader(parent: ViewGroup, callback: () -> Unit) : PageItem(
    ModuleNewsLayoutSelectedChannelHeaderBinding.inflate
        (LayoutInflater.from(parent.context), parent, false).root
) {

    private lateinit var binding: ModuleNewsLayoutSelectedChannelHeaderBinding

    init {
        // Binds to the view already inflated for the super call instead of inflating again, so the
        // listener is set on the view actually shown.
        binding = ModuleNewsLayoutSelectedChannelHeaderBinding.bind(itemView)
        binding.tvShareChannel.setOnClickListener { onShareClicked(callback, it) }
    }

    private fun onShareClicked(function: () -> Unit, view: View) {
        if (ClickTracker.isDoubleClick()) return
        function.invoke()
    }
}
