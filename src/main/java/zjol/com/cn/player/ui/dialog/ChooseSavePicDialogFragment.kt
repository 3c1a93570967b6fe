/*
 * Shows an article's pictures in a horizontal list inside a bottom sheet, lets the user toggle
 * them, and downloads the selected ones to public storage. The article arrives through a binder
 * wrapper in newInstance, is copied in onCreate, and becomes imageList in onViewCreated. The
 * adapter, the click handlers and the save flow all share imageList and change its items in place.
 * Saving starts one concurrent download per pending item in the view lifecycle scope and records
 * each result on its item. The sheet closes only when every pending item has succeeded, so a retry
 * downloads just the ones that failed.
 */
package zjol.com.cn.player.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setBottomInset
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import zjol.com.cn.player.R
import zjol.com.cn.player.bean.ChooseSavePicBean
import zjol.com.cn.player.databinding.ModulePlayerDialogChooseSavePicBinding
import zjol.com.cn.player.ui.adapter.ChooseSavePicAdapter

class ChooseSavePicDialogFragment : BaseBottomDialogFragment(), View.OnClickListener, OnItemClickListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it any earlier throws.
     */
    private lateinit var binding: ModulePlayerDialogChooseSavePicBinding

    /**
     * Copy of the article taken from the arguments; it stays null when the arguments hold no
     * ArticleBean, and initView then dismisses.
     */
    @JvmField
    var articleBean: ArticleBean? = null
    /**
     * Items are changed in place (selected, succeed), never replaced, so the adapter shows new
     * state once it is notified.
     */
    private val imageList = mutableListOf<ChooseSavePicBean>()
    private var adapter: ChooseSavePicAdapter? = null
    /**
     * Checked to block a second save while one runs, and cancelled when the view is destroyed.
     */
    private var saveJob: Job? = null

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModulePlayerDialogChooseSavePicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Stops pending downloads from resuming into a fragment whose views are gone; the finally
        // block in saveSelectedImages still hides the loading dialog.
        saveJob?.cancel()
        saveJob = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isDoubleClick()) return
        // Positions outside the list are ignored.
        val item = imageList.getOrNull(position) ?: return
        // A null selected counts as unselected, so the first tap selects the item.
        item.selected = !(item.selected ?: false)
        adapter?.notifyItemChanged(position)

        // Recounted after each toggle; for example, 3 of 3 selected lights select-all, and 2 of 3
        // clears it.
        val selectedSize = imageList.count { it.selected == true }
        binding.modulePlayerChooseSavePicSelectAll.isSelected = selectedSize == imageList.size
        if (selectedSize > 0) {
            binding.modulePlayerChooseSavePicSave.isEnabled = true
            binding.modulePlayerChooseSavePicSave.text =
                String.format(
                    Locale.ROOT,
                    getString(R.string.module_player_choose_save_pic_size),
                    selectedSize
                )
        } else {
            binding.modulePlayerChooseSavePicSave.isEnabled = false
            binding.modulePlayerChooseSavePicSave.text = "保存"
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isDoubleClick()) return
        when (v) {
            binding.modulePlayerChooseSavePicSelectAll -> {
                // Select-all flips its own state and then pushes it onto every item, so tapping it
                // while only some items are selected selects all of them.
                binding.modulePlayerChooseSavePicSelectAll.isSelected =
                    !binding.modulePlayerChooseSavePicSelectAll.isSelected
                imageList.forEach { it.selected = binding.modulePlayerChooseSavePicSelectAll.isSelected }
                adapter?.notifyDataSetChanged()
                if (binding.modulePlayerChooseSavePicSelectAll.isSelected) {
                    binding.modulePlayerChooseSavePicSave.isEnabled = true
                    binding.modulePlayerChooseSavePicSave.text =
                        String.format(
                            Locale.ROOT,
                            getString(R.string.module_player_choose_save_pic_size),
                            imageList.size
                        )
                } else {
                    binding.modulePlayerChooseSavePicSave.isEnabled = false
                    binding.modulePlayerChooseSavePicSave.text = "保存"
                }
            }
            binding.modulePlayerChooseSavePicSave -> triggerSave()
            binding.modulePlayerClose -> dismissAllowingStateLoss()
        }
    }

    override fun onWindowInsetsChanged(hasIme: Boolean, left: Int, top: Int, bottom: Int) {
        // Pads the root by the bottom system inset plus a fixed 20dp so the content clears the
        // navigation area.
        binding.root.setBottomInset(
            bottom + dimenToPx(R.dimen.dp_20, activity)
        )
    }

    private fun initArgs() {
        val data = arguments
        try {
            // If the wrapped value is not an ArticleBean, articleBean stays null; an exception
            // from the lookup or the JSON copy is printed and has the same result.
            val dataBean = (data?.getBinder("data") as? BigDataWrapper<*>)?.data
            val source = dataBean as? ArticleBean ?: return
            // Deep copy of the passed bean through JSON
            articleBean = JsonUtils.fromJson(
                JsonUtils.toJson(source),
                ArticleBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // Each picture URL becomes one item; with no article or no pictures there is nothing to
        // choose, so the sheet closes at once.
        val imageParams = articleBean?.list_pics?.map { ChooseSavePicBean(it) }
        if (imageParams.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        imageList.addAll(imageParams)

        binding.modulePlayerChooseSavePicList.layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        binding.modulePlayerChooseSavePicList.addItemDecoration(
            ListSpaceDivider.Builder().h(
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10)
            ).f()
        )

        adapter = ChooseSavePicAdapter(imageList).also {
            it.setOnItemClickListener(this)
            binding.modulePlayerChooseSavePicList.adapter = it
        }
        binding.modulePlayerClose.setOnClickListener(this)
        binding.modulePlayerChooseSavePicSelectAll.setOnClickListener(this)
        binding.modulePlayerChooseSavePicSave.setOnClickListener(this)
    }

    /**
     * Shared entry point for the save button and for PermissionRetryCallback's re-request.
     */
    internal fun triggerSave() {
        saveSelectedImages()
    }

    internal fun onPermissionResult(granted: List<String>?, denied: List<String>?) {
        // Any denied permission stops the save; the granted list is not checked, so a null or
        // empty denied list goes on to save.
        if (!denied.isNullOrEmpty()) return
        saveSelectedImages()
    }

    private fun saveSelectedImages() {
        // Taps that arrive while a save is running are ignored.
        if (saveJob?.isActive == true) return

        // Pending means selected, with a URL, and not yet saved. For example, with 4 selected and
        // 2 saved on an earlier attempt, only the other 2 download.
        val saveItems = imageList.filter { !it.url.isNullOrEmpty() && it.selected == true && it.succeed != true }
        // When nothing is pending, the success toast is shown and the sheet closes without
        // downloading.
        if (saveItems.isEmpty()) {
            ZBToast.show(activity, "已保存到手机相册")
            dismissAllowingStateLoss()
            return
        }

        saveJob = viewLifecycleOwner.lifecycleScope.launch {
            LoadingDialogUtils.newInstance().showLoading(activity, "保存中")
            try {
                // Each item gets its own async, so downloads run concurrently; awaitAll waits
                // until all of them finish.
                saveItems.map { bean ->
                    async {
                        val result = try {
                            downloadImage(bean)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            e.printStackTrace()
                            false
                        }
                        // Stored on the shared item, so a later save skips it once it has
                        // succeeded.
                        bean.succeed = result
                    }
                }.awaitAll()
            } finally {
                // Runs in finally so the loading dialog closes on cancellation as well.
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
            }

            // On failure the sheet stays open with the failed items still selected, so tapping
            // save again retries only those.
            val success = saveItems.all { it.succeed == true }
            if (success) {
                ZBToast.show(activity, "已保存到手机相册")
                dismissAllowingStateLoss()
            } else {
                ZBToast.show(activity, "图片保存失败，请重新操作")
            }
        }
    }

    private suspend fun downloadImage(bean: ChooseSavePicBean): Boolean {
        // Case-insensitive check on the file name's ending.
        val endWithGif = FileUtils.getFileName(bean.url).endsWith("gif", true)
        // Watermark is applied through OSS image processing, except for gifs
        val imageWatermark = articleBean?.image_watermark_args?.takeIf {
            it.isNotEmpty() && !endWithGif
        }
        // With watermark args, the URL gets an x-oss-process query parameter that asks for quality
        // 100 and jpg format, followed by the args; Uri.Builder percent-encodes the value.
        val savePath = if (imageWatermark != null) {
            Uri.parse(bean.url).buildUpon()
                .appendQueryParameter(
                    "x-oss-process",
                    "image/quality,Q_100/format,jpg/$imageWatermark"
                ).build().toString()
        } else {
            bean.url
        }

        // Turns the callback-based download into a suspending call; the isActive checks keep it
        // from resuming a continuation that was already cancelled or resumed.
        return suspendCancellableCoroutine { continuation ->
            val body = ParamsBody.Builder()
                .url(FileUtils.formatUrl(savePath))
                .setSaveToPublicStorage(true)
                .callback(object : AbsDownloadCallback() {
                    override fun onSuccess(fileName: String?) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onFail(error: String?) {
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }
                })
                .build()
            // requireActivity throws if the fragment is no longer attached.
            DownloadUtils.get().download(requireActivity(), body)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(articleBean: ArticleBean?): ChooseSavePicDialogFragment {
            val fragment = ChooseSavePicDialogFragment()
            val args = Bundle()
            args.putBinder("data", BigDataWrapper(articleBean))
            fragment.arguments = args
            return fragment
        }
    }
}
