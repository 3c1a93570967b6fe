/*
 * Renders a row with two buttons, my collection and cash out, that share one click listener and
 * dispatch on which view was tapped. Both paths go through loginForResult and then a companion
 * function that checks login again before navigating through Nav. bindView sets nothing, so the
 * bound CollectCashOutBean is read only when cash out is tapped.
 */
package cn.torvavel.news.listen.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.bean.CollectCashOutBean
import cn.torvavel.news.listen.databinding.ModuleListenAudioCollectCashOutBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker

/**
 * 我的收藏，提现入口
 */
class AudioSquareCollectCashOutHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CollectCashOutBean>
    (ModuleListenAudioCollectCashOutBinding.inflate(LayoutInflater.from(parent.context),parent,false).root),
    View.OnClickListener{

    var binding : ModuleListenAudioCollectCashOutBinding

    init {
        binding = ModuleListenAudioCollectCashOutBinding.bind(itemView)
        binding.moduleListenAudioCollect.setOnClickListener(this)
        binding.moduleListenCrashOut.setOnClickListener(this)
    }

    override fun bindView() {

    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return //防快连
        when(v){
            binding.moduleListenAudioCollect -> {
                LoginHelper.get().loginForResult(itemView.context) {
                    openMyCollect(this)
                }
            }
            binding.moduleListenCrashOut -> {
                // The cash-out click is reported before login, so it is counted even if login does
                // not finish.
                Analytics.createBuilderWithPageAndTrack("7100002","听潮页面", false)
                    .eventName("点击提现")
                    .build().report()
                LoginHelper.get().loginForResult(itemView.context){
                    openCollectCashOut(this)
                }
            }
        }
    }

    companion object{
        fun openMyCollect(holder: AudioSquareCollectCashOutHolder){
            // The collection click is reported only inside this check, so clicks that end without
            // a login are not counted.
            if (UserBiz.get().isLoginUser){
                val bundle = Bundle()
                // The collection screen receives an int extra "position" of 1, and the route path
                // comes from a string resource.
                bundle.putInt("position", 1)
                Nav.with(holder.itemView.context).setExtras(bundle)
                    .to(holder.itemView.context.getString(R.string.router_path_news_my_collect_activity))
                //统计
                Analytics.createBuilderWithPageAndTrack("6820002","听潮页面", false)
                    .eventName("点击我的收藏")
                    .build().report()
            }
        }

        fun openCollectCashOut(holder: AudioSquareCollectCashOutHolder){
            if (UserBiz.get().isLoginUser){
                // Opens the ypt_packet_url of the bound bean, and mData!! throws if nothing was
                // bound.
                Nav.with(holder.itemView.context)
                    .to(holder.mData!!.ypt_packet_url)
            }
        }
    }

}
