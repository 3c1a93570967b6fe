/*
 * Shows a bottom dialog where the user picks an AI cover or a normal cover. showDialog adds the
 * dialog under its class's simple name and commits allowing state loss. The three option views
 * share one click handler: it reports true or false to the callback, or nothing for cancel, then
 * dismisses.
 */
package zjol.com.cn.fashion.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment

import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.fashion.databinding.ModuleFashionDialogLongNewsSelectCoverBinding

/**
 * 用户选择封面方式（AI封面或普通封面）的弹窗
 */
class LongNewsSelectCoverDialogFragment : BaseBottomDialogFragment, View.OnClickListener {
    lateinit var mBinding: ModuleFashionDialogLongNewsSelectCoverBinding
    /**
     * Null when the no-argument constructor is used, so the choice buttons then only dismiss the
     * dialog.
     */
    private var onClickCallback: ((isAIOptimize: Boolean) -> Unit)? = null

    /**
     * Used when the system recreates the fragment; no callback is set on this path.
     */
    constructor()

    constructor(onClick: (isAIOptimize: Boolean) -> Unit) {
        onClickCallback = onClick
    }

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, onClick: (isAIOptimize: Boolean) -> Unit) {
            fragmentManager
                .beginTransaction()
                .add(LongNewsSelectCoverDialogFragment(onClick), LongNewsSelectCoverDialogFragment::class.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        // Returning here also skips the dismiss, so a too-fast click leaves the dialog open.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.viewAiCover) {
            onClickCallback?.invoke(true)
        } else if (v == mBinding.tvNormalCover) {
            onClickCallback?.invoke(false)
        }
        // Reached for every wired view, including tvCancel, which dismisses without invoking the
        // callback.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ModuleFashionDialogLongNewsSelectCoverBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewAiCover.setOnClickListener(this)
        mBinding.tvNormalCover.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

}
