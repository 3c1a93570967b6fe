/*
 * Shows a morning/evening news detail as pages the reader flips through, and shares it as a card.
 * newInstance packs the detail and a card list into the arguments. onViewCreated unpacks them in
 * initArgs, then bindData feeds the pages to the flip view. Each flip runs onFlippedToPage, which
 * styles the status bar by page type and reports an exposure event with the page's article ids.
 * onShare builds a share bean from the same detail and card list, at most once per second, and a
 * flip guide popup appears at most once per day.
 */
package com.selrovel.zjxw.detail.ui.morningevening.fragment

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import cn.com.jalvimex.biz.core.model.type.MorningEveningNewsPageType
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.torvavel.news.analytics.Analytics
import com.dorvabex.flipview.FlipView
import com.dorvabex.flipview.OverFlipMode
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentMorningEveningNewsPaperFlipBinding
import com.selrovel.zjxw.detail.ui.morningevening.adapter.FlipAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.player.ui.widget.VideoGuidePopupWindow

class FlipStyleFragment : BaseFragment(), FlipView.OnFlipListener, FlipView.OnOverFlipListener {

    /**
     * 早晚报数据
     */
    private var detail: MorningEveningNewsDetail? = null

    /**
     * Read from the "card_list" argument; when null or empty, onShare does nothing and the share
     * card gets no JSON content.
     */
    private var cardList: ArrayList<CardListBean>? = null

    /**
     * Inflated on first access, which is onCreateView, and then reused by every later binding
     * access.
     */
    private val binding by lazy {
        ModuleDetailFragmentMorningEveningNewsPaperFlipBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first because bindData reads detail; with detail still null nothing
        // would be bound.
        initArgs()
        bindData()
    }

    /**
     * Time in milliseconds of the last accepted share; starting at 0 lets the first share through.
     */
    private var lastShareTime: Long = 0

    /**
     * Returns null without a detail. The title falls back in order: share_title, then the first
     * article title of the first page, then "早晚报". For example, an empty share_title with a first
     * title "A" gives "A".
     */
    private fun buildShareBean(): UmengShareBean? {
        val data = detail ?: return null
        val pageList = data.page_list?.firstOrNull()
        val firstArticle = pageList?.article_list?.firstOrNull()
        val shareTitle = if (data.share_title.isNullOrEmpty()) {
            firstArticle?.list_title
                .takeIf { it.isNullOrEmpty().not() } ?: "早晚报"
        } else {
            data.share_title
        }
        // Card content is the detail as JSON only when cardList has items; otherwise it is null.
        return UmengShareBuilder()
            .setAnalyticaBuilder(
                Analytics.createBuilderWithPageAndTrack().pageType("早晚报详情页")
            )
            .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
            .setTitle(shareTitle)
            .setContent(data.share_subtitle)
            .setTargetUrl(data.url)
            .setImageUrl("https://static.news.example/logo/morning_evening_post.png")
            .setCardList(cardList)
            .setCardContent(
                cardList.takeIf { it?.isNotEmpty() == true }
                    ?.let { JsonUtils.toJson(data) })
            .setCardType(ShareCardType.MORNING_EVENING_NEWS)
            .build()
    }

    private fun bindData() {
        // With no pages the flip view gets no adapter and no listeners, and no guide is shown.
        if (!detail?.page_list.isNullOrEmpty()) {
            binding.moduleDetailFlipView.apply {
                setOnFlipListener(this@FlipStyleFragment)
                setOnOverFlipListener(this@FlipStyleFragment)
                val adapter: BaseAdapter = FlipAdapter(detail?.page_list)
                setAdapter(adapter)
                adapter.notifyDataSetChanged()
                // Called by hand so the first page gets its status bar styling and exposure report
                // before any flip.
                onFlippedToPage(this, 0, 0)
            }

            val pages = detail?.page_list
            // The guide is only shown when there is more than one page to flip to.
            if (pages?.size?.let { it > 1 } == true) {
                // Today's day as yyyyMMdd is compared with the last day the guide was shown.
                val dataStr =
                    SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                if (TextUtils.equals(
                        dataStr,
                        SPHelper.getInstance()
                            .getString("sp_key_guide_morning_evening_news_paper_date", "")
                    )
                ) {
                    return//如果是同一天，则不展示了
                }
                // Runs in the view's lifecycle scope, so leaving during the 500 ms delay cancels
                // it. The day is saved only after the popup shows, so a cancelled guide is tried
                // again next time.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    if (!isFragmentAlive()) return@launch
                    VideoGuidePopupWindow(requireActivity(), "翻页发现更多精彩").showAtLocation(
                        binding.root, Gravity.CENTER, 0, 0
                    )
                    //保存显示天
                    SPHelper.getInstance()
                        .put("sp_key_guide_morning_evening_news_paper_date", dataStr)
                }
            }
        }
    }

    private fun initArgs() {
        arguments?.let {
            try {
                (it.getBinder("data") as? BigDataWrapper<*>)?.let { wrapper ->
                    detail = wrapper.getData()
                        ?.let { obj -> obj as? MorningEveningNewsDetail }
                    // Replaces detail with a copy made by serialising it to JSON and parsing it
                    // back.
                    detail = JsonUtils.parseObject(JsonUtils.toJson(detail), MorningEveningNewsDetail::class.java)
                            as MorningEveningNewsDetail?
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var list: ArrayList<CardListBean>? = null
            try {
                // API 33+ uses the class-typed lookup and older versions the deprecated one. A
                // failure is swallowed and leaves cardList null.
                list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "card_list",
                        ArrayList::class.java
                    ) as ArrayList<CardListBean>?
                } else {
                    @Suppress("DEPRECATION")
                    (it.getSerializable("card_list") as? ArrayList<CardListBean>)
                }
            } catch (e: Exception) {
            }
            cardList = list
        }
    }

    override fun onShare() {
        if (cardList.isNullOrEmpty()) {
            return
        }
        val now = System.currentTimeMillis()
        // Only the accepted share updates lastShareTime. For example, shares at 1000 and 1800 ms
        // differ by 800, so the second is dropped, and the window still counts from 1000.
        if (now - lastShareTime > 1000) {
            lastShareTime = now //大于1秒才允许分享
        } else {
            return
        }
        val share = buildShareBean() ?: return
        UmengShareUtils.getInstance().startCardShare(activity, share, share.cardList)
    }

    /**
     * 轻微的拉动
     */
    override fun onOverFlip(v: FlipView?, mode: OverFlipMode?, over: Boolean, x: Float, y: Float) {
    }

    /**
     * 页面滑动
     */
    override fun onFlippedToPage(view: FlipView?, position: Int, id: Long) {
        // Skips positions past the end; with 3 pages, position 3 returns early.
        val pages = detail?.page_list?.takeIf { o -> !o.isNullOrEmpty() && o.size > position }
            ?: return
        // Exposure ids are the page's article ids joined by commas; a null article list sends null
        // ids.
        val page: MorningEveningNewsPageList? = pages.getOrNull(position)
        val pageType = page?.page_type
        // The flag is true unless the page type is ONE or THREE_VERTICAL; a null type counts as
        // true.
        SystemBarUtils.setStatusBarAppearance(
            activity?.window,
            pageType == null ||
                    !(pageType == MorningEveningNewsPageType.ONE.type || pageType == MorningEveningNewsPageType.THREE_VERTICAL.type)
        )
        //埋点
        val articleIds = page?.article_list?.map { it?.id }
        // 列表曝光
        Analytics.createBuilderWithPageAndTrack(
            "A0100",
            "早晚报详情页",
            false
        )
            .eventName("列表曝光")
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .exposureIds(articleIds?.joinToString(separator = ","))
                    .build()
            )
            .build()
            .report()
    }

    companion object {

        @JvmStatic
        fun newInstance(detail: MorningEveningNewsDetail, cardList: ArrayList<CardListBean>) =
            FlipStyleFragment().apply {
                // The keys "data" and "card_list" must match the ones initArgs reads. The detail
                // travels inside a BigDataWrapper binder and the list as a Serializable.
                arguments = Bundle().apply {
                    putBinder("data", BigDataWrapper(detail))
                    putSerializable("card_list", cardList)
                }
            }
    }
}
