/*
 * Builds the circle square screen: a row of up to three entry links and a horizontally snapping
 * strip of recommended circles inside a collapsing app bar, with a child CircleListFragment hosted
 * below. Data comes from CircleSquareViewModel, and its LiveData results flow into bindData.
 * bindData sets card backgrounds, decides whether the strip overflows the screen and may
 * auto-advance, and wires the join and navigation clicks. A one-shot three-second timer drives
 * auto-advance and is re-armed whenever an advance settles, while drags, refreshes, hiding and
 * view teardown stop it. Join and login changes travel over local broadcasts that this fragment
 * both sends and receives.
 */
package zjol.com.cn.fashion.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.RecommendCircleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.fragment.CircleListFragment
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CircleSquareRecommendCircleAdapter
import zjol.com.cn.fashion.adapter.CircleSquareRecommendMiniProgramAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentCircleSquareBinding
import zjol.com.cn.fashion.viewmodel.CircleSquareViewModel

/**
 * Key under which newInstance stores the category id and initArgs reads it back.
 */
private const val ARG_CONTENT = "category_id"

/**
 * 一点圈子 > 列表 > 广场
 * A simple [Fragment] subclass.
 * Use the [CircleSquareFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CircleSquareFragment : BaseFragment(),
    AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>,
    OnItemClickListener, OnItemChildClickListener, OnWindowInsetsListener {

    private lateinit var mBinding: ModuleFashionFragmentCircleSquareBinding
    private var recommendCircleAdapter: CircleSquareRecommendCircleAdapter? = null
    private var snapHelper: GravitySnapHelper? = null
    /**
     * The pending one-shot auto-advance timer, or null when none is armed; startAutoScroll and
     * stopAutoScroll are the only places that set it.
     */
    private var autoScrollDisposable: Disposable? = null
    /**
     * Set by a user drag or by an auto-advance step; when the strip then goes idle with this set,
     * the timer is armed again, which makes auto-advance repeat.
     */
    private var isScrolling = false
    private var joinReceiver: BroadcastReceiver? = null
    /**
     * True from a load request until the success or error observer runs; pull-to-refresh and
     * notifyRefresh do nothing while it is set.
     */
    private var isLoading = false
    /**
     * True only when the last bound circle list is wider than the screen; startAutoScroll returns
     * early otherwise.
     */
    private var canAutoScroll = false
    /**
     * A category id waiting for the child list to exist, taken from arguments or from
     * switchCircleCategory, and cleared once initView hands it over.
     */
    private var pendingCategoryId: Int? = null
    private var circleListFragment: CircleListFragment? = null
    /**
     * The root view from the first inflation, reused when the view is recreated, so mBinding
     * always refers to that first binding.
     */
    private var cachedView: View? = null

    private val viewModel by viewModels<CircleSquareViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A reused view may still be attached to the container it had before, and it must be
        // detached before it is returned or adding it again would fail.
        if (cachedView != null) {
            val parent = cachedView?.parent
            if (parent is ViewGroup) {
                parent.removeView(cachedView)
            }
            return cachedView!!
        }
        mBinding = ModuleFashionFragmentCircleSquareBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Observers and the receiver are registered on every view creation because onDestroyView
        // removes them, but the arguments, views and first load are set up only once per cached
        // view.
        if (cachedView != null) return
        cachedView = view
        initArgs()
        initView()
        initData()
    }

    private fun initArgs() {
        // Arguments exist only when newInstance received a non-null id. An id already set by
        // switchCircleCategory is kept.
        pendingCategoryId = pendingCategoryId ?: arguments?.getInt(ARG_CONTENT)
    }

    /**
     * Starts the first load and lets the error placeholder retry with LoadType.Retry, which also
     * shows the loading state again.
     */
    private fun initData() {
        isLoading = true
        viewModel.loadRecommendCircles(LoadType.Init)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            isLoading = true
            mBinding.loadPlaceholder.showLoading()
            viewModel.loadRecommendCircles(LoadType.Retry)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so a recreated view gets a fresh set;
     * getContentIfUnHandled skips events that were already consumed, so a result is not bound
     * twice.
     */
    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)

        viewModel.recommendLiveData.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled() ?: return@observe
            isLoading = false
            mBinding.loadPlaceholder.hide()
            mBinding.moduleFashionRefresh.finishRefresh()
            bindData(pair)
        }

        // A failed refresh keeps the content on screen, restarts the auto-advance that was stopped
        // before refreshing, and shows a toast; a failed initial or retry load shows the error
        // placeholder instead.
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            val error = it.getContentIfUnHandled() ?: return@observe
            isLoading = false
            if (error.first == LoadType.Refresh) {
                startAutoScroll()
                mBinding.moduleFashionRefresh.finishRefresh()
                ZBToast.showShortTextToast(activity, error.second.errorMsg)
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }

        // The ViewModel reports a successful join as a pair of the circle and an optional result
        // carrying score_notify.
        viewModel.mJoinCircleLiveData.observe(viewLifecycleOwner) {
            val details = it.getContentIfUnHandled() ?: return@observe
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            // The CircleData object is changed in place, so the adapter's list sees the new state
            // without being rebuilt.
            details.first.circle_join = true
            recommendCircleAdapter?.notifyDataSetChanged()

            // 发送join的广播
            sendJoinBroadcast(details.first)
            // The welcome toast is shown only when showScoreToast returns false.
            if (!ScoreUtils.showScoreToast(requireActivity(), details.second?.score_notify)) {
                ZBToast.showShortTextToast(requireActivity(), "欢迎加入${details.first.name}")
            }
        }

        // Join failures close the loading dialog opened in onItemChildClick and show the error
        // message.
        viewModel.customErrorLiveData.observe(viewLifecycleOwner) {
            val error = it.getContentIfUnHandled() ?: return@observe
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            ZBToast.showShortTextToast(requireActivity(), error.errorMsg)
        }

        // Keeps the strip in step with join changes made elsewhere and reloads it after login or
        // logout; this fragment's own join broadcast also arrives here, but the circle is already
        // marked joined, so no redraw follows.
        joinReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A broadcast can arrive before the first inflation has set mBinding.
                if (!this@CircleSquareFragment::mBinding.isInitialized) return
                if (intent == null) return
                when (intent.action) {
                    "action_join_circles" -> {
                        if (recommendCircleAdapter?.data.isNullOrEmpty()) return
                        // A missing circleId reads as 0, which matches only a circle whose id is
                        // 0.
                        val circleId = intent.getLongExtra("circleId", 0)
                        val isJoin = intent.getBooleanExtra("is_join", false)

                        // Only the first circle with a matching id is updated, and the adapter
                        // redraws only when the join state really changes.
                        for (circleData in recommendCircleAdapter!!.data!!) {
                            if (circleData.id == null || circleData.id != circleId) {
                                continue
                            }

                            if (circleData.circle_join != isJoin) {
                                circleData.circle_join = isJoin
                                recommendCircleAdapter?.notifyDataSetChanged()
                            }
                            return
                        }
                    }

                    "user_logout", "user_login" -> {
                        // 登录状态变化后重新获取数据
                        isLoading = true
                        // A login change reloads as a refresh, so a failure shows a toast rather
                        // than the error placeholder.
                        viewModel.loadRecommendCircles(LoadType.Refresh)
                    }
                }
            }
        }

        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app are
        // received; it is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            joinReceiver!!, IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
                addAction("action_join_circles")
            }
        )
    }

    private fun initView() {
        // Snaps cards to the start edge, and its smoothScrollToPosition is also what performs each
        // auto-advance step.
        snapHelper = GravitySnapHelper(Gravity.START).apply {
            setScrollMsPerInch(50f)
            setSnapToPadding(true)
            attachToRecyclerView(mBinding.rvRecommendCircle)
        }
        mBinding.rvRecommendCircle.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // A drag cancels the pending timer; when any scroll that was flagged by isScrolling
        // settles at IDLE, the timer is armed again.
        mBinding.rvRecommendCircle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 手指拖动组件
                        isScrolling = true
                        stopAutoScroll()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 空闲、松手、或者有他原因
                        if (isScrolling) {
                            isScrolling = false
                            startAutoScroll()
                        }
                    }
                }
            }
        })
        // Drives the header fade in onOffsetChanged.
        mBinding.moduleFashionAppBar.addOnOffsetChangedListener(this)
        mBinding.moduleFashionRefresh.setOnRefreshListener {
            // Stopping auto-advance first keeps the timer from moving the strip while the list is
            // replaced; the child list is refreshed at the same time.
            if (isLoading) return@setOnRefreshListener

            // 刷新之前需要停掉动画
            stopAutoScroll()
            isLoading = true
            viewModel.loadRecommendCircles(LoadType.Refresh)
            circleListFragment?.notifyRefresh()
        }

        // When a category was requested, the app bar collapses so the child list is shown right
        // away.
        if (pendingCategoryId != null) {
            mBinding.moduleFashionAppBar.setExpanded(false)
        }
        circleListFragment = CircleListFragment.newInstance(pendingCategoryId, null, 3)
        childFragmentManager.beginTransaction().replace(R.id.circle_container, circleListFragment!!).commitAllowingStateLoss()
        // Cleared so that later calls to switchCircleCategory go straight to the child fragment.
        pendingCategoryId = null
    }

    /**
     * 判断是不是超出屏幕展示不完
     */
    fun isOverflowing(circleList: List<CircleData>?): Boolean {
        // Compares the total card width with the screen width less two side margins; for example,
        // if a card were 196 px and the usable width 1066 px, six cards (1176 px) would overflow
        // and five (980 px) would not.
        if (circleList.isNullOrEmpty()) return false
        return circleList.size * UIUtils.getDimensionPixelSize(
            requireActivity(), R.dimen.dp_196
        ) > UIUtils.getScreenWidth(requireActivity()) - UIUtils.getDimensionPixelSize(
            requireActivity(), R.dimen.dp_7
        ) * 2
    }

    /**
     * 发送join的广播
     */
    fun sendJoinBroadcast(data: CircleData) {
        // Always sends is_join true, because it is called only after a successful join.
        val broadcast = LocalBroadcastManager.getInstance(requireActivity())
        val intent = Intent("action_join_circles")
        intent.putExtra("circleId", data.id)
        intent.putExtra("is_join", true)
        broadcast.sendBroadcast(intent)
    }

    /**
     * Arms a single three-second timer that advances the strip one card; the next timer is armed
     * only when that scroll settles at IDLE, not by this method.
     */
    fun startAutoScroll() {
        // Disarming first keeps at most one timer pending, even when start is called several times
        // in a row.
        stopAutoScroll()
        if (!canAutoScroll) return
        autoScrollDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A negative snapped position counts as 0, so from position -1 or 0 the strip
                // moves to 1, and from 4 it moves to 5; isScrolling is set so the IDLE state that
                // follows re-arms the timer.
                snapHelper?.let { helper ->
                    val next = (helper.currentSnappedPosition.takeIf { it >= 0 } ?: 0) + 1
                    isScrolling = true
                    snapHelper?.smoothScrollToPosition(next)
                }
            }
    }

    /**
     * Calling this when no timer is armed does nothing.
     */
    fun stopAutoScroll() {
        if (autoScrollDisposable != null) {
            if (!autoScrollDisposable!!.isDisposed) {
                autoScrollDisposable!!.dispose()
            }
            autoScrollDisposable = null
        }
    }

    private fun bindData(
        pair: Triple<LoadType, RecommendCircleBean?, Boolean>,
    ) {
        // The entry row takes at most the first three items and shows one grid column per item;
        // with three items it has no side padding, and with one or two it is inset by dp_8_5 on
        // both sides.
        if (pair.second?.recomment_list.isNullOrEmpty()) {
            mBinding.rvRecommendMiniProgram.visibility = View.GONE
        } else {
            pair.second?.recomment_list?.take(3)?.let { miniProgramList ->
                mBinding.rvRecommendMiniProgram.visibility = View.VISIBLE
                val itemCount = miniProgramList.size
                val padding =
                    if (itemCount == 3) 0 else getDimenPixelSize(R.dimen.dp_8_5, activity)
                mBinding.rvRecommendMiniProgram.setPaddingRelative(padding, 0, padding, 0)
                mBinding.rvRecommendMiniProgram.layoutManager =
                    object : GridLayoutManager(activity, itemCount) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                val miniProgramAdapter = CircleSquareRecommendMiniProgramAdapter(miniProgramList)
                // Clicks read from the same trimmed list, so a position outside it is ignored.
                miniProgramAdapter.setOnItemClickListener { _, position: Int ->
                    if (ClickTracker.isFastClick()) return@setOnItemClickListener
                    val miniProgramData = miniProgramList.getOrNull(position) ?: return@setOnItemClickListener
                    Nav.with(this@CircleSquareFragment).to(miniProgramData.url)
                    Analytics.createBuilderWithPageAndTrack("8000001").eventName("点击广场入口").eventAction(miniProgramData.name).build().report()
                }
                mBinding.rvRecommendMiniProgram.adapter = miniProgramAdapter
            }
        }

        /* 推荐圈子，按位置轮换背景色 */
        if (pair.second?.circle_list.isNullOrEmpty()) {
            canAutoScroll = false
            mBinding.rvRecommendCircle.visibility = View.GONE
            stopAutoScroll()
        } else {
            mBinding.rvRecommendCircle.visibility = View.VISIBLE
            // Card colours repeat every three items: items 0, 3 and 6 get the first pair of
            // backgrounds, 1 and 4 the second, and 2 and 5 the third.
            pair.second?.circle_list?.let { data ->
                var i = 0
                data.forEach {
                    val index = i++
                    when (index % 3) {
                        0 -> {
                            it.bg_reason = R.drawable.module_fashion_bg_tlr10_trr10_br10_blr0_ffe985
                            it.bg_circle_card = R.drawable.module_fashion_bg_r6_fff9f5
                        }
                        1 -> {
                            it.bg_reason = R.drawable.module_fashion_bg_tlr10_trr10_br10_blr0_ffb1ea
                            it.bg_circle_card = R.drawable.module_fashion_bg_r6_fdf5ff
                        }
                        2 -> {
                            it.bg_reason = R.drawable.module_fashion_bg_tlr10_trr10_br10_blr0_a3caff
                            it.bg_circle_card = R.drawable.module_fashion_bg_r6_ecf4ff
                        }
                    }
                }
            }
            // A new adapter is built on every load and told whether the strip overflows; only the
            // join button is registered for child clicks.
            canAutoScroll = isOverflowing(pair.second?.circle_list)
            recommendCircleAdapter = CircleSquareRecommendCircleAdapter(pair.second?.circle_list, canAutoScroll)
            recommendCircleAdapter!!.setOnItemClickListener(this)
            recommendCircleAdapter!!.addItemChildClickViewIds(R.id.tv_join_circle)
            recommendCircleAdapter!!.setOnItemChildClickListener(this)
            mBinding.rvRecommendCircle.adapter = recommendCircleAdapter

            // When an initial load returns with its third value set, a refresh follows at once;
            // isLoading was already cleared by the observer, so the refresh listener does not
            // ignore it.
            if (pair.first == LoadType.Init && pair.third) {
                mBinding.moduleFashionRefresh.autoRefresh()
            }
            if (canAutoScroll) {
                startAutoScroll()
            } else {
                stopAutoScroll()
            }
        }

    }

    /**
     * Expands the app bar and starts a pull-to-refresh, unless a load is already running.
     */
    override fun notifyRefresh() {
        if (isLoading) return
        stopAutoScroll()
        mBinding.moduleFashionAppBar.setExpanded(true)
        mBinding.moduleFashionRefresh.autoRefresh()
    }

    /**
     * Removes the insets listener and the receiver and disarms the timer before the view goes
     * away, so none of them touches the old view.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        joinReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
        }
        joinReceiver = null
        stopAutoScroll()
        super.onDestroyView()
    }

    /**
     * Positions are reduced modulo the list size, so a position beyond the end maps back onto the
     * data, for example position 7 with 5 circles picks circle 2.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val circleList = recommendCircleAdapter?.data ?: return
        val circleData = circleList.getOrNull(position % circleList.size) ?: return
        // A circle whose circle_join is false or null is joined first; the result arrives in the
        // join observer.
        if (circleData.circle_join != true) { // 未加入的时候，先加入。
            LoadingDialogUtils.newInstance().showLoading(requireActivity())
            viewModel.joinCircle(circleData)
        } else {
            if (!circleData.url.isNullOrEmpty()) {
                Nav.with(this).to(circleData.url)
            }
        }
    }

    /**
     * Opens the circle and reports the click with its reason and id; a circle with no url does
     * nothing and is not reported.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val circleList = recommendCircleAdapter?.data ?: return
        val circleData = circleList.getOrNull(position % circleList.size) ?: return
        if (!circleData.url.isNullOrEmpty()) {
            Nav.with(this).to(circleData.url)
            Analytics.createBuilderWithPageAndTrack("790005", "", false)
                .eventName("点击进入圈子")
                .eventAction(circleData.reason)
                .ext(Analytics.AnalyticsExtBuilder().circleId(circleData.id!!).build())
                .build().report()
        }
    }

    /**
     * 滚动或者 AppBar 滚动状态切换时，做相应的头部变化
     *
     * @param verticalOffset The vertical offset for the parent [CoordinatorLayout], in px.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // 当前的折叠比例
        val progress =
            if (appBarLayout.totalScrollRange > 0) abs(verticalOffset).toFloat() / (appBarLayout.totalScrollRange) else 0f
        // The header fades in as the app bar collapses: an offset of -150 with a scroll range of
        // 300 gives alpha 0.5, and a range of 0 keeps it hidden.
        mBinding.viewHeader.alpha = progress
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        // The header covers the status bar plus a dp_44 bar, so it follows inset changes.
        mBinding.viewHeader.setHeight(
            (statusBarHeight + getDimenPixelSize(R.dimen.dp_44, activity)))
    }

    /**
     * Becoming visible asks for auto-advance, which still starts only when canAutoScroll is set.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            startAutoScroll() } else {
            // An auto step still scrolling must not restart the timer once it settles.
            isScrolling = false
            stopAutoScroll()
        }
    }

    /**
     * Before initView has created the child list, the id is stored and applied when the view is
     * built; after that it is forwarded to the child, and the app bar collapses once the binding
     * exists.
     */
    fun switchCircleCategory(circleCategoryId: Int) {
        if (circleListFragment != null) {
            if (this::mBinding.isInitialized) {
                mBinding.moduleFashionAppBar.setExpanded(false)
            }
            circleListFragment?.switchCircleCategory(circleCategoryId)
        } else {
            pendingCategoryId = circleCategoryId
        }
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CircleSquareFragment.
         */
        @JvmStatic
        fun newInstance(integer: Int?): CircleSquareFragment {
            val fragment = CircleSquareFragment()
            if (integer != null) {
                fragment.arguments = Bundle().apply {
                    putInt(ARG_CONTENT, integer)
                }
            }
            return fragment
        }
    }
}
