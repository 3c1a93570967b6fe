/*
 * Binds a ReporterHelpDetailBean to a report row. It builds one title string: the business-type
 * text is drawn as a padded, colored chip through VerticalCenterTextSpan, and the report-type
 * text, a full-width bar and the bean's title follow it. It also sets the process tip and shows or
 * hides a status icon. The layout is inflated in the constructor, and its root goes to the base
 * class as itemView.
 */
package zjol.com.cn.list.holder

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendReportItemBinding

class RecommendReportNewsItemHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<ReporterHelpDetailBean>(
        ModuleListRecommendReportItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Reattaches the generated binding to the root that was inflated for the base class, so these
     * view references point at the views this holder displays.
     */
    private val binding = ModuleListRecommendReportItemBinding.bind(itemView)
    override fun bindView() {
        // When mData is null nothing is written, so the row keeps whatever an earlier bind left in
        // it.
        mData?.let {
            val businessType = it.getBusinessType(itemView.context)
            val resColor: Int
            val resBg: Int
            // biz_type picks a text color and a background color as a pair. Values 1, 3 and 4 each
            // have their own pair, and every other value, including 0, gets the color_f99516 pair.
            when (it.biz_type) {
                1 -> {
                    resColor = R.color.color_main
                    resBg = R.color.color_p12main
                }
                3 -> {
                    resColor = R.color.color_4349ff
                    resBg = R.color.color_p124349ff
                }
                4 -> {
                    resColor = R.color.color_39ad25
                    resBg = R.color.color_p1239ad25
                }
                else -> {
                    resColor = R.color.color_f99516
                    resBg = R.color.color_p12f99516
                }
            }

            // These are dimension resource ids, not pixels; each is converted with
            // getDimenPixelSize for the current context where the span is built.
            val resPaddingTop = R.dimen.dp_1
            val resTextSize = R.dimen.sp_10
            val resPaddingStart2 = R.dimen.dp_6
            val resOtherPadding = R.dimen.dp_4

            // The span below covers only indices 0 until businessType.length. For example,
            // businessType "AB", description "X" and title "T" give "ABX｜T", and only "AB" gets
            // the chip styling.
            val string =
                SpannableString("$businessType${it.getReportTypeDesc(itemView.context)}｜${it.title}")
            // 业务类型标签：带背景色和内边距的文字
            string.setSpan(
                VerticalCenterTextSpan(
                    0f,
                    0,
                    ContextCompat.getColor(
                        itemView.context,
                        resBg
                    ),
                    UIUtils.getDimensionPixelSize(
                        itemView.context,
                        resTextSize
                    ).toFloat(),
                    ContextCompat.getColor(
                        itemView.context,
                        resColor
                    ),
                    null,
                    0f,
                    resPaddingStart2.getDimenPixelSize(itemView.context),
                    resOtherPadding.getDimenPixelSize(itemView.context),
                    resPaddingTop.getDimenPixelSize(itemView.context),
                    resOtherPadding.getDimenPixelSize(itemView.context),
                    resPaddingTop.getDimenPixelSize(itemView.context),
                    resOtherPadding.getDimenPixelSize(itemView.context),
                    0,
                    resOtherPadding.getDimenPixelSize(itemView.context),
                    0
                ), 0, businessType.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The SpannableString is assigned whole, so the chip span travels with the text.
            binding.moduleListRecommendReportTitle.text = string

            binding.moduleListRecommendReportProcessTip.text = it.process_tip
            val statusIcon = it.statusIcon
            // A statusIcon of 0 means no drawable. The view is set to GONE so it takes no space,
            // and it is set to VISIBLE again on later binds because holders are reused.
            if (statusIcon != 0) {
                binding.moduleListRecommendReportStatus.visibility = View.VISIBLE
                binding.moduleListRecommendReportStatus.setImageResource(statusIcon)
            } else {
                binding.moduleListRecommendReportStatus.visibility = View.GONE
            }
        }
    }

}
