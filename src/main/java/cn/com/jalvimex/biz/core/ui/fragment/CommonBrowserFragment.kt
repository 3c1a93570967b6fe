/*
 * Shows a web page in a fragment and styles its top bar from query parameters carried in the page
 * URL itself. onViewCreated runs initArgs, which copies those parameters into string fields, and
 * then initView, which reads them to build either a transparent "crystal" bar or a plain opaque
 * bar, attaches the JS bridge and page strategy, and starts loading. onWindowInsetsChanged sizes
 * the bar and offsets every control by the status bar height, and sets mHeaderHeight, which the
 * sticky scroll fade uses as its fade distance. share builds share data from what the page pushed
 * through the bridge, or else from the title and URL, and reports the share result back to the
 * page's JS callback.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentCommonBrowserBinding
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.common.bridge.bean.JSShareBean
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean
import com.common.bridge.bean.ZBJTReturnBean
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setSize

/**
 * 外链页面
 * nav_crystal  (0:不透出,1:透出)
 * nav_tintcolor    (0:白色,1:黑色)
 * nav_bg_color     导航栏底色(十六进制)
 * nav_sticky      (0:不固定,1:置顶固定)
 * nav_img         图片路径
 * nav_share       0:不透出,1:透出
 * crystal_back_style      (1:黑色箭头,2:白色箭头)
 */
class CommonBrowserFragment : BaseBrowserFragment(), View.OnClickListener, OnWindowInsetsListener {

    //水晶导航栏
    private var mNavCrystal: String? = "0" // nav_crystal  (0:不透出,1:透出)
    /**
     * After initArgs a missing nav_tintcolor leaves null, which initView treats like "1" because
     * only "0" selects white.
     */
    private var mNavTintColor: String? = "1"//    (0:白色,1:黑色)
    /**
     * Replaced by null when the URL has no nav_bg_color, and then initView skips setting the bar
     * colour entirely.
     */
    private var mNavBgColor: String? = "#FFFFFF"//     导航栏底色(十六进制)
    private var mNavSticky: String? = "0"//      (0:不固定,1:置顶固定)
    private var mNavImg: String? = null//         图片路径
    private var mShowShare: String? = "0"//  0:不透出,1:透出
    /**
     * Any value other than "1" or "2", null included, keeps the layout's own back and share look
     * and adds dp_7 to their top margin in onWindowInsetsChanged.
     */
    private var mCrystalBackStyle: String? = "0"//  1:黑色箭头,2:白色箭头
    private lateinit var mBinding: ModuleBizFragmentCommonBrowserBinding
    private var mJSBridge: TMJSBridge? = null
    /**
     * Filled when the page calls updateAppShareData through the bridge; while it is null, share
     * falls back to the on-screen title and mUrl.
     */
    private var mJSShareBean: JSShareBean<*>? = null
    /**
     * Assigned in initArgs, so any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUrl: String
    /**
     * Bar height including the status bar, written by onWindowInsetsChanged; the sticky scroll
     * listener divides scrollY by it to get the fade fraction.
     */
    private var mHeaderHeight: Int = 0

    /**
     * Query parameter keys that initArgs looks up in the page URL.
     */
    companion object {

        const val NAV_CRYSTAL = "nav_crystal" // 水晶导航栏
        const val NAV_TINTCOLOR = "nav_tintcolor" // 状态栏字体颜色,0白色,1黑色
        const val NAV_BG_COLOR = "nav_bg_color" // 导航栏底色
        const val NAV_STICKY = "nav_sticky"  // 是否固定
        const val NAV_IMG = "nav_img" // 取代标题图片
        const val NAV_SHARE = "nav_share" // 是否透出分享
        const val NAV_CRYSTAL_BACK_STYLE = "crystal_back_style" // 水晶导航栏返回按钮样式

        /**
         * Puts the URL under "url", the only key initArgs reads; a fragment created without that
         * argument throws in initArgs.
         */
        @JvmStatic
        fun newInstance(url: String): CommonBrowserFragment {
            val arguments = Bundle()
            arguments.putString("url", url)
            val fragment = CommonBrowserFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * arguments
     */
    private fun initArgs() {
        // The !! throws NullPointerException when the "url" argument is absent.
        mUrl = arguments?.getString("url")!!
        Uri.parse(mUrl)?.run {
            // getQueryParameter returns null for a missing key, so every default set in the field
            // declarations is overwritten, not kept, when its parameter is absent.
            mNavCrystal = getQueryParameter(NAV_CRYSTAL)
            mNavTintColor = getQueryParameter(NAV_TINTCOLOR)
            mNavBgColor = getQueryParameter(NAV_BG_COLOR)
            mNavSticky = getQueryParameter(NAV_STICKY)
            // Sticky forces crystal mode because the scroll fade is only set up inside initView's
            // crystal branch.
            if (mNavSticky == "1") {
                mNavCrystal = "1"
            }
            mShowShare = getQueryParameter(NAV_SHARE)
            mNavImg = getQueryParameter(NAV_IMG)
            mCrystalBackStyle = getQueryParameter(NAV_CRYSTAL_BACK_STYLE)
        }
    }

    /**
     * view
     */
    private fun initView() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)

        // Crystal mode: the page draws under the bar and floating crystal buttons stand in for the
        // regular back and share buttons.
        if (mNavCrystal == "1") {
            // Styles "1" and "2" swap the crystal back button for a bare arrow, 44dp high, padded
            // and with its background cleared; other values leave the layout's styling.
            if (mCrystalBackStyle == "1" || mCrystalBackStyle == "2") {
                mBinding.moduleBizCrystalIvBack.setSize(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    getDimenPixelSize(R.dimen.dp_44, requireActivity())
                )
                mBinding.moduleBizCrystalIvBack.setPaddingRelative(
                    getDimenPixelSize(
                        R.dimen.dp_11, requireActivity()
                    ),
                    getDimenPixelSize(R.dimen.dp_5, requireActivity()),
                    getDimenPixelSize(R.dimen.dp_11, requireActivity()),
                    getDimenPixelSize(R.dimen.dp_5, requireActivity())
                )
                mBinding.moduleBizCrystalIvBack.background = null
                mBinding.moduleBizCrystalIvBack
                    .setImageResource(
                        if (mCrystalBackStyle == "1") {
                            R.mipmap.module_core_ic_top_bar_black_back
                        } else {
                            R.mipmap.module_core_ic_top_bar_white_back
                        }
                    )
            }
            // Only the crystal back button shows at first; the regular one is hidden until the
            // scroll fade brings it in.
            mBinding.moduleBizCrystalIvBack.visibility = View.VISIBLE
            mBinding.moduleBizIvBack.visibility = View.GONE

            // The share buttons are touched only when nav_share is "1", so otherwise they keep the
            // layout's visibility.
            if (mShowShare == "1") {
                if (mCrystalBackStyle == "1" || mCrystalBackStyle == "2") {
                    mBinding.moduleBizCrystalIvShare.setSize(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        getDimenPixelSize(R.dimen.dp_44, requireActivity())
                    )
                    mBinding.moduleBizCrystalIvShare.setPaddingRelative(
                        getDimenPixelSize(R.dimen.dp_10, requireActivity()),
                        0,
                        getDimenPixelSize(R.dimen.dp_15, requireActivity()),
                        0
                    )
                    mBinding.moduleBizCrystalIvShare.background = null
                    mBinding.moduleBizCrystalIvShare
                        .setImageResource(
                            if (mCrystalBackStyle == "1") {
                                R.mipmap.module_core_ic_top_bar_black_share
                            } else {
                                R.mipmap.module_biz_ic_top_bar_white_share
                            }
                        )

                }
                mBinding.moduleBizCrystalIvShare.visibility = View.VISIBLE
            }

            // The title image is loaded now even though it stays hidden until the page scrolls.
            if (mNavSticky == "1") {
                if (!mNavImg.isNullOrEmpty()) {
                    GlideApp.with(mBinding.moduleBizIvTitle).load(mNavImg)
                        .into(mBinding.moduleBizIvTitle)
                }
                // 根据网页滚动距离渐变显示导航栏
                mBinding.moduleBizWebView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    val alpha = (scrollY.toFloat() / mHeaderHeight).coerceAtMost(1f)
                    // Example: with mHeaderHeight 200 and scrollY 50, alpha is 0.25 and the else
                    // branch runs; scrollY 300 gives 1.5, capped to 1, so the 1f branch runs. The
                    // 0f branch matches only when scrollY is exactly 0.
                    when (alpha) {
                        // At the very top only the crystal controls show; the bar, regular back
                        // button and both titles are hidden.
                        0f -> {
                            mBinding.viewActionBar.visibility = View.GONE
                            mBinding.moduleBizIvBack.visibility = View.GONE
                            mBinding.moduleBizCrystalIvBack.visibility = View.VISIBLE
                            mBinding.moduleBizTvTitle.visibility = View.GONE
                            mBinding.moduleBizIvTitle.visibility = View.GONE
                            if (mShowShare == "1") {
                                mBinding.moduleBizCrystalIvShare.visibility = View.VISIBLE
                                mBinding.moduleBizIvShare.visibility = View.GONE
                            }
                        }
                        // Fully past the header, only the opaque bar controls remain and the
                        // crystal ones are hidden.
                        1f -> {
                            mBinding.viewActionBar.visibility = View.VISIBLE
                            mBinding.moduleBizIvBack.visibility = View.VISIBLE
                            mBinding.moduleBizCrystalIvBack.visibility = View.GONE
                            if (!mNavImg.isNullOrEmpty()) {
                                mBinding.moduleBizIvTitle.visibility = View.VISIBLE
                            } else {
                                mBinding.moduleBizTvTitle.visibility = View.VISIBLE
                            }
                            if (mShowShare == "1") {
                                mBinding.moduleBizCrystalIvShare.visibility = View.GONE
                                mBinding.moduleBizIvShare.visibility = View.VISIBLE
                            }
                        }
                        else -> {
                            // Mid-fade both sets of controls are visible so the alphas set below
                            // can crossfade them.
                            mBinding.viewActionBar.visibility = View.VISIBLE
                            mBinding.moduleBizIvBack.visibility = View.VISIBLE
                            mBinding.moduleBizCrystalIvBack.visibility = View.VISIBLE
                            if (!mNavImg.isNullOrEmpty()) {
                                mBinding.moduleBizIvTitle.visibility = View.VISIBLE
                            } else {
                                mBinding.moduleBizTvTitle.visibility = View.VISIBLE
                            }
                            if (mShowShare == "1") {
                                mBinding.moduleBizCrystalIvShare.visibility = View.VISIBLE
                                mBinding.moduleBizIvShare.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Alphas are applied after visibility in every branch; the crystal controls
                    // get 1 - alpha, so at alpha 0.25 the bar is 25% opaque and the crystal back
                    // arrow 75%.
                    mBinding.viewActionBar.alpha = alpha
                    mBinding.moduleBizIvBack.alpha = alpha
                    mBinding.moduleBizCrystalIvBack.alpha = 1 - alpha
                    // Only the title view picked by mNavImg fades; the other one is never made
                    // visible by this listener.
                    if (!mNavImg.isNullOrEmpty()) {
                        mBinding.moduleBizIvTitle.alpha = alpha
                    } else {
                        mBinding.moduleBizTvTitle.alpha = alpha
                    }
                    if (mShowShare == "1") {
                        mBinding.moduleBizCrystalIvShare.alpha = 1 - alpha
                        mBinding.moduleBizIvShare.alpha = alpha
                    }

                }
            }
        } else {
            // Non-crystal mode shows the opaque bar and regular controls at once, with no scroll
            // handling.
            mBinding.viewActionBar.visibility = View.VISIBLE
            mBinding.moduleBizIvBack.visibility = View.VISIBLE
            mBinding.moduleBizCrystalIvBack.visibility = View.GONE
            if (mShowShare == "1") {
                mBinding.moduleBizIvShare.visibility = View.VISIBLE
            }
            // A non-empty nav_img replaces the text title with the loaded image.
            if (!mNavImg.isNullOrEmpty()) {
                mBinding.moduleBizIvTitle.visibility = View.VISIBLE
                GlideApp.with(mBinding.moduleBizIvTitle).load(mNavImg)
                    .into(mBinding.moduleBizIvTitle)
            } else {
                mBinding.moduleBizTvTitle.visibility = View.VISIBLE
            }
        }

        //背景色
        val navBgColor = mNavBgColor
        if (navBgColor != null) {
            // Adds a missing '#', so "FF0000" becomes "#FF0000"; Color.parseColor accepts #RRGGBB
            // or #AARRGGBB and throws IllegalArgumentException for anything else, such as
            // "#12345".
            val color = if (!navBgColor.startsWith("#")) "#$navBgColor" else navBgColor
            try {
                mBinding.viewActionBar.setBackgroundColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                // An unparsable colour keeps the layout's own background.
            }
        }
        // Only "0" picks the white back icon and white title text; every other value, null
        // included, picks the black ones. The crystal back icon is not changed here.
        if (mNavTintColor == "0") {// 白色
            SystemBarUtils.setStatusBarLightMode(activity?.window, false)
            mBinding.moduleBizIvBack.setImageResource(R.mipmap.module_core_ic_top_bar_white_back)
            mBinding.moduleBizTvTitle.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.color_ffffff
                )
            )
        } else {// 黑色
            SystemBarUtils.setStatusBarLightMode(activity?.window, true)
            mBinding.moduleBizIvBack.setImageResource(R.mipmap.module_core_ic_top_bar_black_back)
            mBinding.moduleBizTvTitle.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.color_151515
                )
            )
        }
        // The anonymous bridge keeps its parent's handling and also stores the page's share data
        // in the fragment for share() to use.
        mJSBridge = object : TMJSBridge(mBinding.moduleBizWebView) {
            override fun updateAppShareData(shareBean: JSShareBean<*>?) {
                super.updateAppShareData(shareBean)
                this@CommonBrowserFragment.mJSShareBean = shareBean
            }
        }
        mBinding.moduleBizWebView.setJSBridge(mJSBridge)
        mBinding.moduleBizWebView.setStrategy(object : TMStrategy(mBinding.moduleBizWebView) {
            // The page title fills the text title only when no title image is set, so nav_img
            // takes precedence.
            override fun setReceivedTitle(title: String?) {
                super.setReceivedTitle(title)
                if (mNavImg.isNullOrEmpty()) {
                    mBinding.moduleBizTvTitle.text = title
                }
            }

            // Any reported load error replaces the page with the error placeholder; the parent
            // handler is not called.
            override fun onReceivedError(errorCode: Int, description: String?) {
                mBinding.loadPlaceholder.showError()

            }

            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                mBinding.loadPlaceholder.hide()
            }

            override fun onProgressChanged(newProgress: Int) {
                super.onProgressChanged(newProgress)
                // A second way to hide the placeholder, used only while it still reports loading,
                // so an error state set by onReceivedError stays visible.
                if (newProgress == 100) {
                    if (mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                }
            }
        })
        // Loading starts only after the bridge and strategy are attached, so the first page
        // already has both.
        mBinding.moduleBizWebView.loadUrl(mUrl)


        // Retry shows the loading state again; onPageFinished or progress reaching 100 hides it.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mBinding.moduleBizWebView.reload()
        }

        // All four buttons go through onClick, which applies the fast-click guard before
        // dispatching.
        mBinding.moduleBizIvBack.setOnClickListener(this)
        mBinding.moduleBizCrystalIvBack.setOnClickListener(this)
        mBinding.moduleBizIvShare.setOnClickListener(this)
        mBinding.moduleBizCrystalIvShare.setOnClickListener(this)
    }

    /**
     * 分享
     */
    private fun share() {
        // Reports the share click first; a separate builder tagged with the page type is then
        // handed to the share builder for the share's own events.
        Analytics.createBuilderWithPageAndTrack("800018","外链页")
                .eventName("点击分享")
                .eventObjectType(EventObjectType.C01.code)
                .build().report()
        val builder = Analytics.createBuilderWithPageAndTrack()
                .pageType("外链页")

        // Page-supplied data wins: the title falls back to the on-screen title text when the page
        // gave none, and content, image, link and picture mode come from the page.
        val shareBean = if (mJSShareBean != null) {// H5分享
            UmengShareBuilder()
                    .setAnalyticaBuilder(builder)
                    .setCustomShareMediaList(mutableListOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                    .setTitle(if (mJSShareBean!!.title.isNullOrEmpty()) mBinding.moduleBizTvTitle.text.toString() else mJSShareBean!!.title)
                    .setContent(mJSShareBean!!.desc)
                    .setImageUrl(mJSShareBean!!.imgUrl)
                    .setTargetUrl(mJSShareBean!!.link)
                    .setPicShare(mJSShareBean!!.isPicShare).build()
        } else {
            // Without page data, the share uses the title text and mUrl, the URL the fragment was
            // opened with, even if the web view has since navigated elsewhere.
            UmengShareBuilder()
                    .setAnalyticaBuilder(builder)
                    .setCustomShareMediaList(mutableListOf(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.REFRESH))
                    .setTitle(mBinding.moduleBizTvTitle.text.toString())
                    .setTargetUrl(mUrl)
                    .build()
        }
        // Both variants add copy-link and refresh entries to the share panel; only refresh is
        // handled in the callback below.
        UmengShareUtils.getInstance().startShare(
                activity,
                shareBean,
                object : OnShareCallback {
                    override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                        when (customShareMedia) {
                            CUSTOM_SHARE_MEDIA.REFRESH -> {
                                // Refresh shows the loading state only when an error is on screen,
                                // then reloads the page either way.
                                if (mBinding.loadPlaceholder.isShowError) {
                                    mBinding.loadPlaceholder.showLoading()
                                }
                                mBinding.moduleBizWebView.reload()
                            }
                            else -> {}
                        }
                    }

                    override fun onShareMediaCallback(shareMedia: SHARE_MEDIA?, succeed: Boolean) {
                        // mJSShareBean is read when the result arrives, so if the page pushed new
                        // data meanwhile, the newer callback is invoked. code is "1" on success
                        // and "0" otherwise, with the chosen platform's code in the data.
                        if (mJSShareBean?.resultCallback != null) {
                            mBinding.moduleBizWebView.callJs(mJSShareBean?.resultCallback, ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean>().apply {
                                code = if (succeed) "1" else "0"
                                data = ZBJTOpenAppShareMenuRspBean().apply {
                                    shareTo = JSShareBean.getPlatformCode(shareMedia)
                                }
                            })
                        }
                    }
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated anew for each view, as onDestroyView destroys the old web view.
        mBinding = ModuleBizFragmentCommonBrowserBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * After the fragment is created, the view can be dealt with.
     *
     * @param view               The view has been created.
     * @param savedInstanceState saved state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initArgs must run before initView, because initView reads the fields that initArgs
        // fills.
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
    }

    //返回：网页可后退时后退，否则关闭页面
    override fun backPress() {
        // Reports the back click, then steps back in the web history if possible, otherwise
        // finishes the whole activity.
        Analytics.createBuilderWithPageAndTrack("800001","外链页",false)
                .eventName("点击返回")
                .eventObjectType(EventObjectType.C01.code)
                .build().report()
        if (mBinding.moduleBizWebView.canGoBack()) {
            mBinding.moduleBizWebView.goBack()
        } else {
            activity?.finish()
        }
    }

    /**
     * Unregisters the insets listener before destroying the web view, so later inset changes don't
     * reach a torn-down view.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        mBinding.moduleBizWebView.destroy()
        super.onDestroyView()
    }

    /**
     * Forwards the fragment's pause to the web view.
     */
    override fun onPause() {
        super.onPause()
        mBinding.moduleBizWebView.onPause()
    }

    /**
     * Forwards the fragment's resume to the web view.
     */
    override fun onResume() {
        super.onResume()
        mBinding.moduleBizWebView.onResume()
    }

    override fun onClick(v: View?) {
        // Clicks that ClickTracker reports as too fast are dropped before any action runs.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Each regular and crystal pair shares one action, so both bars behave the same.
        when (v) {
            mBinding.moduleBizIvBack, mBinding.moduleBizCrystalIvBack -> backPress()
            mBinding.moduleBizIvShare, mBinding.moduleBizCrystalIvShare -> share()
        }
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // Example: if dp_44 resolves to 132 px and the status bar is 72 px, mHeaderHeight is 204,
        // which is both the bar height and the sticky fade distance.
        mHeaderHeight = getDimenPixelSize(R.dimen.dp_44, requireActivity()) + statusBarHeight
        mBinding.viewActionBar.setHeight(mHeaderHeight)
        mBinding.moduleBizTvTitle.setMarginTop(statusBarHeight)
        mBinding.moduleBizIvTitle.setMarginTop(getDimenPixelSize(R.dimen.dp_11, requireActivity()) + statusBarHeight)
        mBinding.moduleBizIvBack.setMarginTop(statusBarHeight)
        // Styled crystal arrows sit right below the status bar; the layout-styled button gets an
        // extra dp_7 on top of that.
        mBinding.moduleBizCrystalIvBack.setMarginTop(
            if (mCrystalBackStyle == "1" || mCrystalBackStyle == "2") {
                statusBarHeight
            } else {
                getDimenPixelSize(R.dimen.dp_7, requireActivity()) + statusBarHeight
            }
        )
        mBinding.moduleBizIvShare.setMarginTop(statusBarHeight)
        mBinding.moduleBizCrystalIvShare.setMarginTop(
            if (mCrystalBackStyle == "1" || mCrystalBackStyle == "2") {
                statusBarHeight
            } else {
                statusBarHeight + getDimenPixelSize(R.dimen.dp_7, requireActivity())
            }
        )

        // Only the opaque mode pushes the web view below the bar; in crystal mode the page draws
        // underneath it.
        if (mNavCrystal != "1") {
            mBinding.moduleBizWebView.setMarginTop(mHeaderHeight)
        }
        // Bottom padding follows the keyboard height while the keyboard is shown and the
        // navigation bar height otherwise, so the page is never covered by either.
        mBinding.root.setPaddingBottom(if (isKeyboardShown) keyboardHeight else navigationBarHeight)
    }
}
