/*
 * Shows a bottom-sheet dialog where the user types a company name and picks one question
 * dimension, then formats the chosen dimension's template with that name and hands the result to
 * the callback given at construction. Typed text passes through a debounced Rx stream into
 * searchCompany. The view model then publishes matches on companyList, and a popup lists them so
 * the user can fill the input with one name. The suppressSearch flag links the pick handler and
 * the text handler, so a filled-in name is not searched again. Both Rx subscriptions and the popup
 * are released in onDestroyView.
 */
package cn.com.dorvabex.gpt.dialog

import android.annotation.SuppressLint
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
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAskCompanyBinding
import cn.com.dorvabex.gpt.model.CompanyBean
import cn.com.dorvabex.gpt.model.DimensionBean
import cn.com.dorvabex.gpt.viewmodel.AskFinancialViewModel
import cn.com.jalvimex.biz.core.R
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

class AskCompanyDialog() : BaseBottomDialogFragment(), View.OnClickListener, OnItemClickListener {

    /**
     * Scoped to this fragment; dimensions and search results come back through its LiveData,
     * observed with the view lifecycle.
     */
    val viewModel by viewModels<AskFinancialViewModel>()

    private lateinit var mBinding: ModuleGptDialogAskCompanyBinding
    private lateinit var mAdapter: CompanyDimensionAdapter
    private var searchPopup: SearchCompanyPopupWindow? = null
    private var textDisposable: Disposable? = null
    private var editorDisposable: Disposable? = null
    // Set when a picked company fills the input, so that text change does not search again
    private var suppressSearch = false

    /**
     * Held only in this field, so a dialog recreated by the system through the empty constructor
     * has no callback and submitQuestion dismisses without delivering anything.
     */
    private var onQuestionSelected: ((String) -> Unit)? = null

    constructor(onQuestionSelected: ((String) -> Unit)?) : this() {
        this.onQuestionSelected = onQuestionSelected
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleGptDialogAskCompanyBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Asks for the keyboard when the window shows and resizes the layout so the input stays
     * visible above it.
     */
    override fun getSoftInputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { SystemBarUtils.setNavigationBarAppearance(it, false, 0) }
    }

    /**
     * Disposing before super stops pending debounced text or editor events from touching mBinding
     * after the view is gone; the popup is dismissed so it does not outlive the dialog window.
     */
    override fun onDestroyView() {
        textDisposable?.dispose()
        textDisposable = null
        editorDisposable?.dispose()
        editorDisposable = null
        searchPopup?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        searchPopup = null
        super.onDestroyView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.clContainer.outlineSpotShadowColor = ContextCompat.getColor(
                requireContext(),
                R.color.color_p71c5d8ff
            )
        }

        mBinding.tvConfirm.isSelected = false
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)

        // skip(1) drops the value textChanges emits on subscribe, so opening the dialog does not
        // search empty text; the 500 ms debounce turns quick typing of "abc" into one search for
        // "abc", delivered on the main thread because it touches views.
        textDisposable = RxTextView.textChanges(mBinding.etContent)
            .skip(1L)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onInputTextChanged(it) }

        editorDisposable = RxTextView.editorActions(mBinding.etContent).subscribe { onEditorAction(it) }

        viewModel.companyList.observe(viewLifecycleOwner) { onSearchResults(it) }
        viewModel.companyDimensions.observe(viewLifecycleOwner) { onDimensionsLoaded(it) }

        // Results arrive through the companyDimensions observer, which builds the dimension list.
        viewModel.loadCompanyDimensions()

        // Open the keyboard once the dialog has settled
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            // The 300 ms wait can outlast the dialog, so the keyboard is only shown while the
            // fragment is still alive.
            if (!isFragmentAlive()) return@launch
            UIUtils.showKeyboard(mBinding.etContent)
        }
    }

    private fun onDimensionsLoaded(dimensions: List<DimensionBean>?) {
        setupDimensions(dimensions)
    }

    /**
     * The first dimension is preselected, so the confirm button then depends only on text; the
     * adapter wraps this same list, and the selected flags set here and in onItemClick are what
     * submitQuestion and updateConfirmStatus read.
     */
    fun setupDimensions(dimensions: List<DimensionBean>?) {
        dimensions?.firstOrNull()?.selected = true
        mBinding.rvDimension.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mBinding.rvDimension.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10))
                .build()
        )
        mAdapter = CompanyDimensionAdapter(dimensions)
        mAdapter.setOnItemClickListener(this)
        mBinding.rvDimension.adapter = mAdapter
        updateConfirmStatus()
    }

    /**
     * Every debounced change refreshes the confirm state, then searches unless the change came
     * from onCompanySelected; the flag is cleared either way, so only that one change is skipped.
     */
    private fun onInputTextChanged(text: CharSequence) {
        updateConfirmStatus()
        if (!suppressSearch) {
            searchCompany()
        }
        suppressSearch = false
    }

    private fun onEditorAction(actionId: Int?) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchCompany()
        }
    }

    /**
     * Any in-flight request is cancelled first so results for an older keyword cannot show; a
     * blank keyword only closes an open popup.
     */
    fun searchCompany() {
        viewModel.cancelRequest()
        val keyword = mBinding.etContent.text.toString().trim()
        if (keyword.isNotEmpty()) {
            viewModel.searchCompanies(keyword)
        } else {
            if (searchPopup?.isShowing == true) {
                searchPopup?.dismiss()
                searchPopup = null
            }
        }
    }

    private fun onSearchResults(results: List<CompanyBean>) {
        showSearchPopup(results)
    }

    /**
     * Each result list replaces the popup. The y offset moves it up by the input height plus its
     * own height, so its bottom edge meets the top of the input; x shifts it left by dp_6.
     */
    fun showSearchPopup(companies: List<CompanyBean>) {
        searchPopup?.let {
            if (it.isShowing) it.dismiss()
        }
        searchPopup = SearchCompanyPopupWindow(requireActivity(), companies) { company ->
            onCompanySelected(company)
        }
        // Show the popup above the input field
        searchPopup?.showAsDropDown(
            mBinding.etContent,
            -getDimenPixelSize(R.dimen.dp_6, requireActivity()),
            -mBinding.etContent.height - searchPopup!!.height
        )
    }

    /**
     * The flag must be set before setText, because setText fires textChanges and the debounced
     * handler would otherwise search for the picked name.
     */
    private fun onCompanySelected(company: CompanyBean) {
        suppressSearch = true
        mBinding.etContent.setText(company.name)
        mBinding.etContent.setSelection(mBinding.etContent.text.length)
        searchPopup?.dismiss()
    }

    override fun onClick(v: View?) {
        // Repeated fast taps are ignored.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.ivClose -> {
                UIUtils.hideKeyboard(mBinding.etContent)
                dismissAllowingStateLoss()
            }
            mBinding.tvConfirm -> submitQuestion()
        }
    }

    private fun submitQuestion() {
        // tvConfirm's selected state doubles as its enabled state, kept by updateConfirmStatus.
        if (!mBinding.tvConfirm.isSelected) return
        val selectedDimension = mAdapter.data?.firstOrNull { it.selected == true }
        val template = selectedDimension?.question_content
        if (template.isNullOrEmpty()) return
        val company = mBinding.etContent.text.toString().trim()
        if (company.isEmpty()) return
        try {
            // The template carries a format slot for the name, e.g. "How is %s doing?" with "Acme"
            // gives "How is Acme doing?"; a formatting failure is printed and the dialog stays
            // open.
            val question = String.format(template, company)
            UIUtils.hideKeyboard(mBinding.etContent)
            onQuestionSelected?.invoke(question)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps a single selection: a tap on the selected row does nothing, otherwise the old flag is
     * cleared and both rows are redrawn.
     */
    override fun onItemClick(itemView: View, adapterPosition: Int) {
        if (ClickTracker.isFastClick()) return
        val bean = mAdapter.getData(adapterPosition)
        if (bean.selected == true) return
        val selectedIndex = mAdapter.data?.indexOfFirst { it.selected == true } ?: -1
        if (selectedIndex >= 0) {
            mAdapter.getData(selectedIndex).selected = false
            mAdapter.notifyItemChanged(selectedIndex)
        }
        bean.selected = true
        mAdapter.notifyItemChanged(adapterPosition)
    }

    /**
     * Enabled only when the adapter exists, some dimension is selected and the trimmed input is
     * non-empty; the isInitialized check covers text changes arriving before dimensions load, and
     * input of only spaces leaves it disabled.
     */
    fun updateConfirmStatus() {
        mBinding.tvConfirm.isSelected =
            ::mAdapter.isInitialized &&
                    (mAdapter.data?.indexOfFirst { it.selected == true } ?: -1) >= 0 &&
                    mBinding.etContent.text.toString().trim().isNotEmpty()
    }
}
