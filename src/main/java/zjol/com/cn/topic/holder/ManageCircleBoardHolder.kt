/*
 * Binds a CircleBoardBean into a board row in circle management, showing the name, the creator and
 * the sort, edit and delete controls. Each control appears according to its own permission flag.
 * The same flags also set spacing: the name gets an end margin only when edit or delete is
 * allowed. The edit and delete areas pad their facing sides with dp_9 when both are shown and with
 * dp_15 when only one is.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginEnd
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicItemManageCirclesBoardBinding

/**
 * 圈子tab管理栏目
 */
class ManageCircleBoardHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleBoardBean>(ModuleTopicItemManageCirclesBoardBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    var binding = ModuleTopicItemManageCirclesBoardBinding.bind(itemView)

    override fun bindView() {
        binding.moduleTopicTvBoardName.apply{
            // The permission fields are compared with == true, so a null flag counts as not
            // granted and the margin is 0.
            setMarginEnd(this, if (mData.permission_edit == true || mData.permission_delete == true)getDimenPixelSize(R.dimen.dp_15, itemView.context) else 0)
            text = mData.name
        }
        binding.moduleTopicTvBoardAdmin.text = mData.created_by + " 创建"
        binding.moduleTopicIvSort.visibility = if (mData.permission_sort == true) View.VISIBLE else View.GONE
        binding.moduleTopicClEdit.apply {
            visibility = if (mData.permission_edit == true) View.VISIBLE else View.GONE
            // Only the start padding changes: dp_9 when delete is also allowed, otherwise dp_15.
            // The other three sides keep their current values.
            this.setPadding(if (mData.permission_delete == true) getDimenPixelSize(R.dimen.dp_9, itemView.context) else getDimenPixelSize(R.dimen.dp_15, itemView.context), this.paddingTop, this.paddingEnd, this.paddingBottom)
        }
        binding.moduleTopicClDelete.apply {
            visibility = if (mData.permission_delete == true) View.VISIBLE else View.GONE
            // This mirrors the edit area. For example, with both permissions the edit start and
            // delete end are both dp_9, and with delete alone the delete end is dp_15.
            this.setPadding(this.paddingStart, this.paddingTop, if (mData.permission_edit == true) getDimenPixelSize(R.dimen.dp_9, itemView.context) else getDimenPixelSize(R.dimen.dp_15, itemView.context), this.paddingBottom)
        }

    }
}
