/*
 * Shows a full-screen popup image described by a CommunityPopupBean, which newInstance stores in
 * the arguments under "data". onCreate applies the frameless style and reads the bean back, and
 * onViewCreated sizes and loads the image and wires the clicks. onStart runs after the dialog is
 * shown and makes the window transparent, full-size and dimmed. Tapping the image opens its link
 * and logs an analytics event when a link exists, and dismisses the popup either way, while the
 * close icon only dismisses. The companion also keeps a process-wide popupShown flag that this
 * class neither reads nor writes.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.BaseDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.isAlive
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogCommunityGlobalPopupBinding
import com.selrovel.zjxw.detail.request.bean.CommunityPopupBean

class CommunityGlobalPopupDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(communityPopupBean: CommunityPopupBean): CommunityGlobalPopupDialogFragment {
            return CommunityGlobalPopupDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", communityPopupBean)
                }
            }
        }

        /**
         * This flag lives in the companion, so every instance shares it for the life of the
         * process and it survives dismissal; callers set and check it through the two functions
         * below.
         */
        private var popupShown: Boolean = false

        fun isPopupShown(): Boolean {
            return popupShown
        }

        fun setPopupShown(shown: Boolean) {
            popupShown = shown
        }
    }

    private lateinit var binding: ModuleDetailDialogCommunityGlobalPopupBinding

    /**
     * This is null when the arguments are missing or hold nothing under "data", and initView then
     * returns early without loading an image.
     */
    private var popupBean: CommunityPopupBean? = null

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onClick(view: View?) {
        if (ClickTracker.isFastClick()) return
        when (view) {
            binding.ivClose -> {
                dismissAllowingStateLoss()
            }

            binding.ivPopup -> {
                // Navigation and the event happen only for a non-empty link, and a popup without a
                // link still closes on tap.
                if (!popupBean?.link.isNullOrEmpty()) {
                    Nav.with(requireActivity()).to(popupBean?.link)

                    GsAnalytics.event("8110014").eventName("点击全局弹框")
                        .eventLinkUrl(popupBean?.link).onEvent()
                }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before DialogFragment builds the dialog, so that
        // STYLE_NO_FRAME and the theme take effect.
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
            ModuleDetailDialogCommunityGlobalPopupBinding.inflate(inflater, container, false)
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
        popupBean = arguments?.let {
            BundleCompat.getParcelable(it, "data", CommunityPopupBean::class.java)
        }
    }

    private fun initView() {
        val data = popupBean ?: return
        // 图片宽高比
        val wh = NewsUtils.getPictureSize(data.image_url)
        // Width and height come from NewsUtils.getPictureSize on the image URL; for example, 750
        // and 1000 give the ratio "750:1000". Non-positive or equal sizes keep the layout's own
        // ratio and load the image at once.
        if (wh[0] > 0 && wh[1] > 0 && wh[0] != wh[1]) {
            // 宽高不一样，需要动态调整图片宽高比
            val lp = binding.ivPopup.layoutParams as ConstraintLayout.LayoutParams
            lp.dimensionRatio = "" + wh[0] + ":" + wh[1]
            binding.ivPopup.layoutParams = lp
            // Loading is posted so that it starts after the new ratio has been laid out, and
            // isAlive() is checked again because the fragment may be gone by the time the posted
            // block runs.
            binding.ivPopup.post {
                // 弹框渲染出来以后开始加载图片
                if (isAlive()) {
                    GlideApp.with(this)
                        .load(popupBean?.image_url)
                        .apply(AppGlideOptions.defaultOptions())
                        .into(binding.ivPopup)
                }
            }
        } else {
            GlideApp.with(this)
                .load(data.image_url)
                .apply(AppGlideOptions.defaultOptions())
                .into(binding.ivPopup)
        }
        binding.ivClose.setOnClickListener(this)
        binding.ivPopup.setOnClickListener(this)
    }

    private fun initWindow() {
        val _dialog = dialog ?: return
        val window = _dialog.window ?: return
        window.run {
            // A transparent background and zero decor padding let the content reach every edge,
            // and dimAmount 0.4 sets how far the screen behind is darkened.
            setBackgroundDrawable(ColorDrawable(0))
            decorView.setPadding(0, 0, 0, 0)
            // 宽度占满全屏
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val lp = attributes
            lp.dimAmount = 0.4f
            attributes = lp

            // Both calls pass false, which turns off light mode for the status bar and the
            // navigation bar while this window is shown.
            SystemBarUtils.setStatusBarLightMode(this, false)
            SystemBarUtils.setNavigationBarLight(this, false)
        }
    }

}
