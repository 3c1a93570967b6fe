/*
 * Shows a help conversation in a RecyclerView and offers buttons for new feedback and error-log
 * upload. onCreate first builds the list, adapter and LiveData observers, then starts the load, so
 * results always find an observer. A loaded response becomes the single starting row. Each chosen
 * question appends a question row and an answer row, then scrolls to the end. Both buttons share
 * one debounced click handler, and each action is followed by an analytics report.
 */
package cn.com.jalvimex.me.activity.common

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.ErrorLogUploadUtils
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.feedback.FeedbackListAdapter
import cn.com.jalvimex.me.bean.feedback.FeedbackListResponse
import cn.com.jalvimex.me.databinding.ModuleMeActivityFeedbackListBinding
import cn.com.jalvimex.me.holder.feedback.FeedbackListViewHolder
import cn.com.jalvimex.me.viewmodel.UserViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.DetailLayoutManager
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.utils.ClickTracker

class FeedbackListActivity : ViewBindingActivity<ModuleMeActivityFeedbackListBinding>(),
    FeedbackListViewHolder.OnQuestionListener, MakeLogin, View.OnClickListener {

    private val viewModel: UserViewModel by viewModels()

    private var adapter: FeedbackListAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    private fun initView(){
        // The manager is also kept in a field because scrollToLastItem needs
        // scrollToPositionWithOffset, which RecyclerView's own layoutManager type does not expose.
        val layoutManager = DetailLayoutManager(this).also {
            layoutManager = it
        }
        mBinding.recycler.layoutManager = layoutManager
        val adapter = FeedbackListAdapter(null).also {
            it.emptyView = EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .withContent("没有帮助问题")
                    .withIconRes(R.mipmap.module_me_ic_no_feedback_list_icon)
            ).itemView
        }.also {
            this.adapter = it
        }
        mBinding.recycler.adapter = adapter

        //关于按钮处理
        mBinding.btnNewFeedback.setOnClickListener(this)
        mBinding.btnNewUploadErrorLog.setOnClickListener(this)

        // 帮助问题加载完毕
        viewModel.feedbackLiveData.observe(this){
            mBinding.loadPlaceholder.hide()
            // A null response or an empty self_service list returns early, so the adapter keeps
            // its empty view.
            it.second?.self_service.apply {
                if(isNullOrEmpty()){
                    return@apply
                }
                (it.second)?.setAnswer("Hi，我是${resources.getString(R.string.app_name)}小助手，有什么问题尽管提问哦~")
                adapter.setData(mutableListOf(it.second), true)
            }
        }

        // Any error switches the placeholder to its error state, and the retry listener reloads
        // with LoadType.Retry.
        viewModel.mErrorLiveData.observe(this){
            mBinding.loadPlaceholder.showError()
        }

        mBinding.loadPlaceholder.setOnRetryClickListener {
            requestData(LoadType.Retry)
        }
    }

    private fun requestData(type : LoadType){
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadFeedbacks(type)
    }

    private fun openNewFeedback(){
        Nav.with(this)
            .to(getString(R.string.router_path_native_feedback))

        Analytics
            .createBuilderWithPageAndTrack("700104", "反馈与帮助页", false)
            .build()
            .report()
    }

    private fun uploadErrorLog(){
        ErrorLogUploadUtils.uploadErrorLog(this)
        Analytics
            .createBuilderWithPageAndTrack("200014", "反馈与帮助页", false)
            .build()
            .report()
    }

    override fun onQuestionSelected(helpListBean: FeedbackListResponse.HelpListBean) {
        // Returns quietly if a question is chosen before initView has set the adapter.
        val adapter = this.adapter ?: return

        // Two rows are appended per selection: the question taken from pre_question, then a new
        // response object that carries only pre_answer as its answer.
        adapter.addData(listOf(helpListBean.pre_question, FeedbackListResponse().apply {
            answer = helpListBean.pre_answer
        }), true)

        // Posting delays the scroll until the newly added rows have been laid out, so itemCount
        // and positions are current.
        mBinding.recycler.post {
            scrollToLastItem()
        }
    }

    /**
     * 滚动到最后一条item进行显示
     */
    private fun scrollToLastItem() {
        val adapter = this.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount <= 0) {
            return
        }
        // With 3 items this targets position 2. The large negative offset moves that item's top
        // far above the start edge, so the end of a tall last message comes into view.
        layoutManager?.scrollToPositionWithOffset(itemCount - 1, -999999)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped, which keeps the route from opening twice and the logs
        // from uploading twice.
        if (ClickTracker.isFastClick()){
            return
        }
        if (v == mBinding.btnNewFeedback){
            //新建反馈
            openNewFeedback()
        }
        if (v == mBinding.btnNewUploadErrorLog){
            // 上传错误日志
            uploadErrorLog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

        requestData(LoadType.Init)
    }
}
