/*
 * Shows a list of recommended articles for an id taken from the launching intent, loaded through
 * HotRecommendListViewModel and refreshed by pulling the list header. onCreate stores the id,
 * builds the list, refresh header and loading placeholder, then initData sends a page event,
 * starts the load and observes the view model's error and list LiveData. The first successful
 * result reveals the top-bar title and share button, installs the divider and adapter and drops
 * the placeholder; later results only replace the adapter data. Error code 10010 swaps the screen
 * for a CancelDraftFragment, and other errors go to the placeholder.
 */
package com.selrovel.zjxw.detail.ui.normal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.DailyActivity
import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.ShareAnalytic
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.dialog.fragment.CancelDraftFragment
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DefaultTopBarHolderWithRightImage
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.android.statusbar.StatusBarManager
import cn.torvavel.news.analytics.AnalyticsTracker
import cn.torvavel.news.listen.ListenHelper
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.HeaderRefresh
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.StringUtils
import com.selrovel.core.utils.click.ClickUtils
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.ui.normal.viewmodel.HotRecommendListViewModel
import kotlin.Pair
import zjol.com.cn.list.adapter.RecommendHotNewsAdapter
import zjol.com.cn.list.widget.RecommendHotNewsDivider

class HotRecommendDetailActivity : DailyActivity(), HeaderRefresh.OnRefreshListener, HotRecommendListActivityInterface {

    /**
     * Activity-scoped view model that holds the id, title, detail, ext value and the LiveData
     * observed in initData.
     */
    private val mViewModel by viewModels<HotRecommendListViewModel>()

    private lateinit var mTopBar: DefaultTopBarHolderWithRightImage
    private lateinit var mRefresh: HeaderRefresh
    private lateinit var mRecycler: RecyclerView
    /**
     * Nullable because onDataLoaded clears it after the first successful load, so later loads and
     * errors skip the placeholder.
     */
    private var loadView: LoadViewHolder? = null
    private lateinit var cancelDraft: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarManager.getInstance().setup(this)

        val intent = this.intent
        val strint = intent.getStringExtra("")
        if (strint != null) {
            // The id is set before any load, so requestData always queries with it.
            mViewModel.setId(strint)
            val impl = AnalyticsTracker.ObjectBuilder()
            // toLong throws for a non-numeric id; the id is still set, but no analytics object is
            // built.
            try {
                mViewModel.setAnalyticsObject(impl.id(strint.toLong()).build())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        setContentView(R.layout.module_detail_activity_hot_recommend)
        cancelDraft = findViewById(R.id.v_container)

        val recycler = findViewById<RecyclerView>(R.id.rvList)
        mRefresh = HeaderRefresh(recycler, this)
        mRecycler = recycler
        var loadView = LoadViewHolder(recycler)
        // Retry from the placeholder repeats the same load as pull-to-refresh.
        loadView.setOnRetryListener { onRetry() }
        this.loadView = loadView
        // Must run after mRefresh, mRecycler and loadView are assigned, because the observers
        // registered there use them.
        initData()
    }

    override fun onCreateTopBar(view: ViewGroup?): View {
        mTopBar = BIZTopBarFactory.createTextWithImgWhiteTopBar(
            mRootContainer as ViewGroup,
            this,
            mViewModel.getTitle(),
            R.mipmap.module_biz_ic_top_bar_black_share
        )
        // The share button and title stay hidden until onDataLoaded has a detail to share and a
        // title to show.
        mTopBar.rightView.setOnClickListener { view -> onShareClick(view) }
        mTopBar.titleView.visibility = View.GONE
        mTopBar.rightView.visibility = View.GONE
        return mTopBar.view
    }


    override fun onRefresh() {
        requestData()
    }

    private fun onShareClick(view: View) {
        onShare()
    }

    private fun onShare() {
        // The safe-call chain yields null before any detail has loaded; the method returns early
        // when StringUtils.isValid rejects the URL.
        val schemeUrl = mViewModel.getDetail()?.article?.recommend_widget?.scheme_url
        if (!StringUtils.isValid(schemeUrl)) return
        val share = ShareAnalytic.create("")
            .objectType("")
            .objectShortName(mViewModel.getTitle())
            .ilurl(intent?.data.toString())
            .ext(mViewModel.getExt()).build()
        // Opens the share panel with two extra entries; choosing an entry calls
        // onShareMediaSelected.
        UmengShareUtils.getInstance().startShare(
            UmengShareBean.getInstance().setSingle(false)
                .setAnalytic(share)
                .setTargetUrl(mViewModel.getDetail()!!.article.recommend_widget.scheme_url)
                .setTitle(mViewModel.getTitle())
                .setCustomShareMediaType(
                    CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                    CUSTOM_SHARE_MEDIA.COPY_LINK
                )
        ) { view1, media -> onShareMediaSelected(view1, media) }
    }

    private fun onShareMediaSelected(view: View?, media: CUSTOM_SHARE_MEDIA?) {
        // Only copy-link is handled here, by copying the scheme URL and sending an event.
        if (media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
            UmengShareUtils.copyLink(mViewModel.getDetail()!!.article.recommend_widget.scheme_url)
            AnalyticsTracker.create("", "", false).pageType("")
                .objectShortName(mViewModel.getTitle())
                .url(intent?.data.toString())
                .ext(mViewModel.getExt())
                .actionType("")
                .build().send()
        }
    }

    private fun requestData() {
        // The result comes back later through the LiveData observed in initData, not as a return
        // value.
        loadView?.showLoading()
        mViewModel.loadData()
    }

    private fun initData() {
        AnalyticsTracker.create("", "", false)
            .pageType("")
            .ext(mViewModel.getExt())
            .build().send()
        loadView?.showLoading()
        requestData()
        // LiveData hands the latest value to a new active observer, so a result posted before
        // these calls still reaches the handlers.
        mViewModel.getErrorData().observe(this, { pair -> onLoadError(pair) })
        mViewModel.getListData().observe(this, { list -> onDataLoaded(list) })
    }

    private fun onDataLoaded(dataList: MutableList<ArticleBean>) {
        // The tag is set only when ext is non-null, so an earlier value stays on the view.
        if (mViewModel.getExt() != null) mRecycler.setTag(R.id.tag_hot_recommend_ext, mViewModel.getExt())
        mRefresh.setRefreshing(false)
        loadView?.finishLoad()
        // Drops the placeholder for good; from here on the refresh header is the only loading
        // indicator.
        loadView = null

        mTopBar.rightView.visibility = View.VISIBLE
        // The title is filled in only once, on the first load.
        if (mTopBar.titleView.visibility != View.VISIBLE) {
            mTopBar.titleView.visibility = View.VISIBLE
            mTopBar.titleView.text = mViewModel.getDetail()!!.article.doc_title
        }

        // Checking the count stops each refresh from stacking another divider.
        if (mRecycler!!.getItemDecorationCount() == 0) {
            mRecycler!!.addItemDecoration(
                RecommendHotNewsDivider(
                    0.5,
                    R.color.color_ececec,
                    15.0f,
                    15.0f,
                    true,
                    mViewModel.getDetail()!!.article.recommend_widget.style
                )
            )
        }

        // The first load builds the adapter with the refresh header and empty view; later loads
        // swap the data and redraw the whole list.
        if (mRecycler!!.adapter == null) {
            var adapter = RecommendHotNewsAdapter(
                dataList,
                mViewModel.getDetail()!!.article.recommend_widget.style
            )
            adapter.setOnItemClickListener { view, i -> onItemClick(adapter, view, i) }
            adapter.setHeaderRefresh(mRefresh!!.itemView)
            val listHolder = EmptyPageHolder.Config.create().icon(R.mipmap.module_biz_ic_empty_content).text("")
            adapter.setEmptyView(EmptyPageHolder(mRecycler, listHolder).itemView)

            mRecycler!!.adapter = adapter
        } else {
            var adapter = mRecycler!!.adapter as RecommendHotNewsAdapter
            adapter.setData(dataList)
            adapter.notifyDataSetChanged()
        }
    }


    private fun onItemClick(mAdapter: RecommendHotNewsAdapter, view: View, position: Int) {
        // Repeated taps within ClickUtils' fast-click window are ignored.
        if (ClickUtils.isFastClick()) return
        mAdapter.getData(position).also {
            // When the row sits inside a fragment, navigation goes through that fragment;
            // otherwise it uses the view's context.
            var fragment = BaseFragment.findAttachFragmentByView(view)
            if (null == fragment) {
                NewsUtils.itemClick(view.context, it)
            } else {
                NewsUtils.itemClick(fragment, it)
            }
            var bean = it as ArticleBean
            AnalyticsTracker.create("", "", false).pageType("")
                .mlfId(bean.mlf_id)
                .objectShortName(bean.doc_title)
                .articleId(bean.id)
                .url(bean.url)
                .channelId(bean.channel_id)
                .channelName(bean.channel_name)
                .ext(mViewModel.getExt())
                .actionType("")
                .build().send()
            // Passes the whole list and the tapped item to ListenHelper.
            ListenHelper.onNewsClick(mAdapter.data, bean)
        }
    }

    private fun onLoadError(pair: Pair<String, Int>) {
        mRefresh.setRefreshing(false)
        // Code 10010 replaces the screen with a CancelDraftFragment; any other code goes to the
        // placeholder with its message and code, e.g. code 500 calls loadView.onError with that
        // pair.
        if (pair?.second == 10010) {
            showEmptyNewsDetail()
        } else {
            loadView?.onError(pair.first, pair.second)
        }
    }


    private fun onRetry() {
        requestData()
    }

    /**
     * Shows the fragment container and hides the top bar so the added fragment takes the screen.
     */
    private fun showEmptyNewsDetail() {
        cancelDraft.visibility = View.VISIBLE
        mTopBar.view.visibility = View.GONE

        val fragment = supportFragmentManager.beginTransaction()
        fragment.add(R.id.v_container, CancelDraftFragment.newInstance())
            .commit()
    }
}
