/*
 * Popup menu for choosing which kind of content to publish. The constructor builds the card, wires
 * each row to this click handler, and can reveal the reporter-help row and its divider. It then
 * sizes the window to the measured layout. A tap on a row reports the matching PublishType through
 * the onClick lambda and then closes the popup.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizPpwPublishCommunityBinding
import cn.com.jalvimex.biz.core.model.type.PublishType
import com.selrovel.core.utils.ClickTracker

class CommunitySelectPopWindow(
    context: Context,
    var onClick: (PublishType) -> Unit,
    showReporterHelp: Boolean? = false
) : PopupWindow(context), View.OnClickListener {
    var mBinding: ModuleBizPpwPublishCommunityBinding =
        ModuleBizPpwPublishCommunityBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        // Colored spot shadows exist only from API 28 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.moduleBizCardView.outlineSpotShadowColor =
                ContextCompat.getColor(context, R.color.color_p10000000)
        }
        mBinding.moduleBizClShortVideo.setOnClickListener(this)
        mBinding.moduleBizClShortNews.setOnClickListener(this)
        mBinding.moduleBizClLongNews.setOnClickListener(this)
        // The reporter-help row is made visible and clickable only when showReporterHelp is true;
        // null or false leaves it as the layout defines it.
        if (showReporterHelp == true) {
            mBinding.moduleBizViewDividerLongNews.visibility = View.VISIBLE
            mBinding.moduleBizClReporterHelp.visibility = View.VISIBLE
            mBinding.moduleBizClReporterHelp.setOnClickListener(this)
        }
        // The layout is measured without constraints before the window takes its size.
        mBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        width = mBinding.root.measuredWidth
        height = mBinding.root.measuredHeight
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        contentView = mBinding.root
    }

    override fun onClick(v: View) {
        // When ClickTracker.isFastClick returns true, the tap is ignored and the popup stays open.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleBizClShortVideo -> {
                onClick.invoke(PublishType.SHORT_VIDEO)
            }

            mBinding.moduleBizClShortNews -> {
                onClick.invoke(PublishType.SHORT_NEWS)
            }

            mBinding.moduleBizClLongNews -> {
                onClick.invoke(PublishType.LONG_NEWS)
            }

            mBinding.moduleBizClReporterHelp -> {
                onClick.invoke(PublishType.REPORT_HELP)
            }
        }
        // The popup is dismissed after any tap that gets past the fast-click check, even one on a
        // view that matches no branch.
        dismiss()
    }
}
