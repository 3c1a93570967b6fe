/*
 * Binds an ActivityBean card. It loads the first list picture with centre crop, shows the status
 * tag only when activity_status is 1, and sets the title and a label built from activity_end.
 */
package zjol.com.cn.news.home.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ActivityBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DateUtils
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorActivityItemBinding

class SecondFloorActivityItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ActivityBean>(
        ModuleNewsLayoutSecondFloorActivityItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {

    val binding = ModuleNewsLayoutSecondFloorActivityItemBinding.bind(itemView)

    override fun bindView() {

        GlideApp.with(binding.ivPic)
            .load(mData.list_pics?.firstOrNull())
            .apply(AppGlideOptions.centerCropDefaults())
            .into(binding.ivPic)

        binding.tvStatus.isVisible = mData.activity_status == 1
        binding.tvTitle.text = mData.list_title
        // The prefix 截至 means "until"; the end time is formatted with the MM.dd pattern and
        // appended.
        binding.tvTime.text = "截至 ".let {
            it + DateUtils.formatDate(mData.activity_end, "MM.dd")
        }

    }
}
