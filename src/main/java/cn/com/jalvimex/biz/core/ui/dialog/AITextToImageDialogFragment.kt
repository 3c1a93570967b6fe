/*
 * Shows a bottom dialog that turns a text into a generated image. The user picks a style, requests
 * generation, rates the result, previews it and saves it. The text and an optional AI logo and
 * name arrive through the arguments. The view model keeps the chosen style, the picture URL and
 * the like status, and the fragment mirrors them in its views. Every asynchronous result comes
 * back through the view model's shared flow, collected in initData and dispatched by runtime type.
 * Calls run in this order: onCreate reads the arguments, onCreateView inflates the binding, and
 * onViewCreated wires the views and starts collecting before issuing the first style request.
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
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogAiTextToImageBinding
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.AIImageStyleBean
import cn.com.jalvimex.biz.core.model.AITextToImageResultBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.AIImageStyleAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.viewmodel.AITextToImageViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AITextToImageDialogFragment : BaseBottomDialogFragment, View.OnClickListener,
    OnItemClickListener {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    lateinit var mBinding: ModuleBizDialogAiTextToImageBinding

    var mCallback: ((String) -> Unit)? = null

    private val mViewModel by viewModels<AITextToImageViewModel>()

    /**
     * Job of the flow collection, kept so onDestroyView can cancel it.
     */
    private var mTextToImageJob: Job? = null

    /**
     * Set in initArgs from the "content" argument, or "" when that key is missing; used for text
     * key requests and feedback.
     */
    private lateinit var mContent: String

    private var mAILogo: String? = null

    private var mAIName: String? = null

    private lateinit var mAdapter: AIImageStyleAdapter

    /**
     * The last style response, null until one arrives; its remain_count gates generation and its
     * feedback_reasons2 feeds the dislike dialog.
     */
    private var mAICreateConfigBean: AICreateConfigBean? = null

    constructor()

    /**
     * @param content 文本内容，必传
     * @param aiLogo AI LOGO
     * @param aiName AI 名称
     * @param callback 保存图片成功后的回调
     */
    constructor(
        content: String,
        aiLogo: String? = null,
        aiName: String? = null,
        callback: (String) -> Unit
    ) : this() {
        // The callback is kept only in this field, not in the arguments, so an instance recreated
        // through the no-arg constructor has a null callback and closes itself in onViewCreated.
        mCallback = callback
        // These keys must match the ones initArgs reads.
        val bundle = Bundle()
        bundle.putString("content", content)
        // An empty logo or name is not stored, so initArgs reads null for it, the same as when it
        // is omitted.
        if (aiLogo.isNullOrEmpty().not()) {
            bundle.putString("icon", aiLogo)
        }
        if (aiName.isNullOrEmpty().not()) {
            bundle.putString("nickname", aiName)
        }
        arguments = bundle
    }

    /**
     * Runs from onCreate, before the view exists, so initView already sees the logo and name.
     */
    private fun initArgs() {
        arguments?.apply {
            mContent = getString("content") ?: ""
            mAILogo = getString("icon")
            mAIName = getString("nickname")
        }
    }

    private fun initView() {
        // A non-empty logo URL loads with the bundled icon as the error fallback; a null or empty
        // one loads the bundled icon directly.
        mAILogo?.takeIf { it.isNotEmpty() }?.let {
            GlideApp.with(mBinding.ivLogo).load(it)
                .apply(
                    AppGlideOptions.fitCenterError(
                        R.mipmap.module_biz_ic_ai_create
                    )
                )
                .into(mBinding.ivLogo)
        } ?: GlideApp.with(mBinding.ivLogo).load(R.mipmap.module_biz_ic_ai_create)
            .into(mBinding.ivLogo)
        // Without a name, the welcome text keeps its layout default.
        if (mAIName.isNullOrEmpty().not()) {
            mBinding.tvWelcome.text = "Hi，我是${mAIName}"
        }
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvRecreate.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvCreate.setOnClickListener(this)
        mBinding.ivLike.setOnClickListener(this)
        mBinding.ivDislike.setOnClickListener(this)
        mBinding.ivPic.setOnClickListener(this)
        // Retry shows loading again and repeats the style request; the answer arrives through the
        // collected flow.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mViewModel.getImageStyle(requireActivity())
        }
    }

    private fun initData() {
        // Tied to the view lifecycle scope and launched before the request at the end of this
        // method, so the collector is already running when that request is issued.
        mTextToImageJob = viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mTextToImageSharedFlow.collect {
                // Every emission hides the loading dialog, whichever branch then handles it.
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                if (it is AITextToImageResultBean) {
                    // 图片生成结果
                    val url = it.urls?.firstOrNull()
                    // A result without a non-empty first URL changes nothing, and the style group
                    // stays visible.
                    if (url.isNullOrEmpty().not()) {
                        // Confirm and preview read this URL and do nothing while it is null.
                        mViewModel.mPicUrl = url
                        mBinding.groupStyle.visibility = View.GONE
                        mBinding.groupResult.visibility = View.VISIBLE
                        mBinding.tvImageStyle.setTextColor(
                            ContextCompat.getColor(
                                requireActivity(),
                                R.color.color_151515
                            )
                        )
                        mBinding.tvImageStyle.text = "已生成图片："
                        GlideApp.with(mBinding.ivPic)
                            .load(url)
                            .apply(
                                AppGlideOptions.roundedDpCorners(requireActivity())
                            )
                            .into(mBinding.ivPic)
                    }
                } else if (it is AICreateConfigBean) {
                    // 渲染图片风格列表
                    initImageStyle(it)
                } else if (it is CustomException) {
                    // 请求失败
                    mBinding.loadPlaceholder.showError()
                    // Here the placeholder also switches to its error state, which offers retry;
                    // other Throwable values below only show a toast.
                    ZBToast.showShortTextToast(activity, it.message)
                } else if (it is Throwable) {
                    // 请求失败
                    ZBToast.showShortTextToast(activity, it.message)
                } else if (it is String) {
                    // 保存图片成功
                    mCallback?.invoke(it)
                    // A String emission is taken as the saved-image result: it goes to the
                    // callback and then the dialog closes.
                    dismissAllowingStateLoss()
                }
            }
        }
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getImageStyle(requireActivity())
    }

    /**
     * Runs for each config emission, including after a retry, and builds a new adapter each time.
     */
    fun initImageStyle(aiCreateConfigBean: AICreateConfigBean) {
        mBinding.loadPlaceholder.hide()
        mBinding.groupStyle.visibility = View.VISIBLE
        mAICreateConfigBean = aiCreateConfigBean
        mBinding.rvStyle.apply {
            // Four columns, with vertical scrolling disabled on the grid.
            layoutManager = object : GridLayoutManager(activity, 4) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // The spacing decoration is added only once, so repeated calls do not stack extra
            // spacing.
            if (itemDecorationCount == 0) addItemDecoration(
                GridSpaceDivider.Builder()
                    .setSpacing(
                        UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_15
                        )
                    )
                    .build()
            )
            // The first style is preselected and its name becomes mImageStyle; with null or empty
            // cover_styles, no style is selected here.
            aiCreateConfigBean.cover_styles?.firstOrNull()?.apply {
                selected = true
                mViewModel.mImageStyle = name
            }
            mAdapter = AIImageStyleAdapter(aiCreateConfigBean.cover_styles)
            mAdapter.setOnItemClickListener(this@AITextToImageDialogFragment)
            adapter = mAdapter
        }
    }

    override fun isCanceledOnTouchOutside() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null callback means there is nowhere to deliver the saved image, so the dialog closes
        // without wiring any views.
        if (mCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogAiTextToImageBinding.inflate(
            inflater,
            container, false
        )
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onDestroyView() {
        // The collection stops before the view goes away, and the view model's pending request is
        // cancelled.
        mTextToImageJob?.cancel()
        mViewModel.cancelRequest()
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Clicks that come too fast are dropped for every button.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivClose) {
            // 取消请求
            mViewModel.cancelRequest()
            dismissAllowingStateLoss()
        } else {
            // Generation needs a chosen style and a remain_count other than 0; a missing config or
            // a null count lets it proceed. For example, 0 shows the limit toast, while 3 goes on.
            if (v == mBinding.tvCreate) {
                val imageStyle = mViewModel.mImageStyle
                if (imageStyle.isNullOrEmpty()) return
                mAICreateConfigBean?.remain_count?.takeIf { it == 0 }?.let {
                    // 剩余次数为0
                    ZBToast.showShortTextToast(activity, "今天的AI创作次数已达上限，请明天再来")
                    return
                }
                // This loading dialog stays up until the next flow emission hides it.
                LoadingDialogUtils.newInstance().showLoading(activity, "图片生成中…")
                // 获取询问AI文字关键词
                mViewModel.getTextKeyInfo(requireActivity(), mContent)
                Analytics.createBuilderWithPageAndTrack("7000001")
                    .eventName("点击智能生成")
                    .eventAction("智能封面图")
                    .build()
                    .report()
            } else if (v == mBinding.tvRecreate) {
                // 重新生成
                mViewModel.mPicUrl = null
                // Recreate sends no request; it clears the URL, the image and the rating, then
                // shows the style group again so the user can tap create once more.
                mBinding.ivPic.setImageResource(0)
                mBinding.tvImageStyle.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_999999
                    )
                )
                mViewModel.mLikeStatus = -1
                mBinding.ivLike.isSelected = false
                mBinding.ivDislike.isSelected = false
                mBinding.tvImageStyle.text = "请选择图片风格："
                mBinding.groupResult.visibility = View.GONE
                mBinding.groupStyle.visibility = View.VISIBLE
            } else if (v == mBinding.tvConfirm) {
                // 保存图片
                val url = mViewModel.mPicUrl
                if (url.isNullOrEmpty()) return
                // The loading dialog is hidden by the next emission, which is a String on success
                // or an exception on failure.
                LoadingDialogUtils.newInstance().showLoading(activity)
                mViewModel.saveImage(requireActivity().applicationContext)
                Analytics.createBuilderWithPageAndTrack("7000002")
                    .eventName("点击选用")
                    .eventAction("智能封面图")
                    .build()
                    .report()
            } else if (v == mBinding.ivPic) {
                // 预览图片
                val url = mViewModel.mPicUrl
                if (url.isNullOrEmpty()) return
                val bundle = Bundle()
                // The URL was checked non-empty just above; it is wrapped in a BigDataWrapper and
                // passed as a binder under "data" to the preview page.
                val bigDataWrapper = BigDataWrapper(mutableListOf(mViewModel.mPicUrl!!))
                bundle.putBinder("data", bigDataWrapper)
                Nav.with(activity)
                    .setExtras(bundle)
                    .to(getString(R.string.router_path_native_detail_image_preview))
            } else if (v == mBinding.ivLike) {
                // 点赞
                mBinding.ivDislike.isSelected = false
                // mLikeStatus is 1 for liked, 0 for disliked and -1 for neither. Tapping like
                // while it is 1 clears it without sending anything; otherwise it sets 1 and sends
                // plain feedback.
                if (mViewModel.mLikeStatus == 1) {
                    // 取消高亮
                    mViewModel.mLikeStatus = -1
                    mBinding.ivLike.isSelected = false
                } else {
                    // 高亮
                    mViewModel.mLikeStatus = 1
                    mBinding.ivLike.isSelected = true
                    mViewModel.feedback(mContent)
                }
            } else if (v == mBinding.ivDislike) {
                // 点踩
                mBinding.ivLike.isSelected = false
                // This mirrors like: tapping dislike while it is 0 clears it, and otherwise it
                // sets 0 and goes through feedback(), which may ask for a reason.
                if (mViewModel.mLikeStatus == 0) {
                    // 取消高亮
                    mViewModel.mLikeStatus = -1
                    mBinding.ivDislike.isSelected = false
                } else {
                    // 高亮
                    mViewModel.mLikeStatus = 0
                    mBinding.ivDislike.isSelected = true
                    feedback()
                }
            }
        }
    }

    /**
     * 询问是否进行不喜欢反馈
     */
    private fun feedback() {
        // With a non-empty reason list, a reason dialog opens as a child fragment and its callback
        // sends feedback with the value it returns; with no reasons, feedback is sent without one.
        mAICreateConfigBean?.feedback_reasons2?.takeIf { it.isNotEmpty() }?.let {
            AIFeedbackDialogFragment(it, callback = {
                mViewModel.feedback(mContent, it)
            }).also { dialog ->
                childFragmentManager.beginTransaction()
                    .add(dialog, AIFeedbackDialogFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        } ?: run {
            // 无不喜欢原因，直接进行反馈
            mViewModel.feedback(mContent)
        }
    }

    /**
     * Keeps exactly one style selected. Tapping the selected item does nothing. Otherwise the loop
     * clears the first selected item it finds, marks the tapped one and refreshes both with the
     * "pay_load_border" payload. For example, with index 0 selected, tapping index 2 clears 0,
     * selects 2 and sets mImageStyle to item 2's name.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val item = mAdapter.getData(position) as AIImageStyleBean
        if (item.selected == true)
            return
        run loop@{
            mAdapter.data.forEachIndexed { index, data ->
                if ((data as AIImageStyleBean).selected == true) {
                    data.selected = false
                    mAdapter.notifyItemChanged(index, "pay_load_border")
                    return@loop
                }
            }
        }
        item.selected = true
        mAdapter.notifyItemChanged(position, "pay_load_border")
        mViewModel.mImageStyle = item.name
    }
}
