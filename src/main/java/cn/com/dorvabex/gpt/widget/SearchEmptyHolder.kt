/*
 * Builds an empty-result list item that shows the given text. The layout is inflated unattached
 * for PageItem, then bound again through itemView so the text can be set.
 */
package cn.com.dorvabex.gpt.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.dorvabex.gpt.databinding.ModuleGptLayoutSearchEmptyBinding

import com.obribex.adapter.page.PageItem

class SearchEmptyHolder(parent: ViewGroup, text: String) : PageItem(
    ModuleGptLayoutSearchEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
) {
    private val binding = ModuleGptLayoutSearchEmptyBinding.bind(itemView)

    init {
        binding.tvContent.text = text
    }
}
