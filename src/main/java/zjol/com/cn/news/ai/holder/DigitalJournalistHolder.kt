/*
 * Renders the digital journalist card: a logo sized to its picture's aspect ratio, an optional
 * subtitle, and a horizontal list of every detail in mData.details, with no shuffling or limit.
 * Tapping a video entry gathers all video articles among the details into one list and opens the
 * full-screen vertical player at the tapped one. Any other article goes through
 * NewsUtils.itemClick. mAdapter is rebuilt in each bindView, and onItemClick reads the tapped
 * entry from it.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelItemAdapter
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutDigitalJournalistHolderBinding

/**
 *  描述: 数字记者
 */
class DigitalJournalistHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutDigitalJournalistHolderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        ).root
    ),
    OnItemClickListener {

    val binding: ModuleNewsLayoutDigitalJournalistHolderBinding =
        ModuleNewsLayoutDigitalJournalistHolderBinding.bind(itemView)

    private lateinit var mAdapter: AIChannelItemAdapter

    init {
        // The spot shadow colour can only be set from API 28, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p5000000)
        }
        // Only spacing is configured here, which puts dp_12 between the horizontal items.
        binding.rvContent.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(
                        binding.rvContent.context,
                        R.dimen.dp_12
                    )
                )
                .build()
        )
        binding.rvContent.layoutManager =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bindView() {
        // Width is dp_20 in pixels times picture width over height. A 300×100 picture with dp_20
        // at 40 px gives a 120 px wide logo. Non-positive sizes leave the width untouched.
        val size = NewsUtils.getPictureSize(mData.pic)
        if (size.get(0) > 0 && size.get(1) > 0) {
            binding.ivLogo.setWidth(
                getDimenPixelSize(
                    R.dimen.dp_20,
                    itemView.context
                ) * size.get(0) / size.get(1)
            )
        }
        binding.ivLogo.post {
            if (binding.ivLogo.isViewAlive()) {
                GlideApp.with(binding.ivLogo)
                    .load(mData.pic)
                    .into(binding.ivLogo)
            }
        }

        if (mData.sub_title.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = mData.sub_title
        }
        // Details are passed straight through, so every entry appears and none is renumbered here.
        mAdapter = AIChannelItemAdapter(mData.details, mData.type)
        mAdapter.setOnItemClickListener(this)
        binding.rvContent.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // A missing piece at any step (adapter data, an entry at this position, or its article)
        // ends the click silently.
        val details = mAdapter.data ?: return
        val data = details.getOrNull(position) as AIChannelItemDetailBean?
            ?: return

        val article = data.article ?: return
        // Example: details hold video A, text B and video C. Tapping C builds the list [A, C] and
        // passes position 1.
        if (article.isVideoArticle) {
            val list = java.util.ArrayList<ArticleBean>()
            details.forEach {
                it as AIChannelItemDetailBean
                // Details without an article are skipped. Each video gets fromRecommend set
                // and queryRecommendVideo cleared before it is handed over.
                if (it.article?.isVideoArticle == true) {
                    it.article?.isFromRecommend = true
                    it.article?.isQueryRecommendVideo = false
                    list.add(it.article!!)
                }
            }
            // The video list goes into the Bundle as a binder through BigDataWrapper under "data".
            // "position" is the tapped article's index in that video-only list, not in details.
            val extras = Bundle()
            extras.putBinder("data", BigDataWrapper(list))
            extras.putInt("position", list.indexOf(article))

            Nav.with(this.itemView.context)
                .setExtras(extras)
                .to(this.itemView.context.getString(R.string.router_path_player_full_screen_local_vertical))
        } else {
            // Prefers the fragment that hosts this view and falls back to the view's context when
            // no fragment is found.
            itemView.findFragment()?.let { fg ->
                NewsUtils.itemClick(fg, article)
            } ?: NewsUtils.itemClick(itemView.context, article)
        }
    }
}
