/*
 * Shows the report reasons for one comment, lets the user pick exactly one, and submits that
 * choice. onCreate reads the comment id from the launching intent's data URI and loads the reasons
 * with CommentReportReasonListTask, showing a loading or error placeholder with retry. showReasons
 * builds the list, and each item tap goes through the companion's onReasonClick, which keeps
 * selectedReasonId in step with the items' selected flags. The submit click sends commentId and
 * selectedReasonId through CommentReportTask and closes shortly after success. Every network
 * callback checks isActivityAlive() before touching views.
 */
package cn.com.jalvimex.comment.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.CommentReportReasonAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentActivityReportCommentBinding
import cn.com.jalvimex.comment.model.CommentReportReasonListBean
import cn.com.jalvimex.comment.task.CommentReportReasonListTask
import cn.com.jalvimex.comment.task.CommentReportTask
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportCommentActivity : LifecycleActivity(), View.OnClickListener {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so later uses see the
     * same view tree.
     */
    private val binding by lazy { bindingOf(this) }

    /**
     * Comes from the "id" query parameter of the intent URI; if it is null or empty, initData
     * finishes the activity.
     */
    private var commentId: String? = null
    /**
     * Null until the user taps a reason; the submit click refuses to send while it is null or
     * empty.
     */
    private var selectedReasonId: String? = null

    companion object {

        internal fun bindingOf(activity: ReportCommentActivity) =
            ModuleCommentActivityReportCommentBinding.inflate(activity.layoutInflater)

        /**
         * Taps on the same reason return early, so a selection can be switched but never cleared.
         * Example: rows A, B, C with A selected, tap C: A is cleared and row 0 redrawn, C is set
         * and row 2 redrawn, and the submit button turns selected.
         */
        internal fun onReasonClick(
            adapter: CommentReportReasonAdapter,
            activity: ReportCommentActivity,
            view: View,
            position: Int
        ) {
            if (ClickTracker.isFastClick()) return
            val reason = adapter.getData(position) ?: return
            if (activity.selectedReasonId == reason.id) return
            // Deselect only the first previously selected reason
            run {
                adapter.data?.forEachIndexed { index, item ->
                    if (item.selected) {
                        item.selected = false
                        adapter.notifyItemChanged(index)
                        return@run
                    }
                }
            }
            // The id, the item flag and the submit button state are set together so the button
            // style matches whether a reason is chosen.
            activity.selectedReasonId = reason.id
            reason.selected = true
            adapter.notifyItemChanged(position)
            activity.binding.moduleCommentTvSubmit.isSelected = true
        }

        /**
         * Reruns the full load, including the commentId check and the loading placeholder.
         */
        internal fun onRetryClick(activity: ReportCommentActivity) = activity.initData()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.moduleCommentTvSubmit.setOnClickListener(this)
        initArgs()
        initView()
        initData()
    }

    private fun initArgs() {
        commentId = intent.data?.getQueryParameter("id")
    }

    private fun initView() {
        binding.moduleCommentTvSubmit.isSelected = false
        binding.loadPlaceholder.setOnRetryClickListener { onRetryClick(this) }
    }

    private fun initData() {
        // Also guards the retry path, since onRetryClick calls this method again.
        if (commentId.isNullOrEmpty()) {
            finish()
            return
        }
        binding.loadPlaceholder.showLoading()
        CommentReportReasonListTask(object :
            APIExpandCallback<CommentReportReasonListBean>() {
            override fun onSuccess(data: CommentReportReasonListBean?) {
                // Skipped when the activity is no longer alive, so a late reply does not touch
                // released views.
                if (!isActivityAlive()) return
                binding.loadPlaceholder.hide()
                showReasons(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isActivityAlive()) return
                binding.loadPlaceholder.showError()
            }

        }).exe()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showReasons(data: CommentReportReasonListBean?) {
        binding.moduleCommentRvReportReason.let { rv ->
            rv.addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_25))
                    .build()
            )
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            // A null list is passed straight to the adapter; the empty view is used when there are
            // no rows to show.
            CommentReportReasonAdapter(data?.list).apply {
                setEmptyView(
                    EmptyPageHolder(
                        rv,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withContent(getString(R.string.module_core_load_no_content))
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    ).itemView
                )
                // The adapter and activity are passed in so the companion handler can change both
                // the item flags and selectedReasonId.
                setOnItemClickListener { view, position -> onReasonClick(this, this@ReportCommentActivity, view, position) }
            }.also { adapter -> rv.adapter = adapter }
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleCommentTvSubmit -> {
                // Prompts with a toast instead of sending a request when no reason has been
                // chosen.
                if (selectedReasonId.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this, "请选择举报理由")
                } else {
                    CommentReportTask(object : APIExpandCallback<Void>() {
                        override fun onSuccess(data: Void?) {
                            if (!isActivityAlive()) return
                            ZBToast.showShortTextToast(
                                this@ReportCommentActivity,
                                "举报提交成功，感谢你的反馈"
                            )
                            // Waits 300 ms so the success toast shows first, then checks again
                            // that the activity is alive before finishing.
                            lifecycleScope.launch {
                                delay(300)
                                if (!isActivityAlive()) return@launch
                                finish()
                            }
                        }

                        override fun onError(errCode: Int, errMsg: String?) {
                            if (!isActivityAlive()) return
                            ZBToast.showShortTextToast(this@ReportCommentActivity, errMsg)
                        }
                    }).exe(commentId, selectedReasonId)
                }
            }
            else -> {}
        }
    }
}
