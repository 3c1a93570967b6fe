/*
 * Shows a full-screen, frameless dialog with two report choices and reports which one was tapped
 * through a callback. showDialog adds it with a transaction that is committed while allowing state
 * loss. onStart makes the window transparent and edge-to-edge with half dimming, and onViewCreated
 * then pads the close button above the navigation bar and wires the clicks. The callback lives
 * only in a field set by the secondary constructor, so an instance rebuilt through the no-argument
 * constructor has none, and taps on it only dismiss.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSelectReportTypeBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginBottom

class SelectReportTypeDialog() : DialogFragment(), View.OnClickListener {
    private lateinit var mBinding: ModuleBizDialogSelectReportTypeBinding
    /**
     * The tapped choice is passed as the receiver: 0 for moduleBizClAiReport and 1 for
     * moduleBizClNormalReport.
     */
    private var mOnClick: (Int.() -> Unit)? = null

    constructor(onClick: (Int.() -> Unit)) : this() {
        mOnClick = onClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogSelectReportTypeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The params object is assigned back to attributes so that the window applies the new
            // dim amount.
            attributes.apply { dimAmount = .5f }.also { attributes = it }
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Content now draws behind the system bars, which is why onViewCreated adds bottom
            // margin from the navigation-bar insets.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            SystemBarUtils.setStatusBarAppearance(this, false)
            SystemBarUtils.setNavigationBarAppearance(this, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.decorView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                val paddingBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // For example, with a 63px navigation bar and dp_48 resolving to 144px, the bottom
                // margin becomes 207px.
                mBinding.moduleBizClose.setMarginBottom(getDimenPixelSize(R.dimen.dp_48, activity) + paddingBottom)
                insets
            }
        }
        mBinding.moduleBizClAiReport.setOnClickListener(this)
        mBinding.moduleBizClNormalReport.setOnClickListener(this)
        // A tap on the root, outside both options, matches no branch in onClick and only dismisses
        // the dialog.
        mBinding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped entirely, so the dialog stays open and the callback is not
        // called.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleBizClAiReport -> {
                mOnClick?.invoke(0)
            }

            mBinding.moduleBizClNormalReport -> {
                mOnClick?.invoke(1)
            }
        }
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun showDialog(
            fragmentManager: FragmentManager,
            onClick: (Int.() -> Unit)
        ) {
            // Nothing checks for an existing fragment with this tag, so repeated calls stack
            // separate dialogs.
            fragmentManager.beginTransaction()
                .add(SelectReportTypeDialog(onClick), SelectReportTypeDialog::class.simpleName)
                .commitAllowingStateLoss()
        }
    }
}
