/*
 * Shows a list of MiniProgramBean in a horizontal RecyclerView inside a card and opens a tapped
 * item's url through Nav. Each bind picks a layout: exactly four items sit in an even,
 * non-scrolling row, and any other count scrolls with fixed-width items and side padding. A fresh
 * adapter is built on every bind and kept in mAdapter. The click handler reads mAdapter, so clicks
 * depend on bindView having run.
 */
package zjol.com.cn.news.home.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import cn.com.jalvimex.biz.core.nav.Nav
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorMiniProgramBinding
import zjol.com.cn.news.home.adapter.SecondFloorMiniProgramAdapter

class SecondFloorMiniProgramHolder(val mParent: ViewGroup) :
    BaseRecyclerViewHolder<List<MiniProgramBean>>(
        ModuleNewsLayoutSecondFloorMiniProgramBinding.inflate(
            LayoutInflater.from(
                mParent.context
            ), mParent, false
        ).root
    ), OnItemClickListener {

    val binding =
        ModuleNewsLayoutSecondFloorMiniProgramBinding.bind(itemView)

    lateinit var mAdapter: SecondFloorMiniProgramAdapter

    init {
        // outlineSpotShadowColor only exists from API 28, so older devices keep the default shadow
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvContainer
                .outlineSpotShadowColor = ContextCompat.getColor(
                    mParent.context,
                    R.color.color_p50b1c5ff
                )
        }
    }

    override fun bindView() {
        val itemMiniProgramWidth = if (mData.size == 4) {
            binding.moduleNewsRvMiniProgram.layoutManager =
                object : LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false) {
                    // Horizontal scrolling is switched off so that the four items stay fixed in
                    // one row.
                    override fun canScrollHorizontally() = false
                }
            // Padding is reset here because a reused holder may still carry the side padding set
            // by the other branch.
            binding.moduleNewsRvMiniProgram.setPaddingRelative(0, 0, 0, 0)
            (mParent.measuredWidth - R.dimen.dp_15.getDimenPixelSize(itemView.context) * 2 - R.dimen.dp_1.getDimenPixelSize(
                itemView.context
            ) * 2) / 4
        } else {
            binding.moduleNewsRvMiniProgram.layoutManager =
                LinearLayoutManager(mParent.context, LinearLayoutManager.HORIZONTAL, false)
            binding.moduleNewsRvMiniProgram.setPaddingRelative(
                R.dimen.dp_11_5.getDimenPixelSize(
                    itemView.context
                ),
                0,
                R.dimen.dp_11_5.getDimenPixelSize(
                    itemView.context
                ),
                0
            )
            R.dimen.dp_67.getDimenPixelSize(itemView.context)
        }
        // toMutableList gives the adapter its own list copy.
        mAdapter = SecondFloorMiniProgramAdapter(mData.toMutableList(), itemMiniProgramWidth)
        mAdapter.setOnItemClickListener(this)
        binding.moduleNewsRvMiniProgram.adapter = mAdapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // If the adapter has no item at this position, nothing is opened.
        val bean: MiniProgramBean = mAdapter.getData(position) ?: return

        Nav.with(itemView.context)
            .to(bean.url)
    }
}
