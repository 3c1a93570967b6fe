/*
 * Binds an article to a double-column card. It sizes the picture to the first image's aspect ratio
 * and then sets the badges, board label, title and user widget. The ratio is applied to the item
 * container through a ConstraintSet, and the image load is queued with post. The load is skipped
 * when the hosting Activity is finishing or destroyed. The isShow_circles_selected flag chooses
 * between the circle-recommended badge and the top and ranking badges, which share the ivSelected
 * view.
 */
package zjol.com.cn.topic.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicItemDoubleColumnImageVideoBinding

class DoubleColumnImageVideoHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleTopicItemDoubleColumnImageVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
    private val binding = ModuleTopicItemDoubleColumnImageVideoBinding.bind(itemView)

    override fun bindView() {

        val sizes = NewsUtils.getPictureSize(mData.firstPic)
        // The ratio is width:height, clamped between 3:4 and 16:9, and missing or non-positive
        // sizes fall back to 1:1. For example, 300x500 gives 1200 < 1500, so 3:4; 2000x1000 gives
        // 18000 > 16000, so 16:9; 800x600 stays 800:600.
        val scale = if (sizes[0] <= 0 || sizes[1] <= 0) "1:1" else if (sizes[0] * 4 < sizes[1] * 3) {
            "3:4"
        } else if (sizes[0] * 9 > sizes[1] * 16) {
            "16:9"
        } else {
            // toInt drops any fractional part of the sizes before formatting.
            String.format("%d:%d", sizes[0].toInt(), sizes[1].toInt())
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.itemContainer)
        // The "h," prefix makes ConstraintLayout compute the height from the ratio, so the picture
        // keeps its width.
        constraintSet.setDimensionRatio(binding.ivPicture.id, String.format("h, %s", scale))
        constraintSet.applyTo(binding.itemContainer)

        binding.ivPicture.post { loadPicture() }

        // 视频标签
        binding.ivVideo.visibility = if (mData.doc_type == 10) View.VISIBLE else View.GONE

        // 圈子角标
        if (mData.isShow_circles_selected) {
            // A null circle counts as not selected and hides the badge.
            if (mData.circle?.selected == true) {
                binding.ivSelected.visibility = View.VISIBLE
                binding.ivSelected.setImageResource(R.mipmap.module_topic_ic_circles_selected)
            } else {
                binding.ivSelected.visibility = View.GONE
            }

        } else {
            // The top label hides ivSelected, but the topic_flag switch below runs afterwards and
            // decides ivSelected's final visibility.
            if (mData.isTopped && mData.isShowTop) {
                binding.tvTop.visibility = View.VISIBLE
                binding.ivSelected.visibility = View.GONE
            } else {
                binding.tvTop.visibility = View.GONE
            }

            // topic_flag 1 to 3 picks a numbered ranking badge; any other value, including 0,
            // hides ivSelected.
            when(mData.topic_flag){
                1 -> {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelected.setImageResource(R.mipmap.module_topic_ic_video_no_1)
                }
                2 -> {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelected.setImageResource(R.mipmap.module_topic_ic_video_no_2)
                }
                3 -> {
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelected.setImageResource(R.mipmap.module_topic_ic_video_no_3)
                }
                else ->{
                    binding.ivSelected.visibility = View.GONE
                }
            }

        }

        // 版块角标
        val circlesData = mData.circle
        // The board label needs the flag, a non-null circle and a non-empty board_name; otherwise
        // it is hidden.
        if (mData.isShow_circles_board && circlesData != null) {
            if (!circlesData.board_name.isNullOrEmpty()) {
                binding.tvBoard.visibility = View.VISIBLE
                binding.tvBoard.text = circlesData.board_name
            } else {
                binding.tvBoard.visibility = View.GONE
            }

        } else {
            binding.tvBoard.visibility = View.GONE
        }

        // 标题
        if (mData.list_title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = mData.list_title
        }

        // 用户信息
        binding.userWidget.setData(mData)

    }

    private fun loadPicture() {
        // Activity 已结束或已销毁时不加载图片
        val context = binding.ivPicture.context
        // The picture loads only when the view's context is an Activity; any other context skips
        // the load.
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
            if (context.isDestroyed) {
                return
            }
            GlideApp.with(binding.ivPicture)
                .load(mData.firstPic)
                .apply(AppGlideOptions.bigOptions())
                .into(binding.ivPicture)

        }
    }
}
