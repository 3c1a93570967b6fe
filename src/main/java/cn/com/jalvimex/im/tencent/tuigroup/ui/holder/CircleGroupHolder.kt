/*
 * Shows one GroupInfo as a card row. The view is inflated once in the constructor and wrapped by a
 * view-binding object in init, and bindView then fills the avatar, name, member count, action
 * label and introduction from mData.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImItemCircleGroupBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.tencent.qcloud.tuigroup.bean.GroupInfo

class CircleGroupHolder(val parent: ViewGroup): BaseRecyclerViewHolder<GroupInfo>(ModuleImItemCircleGroupBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    lateinit var binding:ModuleImItemCircleGroupBinding
    init {
        binding = ModuleImItemCircleGroupBinding.bind(itemView)

        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour on both cards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cv.outlineSpotShadowColor = ContextCompat.getColor(binding.root.context,R.color.color_p72b34a8)
            binding.cvAvatar.outlineSpotShadowColor = ContextCompat.getColor(binding.root.context,R.color.color_p1000538b)
        }
    }
    override fun bindView() {
        binding.ivAvatar.setGroupInfo(mData)
        binding.tvName.text = mData.groupName
        // A count of 0 or less hides the label instead of showing a zero count.
        if (mData.memberCount>0){
            binding.tvCount.visibility = View.VISIBLE
            binding.tvCount.text = "${mData.memberCount}人"
        }else{
            binding.tvCount.visibility = View.GONE
        }
        // Role 0 gets the join label, and any other role value gets the chat label.
        binding.tvJoin.text = if (mData.role == 0) "加群" else "去聊天"
        // A null or empty introduction hides both the text and the footer view together, and a
        // present one shows both.
        if (!mData.introduction.isNullOrEmpty()){
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.viewFooter.visibility = View.VISIBLE
            binding.tvIntroduction.text = "${itemView.context.getString(R.string.module_im_group_introduction)}：${mData.introduction}"
        }else{
            binding.tvIntroduction.visibility = View.GONE
            binding.viewFooter.visibility = View.GONE
        }
    }
}
