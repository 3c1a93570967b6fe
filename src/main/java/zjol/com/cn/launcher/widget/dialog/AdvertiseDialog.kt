/*
 * Shows a full-screen advertisement dialog built from an AdvertiseBean that is passed in the
 * fragment arguments. A caller creates it with newInstance, then calls showDialog, which stores a
 * dismiss callback and adds the fragment. onCreate reads the bean, onViewCreated wires the clicks,
 * applies an optional aspect ratio and posts the image load, and onStart styles the window. The
 * image request decides what happens next: success reveals the close control and may schedule an
 * auto-close, and failure dismisses the dialog. The stored callback runs from onDismiss, or
 * directly when the fragment or its dialog is already gone.
 */
package zjol.com.cn.launcher.widget.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.regex.Pattern

import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.databinding.ModuleLauncherDialogAdvertiseBinding
import zjol.com.cn.news.home.bean.AdvertiseBean

/**
 * The fragment is its own click listener, and onClick tells the two clickable views apart by
 * identity.
 */
class AdvertiseDialog : DialogFragment(), View.OnClickListener {

    /**
     * Set only by showDialog, so a dialog shown any other way has a null callback and every invoke
     * is skipped.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Assigned in onCreateView, so initView and loadImage can only run after that.
     */
    private lateinit var mBinding: ModuleLauncherDialogAdvertiseBinding

    /**
     * Assigned only when the arguments hold a readable bean under "data", and initView reads it,
     * so newInstance must be used.
     */
    private lateinit var mAdvertiseBean: AdvertiseBean

    /***
     * onCreate里初始化参数
     */
    private fun initArgs() {
        arguments?.let {
            // The typed overload serves API 33 and above. Older versions cast with as?, so a value
            // of another type gives null, and runCatching turns any thrown exception into null as
            // well.
            val bean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                runCatching {
                    it.getSerializable(
                        "data",
                        AdvertiseBean::class.java
                    )
                }.getOrDefault(null)
            } else {
                runCatching {
                    it.getSerializable("data") as? AdvertiseBean
                }.getOrDefault(null)
            }
            // A null bean leaves the field unassigned.
            bean?.let {
                this.mAdvertiseBean = it
            }
        }
    }

    private fun initView() {
        mBinding.moduleLauncherClClose.setOnClickListener(this)
        // The ad image gets a listener only when it has a url, so the ad branch of onClick never
        // runs without one.
        if (!mAdvertiseBean.url.isNullOrEmpty()) {
            mBinding.moduleLauncherIvAd.setOnClickListener(this)
        }
        if (!mAdvertiseBean.close_text.isNullOrEmpty()) {
            mBinding.moduleLauncherTvClose.text = mAdvertiseBean.close_text
        }
        // The pattern accepts two positive integers without leading zeros, such as "16:9". Values
        // like "0:9" or "16/9" fail and keep the layout's own ratio. clone copies the container's
        // constraints, only the image ratio is changed, and applyTo writes them back.
        runCatching {
            if (!mAdvertiseBean.advert_pic_ratio.isNullOrEmpty()
                && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mAdvertiseBean.advert_pic_ratio)
            ) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(mBinding.moduleLauncherClContainer)
                constraintSet.setDimensionRatio(
                    mBinding.moduleLauncherIvAd.id,
                    mAdvertiseBean.advert_pic_ratio
                )
                constraintSet.applyTo(mBinding.moduleLauncherClContainer)
            }
        }.onFailure {
            it.printStackTrace()
        }
        // Posting defers the load to a later main-thread pass, after setup returns. loadImage
        // re-checks that the fragment is alive because it may be gone by then.
        mBinding.moduleLauncherIvAd.post {
            loadImage(this)
        }
    }


    /**
     * Runs from onStart, when the dialog window exists. It makes the window transparent, unpadded
     * and full screen, dims what lies behind it to 0.4, and lets the content draw behind the
     * system bars.
     */
    private fun initWindow() {
        //设置dialog高度宽度
        dialog?.window?.apply {
            //去掉系统默认的白色边框
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.decorView.setPadding(0, 0, 0, 0)
            this.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The attributes are reassigned after editing so that the window applies the new dim
            // amount.
            val attribute = attributes
            attribute.dimAmount = 0.4f
            attributes = attribute
            WindowCompat.setDecorFitsSystemWindows(this, false)
            SystemBarUtils.setNavigationBarAppearance(this, false)
        }
    }

    /**
     * The callback is stored before the transaction is committed. commitAllowingStateLoss does not
     * throw if the activity state was already saved.
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        dismiss: () -> Unit,
    ) {
        dismissCallback = dismiss
        fragmentManager.beginTransaction().add(this, AdvertiseDialog::class.java.name)
            .commitAllowingStateLoss()
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped, so navigation and reporting happen once per burst.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            // The ad tap navigates to the url, reports the click with show_position, then
            // dismisses, which reaches onDismiss and the callback.
            mBinding.moduleLauncherIvAd -> {
                Nav.with(activity).to(mAdvertiseBean.url)

                val ext = Analytics.AnalyticsExtBuilder()
                    .showPosition(mAdvertiseBean.show_position)
                    .build()
                Analytics.createBuilderWithPageAndTrack("310011", "首页", false)
                    .eventName("点击打开霸屏广告")
                    .eventLinkUrl(mAdvertiseBean.url)
                    .ext(ext)
                    .build()
                    .report()

                dismissAllowingStateLoss()
            }
            mBinding.moduleLauncherClClose -> {
                Analytics.createBuilderWithPageAndTrack("310012", "首页", false)
                    .eventName("点击关掉弹窗")
                    .build()
                    .report()

                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置dialog主题
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleLauncherDialogAdvertiseBinding.inflate(
            inflater,
            container,
            false
        )
        return mBinding.root
    }

    /**
     * Every dismissal of an existing dialog ends here, including clicks and the auto-close, so the
     * callback runs on each of those paths.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * newInstance stores the bean under "data", the key that initArgs reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            advertiseBean: AdvertiseBean,
        ): AdvertiseDialog {
            val bundle = Bundle().apply {
                putSerializable("data", advertiseBean)
            }
            return AdvertiseDialog().apply {
                arguments = bundle
            }
        }

        /**
         * As a companion member, the function takes the dialog explicitly. If the fragment is no
         * longer alive, nothing will dismiss it, so the callback is invoked directly instead.
         */
        private fun loadImage(dialog: AdvertiseDialog) {
            if (!dialog.isFragmentAlive()) {
                dialog.dismissCallback?.invoke()
                return
            }

            // 关闭弹窗并执行回调
            fun dismissBlock() {
                // onDismiss runs the callback only when a dialog exists to be dismissed.
                val hasDialog = dialog.dialog != null
                // hasDialog is read before dismissing. Invoking the callback directly only when no
                // dialog existed keeps it from running twice.
                dialog.dismissAllowingStateLoss()
                if (!hasDialog) {
                    dialog.dismissCallback?.invoke()
                }
            }

            // The request is tied to the image view. The corner radius comes from the dp_12
            // dimension, resolved through requireActivity.
            GlideApp.with(dialog.mBinding.moduleLauncherIvAd)
                .load(dialog.mAdvertiseBean.pic_url)
                .apply(
                    AppGlideOptions.roundedCorners(
                        getDimenPixelSize(
                            R.dimen.dp_12,
                            dialog.requireActivity()
                        )
                    )
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // The result can arrive after the fragment has gone. Then no dismissal
                        // will follow, so the callback is called here.
                        if (dialog.isFragmentAlive()) {
                            dialog.mBinding.moduleLauncherClClose.visibility = View.VISIBLE
                            // The auto-close runs only for close_type 1 with a positive
                            // close_second. For example, close_second 5 waits 5000 ms. It runs in
                            // the view lifecycle scope, so it is cancelled if the view is
                            // destroyed first.
                            if (dialog.mAdvertiseBean.close_type == 1
                                && dialog.mAdvertiseBean.close_second > 0
                            ) {
                                // 倒计时结束后自动关闭
                                dialog.viewLifecycleOwner.lifecycleScope.launch {
                                    delay(dialog.mAdvertiseBean.close_second * 1000L)
                                    if (dialog.isFragmentAlive()) {
                                        dialog.dismissAllowingStateLoss()
                                    }
                                }
                            }
                        } else {
                            dialog.dismissCallback?.invoke()
                        }

                        // Returning false lets Glide put the drawable into the image view itself.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // 在图片加载失败时也要dismiss对话框并执行回调
                        dismissBlock()
                        // Returning false keeps Glide's default failure handling for the target
                        // after the dialog has been dismissed.
                        return false
                    }
                })
                .into(dialog.mBinding.moduleLauncherIvAd)
        }
    }
}
