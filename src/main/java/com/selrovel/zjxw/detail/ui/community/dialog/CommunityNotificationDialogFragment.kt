/*
 * Shows a notice with an optional title and HTML content, which newInstance passes as the "title"
 * and "content" arguments and onCreate reads back after setting the frameless style. onViewCreated
 * hides the title, or the whole content scroll area, when the matching string is null or empty,
 * and renders the content with tappable links. onStart then makes the window full-size and
 * transparent with a 0.6 dim and turns off cancel on outside touch. A touch outside the dialog
 * therefore leaves it open, and the confirm button dismisses it through onClick.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.method.LinkMovementMethodCompat
import cn.com.jalvimex.biz.core.utils.HtmlUtils
import com.selrovel.core.ui.dialog.BaseDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogCommunityNotificationBinding

/**
 * 社区公告弹框
 */
class CommunityNotificationDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(title: String? = null, content: String? = null): CommunityNotificationDialogFragment {
            return CommunityNotificationDialogFragment().apply {
                arguments = Bundle().also {
                    it.putString("title", title)
                    it.putString("content", content)
                }
            }
        }
    }

    private lateinit var binding: ModuleDetailDialogCommunityNotificationBinding

    private var title: String? = null
    private var content: String? = null

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvConfirm -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            R.style.ZBCommonDialog
        )
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ModuleDetailDialogCommunityNotificationBinding.inflate(inflater, container, false)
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

    private fun initArgs() {
        title = arguments?.getString("title")
        content = arguments?.getString("content")
    }

    private fun initView() {
        // Null and empty strings are treated the same, so the view is hidden rather than shown
        // blank.
        if (title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
        }
        if (content.isNullOrEmpty()) {
            binding.svContent.visibility = View.GONE
        } else {
            // The movement method lets the TextView handle taps on the link spans that
            // HtmlUtils.parseLink produces.
            binding.tvContent.movementMethod = LinkMovementMethodCompat.getInstance()
            binding.tvContent.text = HtmlUtils.parseLink(requireActivity(), content)
        }
        binding.tvConfirm.setOnClickListener(this)
    }

    private fun initWindow() {
        // This runs after super.onStart(), where DialogFragment shows the dialog, so the dialog
        // and window normally exist; the early returns cover the case where they do not.
        val _dialog = dialog ?: return
        // 点击弹框外的区域不消失
        _dialog.setCanceledOnTouchOutside(false)
        val window = _dialog.window ?: return
        window.run {
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            // 宽度占满全屏
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val lp = attributes
            // A dim of 0.6 darkens the screen behind the notice, and only the navigation bar's
            // light mode is switched off here.
            lp.dimAmount = 0.6f
            attributes = lp

            SystemBarUtils.setNavigationBarLight(this, false)
        }
    }

}
