/*
 * Shows a bottom dialog with an AI cover option, a normal cover option and a cancel option, and
 * passes the choice to a callback: true for the AI cover and false for the normal cover.
 * showDialog creates the fragment with that callback and adds it in a transaction. onCreateView
 * inflates the binding, onViewCreated makes this fragment the click listener for all three views,
 * and onClick reports the choice and then dismisses the dialog.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.fashion.databinding.ModuleFashionDialogLongNewsSelectCoverBinding

class LongNewsSelectCoverDialogFragment() :
    BaseBottomDialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, and onViewCreated and onClick both read it, so they depend on that
     * call having run first.
     */
    private lateinit var mBinding: ModuleFashionDialogLongNewsSelectCoverBinding

    /**
     * Kept only in memory and not in the arguments Bundle; when it is null, a click still
     * dismisses the dialog but reports nothing.
     */
    private var onCoverSelected: ((Boolean) -> Unit)? = null

    constructor(onClick: (Boolean) -> Unit) : this() {
        onCoverSelected = onClick
    }

    override fun onClick(v: View?) {
        // When ClickTracker.c() returns true, the whole click is dropped and the dialog stays
        // open.
        if (ClickTracker.c()) return
        if (v == mBinding.viewAiCover) {
            onCoverSelected?.invoke(true)
        } else if (v == mBinding.tvNormalCover) {
            onCoverSelected?.invoke(false)
        }

        // Runs for all three views, so Cancel closes the dialog without calling the callback.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ModuleFashionDialogLongNewsSelectCoverBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.viewAiCover.setOnClickListener(this)
        mBinding.tvNormalCover.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, onClick: (Boolean) -> Unit) {
            // Each call adds a new instance tagged with the class's simple name and does not check
            // whether one is already showing.
            fragmentManager.beginTransaction()
                .add(
                    LongNewsSelectCoverDialogFragment(onClick),
                    LongNewsSelectCoverDialogFragment::class.simpleName
                )
                .commitAllowingStateLoss()
        }
    }
}
