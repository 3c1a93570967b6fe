/*
 * Shows a full-screen guide overlay that closes when tapped anywhere. onCreate picks a frameless
 * style and onCreateView inflates the layout. onViewCreated makes the whole root the tap target.
 * onStart restyles the dialog window each time the fragment starts, after the dialog already
 * exists.
 */
package cn.com.dorvabex.gpt.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogGuessGuideBinding
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils

class GuessGuideDialog : DialogFragment(), OnClickListener {

    /**
     * Assigned in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var mBinding: ModuleGptDialogGuessGuideBinding

    private fun initWindow() {
        dialog?.window?.apply {
            // A transparent background, zero padding and MATCH_PARENT layout let the content fill
            // the screen, and dimAmount 0.75 sets how strongly whatever lies behind is darkened.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes = attributes.apply {
                dimAmount = 0.75f
            }
            // With decor fitting turned off, the overlay draws under the system bars.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            SystemBarUtils.setNavigationBarAppearance(this, false)
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ModuleGptDialogGuessGuideBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.root.setOnClickListener(this)
    }

}
