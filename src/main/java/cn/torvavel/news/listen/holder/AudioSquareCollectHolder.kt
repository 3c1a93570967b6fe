/*
 * Turns the whole collection row into a button that, after the fast-click check and login, opens
 * the my collection screen and reports the click. The bound CollectScoreBean is not read: bindView
 * is empty, and the click path uses only the item view's context.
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
import cn.torvavel.news.listen.bean.CollectScoreBean
import cn.torvavel.news.listen.databinding.ModuleListenAudioCollectBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker

/**
 * 我的收藏，积分入口
 */
class AudioSquareCollectHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CollectScoreBean>(
    ModuleListenAudioCollectBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
), View.OnClickListener{

    init {
        itemView.setOnClickListener(this)
    }

    override fun bindView() {

    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return //防快连
        LoginHelper.get().loginForResult(itemView.context){
            openMyCollect(this)
        }
    }

    companion object{

        fun openMyCollect(holder: AudioSquareCollectHolder){
            // Runs after loginForResult, yet checks login again, so nothing opens or is reported
            // if the user is still logged out.
            if (UserBiz.get().isLoginUser){
                val bundle = Bundle()
                // Passes an int extra "position" of 1 to the collection screen found through the
                // string-resource route.
                bundle.putInt("position", 1)
                Nav.with(holder.itemView.context).setExtras(bundle)
                    .to(holder.itemView.context.getString(R.string.router_path_news_my_collect_activity))
                //统计
                Analytics.createBuilderWithPageAndTrack("6820002","听潮页面", false)
                    .eventName("点击我的收藏")
                    .build().report()
            }
        }
    }

}
