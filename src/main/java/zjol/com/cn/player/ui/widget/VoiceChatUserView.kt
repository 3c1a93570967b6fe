/*
 * Shows the current voice-chat user: bindUser fills the background, avatar, mute icon and name
 * from a UserInfoBean, while setMuted and setErrorVisible change single parts later. The layout is
 * inflated at construction, so binding is ready before any setter runs.
 */
package zjol.com.cn.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.UserInfoBean

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.loadImage

import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerLayoutVoiceChatUserBinding

class VoiceChatUserView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated views to this layout.
     */
    var binding: ModulePlayerLayoutVoiceChatUserBinding = ModulePlayerLayoutVoiceChatUserBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setErrorVisible(visible: Boolean) {
        binding.ivCurrentVoiceChatError.isVisible = visible
        binding.tvCurrentVoiceChatError.isVisible = visible
    }

    fun setMuted(muted: Boolean) {
        binding.ivCurrentVoiceChatMute.setImageResource(
            if (muted) R.mipmap.module_player_ic_voice_chat_mute else R.mipmap.module_player_ic_voice_chat_selected
        )
    }

    fun bindUser(currentVoiceChatUser: UserInfoBean) {
        // The same image_url feeds the background and the avatar; only the avatar gets the
        // default-avatar options.
        binding.ivCurrentVoiceChatBg.loadImage(currentVoiceChatUser.image_url)
        GlideApp.with(binding.ivCurrentVoiceChatAvatar).load(currentVoiceChatUser.image_url)
            .apply(AppGlideOptions.defaultAvatar()).into(binding.ivCurrentVoiceChatAvatar)
        // Rebinding resets the icon from isMute, replacing any earlier setMuted call.
        setMuted(currentVoiceChatUser.isMute)
        binding.tvCurrentVoiceChatUsername.text = currentVoiceChatUser.nick_name
    }
}
