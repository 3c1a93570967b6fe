/*
 * Shows a bottom dialog that asks AICreateTitleViewModel to generate titles for a piece of content
 * and lists them so the user can pick one. The picked title is passed to a callback. Arguments are
 * read in onCreate. onViewCreated wires the views, subscribes to the view model's title flow and
 * feedback LiveData, and only then fires the first createTitle request. Each AICreateBean emission
 * rebuilds mTitleList in place, and the adapter renders that same list. Like and dislike taps
 * record a status on the view model and send feedback; a dislike may first fetch reason tags and
 * open AIFeedbackDialogFragment.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogAiCreateTitleBinding
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AITitleBean
import cn.com.jalvimex.biz.core.ui.adapter.AICreateTitleAdapter
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.viewmodel.AICreateTitleViewModel
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The callback is not stored in the arguments bundle. A dialog rebuilt through the no-arg
 * constructor therefore has none, and onViewCreated closes it.
 */
class AICreateTitleDialogFragment() : BaseBottomDialogFragment(), OnItemClickListener,
        View.OnClickListener {

    private lateinit var mBinding: ModuleBizDialogAiCreateTitleBinding
    private lateinit var mContent: String
    /**
     * Held only in memory; it is null after recreation, which is what onViewCreated checks.
     */
    private var mCallback: ((content: String) -> Unit)? = null
    /**
     * Cancelled in onDestroyView together with the view model's pending request.
     */
    private var mCreateTitleJob: Job? = null
    /**
     * Set only by a dislike tap that has to fetch reason tags, so other feedback LiveData
     * emissions do not open the reason dialog.
     */
    private var mAwaitingFeedbackReason = false

    private var mAILogo: String? = null
    private var mAIName: String? = null

    private lateinit var mAdapter: AICreateTitleAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    private val mViewModel by viewModels<AICreateTitleViewModel>()

    /**
     * The adapter is given this very instance, so it is only ever cleared and refilled, then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private var mTitleList: MutableList<AITitleBean> = mutableListOf()

    /**
     * Empty logo or name are left out of the bundle, so initArgs reads null and initView keeps the
     * default icon and greeting.
     */
    constructor(content: String, aiLogo: String? = null, aiName: String? = null, callback: (content: String) -> Unit) : this() {
        mCallback = callback
        arguments = Bundle().apply {
            putString("content", content)
            if (!aiLogo.isNullOrEmpty()){
                putString("icon", aiLogo)
            }
            if (!aiName.isNullOrEmpty()){
                putString("nickname", aiName)
            }
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.ivClose -> {
                // Stops the pending generation before the dialog goes away.
                mViewModel.cancelRequest()
                dismissAllowingStateLoss()
            }
            // Puts the dialog back into its waiting state: no selection, no like status, empty
            // list and hidden group. The group stays hidden until a result with isEnd arrives.
            mBinding.tvRecreate -> { //重新生成
                mBinding.tvConfirm.isSelected = false
                mBinding.tvStatus.text = "正在生成标题中..."
                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_999999))
                // Within this method, 1 means liked, 0 means disliked and -1 means neither.
                mViewModel.mLikeStatus = -1
                mBinding.ivLike.isSelected = false
                mBinding.ivDislike.isSelected = false
                mTitleList.clear()
                mAdapter.notifyDataSetChanged()
                mBinding.group.visibility = View.GONE

                mViewModel.createTitle(requireActivity(),mContent)
                analytics()
            }
            mBinding.tvConfirm -> { //确认标题 选用
                // onItemClick keeps at most one item selected, so this finds the user's choice.
                // Nothing happens when no item is selected.
                val content = mTitleList.find { it.selected == true }?.title

                if (!content.isNullOrEmpty()) {
                    mCallback?.invoke(content)
                    dismissAllowingStateLoss()
                    Analytics.createBuilderWithPageAndTrack("7000002")
                        .eventName("点击选用")
                        .eventAction("智能标题")
                        .build()
                        .report()
                }
            }
            mBinding.ivLike -> {
                mBinding.ivDislike.isSelected = false
                // Tapping an active thumb again clears it and sends nothing. Turning like on sends
                // feedback at once with the whole current list.
                if (mViewModel.mLikeStatus == 1) {
                    mViewModel.mLikeStatus = -1
                    mBinding.ivLike.isSelected = false
                } else {
                    mViewModel.mLikeStatus = 1
                    mBinding.ivLike.isSelected = true
                    mViewModel.feedback(mContent, mTitleList)
                }
            }
            mBinding.ivDislike -> {
                mBinding.ivLike.isSelected = false
                if (mViewModel.mLikeStatus == 0) {
                    mViewModel.mLikeStatus = -1
                    mBinding.ivDislike.isSelected = false
                } else {
                    mViewModel.mLikeStatus = 0
                    mBinding.ivDislike.isSelected = true

                    //1.没有则重新获取 2.有则直接显示
                    val tagList = mViewModel.mFeedbackLiveData.value
                    // Reason tags already loaded are reused. Otherwise the flag is raised and a
                    // fetch begins; the observer in initData opens the reason dialog once they
                    // arrive.
                    if (!tagList.isNullOrEmpty()) {
                        feedback(tagList)
                    } else {
                        mAwaitingFeedbackReason = true
                        mViewModel.getFeedbackReason()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so mContent, the logo and the name are set before initView
        // and initData use them.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ModuleBizDialogAiCreateTitleBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onDestroyView() {
        mViewModel.cancelRequest()
        mCreateTitleJob?.cancel()
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }

        // Out-of-range positions are ignored. Tapping the already selected title does not toggle
        // it off.
        val item = mTitleList.getOrNull(position) ?: return
        if (item.selected == true) {
            return
        }

        // Deselect only the first currently selected title
        run {
            mTitleList.forEachIndexed { index, bean ->
                if (bean.selected == true) {
                    bean.selected = false
                    mAdapter.notifyItemChanged(index)
                    return@run
                }
            }
        }
        item.selected = true
        mAdapter.notifyItemChanged(position)
        // A selected confirm button marks that a title has been chosen.
        mBinding.tvConfirm.isSelected = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Caps the sheet at full screen height minus dp_75.
        mBinding.root.maxHeight =
            UIUtils.getFullScreenHeight(activity) - getDimenPixelSize(R.dimen.dp_75,requireActivity())
        // Recreated through the no-arg constructor there is no callback to take a title, so the
        // dialog closes instead of generating titles that have nowhere to go.
        if (mCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        initData()
    }

    /**
     * A missing content argument becomes an empty string; logo and name stay null.
     */
    private fun initArgs() {
        arguments?.apply {
            mContent = getString("content") ?: ""
            mAILogo = getString("icon")
            mAIName = getString("nickname")
        }
    }

    private fun initView() {
        if (!mAILogo.isNullOrEmpty()){
            GlideApp.with(mBinding.ivLogo).load(mAILogo).apply(RequestOptions.placeholderOf(R.mipmap.module_biz_ic_ai_create)).into(mBinding.ivLogo)
        }else{
            GlideApp.with(mBinding.ivLogo).load(R.mipmap.module_biz_ic_ai_create).into(mBinding.ivLogo)
        }
        if (!mAIName.isNullOrEmpty()){
            mBinding.tvWelcome.text = "Hi，我是$mAIName"
        }
        mBinding.rvTitle.apply {
            mLinearLayoutManager = LinearLayoutManager(activity)
            layoutManager = mLinearLayoutManager
            addItemDecoration(
                    ListSpaceDivider.Builder()
                            .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10))
                            .build()
            )
            mAdapter = AICreateTitleAdapter(mTitleList)
            mAdapter.setOnItemClickListener(this@AICreateTitleDialogFragment)
            adapter = mAdapter
        }
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvRecreate.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.ivLike.setOnClickListener(this)
        mBinding.ivDislike.setOnClickListener(this)
    }

    private fun initData() {
        // Collects on the view lifecycle scope, so collection ends with the view as well as
        // through mCreateTitleJob.
        mCreateTitleJob = viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mCreateTitleSharedFlow.collect {
                when (it) {
                    is AICreateBean -> {
                        // A null or empty result leaves the current list untouched.
                        it.result?.takeIf { it.isNotEmpty() }?.let { content ->
                            mTitleList.clear()

                            var jAiTitleIndex = 0
                            // Each emission replaces the whole list with the non-empty lines of
                            // its result. For example, "A\r\nB\n\nC" becomes "A\nB\n\nC", splits
                            // into A, B, "" and C, and yields A#1, B#2 and C#3. The blank line is
                            // skipped without using an index.
                            content.replace("\r\n", "\n").split("\n").forEach { line ->
                                if (!line.isNullOrEmpty()) {
                                    mTitleList.add(
                                        AITitleBean(
                                            line,
                                            ++jAiTitleIndex,
                                            false,
                                            it.isEnd == true
                                        )

                                    )
                                }
                            }
                            // The whole list was rebuilt, so a full refresh is used rather than
                            // item notifications.
                            mAdapter.notifyDataSetChanged()
                            scrollToEnd()
                            // Only the final emission switches the status text and shows the
                            // group; earlier ones just refresh the list.
                            if (it.isEnd == true) {
                                mBinding.tvStatus.text = "已生成标题："
                                mBinding.tvStatus.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_151515))
                                mBinding.group.visibility = View.VISIBLE
                            }
                        }
                    }
                    is Throwable -> {
                        // An error closes the dialog, while a String emission only shows a toast.
                        ZBToast.showShortTextToast(activity, it.message)
                        dismissAllowingStateLoss()
                    }
                    is String -> ZBToast.showShortTextToast(activity, it)
                }
            }
        }

        mViewModel.mFeedbackLiveData.observe(viewLifecycleOwner) {
            // Only a value requested by a dislike tap opens the reason dialog.
            if (mAwaitingFeedbackReason) {
                mAwaitingFeedbackReason = false
                feedback(it)
            }
        }
        // The first request goes out after the collector and observer are in place, so the
        // collector is already subscribed when results start to arrive.
        mViewModel.createTitle(requireActivity(),mContent)
        // Reported on every generation request: here and on each recreate tap.
        analytics()
    }

    @Synchronized
    fun scrollToEnd() {
        // Returns early if called before initView has built the adapter and layout manager.
        if (!::mAdapter.isInitialized || !::mLinearLayoutManager.isInitialized) {
            return
        }
        if (mTitleList.isNotEmpty()) {
            val size = mAdapter.itemCount
            val helper = LinearSmoothScrollerHelper(requireActivity())
            // Smoothly scrolls to the last item, using the adapter's count.
            helper.targetPosition = size - 1
            mLinearLayoutManager.startSmoothScroll(helper)
        }
    }

    /**
     * With tags, opens the reason dialog as a child fragment, and the chosen reason is sent with
     * the content and list. Without tags, the dislike is sent with no reason.
     */
    private fun feedback(tagList: List<String>?) {
        if (!tagList.isNullOrEmpty()) {
            AIFeedbackDialogFragment(tagList) {
                mViewModel.feedback(mContent, mTitleList, it)
            }.let {
                childFragmentManager.beginTransaction()
                        .add(it, AIFeedbackDialogFragment::class.java.simpleName)
                        .commitAllowingStateLoss()
            }
        } else {
            mViewModel.feedback(mContent, mTitleList)
        }
    }

    /**
     * Uses the same builder chain as the confirm-tap event but with its own page code and event
     * name.
     */
    private fun analytics(){
        Analytics.createBuilderWithPageAndTrack("7000001")
            .eventName("点击智能生成")
            .eventAction("智能标题")
            .build()
            .report()
    }
}
