/*
 * Binds a list row with a collection entry and a points-exchange entry, and the exchange entry
 * carries a badge. bindView turns the current month into a yyyyMM integer and compares it with the
 * month saved under sp_key_score_exchange_flag. Only when the current month is later does it ask
 * AudioScoreFlagTask whether the badge should show. Tapping the exchange entry while the badge
 * shows saves the current month, so later binds in that month hide the badge without a request.
 * Both entries go through LoginHelper's login flow before the companion helpers navigate.
 */
package cn.torvavel.news.listen.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.bean.AudioScoreBean
import cn.torvavel.news.listen.bean.CollectScoreBean
import cn.torvavel.news.listen.databinding.ModuleListenAudioCollectScoreBinding
import cn.torvavel.news.listen.task.AudioScoreFlagTask
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AudioSquareCollectScoreHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CollectScoreBean>(ModuleListenAudioCollectScoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), OnClickListener {

    private val binding = ModuleListenAudioCollectScoreBinding.bind(itemView)

    init {
        binding.moduleListenAudioCollect.setOnClickListener(this)
        binding.moduleListenScoreExchange.setOnClickListener(this)
    }

    override fun bindView() {
        // yyyyMM yields a six-digit integer with the year first, so a later month is always
        // numerically larger, also across a change of year.
        val month = SimpleDateFormat("yyyyMM", Locale.CHINA).format(Date()).toInt()
        // The default 0 is below any real month, so the check runs when no month has ever been
        // saved.
        val flagMonth = SPHelper.getInstance().getInt("sp_key_score_exchange_flag", 0)
        if (month > flagMonth) {
            AudioScoreFlagTask(object : APIExpandCallback<AudioScoreBean>() {
                override fun onSuccess(bean: AudioScoreBean?) {
                    // The answer arrives through a callback, and if the row's view is no longer
                    // alive by then the badge is left untouched.
                    if (!itemView.isViewAlive()) return
                    // A null bean, or either flag being false, hides the badge.
                    if (bean?.isQualified == true && bean.isIn_exchange_period) {
                        binding.moduleListenScoreExchangeFlag.visibility = View.VISIBLE
                    } else {
                        binding.moduleListenScoreExchangeFlag.visibility = View.GONE
                    }
                }
            }).exe()
        } else {
            binding.moduleListenScoreExchangeFlag.visibility = View.GONE
        }

    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleListenAudioCollect) {
            //我的收藏
            LoginHelper.get().loginForResult(itemView.context) { openCollectPage(this) }
        } else if (v == binding.moduleListenScoreExchange) {
            //积分好礼
            Analytics.createBuilderWithPageAndTrack("7100002", "听潮页面", false)
                    .eventName("点击积分好礼").build().report()
            // Saving the month here is what stops bindView from asking again until a later month.
            if (binding.moduleListenScoreExchangeFlag.visibility == View.VISIBLE) {
                val monthFormat: DateFormat = SimpleDateFormat("yyyyMM", Locale.CHINA)
                val flagMonth = monthFormat.format(Date())
                SPHelper.getInstance().put("sp_key_score_exchange_flag", flagMonth.toInt())
                binding.moduleListenScoreExchangeFlag.visibility = View.GONE
            }
            LoginHelper.get().loginForResult(itemView.context) { openScoreUrl(this) }
        }
    }

    companion object {
        private fun openCollectPage(holder: AudioSquareCollectScoreHolder) {
            // Navigation happens only if the user is logged in at the moment the login flow calls
            // back.
            if (!UserBiz.get().isLoginUser) return
            val bundle = Bundle()
            bundle.putInt("position", 1)
            Nav.with(holder.itemView.context).setExtras(bundle).to(holder.itemView.context.getString(R.string.router_path_news_my_collect_activity))
            Analytics.createBuilderWithPageAndTrack("6820002", "听潮页面", false)
                    .eventName("点击我的收藏").build().report()
        }

        private fun openScoreUrl(holder: AudioSquareCollectScoreHolder) {
            if (!UserBiz.get().isLoginUser) return
            val nav = Nav.with(holder.itemView.context)
            // Opens the score_url carried by the bound CollectScoreBean.
            nav.to(holder.mData!!.score_url)
        }
    }

}
