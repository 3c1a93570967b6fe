/*
 * Shows one recommended column as a logo, a name and a button whose look and action depend on
 * whether the bean is a studio and whether it is followed. The constructor reads an optional theme
 * color into mainColor. bindView loads the logo and name, then calls setFollowStatus. A tap on the
 * button either sends a follow or unfollow request through followTopic or passes the tap on to the
 * whole item. When the request returns, the callback flips the bean's flag, redraws only if the
 * holder still shows that bean, and announces the new state through LocalTopicFollowStatusManager.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendColumnTextImageFollowItemHolderBinding

class RecommendColumnTextImageFollowItemHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<TopicLabelBean>(
        ModuleListRecommendColumnTextImageFollowItemHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .root
    ), View.OnClickListener {
    var parent: ViewGroup
    /**
     * Int.MIN_VALUE marks "no theme color"; setFollowStatus then uses the drawable resource for
     * the unfollowed button.
     */
    private var mainColor = Int.MIN_VALUE
    private val binding = ModuleListRecommendColumnTextImageFollowItemHolderBinding.bind(itemView)

    init {
        this.parent = parent
        // The spot shadow color can only be set from API 28 (P) on, so older devices keep the
        // default shadow on both cards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.cvHeader.setOutlineSpotShadowColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_p50d3d3d3
                )
            )
            binding.cvContent.setOutlineSpotShadowColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_p50d3d3d3
                )
            )

        }
        binding.clFollow.setOnClickListener(this)
        // The theme color is read only inside a MainActivityInterface host; a missing or empty
        // main_color leaves mainColor at the sentinel, and a parse failure is caught and only
        // logged.
        if (parent.context is MainActivityInterface) {
            val themeBean = ThemeManager.instance.themeBean
            if (themeBean?.global_config?.main_color?.isNotEmpty() == true)
                try {
                    mainColor = Color.parseColor(themeBean.global_config!!.main_color)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
    }

    private fun followTopic() {
        // The bean is captured here so the callback updates the one that was tapped, even if the
        // holder is rebound to another item before the response arrives.
        val topic = mData
        FollowTopicTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(data: Void?) {
                if (!itemView.isViewAlive()) return
                // The request asked for the opposite of the flag, so success flips it; e.g. an
                // unfollowed topic becomes followed and the toast shows the follow-success text.
                topic.isFollow_studio = !topic.isFollow_studio
                // Identity check: the button is redrawn only while this holder still shows the
                // same bean, but the status broadcast below runs either way.
                if (mData === topic) setFollowStatus()
                ZBToast.showShortTextToast(
                    itemView.context, if (topic.isFollow_studio) {
                        itemView.context.getString(R.string.module_biz_follow_column_success)
                    } else {
                        itemView.context.getString(R.string.module_biz_unfollow_success)
                    }
                )
                LocalTopicFollowStatusManager.getInstance()
                    .notifyTopicFollowStatusChanged(topic.id, topic.isFollow_studio)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!itemView.isViewAlive()) return
                // Error code 56100 is handled as if the topic were already followed: the flag is
                // set to true and broadcast, with no toast; any other error shows its message.
                if (errCode == 56100) {
                    topic.isFollow_studio = true
                    if (mData === topic) setFollowStatus()
                    LocalTopicFollowStatusManager.getInstance()
                        .notifyTopicFollowStatusChanged(topic.id, true)
                } else {
                    ZBToast.showShortTextToast(itemView.context, errMsg)
                }
            }
        }).exe(topic.id, !topic.isFollow_studio)
    }

    private fun setFollowStatus() {
        // There are three looks. A followed studio gets a gray background and text with "已关注". An
        // unfollowed studio gets a theme or default background, white text and "关注". A non-studio
        // hides the icon and shows "查看".
        if (mData.isIs_studio) {
            if (mData.isFollow_studio) {
                binding.clFollow.setBackgroundResource(R.drawable.module_list_bg_r11_f5f5f5)
                binding.ivFollow.visibility = View.VISIBLE
                binding.ivFollow.setImageResource(R.mipmap.module_biz_ic_followed_gray)
                binding.tvFollow.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.color_999999
                    )
                )
                binding.tvFollow.text = "已关注"
            } else {
                if (mainColor != Int.MIN_VALUE) {
                    // The themed background is built in code with 11dp corners so that the button
                    // takes mainColor.
                    val followBackground = GradientDrawable()
                    followBackground.cornerRadius = getDimenPixelSize(R.dimen.dp_11, itemView.context).toFloat()
                    followBackground.setColor(mainColor)
                    binding.clFollow.background = followBackground
                } else {
                    binding.clFollow.setBackgroundResource(R.drawable.module_list_bg_follow_column)
                }
                binding.ivFollow.visibility = View.VISIBLE
                binding.ivFollow.setImageResource(R.mipmap.module_biz_ic_add_follow_white)
                binding.tvFollow.setTextColor(Color.WHITE)
                binding.tvFollow.text = "关注"
            }
        } else {
            binding.clFollow.setBackgroundResource(R.drawable.module_list_bg_view_column)
            binding.ivFollow.visibility = View.GONE
            binding.tvFollow.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.color_505050
                )
            )
            binding.tvFollow.text = "查看"
        }
    }

    override fun bindView() {
        if (mData == null) return
        GlideApp.with(binding.ivPic)
            .load(mData.logo_url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivPic)
        binding.tvName.text = mData.name
        setFollowStatus()
    }

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped before anything else runs.
        if (ClickTracker.isFastClick()) return
        if(mData == null) return
        if (mData.isIs_studio) {
            followTopic()
        }else{
            // Non-studio items have no follow action, so the tap goes to the item view's own click
            // handler.
            itemView.callOnClick()
        }
    }

}
