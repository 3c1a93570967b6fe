/*
 * Shows a bottom popup inviting the user to join. When no manager avatar is given, it shows a
 * logo. Otherwise it loads the avatar with Glide into ivManager and shows the manager tip. The
 * join button calls callback and then dismisses, while the close button only dismisses. Outside
 * touches neither close the window nor are caught by it.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicPpwJoinCirclesBinding

class JoinCirclePopupWindow(
    context: Context,
    managerAvatar: String? = null,
    var callback: () -> Unit        // 加入
) : PopupWindow() {

    init {
        val binding = ModuleTopicPpwJoinCirclesBinding.inflate(LayoutInflater.from(context), null, false)
        // Both null and "" count as no manager, so only the logo is shown.
        if (managerAvatar.isNullOrEmpty()) {
            // 无版主信息，显示logo
            binding.ivLogo.visibility = View.VISIBLE
        } else {
            // 有版主信息
            binding.ivManager.visibility = View.VISIBLE
            // 版主提示
            binding.ivTip.visibility = View.VISIBLE
            // 版主头像
            GlideApp.with(context).load(managerAvatar)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.ivManager)
        }
        binding.tvJoin.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            callback()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            dismiss()
        }
        // Measuring at the exact screen width gives the content its true wrapped height, which
        // becomes the window's fixed height.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = binding.root.measuredHeight
        // Because it is not focusable and not outside-touchable, touches outside go to the screen
        // beneath and never dismiss it. Only the join and close buttons close the window.
        isFocusable = false
        isTouchable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Applies the slide-in-from-bottom animation to showing and hiding.
        animationStyle = R.style.DialogSlideInBottomAnim
        contentView = binding.root
    }
}
