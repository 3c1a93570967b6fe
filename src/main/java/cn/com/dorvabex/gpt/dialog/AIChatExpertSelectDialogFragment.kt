/*
 * Shows a bottom dialog listing experts loaded through AIChatViewModel and hands the chosen one
 * back to the parent fragment manager as a fragment result. The preselected expert comes in
 * through the arguments in onCreate and is held in mSelectedExpert. That value is pushed into the
 * adapter when the view is built and again after each successful load. onViewCreated sets up the
 * list, starts collecting the view model's state flow, then triggers the load, and the placeholder
 * switches between loading, hidden and error. Confirm sends a result only when the held expert has
 * a non-empty id.
 */
package cn.com.dorvabex.gpt.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.adapter.AIChatExpertSelectAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAiChatExpertSelectBinding
import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.viewmodel.AIChatViewModel
import cn.com.jalvimex.biz.core.model.UiState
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
 * Implements both listener interfaces so that list row clicks and the two button clicks are all
 * routed back to this fragment.
 */
class AIChatExpertSelectDialogFragment : BaseBottomDialogFragment(), OnItemClickListener,
    View.OnClickListener {

    companion object {
        /**
         * Key for the preselected expert inside the creation arguments, read once in onCreate.
         */
        private const val ARGUMENT_SELECTED_EXPERT = "selected_expert"

        /**
         * Request key of the fragment result, so a listener for the picked expert must be
         * registered with this key on the parent fragment manager.
         */
        const val RESULT_SELECT_EXPERT = "ai_chat_select_expert"

        /**
         * Key of the parcelable AIChatExpertBean inside the result bundle.
         */
        const val KEY_SELECTED_EXPERT = "selected_expert"

        /**
         * A null expert is stored as null, so getParcelable later yields null and no row starts
         * selected.
         */
        fun newInstance(selectedExpertBean: AIChatExpertBean?): AIChatExpertSelectDialogFragment {
            return AIChatExpertSelectDialogFragment().apply {
                arguments = bundleOf(ARGUMENT_SELECTED_EXPERT to selectedExpertBean)
            }
        }
    }

    /**
     * Created with the default viewModels() owner, so the view model is scoped to this dialog and
     * not shared with its host.
     */
    private val mViewModel: AIChatViewModel by viewModels<AIChatViewModel>()

    private lateinit var mBinding: ModuleGptDialogAiChatExpertSelectBinding

    private lateinit var mAdapter: AIChatExpertSelectAdapter

    /**
     * The current pick, starting from the argument and replaced on each row click, with null
     * meaning nothing is picked yet.
     */
    private var mSelectedExpert: AIChatExpertBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment was built without arguments, so instances
        // should come from newInstance.
        mSelectedExpert = BundleCompat.getParcelable(
            requireArguments(), ARGUMENT_SELECTED_EXPERT, AIChatExpertBean::class.java
        )
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleGptDialogAiChatExpertSelectBinding.inflate(
            inflater,
            container,
            false
        )

        return mBinding.root
    }

    override fun onItemClick(view: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // A null result from getData skips the whole block, so the click changes nothing.
        val expertBean = mAdapter.getData(position)

        expertBean?.apply {
            mSelectedExpert = expertBean
            mAdapter.updateSelectedExpertId(expertBean.id)

            // A row with an empty id still becomes the held pick, but the confirm button stays
            // unselected and confirmSelection rejects it.
            val isCheck = !TextUtils.isEmpty(expertBean.id)
            mBinding.moduleGptTvAiChatExpertSelectConfirm.isSelected = isCheck
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        mBinding.moduleGptRvAiChatExpertSelect.layoutManager = LinearLayoutManager(requireContext())

        mBinding.moduleGptRvAiChatExpertSelect.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_32))
                .build()
        )

        mAdapter = AIChatExpertSelectAdapter()

        // The id is set before any data arrives so that loaded rows can show the selection.
        mAdapter.updateSelectedExpertId(mSelectedExpert?.id)

        mAdapter.setOnItemClickListener(this)

        val emptyData = EmptyPageHolder.ArgsBuilder.create()
            .withIconRes(R.mipmap.module_gpt_ic_ai_chat_empty_expert)
            .withIconSize(getDimenPixelSize(R.dimen.dp_68, requireContext()))
            .withContent("暂无专家")
            .withContentTextSize(getDimenPixelSize(R.dimen.sp_16, requireContext()))
            .withContentMargin(getDimenPixelSize(R.dimen.dp_10, requireContext()))

        val viewHolder = EmptyPageHolder(mBinding.moduleGptRvAiChatExpertSelect, emptyData)

        mAdapter.setEmptyView(viewHolder.itemView)

        mBinding.moduleGptRvAiChatExpertSelect.adapter = mAdapter

        // Gives the confirm button its first state from the preselected expert, before any row is
        // clicked.
        val isCheck = !TextUtils.isEmpty(mSelectedExpert?.id)
        mBinding.moduleGptTvAiChatExpertSelectConfirm.isSelected = isCheck

        mBinding.moduleGptTvAiChatExpertSelectCancel.setOnClickListener(this)
        mBinding.moduleGptTvAiChatExpertSelectConfirm.setOnClickListener(this)

        mBinding.moduleGptLoadPlaceholder.setOnRetryClickListener {
            loadExpertList()
        }

        // Collection runs in the view lifecycle scope, so it stops when the dialog's view is
        // destroyed, and it starts before the first load is requested.
        observeExpertList()

        loadExpertList()
    }

    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) {
            return
        }

        when (view) {
            mBinding.moduleGptTvAiChatExpertSelectCancel -> {
                // Closes even if state has already been saved, instead of throwing.
                dismissAllowingStateLoss()
            }

            mBinding.moduleGptTvAiChatExpertSelectConfirm -> {
                confirmSelection()
            }

            else -> {}
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the bottom padding changes. It is the navigation bar height plus dp_20, so a height of 48
        // and a dp_20 of 60 give 108.
        mBinding.moduleGptClAiChatExpertSelectRoot.setPadding(
            mBinding.moduleGptClAiChatExpertSelectRoot.paddingLeft,
            mBinding.moduleGptClAiChatExpertSelectRoot.paddingTop,
            mBinding.moduleGptClAiChatExpertSelectRoot.paddingRight,
            navigationBarHeight + getDimenPixelSize(R.dimen.dp_20, requireContext())
        )
    }

    /**
     * Called on first display and again from the placeholder's retry action.
     */
    private fun loadExpertList() {
        // 显示加载
        mBinding.moduleGptLoadPlaceholder.showLoading()

        // 加载专家列表
        mViewModel.loadSelectExpertList()
    }

    private fun observeExpertList() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Idle leaves the loading placeholder as it is, and only Success or Error change the
            // view.
            mViewModel.mExpertSelectStateFlow.collect { state ->
                when (state) {
                    is UiState.Idle -> {
                        //default
                    }

                    is UiState.Success -> {
                        // Hides the placeholder so the list or its empty view is visible.
                        mBinding.moduleGptLoadPlaceholder.hide()

                        // 加载出专家数据
                        mAdapter.setData(state.data, true)

                        // 设置选中
                        mAdapter.updateSelectedExpertId(mSelectedExpert?.id)
                    }

                    is UiState.Error -> {
                        //加载失败，显示加载失败页面
                        mBinding.moduleGptLoadPlaceholder.showError()
                    }
                }
            }
        }
    }

    private fun confirmSelection() {
        val selectedExpertBean = mSelectedExpert

        // A null pick and a pick with an empty id both show a toast and keep the dialog open.
        if (selectedExpertBean == null || TextUtils.isEmpty(selectedExpertBean.id)) {
            ZBToast.showShortTextToast(requireContext(), "请选择专家")
            return
        }

        // The result is posted on parentFragmentManager, so only a listener registered there
        // receives it.
        parentFragmentManager.setFragmentResult(
            RESULT_SELECT_EXPERT,
            bundleOf(KEY_SELECTED_EXPERT to selectedExpertBean)
        )

        dismissAllowingStateLoss()
    }
}
