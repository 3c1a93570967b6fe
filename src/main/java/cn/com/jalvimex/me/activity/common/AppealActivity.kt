/*
 * Lets the user write an appeal reason, attach up to maxImageCount images from the gallery or
 * camera, and submit both through MessageViewModel. imageList backs the horizontal RecyclerView
 * and holds picked images followed by one placeholder entry that acts as the plus tile. The
 * placeholder is kept at the end, is removed once the list grows past maxImageCount, and comes
 * back after a deletion drops below it. Adding, deleting and reordering all change imageList first
 * and then notify the adapter. Submission shows a loading dialog, and appealLiveData delivers the
 * result, which ends the loading and either finishes the screen or shows the error.
 */
package cn.com.jalvimex.me.activity.common

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.contract.TakePhotoContract
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.adapter.ReportImageAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CommunityImageChoiceDialog
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.me.callback.AbsTextWatcher
import cn.com.jalvimex.me.databinding.ModuleMeActivityAppealBinding
import cn.com.jalvimex.me.viewmodel.MessageViewModel
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.click.OnItemLongClickListener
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
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppealActivity : ViewBindingActivity<ModuleMeActivityAppealBinding>(), View.OnClickListener,
    ItemTouchCallback {

    companion object {
        /**
         * Shared, mutable upper bound on attached images, used by the picker limit, the
         * placeholder removal and the re-adding after a delete.
         */
        var maxImageCount = 3
    }

    /**
     * Runs the upload and submit and publishes the outcome on appealLiveData, which initView
     * observes.
     */
    private val viewModel: MessageViewModel by viewModels()

    /**
     * 申诉ID
     */
    private var appealId: Long? = null

    /**
     * 图片适配器
     */
    private var imageAdapter: ReportImageAdapter? = null

    /**
     * 拖拽Helper
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * 加号项标记
     */
    private val placeholderEntity = ScanEntity()

    /**
     * 图片数据列表
     */
    private val imageList = ArrayList<ScanEntity>()

    private fun initArgs() {
        // Reads the numeric "id" query parameter from the launching URI; a missing or non-numeric
        // value leaves appealId null.
        intent?.data?.getQueryParameter("id")?.toLongOrNull()?.let {
            appealId = it
        }
    }

    private fun initView() {
        // The selected state only styles the button from the text watcher below; submitAppeal
        // still checks for an empty reason itself.
        mBinding.tvSubmit.isSelected = false
        mBinding.tvSubmit.setOnClickListener(this)

        mBinding.etAppealReason.filters = arrayOf<InputFilter>(MaxInputFilter(this, 100, "最多输入200字"))
        mBinding.etAppealReason.addTextChangedListener(object : AbsTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                mBinding.tvSubmit.isSelected = !s?.trim().isNullOrEmpty()
            }
        })

        // 初始化RecyclerView
        val rvPic = mBinding.rvPic

        // 水平方向的线性布局
        rvPic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // 设置拖拽回调
        itemTouchHelper =
            ItemTouchHelper(DefaultItemTouchCallback(this, 1.3f, 0.4f)).also {
                it.attachToRecyclerView(rvPic)
            }

        // 添加“加号”项
        imageList.add(placeholderEntity)

        val imageAdapter = ReportImageAdapter(imageList)

        imageAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                if (ClickTracker.isFastClick()) {
                    return
                }
                // A tap on the plus tile opens the source choice; any other position previews
                // images starting at that index.
                if (imageList.getOrNull(position) == placeholderEntity) {
                    showChoice()
                } else {
                    showPreview(position)
                }
            }
        })

        imageAdapter.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(itemView: View, position: Int): Boolean {
                // With fewer than three entries there is nothing to reorder, so the long press is
                // consumed without starting a drag.
                if (imageList.size < 3) {
                    return true
                }

                if (imageList.getOrNull(position) != placeholderEntity) {
                    itemTouchHelper?.startDrag(
                        mBinding.rvPic.getChildViewHolder(
                            itemView
                        )
                    )
                    VibratorUtil.vibrateFor(this@AppealActivity, 200)
                }
                return true
            }
        })

        imageAdapter.addItemChildClickViewIds(R.id.module_biz_view_delete_container)
        imageAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(childView: View, position: Int) {
                if (ClickTracker.isFastClick()) {
                    return
                }

                // Example: [a, b, c] with b deleted becomes [a, c]; the range update rebinds the
                // shifted items, and since 2 < 3 with no plus tile, the placeholder is appended at
                // index 2.
                imageList.removeAt(position)
                this@AppealActivity.imageAdapter?.notifyItemRemoved(position)
                this@AppealActivity.imageAdapter?.notifyItemRangeChanged(
                    position, imageList.size - position
                )

                if (imageList.size < maxImageCount && !imageList.contains(placeholderEntity)) {
                    imageList.add(placeholderEntity)
                    this@AppealActivity.imageAdapter?.notifyItemInserted(imageList.size - 1)
                    this@AppealActivity.imageAdapter?.notifyItemRangeChanged(imageList.size - 1, 1)
                }
            }
        })


        this.imageAdapter = imageAdapter
        rvPic.adapter = this.imageAdapter

        // The observer is tied to this activity's lifecycle, so results arriving after destruction
        // are not delivered here.
        viewModel.appealLiveData.observe(this) {
            onAppealResult(it)
        }
    }

    /**
     * 申请相机权限以及拍照
     */
    private fun navigateToCamera() {
        // 申请相机权限
        XXPermissions.with(this).permission(PermissionLists.getCameraPermission())
            .interceptor(PermissionInterceptor(2, object : OnPermissionInterceptorCallback {
                override fun onCancel() {
                }

                // Asks for the camera permission again when the interceptor reports a re-request.
                override fun onReRequest() {
                    // 重新申请相机权限以及拍照
                    navigateToCamera()
                }
            })).description(PermissionDescription()).request { grantedList, deniedList ->
                onCameraPermissionResult(
                    grantedList, deniedList
                )
            }
    }

    /**
     * 打开媒体选择器选择图片
     */
    private fun navigateToMediaSelector() {
        // 可选图片数量
        val selectedSize = if (imageAdapter?.dataSize == 0) {
            AppealActivity.maxImageCount
        } else {
            // Adds one back for the plus tile. For example, with a dataSize of 2 the limit is 3 -
            // 2 + 1 = 2 more images.
            AppealActivity.maxImageCount - (imageAdapter?.dataSize ?: 0) + 1
        }

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setMaxSelectNum(selectedSize)
            .setFilterMaxFileSize(20 * 1024L) // KB
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    //取消
                }

                override fun onResult(media: ArrayList<LocalMedia>?) {
                    // Each picked file becomes a ScanEntity built from its available path and MIME
                    // type.
                    val result = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    // The picker can return after the activity is gone, so the result is dropped
                    // in that case.
                    if (!this@AppealActivity.isActivityAlive()) {
                        return
                    }

                    if (result != null) {
                        if (!result.isEmpty()) {
                            onSelectedImages(result)
                        }
                    }
                }
            })
    }

    /**
     * 处理选择后的图片数据
     */
    private fun onSelectedImages(imgList: List<ScanEntity>?) {
        if (imgList.isNullOrEmpty()) {
            return
        }

        // New images are inserted just before the plus tile; with no plus tile the list is already
        // full and the selection is ignored.
        val pos = imageList.indexOf(placeholderEntity)
        if (pos < 0) {
            //没有加号
            return
        }

        imageList.addAll(pos, imgList)

        // Example: [a, +] plus two picks becomes [a, x, y, +], which has 4 entries, more than 3,
        // so the plus tile is removed.
        if (imageList.size > maxImageCount) {
            imageList.remove(placeholderEntity)
        }

        // A full refresh covers both the inserted range and the possible removal of the tile.
        imageAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示图片来源选择对话框
     */
    private fun showChoice() {
        val communityImageChoiceDialog = CommunityImageChoiceDialog()

        communityImageChoiceDialog.callback(object : CommunityImageChoiceDialog.Callback {
            override fun onCancel() {
            }

            // 从相册选择图片
            override fun onGallery() {
                navigateToMediaSelector()
            }

            override fun onShot() {
                navigateToCamera()
            }
        })
        communityImageChoiceDialog.show(supportFragmentManager)
    }

    /**
     * 显示原图预览
     */
    private fun showPreview(position: Int) {
        val bundle = Bundle()

        // Each image contributes its first non-empty source in this order: private file path,
        // remote URL, URI string. The plus tile is skipped, and because it sits last, the tapped
        // position still indexes the same image.
        val listData = ArrayList<String>()
        imageList.forEach {
            if (it == placeholderEntity) {
                return@forEach
            }

            if (!it.privateExternalFilePath.isNullOrEmpty()) {
                listData.add(it.privateExternalFilePath!!)
            } else if (!it.image_url.isNullOrEmpty()) {
                listData.add(it.image_url!!)
            } else if (!it.uriString.isNullOrEmpty()) {
                listData.add(it.uriString!!)
            }
        }

        // The path list is put into the bundle as a binder under "data", together with the start
        // position and a flag turning off download.
        bundle.putBinder("data", BigDataWrapper(listData))

        bundle.putInt("position", position)
        bundle.putBoolean("intent_show_download", false)

        Nav.with(this).setExtras(bundle)
            .to(getString(R.string.router_path_native_detail_image_preview))
    }

    /**
     * 清理缓存文件
     */
    private fun clearCacheImage(mediaList: List<ScanEntity>?) {
        if (mediaList.isNullOrEmpty()) {
            return
        }

        // 删除图片
        GlobalScope.launch(Dispatchers.IO) {
            // Only entries with a private external file path have a local copy to delete; others
            // are skipped.
            mediaList.forEach {
                val filePath = it.privateExternalFilePath ?: return@forEach
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * 处理申诉提交结果
     */
    private fun onAppealResult(result: Pair<CustomException?, List<ScanEntity>?>) {
        LoadingDialogUtils.newInstance().dismissLoadingDialog()

        //根据结果更新UI
        if (result.first == null) {
            //申诉成功
            ZBToast.showShortTextToast(this, "申诉提交成功")

            clearCacheImage(result.second)

            //关闭当前页面
            finish()
        } else {
            //申诉失败并提示错误信息
            ZBToast.showShortTextToast(this, result.first?.errorMsg)
        }
    }

    private fun onCameraPermissionResult(grantedList: List<*>, deniedList: List<*>) {
        // Any denied permission stops here without opening the camera.
        if (deniedList.isNotEmpty()) {
            return
        }

        try {
            takePhotoLauncher.launch(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val takePhotoLauncher = registerForActivityResult(TakePhotoContract()) {
        onImageTaken(it)
    }

    private fun onImageTaken(uri: Uri?) {
        if (uri == null) {
            return
        }

        // Camera shots are labelled JPEG, and their EXIF rotation is stored so the image can be
        // shown upright.
        val mimeType = PictureMimeType.ofJPEG()
        val rotation = ImageUtils.getUriExifRotation(this, uri)
        val scanEntity = ScanEntity(uri = uri, mimeType = mimeType, orientation = rotation)

        // Goes through the same insertion path as gallery picks, so the placeholder rules apply.
        onSelectedImages(listOf(scanEntity))
    }

    /**
     * 提交点击
     */
    fun submitAppeal() {
        val appealReason = mBinding.etAppealReason.text.toString().trim().toString()

        if (appealReason.isEmpty()) {
            ZBToast.showShortTextToast(this, "请输入申诉理由")
            return
        }

        LoadingDialogUtils.newInstance().showLoading(this)

        // The images passed are those before the plus tile, which is the last entry whenever
        // present. The sublist is a view of imageList rather than a copy. A list with only one
        // entry sends null.
        viewModel.uploadAndSubmit(
            this,
            appealId,
            appealReason, if (imageList.size > 1) {
                if (imageList.contains(placeholderEntity)) {
                    imageList.subList(0, imageList.size - 1)
                } else {
                    imageList
                }
            } else {
                null
            }
        )
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Only the submit button is registered with this listener.
        when (v) {
            mBinding.tvSubmit -> {
                submitAppeal()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The appeal id must be read before the views and observer are set up.
        initArgs()
        initView()
    }

    override fun onDragFinished(fromPosition: Int, toPosition: Int) {
    }

    override fun onMove(fromPosition: Int, toPosition: Int) {
        // The plus tile never changes place, so a drag onto it is ignored.
        if (imageList.getOrNull(toPosition) == placeholderEntity) {
            return  // 最后的“加号”不参与拖动交换
        }

        // Adjacent swaps shift every item between the two positions by one. Example: moving 0 to 2
        // swaps (0,1) then (1,2), so [a, b, c] becomes [b, c, a].
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(imageList, i, i + 1)
            }
        } else if (toPosition + 1 <= fromPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(imageList, i, i - 1)
            }
        }
        imageAdapter?.notifyItemMoved(fromPosition, toPosition)
    }


    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight
        )

        // The activity draws under the system bars (isImmersive returns true), so the toolbar is
        // pushed below the status bar and the content is kept above the navigation bar.
        mBinding.toolBar.setMarginTop(statusBarHeight)
        mBinding.root.setPaddingBottom(navigationBarHeight)
    }
}
