/*
 * A bottom dialog that lets the user pick a text style and length for the given images, asks the
 * view model to upload them and generate text, shows the result, and hands the chosen text back
 * through a callback. The constructor stores a stripped copy of the media in arguments, and
 * onCreate reads it back. onViewCreated wires the views, starts collecting the view model's shared
 * flow and requests the style config. Every emission from that flow drives the UI: a config builds
 * the style list, a create result shows the text, and errors show toasts. The collection job and
 * any request are cancelled when the view is destroyed.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.OnSizeChangedListener
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogAiImageToTextBinding
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.AITextStyleBean
import cn.com.jalvimex.biz.core.ui.adapter.AITextStyleAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.viewmodel.AIImageToTextViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The fragment itself is the listener for style item clicks, view clicks, text container size
 * changes and seek bar changes.
 */
class AIImageToTextDialogFragment() : BaseBottomDialogFragment(), OnItemClickListener, View.OnClickListener,
    OnSizeChangedListener, SeekBar.OnSeekBarChangeListener {
    private val mViewModel: AIImageToTextViewModel by viewModels()
    internal lateinit var mBinding: ModuleBizDialogAiImageToTextBinding
    /**
     * Assigned only in initArgs when the "data" list is present, and read when tvCreate is tapped.
     */
    private lateinit var mMediaList: MutableList<ScanEntity>
    private lateinit var mAdapter: AITextStyleAdapter
    private var mAILogo: String? = null
    private var mAIName: String? = null
    /**
     * Null until the style config arrives; remain_count and feedback_reasons3 are read from it.
     */
    private var mAICreateConfigBean: AICreateConfigBean? = null
    /**
     * The flow collection job started in initData and cancelled in onDestroyView.
     */
    private var mImageToTextJob: Job? = null
    private var mCallback: ((String?) -> Unit)? = null


    /**
     * 构造函数
     */
    constructor(
        mediaList: MutableList<ScanEntity>,
        aiLogo: String? = null,
        aiName: String? = null,
        callback: (String?) -> Unit
    ) : this() {
        // The callback is kept only in this field, not in arguments. After the fragment is
        // re-created, it is null and onCreate closes that instance.
        mCallback = callback
        // The media are serialized to JSON and parsed back, and each copy has its image id, URL,
        // private path and error code cleared, so uploading starts from bare media.
        val bundle = Bundle()
        val cloneList =
            JsonUtils.parseList(JsonUtils.toJson(mediaList), ScanEntity::class.java).apply {
                forEach {
                    it.image_id = null
                    it.image_url = null
                    it.privateExternalFilePath = null
                    it.errorCode = 0
                }
            }
        bundle.putParcelableArrayList("data", ArrayList(cloneList))
        // Null or empty logo and name are not stored, so getString returns null and initView keeps
        // the default icon and welcome text.
        if (aiLogo != null && aiLogo.isNotEmpty()) {
            bundle.putString("icon", aiLogo)
        }
        if (aiName != null && aiName.isNotEmpty()) {
            bundle.putString("nickname", aiName)
        }
        arguments = bundle
    }

    /**
     * 反馈
     */
    private fun feedback() {
        // With no reasons configured, feedback is sent at once; otherwise a reason dialog opens
        // and the chosen reason is sent. commitAllowingStateLoss avoids an exception if state is
        // already saved.
        val pair = mAICreateConfigBean?.feedback_reasons3
        if (pair.isNullOrEmpty()) {
            mViewModel.feedback()
        } else {
            AIFeedbackDialogFragment(pair) { mViewModel.feedback(it) }.let {
                childFragmentManager.beginTransaction().add(
                    it, AIFeedbackDialogFragment::class.java.simpleName
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        arguments?.let {
            val list =
                BundleCompat.getParcelableArrayList(it, "data", ScanEntity::class.java)
            // When the list is missing, the logo and name are skipped as well.
            if (list == null) return@let
            mMediaList = list
            mAILogo = it.getString("icon")
            mAIName = it.getString("nickname")
        }
    }

    private fun initData() {
        // Collection is tied to the view lifecycle, and each emission first dismisses the loading
        // dialog shown by tvCreate.
        mImageToTextJob = viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mImageToTextSharedFlow.collect {
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                when (it) {
                    //获取风格
                    is AICreateConfigBean -> {
                        initTextStyle(it)
                    }
                    //错误
                    is CustomException -> {
                        mBinding.loadPlaceholder.showError()
                        ZBToast.showShortTextToast(activity, it.message)
                    }
                    is Throwable -> {
                        ZBToast.showShortTextToast(activity, it.message)
                    }
                    //输出配文
                    is AICreateBean -> {
                        // Each result is drawn from mViewModel.mAIContent, not from the emitted
                        // bean.
                        startPrintContent()
                    }
                }
            }
        }

        //获取风格
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getTextStyle(requireActivity())
    }

    /**
     * 初始化风格
     */
    internal fun initTextStyle(aiCreateConfigBean: AICreateConfigBean) {
        mBinding.loadPlaceholder.hide()
        mBinding.groupStyle.visibility = View.VISIBLE
        mAICreateConfigBean = aiCreateConfigBean
        mBinding.rvStyle.apply {
            addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15)).build()
            )
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val styleList = mutableListOf<AITextStyleBean>()
            // The first style is pre-selected and stored in the view model, so create works
            // without a tap. If content_styles is null, the list is empty, mTextStyle stays unset
            // and tvCreate does nothing.
            aiCreateConfigBean.content_styles?.forEachIndexed { index, style ->
                styleList.add(AITextStyleBean(style, index == 0))
                if (index == 0) {
                    mViewModel.mTextStyle = style
                }
            }
            mAdapter = AITextStyleAdapter(styleList)
            mAdapter.setOnItemClickListener(this@AIImageToTextDialogFragment)
            adapter = mAdapter
        }
    }


    private fun initView() {
        // A null or empty logo loads the bundled icon. A remote logo falls back to that icon on
        // error.
        if (mAILogo.isNullOrEmpty()) {
            GlideApp.with(mBinding.ivLogo).load(R.mipmap.module_biz_ic_ai_create)
                .into(mBinding.ivLogo)
        } else {
            GlideApp.with(mBinding.ivLogo).load(mAILogo)
                .apply(AppGlideOptions.fitCenterError(R.mipmap.module_biz_ic_ai_create))
                .into(mBinding.ivLogo)
        }
        if (!mAIName.isNullOrEmpty()) {
            mBinding.tvWelcome.text = "Hi，我是$mAIName"
        }
        // Shadow colors can only be set from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mBinding.svContainer.outlineSpotShadowColor = ContextCompat.getColor(
                requireActivity(), R.color.color_p416f9ee9
            )
        }
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvRecreate.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvCreate.setOnClickListener(this)
        mBinding.ivLike.setOnClickListener(this)
        mBinding.ivDislike.setOnClickListener(this)
        mBinding.clTextContainer.mOnSizeChangedListener = this
        mBinding.seekBar.setOnSeekBarChangeListener(this)
        // Retry repeats the same style request that initData makes.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mViewModel.getTextStyle(requireActivity())
        }
    }


    private fun scrollToEnd() {
        // Posting lets the scroll view lay out the new text first, so scrolling reaches the real
        // bottom.
        mBinding.svContainer.post { mBinding.svContainer.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * 开始输出
     */
    internal fun startPrintContent() {
        mBinding.svContainer.visibility = View.VISIBLE
        mBinding.tvTextStatus.visibility = View.VISIBLE
        mBinding.groupStyle.visibility = View.GONE
        mBinding.tvContent.text = mViewModel.mAIContent?.result
        if (mViewModel.mAIContent?.isEnd == true) {
            mBinding.tvTextStatus.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.color_151515
                )
            )
            mBinding.tvTextStatus.text = "已生成配文："
            mBinding.groupResult.visibility = View.VISIBLE
        }
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }


    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.ivClose) {
            mViewModel.cancelRequest()
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvCreate) {
            if (mViewModel.mTextStyle.isNullOrEmpty()) return
            // Only an explicit remain_count of 0 blocks creation; null lets it proceed.
            if (mAICreateConfigBean?.remain_count != null && mAICreateConfigBean?.remain_count == 0) {
                ZBToast.showShortTextToast(activity, "今天的AI创作次数已达上限，请明天再来")
                return
            }
            LoadingDialogUtils.newInstance().showLoading(activity, "图片分析中…")
            requireActivity().applicationContext.let {
                mViewModel.uploadImages(it, mMediaList, true)
            }
            Analytics.createBuilderWithPageAndTrack("7000001")
                .eventName("点击智能生成").eventAction("智能配文").build().report()
        } else if (v == mBinding.tvRecreate) {
            // Recreate only resets the UI to style selection and clears the like state. Nothing is
            // requested until tvCreate is tapped again.
            mBinding.tvTextStatus.setTextColor(
                ContextCompat.getColor(
                    requireActivity(), R.color.color_999999
                )
            )
            mBinding.tvTextStatus.text = "正在生成配文…"
            mBinding.tvContent.text = ""
            mViewModel.mLikeStatus = -1
            mBinding.ivLike.isSelected = false
            mBinding.ivDislike.isSelected = false
            mBinding.tvTextStatus.visibility = View.GONE
            mBinding.svContainer.visibility = View.GONE
            mBinding.groupResult.visibility = View.GONE
            mBinding.groupStyle.visibility = View.VISIBLE
        } else if (v == mBinding.tvConfirm) {
            // The callback gets the current result, which may be null.
            mCallback?.invoke(mViewModel.mAIContent?.result)
            dismissAllowingStateLoss()
            Analytics.createBuilderWithPageAndTrack("7000002")
                .eventName("点击选用").eventAction("智能配文").build().report()
        } else if (v == mBinding.ivLike) {
            // mLikeStatus is -1 for none, 1 for like and 0 for dislike. Tapping the active icon
            // clears it without sending anything. A like sends feedback directly, while a dislike
            // goes through feedback(), which may ask for a reason.
            mBinding.ivDislike.isSelected = false
            if (mViewModel.mLikeStatus == 1) {
                mViewModel.mLikeStatus = -1
                mBinding.ivLike.isSelected = false
            } else {
                mViewModel.mLikeStatus = 1
                mBinding.ivLike.isSelected = true
                mViewModel.feedback()
            }
        } else if (v == mBinding.ivDislike) {
            mBinding.ivLike.isSelected = false
            if (mViewModel.mLikeStatus == 0) {
                mViewModel.mLikeStatus = -1
                mBinding.ivDislike.isSelected = false
            } else {
                mViewModel.mLikeStatus = 0
                mBinding.ivDislike.isSelected = true
                feedback()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is offset by 10, so progress 0 means 10 characters. For example, with a max of
        // 90, progress 45 gives a count of 55 and a bias of 0.5, which centres the label over the
        // bar.
        mViewModel.mTextCount = progress + 10
        mBinding.tvTextCount.text = "${(progress + 10)}"
        // The constraints are cloned, the bias is changed and the set is applied again, which
        // moves the count label to follow the thumb.
        val set = ConstraintSet()
        set.clone(mBinding.clContainer)
        set.setHorizontalBias(
            mBinding.tvTextCount.id, progress.toFloat() / mBinding.seekBar.max
        )
        set.applyTo(mBinding.clContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A framework-recreated instance has no callback to hand the text to, so it closes at once.
        if (mCallback == null) dismissAllowingStateLoss()
        // initArgs still runs after the dismiss request, so the fields are set before any view
        // code reads them.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogAiImageToTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        // Collection and the request stop before the binding goes away, so late emissions cannot
        // touch a destroyed view.
        mImageToTextJob?.cancel()
        mViewModel.cancelRequest()
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Tapping the already selected style does nothing. Otherwise the single previously
        // selected row is cleared, both rows are refreshed and the new style name goes to the view
        // model.
        val item = mAdapter.getData(position)
        if (item.selected == true) return
        for ((index, aiTextStyleBean) in mAdapter.data.withIndex()) {
            if (aiTextStyleBean.selected == true) {
                aiTextStyleBean.selected = false
                mAdapter.notifyItemChanged(index)
                break
            }
        }
        item.selected = true
        mAdapter.notifyItemChanged(position)
        mViewModel.mTextStyle = item.name
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The container grows as text is filled in, and only growth scrolls to the bottom.
        if (h > oldh) {
            scrollToEnd()
        }
    }
}
