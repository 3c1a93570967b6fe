/*
 * Binds an article to a text-only double-column card, setting the title, board label, badges and
 * user widget. isShow_circles_selected chooses between the circle-recommended badge and the top
 * label plus topic_flag ranking badge. Both kinds of badge draw into the same selectedIcon view,
 * so the last branch that runs decides what that view shows.
 */
package zjol.com.cn.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicItemDoubleColumnTextBinding

class DoubleColumnTextHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleTopicItemDoubleColumnTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {
    private val binding = ModuleTopicItemDoubleColumnTextBinding.bind(itemView)

    override fun bindView() {

        // 标题
        if (mData.list_title.isNullOrEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = mData.list_title
        }

        // 版块角标
        val circlesData = mData.circle
        // circle is read once into a local val, so the null check smart-casts it for the
        // board_name access.
        if (mData.isShow_circles_board && circlesData != null) {
            if (!circlesData.board_name.isNullOrEmpty()) {
                binding.boardText.visibility = View.VISIBLE
                binding.boardText.text = circlesData.board_name
            } else {
                binding.boardText.visibility = View.GONE
            }

        } else {
            binding.boardText.visibility = View.GONE
        }

        // 角标
        if (mData.isShow_circles_selected) {
            //圈子推荐角标
            if (mData.circle?.selected == true) {
                // A null circle falls to the else branch and hides the icon.
                binding.selectedIcon.visibility = View.VISIBLE
                binding.selectedIcon.setImageResource(R.mipmap.module_topic_ic_circles_selected)
            } else {
                binding.selectedIcon.visibility = View.GONE
            }
        } else {
            //置顶角标
            if (mData.isTopped && mData.isShowTop) {
                // The selectedIcon hidden here can be shown again by the topic_flag switch below,
                // which always runs in this branch.
                binding.topText.visibility = View.VISIBLE
                binding.selectedIcon.visibility = View.GONE
            } else {
                binding.topText.visibility = View.GONE
            }
            //打榜活动角标
            when (mData.topic_flag) {
                1 -> {
                    binding.selectedIcon.visibility = View.VISIBLE
                    binding.selectedIcon.setImageResource(R.mipmap.module_topic_ic_video_no_1)
                }
                2 -> {
                    binding.selectedIcon.visibility = View.VISIBLE
                    binding.selectedIcon.setImageResource(R.mipmap.module_topic_ic_video_no_2)
                }
                3 -> {
                    binding.selectedIcon.visibility = View.VISIBLE
                    binding.selectedIcon.setImageResource(R.mipmap.module_topic_ic_video_no_3)
                }
                else -> {
                    binding.selectedIcon.visibility = View.GONE
                }
            }

        }


        // 用户信息
        binding.userWidget.setData(mData)
    }
}
