/*
 * Binds a reporter row in search results by handing the UserInfoBean to the reporter widget,
 * skipping the bind while no data is set.
 */
package com.selrovel.daily.search.result.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.daily.search.databinding.ModuleSearchItemSearchReporterBinding

class SearchReporterHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleSearchItemSearchReporterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
    private val binding: ModuleSearchItemSearchReporterBinding = ModuleSearchItemSearchReporterBinding.bind(itemView)

    init {
        // Setting a listener marks the widget clickable, so taps on it are handled here and do not
        // reach any listener on the row itself.
        binding.moduleSearchReporterWidget.setOnClickListener(::onWidgetClick)
    }


    override fun bindView() {
        val data = mData ?: return
        binding.moduleSearchReporterWidget.setData(data)
    }

    companion object {
        // 点击被消费，不做任何处理
        private fun onWidgetClick(view: View) {
        }
    }

}
