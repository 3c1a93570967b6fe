/*
 * Bottom sheet for an article's picture: the user can save the picture at the given url or open
 * ChooseSavePicDialogFragment to pick pictures. newInstance puts the article and url in the
 * arguments. onCreate reads them through initArgs, and initView closes the sheet at once if the
 * article's pictures or the url are missing. Saving runs directly on Android 10 and later. On
 * older versions it goes first through an XXPermissions request, and an empty second result list
 * starts savePicture. savePicture downloads the picture to public storage with a loading dialog
 * shown. Each way of closing reports onShow(false) to the listener, except the hand-off to the
 * chooser.
 */
package zjol.com.cn.player.ui.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimensionPx
import com.selrovel.core.utils.isActivityValid
import com.selrovel.core.utils.updateBottomPadding
import zjol.com.cn.player.R
import zjol.com.cn.player.databinding.ModulePlayerDialogSavePicBinding
import zjol.com.cn.player.impl.OnShareDialogShowListener

/**
 * shareListener is not kept in the arguments, so an instance built by the no-arg constructor has
 * no listener, and its onShow(false) calls do nothing.
 */
class SavePicDialogFragment constructor() : BaseBottomDialogFragment(), View.OnClickListener {
    private lateinit var mBinding: ModulePlayerDialogSavePicBinding
    private var article: ArticleBean? = null

    private var url: String? = null
    private var shareListener: OnShareDialogShowListener? = null

    constructor(listener: OnShareDialogShowListener?) : this() {
        shareListener = listener
    }

    /**
     * The interceptor's onReRequest calls this, which runs the whole permission request again.
     */
    private fun recheckPermission() {
        checkPermission()
    }

    private fun handlePermissionResult(
        permissions: List<com.hjq.permissions.permission.base.IPermission?>?,
        pg: List<com.hjq.permissions.permission.base.IPermission?>?
    ) {
        // The picture is saved only when the second list is null or empty. If that list has any
        // entry, nothing happens.
        if (pg.isNullOrEmpty()) {
            this.savePicture()
        }
    }

    private fun notifyDismissed(di: DialogInterface) {
        shareListener?.onShow(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            article: ArticleBean?,
            url: String?,
            listener: OnShareDialogShowListener?
        ): SavePicDialogFragment {
            val dialog = SavePicDialogFragment(listener)
            val bundle = Bundle().apply {
                // The article is stored as a binder under "data", and initArgs reads it back with
                // getBinder.
                putBinder("data", BigDataWrapper(article))
                putString("url", url)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling, such as with back or a tap outside, also tells the listener that the sheet
        // is hidden.
        shareListener?.onShow(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModulePlayerDialogSavePicBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(visible: Boolean, insetTop: Int, insetIme: Int, insetBottom: Int) {
        // The bottom padding is the system bottom inset plus dp_20 in pixels, so the buttons stay
        // above the navigation bar.
        mBinding.root.updateBottomPadding(insetBottom + R.dimen.dp_20.getDimensionPx(activity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initArgs() {
        arguments?.apply {
            try {
                val wrapper = getBinder("data") as? BigDataWrapper<*>
                // This return leaves initArgs entirely, so url is also not read and stays null;
                // initView then closes the sheet.
                val bean = wrapper?.data as? ArticleBean ?: return
                this@SavePicDialogFragment.article =
                    JsonUtils.fromJson(JsonUtils.toJson(bean), ArticleBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            url = getString("url")
        }
    }

    private fun initView() {
        // Both the article's list_pics and the url are required. Without them the sheet closes
        // before any click listeners are set.
        if (article?.list_pics.isNullOrEmpty() || url.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            shareListener?.onShow(false)
            return
        }

        mBinding.apply {
            modulePlayerClose.setOnClickListener(this@SavePicDialogFragment)
            modulePlayerSaveCurrentPic.setOnClickListener(this@SavePicDialogFragment)
            modulePlayerSaveChoosePic.setOnClickListener(this@SavePicDialogFragment)
        }
    }

    fun checkPermission() {
        // The result goes to handlePermissionResult, and the interceptor can start the request
        // again through recheckPermission.
        XXPermissions.with(requireActivity()).permission(PermissionLists.x1())
            .interceptor(PermissionInterceptor(2, object : OnPermissionInterceptorCallback {
                override fun onReRequest() {
                    recheckPermission()
                }

                override fun onCancel() {
                    //暂不处理
                }

            }))
            .description(PermissionDescription())
            .request { permissions, pg -> this.handlePermissionResult(permissions, pg) }
    }

    override fun onClick(v: View) {
        // Repeated fast taps are dropped so one picture is not saved twice.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.modulePlayerSaveCurrentPic) {
            // Android 10 and later save without a storage permission, as SavePicDialog does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) savePicture() else checkPermission()
        } else if (v == mBinding.modulePlayerSaveChoosePic) {

            // The chooser gets the article, and its dismissal reports onShow(false) for this
            // sheet, which closes right away without reporting.
            ChooseSavePicDialogFragment.newInstance(article).let {
                it.setOnDismissListener { di ->
                    this.notifyDismissed(di)
                }
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(it, ChooseSavePicDialogFragment::class.java.simpleName).commitAllowingStateLoss()
            }

            dismissAllowingStateLoss()
        } else if (v == mBinding.modulePlayerClose) {
            shareListener?.onShow(false)
            dismissAllowingStateLoss()
        }
    }

    fun savePicture() {
        // A gif is detected by file extension, ignoring case, and gets no processing parameter.
        val isGif = FileUtils.getFileExtension(url).endsWith("gif", true)
        var newUrl = url
        // If watermark args exist and the file is not a gif, the url gets an encoded x-oss-process
        // query parameter made of the quality/format prefix followed by the args.
        if (!article?.image_watermark_args.isNullOrEmpty() && !isGif) {
            val f = "image/quality,Q_100/format,jpg/${article!!.image_watermark_args}"
            val builder: Uri.Builder = Uri.parse(url).buildUpon()
            val uri = builder.appendQueryParameter("x-oss-process", f).build()
            newUrl = uri.toString()
        }
        LoadingDialogUtils.newInstance().showLoading(activity, "保存中")

        val params = ParamsBody.Builder().url(FileUtils.toDownloadUrl(newUrl))
            .setSaveToPublicStorage(true)
            .callback(object : AbsDownloadCallback() {
                override fun onSuccess(localPath: String) {
                    // The loading dialog is dismissed before the activity check, so it does not
                    // stay on screen after the activity is gone.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (!isActivityValid()) return
                    ZBToast.show(activity, "已保存到手机相册")
                    dismissAllowingStateLoss()
                    // Success closes the sheet and reports it hidden. Failure only shows a toast
                    // and leaves the sheet open so the user can try again.
                    shareListener?.onShow(false)

                }

                override fun onFail(errorMsg: String) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (!isActivityValid()) return
                    ZBToast.show(activity, "图片保存失败，请重新操作")
                }
            }).build()
        DownloadUtils.get().download(requireActivity(), params)

    }

}
