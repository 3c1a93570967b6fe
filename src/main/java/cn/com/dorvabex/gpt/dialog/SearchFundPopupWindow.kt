/*
 * Shows a drop-down list of funds and reports the tapped fund's full name. The init block wires
 * SearchFundAdapter with a not-found empty view and sizes the popup from the content's measured
 * size, then installs it as contentView. onItemClick maps the tapped position back into fundList.
 */
package cn.com.dorvabex.gpt.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.SearchFundAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptPpwSearchFundBinding
import cn.com.dorvabex.gpt.model.FundBean
import cn.com.dorvabex.gpt.widget.SearchEmptyHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker

class SearchFundPopupWindow(context: Context, private val fundList: List<FundBean>?, var callback: ((String) -> Unit)) :
    PopupWindow(), OnItemClickListener {

    private val binding: ModuleGptPpwSearchFundBinding by lazy { createBinding(context) }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // outlineSpotShadowColor exists only from API 28, hence the version check.
            binding.rvFund.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.color_p5000000)
        }
        binding.rvFund.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SearchFundAdapter(fundList).apply {
                setOnItemClickListener(this@SearchFundPopupWindow)
                emptyView = SearchEmptyHolder(binding.rvFund, "该基金不存在").itemView
                // Keeps the adapter in the popup's own field as well as on the RecyclerView.
                this@SearchFundPopupWindow.adapter = this
            }
        }
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    private lateinit var adapter: SearchFundAdapter

    private fun createBinding(context: Context): ModuleGptPpwSearchFundBinding {
        return ModuleGptPpwSearchFundBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // A null list, an out-of-range position or a fund with no full_name each ends without
        // calling callback. Otherwise only the name string is passed on, not the whole bean.
        fundList?.getOrNull(position)?.full_name?.let(callback)
    }

}
