/*
 * Shows the AI daily paper card inside an outer list: a header image, up to five article rows or
 * all of them when expanded, a more/collapse toggle, a preference entry and a one-time guide.
 * bindView creates a new row adapter over contentList, and setExpandedState refills that same list
 * from mData.details, so every refresh goes through that list. Audio state comes from the shared
 * AudioPlayer. A callback is removed and then re-added on each bind and attach, so it never
 * stacks, and it rewrites each article's isAudioPlay flag and redraws the rows. Choosing
 * preferences after login opens a dialog whose callback reloads the channel list and replaces the
 * details. Row taps open the article and report an analytics event, while play taps resume the
 * player, skip to the row or start a new play list.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torvavel.tts.PlayerCallbacks
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isViewAlive

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelItemAdapter
import zjol.com.cn.news.ai.dialog.AIPreferenceDialog
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.ai.model.AIChannelItemType
import zjol.com.cn.news.ai.model.AIChannelListBean
import zjol.com.cn.news.ai.task.AIChannelListTask
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiDailyPaperBinding

class AIDailyPaperHolder(private val mParent: ViewGroup) : BaseRecyclerViewHolder<AIChannelItemBean>(
    ModuleNewsLayoutAiDailyPaperBinding.inflate(
        LayoutInflater.from(
            mParent.context
        ), mParent, false
    ).root
), View.OnClickListener, OnItemClickListener, OnItemChildClickListener,
    View.OnAttachStateChangeListener {

    private val binding = ModuleNewsLayoutAiDailyPaperBinding.bind(itemView)
    /**
     * These are the rows currently shown. The adapter holds this same list, so it is refilled in
     * place and never replaced.
     */
    private val contentList = mutableListOf<AIChannelItemDetailBean>()
    private var adapter: AIChannelItemAdapter? = null
    /**
     * Timer that hides the guide automatically. It is cancelled when the guide is tapped first.
     */
    private var job: Job? = null
    /**
     * Set on attach and cleared on detach, so a repeated attach without a detach in between is
     * ignored.
     */
    private var attached = false

    /**
     * On any play-state change, this recomputes isAudioPlay for every detail and redraws all rows.
     */
    private val playerCallbacks: PlayerCallbacks = object : AbsPlayerCallbacks() {
        override fun onPlayStateChanged(b: Boolean) {
            updateAudioPlayState()
            adapter?.notifyDataSetChanged()
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.viewHeader.outlineSpotShadowColor =
                ContextCompat.getColor(mParent.context, R.color.color_p5000000)
            binding.clContent.outlineSpotShadowColor =
                ContextCompat.getColor(mParent.context, R.color.color_p5000000)
        }
        binding.rvContent.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    binding.rvContent.context, R.dimen.dp_15
                )
            ).build()
        )
        // The list is shown inside the outer list, so it never scrolls by itself
        binding.rvContent.layoutManager =
            object : LinearLayoutManager(mParent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // With nested scrolling off, the outer list handles all vertical gestures for this card.
        binding.rvContent.isNestedScrollingEnabled = false

        // The guide and its click listener appear only until hideGuide has stored true under this
        // key. After that, later binds keep it hidden.
        if (!SPHelper.getInstance().getBoolean("SP_KEY_AI_DAILY_PAPER_PREFERENCE_GUIDE", false)) {
            binding.clGuide.visibility = View.VISIBLE
            binding.clGuide.setOnClickListener(this)
        }
        binding.viewPreference.setOnClickListener(this)
        binding.clMore.setOnClickListener(this)
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Fetches the channel list and replaces this card's details and pic with the daily paper
     * entry. If the response has no such entry, or its details are empty, the card stays
     * unchanged.
     */
    private fun loadChannelList() {
        AIChannelListTask(object : APIExpandCallback<AIChannelListBean>() {

            override fun onSuccess(t: AIChannelListBean?) {
                // The response can arrive after the row is gone, in which case nothing is touched.
                if (!itemView.isViewAlive()) return
                t?.list?.firstOrNull { it.type == AIChannelItemType.AI_DAILY_PAPER.type }
                    ?.let {
                        if (it.details.isNullOrEmpty()) return
                        // Positions are 1-based, so the third detail gets 3. The prefixed
                        // audio_play_id is the key that play-state and play-list matching compare
                        // below.
                        it.details?.forEachIndexed { index, bean ->
                            bean.position = index + 1
                            bean.article?.audio_play_id =
                                "ai_channel_daily_paper_${NewsUtils.getLikeAndCollectId(bean.article)}"
                        }
                        mData.details = it.details
                        mData.pic = it.pic
                        updateHeaderViews()
                        // A reload always collapses the card back to at most five rows.
                        setExpandedState(expand = false)
                        adapter?.notifyDataSetChanged()
                    }
            }

        }).exe()
    }

    override fun bindView() {
        updateHeaderViews()
        // The expanded flag lives on the bean, so rebinding the same bean restores it. Null counts
        // as collapsed.
        setExpandedState(expand = mData.expanded == true)
        adapter = AIChannelItemAdapter(contentList, mData.type).also {
            it.addItemChildClickViewIds(R.id.iv_play)
            it.setOnItemClickListener(this)
            it.setOnItemChildClickListener(this)
            binding.rvContent.adapter = it
        }
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)

        // Hide the guide automatically after five seconds if the page is still visible
        if (binding.clGuide.visibility == View.VISIBLE) {
            // If the parent has no lifecycle owner, no timer starts and the guide stays until it
            // is tapped.
            mParent.findViewTreeLifecycleOwner()?.let { owner ->
                job = owner.lifecycleScope.launch {
                    delay(5000L)
                    // After five seconds, the guide is hidden only when the owner is at least
                    // STARTED. Otherwise it remains visible.
                    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        hideGuide()
                    }
                }
            }
        }
    }

    fun updateHeaderViews() {
        GlideApp.with(binding.ivLogo)
            .load(mData.pic)
            .into(binding.ivLogo)
        // The toggle appears only with more than five details: six details show it, five hide it.
        binding.clMore.visibility =
            if ((mData.details?.size ?: 0) > 5) View.VISIBLE else View.GONE
        updateAudioPlayState()
    }

    /**
     * Null details show no rows. Example: with 8 details, collapsed shows 5 and expanded shows 8.
     */
    fun setExpandedState(expand: Boolean) {
        // This method never notifies the adapter, so each caller must refresh the rows afterwards.
        mData.expanded = expand
        contentList.clear()
        if (expand) {
            contentList.addAll(mData.details.orEmpty())
        } else {
            contentList.addAll(mData.details.orEmpty().take(5))
        }
        // Label and arrow follow the new state: "收起" with the up arrow when expanded, "更多" with
        // the down arrow when collapsed.
        binding.tvMore.text = if (mData.expanded == true) "收起" else "更多"
        binding.ivMore.setImageResource(
            if (mData.expanded == true) {
                R.mipmap.module_news_ic_arrow_up_gray
            } else {
                R.mipmap.module_news_ic_arrow_down_gray
            }
        )
    }

    fun getBinding() = binding

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.clMore -> {
                setExpandedState(expand = mData.expanded != true)
                adapter?.notifyDataSetChanged()
            }

            binding.viewPreference -> {
                // The login state is checked again in the callback, so the dialog opens only if
                // the user ends up logged in.
                LoginHelper.get().loginForResult(itemView.context) {
                    if (UserBiz.get().isLoginUser) {
                        showPreferenceDialog()
                    }
                }
            }

            binding.clGuide -> {
                // Cancelling stops the pending timer from calling hideGuide a second time later.
                if (job != null && job!!.isActive) {
                    job?.cancel()
                    job = null
                }
                hideGuide()
            }
        }
    }

    /**
     * Example: details A (with audio), B (no audio) and C (with audio) give playList [A, C]. If
     * the player holds A and C is tapped, it skips to index 1. If the player holds an article from
     * outside this card, [A, C] becomes pending and playback starts at the tapped article.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val currentItem = contentList.getOrNull(position)
        val currentArticle = currentItem?.article
        val playingArticle = AudioPlayer.getInstance().currentArticle
        val playList = mutableListOf<ArticleBean>()
        var playListHasCurrent = false
        // Keeps detail order, adding only articles with a non-empty audio_url, and notes whether
        // the player's current article belongs to this card by audio_play_id.
        mData.details?.forEach {
            if (!it.article?.audio_url.isNullOrEmpty()) {
                playList.add(it.article!!)
            }
            if (it.article?.audio_play_id == playingArticle?.audio_play_id) {
                playListHasCurrent = true
            }
        }
        if (playListHasCurrent) {
            // Tapping the row that is already current resumes it rather than restarting it.
            if (playingArticle?.audio_play_id == currentArticle?.audio_play_id) {
                AudioPlayer.getInstance().resume()
            } else {
                AudioPlayer.getInstance().skipTo(playList.indexOfFirst { it.audio_play_id == currentArticle?.audio_play_id })
            }
        } else {
            // If no detail has audio, the tap does nothing.
            if (playList.isNotEmpty()) {
                AudioPlayerCompat.setPending(playList, currentArticle)
                AudioPlayerCompat.play(currentArticle)
            }
        }
    }

    /**
     * Opens the article's url and reports the click. A position outside contentList, or a row
     * without an article, is ignored.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val item = contentList.getOrNull(position)?.article
        if (item != null) {
            Nav.with(itemView.context).to(item.url)
            Analytics
                .createBuilderWithPageAndTrack("7000008", "ai频道", false)
                .eventName("点击ai日报稿件")
                .selfObjectId(item.id)
                .eventObjectId(item.mlf_id)
                .eventObjectName(item.doc_title)
                .eventLinkUrl(item.url)
                .eventChannelClassId(item.channel_id)
                .eventChannelClassName(item.channel_name)
                .eventObjectClassId(item.account_id)
                .eventObjectClassName(item.account_nick_name)
                .eventObjectType(EventObjectType.C01.code)
                .build()
                .report()
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        if (attached) {
            return
        }
        attached = true
        // Removing before adding keeps exactly one registration. The refresh that follows catches
        // any play changes missed while detached.
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)
        updateAudioPlayState()
        adapter?.notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        // While the row is off screen it gets no player updates. The next attach re-registers the
        // callback and resyncs the rows.
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
    }

    fun getParentView() = mParent

    /**
     * An article is marked playing only when its audio_play_id matches the player's current
     * article and the player is playing. Every other article is cleared. This only updates the
     * data, so callers must redraw the rows.
     */
    private fun updateAudioPlayState() {
        val playManager = AudioPlayer.getInstance()
        val article = playManager.currentArticle
        mData.details?.forEach {
            it.article?.isAudioPlay =
                article?.audio_play_id == it.article?.audio_play_id && playManager.isPlaying
        }
    }

    fun hideGuide() {
        binding.clGuide?.visibility = View.GONE
        // Persisting the flag keeps the guide hidden for every later bind.
        SPHelper.getInstance().put("SP_KEY_AI_DAILY_PAPER_PREFERENCE_GUIDE", true)
    }

    fun showPreferenceDialog() {
        // The dialog opens only from a FragmentActivity context. Its callback reloads the channel
        // list, and commitAllowingStateLoss lets the add go through even after the activity has
        // saved its state.
        if (itemView.context is FragmentActivity) {
            val dialog = AIPreferenceDialog {
                loadChannelList()
            }
            (itemView.context as? FragmentActivity)?.supportFragmentManager
                ?.beginTransaction()
                ?.add(dialog, AIPreferenceDialog::class.java.simpleName)
                ?.commitAllowingStateLoss()
        }
    }

}
