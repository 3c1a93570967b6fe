/*
 * Shows activity rule text in a full-width dialog anchored to the bottom, which slides in with a
 * custom animation and lets its text scroll. The text goes from newInstance through the fragment
 * arguments into content in onCreate and is put on screen in onViewCreated. The window is set up
 * in onStart, once the dialog window exists. Because the window is told not to fit system windows,
 * an insets listener pads the content above the navigation bar.
 */
package zjol.com.cn.player.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingBottom
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerDialogActivityRuleBinding

class ActivityRuleDialog: DialogFragment() {

    private lateinit var binding: ModulePlayerDialogActivityRuleBinding
    private var content: String? = null

    companion object {
        @JvmStatic
        fun newInstance(content: String?): ActivityRuleDialog {
            val bundle = Bundle()
            bundle.putString("content", content)
            val fragment = ActivityRuleDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ModulePlayerDialogActivityRuleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // The listener sits on the decor view, so the padding is recomputed whenever the insets
        // change.
        dialog?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, ::applyWindowInsets)
        }

        // Lets long rule text scroll inside the TextView itself.
        binding.moduleImActivityRule.movementMethod = ScrollingMovementMethod.getInstance()
        binding.moduleImActivityRule.text = content

        binding.moduleImActivityRuleBack.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(v: View) {
        // Returns early when ClickTracker reports a fast click, so repeated taps do not dismiss
        // twice.
        if (ClickTracker.isFastClick()) return
        dismissAllowingStateLoss()
    }

    private fun initArgs() {
        content = arguments?.getString("content")
    }

    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The padding is the dp_30 dimension in pixels plus the navigation bar height; for
        // example, 90px + 126px = 216px on a screen where dp_30 resolves to 90px.
        binding.root.setPaddingBottom(getDimenPixelSize(R.dimen.dp_30, activity) + barInsets.bottom)
        return windowInsets
    }

    private fun initWindow() {
        // 设置一下Dialog的宽高
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.windowAnimations = R.style.dialogAnimRightInOut
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            // 系统状态栏
            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.setNavigationBarAppearance(window, false)
        }
    }
}
