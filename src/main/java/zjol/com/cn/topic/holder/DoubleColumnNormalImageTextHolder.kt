/*
 * Binds an ArticleBean into a double-column image-text card whose picture height follows the first
 * list picture's aspect ratio. bindView clones the container's constraints, changes only the
 * picture's dimension ratio and applies them back. It then posts loadPicture to the picture view,
 * so the Glide request runs after the new ratio has been laid out. It also shows ivVideo for
 * doc_type 9 and sets the title.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.topic.databinding.ModuleTopicDoubleColumnImageTextHolderBinding

/**
 * 双列模式item 普通图文
 */
class DoubleColumnNormalImageTextHolder(val parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleTopicDoubleColumnImageTextHolderBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ) {
    /**
     * Bound to the itemView inflated in the constructor, so these are the same views the adapter
     * displays.
     */
    var binding = ModuleTopicDoubleColumnImageTextHolderBinding.bind(itemView)

    override fun bindView() {
        val pictureSize = NewsUtils.getPictureSize(mData.firstListPicUrl)
        // "H," makes the height follow the width. For example, a size of [600, 400] gives
        // "H,600:400". If either value is 0 or below, the ratio falls back to "H,4:3".
        val ratio = if (pictureSize[0] > 0 && pictureSize[1]>0) "H," + pictureSize[0] + ":" + pictureSize[1] else "H,4:3"
        val constraintSet = ConstraintSet()
        // Cloning first keeps every other constraint in clContainer, so applyTo changes only the
        // ratio.
        constraintSet.clone(binding.clContainer)
        //按图片宽高设置比例，无尺寸时默认4:3
        constraintSet.setDimensionRatio(binding.ivPicture.id, ratio)
        constraintSet.applyTo(binding.clContainer)
        // The holder is passed in rather than its current data, so loadPicture reads mData when
        // the runnable runs, not when it was posted.
        binding.ivPicture.post {
            loadPicture(this)
        }
        // A null doc_type counts as not 9, so ivVideo is GONE.
        binding.ivVideo.visibility= if (mData.doc_type != null && mData.doc_type == 9) View.VISIBLE else View.GONE
        binding.tvTitle.text = mData.list_title
    }

   companion object{
       //图片控件可用时加载首图
       fun loadPicture(holder: DoubleColumnNormalImageTextHolder) {
           // The load is skipped whenever isViewAlive() returns false for the picture view.
           if (holder.binding.ivPicture.isViewAlive()){
               GlideApp.with(holder.binding.ivPicture)
                   .load(holder.mData.firstListPicUrl)
                   .apply(AppGlideOptions.centerCropPlaceholders())
                   .into(holder.binding.ivPicture)
           }
       }
   }
}
