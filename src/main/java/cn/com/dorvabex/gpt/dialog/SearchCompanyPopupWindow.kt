/*
 * Shows a drop-down list of companies and reports the one tapped. The init block builds the list
 * with SearchCompanyAdapter and measures the inflated content to size the popup, then installs it
 * as contentView. A tap goes through onItemClick, which looks up the position in companyList and
 * passes the bean to callback.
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
import cn.com.dorvabex.gpt.adapter.SearchCompanyAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptPpwSearchCompanyBinding
import cn.com.dorvabex.gpt.model.CompanyBean
import cn.com.dorvabex.gpt.widget.SearchEmptyHolder
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker

class SearchCompanyPopupWindow(context: Context, private val companyList: List<CompanyBean>?, var callback: ((CompanyBean) -> Unit)) :
    PopupWindow(), OnItemClickListener {

    /**
     * Lazy, so its first access inside init inflates it with no parent, using the constructor's
     * context.
     */
    private val binding: ModuleGptPpwSearchCompanyBinding by lazy { createBinding(context) }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.rvCompany.outlineSpotShadowColor = ContextCompat.getColor(context, R.color.color_p5000000)
        }
        binding.rvCompany.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SearchCompanyAdapter(companyList).apply {
                setOnItemClickListener(this@SearchCompanyPopupWindow)
                emptyView = SearchEmptyHolder(binding.rvCompany, "该公司不存在").itemView
                this@SearchCompanyPopupWindow.adapter = this
            }
        }
        // UNSPECIFIED specs let the root report its own preferred size, which becomes the popup's
        // fixed width and height.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = binding.root.measuredWidth
        height = binding.root.measuredHeight
        isOutsideTouchable = true
        // Outside touches are delivered to the popup, and leaving it unfocusable keeps focus in
        // the window below.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    private lateinit var adapter: SearchCompanyAdapter

    private fun createBinding(context: Context): ModuleGptPpwSearchCompanyBinding {
        return ModuleGptPpwSearchCompanyBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // getOrNull drops positions outside the list, e.g. position 3 in a list of 3. A null list
        // also ends without a callback.
        companyList?.getOrNull(position)?.let(callback)
    }

}
