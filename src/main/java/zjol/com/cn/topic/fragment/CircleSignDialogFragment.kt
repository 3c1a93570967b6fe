/*
 * Shows a dimmed, full-screen dialog with a score line and a calendar icon that opens the given
 * url through Nav before closing. create packs score and url into the fragment arguments.
 * onViewCreated reads them back in initArgs before initView binds them, so the binding from
 * onCreateView must already exist. The window is styled in onStart, and both icons share one
 * onClick that first passes through ClickTracker.
 */
package zjol.com.cn.topic.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicDialogCircleSignBinding

class CircleSignDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Stays 0 when there are no arguments, because getInt falls back to 0 for a missing key.
     */
    private var score: Int = 0
    /**
     * Passed to Nav unchanged, so a null here reaches Nav as null.
     */
    private var url: String? = null
    private lateinit var binding: ModuleTopicDialogCircleSignBinding

    private fun initArgs() {
        arguments?.let {
            score = it.getInt("score")
            url = it.getString("url")
        }
    }

    private fun initView() {
        binding.apply {
            // Appends the score to the fixed label, e.g. score 5 gives "活跃值+5".
            tvStore.text = "活跃值+$score"
            ivCalendar.setOnClickListener(this@CircleSignDialogFragment)
            ivClose.setOnClickListener(this@CircleSignDialogFragment)
        }
    }

    private fun initWindow() {
        dialog?.let {
            it.window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Clearing the decor padding together with MATCH_PARENT lets the dialog content
                // reach the window edges.
                decorView.setPadding(0, 0, 0, 0)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // The attributes are edited on a local reference and assigned back so the window
                // picks up the new dim value.
                val attr: WindowManager.LayoutParams = this.attributes
                attr.dimAmount = 0.7f
                this.attributes = attr
                WindowCompat.setDecorFitsSystemWindows(this, false)
                SystemBarUtils.setLightSystemBars(this, false)
            }
        }
    }

    override fun onClick(v: View) {
        // Drops taps that ClickTracker counts as too fast, so a double tap cannot open the url
        // twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.ivCalendar -> {
                Nav.with(activity).to(url)
                // Allows state loss so closing right after navigating does not throw if the
                // activity has already saved its state.
                dismissAllowingStateLoss()
            }
            binding.ivClose -> dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleTopicDialogCircleSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Styled here rather than in onCreate because dialog is not built yet in onCreate, while
        // by onStart its window exists.
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
    }

    companion object {
        @JvmStatic
        fun create(score: Int, url: String?): CircleSignDialogFragment {
            return CircleSignDialogFragment().apply {
                arguments = bundleOf("score" to score, "url" to url)
            }
        }
    }
}
