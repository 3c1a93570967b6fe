/*
 * A bottom dialog that sends the text it was given to AIContentViewModel, shows each streamed
 * result as it arrives, and then opens the publish page once a result is marked as ended.
 * createDialog packs the content and the optional reporter fields into arguments. onCreate reads
 * them back into fields, and onViewCreated starts collecting the view model's flow before it
 * starts the request and the animated dots. Any emission that is not an AIContentBean closes the
 * dialog, and a String emission is shown as a toast first. onDestroyView stops the collection, the
 * confirm dialog, the dots and the pending request.
 */
package zjol.com.cn.news.reporterhelp.dialog

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.callbacks.OnSizeChangedListener
import cn.com.jalvimex.biz.core.nav.Nav
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsDialogAiContentLoadingBinding
import zjol.com.cn.news.reporterhelp.bean.AIContentBean
import zjol.com.cn.news.reporterhelp.bean.AudioInfoBean
import zjol.com.cn.news.reporterhelp.viewmodel.AIContentViewModel

class ReportLoadingDialog : BaseBottomDialogFragment(), OnSizeChangedListener, View.OnClickListener {

    private val viewModel by viewModels<AIContentViewModel>()

    private var indicatorDisposable: Disposable? = null

    lateinit var mBinding: ModuleNewsDialogAiContentLoadingBinding

    /**
     * Set in initArgs only when arguments exist; without them, initData throws when it reads this
     * lateinit field.
     */
    lateinit var mContent: String

    private var type: String? = null

    private var reporterId: String? = null
    private var reporterName: String? = null
    private var reporterType: String? = null


    /**
     * Holds the close confirmation created in showCloseConfirm so that onDestroyView can dismiss
     * it if it is still showing.
     */
    private var loadingDialog: ZBDialog? = null

    /**
     * Kept so onDestroyView can cancel the collection explicitly, in addition to the view
     * lifecycle scope ending.
     */
    private var collectJob: Job? = null


    companion object {

        /**
         * @param content       内容
         * @param type          类型
         * @param reporterID    记者id
         * @param reporterName  记者名字
         * @param reporterType  记者类型
         * @return
         */
        @JvmStatic
        fun createDialog(
            content: String,
            type: String? = null,
            reporterID: String? = null,
            reporterName: String? = null,
            reporterType: String? = null
        ) = ReportLoadingDialog().apply {
            // Null optional values are never written, so initArgs later reads them back as null.
            val bundle = Bundle()
            bundle.putString("content", content)
            type?.let {
                bundle.putString("type", type)
            }
            reporterID?.let {
                bundle.putString("reporterID", reporterID)
            }
            reporterName?.let {
                bundle.putString("reporterName", reporterName)
            }
            reporterType?.let {
                bundle.putString("reporterType", reporterType)
            }
            arguments = bundle
        }
    }

    override fun cancelable(): Boolean {
        return false
    }

    override fun getLayoutHeight(): Int {
        return getDimenPixelSize(
            R.dimen.dp_475,
            requireActivity()
        )
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onViewCreated, because initData needs mContent to start
        // the request.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            ModuleNewsDialogAiContentLoadingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
    }

    private fun initArgs() {
        arguments?.let {
            // The non-null assertion throws if "content" is missing; createDialog always puts it.
            mContent = it.getString("content")!!
            type = it.getString("type")

            reporterId = it.getString("reporterID")
            reporterName = it.getString("reporterName")
            reporterType = it.getString("reporterType")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The collector is launched before getAIContent is called below, and it runs in the view
        // lifecycle scope, so it ends with the view.
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flow.collect { it ->
                if (it is AIContentBean) {
                    // A sentence_id of 0 switches the tip text; other ids leave it unchanged.
                    if (it.sentence_id == 0) {
                        mBinding.moduleNewsTvTip.text = "潮小帮正在重新组织语言"
                    }
                    // Empty titles are skipped, so a title that was shown earlier stays visible
                    // with its last text.
                    if (!it.title.isNullOrEmpty()) {
                        if (mBinding.moduleNewsTvTitle.visibility != View.VISIBLE) {
                            mBinding.moduleNewsTvTitle.visibility = View.VISIBLE
                        }
                        mBinding.moduleNewsTvTitle.text = it.title
                    }
                    if (!it.content.isNullOrEmpty()) {
                        mBinding.moduleNewsTvContent.text = it.content
                    }
                    // Only an explicit true triggers publishing; false or null keeps the dialog
                    // waiting for more results.
                    if (it.is_end == true) {
                        publishBean(it)
                    }
                } else {
                    // Every non-bean emission ends the dialog; only String values produce a toast.
                    if (it is String) {
                        ZBToast.showShortTextToast(activity, it)
                    }
                    dismissAllowingStateLoss()
                }
            }
        }
        viewModel.getAIContent(requireActivity(), mContent)
    }

    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.moduleNewsCvContainer.outlineSpotShadowColor =
                ContextCompat.getColor(requireActivity(), R.color.color_fbfdff)
        }
        // interval emits 0, 1, 2, … every 250 ms, starting at once; it % 4 picks the dot count, so
        // tick 6 gives 2 and shows "..". A full cycle takes one second.
        indicatorDisposable = Flowable
            .interval(0, 250, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    when (it % 4) {
                        0L -> {
                            mBinding.moduleNewsTvIndicator.text = ""
                        }

                        1L -> {
                            mBinding.moduleNewsTvIndicator.text = "."
                        }

                        2L -> {
                            mBinding.moduleNewsTvIndicator.text = ".."
                        }

                        else -> {
                            mBinding.moduleNewsTvIndicator.text = "..."
                        }
                    }
                },
                {
                    it.printStackTrace()
                }
            )
        // Growth in the container's height, as streamed text is added, triggers onSizeChanged and
        // so the auto-scroll.
        mBinding.moduleNewsClContainer.mOnSizeChangedListener = this
        mBinding.moduleNewsIvClose.setOnClickListener(this)
    }


    override fun onDestroyView() {
        collectJob?.cancel()
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        loadingDialog = null
        // The reference is cleared only when the subscription was still active at this point.
        indicatorDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                indicatorDisposable = null
            }
        }
        // The view model request is cancelled after the collector, so late results are not
        // delivered to a view that is being destroyed.
        viewModel.cancelRequest()
        super.onDestroyView()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Shrinking or unchanged heights leave the scroll position alone.
        if (h > oldh) {
            //只有高度增加才需要滚动
            scrollToEnd()
        }
    }


    /**
     * 滑动到底
     */
    private fun scrollToEnd() {
        // Posting defers the scroll to the view's message queue, so it runs after the size change
        // has been processed.
        mBinding.moduleNewsSvContainer.post {
            mBinding.moduleNewsSvContainer.fullScroll(View.FOCUS_DOWN)
        }
    }

    private fun publishBean(bean: AIContentBean) {
        openPublishPage(bean)
    }

    /**
     * 跳转发布页面
     */
    private fun openPublishPage(bean: AIContentBean) {
        val title = bean.title
        val text = bean.content
        // The original input text travels with the generated title and content to the publish page
        // under the "data" extra.
        val audioInfoBean = AudioInfoBean(mContent, title, text, bean.biz_type, bean.type)
        val data = bundleOf(
            "data" to audioInfoBean
        )
        val nav = Nav.with(activity)
            .setExtras(data)
        val builder = Uri.Builder()
        builder.path(getString(R.string.router_path_native_reporter_help_publish))
        // The type argument takes priority; if it is null or empty, biz_type is used instead, so a
        // null type with biz_type 3 sends "3". If neither is present, no type parameter is added.
        var queryType = if (type.isNullOrEmpty()) {
            bean.biz_type?.toString()
        } else {
            type
        }
        if (!queryType.isNullOrEmpty()) {
            builder.appendQueryParameter("type", queryType)
        }
        // The type "5" always maps to reportType "7" and ignores bean.type; otherwise bean.type is
        // sent only when it is non-null.
        if (type == "5") {
            builder.appendQueryParameter("reportType", "7")
        } else if (bean.type != null) {
            builder.appendQueryParameter("reportType", bean.type?.toString())
        }
        // Reporter fields are forwarded only when non-null; empty strings are still appended.
        if (reporterId != null) {
            builder.appendQueryParameter("reporterID", reporterId)
        }
        if (reporterName != null) {
            builder.appendQueryParameter("reporterName", reporterName)
        }
        if (reporterType != null) {
            builder.appendQueryParameter("reporterType", reporterType)
        }
        // Navigation happens before the dismiss, and the dismiss tolerates a saved instance state.
        nav.to(builder.build().toString())
        dismissAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks are dropped before the view is checked.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleNewsIvClose) {
            showCloseConfirm()
        }
    }

    /**
     * The message changes once viewModel.aiContent is non-null. Confirming cancels the request and
     * closes this dialog; declining leaves generation running.
     */
    private fun showCloseConfirm() {
        val builder = ZBDialog.Builder(activity)
            .setMessage(
                if (viewModel.aiContent == null) {
                    "潮小帮正在努力思考中"
                } else {
                    "潮小帮正在重新组织语言"
                } + "，确定离开吗？"
            )
            .setRightClickListener {
                viewModel.cancelRequest()
                dismissAllowingStateLoss()
            }
        loadingDialog = builder.create()
        loadingDialog?.show()
    }

    /**
     * Commits allowing state loss, with the class name as the fragment tag.
     */
    fun showDialog(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .add(this, ReportLoadingDialog::class.java.name)
            .commitAllowingStateLoss()
    }
}
