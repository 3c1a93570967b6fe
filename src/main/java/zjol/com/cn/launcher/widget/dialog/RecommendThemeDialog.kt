/*
 * Shows a full-screen dialog with a recommended theme's two images, where the user can close it or
 * apply the theme. newInstance puts the theme bean into the fragment arguments, and onCreate reads
 * it back. The callback is kept only in a field that showDialog sets. Images load once the view
 * exists, and the window is sized in onStart. A failed image, a cancel or the close button reports
 * false, and only a successful apply reports true.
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
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener
import cn.com.jalvimex.biz.core.model.RecommendThemeBean
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.ClickTracker
import zjol.com.cn.launcher.R
import zjol.com.cn.launcher.databinding.ModuleLauncherDialogRecommendThemeBinding

class RecommendThemeDialog : DialogFragment(), View.OnClickListener {
    private lateinit var mBinding: ModuleLauncherDialogRecommendThemeBinding
    /**
     * Set from the "data" argument in initArgs. It stays unassigned when that argument is missing,
     * fails to read or is not a RecommendThemeBean.
     */
    private lateinit var mRecommendThemeBean: RecommendThemeBean
    /**
     * Null until showDialog sets it, so every invoke is null-safe and does nothing if the dialog
     * was added some other way.
     */
    private var callback: ((Boolean) -> Unit)? = null

    private fun initArgs() {
        arguments?.let {
            // The typed getter only exists from API 33 on
            val bean = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("data", RecommendThemeBean::class.java)
                } else {
                    it.getSerializable("data") as? RecommendThemeBean
                }
            } catch (e: Exception) {
                // Any failure while reading the argument gives null, which leaves the field
                // unassigned instead of crashing onCreate.
                null
            }
            if (bean != null) {
                mRecommendThemeBean = bean
            }
        }
    }

    private fun initView() {
        GlideApp.with(mBinding.moduleLauncherIvThemeTop).load(mRecommendThemeBean.top_img_url).into(mBinding.moduleLauncherIvThemeTop)
        // Only the bottom image has a listener, so a failed top image leaves the dialog open while
        // a failed bottom image closes it.
        GlideApp.with(mBinding.moduleLauncherIvTheme).load(mRecommendThemeBean.bottom_img_url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Closes the dialog and reports false, so the caller goes on as if the user had
                // closed it.
                dismissAllowingStateLoss()
                callback?.invoke(false)
                // Returning false lets Glide still pass the failure to the target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // False lets Glide place the loaded drawable into the view itself.
                return false
            }
        }).into(mBinding.moduleLauncherIvTheme)
        mBinding.moduleLauncherViewCloseTheme.setOnClickListener(this)
        mBinding.moduleLauncherViewUseTheme.setOnClickListener(this)
    }

    private fun initWindow() {
        dialog?.window?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Together with MATCH_PARENT, clearing the decor padding lets the layout reach every
            // edge of the screen.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val params = window.attributes
            // Dims the activity behind the dialog to 40%.
            params.dimAmount = 0.4f
            window.attributes = params
            // False lets the content draw behind the status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            SystemBarUtils.setLightSystemBars(window, false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or an outside touch arrives here. The framework has already dismissed the
        // dialog, so only the result is reported.
        callback?.invoke(false)
    }

    override fun onClick(v: View?) {
        // Taps that the tracker reports as fast are dropped, which keeps one press from starting
        // two downloads.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleLauncherViewCloseTheme) {
            dismissAllowingStateLoss()
            callback?.invoke(false)
        } else if (v == mBinding.moduleLauncherViewUseTheme) {
            LoadingDialogUtils.newInstance().showLoading(activity, "主题加载中")
            ThemeManager.instance.downloadTheme(requireActivity(), mRecommendThemeBean.theme, object : OnThemeDownLoadListener {
                override fun onFail() {
                    // The download may finish after the fragment is gone, and the early return
                    // keeps the later calls away from a missing activity.
                    if (!isFragmentAlive()) {
                        return
                    }
                    // On failure the dialog stays open with no callback, so the user can try again
                    // or close it.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "主题下载失败")
                }

                override fun onSuccess(isLocal: Boolean) {
                    if (!isFragmentAlive()) {
                        return
                    }
                    // The order here is to prepare the theme's resources, save it, set it on the
                    // manager, and only then dismiss and report true.
                    mRecommendThemeBean.theme?.initResource(requireActivity().applicationContext)
                    SPHelper.getInstance().put(
                        "sp_key_selected_theme",
                        mRecommendThemeBean.theme
                    )
                    ThemeManager.instance.localSelectedTheme = mRecommendThemeBean.theme
                    ThemeManager.instance.themeBean = mRecommendThemeBean.theme
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showToast(activity, "主题已切换", 3)
                    dismissAllowingStateLoss()
                    callback?.invoke(true)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so the layout and initWindow control the
        // whole look.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
        // Runs in onCreate so the bean is set before onViewCreated loads its images.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleLauncherDialogRecommendThemeBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so the layout and dim settings are applied to the
        // window being shown.
        initWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun showDialog(fragmentManager: FragmentManager, onClick: (Boolean) -> Unit) {
        this.callback = onClick
        // Sets the callback before the dialog is added. Allowing state loss lets the add go
        // through even after the activity's state is saved, and the tag is the class name.
        fragmentManager.beginTransaction().add(this, this.javaClass.name).commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(recommendThemeBean: RecommendThemeBean) = RecommendThemeDialog().apply {
            arguments = Bundle().apply {
                // The "data" key must match the key initArgs reads, or the bean is never found.
                putSerializable("data", recommendThemeBean)
            }
        }
    }
}
