/*
 * Binds one related-reporter row of search results: bindView passes the UserInfoBean to the
 * reporter widget, and taps on the header text and on the widget both go through one onClick. A
 * header tap runs the optional clickCallback given by the creator. A widget tap opens the
 * reporter's author_url and reports a tracking event carrying the account id, nickname and search
 * keyword.
 */
package com.selrovel.daily.search.result.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.daily.search.databinding.ModuleSearchItemRelatedReporterBinding

class SearchRelatedReporterHolder(parent: ViewGroup, private val clickCallback: (() -> Unit)? = null) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleSearchItemRelatedReporterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), View.OnClickListener {

    /**
     * Binds the already inflated itemView instead of inflating again, so these views are the same
     * tree handed to the superclass.
     */
    private val binding: ModuleSearchItemRelatedReporterBinding = ModuleSearchItemRelatedReporterBinding.bind(itemView)

    init {
        binding.moduleSearchTvRelatedReporter.setOnClickListener(this)
        binding.moduleSearchReporterWidget.setOnClickListener(this)
    }

    override fun bindView() {
        val data = mData ?: return
        binding.moduleSearchReporterWidget.setData(data)
    }

    override fun onClick(v: View?) {
        if(ClickTracker.isFastClick())return
        if(v == binding.moduleSearchTvRelatedReporter){
            clickCallback?.invoke()
        }else if(v==binding.moduleSearchReporterWidget){
            Nav.with(v.context).to(mData.author_url)
            Analytics.createBuilderWithPageAndTrack("840002", "搜索页")
                .eventName("搜索结果记者页列表点击")
                .eventObjectClassId(mData.account_id)
                .eventObjectClassName(mData.account_nick_name)
                .eventSearchWord(mData.keyword)
                .build()
                .report()
        }
    }

}
