/*
 * Shows the account's total money as one list row. Tapping it reports a cash-out click and sends
 * the user through login to the account's cash-out page. bindView fills the amount from mData, and
 * onClick hands openCashOut to loginForResult. openCashOut reads mData again when it runs.
 */
package cn.torvavel.news.listen.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.PacketAccount
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.databinding.ModuleListenAudioCashOutBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import java.util.Locale

/**
 * 总金额/提现入口
 */
class AudioSquareCashOutHolder(parent: ViewGroup) : BaseRecyclerViewHolder<PacketAccount>(
    ModuleListenAudioCashOutBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
),View.OnClickListener{

    var binding :ModuleListenAudioCashOutBinding

    init {
        binding = ModuleListenAudioCashOutBinding.bind(itemView)
        itemView.setOnClickListener(this)
    }

    override fun bindView() {
        // Uses two decimals in the default locale, so 12.5 shows as 12.50, and a null total shows
        // 0.00.
        binding.totalMoney.text = String.format(Locale.getDefault(), "%.2f", mData.total_money ?:0.0)
    }

    override fun onClick(v: View) {
        if (!ClickTracker.isFastClick()){
            Analytics.createBuilderWithPageAndTrack("7100002","听潮页面", false)
                .eventName("点击提现")
                .build().report()
            LoginHelper.get().loginForResult(itemView.context){
                openCashOut(this)
            }
        }
    }

    companion object{
        fun openCashOut(holder: AudioSquareCashOutHolder){
            // Login is checked again here, so nothing opens if the user is still not logged in.
            // mData!! throws if no data was bound.
            if (UserBiz.get().isLoginUser){
                Nav.with(holder.itemView.context)
                    .to(holder.mData!!.ypt_packet_url)
            }
        }
    }
}
