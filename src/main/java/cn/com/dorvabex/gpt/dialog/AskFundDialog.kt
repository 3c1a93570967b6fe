/*
 * A bottom dialog where the user builds a question about a fund by typing a fund name and picking
 * one question dimension. Typing is debounced into fund searches on the view model, whose results
 * show in a popup above the field. Dimension loads fill a horizontal single-select list. Confirm
 * is live only when a dimension is selected and the trimmed text is non-empty; it then formats the
 * dimension's template with the name, passes it to the callback and dismisses. initView runs from
 * onViewCreated and opens the Rx subscriptions that onDestroyView disposes.
 */
package cn.com.dorvabex.gpt.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dorvabex.gpt.adapter.CompanyDimensionAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAskFundBinding
import cn.com.dorvabex.gpt.model.DimensionBean
import cn.com.dorvabex.gpt.model.FundBean
import cn.com.dorvabex.gpt.viewmodel.AskFinancialViewModel
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.jakewharton.rxbinding2.widget.RxTextView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The callback receives the finished question text only from submitQuestion, just before
 * dismissal.
 */
class AskFundDialog(private var callback: ((String) -> Unit)? = null) : BaseBottomDialogFragment(),
    View.OnClickListener, OnItemClickListener {

    private val viewModel by viewModels<AskFinancialViewModel>()

    private lateinit var binding: ModuleGptDialogAskFundBinding

    private var textDisposable: Disposable? = null
    private var editorActionDisposable: Disposable? = null

    private var searchPopup: SearchFundPopupWindow? = null

    /**
     * Set when a popup item writes into the field, so that the resulting debounced text event
     * skips a new search; cleared after every debounced event.
     */
    private var ignoreTextChange = false
    private lateinit var adapter: CompanyDimensionAdapter

    /**
     * Keyboard opens with the dialog, and the window resizes so the sheet stays above it.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivClose -> {
                UIUtils.hideKeyboard(binding.etContent)
                dismissAllowingStateLoss()
            }

            binding.tvConfirm -> {
                submitQuestion()
            }
        }
    }

    private fun submitQuestion() {
        // The selected state doubles as the enabled flag kept by updateConfirmStatus; taps while
        // unselected do nothing.
        if (!binding.tvConfirm.isSelected) return
        val data = adapter.data
        val selectedDimension = data?.firstOrNull { it.selected == true } ?: return
        val questionContent = selectedDimension.question_content
        if (questionContent.isNullOrEmpty()) return
        val fundName = binding.etContent.text.toString().trim()
        if (fundName.isEmpty()) return
        try {
            // The template is a format string with the fund name as its only argument, e.g. "%s
            // risk?" with "ABC" gives "ABC risk?". If format throws, the exception is caught, the
            // callback is not invoked and the dialog stays open.
            val question = questionContent.format(fundName)
            UIUtils.hideKeyboard(binding.etContent)
            callback?.invoke(question)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleGptDialogAskFundBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.clContainer.outlineSpotShadowColor =
                ContextCompat.getColor(requireContext(), cn.com.jalvimex.biz.core.R.color.color_p71c5d8ff)
        }
        binding.tvConfirm.isSelected = false
        binding.ivClose.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // skip(1) drops the current-text emission RxTextView makes on subscribe. debounce waits
        // for 500 ms of no typing. Results come back to the main thread because the handler
        // touches views.
        textDisposable = RxTextView.textChanges(binding.etContent)
            .skip(1)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { seq ->
                updateConfirmStatus()
                // A text change caused by picking a popup item arrives here once, is suppressed,
                // and the flag is reset so later typing searches again.
                if (!ignoreTextChange) {
                    search()
                }
                ignoreTextChange = false
            }
        // The IME search key searches at once, without the debounce.
        editorActionDisposable = RxTextView.editorActions(binding.etContent)
            .subscribe { actionId ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                }
            }
        viewModel.fundList.observe(viewLifecycleOwner) { resultFunds ->
            showSearchPopup(resultFunds)
        }
        viewModel.fundDimensions.observe(viewLifecycleOwner) { dim ->
            setDimensions(dim)
        }
        // Dimensions are requested once per view; the fundDimensions observer passes them to
        // setDimensions.
        viewModel.loadFundDimensions()
        // 延迟弹出软键盘
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is tied to the view lifecycle, and the alive check guards the binding
            // before the keyboard is shown after the delay.
            delay(300)
            if (!isFragmentAlive()) return@launch
            UIUtils.showKeyboard(binding.etContent)
        }
    }

    private fun showSearchPopup(resultFunds: List<FundBean>) {
        // Only one popup is kept: an open one is closed before its replacement is built.
        searchPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val popup = SearchFundPopupWindow(requireActivity(), resultFunds) { item ->
            ignoreTextChange = true
            binding.etContent.setText(item)
            binding.etContent.setSelection(binding.etContent.text.length)
            searchPopup?.dismiss()
        }
        searchPopup = popup
        val contentWidth = cn.com.jalvimex.biz.core.R.dimen.dp_6.getDimenPixelSize(requireActivity())
        // showAsDropDown places the popup below the anchor, so a negative y offset of field height
        // plus popup height moves it above the field. For example, 120 px + 400 px gives -520,
        // which puts the popup's bottom at the field's top. x shifts left by dp_6.
        val contentHeight = binding.etContent.height + searchPopup!!.height
        popup.showAsDropDown(
            binding.etContent,
            -contentWidth, -contentHeight
        )
    }

    private fun updateConfirmStatus() {
        // The isInitialized check is needed because text events can arrive before any dimensions
        // have loaded.
        binding.tvConfirm.isSelected =
            ::adapter.isInitialized &&
                (adapter.data?.indexOfFirst { it.selected == true } ?: -1) >= 0 &&
                binding.etContent.text.toString().trim().isNotEmpty()
    }

    fun setDimensions(dimensions: List<DimensionBean>?) {
        // The first dimension is pre-selected; a null or empty list leaves nothing selected, so
        // confirm stays off.
        dimensions?.firstOrNull()?.selected = true
        binding.rvDimension.apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        cn.com.jalvimex.biz.core.R.dimen.dp_10
                    )
                ).build()
            )
            // Inside apply, adapter is the RecyclerView's property; also then stores the same
            // instance in the dialog's own field used elsewhere.
            adapter = CompanyDimensionAdapter(dimensions).apply {
                setOnItemClickListener(this@AskFundDialog)
            }.also {
                this@AskFundDialog.adapter = it
            }
        }
        updateConfirmStatus()
    }

    fun search() {
        viewModel.cancelRequest()
        val keyword = binding.etContent.text.toString().trim()
        if (keyword.isNotEmpty()) {
            viewModel.searchFunds(keyword)
        } else {
            // Blank input closes any open popup and drops the reference instead of searching.
            searchPopup?.let {
                if (it.isShowing) {
                    it.dismiss()
                    searchPopup = null
                }
            }
        }
    }

    /**
     * Disposing here stops Rx callbacks from reaching the binding after the view is gone. The
     * popup is closed because it belongs to the activity, not to this view.
     */
    override fun onDestroyView() {
        textDisposable?.dispose()
        textDisposable = null
        editorActionDisposable?.dispose()
        editorActionDisposable = null
        searchPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        searchPopup = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Single select: tapping the selected row does nothing. Otherwise, e.g. with row 0
        // selected and row 2 tapped, row 0 is cleared, row 2 is set, and both rows are redrawn.
        val dimensionBean = adapter.getData(position) as DimensionBean
        if (dimensionBean.selected == true)
            return
        val selectedIndex = adapter.data!!.indexOfFirst { it.selected == true }
        if (selectedIndex >= 0) {
            (adapter.getData(selectedIndex) as DimensionBean).selected = false
            adapter.notifyItemChanged(selectedIndex)
        }
        dimensionBean.selected = true
        adapter.notifyItemChanged(position)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has started, so the navigation bar styling is
        // applied here.
        dialog?.window?.let {
            SystemBarUtils.setNavigationBarAppearance(it, false, Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the inflated binding and viewLifecycleOwner, and both are available here.
        initView()
    }
}
