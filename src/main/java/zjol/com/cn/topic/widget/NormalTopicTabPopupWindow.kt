/*
 * Shows topic groups in a three-column grid drop-down using NormalTopicTabAdapter. Tapping a group
 * passes its adapter position to onClick and closes the window. While building, it finds the first
 * group whose selected flag is true. If that group sits past the first grid row, the list scrolls
 * to it.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.GridLayoutManager

import com.obribex.adapter.DecorAdapter
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.NormalTopicTabAdapter
import zjol.com.cn.topic.bean.NormalTopicGroupBean
import zjol.com.cn.topic.databinding.ModuleTopicPpwNormalTopicTabBinding

class NormalTopicTabPopupWindow(
    context: Context,
    groupList: List<NormalTopicGroupBean>,
    var onClick: (Int) -> Unit
) : PopupWindow(), OnItemClickListener {

    init {
        val binding =
            ModuleTopicPpwNormalTopicTabBinding.inflate(LayoutInflater.from(context), null, false)
        binding.moduleTopicRvTab.layoutManager = GridLayoutManager(context, 3)
        binding.moduleTopicRvTab.addItemDecoration(
            GridSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_10)
            ).build()
        )
        // toMutableList hands the adapter a new list. Edits the adapter makes to its list do not
        // change the caller's groupList.
        val adapter: DecorAdapter<NormalTopicGroupBean> = NormalTopicTabAdapter(groupList.toMutableList())
        adapter.setOnItemClickListener(this)
        binding.moduleTopicRvTab.adapter = adapter
        // index of the selected group, -1 if none is selected
        var i = 0
        // Returning from run on the first match keeps i at that index. Only a loop that finishes
        // without a match reaches i = -1. For example, a selected group at index 3 leaves i = 3.
        run {
            for (model in groupList) {
                if (model?.selected == true) {
                    return@run
                }
                i++
            }
            i = -1
        }
        // Groups 0 to 2 are already on the first row. post waits until the RecyclerView has been
        // laid out before scrolling.
        if (i > 2) {
            binding.moduleTopicRvTab.post { binding.moduleTopicRvTab.scrollToPosition(i) }
        }
        binding.root.measure(View.MeasureSpec.EXACTLY, View.MeasureSpec.UNSPECIFIED)
        // The layout params let the window fill its parent's width and wrap its content's height
        // when shown.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = binding.root
    }

    /**
     * A fast repeat tap is ignored. Otherwise the adapter position is reported unchanged before
     * the window closes.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        onClick(position)
        dismiss()
    }
}
