/*
 * Shows a small fixed-size dialog introducing one podcast speaker: newInstance stores the speaker
 * under the "data" argument, onCreate reads it back into mAnchor, and onViewCreated fills the
 * avatar and name from it. onStart then sizes and styles the window, once the dialog exists. The
 * close button is the only control wired up, and it dismisses with state loss allowed.
 */
package cn.torvavel.news.listen.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import cn.com.jalvimex.biz.core.model.NewsAIPodcastSpeakerBean
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenDialogAiAnchorBinding
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.BaseDialogFragment
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.dimenPx

/**
 * 弹窗：介绍播客的AI主播
 */
class AIAnchorDialog : BaseDialogFragment() {

    /**
     * Null when no speaker was passed or the argument is absent; the avatar load and the name text
     * then receive null as well.
     */
    private var mAnchor: NewsAIPodcastSpeakerBean? = null

    private lateinit var mBinding: ModuleListenDialogAiAnchorBinding

    override fun isEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the frameless style to take
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            mAnchor = BundleCompat.getParcelable(
                it, "data", NewsAIPodcastSpeakerBean::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleListenDialogAiAnchorBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    /**
     * Called from onStart because the dialog's window is available by then. The default window
     * background is replaced with a transparent one, and the size is fixed at 224 by 286 dp
     * instead of wrapping the content.
     */
    private fun initWindow() {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(
                R.dimen.dp_224.dimenPx(requireContext()),
                R.dimen.dp_286.dimenPx(requireContext())
            )
            SystemBarUtils.setLightSystemBars(it, false)
        }
    }

    private fun initView() {
        // The avatar is cropped to a circle with a 1 dp white border, whose size and colour are
        // resolved from resources against the current context.
        GlideApp.with(this).load(mAnchor?.imgUrl).apply(
            AppGlideOptions.circleWithBorder(
                R.dimen.dp_1.dimenPx(requireContext()),
                ContextCompat.getColor(requireContext(), R.color.color_ffffff)
            )
        ).into(mBinding.moduleListenDialogAiAnchorAvatar)

        mBinding.moduleListenDialogAiAnchorName.text = mAnchor?.name

        mBinding.moduleListenDialogClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(data: NewsAIPodcastSpeakerBean?) = AIAnchorDialog().apply {
            val args = Bundle()
            args.putParcelable("data", data)
            arguments = args
        }
    }
}
