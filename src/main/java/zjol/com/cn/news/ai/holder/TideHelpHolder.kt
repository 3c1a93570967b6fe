/*
 * A RecyclerView card shows a logo, an optional subtitle and an inner list of detail rows from one
 * AIChannelItemBean. The init block sets the card shadow and a list that cannot scroll on its own,
 * once per holder. bindView sizes the logo from the dimensions NewsUtils reports for the picture,
 * defers the Glide load with post, and gives the inner list a new AIChannelItemAdapter. The holder
 * listens to that adapter's clicks and opens the clicked detail's url through Nav.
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
import zjol.com.cn.news.ai.model.AIChannelItemDetailBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutTideHelpHolderBinding

class TideHelpHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(
        ModuleNewsLayoutTideHelpHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ).root
    ),
    OnItemClickListener {

    /**
     * Public so loadLogo can reach the views through its holder parameter.
     */
    val binding = ModuleNewsLayoutTideHelpHolderBinding.bind(itemView)

    /**
     * Assigned on every bindView; onItemClick reads it, and only the adapter set there sends
     * clicks.
     */
    private lateinit var mAdapter: AIChannelItemAdapter

    init {
        // outlineSpotShadowColor exists only from API 28 (P), so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor = ContextCompat.getColor(parent.context, R.color.color_p5000000)
        }

        binding.rvContent.run {
            addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(context, R.dimen.dp_15)).build())
            // The inner list never scrolls on its own; the outer list does.
            layoutManager = object : LinearLayoutManager(parent.context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // With this off, the inner list does not take nested scroll events from the outer
            // list.
            isNestedScrollingEnabled = false
        }
    }

    override fun bindView() {
        val size: IntArray = NewsUtils.getPictureSize(mData.pic)

        // Keep the logo's aspect ratio at a fixed height of dp_20.
        if (size[0] > 0 && size[1] > 0) {
            // Multiplying before dividing keeps integer precision: a 300x100 picture with dp_20 at
            // 40px gives 300*40/100 = 120px. When either size is 0, the width stays as it was.
            binding.ivLogo.setWidth(size[0] * getDimenPixelSize(R.dimen.dp_20, itemView.context) / size[1])
        }

        // The load runs after the view is laid out with the new width, and it reads whatever mData
        // holds at that moment.
        binding.ivLogo.post { loadLogo(this) }

        if (mData.sub_title.isNullOrEmpty()) {
            binding.tvSubtitle.visibility = View.GONE
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
            binding.tvSubtitle.text = mData.sub_title
        }

        // The type is passed to each row holder, where it picks the row's label.
        mAdapter = AIChannelItemAdapter(mData.details, mData.type)
        mAdapter.setOnItemClickListener(this)
        binding.rvContent.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Returns early when ClickTracker reports a fast click.
        if (ClickTracker.isFastClick()) return

        // The position is looked up in the same adapter that reported the click.
        Nav.with(itemView.context).to(mAdapter.getData(position)?.url)
    }

    private fun loadLogo(holder: TideHelpHolder) {
        if (!holder.binding.ivLogo.isViewAlive()) {
            return
        }
        GlideApp.with(holder.binding.ivLogo).load(holder.mData.pic).into(holder.binding.ivLogo)
    }

}
