package cn.com.jalvimex.comment.dialog

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.task.CommentImageUploadTask
import com.obribex.adapter.click.OnItemClickListener
import com.core.network.callback.ApiProgressCallback
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Bottom dialog for writing a comment that may carry text, a custom emoji, an image and mentioned
 * users.
 */
class CommentOnWindowDialog : BaseBottomDialogFragment(),
    View.OnClickListener,
    OnWindowInsetsListener,
    OnEditTextInputListener,
    OnItemClickListener {

    private lateinit var binding: ModuleCommentWindowDialogBinding

    private var commentLocked = false

    // AI评论列表
    private val aiComments = mutableListOf<AICommentBean>()

    // 自定义表情
    private var customEmoji: CustomEmojiBean? = null
    // 图片信息
    private var scanEntity: ScanEntity? = null
    private var isCheckingPermission = false

    /**
     * 更新发送按钮状态
     */
    fun updateSendButtonState() {
        // Whitespace-only text counts as empty; an emoji or image alone still enables sending.
        val hasText = binding.moduleCommentEtInputComment.text?.toString()?.trim().orEmpty().isNotEmpty()
        val hasContent = hasText || customEmoji != null || scanEntity != null
        binding.moduleCommentTvSendComment.isEnabled = hasContent
    }

    fun uploadPicture(content: String, mentions: List<MentionUserBean>) {
        if (scanEntity != null) {
            // 执行图片上传
            val uploadTask = CommentImageUploadTask(object :
                ApiProgressCallback<UploadFileBean?>() {
                override fun onProgress(progress: Long, total: Long) {
                    // Upload callbacks can arrive after the dialog is gone, so they do nothing
                    // then.
                    if (!isFragmentAlive(this@CommentOnWindowDialog)) return
                    // Percent capped at 100, e.g. 512 of 1024 gives 50. A total of 0 gives a
                    // non-finite double: NaN converts to 0, infinity is capped to 100.
                    val pg = min(100, (progress * 1.0 / total * 100).toInt())
                    // Runs in the view lifecycle scope, so the update is dropped if the view is
                    // destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { updateUploadProgress(pg) }
                }

                override fun onSuccess(data: UploadFileBean?) {
                    if (!isFragmentAlive(this@CommentOnWindowDialog)) return
                    binding.moduleCommentImageUploadProgress.visibility = View.GONE
                    if (data != null) {
                        // 设置图片信息
                        scanEntity?.image_id = data.id
                        scanEntity?.image_url = data.url
                        sendCommentWithMentions(content, mentions)
                        forwardSetTitle(scanEntity?.privateExternalFilePath!!)
                    } else {
                        ZBToast.showShortTextToast(activity, "图片上传失败，请重新提交")
                        viewLifecycleOwner.lifecycleScope.launch { reportUploadFailure() }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (!isFragmentAlive(this@CommentOnWindowDialog)) return
                    viewLifecycleOwner.lifecycleScope.launch { reportUploadError() }
                    ZBToast.showShortTextToast(
                        activity,
                        if (code == 11002) "图片违规，请重新提交" else "图片上传失败，请重新提交"
                    )
                    binding.moduleCommentImageUploadProgress.visibility = View.GONE
                }
            })
            uploadTask.exe(scanEntity?.privateExternalFilePath)

        } else {
            // Without an image the comment is submitted directly, with no upload step.
            submitComment(content, mentions)
        }
    }

    override fun notifyAt() {
        showSearchUserDialog(true)
    }

    override fun notifyTopic() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            // The dialog may have closed during the wait, so it is checked again before touching
            // the view.
            if (isFragmentAlive(this@CommentOnWindowDialog)) {
                setLoading(false)
                UIUtils.showKeyboard(binding.moduleCommentEtInputComment)
            }
        }
    }
}
