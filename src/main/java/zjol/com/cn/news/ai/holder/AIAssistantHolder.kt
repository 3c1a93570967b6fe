/*
 * Binds one AIChannelItemBean as a card with a logo, an optional subtitle and a non-scrolling
 * vertical list of its details drawn by AIChannelItemAdapter. The list's decoration and layout
 * manager are set once in init. bindView then builds a fresh adapter on every bind and registers
 * this holder as its click listener. Row taps come back through onItemClick, which reads that row
 * from the current adapter and navigates to its url.
 */
package zjol.com.cn.news.ai.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelItemAdapter
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiAssistantHolderBinding

/**
 * 栏目
 */
class AIAssistantHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutAiAssistantHolderBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ),
    OnItemClickListener {

    val binding = ModuleNewsLayoutAiAssistantHolderBinding.bind(itemView)

    /**
     * Recreated in every bindView. onItemClick can rely on it being set, because only adapters
     * built in bindView carry this holder as their listener.
     */
    private lateinit var mAdapter: AIChannelItemAdapter

    init {
        // outlineSpotShadowColor exists only from API 28 (P), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor =
                ContextCompat.getColor(parent.context, R.color.color_p5000000)
        }
        // Added once here. Adding it in bindView would stack one more spacing decoration on every
        // rebind.
        binding.rvContent.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(
                    UIUtils.getDimensionPixelSize(
                        binding.rvContent.context,
                        R.dimen.dp_15
                    )
                )
                .build()
        )
        // Vertical scrolling is disabled so the inner list never scrolls on its own inside the
        // outer list's card.
        val layoutManager = object : LinearLayoutManager(parent.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.rvContent.layoutManager = layoutManager
        binding.rvContent.isNestedScrollingEnabled = false
    }

    override fun bindView() {
        val size = NewsUtils.getPictureSize(mData.pic)
        // Width is scaled from the dp_20 base by size[0]/size[1]. For example, size [80, 40] with
        // dp_20 = 40px gives 40*80/40 = 80px. Multiplying before dividing keeps integer precision.
        // Zero or negative sizes skip the resize, which avoids a division by zero and leaves the
        // previous width on a recycled view.
        if (size[0] > 0 && size[1] > 0) {
            binding.ivLogo.setWidth(
                (getDimenPixelSize(R.dimen.dp_20, itemView.context) * size[0]) / size[1]
            )
        }
        // Posted so the load runs after the width change. loadLogo checks the view is still alive
        // because it runs later.
        binding.ivLogo.post(::loadLogo)

        // Visibility is set in both branches because a recycled holder may still show an earlier
        // subtitle.
        if (mData.sub_title.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = mData.sub_title
        }

        mAdapter = AIChannelItemAdapter(mData.details, mData.type).apply {
            setOnItemClickListener(this@AIAssistantHolder)
        }

        binding.rvContent.adapter = mAdapter
    }

    private fun loadLogo() {
        if (binding.ivLogo.isViewAlive()) {
            GlideApp.with(binding.ivLogo)
                .load(mData.pic)
                .into(binding.ivLogo)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // getData may return null, so url is read through a safe call.
        Nav.with(itemView.context).to(mAdapter.getData(position)?.url)
    }
}
