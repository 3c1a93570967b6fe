/*
 * Shows a non-cancellable bottom dialog for a creative achievement. The bean arrives through
 * fragment arguments, is read back in onCreate, and fills the title, subtitle, rounded image and
 * an HTML card rendered in the embedded WebView. The WebView's JS bridge answers getNewsDetail
 * with a link-free copy of the bean, and its strategy records when the page has finished loading.
 * Publish waits for that flag, snapshots the full WebView, saves it as a JPEG off the main thread,
 * then opens the short-news publish route. Share hands the bean JSON and card template to the
 * share utility and closes the dialog.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings.LOAD_DEFAULT

import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCreativeAchievementBinding
import cn.com.jalvimex.biz.core.model.CreativeAchievementBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy
import cn.torvavel.news.analytics.Analytics

import com.common.bridge.impl.OnContentHeightCallback
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.getDimenPixelSize

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

import java.io.File
import java.util.UUID

/**
 * Acts as the click listener itself, so the close, publish and share views all route through one
 * onClick.
 */
class CreativeAchievementDialog : BaseBottomDialogFragment, View.OnClickListener {

    private lateinit var mBinding: ModuleBizDialogCreativeAchievementBinding

    constructor() {
        // 系统恢复 Fragment 时需要公开的无参构造函数
    }

    /**
     * Puts the bean under the "data" key, the same key initArgs reads, so it is restored when the
     * system recreates the fragment.
     */
    constructor(creativeAchievementBean: CreativeAchievementBean) : this() {
        val bundle = Bundle()
        bundle.putSerializable("data", creativeAchievementBean)
        arguments = bundle
    }

    /**
     * Reports false so a tap outside does not close the dialog; the close icon, a successful
     * publish or a share does.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * Set only when initArgs deserializes the argument; initView checks isInitialized before using
     * it.
     */
    private lateinit var mCreativeAchievementBean: CreativeAchievementBean
    /**
     * Becomes true in the WebView strategy's onPageFinished; publish ignores taps until then.
     */
    private var isPageFinished: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogCreativeAchievementBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * Uses the typed getSerializable on API 33 and later and a safe cast below it. Any exception
     * is swallowed, leaving the bean uninitialized, which initView answers by dismissing.
     */
    private fun initArgs() {
        arguments?.run {
            var creativeAchievementBean: CreativeAchievementBean? = null
            try {
                creativeAchievementBean =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        getSerializable(
                            "data", CreativeAchievementBean::class.java
                        )
                    } else {
                        getSerializable("data") as? CreativeAchievementBean
                    }
            } catch (e: Exception) {
            }
            if (creativeAchievementBean != null) mCreativeAchievementBean = creativeAchievementBean
        }
    }

    private fun initView() {
        // Without a bean there is nothing to show. dismissAllowingStateLoss also works if state
        // has already been saved.
        if (!::mCreativeAchievementBean.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val creativeAchievementBean = mCreativeAchievementBean

        // 标题
        mBinding.tvTitle.text = creativeAchievementBean.popup_title

        // 说明
        mBinding.tvSubtitle.text = creativeAchievementBean.popup_text

        // 图片
        GlideApp.with(mBinding.ivPic).load(creativeAchievementBean.popup_pic).apply(
            AppGlideOptions.roundedCornersDefaults(
                getDimenPixelSize(
                    R.dimen.dp_10, requireActivity()
                )
            )
        ).into(mBinding.ivPic)

        // 内容
        mBinding.webView.setJSBridge(object : TMJSBridge(mBinding.webView) {
            override fun getNewsDetail(callback: String) {
                try {
                    val code: String
                    var data: JSONObject? = null
                    run {
                        code = "1"
                        // Builds a separate object from the bean's JSON, so nulling links and the
                        // template below leaves mCreativeAchievementBean intact for publish and
                        // share.
                        val vo = JsonUtils.parseObject(
                            JsonUtils.toJson(mCreativeAchievementBean),
                            CreativeAchievementBean::class.java
                        )
                        val account = vo.account
                        if (account != null) {
                            // 去除链接
                            account.setAccount_page_url(null)
                        }
                        val circle = vo.circle
                        if (circle != null) {
                            // 去除链接
                            circle.url = null
                        }
                        // The page already renders this template, so it is not sent back to it.
                        vo.card_template = null
                        data = JSONObject(JsonUtils.toJson(vo))
                    }
                    // Reply shape is {"code":"1","data":{...bean...}}, passed to the JS function
                    // named by callback.
                    val result = JSONObject()
                    run {
                        result.put("code", code)
                        result.put("data", data)
                    }
                    mBinding.webView.callJs(callback, result.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })
        mBinding.webView.setStrategy(object : TMStrategy(mBinding.webView) {
            override fun onPageFinished(url: String) {
                super.onPageFinished(url)
                isPageFinished = true
            }
        })
        // Returning true consumes long presses, which suppresses the WebView's default long-press
        // handling.
        mBinding.webView.setOnLongClickListener { true }
        mBinding.webView.setCacheMode(LOAD_DEFAULT)
        // With no base URL, a missing template loads an empty string.
        mBinding.webView.loadDataWithBaseURL(
            null, creativeAchievementBean.card_template ?: "", "text/html", "utf-8", null
        )

        // 更多操作
        mBinding.tvPublish.setOnClickListener(this)
        mBinding.tvShare.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Drops taps that come too soon after a previous click.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvPublish) {
            publish()
        } else if (v == mBinding.tvShare) {
            share()
        }
    }

    private fun publish() {
        if (!isPageFinished) {
            // 等页面加载完成再允许保存
            return
        }
        mBinding.webView.fetchContentHeight(object : OnContentHeightCallback {
            override fun onContentHeight(height: Int) {
                // A non-positive height leaves nothing to capture. A null snapshot also ends
                // publishing silently.
                if (height <= 0) return
                val bitmap = getFullWebViewSnapshot(height) ?: return
                // 协程跟随视图生命周期
                viewLifecycleOwner.lifecycleScope.launch {
                    // 存储数据
                    val saveTo: String? = withContext(Dispatchers.IO) {
                        // 把bmp保存为文件
                        val filePath =
                            File(getActivity()?.getExternalFilesDir("picture"), UUID.randomUUID().toString() + ".jpg")
                        // The file sits in the app's external "picture" folder and takes a random
                        // UUID name, so earlier snapshots are not overwritten. Returns the
                        // absolute path only when the save succeeds.
                        if (ImageUtils.saveBitmapToFile(bitmap, Bitmap.CompressFormat.JPEG, filePath)) {
                            return@withContext filePath.absolutePath
                        }
                        return@withContext null
                    }
                    // On a failed or missing save the dialog stays open and nothing is navigated.
                    if (saveTo.isNullOrEmpty() == true || !File(saveTo).exists()) {
                        // 存储失败，不处理
                        return@launch
                    }
                    // The route takes its scheme and host from APIManager and its path from the
                    // publish string resource.
                    val uri = Uri.Builder().scheme(APIManager.scheme(activity)).authority(APIManager.routerHost(activity))
                        .path(getString(R.string.router_path_native_publish_short_news))
                    // A null circle or id counts as 0, so circleId is added only for a positive
                    // id, e.g. 42 gives circleId=42.
                    if ((mCreativeAchievementBean.circle?.id ?: 0L) > 0) {
                        uri.appendQueryParameter("circleId", mCreativeAchievementBean.circle?.id.toString())
                    }
                    // The publish screen receives publish_text and the saved image path as extras.
                    Nav.with(getActivity()).setExtras(Bundle().apply {
                        putString("creative_achievement_title", mCreativeAchievementBean.publish_text)
                        putString("creative_achievement_image", saveTo)
                    }).to(uri.build().toString())
                    // Dismisses only after navigation starts, inside the view-lifecycle coroutine.
                    dismissAllowingStateLoss()
                }
            }

        })
    }

    /**
     * 获取整个WebView的截图
     */
    private fun getFullWebViewSnapshot(height: Int): Bitmap? {
        // 启用控件的绘制缓存
        mBinding.webView.isDrawingCacheEnabled = true
        // 构建绘制缓存
        mBinding.webView.buildDrawingCache()
        // Width is the WebView's measured width and height is the full content height, so the
        // bitmap can be taller than the screen. At ARGB_8888 (4 bytes per pixel), 1080×5000 needs
        // about 21.6 MB.
        val bmp = Bitmap.createBitmap(
            mBinding.webView.measuredWidth, height, Bitmap.Config.ARGB_8888
        )
        // 创建画布，将截图绘制在画布中
        val canvas = Canvas(bmp)
        canvas.drawBitmap(bmp, 0f, 0f, Paint())
        // Renders the WebView onto the canvas backed by bmp, which is returned.
        mBinding.webView.draw(canvas)
        return bmp
    }

    private fun share() {
        val shareBuilder = UmengShareBuilder()
        val bean = mCreativeAchievementBean
        // The analytics page type depends on whether the bean has a circle. The card content is
        // the full bean serialized to JSON.
        val bmob: UmengShareBean? = shareBuilder.setAnalyticaBuilder(
            Analytics.createBuilderWithPageAndTrack().pageType(
                if (bean.circle != null) "圈子详情页"
                else "用户中心页"
            )
        ).setCardContent(JsonUtils.toJson(bean)).build()
        // Passes one card whose content is the bean's card template, with type 1.
        UmengShareUtils.getInstance().startCardShare(
            getActivity(),
            bmob,
            listOf(CardListBean().also {
                it.setContent(bean.card_template)
                it.setType(1)
            }),
        )
        // Closes right after handing off to the share utility, whatever its outcome.
        dismissAllowingStateLoss()
    }
}
