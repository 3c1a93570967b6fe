/*
 * Header bar of a voice chat live room. setData fills the anchor avatar, nickname and, for
 * replays, a view count from an ArticleBean. setTopMembers receives group members through
 * ILiveTopView and shows up to three avatars other than the anchor, plus a head count. Clicks are
 * sent to the presenter as pauseLiveChat or resumeLiveChat, or trigger the activity's back press.
 * setLiveChatPresenter must be called first or those clicks do nothing. tvViewCount is written by
 * both setData and setTopMembers, so whichever call runs last decides its text and visibility.
 */
package zjol.com.cn.player.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.obribex.adapter.click.OnItemClickListener
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.player.bean.LiveActivityBean
import zjol.com.cn.player.databinding.ModulePlayerVoiceChatLiveTopViewBinding
import zjol.com.cn.player.impl.ILiveTopView
import zjol.com.cn.player.presenter.VoiceChatLivePresenter
import zjol.com.cn.player.ui.adapter.LiveGroupMemberAvatarAdapter

class VoiceChatLiveTopView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
        View.OnClickListener, ILiveTopView {
    private val binding: ModulePlayerVoiceChatLiveTopViewBinding
    private var article: ArticleBean? = null
    private var memberAdapter: LiveGroupMemberAvatarAdapter? = null
    private var presenter: VoiceChatLivePresenter? = null

    init {
        binding = ModulePlayerVoiceChatLiveTopViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rvGroupMember.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Starts empty until setTopMembers supplies members; tapping any avatar resumes the live
        // chat.
        binding.rvGroupMember.adapter = LiveGroupMemberAvatarAdapter(emptyList()).also {
            memberAdapter = it
            it.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    if (ClickTracker.isFastClick()) return
                    presenter?.resumeLiveChat()
                }
            })
        }
        binding.ivClose.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.tvNickname.setOnClickListener(this)
        binding.tvViewCount.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Drops rapid repeat taps before any branch runs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivClose -> {
                (context as? Activity)?.onBackPressed()
            }
            binding.ivAvatar, binding.tvNickname -> {
                presenter?.pauseLiveChat()
            }
            binding.tvViewCount -> {
                presenter?.resumeLiveChat()
            }
        }
    }

    fun setData(articleBean: ArticleBean) {
        this.article = articleBean
        GlideApp.with(binding.ivAvatar)
                .load(article?.live_room?.account?.image_url)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.ivAvatar)
        // article was just assigned the non-null argument, so !! does not throw here.
        binding.tvNickname.text = article!!.live_room?.account?.nick_name
        // The count is shown only for a stream_status equal to 2 with a non-empty replay_url and
        // read_total above 0; a null read_total counts as 0 and hides the view.
        if (article?.live_room?.stream_status == 2 && !article?.live_room?.replay_url.isNullOrEmpty() && (article!!.read_total
                        ?: 0L) > 0L) {
            binding.tvViewCount.visibility = View.VISIBLE
            binding.tvViewCount.text = FormatUtils.getCountGeneral(context, article!!.read_total) + "人看过"
        } else {
            binding.tvViewCount.visibility = View.GONE
        }
    }

    fun setLiveChatPresenter(liveChatPresenter: VoiceChatLivePresenter?) {
        presenter = liveChatPresenter
    }

    // 直播结束
    override fun setLiveFinished() {

    }
    override fun setTopMembers(list: List<V2TIMGroupMemberFullInfo>?) {
        if (!isViewAlive()) return
        // Removes the anchor by comparing IDs; with no article set, the comparison is against
        // null. Example: 5 members including the anchor leave 4, so 3 avatars are shown and the
        // text reads 4 followed by 人.
        val memberInfoList = list?.filter { it.userID != article?.live_room?.account?.id }
        // 设置群成员
        if (memberInfoList.isNullOrEmpty()) {
            binding.rvGroupMember.isVisible = false
            binding.tvViewCount.isVisible = false
        } else {
            binding.rvGroupMember.isVisible = true
            memberAdapter?.setData(memberInfoList.take(3), true)
            binding.tvViewCount.isVisible = true
            binding.tvViewCount.text = FormatUtils.getCountGeneral(context, memberInfoList.size.toLong()) + "人"
        }
    }

    // 直播红包
    override fun setLuckyBag(luckyBagBean: LiveActivityBean.LuckyBagBean?) {
    }

    override fun setBroadcast(bean: LiveActivityBean.LiveBroadcastBean?) {
    }

    override fun setAd(adBean: LiveActivityBean.FloatingWindowBean?) {
    }
}
