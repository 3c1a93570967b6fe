/*
 * Shows a bottom dialog that lists knowledge bases, lets the user pick one for a chat, and returns
 * that choice to the caller. The caller passes the current choice through newInstance, and
 * onCreate reads it into mSelectedKnowledge. Item taps replace that choice, and the adapter
 * mirrors its id as the highlight. onViewCreated sets up the list, starts collecting the view
 * model's state flow and then triggers the load, so the loading, error and success states drive
 * the placeholder and the adapter. Confirm posts the chosen bean as a fragment result and
 * dismisses the dialog, while the empty view can instead open a web page listing more knowledge
 * bases.
 */
package cn.com.dorvabex.gpt.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIChatKnowledgeSelectAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAiChatKnowledgeSelectBinding
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import cn.com.dorvabex.gpt.viewmodel.AIChatViewModel
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch

/**
 * 会话选择知识库弹窗
 */
class AIChatKnowledgeSelectDialogFragment : BaseBottomDialogFragment(),
    OnItemClickListener,
    View.OnClickListener {

    /**
     * The host listens on the same fragment manager under RESULT_SELECT_KNOWLEDGE and reads the
     * bean under KEY_SELECTED_KNOWLEDGE, while the private argument key only links newInstance to
     * onCreate.
     */
    companion object {
        const val RESULT_SELECT_KNOWLEDGE = "ai_chat_select_knowledge"
        const val KEY_SELECTED_KNOWLEDGE = "selected_knowledge"
        private const val ARGUMENT_SELECTED_KNOWLEDGE = "selected_knowledge"

        /**
         * A null selection is allowed and stored as a null value, so onCreate reads null back and
         * the confirm button starts unselected.
         */
        fun newInstance(selectedKnowledge: AIChatKnowledgeBean?): AIChatKnowledgeSelectDialogFragment {
            val fragment = AIChatKnowledgeSelectDialogFragment()
            fragment.arguments = bundleOf(ARGUMENT_SELECTED_KNOWLEDGE to selectedKnowledge)
            return fragment
        }
    }

    /**
     * Scoped to this dialog by viewModels(), so the list state survives a configuration change but
     * is not shared with the hosting screen.
     */
    private val mViewModel: AIChatViewModel by viewModels()

    /**
     * Holds the current choice: it is set from the arguments, replaced on each item tap and sent
     * on confirm, while the adapter keeps only its id for highlighting.
     */
    private var mSelectedKnowledge: AIChatKnowledgeBean? = null
    private lateinit var mAdapter: AIChatKnowledgeSelectAdapter
    private lateinit var mBinding: ModuleGptDialogAiChatKnowledgeSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BundleCompat picks the right getParcelable variant for the running API level, and
        // requireArguments throws if no arguments were set.
        mSelectedKnowledge = BundleCompat.getParcelable(
            requireArguments(),
            ARGUMENT_SELECTED_KNOWLEDGE,
            AIChatKnowledgeBean::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleGptDialogAiChatKnowledgeSelectBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.moduleGptRvAiChatKnowledgeSelect.layoutManager = LinearLayoutManager(requireContext())
        mBinding.moduleGptRvAiChatKnowledgeSelect.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_32))
                .build()
        )

        mAdapter = AIChatKnowledgeSelectAdapter()
        // Applied before any data arrives, so the highlight is known when the first list is bound.
        mAdapter.updateSelectedKnowledgeId(mSelectedKnowledge?.id)
        mAdapter.setOnItemClickListener(this)
        mAdapter.setEmptyView(
            createEmptyPageHolder(mBinding.moduleGptRvAiChatKnowledgeSelect).itemView
        )
        mBinding.moduleGptRvAiChatKnowledgeSelect.adapter = mAdapter

        // The selected state only styles the confirm button, which stays clickable because
        // confirmSelection itself rejects a missing or empty id.
        mBinding.moduleGptTvAiChatKnowledgeSelectConfirm.isSelected =
            mSelectedKnowledge?.id.isNullOrEmpty().not()
        mBinding.moduleGptTvAiChatKnowledgeSelectCancel.setOnClickListener(this)
        mBinding.moduleGptTvAiChatKnowledgeSelectConfirm.setOnClickListener(this)
        // Retry reuses loadKnowledgeList, which shows the loading state again before it requests.
        mBinding.moduleGptLoadPlaceholder.setOnRetryClickListener { loadKnowledgeList() }

        // Collection starts before the load is triggered, so the states the request produces reach
        // this collector.
        observeKnowledgeList()
        loadKnowledgeList()
    }

    override fun onClick(view: View) {
        // Taps for which ClickTracker.isFastClick() is true are dropped before either button is
        // handled.
        if (ClickTracker.isFastClick()) return
        when (view) {
            mBinding.moduleGptTvAiChatKnowledgeSelectCancel -> {
                dismissAllowingStateLoss()
            }

            mBinding.moduleGptTvAiChatKnowledgeSelectConfirm -> {
                confirmSelection()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // A null item at the position ends the click without changing the selection.
        val knowledge = mAdapter.getData(position) as AIChatKnowledgeBean? ?: return
        mSelectedKnowledge = knowledge
        mAdapter.updateSelectedKnowledgeId(knowledge.id)
        // For example, tapping an item whose id is empty stores it but leaves the button
        // unselected, and confirming then shows the toast.
        mBinding.moduleGptTvAiChatKnowledgeSelectConfirm.isSelected = knowledge.id.isNullOrEmpty().not()
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        val rootView = mBinding.moduleGptClAiChatKnowledgeSelectRoot
        // The navigation bar height plus dp_20 keeps the buttons clear of the navigation bar. The
        // other three paddings stay as they are.
        val bottomPadding = navigationBarHeight + getDimenPixelSize(R.dimen.dp_20, requireContext())
        // For example, a 48 px navigation bar with dp_20 resolving to 60 px gives a bottom padding
        // of 108 px.
        rootView.setPadding(
            rootView.paddingLeft,
            rootView.paddingTop,
            rootView.paddingRight,
            bottomPadding
        )
    }

    override fun isEdgeToEdge(): Boolean = true

    private fun confirmSelection() {
        // The stored bean must have a non-empty id; otherwise a toast asks the user to choose and
        // the dialog stays open.
        val knowledge = mSelectedKnowledge?.takeIf { it.id.isNullOrEmpty().not() } ?: run {
            ZBToast.showShortTextToast(requireContext(), "请选择知识库")
            return
        }
        // The result is sent on parentFragmentManager before dismissing, so a listener registered
        // there under RESULT_SELECT_KNOWLEDGE receives the bean.
        parentFragmentManager.setFragmentResult(
            RESULT_SELECT_KNOWLEDGE,
            bundleOf(KEY_SELECTED_KNOWLEDGE to knowledge)
        )
        // dismissAllowingStateLoss does not throw when the host's state has already been saved.
        dismissAllowingStateLoss()
    }

    private fun loadKnowledgeList() {
        mBinding.moduleGptLoadPlaceholder.showLoading()
        mViewModel.loadKnowledgeList()
    }

    private fun observeKnowledgeList() {
        // The collector is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed and never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mKnowledgeSelectStateFlow.collect { uiState ->
                when (uiState) {
                    // Idle carries nothing to show, so the placeholder keeps its current state.
                    UiState.Idle -> Unit
                    is UiState.Success<List<AIChatKnowledgeBean>> -> {
                        mBinding.moduleGptLoadPlaceholder.hide()
                        mAdapter.setData(uiState.data, true)
                        // The selected id is applied again after the data is replaced, so the
                        // highlight matches the new list.
                        mAdapter.updateSelectedKnowledgeId(mSelectedKnowledge?.id)
                    }
                    is UiState.Error -> {
                        // The error placeholder's retry calls loadKnowledgeList again.
                        mBinding.moduleGptLoadPlaceholder.showError()
                    }
                }
            }
        }
    }

    private fun createEmptyPageHolder(parent: ViewGroup): EmptyPageHolder {
        val migrateText = SpannableString("更多知识库 >")
        // The span covers indices 0 to 5, the first five characters, so only the label takes
        // color_main while the trailing space and arrow keep the default color.
        migrateText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_main)),
            0,
            5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return EmptyPageHolder(
            parent,
            EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_gpt_ic_ai_chat_empty_knowledge)
                .withIconSize(getDimenPixelSize(R.dimen.dp_69, requireContext()))
                .withContent("暂无订阅")
                .withContentTextSize(getDimenPixelSize(R.dimen.sp_16, requireContext()))
                .withContentMargin(getDimenPixelSize(R.dimen.dp_10, requireContext()))
                .withTip(migrateText)
                .withTipTextSize(getDimenPixelSize(R.dimen.sp_16, requireContext()))
                .withTipMargin(getDimenPixelSize(R.dimen.dp_28, requireContext()))
                .withOnClick { openMoreKnowledge() }
        )
    }

    private fun openMoreKnowledge() {
        // The URL is built by APIManager.uriBuilder from the fixed path and the two query
        // parameters, and the dialog is dismissed once navigation starts.
        Nav.with(requireActivity())
            .to(
                APIManager
                    .uriBuilder(requireActivity(), "/tm-app-h5/ai/knowledge")
                    .appendQueryParameter("tm_future", "2")
                    .appendQueryParameter("type", "1")
                    .build().toString()
            )
        dismissAllowingStateLoss()
    }
}
