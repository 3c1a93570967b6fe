/*
 * A bottom dialog that asks the viewer to join a voice chat, showing the streamer's avatar next to
 * the current user's. The avatar URL goes through the fragment arguments and is read in onCreate,
 * while the join action is a callback kept only in a field. Join runs that callback and then
 * closes; Close only closes.
 */
package zjol.com.cn.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.player.databinding.ModulePlayerDialogApplyVoiceChatBinding

class ApplyVoiceChatDialogFragment: BaseBottomDialogFragment, View.OnClickListener {
    /**
     * Not saved in arguments, so after the system recreates the fragment through the no-argument
     * constructor it is null and Join only dismisses.
     */
    private var callback: (() -> Unit)? = null
    private lateinit var binding: ModulePlayerDialogApplyVoiceChatBinding
    private var avatarUrl: String? = null

    /**
     * The no-argument constructor is the one the fragment framework calls when it restores the
     * dialog.
     */
    constructor() : super()

    constructor(avatar: String?, callback: () -> Unit) : this() {
        this.callback = callback
        val bundle = Bundle()
        bundle.putString("url", avatar)
        arguments = bundle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModulePlayerDialogApplyVoiceChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        GlideApp.with(binding.ivAvatarStreamer)
            .load(avatarUrl)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatarStreamer)
        GlideApp.with(binding.ivAvatarMe)
            .load(UserBiz.get().getAccount()?.image_url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.ivAvatarMe)
        binding.ivClose.setOnClickListener(this)
        binding.tvJoin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        if (v == binding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == binding.tvJoin) {
            callback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun initArgs() {
        avatarUrl = arguments?.getString("url")
    }
}
