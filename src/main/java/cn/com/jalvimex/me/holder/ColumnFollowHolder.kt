/*
 * Shows one followed topic as a row with a rounded logo, a name, an optional description and a
 * follow button, and lets the user toggle the follow state from that button. A click goes from
 * onClick to toggleFollow, which sends FollowTopicTask the opposite of the bean's current
 * isFollowed. The callback flips the bean, restyles the button only if the holder still shows that
 * bean, and passes the new state to LocalTopicFollowStatusManager. updateFollowView is the one
 * place the button's look is set, and both bindView and the callbacks use it.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.FollowedTopicBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeLayoutColumnFollowHolderBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive

class ColumnFollowHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<FollowedTopicBean>(
        ModuleMeLayoutColumnFollowHolderBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
    ),
    View.OnClickListener {

    /**
     * Bound to itemView rather than inflated a second time, so it refers to the same views the
     * superclass was given.
     */
    var binding: ModuleMeLayoutColumnFollowHolderBinding

    init {
        binding = ModuleMeLayoutColumnFollowHolderBinding.bind(itemView)
        // Only the follow button is wired to this listener. Taps elsewhere on the row are not
        // handled here.
        binding.llFollow.setOnClickListener(this)
    }

    override fun bindView() {
        if (mData==null) return
        GlideApp.with(binding.ivColumn).load(mData.logo_url).apply(
            AppGlideOptions.roundedCornersDefaults(getDimenPixelSize(R.dimen.dp_2, itemView.context))
        ).into(binding.ivColumn)
        binding.tvName.text = mData.name
        val desc = mData.description
        // Both branches set visibility because holders are reused. A row without a description
        // must not keep a previous row's visible text, and GONE collapses the space it took.
        if(desc.isNullOrEmpty()){
            binding.tvDesc.visibility = View.GONE
        }else{
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = mData.description
        }
        updateFollowView(mData.isFollowed)
    }

    override fun onClick(v: View?) {
        // Two quick taps would both read the same isFollowed before either response, so both
        // requests would ask for the same target state.
        if (ClickTracker.isFastClick()) return
        mData ?: return
        toggleFollow()
    }

    fun toggleFollow() {
        // The bean is captured so the callback updates the item that was tapped, even if the
        // holder has since been rebound to another item.
        val bean = mData
        // The request asks for the inverse state. For example, isFollowed false sends true.
        FollowTopicTask(object : APIExpandCallback<Void>() {
            override fun onSuccess(data: Void?) {
                if (!itemView.isViewAlive()) return
                // isFollowed has not been flipped yet here, so true means the request was an
                // unfollow and the unfollow message is shown.
                ZBToast.showShortTextToast(
                    itemView.context,
                    if (bean.isFollowed)
                        itemView.context.getString(R.string.module_biz_unfollow_success)
                    else
                        itemView.context.getString(R.string.module_biz_follow_column_success)
                )
                bean.isFollowed = !bean.isFollowed
                // The identity check stops a recycled holder from showing the state of a different
                // item.
                if (mData === bean) updateFollowView(bean.isFollowed)
                LocalTopicFollowStatusManager.getInstance()
                    .notifyTopicFollowStatusChanged(bean.id, bean.isFollowed)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // Apart from the code below, errors leave the bean and the view unchanged and show
                // nothing.
                if (!itemView.isViewAlive()) return
                if (errCode == 56100) {  // 56100：按已关注处理
                    bean.isFollowed = true
                    if (mData === bean) updateFollowView(true)
                    LocalTopicFollowStatusManager.getInstance()
                        .notifyTopicFollowStatusChanged(bean.id, true)
                }
            }
        }).exe(bean.id, !bean.isFollowed)
    }

    fun updateFollowView(followed: Boolean) {
        // The container and the text both carry the selected flag, so any selection-dependent
        // styling on either view follows the follow state.
        binding.llFollow.isSelected = followed
        binding.tvFollow.isSelected = followed
        if (followed) {
            binding.ivFollow.setImageResource(R.mipmap.module_biz_ic_followed_gray)
        } else {
            binding.ivFollow.setImageResource(R.mipmap.module_biz_ic_add_follow_blue)
        }
        binding.tvFollow.text = if (followed) "已关注" else "关注"
    }
}
