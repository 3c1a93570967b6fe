/*
 * Lets the user report an account or an article by ticking reasons from a fetched list, optionally
 * attaching up to three photos, and submitting through ReportViewModel. onCreate reads the intent
 * into the view model, wires the views and observers, then loads the reason tags; the tag result
 * either fills the reason list or shows the placeholder's error state with retry. For type 0 a
 * horizontal picture strip is backed by mAddPicList, a list that ends with a shared "add" tile
 * whenever fewer than three photos are chosen. Gallery, camera, delete and drag all edit that list
 * and notify ReportImageAdapter, and report() sends the selected reason ids plus the photos
 * without the add tile.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.contract.TakePhotoContract
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityReportBinding
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.ReportAdapter
import cn.com.jalvimex.biz.core.ui.adapter.ReportImageAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CommunityImageChoiceDialog
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.viewmodel.ReportViewModel
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import java.util.Collections

/**
 * 举报
 */
class ReportActivity : ViewBindingActivity<ModuleBizActivityReportBinding>(), View.OnClickListener,
    OnItemClickListener, ItemTouchCallback {

    /**
     * Holds the report type, target identifiers and the tag/report LiveData, so the intent values
     * read in initArgs are kept there rather than in activity fields.
     */
    private val mViewModel by viewModels<ReportViewModel>()

    private var mItemTouchHelper: ItemTouchHelper? = null
    private var mReportAdapter: ReportAdapter? = null
    private var mReportImageAdapter: ReportImageAdapter? = null

    /**
     * Placeholder entry drawn as the "add picture" tile; it is compared by reference throughout to
     * tell it apart from real photos and is kept as the last element of mAddPicList.
     */
    private val mAddImgScanEntity = ScanEntity()
    /**
     * Backing list shared with ReportImageAdapter, holding chosen photos followed by the add tile;
     * every edit to it is followed by an adapter notify call.
     */
    private val mAddPicList = ArrayList<ScanEntity>()

    /**
     * Immersive layout draws under the system bars, which is why onWindowInsetsChangedInternal
     * pads the toolbar and root.
     */
    override fun isImmersive() = true

    override fun onClick(v: View?) {
        // Throttles repeated taps so one submit cannot fire twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.moduleBizTvSubmit -> report()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArgs must run before initView because initView decides from mType whether to build
        // the picture strip; initData runs last so the observers already exist when the tag
        // request returns.
        initArgs()
        initView()
        initData()
    }

    /**
     * 获取数据
     */
    private fun initArgs() {
        intent.extras?.run {
            // A missing "type" extra reads as 0, which falls into the article branch below.
            mViewModel.mType = getInt("type")
            when (mViewModel.mType) {
                1 -> {
                    mViewModel.mAccountId = getString("account_id")
                    mViewModel.mNickname = getString("nickname")
                }
                else -> {
                    try {
                        // The article arrives wrapped in a binder; serialising and parsing it
                        // again gives the view model its own ArticleBean, and any failure is only
                        // logged so the activity still opens without it.
                        val obj = getBinder("data")
                        (obj as? BigDataWrapper<*>)?.let {
                            mViewModel.mArticleBean =
                                JsonUtils.parseObject(JsonUtils.toJson(it.data as? ArticleBean), ArticleBean::class.java)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        mViewModel.getReportTag()
    }

    private fun initView() {
        mBinding.moduleBizTvSubmit.isSelected = false
        mBinding.moduleBizTvSubmit.setOnClickListener(this)
        mBinding.moduleBizRvReportReason.layoutManager = LinearLayoutManager(this)

        // Only type 0 offers photo attachments; other types leave the picture views and adapter
        // unset.
        if (mViewModel.mType == 0) {
            mBinding.moduleBizTvPic.visibility = View.VISIBLE
            mBinding.moduleBizRvPic.visibility = View.VISIBLE
            mBinding.moduleBizRvPic.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // The helper delegates moves back to this activity's onMove through ItemTouchCallback.
            mItemTouchHelper = ItemTouchHelper(DefaultItemTouchCallback(this, 1.3f, 0.4f))
            mItemTouchHelper?.attachToRecyclerView(mBinding.moduleBizRvPic)
            // The list starts with just the add tile, so the strip first shows a single add
            // button.
            mAddPicList.add(mAddImgScanEntity)
            mReportImageAdapter = ReportImageAdapter(mAddPicList).apply {
                setOnItemClickListener { itemView, position ->
                    if (ClickTracker.isFastClick()) {
                        return@setOnItemClickListener
                    }
                    // getOrNull keeps a stale position from throwing; tapping the add tile opens
                    // the source chooser, any other tile previews that photo.
                    if (mAddPicList.getOrNull(position) == mAddImgScanEntity) {
                        showChoice()
                    } else {
                        showPreview(position)
                    }
                }
                // A drag only starts when the list holds at least MAX_IMAGE_COUNT entries and the
                // pressed tile is a photo; the long press is consumed in every case.
                setOnItemLongClickListener { itemView, position ->
                    if (mAddPicList.size < MAX_IMAGE_COUNT) {
                        return@setOnItemLongClickListener true
                    }
                    if (mAddPicList.getOrNull(position) != mAddImgScanEntity) {
                        val viewHolder = mBinding.moduleBizRvPic.getChildViewHolder(itemView)
                        mItemTouchHelper?.startDrag(viewHolder)
                        VibratorUtil.vibrateFor(this@ReportActivity, 200)
                    }
                    return@setOnItemLongClickListener true
                }
                // Registers the delete badge so its taps reach the child click listener instead of
                // the item click.
                addItemChildClickViewIds(R.id.module_biz_view_delete_container)
                setOnItemChildClickListener { childView, position ->
                    if (ClickTracker.isFastClick()) {
                        return@setOnItemChildClickListener
                    }
                    mAddPicList.removeAt(position)
                    mReportImageAdapter?.notifyItemRemoved(position)
                    // Rebinds the items that shifted left so their positions stay correct for
                    // later clicks.
                    mReportImageAdapter?.notifyItemRangeChanged(position, mAddPicList.size - position)
                    // Restores the add tile once a slot frees up: with three photos and no tile,
                    // deleting one leaves two, so the tile is appended at index 2.
                    if (mAddPicList.size < MAX_IMAGE_COUNT && !mAddPicList.contains(mAddImgScanEntity)) {
                        mAddPicList.add(mAddImgScanEntity)
                        mReportImageAdapter?.notifyItemInserted(mAddPicList.size - 1)
                        mReportImageAdapter?.notifyItemRangeChanged(mAddPicList.size - 1, 1)
                    }
                }
            }
            mBinding.moduleBizRvPic.adapter = mReportImageAdapter
        }

        // The pair carries the tag list and an error; a null error means the list is usable, even
        // if empty, in which case the empty page view is shown.
        mViewModel.mTagLiveData.observe(this) {
            if (it.second == null) {
                mBinding.loadPlaceholder.hide()
                mReportAdapter = ReportAdapter(it.first)
                mReportAdapter?.setEmptyView(
                    EmptyPageHolder(
                        mBinding.moduleBizRvReportReason, EmptyPageHolder.ArgsBuilder.create()
                            .withContent(getString(R.string.module_core_load_no_content))
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    ).itemView
                )
                mReportAdapter?.setOnItemClickListener(this)
                mBinding.moduleBizRvReportReason.adapter = mReportAdapter
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }
        // A null result means the upload succeeded and the screen closes; otherwise the returned
        // message is shown and the user can resubmit.
        mViewModel.mReportLiveData.observe(this) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it == null) {
                ZBToast.showShortTextToast(this, "举报提交成功，感谢你的反馈")
                finish()
            } else {
                ZBToast.showShortTextToast(this, it.errorMsg)
            }
        }
        // Retry repeats the same load, showing the loading state again before requesting tags.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
    }

    /**
     * Toggles the tapped reason and enables the submit button's selected look whenever at least
     * one reason remains ticked.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        mReportAdapter?.getData(position)?.let {
            val beforeState = it.selected
            it.selected = !beforeState
            mReportAdapter?.notifyItemChanged(position)
            mBinding.moduleBizTvSubmit.isSelected = mReportAdapter?.data?.firstOrNull { it.selected } != null
        }
    }

    /**
     * Requests the camera permission first; the interceptor's re-request path calls this method
     * again, and the photo launcher only runs when nothing was denied.
     */
    private fun navigateToCamera() {
        XXPermissions.with(this)
            .permission(PermissionLists.getCameraPermission())
            .interceptor(PermissionInterceptor(
                2, object : OnPermissionInterceptorCallback {
                    override fun onCancel() = Unit
                    override fun onReRequest() = navigateToCamera()
                })
            )
            .description(PermissionDescription())
            .request { _, deniedList ->
                if (deniedList.isEmpty()) {
                    try {
                        selectPhotoLauncher.launch(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }

    private fun navigateToMediaSelector() {
        // The remaining slots are derived from the adapter's count, which includes the add tile:
        // one photo plus the tile gives 3 - 2 + 1 = 2 more picks.
        val maxSelectNum = if (mReportImageAdapter?.dataSize == 0) {
            MAX_IMAGE_COUNT
        } else {
            MAX_IMAGE_COUNT - (mReportImageAdapter?.dataSize ?: 0) + 1
        }
        // Opens the image-only gallery with the computed limit, filtering files above 20 * 1024
        // KB.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setMaxSelectNum(maxSelectNum)
            .setFilterMaxFileSize(20L * 1024) // KB
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                }

                override fun onResult(media: java.util.ArrayList<LocalMedia>?) {
                    // Each picked item becomes a ScanEntity from its available path and MIME type;
                    // results are dropped if the activity has gone or nothing was picked.
                    val mediaList = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    if (this@ReportActivity.isActivityAlive()) {
                        mediaList?.run {
                            if (mediaList.isEmpty()) return
                            onSelectedImages(mediaList)
                        }
                    }
                }
            })
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires; a null uri means no photo was taken.
     */
    private val selectPhotoLauncher = registerForActivityResult(TakePhotoContract()) { uri ->
        if (uri != null) {
            // Camera shots are recorded as JPEG with the EXIF rotation read from the saved image.
            onSelectedImages(
                arrayOf(
                    ScanEntity(
                        mimeType = PictureMimeType.ofJPEG(), orientation = ImageUtils.getUriExifRotation(this, uri)
                    ).also {
                        it.uri = uri
                    }
                ).toList()
            )
        }
    }

    /**
     * Inserts new photos just before the add tile so the tile stays last.
     */
    private fun onSelectedImages(imgList: List<ScanEntity>?) {
        if (imgList.isNullOrEmpty()) return
        // A missing add tile means the strip is already full, so nothing is added.
        val index = mAddPicList.indexOf(mAddImgScanEntity)
        if (index < 0) {
            return
        }
        mAddPicList.addAll(index, imgList)
        // Example: one photo plus the tile, adding two more gives four entries, so the tile is
        // removed, leaving three photos.
        if (mAddPicList.size > MAX_IMAGE_COUNT) {
            mAddPicList.remove(mAddImgScanEntity)
        }
        mReportImageAdapter?.notifyDataSetChanged()
    }

    /**
     * Drops onto the add tile are ignored, which keeps the tile at the end.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        if (mAddPicList.getOrNull(toPosition) != mAddImgScanEntity) {
            // Adjacent swaps shift the dragged photo step by step: moving 0 to 2 swaps (0,1) then
            // (1,2), so the others move left by one.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(mAddPicList, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(mAddPicList, i, i - 1)
                }
            }
            // Notified only after the list is reordered so adapter and data agree.
            mReportImageAdapter?.notifyItemMoved(fromPosition, toPosition)
        }
    }

    override fun onDragFinished(fromPosition: Int, toPosition: Int) {

    }

    /**
     * Joins the ids of ticked reasons with commas; with none ticked, idList stays null and a
     * prompt is shown instead of uploading.
     */
    private fun report() {
        val idList = mReportAdapter?.data?.filter {
            it.selected
        }?.takeIf { it.isNotEmpty() }?.map {
            it.id
        }?.joinToString(",")
        if (idList.isNullOrEmpty()) {
            ZBToast.showShortTextToast(this, "请选择举报理由")
        } else {
            LoadingDialogUtils.newInstance().showLoading(this)
            // Photos are sent only when the list has more than the add tile; the trailing tile is
            // cut off with subList, which is a view over mAddPicList rather than a copy.
            mViewModel.upload(
                this, idList, if (mAddPicList.size > 1) {
                    if (mAddPicList.contains(mAddImgScanEntity)) {
                        mAddPicList.subList(0, mAddPicList.size - 1)
                    } else {
                        mAddPicList
                    }
                } else {
                    null
                }
            )
            /* 数据埋点 */
            if (mViewModel.mType == 1) {
                // Account reports log the account id and nickname.
                Analytics.createBuilderWithPageAndTrack("620008")
                    .eventName("点击提交")
                    .eventObjectClassId(mViewModel.mAccountId)
                    .eventObjectClassName(mViewModel.mNickname)
                    .build().report()
            } else {
                // Article reports log the article's fields, and are skipped when no ArticleBean
                // was parsed.
                mViewModel.mArticleBean?.run {
                    Analytics.createBuilderWithPageAndTrack("800032")
                        .eventName("点击提交")
                        .eventObjectId(mlf_id)
                        .selfObjectId(id)
                        .eventObjectName(doc_title)
                        .eventLinkUrl(url)
                        .eventChannelClassId(channel_id)
                        .eventChannelClassName(channel_name)
                        .eventObjectClassId(account_id)
                        .eventObjectClassName(account_nick_name)
                        .eventObjectType(EventObjectType.C21.code)
                        .build()
                        .report()
                }
            }
        }
    }

    private fun showChoice() {
        val dialog = CommunityImageChoiceDialog()
        dialog.callback(object : CommunityImageChoiceDialog.Callback {
            override fun onGallery() = navigateToMediaSelector()
            override fun onShot() = navigateToCamera()
            override fun onCancel() = Unit
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * Builds the preview list from each photo's first non-empty source in order: private file
     * path, image URL, then URI string; the add tile is skipped.
     */
    private fun showPreview(position: Int) {
        val bundle = Bundle()
        bundle.putBinder("data", BigDataWrapper(
            mAddPicList.flatMap { pickBean ->
                if (pickBean == mAddImgScanEntity) {
                    emptyList()
                } else {
                    when {
                        !pickBean.privateExternalFilePath.isNullOrEmpty() -> listOf(pickBean.privateExternalFilePath!!)
                        !pickBean.image_url.isNullOrEmpty() -> listOf(pickBean.image_url!!)
                        !pickBean.uriString.isNullOrEmpty() -> listOf(pickBean.uriString!!)
                        else -> emptyList()
                    }
                }
            }.toCollection(ArrayList())
        ))
        // The tapped adapter position is passed as the starting index; the add tile sits last, so
        // it does not shift earlier photos.
        bundle.putInt("position", position)
        bundle.putBoolean("intent_show_download", false)
        Nav.with(this)
            .setExtras(bundle)
            .to(getString(R.string.router_path_native_detail_image_preview))
    }

    /**
     * Pushes the toolbar below the status bar and lifts the content above the navigation bar for
     * the immersive layout.
     */
    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        mBinding.toolBar.setMarginTop(statusBarHeight)
        mBinding.root.setPaddingBottom(navigationBarHeight)
    }

    companion object {
        /**
         * Upper limit on photos; it also caps mAddPicList, so with the add tile present at most
         * two photos are shown beside it.
         */
        private var MAX_IMAGE_COUNT = 3
    }
}
