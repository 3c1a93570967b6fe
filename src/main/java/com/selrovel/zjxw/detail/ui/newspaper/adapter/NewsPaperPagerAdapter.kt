/*
 * Maps each NewsPaperInfo to a NewsPaperFragment that loads its url, and uses the paper's name as
 * tab tag, key and page title.
 */
package com.selrovel.zjxw.detail.ui.newspaper.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.model.ResourceBiz.NewsPaperInfo
import com.selrovel.zjxw.detail.ui.newspaper.fragment.NewsPaperFragment
import zjol.com.cn.tab_layout.TabPagerAdapter

class NewsPaperPagerAdapter(fm: FragmentManager?, mList: List<NewsPaperInfo>) : TabPagerAdapter<NewsPaperInfo>(fm, mList) {
    override fun getItemTag(position: Int): String {
        // An out-of-range position or a missing name gives an empty tag.
        return items.getOrNull(position)?.name ?: ""
    }

    override fun createFragment(data: NewsPaperInfo): Fragment {
        return NewsPaperFragment.newInstance(data.url)
    }

    override fun getKey(data: NewsPaperInfo): String {
        // Papers without a name all share the empty key.
        return data.name ?: ""
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence {
        return items.getOrNull(position)?.name ?: ""
    }
}
