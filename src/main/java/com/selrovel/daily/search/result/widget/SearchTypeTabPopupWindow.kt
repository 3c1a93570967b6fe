/*
 * Popup menu that shows the search tabs in a three-column grid with spacing. Its init builds the
 * list, sets full-width, wrap-height sizing, and scrolls to the selected tab when that tab lies
 * past the first row. A tab click passes its position to callback and then dismisses the popup.
 */
package com.selrovel.daily.search.result.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchPpwSearchTypeTabBinding
import com.selrovel.daily.search.result.adapter.SearchTypeTabAdapter

/**
 * @description 搜索频道tab选择菜单
 */
class SearchTypeTabPopupWindow(context: Context, tabList: List<TabBean>?, val callback: (position: Int) -> Unit) : PopupWindow(), OnItemClickListener {

    init {
        val layoutInflater = LayoutInflater.from(context)
        val binding = ModuleSearchPpwSearchTypeTabBinding.inflate(layoutInflater, null, false).apply {
            moduleTopicRvTab.layoutManager = GridLayoutManager(context, 3)
            moduleTopicRvTab.addItemDecoration(GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(context, R.dimen.dp_6)).build())
            SearchTypeTabAdapter(tabList).apply {
                setOnItemClickListener(this@SearchTypeTabPopupWindow)
            }.also {
                moduleTopicRvTab.setAdapter(it)
            }
            // indexOfFirst gives -1 when no tab is selected, and the whole value is null when
            // tabList is null.
            val selectedIndex = tabList?.indexOfFirst { it.selected }
            // Elvis binds tighter than >, so this reads (selectedIndex ?: 0) > 2. With three
            // columns, an index of 3 or more is off the first row, while -1 or null skips the
            // scroll.
            if (selectedIndex ?: 0 > 2) {
                // Posting delays the scroll until layout work already queued on the list has run.
                moduleTopicRvTab.post {
                    scrollToSelectedTab(this, selectedIndex)
                }
            }
        }
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        contentView = binding.root
    }

    private fun scrollToSelectedTab(binding: ModuleSearchPpwSearchTypeTabBinding, integer: Int?) {
        binding.moduleTopicRvTab.scrollToPosition(integer!!)
    }


    override fun onItemClick(itemView: View, position: Int) {
        // A click that comes too soon after the previous one is dropped, so neither callback nor
        // dismiss runs.
        if (ClickTracker.isFastClick()) return
        callback.invoke(position)
        dismiss()
    }

}
