/*
 * Shows two sort buttons above the circle's list, highlights the one matching
 * circlesData.sort_type, and pads the header according to whether the circle has boards and its
 * show_style. Clicking a button moves the highlight itself and passes 0 for newest or 1 for
 * hottest to the switchSortType callback.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CirclesData
import com.obribex.adapter.page.PageItem
import com.selrovel.core.utils.DisplayUtils
import com.selrovel.core.utils.click.ClickUtils
import zjol.com.cn.topic.databinding.ModuleTopicLayoutSortHeaderBinding

/**
 * 圈子内容排序切换头部
 */
class CirclesSortHeader(
    parent: ViewGroup,
    val circlesData: CirclesData,
    val switchSortType: (sortType: Int) -> Unit
) :
    PageItem(
        ModuleTopicLayoutSortHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ), View.OnClickListener {
    private val binding = ModuleTopicLayoutSortHeaderBinding.bind(itemView)

    init {
        // If sort_type is neither 0 nor 1, neither button starts highlighted.
        binding.sortByNewest.isSelected = circlesData.sort_type == 0
        binding.sortByHottest.isSelected = circlesData.sort_type == 1


        // Starts from the layout's own padding and overrides only some sides with 15dp; with
        // boards and show_style 1, top and bottom change, while any other style changes left, top
        // and right.
        var left = binding.root.paddingStart
        var top = binding.root.paddingTop
        var right = binding.root.paddingEnd
        var bottom = binding.root.paddingBottom
        if (!circlesData.board_list.isNullOrEmpty()) {
            if (circlesData.show_style == 1) {
                top = DisplayUtils.dp2px(15f)
                bottom = DisplayUtils.dp2px(15f)
            }else{
                left = DisplayUtils.dp2px(15f)
                top = DisplayUtils.dp2px(15f)
                right = DisplayUtils.dp2px(15f)
            }
        }else{
            // Without boards no top padding is added: show_style 1 sets only the bottom, and other
            // styles set left and right.
            if(circlesData.show_style == 1){
                bottom = DisplayUtils.dp2px(15f)
            }else{
                left = DisplayUtils.dp2px(15f)
                right = DisplayUtils.dp2px( 15f)
            }
        }

        binding.root.setPadding(left, top, right, bottom)

        //监听
        binding.sortByNewest.setOnClickListener(this)
        binding.sortByHottest.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // When ClickUtils reports a double click, the tap is ignored entirely, so neither the
        // highlight nor the callback changes.
        if (ClickUtils.isDoubleClick()) return
        if (v == binding.sortByNewest) {
            // The highlight is set here before the callback; circlesData.sort_type itself is not
            // updated by this header.
            binding.sortByNewest.isSelected = true
            binding.sortByHottest.isSelected = false
            switchSortType(0)
        } else if (v == binding.sortByHottest) {
            binding.sortByNewest.isSelected = false
            binding.sortByHottest.isSelected = true
            switchSortType(1)
        }


    }
}
