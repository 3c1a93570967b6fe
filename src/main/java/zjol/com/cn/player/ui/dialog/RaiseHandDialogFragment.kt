/*
 * Shows a bottom dialog that asks the user to accept a host's request to join a mic link. The
 * avatar URL passes through the arguments and is read in onCreate, then loaded into the avatar
 * view with the default-avatar options. The join callback is kept only in a field, so a dialog
 * that the system rebuilds through the no-arg constructor has no callback, and join then only
 * dismisses.
 */
package zjol.com.cn.player.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.player.databinding.ModulePlayerDialogRaiseHandBinding

/**
 * 主播申请连麦弹窗
 */
class RaiseHandDialogFragment : BaseBottomDialogFragment, View.OnClickListener {

    private lateinit var mBinding: ModulePlayerDialogRaiseHandBinding

    private var avatarUrl: String? = null

    /**
     * This field is not stored in the arguments, so it is null after recreation and the safe call
     * in onClick skips it.
     */
    private var callback: (() -> Unit)? = null

    constructor()

    constructor(avatar: String?, callback: () -> Unit) : this() {
        this.callback = callback
        arguments = Bundle().apply {
            putString("url", avatar)
        }
    }

    /**
     * This and the next override answer false to the base dialog's cancel settings, which leaves
     * closing to the close and join buttons.
     */
    override fun cancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        avatarUrl = arguments?.getString("url")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModulePlayerDialogRaiseHandBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        GlideApp.with(mBinding.ivAvatarStreamer)
            .load(avatarUrl)
            .apply(AppGlideOptions.defaultAvatar())
            .into(mBinding.ivAvatarStreamer)

        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvJoin.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivClose) {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvJoin) {
            // The callback runs before the dialog is dismissed.
            callback?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
