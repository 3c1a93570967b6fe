/*
 * Shows a list of broadcasts as a looping ViewPager2 carousel with a title, a play button and a
 * live icon, kept in step with the shared AudioPlayer. The pager starts ten list lengths in, and
 * each adapter position maps to a list index by taking it modulo the list size. The field position
 * holds the last selected adapter position. Swiping to a page starts playback of the list at that
 * index, and player callbacks move the pager and refresh the play state. The bound flag stops an
 * attach right after binding from syncing a second time.
 */
package cn.torvavel.news.listen.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.adapter.BroadcastAdapter
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.databinding.ModuleListenBroadcastHolderBinding
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setHeight

class BroadcastHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<List<ArticleBean>>(ModuleListenBroadcastHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root),
        OnItemClickListener, View.OnClickListener, View.OnAttachStateChangeListener {
    private val binding = ModuleListenBroadcastHolderBinding.bind(itemView)
    private var adapter: BroadcastAdapter? = null
    private var position = 0
    private var bound = false

    init {
        val screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(mParent.context))
        val width = screenWidth + R.dimen.dp_3.getDimenPixelSize(mParent.context) * 2
        // Five pages fit across a width widened by dp_3 on each side, minus dp_15 margins and four
        // dp_10 gaps; at 3 pixels per dp on a 1080 pixel screen this gives (1098 - 90 - 120) / 5 =
        // 177.
        val itemWidth = (width - R.dimen.dp_15.getDimenPixelSize(mParent.context) * 2 - R.dimen.dp_10.getDimenPixelSize(mParent.context) * 4) / 5
        binding.moduleListenClBroadcast.setHeight(itemWidth)
        // ViewPager2's first child is its internal RecyclerView, and padding it lets the
        // neighbouring pages show on both sides.
        val child: View? = binding.moduleListenVpBroadcast.getChildAt(0)
        if (child is RecyclerView) {
            // Centres one page; with the numbers above, (1080 - 90 - 177) / 2 = 406 pixels of
            // padding on each side.
            val sidePadding = (screenWidth - R.dimen.dp_15.getDimenPixelSize(mParent.context) * 2 - itemWidth) / 2
            child.setPadding(sidePadding, 0, sidePadding, 0)
            child.clipToPadding = false
            child.isNestedScrollingEnabled = false
        }
        binding.moduleListenVpBroadcast.setPageTransformer(MarginPageTransformer(R.dimen.dp_10.getDimenPixelSize(mParent.context)))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.moduleListenCvBroadcast.outlineSpotShadowColor = ContextCompat.getColor(mParent.context, R.color.color_p4000000)
        }
        binding.moduleListenIvPlay.setOnClickListener(this)
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun bindView() {
        bound = true
        if (mData == null) return
        // The page callback is off while the pager is reset, so setting the start item neither
        // reports analytics nor restarts playback; it is registered again at the end.
        binding.moduleListenVpBroadcast.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        //防止展示出来的任务和当前播放的不一致，找到正在播放的任务并标记,切换到对应的位置
        var select = -1
        var playNow = false//是否在播放中
        val currentArticle = AudioPlayer.getInstance().getCurrentArticle()
        if (currentArticle != null) {
            // Only an article with audio_player_type 1 can come from this list, so any other
            // playing article leaves select at -1.
            if (currentArticle.audio_player_type ?: 0 == 1) {
                for ((i, bean) in mData.withIndex()) {
                    if (currentArticle.audio_play_id == bean.audio_play_id) {
                        bean.isAudioPlay = true
                        select = i
                        playNow = AudioPlayer.getInstance().isPlaying
                        break
                    }
                }
            }
        }
        // When nothing matched, the first item is marked and shown as not playing; an empty list
        // keeps select at 0 and marks nothing.
        if (select < 0) {
            mData.firstOrNull()?.isAudioPlay = true
            select = 0
        }
        //设置初始位置,同时记录展示的位置
        adapter = BroadcastAdapter(mData)
        adapter!!.setOnItemClickListener(this)
        binding.moduleListenVpBroadcast.adapter = adapter
        // Starting ten list lengths in leaves room to swipe backwards: with 5 items and select 2
        // the start is 52, and 52 % 5 = 2.
        binding.moduleListenVpBroadcast.setCurrentItem(mData.size * 10 + select, false)
        position = mData.size * 10 + select
        updatePlayState(mData.getOrNull(select), playNow)
        // Removing the callback first keeps a rebound holder from registering it twice.
        AudioPlayer.getInstance().removeCallback(mPlayerCallbacks)
        AudioPlayer.getInstance().addCallback(mPlayerCallbacks)
        binding.moduleListenVpBroadcast.registerOnPageChangeCallback(mOnPageChangeCallback)
    }

    private val mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val realSelected = if (mData.isNotEmpty()) position % mData.size else 0
            val articleBean = mData.getOrNull(realSelected)

            if (articleBean != null) {
                Analytics.createBuilderWithPageAndTrack("6820001", "听潮页面", false)
                        .eventName("点击广播")
                        .eventObjectId(articleBean.audio_play_id)
                        .eventObjectName(articleBean.doc_title)
                        .eventLinkUrl(articleBean.audio_url)
                        .build()
                        .report()
            }

            if (getPosition(this@BroadcastHolder) == position) return
            // Clears the flag of the previously selected item and marks the new one, notifying
            // both adapter positions so their pages redraw; moving from 52 to 53 with 5 items
            // clears index 2 and marks index 3.
            mData.getOrNull(getPosition(this@BroadcastHolder) % mData.size)?.isAudioPlay = false
            adapter?.notifyItemChanged(getPosition(this@BroadcastHolder))
            mData.getOrNull(realSelected)?.isAudioPlay = true
            adapter?.notifyItemChanged(position)
            setPosition(this@BroadcastHolder, position)
            // Playback restarts from the chosen index unless the player already sits on that index
            // with a type 1 article.
            if (realSelected != AudioPlayer.getInstance().currentIndex || AudioPlayer.getInstance().getCurrentArticle()?.audio_player_type ?: 0 != 1) AudioPlayerCompat.playList(mData.toList(), realSelected)
        }
    }

    private fun updatePlayState(articleBean: ArticleBean?, playing: Boolean) {
        binding.moduleListenAudioArticleTitle.text = articleBean?.list_title
        binding.moduleListenIvPlay.isSelected = playing
        if (binding.moduleListenIvGif.isViewAlive())
            GlideApp.with(binding.moduleListenIvGif).load(if (playing) R.mipmap.module_biz_ic_living else R.mipmap.module_biz_ic_live_icon).into(binding.moduleListenIvGif)
    }

    private val mPlayerCallbacks = object : AbsPlayerCallbacks() {
        override fun onItemChanged(index: Int) {
            super.onItemChanged(index)
            val currentArticle = AudioPlayer.getInstance().getCurrentArticle()
            if (currentArticle != null) {
                if (currentArticle.audio_player_type ?: 0 == 1) {
                    // Moves the pager by the index difference from the current adapter position
                    // rather than to the bare index: at position 52 with 5 items, index 4 gives 52
                    // + 4 - 2 = 54, which stays in the same loop.
                    val realSelected = if (mData.isNotEmpty()) position % mData.size else 0
                    if (realSelected == index) return
                    val select = position + index - realSelected//保证选择向前向后都正确，需要持有结余，避免放大缩小导致的位置偏移
                    // The page callback stays registered here, so onPageSelected then moves the
                    // flags and the stored position.
                    binding.moduleListenVpBroadcast.setCurrentItem(select, false)
                }
            }
        }

        override fun onPlayStateChanged(playing: Boolean) {
            //显示当前播放的
            val currentArticle = AudioPlayer.getInstance().getCurrentArticle()
            val select = if (mData.isNotEmpty()) position % mData.size else 0
            // Shows the item as playing only when the player plays a type 1 article whose
            // audio_play_id matches the shown item.
            updatePlayState(mData.getOrNull(select), playing && currentArticle?.audio_player_type ?: 0 == 1 && currentArticle?.audio_play_id == mData.getOrNull(select)?.audio_play_id)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        if (getPosition(this) == position) return
        // Here position is the adapter position of the tapped page, and jumping there goes through
        // onPageSelected, which starts playback.
        binding.moduleListenVpBroadcast.setCurrentItem(position, false)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleListenIvPlay) {
            val currentArticle = AudioPlayer.getInstance().getCurrentArticle()
            val realSelected = position % mData.size
            // Pauses when the shown item is the one playing; otherwise it plays the list from the
            // shown index.
            if (AudioPlayer.getInstance().isPlaying && currentArticle?.audio_player_type
                            ?: 0 == 1 && realSelected >= 0
                    && currentArticle?.audio_play_id == mData.getOrNull(realSelected)?.audio_play_id) {
                AudioPlayer.getInstance().pauseAndUpdateFloat()
            } else {
                AudioPlayerCompat.playList(mData.toList(), realSelected)
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // bindView sets bound, so an attach right after binding skips the sync; after a detach,
        // the next attach re-registers and catches up with wherever the player moved in the
        // meantime.
        if (bound) return
        bound = true
        AudioPlayer.getInstance().removeCallback(mPlayerCallbacks)
        AudioPlayer.getInstance().addCallback(mPlayerCallbacks)
        val currentAudioIndex = AudioPlayer.getInstance().getCurrentIndex()
        val currentArticle = AudioPlayer.getInstance().getArticle(currentAudioIndex)

        val realSelected = if (mData.isNotEmpty()) position % mData.size else 0
        if (currentArticle?.audio_player_type ?: 0 == 1) {//听潮
            //执行更新
            updatePlayState(mData.getOrNull(currentAudioIndex), AudioPlayer.getInstance().isPlaying && currentArticle?.audio_play_id == mData.getOrNull(currentAudioIndex)?.audio_play_id)
            if (realSelected == currentAudioIndex) return
            // Uses the same offset arithmetic as onItemChanged: at 52 with 5 items and player
            // index 0 this gives 50.
            val select = position + currentAudioIndex - realSelected//保证选择向前向后都正确，需要持有结余，避免放大缩小导致的位置偏移
            mData.getOrNull(realSelected)?.isAudioPlay = false
            adapter?.notifyItemChanged(position)
            mData.getOrNull(currentAudioIndex)?.isAudioPlay = true
            adapter?.notifyItemChanged(select)
            position = select
            // Flags and position were already updated by hand just above, so the page callback is
            // off during the jump so that playback does not restart.
            binding.moduleListenVpBroadcast.unregisterOnPageChangeCallback(mOnPageChangeCallback)
            binding.moduleListenVpBroadcast.setCurrentItem(select, false)
            binding.moduleListenVpBroadcast.registerOnPageChangeCallback(mOnPageChangeCallback)
        } else {//其它类型，暂停，关闭
            updatePlayState(mData.getOrNull(realSelected), false)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Cleared so that the next attach resyncs with the player.
        bound = false
        AudioPlayer.getInstance().removeCallback(mPlayerCallbacks)
    }

    companion object {
        private fun getPosition(holder: BroadcastHolder): Int {
            return holder.position
        }

        private fun setPosition(holder: BroadcastHolder, value: Int) {
            holder.position = value
        }
    }

}
