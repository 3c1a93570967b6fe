/*
 * Shows a morning/evening news detail as a vertical RecyclerView list and reports the articles on
 * screen to analytics. create packs the detail as a binder and the card list as a serializable;
 * onViewCreated reads them back in initArgs and then runs bindData. bindData adds the exposure
 * listeners and then the layout manager and FlatAdapter. Exposure is reported once before the
 * first draw with children, and again each time scrolling settles after the finger lifts. Unless a
 * page has page_type -1, the fragment follows window insets and pads the list top, registering in
 * bindData and unregistering in onDestroyView.
 */
package com.selrovel.zjxw.detail.ui.morningevening.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.MorningEveningNewsDetail
import cn.com.jalvimex.biz.core.model.MorningEveningNewsPageList
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerAdapter
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CardListBean
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setPaddingTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentMorningEveningNewsPaperFlatBinding
import com.selrovel.zjxw.detail.ui.morningevening.adapter.FlatAdapter
import kotlin.jvm.JvmStatic

/**
 * 报纸列表页
 */
class FlatDisplayFragment : BaseFragment(), OnWindowInsetsListener {
    private var detail: MorningEveningNewsDetail? = null
    private var cardList: ArrayList<CardListBean>? = null
    /**
     * Being lazy, the same binding is returned each time onCreateView runs for this fragment
     * instance.
     */
    private val binding by lazy { ModuleDetailFragmentMorningEveningNewsPaperFlatBinding.inflate(layoutInflater) }
    /**
     * Written by the touch listener and read and reset by the scroll listener.
     */
    private var fingerUp = false
    /**
     * Returns without reporting when the list has no visible area on screen, the adapter is not a
     * BaseRecyclerAdapter, there is no data, or no position is visible.
     */
    private fun reportExposure() {
        if (!binding.moduleDetailFlatView.getGlobalVisibleRect(Rect())) return
        val adapter = binding.moduleDetailFlatView.adapter as? BaseRecyclerAdapter<*> ?: return
        val dataList = adapter.data
        if (dataList.isNullOrEmpty()) return
        val layoutManager = binding.moduleDetailFlatView.layoutManager as? LinearLayoutManager ?: return
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        // The layout manager returns -1 when no item is visible.
        if (firstPosition < 0 || lastPosition < 0) return
        val articleIds = mutableListOf<String>()
        // For example, first 2 and last 4 visits positions 2, 3 and 4. Inner positions are
        // skipped, and the others are mapped to a data index.
        for (i in firstPosition..lastPosition) {
            if (adapter.isInnerPosition(i)) {
                continue
            }
            val cleanPosition = adapter.cleanPosition(i)
            // getOrNull gives null for an index outside the data, which the else branch ignores.
            val data = dataList.getOrNull(cleanPosition)
            when (data) {
                is MorningEveningNewsPageList -> {
                    // Only the first article of each page is counted.
                    data.article_list?.firstOrNull()?.id?.let { articleIds.add(it) }
                }
                is ArticleBean -> {
                    if (!data.id.isNullOrEmpty())
                        articleIds.add(data.id!!)
                }
                else -> {}
            }
        }
        // 上报曝光事件
        if (articleIds.isNotEmpty()) {
            // Ids are sent as one comma-joined string, for example "a,b,c".
            Analytics.createBuilderWithPageAndTrack("A0100", "早晚报详情页", false)
                .eventName("列表曝光")
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .exposureIds(articleIds.joinToString(","))
                        .build()
                ).build()
                .report()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindData() {
        // 曝光上报
        binding.moduleDetailFlatView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself makes this a one-time check at the first draw, and returning
                // true lets that draw go ahead.
                binding.moduleDetailFlatView.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.moduleDetailFlatView.childCount > 0) {
                    //调用上报曝光事件
                    reportExposure()
                }
                return true
            }
        })
        // 记录手指是否离开屏幕
        binding.moduleDetailFlatView.setOnTouchListener { _, event ->
            fingerUp = event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL
            false
        }
        binding.moduleDetailFlatView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // An idle state after the finger has lifted means both the drag and any fling have
                // ended. The flag is reset so the same gesture reports only once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && fingerUp) {
                    fingerUp = false

                    // 用户手指离开屏幕且惯性滑动结束时，再上报一次
                    reportExposure()
                }
            }
        })
        // With no pages, the listeners stay attached but no adapter is set, so reportExposure
        // returns at the adapter check.
        if (detail?.page_list.isNullOrEmpty()) return
        // 没有 page_type 为 -1 的页时才跟随状态栏
        if (detail?.page_list?.firstOrNull { it?.page_type == -1 } == null) {
            (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        }
        binding.moduleDetailFlatView.layoutManager = LinearLayoutManager(activity)
        // detail cannot be null here, because the check above returns when page_list is null or
        // empty.
        binding.moduleDetailFlatView.adapter = FlatAdapter(detail!!, cardList)
    }

    private fun initArgs() {
        arguments?.let {
            try {
                // The detail travels as a binder under the key "data", which matches the key used
                // in create.
                val bigDataWrapper = it.getBinder("data") as? BigDataWrapper<*>
                if (bigDataWrapper != null) {
                    detail = bigDataWrapper.data as? MorningEveningNewsDetail
                    // detail is rebuilt from its JSON form. An exception here is caught below and
                    // leaves the value already assigned.
                    detail = JsonUtils.parseType(JsonUtils.toJson(detail), MorningEveningNewsDetail::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            cardList = try {
                // From API 33 the typed getSerializable is used, and older versions use the
                // untyped one. A failure in either gives a null card list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("card_list", ArrayList::class.java) as ArrayList<CardListBean>?
                } else {
                    it.getSerializable("card_list") as? ArrayList<CardListBean>
                }
            } catch (e: Exception) {
                null
            }

        }
    }

    companion object {
        /**
         *
         * @param detail MorningEveningNewsDetail
         * @param cardList ArrayList<CardListBean>
         * @return FlatDisplayFragment
         */
        @JvmStatic
        fun create(detail: MorningEveningNewsDetail, cardList: ArrayList<CardListBean>): FlatDisplayFragment {
            val bundle = Bundle()
            bundle.putBinder("data", BigDataWrapper(detail))
            bundle.putSerializable("card_list", cardList)
            return FlatDisplayFragment().apply { arguments = bundle }
        }
    }

    /**
     * The view from the lazy binding is returned as is, so the container is not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initArgs must run first because bindData reads detail.
        initArgs()
        bindData()
    }

    override fun onDestroyView() {
        // 没有 page_type 为 -1 的页时才跟随状态栏
        if (detail?.page_list?.firstOrNull { it?.page_type == -1 } == null) {
            (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        }
        super.onDestroyView()
    }

    override fun onWindowInsetsChanged(
            isKeyboardShown: Boolean,
            keyboardHeight: Int,
            statusBarHeight: Int,
            navigationBarHeight: Int
    ) {
        // 没有 page_type 为 -1 的页时才跟随状态栏
        if (detail?.page_list?.firstOrNull { it?.page_type == -1 } == null) {
            // For example, a 72 px status bar with dp_37 resolving to 111 px gives a top padding
            // of 183 px.
            binding.moduleDetailFlatView.setPaddingTop(statusBarHeight + R.dimen.dp_37.getDimenPixelSize(requireActivity()))
        }
    }
}
