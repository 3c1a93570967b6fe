/*
 * Hosts a web page in a fragment with a title bar offering back, close and share, and bridges
 * JavaScript calls from the page into native code. Arguments written by newInstance are read in
 * initArgs after the view exists, then initView wires the JS bridge and loading strategy and loads
 * the URL. The page can reshape the window through defineMenu, and onWindowInsetsChanged reports
 * system bar and keyboard sizes; updateWebWindow combines both through the shared fields
 * mDefineWebBean, mStatusBarHeight and mMarginBottom. Back and close both go through
 * checkEditStatus, which first asks the page's optional shouldClose hook. When a certify id is
 * passed, load errors and console output are reported, and a "response" query parameter ends the
 * activity with RESULT_OK.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentDefaultBrowserBinding
import cn.com.jalvimex.biz.core.model.AuthenticationException
import cn.com.jalvimex.biz.core.nav.LinkControl
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.FaceVerifyLogUploadTask
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.common.bridge.bean.JSShareBean
import com.common.bridge.bean.ZBJTDefineWebBean
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean
import com.common.bridge.bean.ZBJTReturnBean
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize

class DefaultBrowserFragment : BaseBrowserFragment(), View.OnClickListener,
    OnWindowInsetsListener {
    private lateinit var mBinding: ModuleBizFragmentDefaultBrowserBinding

    /**
     * Last status bar height reported through onWindowInsetsChanged; it stays zero until the
     * activity first reports insets, so padding applied before then has no top inset.
     */
    private var mStatusBarHeight: Int = 0
    /**
     * Holds the keyboard height while the keyboard is shown and the navigation bar height
     * otherwise, so content is padded above whichever one covers the bottom.
     */
    private var mMarginBottom: Int = 0

    /**
     * Read from the required "url" argument, then replaced in shouldOverrideUrlLoading for
     * matching URLs, so the fallback share link follows that navigation.
     */
    private lateinit var mUrl: String
    /**
     * initArgs can only turn this from true to false through LinkControl; a caller's false is
     * never turned back to true.
     */
    private var mIsAllowShare: Boolean = true

    private var mH5Json: String? = null // 前面页面传过来的json数据给h5
    /**
     * Set only when the page calls defineMenu; while it is null, updateWebWindow applies only the
     * inset padding.
     */
    private var mDefineWebBean: ZBJTDefineWebBean? = null
    /**
     * When the page has supplied this, onShareClick builds the share from it instead of from the
     * WebView title and mUrl.
     */
    private var mJSShareBean: JSShareBean<*>? = null

    // 是否可以侧滑返回，默认可以
    private var mCanSlideBack = true

    // 是否包含关闭页面要调用的js方法，默认没有
    private var mShouldCloseJsMethodExists = false

    // 阿里云实人认证ID
    private var mAliCertifyId:String? = null

    companion object {
        @JvmStatic
        /**
         * 跳转到默认浏览器页面
         *
         * @param url 浏览器要加载的 url
         * @param isAllowShare 是否显示分享按钮
         * @param h5Json 需要传递给 H5 网页的 json 数据
         * @param aliCertifyId 阿里云实人认证 certifyId。传递该参数时表示打开实人认证 H5 页面
         *
         */
        fun newInstance(
            url: String, isAllowShare: Boolean, h5Json: String? = null,aliCertifyId: String? = null,
        ): DefaultBrowserFragment {
            return DefaultBrowserFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("url", url)
                    bundle.putBoolean("is_show_share", isAllowShare)
                    // Null or empty values are left out of the bundle, so initArgs reads these
                    // keys back as null.
                    if (!h5Json.isNullOrEmpty()) {
                        bundle.putString("h5_json", h5Json)
                    }
                    if (!aliCertifyId.isNullOrEmpty()) {
                        bundle.putString("ali_certify_id", aliCertifyId)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is used by every lifecycle and bridge callback below, so none of them may
        // run before this inflation.
        mBinding = ModuleBizFragmentDefaultBrowserBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first, because initView reads mIsAllowShare and loads mUrl.
        initArgs()
        initView()
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        mBinding.webView.destroy()
        super.onDestroyView()
    }

    private fun initArgs() {
        arguments?.let {
            // The "url" argument is required; newInstance always writes it.
            mUrl = it.getString("url")!!
            mIsAllowShare = it.getBoolean("is_show_share", true)
            mH5Json = it.getString("h5_json")
            mAliCertifyId = it.getString("ali_certify_id")

            if (mIsAllowShare) {
                mIsAllowShare = LinkControl.getInstance(activity)
                    .isAllowShare(mUrl.toUri())
            }
        }
    }

    private fun initView() {
        SystemBarUtils.apply {
            initStatusBar(activity?.window, true)
        }
        if (activity is BaseActivity) {
            (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        }
        // The close button starts hidden; onPageFinished shows it once the WebView has history to
        // step back through.
        mBinding.tvRedTitle.visibility = View.VISIBLE
        mBinding.ivRedShare.visibility = if (mIsAllowShare) View.VISIBLE else View.GONE
        mBinding.ivClose.visibility = View.GONE


        mBinding.webView.run {
            setJSBridge(object : TMJSBridge(this) {

                // Stores the page's window settings, applies them immediately, and answers the
                // page callback with code "1".
                override fun defineMenu(bean: ZBJTDefineWebBean, callback: String?) {
                    mDefineWebBean = bean
                    updateWebWindow()

                    val returnBean = ZBJTReturnBean<Any>().apply {
                        code = "1"
                    }
                    mBinding.webView.callJs(callback, returnBean)
                }


                override fun getJSONString(callback: String?) {
                    super.getJSONString(callback)
                    // Hands the JSON from the opening screen to the page, or an empty string when
                    // none was passed.
                    mBinding.webView.callJs(callback, mH5Json ?: "")
                }

                // Returns the page's JSON to the opener by finishing the host activity with
                // RESULT_OK and the JSON under "h5_json".
                override fun setJSONString(json: String?) {
                    super.setJSONString(json)

                    val intent = Intent().apply {
                        putExtra("h5_json", json)
                    }

                    activity?.apply {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

                override fun updateAppShareData(shareBean: JSShareBean<*>?) {
                    super.updateAppShareData(shareBean)

                    mJSShareBean = shareBean
                }
            })
            setStrategy(object : TMStrategy(this) {
                //重写容器加载
                override fun onPageFinished(url: String?) {
                    super.onPageFinished(url)
                    mBinding.loadPlaceholder.hide()
                    mBinding.ivClose.visibility =
                        if (mBinding.webView.canGoBack()) View.VISIBLE else View.GONE

                    // Checked again on every finished page, since each page may or may not define
                    // the hook. The answer arrives asynchronously, so a click right after loading
                    // can still see the previous value.
                    checkJsMethodExists()
                    // Must run after the close button visibility is set above, because the padding
                    // depends on it.
                    setTittlePadding()
                }


                override fun onProgressChanged(progress: Int) {
                    super.onProgressChanged(progress)
                    // Hides the placeholder when progress reaches 100, and only while the
                    // placeholder still reports that it is loading.
                    if (progress == 100 && mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }

                override fun onReceivedError(errorCode: Int, description: String?) {
                    mBinding.loadPlaceholder.showError()

                    // 真人认证日志上报
                    if(!mAliCertifyId.isNullOrEmpty()){
                        // Uploads the failure to the certification log and records it with the
                        // crash reporter as a caught exception, together with the account ID,
                        // error code and description.
                        FaceVerifyLogUploadTask(null).exe(mAliCertifyId!!, "onReceivedError: $description")
                        CrashReport.postCatchedException(AuthenticationException("实人认证H5加载失败，onReceivedError：；  accountId：${UserBiz.get().accountID}；  errCode：$errorCode；  errMsg：$description"))
                    }
                }

                // In certification mode, every console message is reported, not only errors.
                override fun onConsoleMessage(msg: String?) {
                    // 真人认证日志上报
                    if(!mAliCertifyId.isNullOrEmpty()){
                        FaceVerifyLogUploadTask(null).exe(mAliCertifyId!!, "onConsoleMessage: $msg")
                        CrashReport.postCatchedException(AuthenticationException("实人认证H5加载失败，onConsoleMessage：；  accountId：${UserBiz.get().accountID}；  errMsg：$msg"))
                    }
                }


                override fun setReceivedTitle(title: String?) {
                    super.setReceivedTitle(title)
                    mBinding.tvRedTitle.text = title
                }

                // The checks run in order: record the URL, redirect to a native page, detect
                // completed certification, and otherwise defer to the base strategy. Returning
                // true stops the WebView from loading the URL.
                override fun shouldOverrideUrlLoading(url: String): Boolean {
                    if (url.contains("youzan")) {//有赞网站,一些分享等操作需要用到
                        mUrl = url
                    }

                    val uri = url.toUri()
                    val urlParam = uri.getQueryParameter("url")
                    // 取出的地址需要跳转原生页面
                    if (!urlParam.isNullOrEmpty() && urlParam.contains("duiba") && LinkControl.getInstance(activity)
                            .isJumpToNativePage(urlParam.toUri())
                    ) {
                        activity?.let {
                            Nav.with(it).to(urlParam)
                        }
                        return true
                    }

                    // 真人认证页跳转处理
                    if(!mAliCertifyId.isNullOrEmpty()){
                        // For example, in certification mode a navigation to any URL carrying
                        // ?response=abc finishes the activity with RESULT_OK and no data intent.
                        val response = uri.getQueryParameter("response")
                        if(!response.isNullOrEmpty()){// 实人认证完成
                            activity?.let {
                                it.setResult(Activity.RESULT_OK)
                                it.finish()
                            }
                            return true
                        }
                    }
                    return super.shouldOverrideUrlLoading(url)
                }
            })
            this@run.setVerticalScrollBarEnabled(false)

            this@run.loadUrl(mUrl)
        }


        // Switches the placeholder back to loading before reloading, so the error view does not
        // stay visible over the new load.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mBinding.webView.reload()
        }
        mBinding.ivRedShare.setOnClickListener(this)
        mBinding.ivRedBack.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
    }

    // 检查是否包含特定的JS方法
    private fun checkJsMethodExists() {
        // The page must define window.CxwH5.shouldClose as a function. The result is compared with
        // the string "true", so null or any other value leaves the flag false.
        mBinding.webView.evaluateJsAsync(
            "(typeof window.CxwH5 !== 'undefined' && typeof window.CxwH5.shouldClose === 'function')"
        ) { result ->
            mShouldCloseJsMethodExists = "true" == result
        }
    }

    /**
     * With isClose true the activity finishes; with false the WebView steps back one entry.
     * Without the page hook, this acts at once.
     */
    private fun checkEditStatus(isClose: Boolean) {
        if (!mShouldCloseJsMethodExists) {
            closeOrGoBack(isClose)
            return
        }
        // A non-empty result becomes the dialog message; only the confirm button proceeds, and
        // cancel leaves the page as it is.
        mBinding.webView.evaluateJsAsync("window.CxwH5.shouldClose($isClose)") { result ->
            if (!result.isNullOrEmpty()) {
                // 有结果，会自问有修改的情况，弹框提示
                ZBDialog.Builder(activity)
                    .setMessage(result)
                    .setLeftText("取消")
                    .setRightText("确定")
                    .setRightClickListener { closeOrGoBack(isClose) }
                    .create().show()
            } else {
                // 无结果 即没有编辑(内容未修改),直接返回
                closeOrGoBack(isClose)
            }
        }
    }

    private fun closeOrGoBack(isClose: Boolean) {
        if (isClose) {
            activity?.finish()
        } else {
            mBinding.webView.goBack()
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any button is handled.
        if (ClickTracker.isFastClick()) return
        if (v === mBinding.ivRedShare) {
            onShareClick()
        } else if (v === mBinding.ivRedBack) {
            backPress()
        } else if (v === mBinding.ivClose) {
            checkEditStatus(true)
        }
    }

    private fun onShareClick() {
        // Reports the share click, then builds the share content from either page-supplied data or
        // the current page.
        Analytics.createBuilderWithPageAndTrack("800018", "外链页")
            .eventName("点击分享")
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()


        var getAnalyticsBuilder =
            Analytics.createBuilderWithPageAndTrack()
                .pageType("外链页")
                .eventObjectType(EventObjectType.C01.code)
        // For example, if the page's share title is empty, the WebView's current title is used
        // instead; a null isPicShare counts as false.
        val shareBean: UmengShareBean = if (mJSShareBean != null) {
            UmengShareBuilder().setAnalyticaBuilder(getAnalyticsBuilder)
                .setCustomShareMediaList(
                    mutableListOf<CUSTOM_SHARE_MEDIA>().apply {
                        add(CUSTOM_SHARE_MEDIA.COPY_LINK)
                        add(CUSTOM_SHARE_MEDIA.REFRESH)
                    })
                .setTitle(
                    if (mJSShareBean?.title?.isNotEmpty() == true)
                        mJSShareBean!!.title
                    else
                        mBinding.webView.title
                )
                .setContent(mJSShareBean?.desc)
                .setImageUrl(mJSShareBean?.imgUrl)
                .setTargetUrl(mJSShareBean?.link)
                .setPicShare(mJSShareBean?.isPicShare ?: false).build()
        } else {
            // Without page share data, only the WebView title and mUrl are shared, with no
            // description or image.
            UmengShareBuilder().setAnalyticaBuilder(getAnalyticsBuilder)
                .setCustomShareMediaList(
                    mutableListOf<CUSTOM_SHARE_MEDIA>().apply {
                        add(CUSTOM_SHARE_MEDIA.COPY_LINK)
                        add(CUSTOM_SHARE_MEDIA.REFRESH)
                    })
                .setTitle(mBinding.webView.title)
                .setTargetUrl(mUrl).build()
        }

        UmengShareUtils.getInstance().startShare(activity, shareBean, object : OnShareCallback {
            override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                if (customShareMedia === CUSTOM_SHARE_MEDIA.REFRESH) {
                    // Refresh first turns an error view back into loading, then reloads.
                    if (mBinding.loadPlaceholder.isShowError) {
                        mBinding.loadPlaceholder.showLoading()
                    }
                    mBinding.webView.reload()
                }
            }

            override fun onShareMediaCallback(share_media: SHARE_MEDIA?, isSucceed: Boolean) {
                // Only page-supplied share data with a resultCallback gets a reply: code "1" on
                // success, "0" otherwise, plus the platform code from JSShareBean.getPlatformCode.
                if (mJSShareBean?.resultCallback != null) {
                    mBinding.webView.callJs(
                        mJSShareBean?.resultCallback,
                        ZBJTReturnBean<Any>().apply {
                            code = if (isSucceed) "1" else "0"
                            data = ZBJTOpenAppShareMenuRspBean().apply {
                                this.shareTo = JSShareBean.getPlatformCode(share_media)
                            }
                        })
                }
            }
        })
    }

    private fun setTittlePadding() {
        // The same padding goes on both sides to keep the title centered: 110dp when the close
        // button is visible, otherwise 50dp.
        val padding = if (mBinding.ivClose.visibility == View.VISIBLE) {
            getDimenPixelSize(R.dimen.dp_110, requireActivity())
        } else {
            getDimenPixelSize(R.dimen.dp_50, requireActivity())
        }
        mBinding.tvRedTitle.setPadding(padding, 0, padding, 0)
    }

    override fun backPress() {
        // Once the page sets slide to 1 through defineMenu, back does nothing, including the
        // tracking event.
        if(!mCanSlideBack){
            return
        }

        Analytics.createBuilderWithPageAndTrack("800001", "外链页", false)
            .eventName("点击返回")
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()
        // With no WebView history this closes the activity; otherwise it goes back one page.
        // Either way, the shouldClose hook is asked first.
        checkEditStatus(!mBinding.webView.canGoBack())
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        mStatusBarHeight = statusBarHeight
        // For example, with the keyboard shown at 800px and the navigation bar at 120px, the
        // bottom padding is 800; after the keyboard hides it becomes 120.
        mMarginBottom = if (isKeyboardShown.not()) navigationBarHeight else keyboardHeight

        updateWebWindow()
    }

    /**
     * This runs both after defineMenu and after every inset change, so the page's settings are
     * reapplied with the latest insets each time.
     */
    fun updateWebWindow() {
        // 没有接收到 JS 框架传过来的 defineMenu 不需要处理
        if (mDefineWebBean == null) {
            mBinding.root.setPaddingRelative(0, mStatusBarHeight, 0, mMarginBottom)
            return
        }

        //状态栏状态 1:默认 ,2:隐藏,3:暗状态
        when (mDefineWebBean?.statusBar) {
            2 -> { //隐藏
                SystemBarUtils.apply {
                    setStatusBarAppearance(activity?.window, true, Color.TRANSPARENT)
                }
            }
            3 -> {//暗状态
                SystemBarUtils.apply {
                    setStatusBarAppearance(activity?.window, false, Color.TRANSPARENT)
                }
            }
            else -> { // 1:默认状态
                SystemBarUtils.apply {
                    setStatusBarAppearance(activity?.window, true, Color.WHITE)
                }
            }
        }
        //页面是否可侧滑返回 0：可滑动 1：不可滑动
        mCanSlideBack = !(mDefineWebBean!!.slide == 1)

        //头部导航:0：隐藏
        val activityHideNavTitle = (mDefineWebBean!!.navigationBar == 0)

        // 导航条
        mBinding.moduleBizNavContainer.visibility = if (activityHideNavTitle) View.GONE else View.VISIBLE

        // 分享按钮是否显示，0：不显示，1：显示
        if(!activityHideNavTitle){
            mBinding.ivRedShare.visibility = if(mDefineWebBean!!.shareBtn == 0) View.GONE else View.VISIBLE
        }

        // 主容器
        val paddingTop = if(activityHideNavTitle){
            when(mDefineWebBean!!.statusBar){
                2 -> 0
                3 -> 0
                else -> mStatusBarHeight
            }
        }else{
            mStatusBarHeight
        }
        mBinding.root.setPaddingRelative(0, paddingTop, 0, mMarginBottom)
    }
}
