/*
 * A bottom dialog lets the user pick one dimension from a horizontal list, then one question under
 * it, and passes the chosen question text to a callback. initView observes the view model's
 * dimension list before asking it to load, and each emission goes to setupDimensions. That method
 * marks the first dimension selected and shows its questions through setupQuestions. A dimension
 * click swaps the question list, and a question click marks that question and enables the confirm
 * button, whose selected state gates confirmSelection. Selection is held in the beans' own
 * selected flags, not in separate fields.
 */
package cn.com.dorvabex.gpt.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.dorvabex.gpt.adapter.InvestmentDimensionAdapter
import cn.com.dorvabex.gpt.adapter.InvestmentQuestionAdapter
import cn.com.dorvabex.gpt.databinding.ModuleGptDialogAskInvestmentBinding
import cn.com.dorvabex.gpt.model.DimensionBean
import cn.com.dorvabex.gpt.model.InvestmentQuestionBean
import cn.com.dorvabex.gpt.viewmodel.AskFinancialViewModel
import cn.com.jalvimex.biz.core.R
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils

/**
 * 功能：提问投资建议弹出窗口
 */
class AskInvestmentDialog() : BaseBottomDialogFragment(),
    View.OnClickListener {

    private val viewModel: AskFinancialViewModel by viewModels()
    private lateinit var binding: ModuleGptDialogAskInvestmentBinding

    /**
     * Set only through the secondary constructor, so a dialog built with the no-argument
     * constructor has no callback, and confirming then only dismisses.
     */
    private var callback: ((String)-> Unit)? = null
    private var dimensionAdapter: InvestmentDimensionAdapter? = null
    private var questionAdapter: InvestmentQuestionAdapter? = null

    constructor(callback: ((String)-> Unit)?): this() {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleGptDialogAskInvestmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The dialog window exists only once the dialog is shown, so the navigation bar appearance is
     * applied here on each start.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            SystemBarUtils.setNavigationBarAppearance(it, false, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.clContainer.outlineSpotShadowColor = ContextCompat.getColor(requireActivity(), R.color.color_p71c5d8ff)
        }
        // The confirm button's selected state serves as its enabled flag, and it starts off
        // because no question is chosen yet.
        binding.tvConfirm.isSelected = false
        binding.ivClose.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)

        // The observer is registered before loading so that the result is delivered to
        // setupDimensions.
        viewModel.investmentDimensions.observe(viewLifecycleOwner) {
            setupDimensions(it)
        }
        viewModel.loadInvestmentDimensions()
    }

    private fun setupDimensions(list: List<DimensionBean>?){
        // The first dimension is flagged so that it matches the question list shown below, and a
        // null or empty list flags nothing.
        list?.firstOrNull()?.selected = true
        binding.rvDimension.run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10)).build()
            )

            dimensionAdapter = InvestmentDimensionAdapter(list)
            dimensionAdapter!!.onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(itemView: View, position: Int) {
                    if (ClickTracker.isFastClick()) return
                    val adapter = dimensionAdapter ?: return
                    val bean = adapter.getData(position) as DimensionBean
                    // Tapping the dimension that is already selected does nothing, so the current
                    // question selection is kept.
                    if (bean.selected == true) return
                    // The previous selection is found by its flag, and the result is -1 when none
                    // is flagged. For example, with dimension 0 selected, tapping 2 clears and
                    // redraws 0, flags 2, and shows the questions of 2.
                    val index = adapter.data?.indexOfFirst { it.selected == true } ?: -1

                    if (index >= 0) {
                        (adapter.getData(index) as DimensionBean).selected = false
                        adapter.notifyItemChanged(index)
                    }

                    bean.selected = true
                    adapter.notifyItemChanged(position)

                    // New question beans are built on every switch, so no question starts
                    // selected, and a null question_list passes null on.
                    val newList = bean.question_list?.map {
                        InvestmentQuestionBean(
                            question = it
                        )
                    }?.toMutableList()
                    setupQuestions(newList)
                }
            }
            adapter = dimensionAdapter

            setupQuestions(
                list?.firstOrNull()?.question_list?.map {
                    InvestmentQuestionBean(
                        question = it
                    )
                }?.toMutableList()
            )
        }
    }

    private fun setupQuestions(list: List<InvestmentQuestionBean>?) {
        // Each new question list disables confirm, since none of its beans is selected yet.
        binding.tvConfirm.isSelected = false

        val adapter = questionAdapter
        // Only the first call sets up the question list view and adapter. Later calls hand the new
        // list to the existing adapter through setData.
        if (adapter == null) {
            binding.rvQuestion.run {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(
                    ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10)).build()
                )

                questionAdapter = InvestmentQuestionAdapter(list)
                questionAdapter!!.onItemClickListener = object : OnItemClickListener {
                    override fun onItemClick(itemView: View, position: Int) {
                        if (ClickTracker.isFastClick()) return
                        val adapter = questionAdapter ?: return
                        val bean = adapter.getData(position) as InvestmentQuestionBean
                        // Re-tapping the selected question changes nothing, and otherwise the old
                        // flag is cleared before the new one is set.
                        if (bean.selected == true) return
                        val index = adapter.data?.indexOfFirst { it.selected == true } ?: -1

                        if (index >= 0) {
                            (adapter.getData(index) as InvestmentQuestionBean).selected = false
                            adapter.notifyItemChanged(index)
                        }

                        bean.selected = true
                        adapter.notifyItemChanged(position)

                        // Confirm becomes active only after a question has been picked.
                        binding.tvConfirm.isSelected = true
                    }
                }
                this.adapter = questionAdapter
            }
        } else {
            adapter.setData(list, true)
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivClose -> {
                dismissAllowingStateLoss()
            }

            binding.tvConfirm -> {
                confirmSelection()
            }
        }
    }

    private fun confirmSelection() {
        // This guard ignores taps while no question is selected.
        if (binding.tvConfirm.isSelected.not()) return

        // The text of the flagged question is read back from the adapter's data.
        val question = questionAdapter?.data?.firstOrNull({
            it.selected == true
        })?.question

        // A null or empty question leaves the dialog open. Otherwise the text goes to the callback
        // and the dialog is dismissed.
        if (question.isNullOrEmpty().not()) {
            callback?.invoke(question!!)
            dismissAllowingStateLoss()
        }
    }


}
