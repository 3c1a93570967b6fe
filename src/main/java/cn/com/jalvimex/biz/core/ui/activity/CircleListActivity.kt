/*
 * Hosts a circle category fragment and, below it, a keyword search list backed by
 * CircleListViewModel. Typed text is debounced into searchCircle, and results come back as one-off
 * LiveData events tagged with LoadType. Init replaces the list and resets mTotalCount, while
 * LoadMore appends a page and advances that count, which is the offset for the next page. In
 * publish mode (type 1), a tap runs the tip dialogs and an optional join prompt, then returns the
 * circle as the result and finishes. In the other modes a tap opens the circle's url. Join state
 * is synced through a local broadcast that this activity both sends and receives.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityCircleListBinding
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.CircleListAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.fragment.CircleListFragment
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.viewmodel.CircleListViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 业务：全部圈子、发布到圈子列表
 */
class CircleListActivity : ViewBindingActivity<ModuleBizActivityCircleListBinding>(), View.OnClickListener,
    OnLoadMoreListener, OnItemClickListener {

    /**
     * Holds mCircleListType, mKeyword and the LiveData streams; viewModels() scopes it to this
     * activity, so it outlives configuration changes.
     */
    private val mViewModel: CircleListViewModel by viewModels()
    /**
     * The footer's state is set to Idle or NoMore by updateLoadMoreState, and to Error by the list
     * error observer.
     */
    private var mLoadMore: FooterLoadMore? = null
    private var mCircleAdapter: CircleListAdapter? = null
    /**
     * Stays -1 when the Uri has no category_id or it is not an integer; it is passed to the
     * fragment and copied onto every loaded CircleData.
     */
    private var mSelectedCategoryId: Int? = -1
    /**
     * Example: an Init page of 20 sets it to 20, and a LoadMore page of 20 raises it to 40, so the
     * next onLoadMore asks from offset 40.
     */
    private var mTotalCount: Int = 0 // 已加载的圈子条数，加载更多时作为偏移
    /**
     * Set only in publish mode, and 0L when circleId is missing or unparsable; loaded items with
     * this id get publish_selected = true.
     */
    private var mSelectedCircleId: Long? = null

    /**
     * 监听输入文字变化，延迟500ms
     */
    private var mTextChangeDisposable: Disposable? = null
    /**
     * Both subscriptions are disposed in onDestroy so no search fires after the activity is gone.
     */
    private var mEditorActionDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs must run first because initView and the observers read mCircleListType,
        // mSelectedCategoryId and mSelectedCircleId.
        initArgs()
        initView()
        initListener()
    }

    override fun onDestroy() {
        mTextChangeDisposable?.dispose()
        mTextChangeDisposable = null
        mEditorActionDisposable?.dispose()
        mEditorActionDisposable = null
        // Unregisters the receiver that initListener registered; the field is then nulled.
        mReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        mReceiver = null
        super.onDestroy()
    }

    private fun initArgs() {
        // Without a data Uri the method returns early and every field keeps its initial value.
        val data = intent.data ?: return
        mSelectedCategoryId = data.getQueryParameter("category_id")?.toIntOrNull() ?: -1
        // The checks run in order, so from_score_center=1 wins: a Uri with both
        // from_score_center=1 and type=1 gives 2.
        mViewModel.mCircleListType = when {
            data.getQueryParameter("from_score_center") == "1" -> {
                // 积分中心进入
                2
            }
            data.getQueryParameter("type")?.toIntOrNull() == 1 -> {
                // 发布到圈子
                1
            }
            else -> {
                0
            }
        }

        if (mViewModel.mCircleListType == 1) {
            //选中
            mSelectedCircleId = data.getQueryParameter("circleId")?.toLongOrNull() ?: 0L
        }
    }

    private fun initView() {
        if (mViewModel.mCircleListType == 1) {
            mBinding.toolBar.setTitle("发布到圈子")
        }
        // The tag lookup stops a second fragment being added when the fragment manager has
        // restored the first after recreation.
        if (supportFragmentManager.findFragmentByTag(CircleListFragment::class.simpleName) == null) supportFragmentManager.beginTransaction().apply {
            val fragment = CircleListFragment.newInstance(
                mSelectedCategoryId,
                mSelectedCircleId,
                mViewModel.mCircleListType
            )
            add(
                mBinding.container.id,
                fragment,
                CircleListFragment::class.simpleName
            )
        }.commitAllowingStateLoss()
        // This RecyclerView shows only search results; it stays separate from the fragment's
        // container.
        mBinding.rvCircle.apply {
            setLayoutManager(LinearLayoutManager(this@CircleListActivity))
            mCircleAdapter = CircleListAdapter(null)
            val loadMore = FooterLoadMore(this, this@CircleListActivity)
            mLoadMore = loadMore
            mCircleAdapter?.setFooterLoadMore(loadMore.itemView)
            // The empty view with the no-results text is shown when the adapter has no data.
            mCircleAdapter?.setEmptyView(
                EmptyPageHolder(
                    this,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withContent("暂无搜索结果")
                        .withIconRes(R.mipmap.module_biz_ic_no_search_result)
                ).itemView
            )
            mCircleAdapter?.setOnItemClickListener(this@CircleListActivity)
            adapter = mCircleAdapter
        }
    }

    private var mReceiver: BroadcastReceiver? = null

    /**
     * 监听后台的加入、退出圈子的广播，同步状态
     */
    private fun initListener() {
        /**
         * 监听输入文字变化，延迟500ms；输入框回车
         */
        mTextChangeDisposable = RxTextView.textChanges(mBinding.etSearch)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // skip(1) drops the current text emitted on subscribe, so no search runs at start;
                // debounce means only text that has stayed unchanged for 500 ms triggers a search,
                // delivered on the main thread.
                searchCircle()
            }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the field has text.
                mBinding.ivClear.visibility = if (s.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })
        // The IME search key searches at once; a debounced search may still follow, and
        // searchCircle cancels any pending call before starting another.
        mEditorActionDisposable = RxTextView.editorActions(mBinding.etSearch).subscribe {
            if (it == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                UIUtils.hideKeyboard(mBinding.etSearch)
                searchCircle()
            }
        }
        mBinding.ivClear.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.containerLayout.setOnTouchDownListener {
            UIUtils.hideKeyboard(mBinding.etSearch)
        }
        // An event is handled once, and the observer returns when contentIfUnHandled yields null.
        mViewModel.mCircleListLiveData.observe(this) { oneOffEvent ->
            val pair = oneOffEvent.contentIfUnHandled ?: return@observe
            mBinding.rvCircle.visibility = View.VISIBLE
            if (pair.first == LoadType.LoadMore) {
                updateLoadMoreState(pair.second)
                // An empty or null page leaves the offset and the adapter unchanged, but the
                // footer state is still updated above.
                if (!pair.second?.circle_list.isNullOrEmpty()) {
                    mTotalCount += pair.second?.circle_list?.size ?: 0
                    pair.second?.circle_list?.forEach {
                        if (it?.id == mSelectedCircleId) {
                            it?.publish_selected = true
                        }
                        // is_publish is true only in publish mode, and current_category_id is the
                        // category from the Uri.
                        it?.is_publish = mViewModel.mCircleListType == 1
                        it?.current_category_id = mSelectedCategoryId
                    }
                    mCircleAdapter?.addData(pair.second?.circle_list, true)
                }
            } else {
                // Init replaces everything: a null list clears the adapter and sets mTotalCount to
                // 0.
                updateLoadMoreState(pair.second)
                mTotalCount = pair.second?.circle_list?.size ?: 0
                pair.second?.circle_list?.forEach {
                    if (it?.id == mSelectedCircleId) {
                        it?.publish_selected = true
                    }
                    it?.is_publish = mViewModel.mCircleListType == 1
                    it?.current_category_id = mSelectedCategoryId
                }
                mCircleAdapter?.setData(pair.second?.circle_list, true)
            }
        }
        mViewModel.mCircleThrowable.observe(this) { oneOffEvent ->
            val pair = oneOffEvent.contentIfUnHandled ?: return@observe
            if (pair.first == LoadType.LoadMore) {
                mBinding.rvCircle.visibility = View.VISIBLE
                mLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                // A failed Init hides the list only when nothing was loaded before, so earlier
                // results stay visible.
                mBinding.rvCircle.visibility = if (mCircleAdapter?.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        mViewModel.mJoinCircleLiveData.observe(this) { oneOffEvent ->
            val pair = oneOffEvent.contentIfUnHandled ?: return@observe
            // After a successful join the circle is marked joined and returned as the selection.
            // The toast and broadcast in joinSuccessfully still run, because finish() does not
            // stop this block.
            pair.first.circle_join = true
            onCircleSelected(pair.first)
            joinSuccessfully(pair.second, pair.first)
        }
        mViewModel.mJoinCircleThrowable.observe(this) { oneOffEvent ->
            val pair = oneOffEvent.contentIfUnHandled ?: return@observe
            // A failed join shows the error but still returns the circle as selected.
            ZBToast.showShortTextToast(this, pair.second.errorMsg)
            onCircleSelected(pair.first)
        }
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "action_join_circles" -> {
                        intent ?: return
                        val adapter = mCircleAdapter ?: return
                        val circleId = intent.getLongExtra("circleId", 0)
                        val isJoin = intent.getBooleanExtra("is_join", false)
                        // Only the first item with a matching id is updated, and the method then
                        // returns. Adding headerCount turns the data index into an adapter
                        // position, for example index 3 with one header gives position 4. The
                        // payload asks for a partial rebind.
                        for ((index, data) in adapter.data?.withIndex() ?: return) {
                            if (circleId != data.id) {
                                continue
                            }
                            data.circle_join = isJoin
                            mCircleAdapter?.notifyItemChanged(index + adapter.headerCount, "pay_load_join")
                            return
                        }
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(this).apply {
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_join_circles")
            registerReceiver(mReceiver!!, intentFilter)
        }
    }

    private fun joinSuccessfully(baseScoreBean: BaseScoreBean?, data: CircleData) {
        // The welcome toast appears when there is no score bean or when showScoreToast returns
        // false; otherwise the score toast is shown instead.
        if (baseScoreBean == null || !ScoreUtils.showScoreToast(this, baseScoreBean.score_notify)) {
            ZBToast.showShortTextToast(this, "欢迎加入" + data.name)
        }

        // 同步加圈状态
        LocalBroadcastManager.getInstance(mBinding.root.context).also {
            // This broadcast also reaches this activity's own receiver, which updates the matching
            // row.
            val intent = Intent("action_join_circles").apply {
                putExtra("circleId", data.id)
                putExtra("is_join", true)
            }
            it.sendBroadcast(intent)
        }
    }

    /**
     * 设置选中圈子的返回结果，关闭页面
     */
    private fun onCircleSelected(data: CircleData) {
        // Re-choosing the already selected circle still sets RESULT_OK, but with a null intent, so
        // no circle is sent back.
        val intent = if (data.publish_selected == true) {
            //已经选中不返回
            null
        } else {
            Intent().apply {
                putExtra("circles", data as Serializable)
            }
        }
        // 通知发布页面，选中圈子了
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 搜索
     */
    private fun searchCircle() {
        // Blank or whitespace-only input becomes a null keyword.
        val strKeyword = mBinding.etSearch.text.toString().trim()
        mViewModel.mKeyword = strKeyword.ifEmpty {
            null
        }
        // Cancelling first keeps a late response from an older keyword from overwriting the new
        // result or the cleared list.
        mViewModel.cancelApiCall()
        if (!mViewModel.mKeyword.isNullOrEmpty()) {
            mViewModel.searchTideCircle(LoadType.Init, mViewModel.mKeyword)
        } else {
            // With no keyword the list is hidden and emptied rather than searched.
            mBinding.rvCircle.visibility = View.GONE
            mCircleAdapter?.setData(null, true)
        }
    }

    /**
     * 选择圈子发布
     * @param data CircleData
     */
    private fun selectCircle(data: CircleData) {
        //已经选中
        if (data.publish_selected == true) {
            // The already selected circle skips every dialog.
            onCircleSelected(data)
            return
        }
        val hasShowCommonTipDialog =
            SPHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)
        val hasShowCircleContentRuleDialog = SPHelper.getInstance()
            .getBoolean("sp_key_circle_content_rule_" + data.id, false)

        // True when this circle's rule dialog has not been recorded as shown, is enabled and has
        // non-empty text, meaning the rule dialog is due.
        val hasShowDialog = !hasShowCircleContentRuleDialog && data.enable_notify_standard == true && !data.notify_standard.isNullOrEmpty()

        //通用标签提示框，普通圈标签提示
        if (!hasShowCommonTipDialog) {
            // Order: common tip dialog, then the circle rule dialog if due, then the join prompt
            // for circles not joined, or direct selection.
            supportFragmentManager.beginTransaction().apply {
                add(CommonCirclePublishTipDialog {
                    if (hasShowDialog) {
                        supportFragmentManager.beginTransaction().apply {
                            add(CircleContentRuleDialog(data.name, data.notify_standard, true) {
                                // The per-circle key makes the rule dialog appear at most once for
                                // each circle id.
                                SPHelper.getInstance()
                                    .put("sp_key_circle_content_rule_" + data.id, true)
                                if (data.circle_join != true) {
                                    showJoinCirclesDialog(data)
                                } else {
                                    onCircleSelected(data)
                                }
                            }, CircleContentRuleDialog::class.simpleName)
                        }.commitAllowingStateLoss()
                    } else {
                        if (data.circle_join != true) {
                            showJoinCirclesDialog(data)
                        } else {
                            onCircleSelected(data)
                        }
                    }
                }, CommonCirclePublishTipDialog::class.simpleName)
            }.commitAllowingStateLoss()
        } else {
            //不显示通用标签提示框，当前点击的圈有详细标签则显示详细标签提示框
            if (hasShowDialog) {
                supportFragmentManager.beginTransaction().apply {
                    add(CircleContentRuleDialog(data.name, data.notify_standard, true) {
                        SPHelper.getInstance()
                            .put("sp_key_circle_content_rule_" + data.id, true)
                        if (data.circle_join != true) {
                            showJoinCirclesDialog(data)
                        } else {
                            onCircleSelected(data)
                        }
                    }, CircleContentRuleDialog::class.simpleName)
                }.commitAllowingStateLoss()
            } else {
                if (data.circle_join != true) {
                    showJoinCirclesDialog(data)
                } else {
                    onCircleSelected(data)
                }
            }
        }
    }

    /**
     * 加入圈子提示
     * @param data CircleData
     */
    private fun showJoinCirclesDialog(data: CircleData) {
        // Today's date formatted as yyyyMMdd is read as an eight-digit number, so the join prompt
        // appears at most once per circle per day.
        val date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toLong()
        val saveDate = SPHelper.getInstance().getLong("sp_key_publish_ugc_join_circles_ppw_date" + data.id, 0L)
        if (saveDate != date) {
            ZBDialog.Builder(this)
                .setMessage("是否加入“${data.name}”？\n后续在该圈发布内容更方便")
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setLeftClickListener {
                    onCircleSelected(data)
                }
                .setRightClickListener {
                    // The join outcome arrives through mJoinCircleLiveData or
                    // mJoinCircleThrowable, and both observers end by selecting the circle.
                    mViewModel.joinCircle(data)
                }.create().show()
            // The day is saved as soon as the prompt is shown, before the user answers it.
            SPHelper.getInstance().put("sp_key_publish_ugc_join_circles_ppw_date" + data.id, date)
        } else {
            // Later taps on the same day skip the prompt and select the circle directly.
            onCircleSelected(data)
        }
    }

    private fun updateLoadMoreState(data: CircleListResponse?) {
        // Any has_more value other than true, including a null response, counts as NoMore.
        mLoadMore?.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    override fun onClick(v: View?) {
        // Rapid repeated clicks are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            //删除搜索关键字
            mBinding.ivClear -> {
                // Clearing the text hides the clear icon through the watcher, and the debounced
                // search then empties the list.
                mBinding.etSearch.setText(null)
            }
            //取消按钮
            mBinding.tvCancel -> {
                //隐藏软键盘
                UIUtils.hideKeyboard(mBinding.etSearch)
                // Cancel both hides the keyboard and clears the search, which empties the result
                // list.
                mBinding.etSearch.setText(null)
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Positions that do not hold a CircleData are ignored.
        val data = mCircleAdapter?.getData(position) as? CircleData ?: return
        if (mViewModel.mCircleListType == 1) {
            //选择圈子发布
            selectCircle(data)
        } else {
            //普通圈子列表
            Nav.with(this).to(data.url)
            // The click is reported only when the list is not in publish mode, that is for types 0
            // and 2.
            Analytics.createBuilderWithPageAndTrack("540001", "圈子一览页面", false)
                .eventName("点击进入圈子")
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .circleId(data.id ?: 0)
                        .build()
                ).build()
                .report()
        }
    }

    override fun onLoadMore() {
        // The next page starts after the mTotalCount items already loaded, using the current
        // keyword.
        mViewModel.searchTideCircle(LoadType.LoadMore, mViewModel.mKeyword, mTotalCount)
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The cancel button is shown only while the soft keyboard is open.
        mBinding.tvCancel.visibility = if (isKeyboardShown) View.VISIBLE else View.GONE
    }
}
