/*
 * Shows a list of report reasons for one chat message and sends the chosen reason. On create, the
 * message is read from the intent, the views and LiveData observers are wired, and the reason list
 * is requested. When the list arrives, a new adapter is built. Tapping a row keeps a single
 * selection and marks the submit button selected, which is the only flag that a reason has been
 * chosen. Submitting shows a loading dialog and calls the view model. The result observer
 * dismisses the dialog, shows any message and closes the screen on success.
 */
package cn.com.jalvimex.im.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.im.adapter.IMReportReasonAdapter
import cn.com.jalvimex.im.bean.IMReportReasonBean
import cn.com.jalvimex.im.bean.IMReportReasonListBean
import cn.com.jalvimex.im.databinding.ModuleImActivityReportMessageBinding
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.viewmodel.IMReportViewModel
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom

class IMReportActivity : LifecycleActivity(), View.OnClickListener, OnItemClickListener {

    val binding by lazy { ModuleImActivityReportMessageBinding.inflate(layoutInflater) }

    val viewModel: IMReportViewModel by viewModels()

    /**
     * Replaced each time a reason list arrives, so report and onItemClick rely on at least one
     * list having loaded.
     */
    lateinit var mReportAdapter: IMReportReasonAdapter

    lateinit var messageBean: TUIMessageBean

    override fun isImmersive() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
        initData()
    }

    private fun initArgs() {
        // On API 33 and above the typed overload is used; below that a safe cast is used. A
        // missing extra, a wrong type or any exception returns early, so messageBean is assigned
        // only when a TUIMessageBean was passed.
        val value = try {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("message", TUIMessageBean::class.java)
            } else {
                intent.getSerializableExtra("message") as? TUIMessageBean
            }
        } catch (ex: Exception) {
            null
        } ?: return
        messageBean = value
    }

    private fun initView() {
        with(binding) {
            // The submit button's selected state starts false and is set only in onItemClick;
            // report() reads it as "a reason is chosen".
            tvSubmit.isSelected = false
            rvReportReason.layoutManager = LinearLayoutManager(this@IMReportActivity)
            rvReportReason.addItemDecoration(
                ListSpaceDivider.Builder().h(
                    UIUtils.getDimensionPixelSize(
                        this@IMReportActivity,
                        R.dimen.dp_25
                    )
                ).f()
            )

            tvSubmit.setOnClickListener(this@IMReportActivity)
            loadPlaceholder.setOnRetryClickListener { initData() }
        }

        with(viewModel) {
            reasonListLiveData.observe(this@IMReportActivity) { setupReasonList(it) }
            // Any error replaces the content with the error state, whose retry calls initData
            // again.
            errorLiveData.observe(this@IMReportActivity) { binding.loadPlaceholder.showError() }
            // The pair holds a success flag and a message. The dialog is dismissed first, a toast
            // appears only for non-empty text, and the screen finishes only when the flag is
            // exactly true, so false or null keep it open.
            reportResultLiveData.observe(this@IMReportActivity) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                if (!it.second.isNullOrEmpty()) {
                    ZBToast.showShortTextToast(this@IMReportActivity, it.second)
                }
                if (it.first == true) finish()
            }
        }
    }

    private fun report() {
        if (!binding.tvSubmit.isSelected) {
            ZBToast.showShortTextToast(this, "请选择举报理由")
            return
        }
        LoadingDialogUtils.newInstance().showLoading(this)
        // Takes the first row whose selected is true; the type is null if none matches.
        val type = mReportAdapter.data?.find { it.selected == true }?.type
        viewModel.report(type, messageBean)
    }

    fun setupReasonList(bean: IMReportReasonListBean?) {
        binding.loadPlaceholder.hide()
        // A fresh adapter on every load drops any earlier selection; null reasons fall back to the
        // empty view set below.
        mReportAdapter = IMReportReasonAdapter(bean?.reasons)
        mReportAdapter.emptyView =
            EmptyPageHolder(
                binding.rvReportReason,
                EmptyPageHolder.ArgsBuilder.a()
                    .a(getString(R.string.module_core_load_no_content))
                    .K(R.mipmap.module_core_ic_empty_content)
            ).itemView
        mReportAdapter.setOnItemClickListener(this)
        binding.rvReportReason.adapter = mReportAdapter
    }

    fun initData() {
        binding.loadPlaceholder.showLoading()
        viewModel.requestReasonList()
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored, so one tap sends at most one report request.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvSubmit -> report()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        val bean = (mReportAdapter.getData(position) as IMReportReasonBean)
        // Tapping the row that is already selected changes nothing.
        if (bean.selected == true) return
        // Clear the previous selection (only the first selected item)
        mReportAdapter.data?.let { data ->
            data.forEachIndexed { index, reasonBean ->
                if (reasonBean.selected == true) {
                    reasonBean.selected = false
                    mReportAdapter.notifyItemChanged(index)
                    // Stops after the first selected row. For example, if row 2 is selected and
                    // row 4 is tapped, row 2 is cleared and redrawn, then row 4 is set.
                    return@let
                }
            }
        }
        bean.selected = true
        mReportAdapter.notifyItemChanged(position)
        binding.tvSubmit.isSelected = true
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        // Because the screen is immersive, the root is padded by the navigation bar height and the
        // toolbar is pushed below the status bar.
        binding.root.setPaddingBottom(navigationBarHeight)
        binding.toolBar.setMarginTop(statusBarHeight)
    }
}
