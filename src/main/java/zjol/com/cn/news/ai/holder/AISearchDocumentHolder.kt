/*
 * Renders one streamed answer card: a logo sized to its picture's aspect ratio, an optional
 * subtitle and banner, and an inner non-scrolling list of detail entries. bindView builds a fresh
 * AIChannelItemAdapter from at most three details picked by getDisplayDetails, which also numbers
 * them from 1. The refresh button shows only when more than three details exist; it asks
 * getDisplayDetails for another random three and pushes them into the same adapter. Taps on the
 * banner and on inner rows navigate through Nav, and ClickTracker drops fast repeats.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelItemAdapter
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiSearchDocumentHolderBinding

/**
 *  描述: 流式回答内容item holder
 */
class AISearchDocumentHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutAiSearchDocumentHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ),
    OnItemClickListener, View.OnClickListener {

    val binding: ModuleNewsLayoutAiSearchDocumentHolderBinding =
        ModuleNewsLayoutAiSearchDocumentHolderBinding.bind(itemView)

    /**
     * A new adapter is created in every bindView. onClick and onItemClick read it, so they rely on
     * bindView having run first.
     */
    private lateinit var mAdapter: AIChannelItemAdapter

    init {
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvQuestion.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p226c9eff)
        }

        binding.rvContent.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_0_5))
                .setColor(parent.context.getColor(R.color.color_ececec))
                .setStartOffset(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
                .setEndOffset(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
                .build()
        )

        // Vertical scrolling is turned off so drags move the outer list rather than this inner
        // one.
        binding.rvContent.layoutManager =
            object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.rvContent.isNestedScrollingEnabled = false
        binding.ivBanner.setOnClickListener(this)
        binding.tvRefresh.setOnClickListener(this)
    }

    override fun bindView() {
        // Width is dp_20 in pixels times picture width over height. For a 200×100 picture with
        // dp_20 at 40 px, the logo becomes 80 px wide. Without a positive size in both directions
        // the width is left alone, which also avoids dividing by zero.
        val size = NewsUtils.getPictureSize(mData.pic)
        if (size.get(0) > 0 && size.get(1) > 0) {
            binding.ivLogo.setWidth(
                getDimenPixelSize(
                    R.dimen.dp_20,
                    itemView.context
                ) * size.get(0) / size.get(1)
            )
        }

        // Glide loads only after the posted layout pass, and only if the view is still alive, so a
        // detached view is not loaded into.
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

        if (mData.banner_pic.isNullOrEmpty()) {
            binding.ivBanner.visibility = View.GONE
        } else {
            binding.ivBanner.visibility = View.VISIBLE
            GlideApp
                .with(binding.ivBanner)
                .load(mData.banner_pic)
                .apply(
                    AppGlideOptions.roundedDpCornersDefaults(
                        itemView.context
                    )
                )
                .into(binding.ivBanner)
        }
        // With three or fewer details every entry is already on screen, so refresh would have
        // nothing else to show.
        binding.tvRefresh.isVisible = (mData.details?.size ?: 0) > 3
        // A null details list yields an empty adapter. getDisplayDetails is called only when
        // details is non-null, because it dereferences details with !!.
        mAdapter = AIChannelItemAdapter(
            (if (mData.details == null) emptyList<AIChannelItemDetailBean>() else getDisplayDetails()).toMutableList(),
            mData.type
        )
        mAdapter.setOnItemClickListener(this)
        binding.rvContent.adapter = mAdapter
    }

    /**
     * With more than three details, shuffles a copy and keeps its first three; otherwise it
     * returns the list as is. It then writes positions 1..n onto the chosen beans themselves. With
     * five details, three random ones are numbered 1, 2, 3, and the other two keep whatever
     * position they held before. Callers must ensure details is not null.
     */
    private fun getDisplayDetails(): List<AIChannelItemDetailBean> {
        val data = if (mData.details!!.size > 3) {
            // 超过3条时随机取3条展示
            mData.details!!.shuffled().take(3)
        } else {
            mData.details!!
        }
        data.forEachIndexed { index, aiChannelItemDetailBean ->
            aiChannelItemDetailBean.position = index + 1
        }
        return data
    }

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped before any navigation or reshuffle.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.ivBanner -> {
                // A null banner_url ends the click without navigating.
                val url = mData.banner_url ?: return
                Nav.with(v.context).to(url)
            }

            binding.tvRefresh -> {
                // Draws a fresh random three and renumbers them. Each shuffle is independent, so
                // the new set can repeat entries from the previous one.
                mAdapter.setData(getDisplayDetails(), true)
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Looks up the tapped detail in the adapter's current data, which after a refresh is the
        // reshuffled set, and navigates to its url.
        Nav.with(itemView.context).to((mAdapter.getData(position) as AIChannelItemDetailBean?)?.url)
    }
}
