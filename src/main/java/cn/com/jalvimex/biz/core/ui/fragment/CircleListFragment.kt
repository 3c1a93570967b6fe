/*
 * Shows a column of circle categories beside the circles in the selected category, with
 * pull-to-refresh and a load-more footer. A click on a circle either opens its page or, when
 * mCircleListType is 1, runs a chain of tip, rule and join dialogs that ends the activity with the
 * chosen circle as its result. initData asks the view model for categories. Each category result
 * loads the circles for the selected category, and an Init result whose third value is true is
 * followed by a Refresh request. mSelectedCategoryId, mLastSortNumber and mAutoRefreshForceCache
 * are shared between these steps. A local broadcast receiver keeps the join state and the list in
 * step with events raised elsewhere, and this fragment raises one of those events itself.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentCircleListBinding
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleCategoryBean
import cn.com.jalvimex.biz.core.model.CircleCategoryListBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.CircleCategoryAdapter
import cn.com.jalvimex.biz.core.ui.adapter.CircleListAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.holder.CircleEmptyHolder
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.viewmodel.CircleListViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fragment is its own item-click, refresh and load-more listener, so it is handed directly to
 * the circle adapter, the refresh layout and the footer.
 */
class CircleListFragment : ViewBindingFragment<ModuleBizFragmentCircleListBinding>(), OnItemClickListener,
    OnRefreshListener, OnLoadMoreListener {
    /**
     * The view model is scoped to this fragment. It holds mCircleListType and every LiveData
     * observed in initData, and it runs the requests started here.
     */
    private val mViewModel by viewModels<CircleListViewModel>()

    /**标签的id*/
    private var mSelectedCategoryId: Int? = -1

    /** 最后一个圈子的sort_number */
    private var mLastSortNumber: Long? = null

    /**
     * Created on the first circle-list bind and null before that, which is why the receiver and
     * the click handler check it or use safe calls.
     */
    private var mCircleAdapter: CircleListAdapter? = null

    private var mCategoryAdapter: CircleCategoryAdapter? = null

    /**
     * Built with the category id at creation time and told the new id through updateStatus on
     * later binds.
     */
    private var mCircleEmptyHolder: CircleEmptyHolder? = null

    /** 加载更多*/
    private var mLoadMore: FooterLoadMore? = null

    /**
     * Any circle in a bound list whose id equals this value is flagged publish_selected.
     */
    private var mSelectedCircleId: Long? = null

    /** 是否自动刷新，并强制使用缓存*/
    private var mAutoRefreshForceCache = false

    /**
     * Built in initView and unregistered and cleared in onDestroyView, so each view gets exactly
     * one registration.
     */
    private var mReceiver: BroadcastReceiver? = null

    companion object {
        @JvmStatic
        fun newInstance(selectCategory: Int?, circleId: Long?, circleListType: Int): CircleListFragment {
            return CircleListFragment().apply {
                arguments = Bundle().apply {
                    selectCategory?.let { putInt("category_id", it) }
                    circleId?.let { putLong("circleId", it) }
                    putInt("type", circleListType)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so mCircleListType is already set when initView decides
        // whether refresh is enabled.
        initArgs()
    }

    override fun onDestroyView() {
        // Pairs with the registration in initView; without it the receiver would keep touching a
        // destroyed binding.
        mReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        mReceiver = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeated clicks are dropped, so the dialog chain or the navigation starts only
        // once.
        if (ClickTracker.isFastClick()) return
        // Positions whose data is not a CircleData are ignored.
        val circleData = (mCircleAdapter?.getData(position) as? CircleData) ?: return
        //选圈
        if (mViewModel.mCircleListType == 1) {
            selectCircle(circleData)
        } else {
            //跳转圈子首页
            Nav.with(this).to(circleData.url)
            // Reports the click with the circle id, or 0 when the id is null.
            Analytics.createBuilderWithPageAndTrack("540001", "圈子一览页面", false).eventName("点击进入圈子").ext(
                Analytics.AnalyticsExtBuilder()
                    .circleId(circleData.id ?: 0).build()
            ).build()
                .report()
        }
    }

    override fun onLoadMore() {
        // 正在刷新时不加载更多
        if (isRefreshing()) {
            // A footer stuck in its loading state is put back to Idle so it can ask again once the
            // refresh ends.
            if (mLoadMore?.isLoading == true) {
                mLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // The third argument is null and the last sort_number is passed as the paging value.
        mViewModel.getCircleList(LoadType.LoadMore, mSelectedCategoryId, null, mLastSortNumber)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reapplies the rule that list type 3 has pull-to-refresh disabled, because onItemSelected
        // turns refresh on before calling autoRefresh.
        mBinding.moduleBizSrlCircle.setEnableRefresh(mViewModel.mCircleListType != 3)
        // A load-more request still in flight is cancelled and its footer reset, so the refresh
        // does not run alongside a page request.
        if (mLoadMore?.isLoading == true) {
            mLoadMore?.onStateChanged(LoadMoreState.Idle)
            mViewModel.cancelApiCall()
        }
        // After a category switch the flag is true and the request is Init; a manual pull gives
        // Refresh.
        val loadType = if (mAutoRefreshForceCache) LoadType.Init else LoadType.Refresh
        // When the category is -2 and the list type is 2, 10000 is passed as the third argument;
        // otherwise null is passed. The same rule is repeated at every getCircleList call that
        // passes a third argument.
        mViewModel.getCircleList(
            loadType, mSelectedCategoryId,
            if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
        )
        // Cleared so that later pulls use Refresh again.
        mAutoRefreshForceCache = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Layout managers and the receiver are set up before initData starts requests whose
        // results bind adapters.
        initView()
        initData()
    }

    /**
     * 初始化传递参数
     */
    private fun initArgs() {
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so when arguments exist without
            // category_id the -1 default becomes 0. The same applies to circleId with getLong.
            mSelectedCategoryId = it.getInt("category_id")
            mSelectedCircleId = it.getLong("circleId")
            // The list type is stored on the view model instead of the fragment, so it survives
            // for as long as the view model does.
            mViewModel.mCircleListType = it.getInt("type")
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        mBinding.moduleBizSrlCircle.setOnRefreshListener(this)
        mBinding.moduleBizSrlCircle.setEnableRefresh(
            mViewModel.mCircleListType != 3
        )
        mBinding.rvCategory.layoutManager = LinearLayoutManager(activity)
        mBinding.rvCircle.layoutManager = LinearLayoutManager(activity)
        // Reacts only to the four actions registered below.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "action_set_circles_top", "user_login", "user_logout" -> {
                        // Shows the placeholder loading and reloads the current category. While
                        // that placeholder is loading, isRefreshing is true, so load-more is held
                        // off until the result hides it.
                        mBinding.circleLoadPlaceholder.showLoading()
                        mViewModel.getCircleList(
                            LoadType.Refresh, mSelectedCategoryId,
                            if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
                        )
                    }
                    "action_join_circles" -> {
                        //显示的我的圈子
                        if (mSelectedCategoryId == -1) {
                            // For category -1 the whole list is reloaded instead of one row being
                            // patched. This call passes no third argument.
                            mBinding.circleLoadPlaceholder.showLoading()
                            mViewModel.getCircleList(LoadType.Refresh, mSelectedCategoryId)
                            return
                        }
                        if (mCircleAdapter == null) return
                        // A missing extra gives id 0 and is_join false.
                        val joinCircleId = intent.getLongExtra("circleId", 0)
                        val isJoinCircle = intent.getBooleanExtra("is_join", false)
                        // Only the first circle with the matching id is updated; if no circle
                        // matches, nothing happens.
                        val result = mCircleAdapter?.data?.withIndex()?.firstOrNull {
                            it.value.id == joinCircleId
                        } ?: return
                        result.value.circle_join = isJoinCircle
                        // Data index plus the header count gives the adapter position; for
                        // example, one header and index 3 give position 4. The payload asks for a
                        // partial rebind of that row.
                        mCircleAdapter?.notifyItemChanged(result.index + (mCircleAdapter?.headerCount ?: 0), "pay_load_join")
                    }
                }
            }
        }
        // Registration is skipped when the fragment is not attached to an activity.
        activity?.let {
            val lbm = LocalBroadcastManager.getInstance(requireActivity())
            // The non-null assertion holds because mReceiver was assigned just above.
            lbm.registerReceiver(mReceiver!!, IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
                addAction("action_join_circles")
                addAction("action_set_circles_top")
            })
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Observers are tied to the view lifecycle, and a null from getContentIfUnHandled skips
        // the event, so each result is applied once.
        mViewModel.mCircleCategoryLiveData.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled() ?: return@observe
            bindCategoryData(pair)
        }

        mViewModel.mCircleListLiveData.observe(viewLifecycleOwner) {
            val pair =
                it.getContentIfUnHandled() ?: return@observe
            // The circle placeholder is hidden for every load type before the result is applied.
            mBinding.circleLoadPlaceholder.hide()
            //加载更多
            if (pair.first == LoadType.LoadMore) {
                // A page that arrives while a refresh or placeholder load is running is dropped,
                // so it is not appended to a list about to be replaced.
                if (isRefreshing()) {
                    mLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                // The footer state follows has_more even when the page is empty.
                updateLoadMoreState(pair.second)
                // Only a non-empty page moves mLastSortNumber and is appended.
                if (pair.second?.circle_list?.isNotEmpty() == true) {
                    updateLastSortNumber(pair.second)
                    // Each circle gets the same flags that bindCircleData sets: publish_selected
                    // on a matching id, is_publish for list type 1, and the current category id.
                    pair.second?.circle_list?.forEach { circle ->
                        if (circle?.id == mSelectedCircleId) {
                            circle?.publish_selected = true
                        }
                        circle?.is_publish = (mViewModel.mCircleListType == 1)
                        circle?.current_category_id = mSelectedCategoryId
                    }
                    mCircleAdapter?.addData(pair.second?.circle_list, true)
                }
            } else {
                bindCircleData(pair)
            }
        }

        mViewModel.mCategoryThrowable.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled() ?: return@observe
            // A failed Refresh keeps the categories already shown and calls notifyRefresh, which
            // retries whichever placeholder shows an error or else refreshes the circles. Any
            // other type shows the error view with its retry button.
            if (pair.first == LoadType.Refresh) {
                mBinding.categoryLoadPlaceholder.hide()
                notifyRefresh()
            } else {
                mBinding.categoryLoadPlaceholder.showError()
            }
        }

        mViewModel.mCircleThrowable.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled() ?: return@observe
            // Refresh failures keep the current list and only toast. LoadMore failures mark the
            // footer Error unless a refresh is running. Init and Retry failures show the error
            // placeholder, which onItemSelected and notifyRefresh check.
            when (pair.first) {
                LoadType.Refresh -> {
                    mBinding.circleLoadPlaceholder.hide()
                    mBinding.moduleBizSrlCircle.finishRefresh()
                    ZBToast.showShortTextToast(activity, pair.second.errorMsg)
                }
                LoadType.LoadMore -> {
                    if (isRefreshing()) return@observe
                    mLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                else -> {
                    mBinding.circleLoadPlaceholder.showError()
                }
            }
        }

        mViewModel.mJoinCircleLiveData.observe(viewLifecycleOwner) {
            val pair =
                it.getContentIfUnHandled() ?: return@observe
            // The circle is marked as joined before it is returned. finish() does not stop this
            // code, so the toast and the broadcast in joinSuccessfully still run.
            pair.first.circle_join = true
            onCircleSelected(pair.first)
            joinSuccessfully(pair.second, pair.first)
        }

        mViewModel.mJoinCircleThrowable.observe(viewLifecycleOwner) {
            val pair =
                it.getContentIfUnHandled() ?: return@observe
            ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            // Even when joining fails, the circle is still handed back to the caller and the
            // activity finishes.
            onCircleSelected(pair.first)
        }

        //请求标签异常
        mBinding.categoryLoadPlaceholder.setOnRetryClickListener {
            // The retry button reloads categories with LoadType.Retry.
            mBinding.categoryLoadPlaceholder.showLoading()
            mViewModel.getCircleCategory(LoadType.Retry)
        }
        mBinding.categoryLoadPlaceholder.showLoading()
        // First request of the screen; circle loading only starts once this result is bound.
        mViewModel.getCircleCategory(LoadType.Init)

        //请求标签下的圈子列表异常
        mBinding.circleLoadPlaceholder.setOnRetryClickListener {
            // Retrying the circle list repeats the category -2 / type 2 rule for the third
            // argument.
            mBinding.circleLoadPlaceholder.showLoading()
            mViewModel.getCircleList(
                LoadType.Retry, mSelectedCategoryId,
                if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
            )
        }
    }

    /**
     * 绑定标签数据
     */
    private fun bindCategoryData(
        data: Triple<LoadType, CircleCategoryListBean?, Boolean>
    ) {
        // An empty or null class_list shows the empty view and loads no circles.
        if (data.second?.class_list?.isNotEmpty() == true) {
            mBinding.categoryLoadPlaceholder.hide()
            //根据id选择对应标签
            var selectedIndex = -1
            data.second?.class_list?.withIndex()?.let {
                // The first category whose id equals mSelectedCategoryId is marked selected.
                for ((index, item) in it) {
                    if (mSelectedCategoryId == item?.id) {
                        selectedIndex = index
                        item?.selected = true
                        break
                    }
                }
            }
            //默认选中其中一个标签
            if (selectedIndex < 0) {
                // With no match, the last category is chosen; for example, with four categories
                // and no match, index 3 is selected and its id replaces mSelectedCategoryId.
                selectedIndex = data.second?.class_list?.lastIndex ?: 0
                data.second?.class_list?.last()?.let { item ->
                    mSelectedCategoryId = item.id
                    item.selected = true
                }
            }
            //适配标签
            if (null == mCategoryAdapter) {
                // The first bind creates the adapter from the non-null items, and later binds
                // replace its data.
                mCategoryAdapter = CircleCategoryAdapter(data.second?.class_list?.filterNotNull()?.toMutableList())
                mCategoryAdapter?.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        if (ClickTracker.isFastClick()) return
                        onItemSelected(position)
                    }
                })
                mBinding.rvCategory.adapter = mCategoryAdapter
            } else {
                mCategoryAdapter?.setData(data.second?.class_list, true)
            }
            //适配过后再滚动
            if (selectedIndex > 0) {
                // Index 0 is already in view, so scrolling only happens for later indexes. It is
                // posted so it runs after the new data is laid out.
                mBinding.rvCategory.post { (mBinding.rvCategory.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedIndex, 0) }
            }
            //获取选中标签对应的圈子
            mBinding.circleLoadPlaceholder.showLoading()
            // Every successful category bind starts an Init load of the selected category's
            // circles.
            mViewModel.getCircleList(
                LoadType.Init, mSelectedCategoryId,
                if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
            )
        } else {
            mBinding.categoryLoadPlaceholder.showEmpty()
        }
        //首次加载后，再刷新标签数据
        if (data.first == LoadType.Init && data.third) {
            // An Init result whose third value is true triggers a Refresh of the categories, so
            // this method runs a second time with the refreshed list.
            mViewModel.getCircleCategory(LoadType.Refresh)
        }
    }

    /**
     * 绑定圈子列表数据
     */
    private fun bindCircleData(data: Triple<LoadType, CircleListResponse?, Boolean>) {
        // The first page sets the paging value used by the next LoadMore.
        updateLastSortNumber(data.second)
        // For category -2 in list type 2, lists with more than one circle are sorted so unjoined
        // circles come first. sortedBy is stable and false sorts before true, so joined A,
        // unjoined B, joined C becomes B, A, C.
        if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) {
            //按是否已加入排序，未加入的圈子排在前面
            if ((data.second?.circle_list?.size ?: 0) > 1) data.second?.circle_list = data.second?.circle_list?.sortedBy { (it?.circle_join) == true }
        }
        data.second?.circle_list?.forEach { circle ->
            if (circle?.id == mSelectedCircleId) {
                circle?.publish_selected = true;
            }
            circle?.is_publish = (mViewModel.mCircleListType == 1)
            circle?.current_category_id = mSelectedCategoryId
        }
        if (null == mCircleAdapter) {
            mCircleAdapter = CircleListAdapter(data.second?.circle_list?.filterNotNull()?.toMutableList())
            // The footer reports back to this fragment's onLoadMore.
            mLoadMore = FooterLoadMore(mBinding.rvCircle, this)
            updateLoadMoreState(data.second)
            mCircleAdapter?.setFooterLoadMore(mLoadMore?.itemView)
            // The empty view is built with the current category id and updated through
            // updateStatus on later binds.
            mCircleEmptyHolder = CircleEmptyHolder(mBinding.rvCircle, mSelectedCategoryId)
            mCircleAdapter?.setEmptyView(mCircleEmptyHolder!!.itemView)
            mCircleAdapter?.setOnItemClickListener(this)
            mBinding.rvCircle.adapter = mCircleAdapter
        } else {
            // Later binds reuse the adapter, footer and empty view, and replace the data.
            updateLoadMoreState(data.second)
            mCircleEmptyHolder?.updateStatus(mSelectedCategoryId)
            mCircleAdapter?.setData(data.second?.circle_list, true)
        }
        // An Init result with a true third value is followed by a Refresh of the same category,
        // which comes back through this method. Otherwise the pull indicator is stopped.
        if (data.first == LoadType.Init && data.third) {
            mViewModel.getCircleList(
                LoadType.Refresh, mSelectedCategoryId,
                if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
            )
        } else {
            mBinding.moduleBizSrlCircle.finishRefresh()
        }
    }

    /**
     * 加入圈子成功
     */
    private fun joinSuccessfully(baseScoreBean: BaseScoreBean?, circleData: CircleData) {
        //没有弹出加积分的toast，弹出加入圈子的toast
        if (baseScoreBean == null || !ScoreUtils.showScoreToast(
                requireActivity(),
                baseScoreBean.score_notify
            )
        ) {
            // The welcome toast is shown when there is no score bean or showScoreToast returns
            // false.
            ZBToast.showShortTextToast(activity, "欢迎加入" + circleData.name)
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(mBinding.root.context)
        // Every receiver of this action is told about the join, including this fragment's own
        // receiver, which then updates or reloads its list.
        localBroadcastManager.sendBroadcast(Intent("action_join_circles").apply {
            putExtra("circleId", circleData.id)
            putExtra("is_join", true)
        })
    }

    /**
     * 圈子选择后的操作
     */
    private fun onCircleSelected(circleData: CircleData) {
        // Nothing happens when the fragment is detached.
        activity?.let {
            // A circle that was already the chosen one is returned with a null intent, and any
            // other circle is put in the result as a Serializable under "circles".
            it.setResult(Activity.RESULT_OK, if (circleData.publish_selected == true) {
                null
            } else {
                Intent().apply {
                    putExtra("circles", circleData as Serializable)
                }
            })
            it.finish()
        }
    }

    /**
     * 选择标签
     */
    private fun onItemSelected(position: Int) {
        // Nothing happens for an unknown position or for a tab that is already selected.
        val circleCategoryBean = mCategoryAdapter?.getData(position) ?: return
        if (circleCategoryBean.selected == true) return
        //取消选中项
        mCategoryAdapter?.data?.withIndex()?.let {
            // Only the first selected tab is cleared and redrawn, because at most one is selected
            // at a time.
            for ((index, item) in it) {
                if ((item as CircleCategoryBean)?.selected == true) {
                    item?.selected = false
                    mCategoryAdapter?.notifyItemChanged(index)
                    break
                }
            }
        }
        //选中当前项
        circleCategoryBean.selected = true
        mCategoryAdapter?.notifyItemChanged(position)
        // The new id is set before the reload below, which reads it.
        mSelectedCategoryId = circleCategoryBean.id
        // The circle list is scrolled back to its top.
        mBinding.rvCircle.scrollToPosition(0)//滚动到顶部
        // After an error, the placeholder is shown and an Init load starts directly, without the
        // refresh layout.
        if (mBinding.circleLoadPlaceholder.isShowError) {
            //加载失败，直接展示loading
            mBinding.circleLoadPlaceholder.showLoading()
            //获取数据
            mViewModel.getCircleList(
                LoadType.Init, mSelectedCategoryId,
                if (mSelectedCategoryId == -2 && mViewModel.mCircleListType == 2) 10000 else null
            )
        } else {
            //加载成功在刷新圈子数据
            mAutoRefreshForceCache = true//强制从缓存读取数据
            // Refresh is enabled so autoRefresh can run even for list type 3; onRefresh applies
            // the type rule again.
            mBinding.moduleBizSrlCircle.setEnableRefresh(true)
            //切换标签前，取消圈子请求
            mViewModel.cancelApiCall()
            // A running refresh is finished first so the refresh below starts a new one.
            if (mBinding.moduleBizSrlCircle.isRefreshing) {
                mBinding.moduleBizSrlCircle.finishRefresh()
            }
            // autoRefresh calls onRefresh through the layout, and onRefresh sends LoadType.Init
            // because the flag was set above.
            mBinding.moduleBizSrlCircle.autoRefresh(0, 100, 1f, false)
        }
        //切换标签时上报埋点
        Analytics.createBuilderWithPageAndTrack("760001")
            .eventName("导航访问")
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .circleCategoryId(mSelectedCategoryId.toString())
                    .build()
            )
            .build()
            .report()
    }

    /**
     * 发布的时候选择圈子
     */
    private fun selectCircle(circleData: CircleData) {
        // A circle that is already the chosen one skips every dialog.
        if (circleData.publish_selected == true) {
            onCircleSelected(circleData)
            return
        }
        // One flag for the shared publish tip, and one per circle id for its content rule.
        val commonRuleSign = SPHelper.getInstance()
            .getBoolean("sp_key_common_circle_content_rule_dialog", false)
        val ruleSign = SPHelper.getInstance()
            .getBoolean("sp_key_circle_content_rule_" + circleData.id, false)
        // The rule dialog is only needed when it has not been seen for this circle and the circle
        // has rules enabled with non-empty text.
        val hasRule = !ruleSign && circleData.enable_notify_standard == true &&
                !circleData.notify_standard.isNullOrEmpty()
        // Without the shared flag, the tip dialog comes first, and its callback continues with the
        // rule dialog or the join step.
        if (!commonRuleSign) {
            childFragmentManager.beginTransaction()
                .add(CommonCirclePublishTipDialog {
                    if (hasRule) {
                        childFragmentManager.beginTransaction()
                            .add(
                                CircleContentRuleDialog(
                                    circleData.name,
                                    circleData.notify_standard,
                                    true
                                ) {
                                    // Marking the rule as seen makes hasRule false for this circle
                                    // from then on.
                                    SPHelper.getInstance()
                                        .put(
                                            "sp_key_circle_content_rule_" + circleData.id,
                                            true
                                        )
                                    // Circles not yet joined go through the join prompt, and
                                    // joined ones are returned at once.
                                    if (circleData.circle_join != true) {
                                        showJoinCirclesDialog(circleData)
                                    } else {
                                        onCircleSelected(circleData)
                                    }
                                },
                                CircleContentRuleDialog::class.simpleName
                            )
                            .commitAllowingStateLoss()
                    } else {
                        if (circleData.circle_join != true) {
                            showJoinCirclesDialog(circleData)
                        } else {
                            onCircleSelected(circleData)
                        }
                    }
                }, CommonCirclePublishTipDialog::class.simpleName)
                .commitAllowingStateLoss()
        } else {
            // Same chain without the shared tip dialog.
            if (hasRule) {
                childFragmentManager.beginTransaction()
                    .add(
                        CircleContentRuleDialog(
                            circleData.name,
                            circleData.notify_standard,
                            true
                        ) {
                            SPHelper.getInstance()
                                .put(
                                    "sp_key_circle_content_rule_" + circleData.id,
                                    true
                                )
                            if (circleData.circle_join != true) {
                                showJoinCirclesDialog(circleData)
                            } else {
                                onCircleSelected(circleData)
                            }
                        },
                        CircleContentRuleDialog::class.simpleName
                    )
                    .commitAllowingStateLoss()
            } else {
                if (circleData.circle_join != true) {
                    showJoinCirclesDialog(circleData)
                } else {
                    onCircleSelected(circleData)
                }
            }
        }
    }

    /**
     * 加入圈子弹窗
     */
    private fun showJoinCirclesDialog(circleData: CircleData) {
        // Today's date formatted as yyyyMMdd and parsed into a Long, so it can be compared with
        // the stored value.
        val currentTimeStr =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toLong()
        // The join prompt is shown at most once per circle per day; on later tries that day the
        // circle is returned without joining.
        if (SPHelper.getInstance()
                .getLong(
                    "sp_key_publish_ugc_join_circles_ppw_date" + circleData.id,
                    0L
                ) != currentTimeStr
        ) {
            // The dialog cannot be dismissed. The left button returns the circle unjoined, and the
            // right button starts joinCircle, whose result arrives through mJoinCircleLiveData or
            // mJoinCircleThrowable.
            ZBDialog.Builder(activity)
                .setMessage("是否加入“${circleData.name}”？\n后续在该圈发布内容更方便")
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setLeftClickListener {
                    onCircleSelected(circleData)
                }
                .setRightClickListener {
                    mViewModel.joinCircle(circleData)
                }
                .create()
                .show()
            // The date is saved when the dialog is shown, before the user answers.
            SPHelper.getInstance().put(
                "sp_key_publish_ugc_join_circles_ppw_date" + circleData.id,
                currentTimeStr
            )
        } else {
            onCircleSelected(circleData)
        }
    }

    /** 更新最后一个圈子的sort_number */
    private fun updateLastSortNumber(data: CircleListResponse?) {
        // A null or empty list leaves mLastSortNumber unchanged.
        data?.circle_list?.lastOrNull()?.let {
            mLastSortNumber = it.sort_number
        }
    }

    /** 是否在刷新数据*/
    private fun isRefreshing(): Boolean {
        // True when the pull refresh or either placeholder is loading; load-more is held off
        // during any of them.
        return mBinding.moduleBizSrlCircle.isRefreshing || mBinding.categoryLoadPlaceholder.isLoading ||
                mBinding.circleLoadPlaceholder.isLoading
    }

    /** 更新加载更多状态 */
    private fun updateLoadMoreState(data: CircleListResponse?) {
        // A true has_more gives Idle, and a false or null has_more gives NoMore.
        mLoadMore?.onStateChanged(
            if (data?.has_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    //刷新数据
    override fun notifyRefresh() {
        super.notifyRefresh()
        // Skipped while any load is running.
        if (mBinding != null && !isRefreshing()) {
            // A category error is retried first, then a circle error, and only otherwise are the
            // circles refreshed. The circle retry passes no third argument.
            if (mBinding.categoryLoadPlaceholder.isShowError) {
                mBinding.categoryLoadPlaceholder.showLoading()
                mViewModel.getCircleCategory(LoadType.Retry)
            } else if (mBinding.circleLoadPlaceholder.isShowError) {
                mBinding.circleLoadPlaceholder.showLoading()
                mViewModel.getCircleList(LoadType.Retry, mSelectedCategoryId)
            } else {
                // List type 3 refreshes through the layout's autoRefresh, while other types call
                // onRefresh directly.
                if (mViewModel.mCircleListType == 3) {
                    mBinding.rvCircle.scrollToPosition(0)
                    mBinding.moduleBizSrlCircle.autoRefresh()
                } else {
                    mBinding.rvCircle.scrollToPosition(0)
                    onRefresh(mBinding.moduleBizSrlCircle)
                }

            }
        }
    }

    //切换到指定标签
    fun switchCircleCategory(circleCategoryId: Int) {
        // Before categories are bound, the id is only stored, and bindCategoryData selects it when
        // they arrive.
        if (null == mCategoryAdapter) {
            mSelectedCategoryId = circleCategoryId
        } else {
            // An id that is not in the list gives -1, and nothing happens.
            val index = mCategoryAdapter?.data?.indexOfFirst {
                (it as? CircleCategoryBean)?.id == circleCategoryId
            } ?: return
            if (index < 0) return
            (mBinding.rvCategory.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                index,
                0
            )
            // onItemSelected returns early if this category is already selected.
            onItemSelected(index)
        }
    }
}
