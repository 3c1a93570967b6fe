/*
 * A bottom dialog in which the user picks up to nine images, chooses one text style and a text
 * length, and then has the images uploaded through AIImageToTextViewModel. On success it passes
 * the images, the style and the length to the caller's callback. onViewCreated calls initView,
 * which wires the listeners and the picture list with its "add" tile, and then initData, which
 * collects the view model's shared flow and asks for the style config. The dialog and the view
 * model share state: style clicks and the seek bar write mTextStyle and mTextCount, and confirm
 * reads them. mMediaList is shared with the picture adapter, so each change to it is followed by a
 * notify call.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCirlceAiImageToTextBinding
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.AITextStyleBean
import cn.com.jalvimex.biz.core.ui.adapter.AICirclePictureAdapter
import cn.com.jalvimex.biz.core.ui.adapter.AITextStyleAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.viewmodel.AIImageToTextViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The fragment is its own listener: onClick handles close and confirm, onItemClick handles the
 * style list, and the seek bar callbacks set the text count.
 */
class CircleAIImageToTextDialogFragment :
    BaseBottomDialogFragment,
    OnItemClickListener,
    View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * This constructor is used when the system recreates the fragment. mCallback then stays null,
     * so the dialog closes itself instead of taking a request whose result has nowhere to go.
     */
    constructor()

    /**
     * The callback receives the picked images without the add tile, the selected style name and
     * the text count.
     */
    constructor(callback: (List<ScanEntity>, String, Int) -> Unit) {
        this.mCallback = callback
    }

    private var mCallback: ((List<ScanEntity>, String, Int) -> Unit)? = null

    /**
     * The job runs the shared-flow collector and is cancelled in onDestroyView.
     */
    private var mImageToTextJob: Job? = null

    // <editor-fold defaultstate="collapsed" desc="成员变量">
    private lateinit var mBinding: ModuleBizDialogCirlceAiImageToTextBinding

    private lateinit var mAdapter: AITextStyleAdapter

    private lateinit var mAICirclePicAdapter: AICirclePictureAdapter

    /**
     * A blank ScanEntity that stands for the "add picture" tile inside mMediaList; code finds it
     * by comparing entries with ==.
     */
    private lateinit var mAddPictureEntity: ScanEntity

    /**
     * Holds the picked images plus at most one add tile, which sits at index 0 when present. The
     * same list object is handed to AICirclePictureAdapter.
     */
    private val mMediaList = mutableListOf<ScanEntity>()

    private val mViewModel by viewModels<AIImageToTextViewModel>()

    /**
     * Stays null until the style config arrives; confirm reads its remain_count.
     */
    private var mAICreateConfigBean: AICreateConfigBean? = null

    companion object {
        /**
         * The most real images allowed; once the list passes this size, the add tile is dropped.
         */
        private const val MAX_IMG_NUM = 9
    }

    /**
     * Returns the picked images without the add tile; the upload and the callback both use this
     * list.
     */
    internal fun getRealPicList(): List<ScanEntity> {
        return mMediaList.filter { item -> item != mAddPictureEntity }.toList()
    }

    // </editor-fold>

    override fun isCanceledOnTouchOutside(): Boolean {
        // Returning false keeps a tap outside the sheet from closing it.
        return false
    }

    // <editor-fold defaultstate="collapsed" desc="生命周期方法">
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleBizDialogCirlceAiImageToTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        // initView runs first so mAddPictureEntity exists before the collector can call
        // getRealPicList.
        initView()
        initData()
    }

    private fun initData() {
        // The collector is tied to the view lifecycle. Each emission first dismisses the loading
        // dialog and is then handled by its runtime type.
        mImageToTextJob = viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mImageToTextSharedFlow.collect { t ->
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                when (t) {
                    is CustomException -> {
                        mBinding.loadPlaceholder.showError()
                        ZBToast.showShortTextToast(activity, t.message)
                    }

                    is AICreateConfigBean -> {
                        initTextStyle(t)
                    }

                    is String -> {
                        // mTextStyle is non-null here when the upload came from confirm, because
                        // confirm returns early while it is null or empty.
                        mCallback?.invoke(getRealPicList(), mViewModel.mTextStyle!!, mViewModel.mTextCount)
                        LoadingDialogUtils.newInstance().dismissLoadingDialog()
                        dismissAllowingStateLoss()
                    }

                    is Throwable -> {
                        ZBToast.showShortTextToast(activity, t.message)
                    }
                }
            }
        }
        // The placeholder shows loading until an AICreateConfigBean or a CustomException arrives.
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getTextStyle(requireActivity())
    }

    /**
     * Builds the horizontal style list and marks the first style as selected. It also stores that
     * style in the view model, so confirm works without a style click. If content_styles is null
     * or empty, the list is empty and mTextStyle is not set here.
     */
    internal fun initTextStyle(bean: AICreateConfigBean) {
        mBinding.loadPlaceholder.hide()
        mAICreateConfigBean = bean
        mBinding.rvStyle.run {
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .build()
            )
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            val mList = mutableListOf<AITextStyleBean>()
            bean.content_styles?.forEachIndexed { index, s ->
                mList.add(
                    AITextStyleBean(
                        name = s,
                        selected = index == 0
                    )
                )
                if (index == 0) {
                    mViewModel.mTextStyle = s
                }
            }
            mAdapter = AITextStyleAdapter(mList)
            mAdapter.setOnItemClickListener(this@CircleAIImageToTextDialogFragment)
            adapter = mAdapter
        }
    }

    private fun initView() {
        // 关闭
        mBinding.ivClose.setOnClickListener(this)
        // 确认
        mBinding.tvConfirm.setOnClickListener(this)
        // seekBar
        mBinding.seekBar.setOnSeekBarChangeListener(this)

        // The add tile is the only entry at first, so the list opens with just that tile.
        mAddPictureEntity = ScanEntity()
        mMediaList.add(mAddPictureEntity)
        mAICirclePicAdapter = AICirclePictureAdapter(mMediaList).apply {
            // Only a tap on the add tile opens the gallery; taps on image tiles do nothing.
            setOnItemClickListener { itemView, position ->
                val item = this@CircleAIImageToTextDialogFragment.mMediaList.getOrNull(position)
                if (item == mAddPictureEntity) {
                    // 点击了添加图片
                    selectImage()
                }
            }
            addItemChildClickViewIds(R.id.btnDeleteContainer)
            setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(childView: View, position: Int) {
                    // After removing a row, the range change rebinds the rows that moved up. For
                    // example, with nine images and no tile, deleting one leaves 8, so the tile is
                    // put back at index 0 and the list holds 9 entries.
                    if (ClickTracker.isFastClick()) return
                    mMediaList.removeAt(position)
                    mAICirclePicAdapter.notifyItemRemoved(position)
                    mAICirclePicAdapter.notifyItemRangeChanged(
                        position,
                        mMediaList.size - position,
                    )
                    if (mMediaList.size < MAX_IMG_NUM && !mMediaList.contains(mAddPictureEntity)) {
                        mMediaList.add(0, mAddPictureEntity)
                        mAICirclePicAdapter.apply {
                            notifyItemInserted(0)
                            notifyItemRangeChanged(0, mMediaList.size)
                        }
                    }
                    // With the tile present, a size above one means at least one real image.
                    mBinding.tvConfirm.isEnabled = mMediaList.size > 1
                }
            })
        }
        mBinding.rvImageList.run {
            layoutManager = object : LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {}
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5))
                    .build()
            )
            adapter = mAICirclePicAdapter
        }
        // 加载
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            mViewModel.getTextStyle(requireActivity())
        }
    }

    /**
     * 选择照片
     */
    private fun selectImage() {
        // The tile counts as one entry, so this gives the room left. For example, the tile plus 3
        // images gives 10 - 4 = 6 more.
        val canSelectUpImg = MAX_IMG_NUM + 1 - mMediaList.size
        PictureSelector
            .create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setMaxSelectNum(canSelectUpImg)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(media: ArrayList<LocalMedia>?) {
                    val mediaList = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    // The result arrives after the gallery closes, so the fragment may be gone; an
                    // empty or null result changes nothing.
                    if (isFragmentAlive() && !mediaList.isNullOrEmpty()) {
                        mMediaList.addAll(mediaList)
                        // New images are appended after the tile. For example, the tile plus 3
                        // images plus 6 new ones makes 10 entries, which is above 9, so the tile
                        // is removed and 9 images remain.
                        if (mMediaList.size > MAX_IMG_NUM) {
                            if (mMediaList.contains(mAddPictureEntity)) {
                                mMediaList.remove(mAddPictureEntity)
                            }
                        }
                        mAICirclePicAdapter.notifyDataSetChanged()
                        mBinding.tvConfirm.run {
                            isEnabled = mMediaList.size > 1
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Stops the collector and any view-model request before the view is torn down, so no emission
     * touches a destroyed binding.
     */
    override fun onDestroyView() {
        mImageToTextJob?.cancel()
        mViewModel.cancelRequest()
        super.onDestroyView()
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="默认选中风格">
    override fun onItemClick(itemView: View, position: Int) {
        // Re-tapping the selected style does nothing. Otherwise the first selected entry is
        // cleared, which keeps exactly one style selected, and the search stops there.
        if (ClickTracker.isFastClick()) return
        val item = mAdapter.getData(position) as AITextStyleBean
        if (item.selected == true) return
        run deselect@{
            mAdapter.data?.forEachIndexed { index, any ->
                any as AITextStyleBean
                if (any.selected == true) {
                    any.selected = false
                    mAdapter.notifyItemChanged(index)
                    return@deselect
                }
            }
        }
        item.selected = true
        mAdapter.notifyItemChanged(position)
        mViewModel.mTextStyle = item.name
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OnClickListener">
    override fun onClick(v: View?) {
        // The same fast-click guard covers both close and confirm.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.ivClose -> {
                // Cancelling the request first means a pending upload cannot invoke the callback
                // after close.
                mViewModel.cancelRequest()
                dismissAllowingStateLoss()
            }

            mBinding.tvConfirm -> {
                if (mViewModel.mTextStyle.isNullOrEmpty()) {
                    return
                }
                // Only an explicit zero blocks confirm; a null config or a null remain_count lets
                // the upload go ahead.
                if (mAICreateConfigBean?.remain_count == 0) {
                    ZBToast.showShortTextToast(activity, "今天的AI创作次数已达上限，请明天再来")
                    return
                }
                // The loading dialog stays up until the next flow emission dismisses it.
                LoadingDialogUtils.newInstance().showLoading(activity, "图片分析中…")
                val applicationContext = requireActivity().applicationContext
                mViewModel.uploadImages(applicationContext, getRealPicList(), false)

                Analytics.createBuilderWithPageAndTrack("7000001")
                    .eventName("点击智能生成").eventAction("智能配文")
                    .build().report()
            }
        }
    }

    /**
     * The count is the progress plus 10, so progress 0 gives 10. The label's horizontal bias is
     * progress divided by the seek bar max, so it follows the thumb. For example, with max 100 and
     * progress 50, the bias is 0.5 and the count is 60.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // 设置当前 progress 进度的值
        val curProgress = progress + 10
        mViewModel.mTextCount = curProgress
        mBinding.tvTextCount.text = curProgress.toString()
        // 更改 TextCount textView 约束
        val contentConstraintSet = ConstraintSet()
        val clContainer = mBinding.clContainer
        // 使用现有约束布局为基准
        contentConstraintSet.clone(clContainer)
        // 修改 bias 偏移
        contentConstraintSet.setHorizontalBias(
            mBinding.tvTextCount.id,
            progress.toFloat() / mBinding.seekBar.max
        )
        // 重新设置
        contentConstraintSet.applyTo(clContainer)
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; only onProgressChanged does work.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
    // </editor-fold>
}
