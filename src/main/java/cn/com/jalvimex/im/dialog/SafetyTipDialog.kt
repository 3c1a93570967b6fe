/*
 * Shows a bottom dialog holding a safety tip, given as link-enabled HTML text, an image, or both,
 * and lets it close only after the user has scrolled to the end. newInstance puts the tip and
 * image URL into the fragment arguments. onCreate reads them back into fields, and onViewCreated
 * builds the views from those fields. Scroll changes and posted layout checks call isScrollEnd,
 * which selects the confirm button. onClick closes the dialog only once that selection is set. The
 * callback receives true on confirm and false on cancel.
 */
package cn.com.jalvimex.im.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.method.LinkMovementMethodCompat
import cn.com.jalvimex.biz.core.utils.HtmlUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImDialogSafetyTipBinding
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.E
import com.selrovel.core.utils.I
import com.selrovel.core.utils.i
import com.selrovel.core.utils.k
import com.selrovel.core.utils.ZBToast

class SafetyTipDialog : BaseBottomDialogFragment, View.OnClickListener {
    private lateinit var mBinding: ModuleImDialogSafetyTipBinding

    private var mTip: String? = null
    private var mPicUrl: String? = null

    /**
     * Held only in this field and never in the arguments, so an instance made with the no-arg
     * constructor has no callback, and neither outcome is reported.
     */
    private var mCallback: ((success: Boolean) -> Unit)? = null

    constructor()

    constructor(callback: ((success: Boolean) -> Unit)?) : this() {
        this.mCallback = callback
    }

    companion object {

        @JvmStatic
        fun newInstance(
            tip: String?, picUrl: String?,
            callback: ((success: Boolean) -> Unit)?
        ): SafetyTipDialog {
            val fragment = SafetyTipDialog(callback)
            val args = Bundle()
            // Null or empty values are left out of the bundle, so getString returns null later and
            // initView hides that part of the content.
            if (!tip.isNullOrEmpty()) {
                args.putString("tip", tip)
            }
            if (!picUrl.isNullOrEmpty()) {
                args.putString("image_url", picUrl)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onCreateView, so initView can rely on the fields being
        // set.
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            mTip = it.getString("tip")
            mPicUrl = it.getString("image_url")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleImDialogSafetyTipBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val tip = mTip
        val picUrl = mPicUrl
        // Selection is the flag onClick uses to allow closing; only isScrollEnd sets it.
        mBinding.tvConfirm.isSelected = false

        // 只有文字没有图片时需要添加下边距
        if (!TextUtils.isEmpty(tip) && TextUtils.isEmpty(picUrl)) {
            mBinding.tvConfirm.E(i(R.dimen.dp_30, activity))
        }

        mBinding.svContent.setOnScrollChangeListener { v: View,
                                                       scrollX: Int, scrollY: Int,
                                                       oldScrollX: Int, oldScrollY: Int ->
            isScrollEnd(scrollY)
        }

        //文字内容
        if (!TextUtils.isEmpty(tip)) {
            mBinding.tvTip.visibility = View.VISIBLE
            mBinding.tvTip.movementMethod =
                LinkMovementMethodCompat.getInstance()
            mBinding.tvTip.text = HtmlUtils.parseLink(requireActivity(), mTip)
        } else {
            mBinding.tvTip.visibility = View.GONE
        }

        //图片内容
        if (!TextUtils.isEmpty(picUrl)) {
            mBinding.ivPic.visibility = View.VISIBLE
            val wh = NewsUtils.getPictureSize(mPicUrl)
            var ratio = "H,1:1"
            // For example, a size of [600, 400] gives "H,600:400". If either size is zero or
            // negative, the image falls back to the square "H,1:1".
            if (wh[0] > 0 && wh[1] > 0) ratio = "H," + wh[0] + ":" + wh[1]
            val constraintSet = ConstraintSet()
            constraintSet.clone(mBinding.clContent)
            constraintSet.setDimensionRatio(mBinding.ivPic.id, ratio)
            constraintSet.applyTo(mBinding.clContent)
            // Posted so the check runs after layout has applied the new ratio. Content that fits
            // without scrolling never fires the scroll listener, so it is unlocked here instead.
            mBinding.ivPic.post {
                if (k()) {
                    GlideApp.m(this).i(mPicUrl).l(AppGlideOptions.m())
                        .y1(mBinding.ivPic)
                }
                isScrollEnd(mBinding.svContent.scrollY)
            }
        } else {
            mBinding.ivPic.visibility = View.GONE
            // Same reason as the image branch: this checks text that fits without scrolling once
            // layout has finished.
            mBinding.svContent.post { isScrollEnd(mBinding.svContent.scrollY) }
        }

        //底部按钮
        mBinding.tvConfirm.setOnClickListener(this)
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(
        systemBars: Boolean,
        left: Int,
        top: Int,
        bottom: Int
    ) {
        // The root gets the bottom system-bar inset plus a fixed dimension.
        mBinding.root.I(bottom + i(R.dimen.dp_20, activity))
    }

    /**
     * Returning false stops outside taps from dismissing the dialog, which also keeps them from
     * firing onCancel.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (mCallback != null) {
            mCallback!!(false)
        }
    }

    private fun isScrollEnd(scrollY: Int) {
        // Example: scrollY 500 with a viewport 800 high and content 1310 high gives 1300 >= 1290,
        // so the button unlocks. The 20-pixel slack allows for rounding near the end. Nothing ever
        // deselects the button again.
        if (scrollY + mBinding.svContent.height >= mBinding.svContent.getChildAt(0).height - 20) {
            mBinding.tvConfirm.isSelected = true
            mBinding.tvConfirm.text = "我知道了"
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.c()) {
            return
        }
        if (v == mBinding.tvConfirm) {
            // Until the end has been reached, the click only shows a toast and the dialog stays
            // open.
            if (!mBinding.tvConfirm.isSelected) {
                ZBToast.f(activity, "滑到底部关闭")
                return
            }
            if (mCallback != null) {
                mCallback!!(true)
            }
            // The callback runs before the dismiss, so it sees the fragment still attached.
            dismissAllowingStateLoss()
        }
    }
}
