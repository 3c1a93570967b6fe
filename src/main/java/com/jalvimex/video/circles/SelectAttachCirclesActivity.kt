/*
 * Shows a paged list of circles so the user can pick one, and returns the pick to the caller as
 * the activity result. onCreate reads the dark-mode and preselected-id extras, builds the adapter,
 * refresh header and empty page, then starts the first request. requestData serves both
 * pull-to-refresh (no sort number) and paging (the sort number of the last loaded circle, kept on
 * the adapter). A first page replaces the adapter data, with a leading notPublish2Circle entry,
 * and creates the footer; later pages are appended through onLoadMoreSuccess. A tap may first open
 * one of two dialogs, and the choice is returned only when that dialog is dismissed.
 */
package com.jalvimex.video.circles

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.DailyActivity
import cn.com.jalvimex.biz.core.model.CirclesData
import cn.com.jalvimex.biz.core.model.CirclesListResponse
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder
import cn.com.jalvimex.biz.core.network.task.CirclesListTask
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DefaultTopBarHolder

import cn.torvavel.android.statusbar.StatusBarManager
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.LoadingCallBack
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.HeaderRefresh
import com.obribex.adapter.page.LoadMore
import com.core.network.api.ApiCall
import com.jalvimex.video.R
import com.jalvimex.video.StatusBarUtil
import com.selrovel.core.prefs.PreferenceHelper
import com.selrovel.core.utils.EmptyUtils
import com.selrovel.core.utils.click.ClickUtils

class SelectAttachCirclesActivity : DailyActivity(), HeaderRefresh.OnRefreshListener, OnItemClickListener, LoadMoreListener<CirclesListResponse> {

    private lateinit var headerRefresh: HeaderRefresh
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CirclesListAdapter
    private lateinit var emptyView: View
    private lateinit var topBarHolder: DefaultTopBarHolder
    /**
     * Full-page loading view. It is set to null after a success or a cancel, so later requests no
     * longer show it. After an error it is kept, so the failed state with its retry action stays
     * visible.
     */
    private var loadView: LoadViewHolder? = null
    /**
     * Created lazily by setFooterState on the first non-empty page, so it is null before that and
     * callers use ?. on it.
     */
    var mFooterLoadMore: FooterLoadMoreV2<CirclesListResponse>? = null
    /**
     * The request in flight. requestData cancels it before starting a new one, so a refresh and a
     * load-more never run together.
     */
    private var apiCall: ApiCall? = null
    private var darkMode = false

    /**
     * Inserted at index 0 of every non-empty first page, so the user can choose no circle. Its id
     * of -1 equals the default used for selectItemId in onCreate.
     */
    private val notPublish2Circle = CirclesData(name = "不发布到圈子", id = -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tmpIntent = intent
        if (tmpIntent != null) {
            darkMode = tmpIntent.getBooleanExtra("arg_is_dark_mode", false)
        }
        if (darkMode) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.color_000000)
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_000000))
            StatusBarManager.getInstance().setDarkStyle(this)
        } else {
            StatusBarManager.getInstance().setLightStyle(this)
        }
        setContentView(R.layout.svideo_editor_activity_attach_circles)
        // This local shadows the field, which is only assigned further down once the adapter and
        // empty view exist.
        val recyclerView: RecyclerView = findViewById(R.id.rvList)

        if (darkMode) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_000000))
        }

        headerRefresh = HeaderRefresh(recyclerView, this)
        adapter = CirclesListAdapter(arrayListOf(), darkMode)
        // Preselected circle from the caller, or -1 when the extra is absent.
        intent?.let { intent -> adapter.selectItemId = intent.getLongExtra("arg_select_item_id", -1L) }
        adapter.setOnItemClickListener(this)
        adapter.setHeaderRefresh(headerRefresh.itemView)
        recyclerView.adapter = adapter
        recyclerView.adapter = adapter
        val emptyPageConfig = EmptyPageHolder.a_2.e().f(R.mipmap.module_biz_ic_empty_content).d("暂无内容")
        val emptyView = EmptyPageHolder(recyclerView, emptyPageConfig).itemView
        this.emptyView = emptyView
        this.recyclerView = recyclerView
        requestData()
        // Created after the first request has already started. Its retry action reruns a
        // first-page request.
        loadView = LoadViewHolder(this.recyclerView).also {
            it.setOnRetryListener {
                requestData()
            }
        }
    }

    override fun onCreateTopBar(root: ViewGroup?): View? {
        topBarHolder = DailyWhiteTopBarHolder(root, this, "选择圈子")
        val ivBackView = topBarHolder.view.findViewById<ImageView>(R.id.iv_top_bar_back)
        ivBackView.setImageDrawable(
                if (darkMode) {
                    ContextCompat.getDrawable(this, R.mipmap.module_biz_ic_top_bar_white_close)
                } else {
                    ContextCompat.getDrawable(this, R.mipmap.module_biz_ic_top_bar_black_close)
                }
        )
        ivBackView.setOnClickListener {
            finish()
        }
        if (darkMode) {
            val layoutTitleBar = topBarHolder.view.findViewById<ViewGroup>(R.id.layout_title_bar)
            layoutTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_000000))

            val tvTopBarTitle = topBarHolder.view.findViewById<TextView>(R.id.tv_top_bar_title)
            tvTopBarTitle.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff))
        }
        return topBarHolder.view
    }


    /**
     * A null mSortNumber means a first page or refresh. Any other value asks for the page after
     * that sort number and takes the append path.
     */
    private fun requestData(mSortNumber: Long? = null) {
        apiCall?.cancel()
        apiCall = null
        loadView?.showLoading()
        apiCall = CirclesListTask(object : LoadingCallBack<CirclesListResponse?> {
            override fun onSuccess(t: CirclesListResponse?) {
                apiCall = null
                if (::headerRefresh.isInitialized) {
                    headerRefresh.z(false)
                }
                loadView?.finishLoad()
                loadView = null
                // First-page path. If circle_list is null or empty, only the empty view is set:
                // the old adapter data and the footer stay untouched.
                if (mSortNumber == null) {
                    adapter.setEmptyView(emptyView)

                    val notEmpty = !t?.circle_list.isNullOrEmpty()
                    if (notEmpty && ::adapter.isInitialized) {
                        // If the list is not a MutableList at runtime, the cast yields null, so
                        // nothing is inserted and the data is not replaced, though the footer and
                        // notify still run. With 20 circles returned, the adapter ends up with 21
                        // items, index 0 being notPublish2Circle.
                        val tmpCircleList = t?.circle_list as?MutableList
                        tmpCircleList?.add(0, notPublish2Circle)
                        if (tmpCircleList != null) {
                            adapter.data = tmpCircleList
                        }
                        setFooterState(t?.has_more ?: false)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // Paging path: the result is appended using the shared footer.
                    onLoadMoreSuccess(t, mFooterLoadMore)
                }
            }

            override fun onCancel() {
                apiCall = null
                if (mSortNumber != null) {
                    mFooterLoadMore?.c(0)
                }
                loadView?.finishLoad()
                loadView = null
                if (::headerRefresh.isInitialized) {
                    headerRefresh.z(false)
                }
            }

            // loadView is not cleared here, so the failed state can offer a retry.
            override fun onError(p0: String?, p1: Int) {
                loadView?.showFailed(p1)
                if (mSortNumber != null) {
                    mFooterLoadMore?.c(0)
                }
                if (::headerRefresh.isInitialized) {
                    headerRefresh.z(false)
                }
            }
        }).setTag(this).exe(mSortNumber)
    }

    override fun onRefresh() {
        requestData()
    }

    override fun onItemClick(view: View?, pos: Int) {
        if (ClickUtils.isDoubleClick()) return
        // pos counts the inserted notPublish2Circle entry at index 0 like any other row.
        val item = adapter.data[pos]

        // 通用话题指标说明
        val hasShowCircleContentRuleDialog = PreferenceHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)

        // 即将生效的圈指标说明
        val willEnableCircleContentRule = !PreferenceHelper.getInstance().getBoolean("sp_key_circle_content_rule_" + item?.id, false) && item?.enable_notify_standard == true && EmptyUtils.isNotEmpty(item.notify_standard)

        // The global flag wins first. Only when it is set can the per-circle dialog appear, and
        // then only if that circle's own flag is unset and it has enable_notify_standard with
        // non-empty notify_standard. Example: global flag set, item id 7, enable_notify_standard
        // true, key "sp_key_circle_content_rule_7" unset, so the rule dialog is shown.
        if (!hasShowCircleContentRuleDialog) {
            // 显示通用指标说明弹窗
            val commonCircleDialog = CommonCirclePublishTipDialog.newInstance(item)
            commonCircleDialog.showDialog(supportFragmentManager)
            // The selection happens on any dismissal of the dialog, not on a particular button.
            commonCircleDialog.setOnDismissListener {
                selectCircle(item!!)
            }
        } else if (willEnableCircleContentRule) {
            val circleRuleDialog = CircleContentRuleDialog.newInstance(item!!, true)
            // A null id is passed as 0.
            circleRuleDialog.showDialog(supportFragmentManager, item.id
                    ?: 0)
            circleRuleDialog.setOnDismissListener {
                selectCircle(item)
            }
        } else {
            selectCircle(item!!)
        }
    }

    /**
     * Reuses the launching intent, so the caller gets its own extras back with "from_circles"
     * added.
     */
    private fun selectCircle(item: CirclesData) {
        val tmpIntent = intent
        tmpIntent.putExtra("from_circles", item)
        setResult(Activity.RESULT_OK, tmpIntent)
        finish()
    }

    override fun onLoadMoreSuccess(data: CirclesListResponse?, footerLoadMore: LoadMore?) {
        // 0: more data to load, 2: no more data
        footerLoadMore?.c(if (data != null && data.has_more != false) 0 else 2)
        data?.let {
            val circleList = it.circle_list
            if (!circleList.isNullOrEmpty()) {
                // The last circle's sort_number becomes the cursor that onLoadMore sends next.
                adapter.mSortNumber = circleList.last().sort_number
                adapter.addData(circleList, true)
            }
        }
    }


    /**
     * The library callback is ignored. The request goes through requestData with the stored
     * cursor, which also cancels any request still running.
     */
    override fun onLoadMore(callback: LoadingCallBack<CirclesListResponse?>?) {
        requestData(adapter.mSortNumber)
    }


    /**
     * The footer is built and attached to the adapter only on the first call. Later calls just
     * update its state.
     */
    fun setFooterState(hasMore: Boolean) {
        if (mFooterLoadMore == null) {
            mFooterLoadMore = FooterLoadMoreV2(recyclerView, this)
            adapter.addFooterView(mFooterLoadMore!!.itemView)
        }
        // 0: more data to load, 2: no more data
        mFooterLoadMore!!.c(if (hasMore) 0 else 2)
    }

}
