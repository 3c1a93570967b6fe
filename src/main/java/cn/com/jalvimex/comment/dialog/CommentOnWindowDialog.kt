/*
 * Runs a bottom-sheet comment composer that sends a comment or reply with text, @mentions and at
 * most one attachment (a custom emoji or one gallery image), and can ask an AI view model to
 * polish the text. The composer's settings arrive as a CommentDialogBean through newInstance, and
 * onCreate copies it before initView wires the listeners and restores the draft, hint, reply
 * preview, AI panel and emoji tabs. A send goes through the public submitComment for checks, then
 * through submitWithMedia, processImageUri and uploadPicture when an image still needs uploading,
 * and ends in the private submitComment, which calls CommentSubmitTask and, on success, broadcasts
 * the new count, checks activity tasks and hands a locally built CommentBean to the callback.
 * Several flags (aiRequested, feedbackShown, isCommentSubmitting) control whether
 * onWindowInsetsChanged closes the dialog when the keyboard hides. onDestroyView saves or clears
 * the draft unless a send succeeded or a preset comment was used.
 */
package cn.com.jalvimex.comment.dialog

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.adapter.CommentHintAdapter
import cn.com.jalvimex.comment.adapter.EmojiPagerAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.WindowInsetsWatcher
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import io.reactivex.ObservableEmitter
import java.io.File
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener
import cn.com.jalvimex.biz.core.location.OnLineLocationManager
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.CommentCustomEmojiListBean
import cn.com.jalvimex.biz.core.model.CommentLinkBean
import cn.com.jalvimex.biz.core.model.PresetCommentHint
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.ui.dialog.AIFeedbackDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.FinishTaskDialog
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommonGuidePopupWindow
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.CommentCustomEmojiUtils
import cn.com.jalvimex.biz.core.utils.CommentLinkUtil
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.comment.model.LatelyComment
import cn.com.jalvimex.comment.task.CommentImageUploadTask
import cn.com.jalvimex.comment.task.CommentSubmitTask
import cn.com.jalvimex.comment.utils.LatelyCommentUtils
import com.core.network.callback.ApiProgressCallback
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import com.tencent.qcloud.face.EmojiBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Arrays
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import zjol.com.cn.tab_layout.OnTabSelectListener

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {

    companion object {

        /**
         * Puts the bean in a BigDataWrapper with putBinder under the key "data", and onCreate
         * reads that same key back. The fragment therefore needs no other constructor arguments.
         */
        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val fragment = CommentOnWindowDialog()
            val bundle = Bundle()
            bundle.putBinder("data", BigDataWrapper(bean))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * mBinding is lateinit, so calling this before the view is bound throws.
         */
        fun requestInputFocus(dialog: CommentOnWindowDialog) {
            dialog.mBinding.moduleCommentEtInputComment.requestFocus()
        }

        /** 提交 AI 反馈原因 */
        fun submitAiFeedback(dialog: CommentOnWindowDialog, reason: String?) {
            // aiRequested is cleared first so that after feedback a later keyboard hide can close
            // the dialog again, because onWindowInsetsChanged only dismisses while aiRequested is
            // false. The reason comes from the AIFeedbackDialogFragment callback built in
            // showAiFeedback.
            dialog.aiRequested = false
            dialog.submitFeedback(reason)
        }
    }

    /**
     * Assigned in onCreateView. Async callbacks below check isFragmentAlive before touching it,
     * because the views it holds are only valid while the view lifecycle lasts.
     */
    lateinit var mBinding: ModuleCommentWindowDialogBinding

    /**
     * Created only in initAiCreate, so it stays null when the AI button is hidden for doc_type 16.
     * In that case scrollToEnd has nothing to scroll.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Receives onCommentSent for the doc_type 16 path and onCommentReplied with the locally built
     * bean after a successful network send. Set through the fluent setCommentCallback.
     */
    private var commentCallback: OnCommentCallback? = null

    /**
     * The picked or restored image. openGallery clears customEmoji and onCustomEmojiClick clears
     * this, so a pick through either path leaves only one attachment. privateExternalFilePath is
     * filled by processImageUri, and image_id and image_url by a finished upload.
     */
    private var scanEntity: ScanEntity? = null

    private var aiCommentAdapter: AICommentAdapter? = null

    /**
     * The same list instance is handed to AICommentAdapter, so clearing or refilling it and then
     * calling notifyDataSetChanged is what updates the suggestion list on screen.
     */
    private val aiComments = mutableListOf<AICommentBean>()

    private var aiViewModel: AICreateCommentViewModel? = null

    private var emojiPagerAdapter: EmojiPagerAdapter? = null

    /**
     * The system emoji tab is added first and custom tabs are appended after it, so index 0 is the
     * system tab. The tab strip is shown only when more than one tab exists.
     */
    private val emojiTabs = mutableListOf<TabBean>()

    private var windowInsetsWatcher: WindowInsetsWatcher? = null

    /**
     * Set when a comment is handed off, either to the callback for doc_type 16 or after a
     * successful network send. onDestroyView then skips saving a draft.
     */
    private var commentSubmitted = false

    /**
     * Ensures the first-input analytics event is reported once per dialog instance. It is shared
     * by typed text and custom emoji picks.
     */
    private var analyticsSent = false

    /**
     * Set whenever another screen or dialog opens over this one (gallery, user search, image
     * preview, feedback reasons, login). While true, onWindowInsetsChanged neither dismisses on
     * keyboard hide nor resets the panels on keyboard show.
     */
    private var feedbackShown = false

    /**
     * Snapshot of isCommentSubmitting taken when the user search dialog opens. onDialogDismiss
     * reads it to decide whether to refocus the input or just clear feedbackShown.
     */
    private var previousTopicFlag = false

    /**
     * Becomes true once preset default comments are shown in rvHint. Because resetAiViews hides
     * rvHint, the AI close, AI confirm and keyboard-show branches use this to show it again.
     */
    private var commentLocked = false

    /**
     * Set to true only by a preset hint click. While true, the request sends the "1" flag and
     * drops the emoji and image ids, and onDestroyView saves no draft. The public submitComment, a
     * successful send and the dismissing error codes set it back to false.
     */
    private var aiEnabled = false

    /**
     * Set by every send attempt, both typed and preset, and cleared only by submitAiFeedback.
     * While true, a keyboard hide does not dismiss the dialog, so a loading or error state stays
     * visible.
     */
    private var aiRequested = false

    /**
     * Holds the keyboard visibility reported by the previous onWindowInsetsChanged call, which
     * assigns it at its end. A hide dismisses only when this was true, meaning the keyboard really
     * went from shown to hidden.
     */
    private var isCommentSubmitting = false

    /** Cleared by the focus-input helpers once a picker or AI request is over. */
    var isLoading = false

    /**
     * Feedback rating for the AI suggestions: -1 means none, 1 means liked, 0 means disliked. It
     * is passed as the last argument of AIFeedbackTask and is reset by resetAiViews and by the
     * recreate button.
     */
    private var selectedIndex = -1

    /**
     * The dialog's own JSON copy of the caller's bean, made in onCreate. Every field check in this
     * class reads this copy.
     */
    private var commentBean: CommentDialogBean? = null

    /**
     * The reasons list from the AI config (feedback_reasons4), passed to AIFeedbackDialogFragment.
     * While null, the config has not been loaded, so a dislike calls loadAiConfig first.
     */
    private var imagePaths: List<String>? = null

    /**
     * Text of the AI suggestion currently selected in onItemClick. The confirm button does nothing
     * while it is null or empty.
     */
    private var aiCommentText: String? = null

    /**
     * The chosen custom emoji attachment, either restored from a draft or picked from a custom
     * tab. Its id is sent with the comment unless aiEnabled is true.
     */
    private var customEmoji: CustomEmojiBean? = null

    private fun openGallery() {
        // Marked before the picker opens, because the keyboard hides when the gallery covers the
        // dialog and must not close the dialog. Both picker callbacks clear the flag again.
        feedbackShown = true
        PictureSelector.create(this@CommentOnWindowDialog)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setFilterMaxFileSize(20 * 1024L)
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onCancel() {
                    // The reset runs in the view lifecycle scope, so it runs on the main thread
                    // and is skipped if the view was destroyed while the picker was open.
                    viewLifecycleOwner.lifecycleScope.launch {
                        feedbackShown = false
                    }
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The picker can return after the fragment is gone, and the preview and button
                    // updates below need the live binding.
                    if (!isFragmentAlive()) return
                    viewLifecycleOwner.lifecycleScope.launch {
                        feedbackShown = false
                    }
                    if (result != null && result.isNotEmpty()) {
                        // Keeps the last picked item and copies only uri, MIME type and size into
                        // a new entity. privateExternalFilePath starts empty, so the next send
                        // copies the image again through processImageUri.
                        scanEntity = result.last().let { ScanEntity(uri = Uri.parse(it.path), mimeType = it.mimeType, width = it.width, height = it.height) }
                        customEmoji = null
                        showScanEntity()
                        updateSendButtonState()
                    }
                }
            })
        // Reported each time the picker is opened, whether or not an image is then picked.
        Analytics.createBuilderWithPageAndTrack(
            "620001",
            "",
            false
        )
            .eventName("点击选择图片")
            .build()
            .report()
    }

    // Copies the picked image into private storage and reports whether the copy exists
    private fun processImageUri(emitter: ObservableEmitter<String>?) {
        // Runs on the io scheduler from submitWithMedia. It writes the picked URI to a private
        // file using the entity's MIME type and orientation, then reports success with an empty
        // string or failure with a plain Throwable.
        val fragmentContext = requireActivity()
        val imagePath = ImageUtils.saveUriToPictureFull(
            fragmentContext,
            scanEntity?.uri,
            scanEntity?.mimeType,
            scanEntity?.orientation
        )
        // Stored on the entity so uploadPicture can read the path and a retry can skip the copy
        // while the file still exists.
        scanEntity?.privateExternalFilePath = imagePath
        if (emitter != null && !emitter.isDisposed) {
            // A path is only accepted when the file exists on disk, so a copy that returned a path
            // but failed to write counts as an error.
            if (!imagePath.isNullOrEmpty() && File(imagePath).exists()) {
                emitter.onNext("")
                emitter.onComplete()
            } else {
                emitter.onError(Throwable())
            }
        }
    }

    /**
     * Continues the media send after the image copy. It uploads with the comment text and the
     * mentions, and a null mention list becomes an empty list.
     */
    private fun forwardInsertUser(params: String, users: List<MentionUserBean>?, content: String) {
        uploadPicture(params, users.orEmpty())
    }

    /**
     * Hides the progress overlay that submitWithMedia showed. scanEntity is kept, so pressing send
     * again retries the copy from the original URI.
     */
    private fun onImageProcessFailed(error: Throwable) {
        mBinding.moduleCommentImageUploadProgress.isVisible = false
        ZBToast.showShortTextToast(activity, "图片处理失败，请重新提交")
    }

    /**
     * Handles every event from the AI view model: an AICreateBean, which may be partial until
     * isEnd is true, or a Throwable. Each bean rebuilds the whole suggestion list from its full
     * text instead of appending to it.
     */
    private fun onAiCreateResult(params: Any?) {
        if (params is AICreateBean) {
            val resultText = params.result
            if (!resultText.isNullOrEmpty()) {
                mBinding.moduleCommentAiResult.isVisible = true
                mBinding.moduleCommentAiResultTip.isVisible = false
                aiComments.clear()
                // Normalizes line breaks before splitting. For example, "Warm\r\nNice
                // piece\n\nFunny\nHa" becomes the lines [Warm, Nice piece, Funny, Ha].
                val segments = params.result
                    ?.replace("\r\n", "\n")
                    ?.replace("\n\n", "\n")
                    ?.split("\n")
                // Lines alternate between a style label and the comment written in that style
                var newIndex = 0
                var currentBean: AICommentBean? = null
                // Even positions start a bean with a style label, and odd positions fill its
                // comment and add it with a 1-based index. The example gives two beans with
                // indexes 1 and 2. A trailing label with no comment line is never added.
                segments?.forEachIndexed { position, text ->
                    if (position % 2 == 0) {
                        currentBean = AICommentBean()
                        currentBean?.style = text
                    } else {
                        currentBean?.let {
                            it.comment = text
                            newIndex++
                            it.index = newIndex
                            it.selected = false
                            aiComments.add(it)
                        }
                    }
                }
            }
            // Runs for every bean, including one with empty text, so partial results keep the list
            // scrolled to the newest suggestion.
            aiCommentAdapter?.notifyDataSetChanged()
            scrollToEnd()
            // The rating icons and the recreate and confirm buttons appear only after the final
            // chunk, so the user cannot rate or pick while text is still arriving.
            if (params.isEnd == true) {
                mBinding.tvAiTip.isVisible = true
                mBinding.ivAiLike.isVisible = true
                mBinding.ivAiDislike.isVisible = true
                mBinding.moduleCommentAiRecreate.isVisible = true
                mBinding.moduleCommentAiConfirm.isVisible = true
                mBinding.moduleCommentAiTopTip.text = "潮奔奔已帮你润色好，快来选一个"
            }
        } else if (params is Throwable) {
            mBinding.moduleCommentAiTopTip.text = "奔奔无法润色"
            mBinding.moduleCommentAiResultTip.isVisible = true
            mBinding.moduleCommentEmptyAiTip.isVisible = false
            mBinding.moduleCommentAiResult.isVisible = false
            mBinding.moduleCommentAiResultTip.text = "奔奔不知道怎么润色了\n换句话试试吧"
            if (!params.message.isNullOrEmpty()) {
                ZBToast.showShortTextToast(activity, params.message)
            }
            // After a failure the pending request is cancelled, so no later chunk can overwrite
            // the error state shown above.
            aiViewModel?.cancelRequest()
        }
    }

    /**
     * Posted from initAiCreate when the AI icon has not been measured yet, so that showAiGuide
     * runs after layout and can read the icon height.
     */
    private fun onRestartAiCreate() {
        showAiGuide()
    }

    /**
     * Builds the custom tabs only while the fragment is alive, because initCustomEmojis touches
     * the binding and childFragmentManager.
     */
    private fun onEmojiTabsLoaded(params: List<CommentCustomEmojiListBean.CustomEmojiTabBean>) {
        if (isFragmentAlive()) {
            initCustomEmojis(params)
        }
    }

    /**
     * Sends a preset comment as soon as it is tapped. This skips the min/max length checks of the
     * public submitComment and passes no mentions.
     */
    private fun onHintItemClick(adapter: CommentHintAdapter, view: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val text = adapter.getData(position) as String?
        if (text.isNullOrEmpty()) return
        if (!NetUtils.isNetworkAvailable(activity)) {
            ZBToast.showShortTextToast(activity, getString(R.string.module_core_load_error_tip))
            return
        }
        if (UserBiz.get().isLoginUser) {
            LoadingDialogUtils.newInstance().showLoading(activity)
        }
        // Both flags are raised, so the request carries the "1" flag without emoji or image ids,
        // and onDestroyView will not save a draft.
        aiRequested = true
        aiEnabled = true
        submitComment(adapter.getData(position), null)
        commentBean?.mArticleBean?.let { article ->
            Analytics.createBuilderWithPageAndTrack(
                "800020",
                "新闻详情页",
                false
            )
                .eventName("点击选择预设评论")
                .eventObjectId(article.mlf_id)
                .selfObjectId(article.id)
                .eventObjectName(article.doc_title)
                .eventLinkUrl(article.url)
                .eventChannelClassId(article.channel_id)
                .eventChannelClassName(article.channel_name)
                .eventObjectClassId(article.account_id)
                .eventObjectClassName(article.account_nick_name)
                .eventObjectType(EventObjectType.C21.code)
                .build()
                .report()
        }
    }

    /**
     * onSuccess calls the three forwarders in the order suggestion, topic, text. Each passes the
     * sent content to one activity-task check.
     */
    private fun forwardSetText(params: String?) {
        checkCommentTask(params)
    }

    /**
     * Passed as the link-click callback in updateReplyLayout, so opening a link in the quoted
     * comment does not let the keyboard hide close the dialog.
     */
    private fun markGalleryOpen() {
        feedbackShown = true
    }

    private fun forwardSetSuggestion(params: String?) {
        checkCommentTaskByTab(params)
    }

    private fun forwardSetTopic(params: String?) {
        checkCommentWordsTask(params)
    }

    /**
     * Inserts a selected user as a mention unless 50 users are already mentioned. account_id and
     * nick_name must be non-null, because both are unwrapped with !!.
     */
    private fun onMentionUserSelected(userInfo: UserInfoBean, addSpace: Boolean) {
        if (!isFragmentAlive()) return
        val currentCount = mBinding.moduleCommentEtInputComment.userList?.size ?: 0
        if (currentCount >= 50) {
            ZBToast.showShortTextToast(activity, "单次最多可@50个潮友")
        } else {
            mBinding.moduleCommentEtInputComment.insertUser(
                MentionUserBean(
                    userInfo.account_id!!,
                    userInfo.nick_name!!,
                    userInfo.author_url,
                    0,
                    0
                ), addSpace
            )
        }
    }

    /**
     * If the keyboard was up when the user search opened, focus goes back to the input through
     * insertUserFocusInput. Otherwise only feedbackShown is cleared.
     */
    private fun onDialogDismiss(dialog: DialogInterface) {
        if (previousTopicFlag) {
            if (!isFragmentAlive()) return
            viewLifecycleOwner.lifecycleScope.launch {
                insertUserFocusInput()
            }
        } else {
            feedbackShown = false
        }
    }

    /**
     * 清理
     */
    fun clearImageCache(path: String?) {
        // Deletes the file on the IO dispatcher of GlobalScope, so the deletion is not cancelled
        // when the dialog closes right after sending. A null or empty path is ignored.
        GlobalScope.launch(Dispatchers.IO) {
            if (!path.isNullOrEmpty()) {
                File(path).delete()
            }
        }
    }

    /**
     * 绑定UI
     */
    private fun initView() {
        // This dialog is the single click listener for every control below, and onClick tells them
        // apart by comparing view references.
        mBinding.moduleCommentCustomEmojiDelete.setOnClickListener(this)
        mBinding.moduleCommentTvSendComment.setOnClickListener(this)
        mBinding.moduleCommentEmojiKeyboard.setOnClickListener(this)
        mBinding.moduleCommentImportImage.setOnClickListener(this)
        mBinding.clContainer.setOnClickListener(this)
        mBinding.moduleCommentEtInputComment.setOnClickListener(this)
        mBinding.moduleCommentCustomEmoji.setOnClickListener(this)
        mBinding.moduleCommentEtInputComment.setOnEditTextInputListener(this)
        mBinding.moduleCommentIvMention.setOnClickListener(this)
        
        
        // AI 评论相关点击事件
        mBinding.moduleCommentIvAi.setOnClickListener(this)
        mBinding.moduleCommentAiClose.setOnClickListener(this)
        mBinding.moduleCommentAiRecreate.setOnClickListener(this)
        mBinding.moduleCommentAiConfirm.setOnClickListener(this)
        mBinding.ivAiLike.setOnClickListener(this)
        mBinding.ivAiDislike.setOnClickListener(this)

        // Reuses a keyboard height measured earlier, so the spacer and the emoji panel already
        // match the keyboard before the first insets callback.
        if (UIUtils.getKeyboardHeight() > 0) {
            mBinding.moduleCommentViewKeyboard.setHeight(UIUtils.getKeyboardHeight())
            mBinding.moduleCommentEmojiContainer.setHeight(UIUtils.getKeyboardHeight())
        }
        
        // 恢复草稿内容
        restoreDraft()
        
        // 设置评论输入框Hint
        setupCommentHint()
        
        // 更新回复布局预览
        updateReplyLayout()
        
        // The watcher reports keyboard and inset changes to onWindowInsetsChanged. onDestroyView
        // removes its layout listener.
        dialog?.window?.let {
            windowInsetsWatcher = WindowInsetsWatcher(it, this)
        }
        // The dialog opens in emoji mode when the caller requests it. Otherwise the keyboard is
        // shown after a 300 ms delay, and the alive check drops the call if the dialog closed
        // within that time.
        if (commentBean?.isOutClickEmoji == true) {
            mBinding.moduleCommentEmojiKeyboard.isSelected = true
            mBinding.moduleCommentEmojiContainer.visibility = View.VISIBLE
            mBinding.moduleCommentViewKeyboard.visibility = View.GONE
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                if (isFragmentAlive()) {
                    UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
                }
            }
        }
        
        // 稿件类型16时，隐藏@按钮
        if (commentBean?.mArticleBean?.doc_type == 16) {
            mBinding.moduleCommentIvMention.visibility = View.GONE
            mBinding.moduleCommentEtInputComment.setMentionUserEnable(false)
        } else {
            mBinding.moduleCommentIvMention.visibility = View.VISIBLE
            mBinding.moduleCommentEtInputComment.setMentionUserEnable(true)
        }
        
        // 根据配置控制上传图片按钮显示
        val resourceBiz = SettingBiz.get().resourceBiz
        // The button's visibility is changed only when the config list is non-empty. Otherwise the
        // layout default stays. Because && binds tighter than ||, the button shows for an article
        // whose doc_type is not 8 or 16 and is listed, or for a reporter-help item when the list
        // contains -10. For example, doc_type 3 with a list of [3, 5] shows it, and doc_type 8
        // hides it even if listed.
        if (resourceBiz != null && resourceBiz.comment_pic_doc_types?.isNotEmpty() == true) {
            mBinding.moduleCommentImportImage.visibility = if (
                commentBean?.mArticleBean != null && commentBean?.mArticleBean?.doc_type != 8 && commentBean?.mArticleBean?.doc_type != 16 && resourceBiz.comment_pic_doc_types!!.contains(
                    commentBean?.mArticleBean?.doc_type
                ) || commentBean?.mReporterHelpDetailBean != null && resourceBiz.comment_pic_doc_types!!.contains(
                    -10
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        
        // 初始化 AI 评论功能
        initAiCreate()
        
        // 加载所有 emoji 分类标签
        loadEmojiTabs()
    }

    /**
     * Smooth-scrolls the AI list to its last item. Nothing happens when the list is empty or the
     * adapter reports no items.
     */
    @Synchronized
    private fun scrollToEnd() {
        if (aiComments.isNotEmpty() && (aiCommentAdapter?.itemCount ?: 0) >= 1) {
            val linearSmoothScroller = LinearSmoothScrollerHelper(requireActivity())
            linearSmoothScroller.targetPosition = (aiCommentAdapter?.itemCount ?: 0) - 1
            layoutManager?.startSmoothScroll(linearSmoothScroller)
        }
    }

    /**
     * Shows the word counter only when the input wraps past two lines. The counter shows the
     * trimmed length and turns red above the field's maximum; for example, with a maximum of 500,
     * 501 characters show "501" in red.
     */
    private fun updateCommentNum(dialog: CommentOnWindowDialog){
        // mBinding and requireActivity() below need a live fragment, so updates after teardown are
        // dropped.
        if (!dialog.isFragmentAlive()) return
        
        dialog.updateSendButtonState()

        // lineCount is only current after layout, which is why onTextLengthChanged posts this call
        // instead of running it directly.
        if (dialog.mBinding.moduleCommentEtInputComment.lineCount > 2) {
            dialog.mBinding.moduleCommentLlCommentNumContainer.visibility = View.VISIBLE

            val wordCount = dialog.mBinding.moduleCommentEtInputComment.text?.trim()?.length ?: 0
            val color = if (wordCount > dialog.mBinding.moduleCommentEtInputComment.editTextMaxLength) {
                ContextCompat.getColor(
                    dialog.requireActivity(),
                    R.color.color_d12324
                )
            } else {
                ContextCompat.getColor(dialog.requireActivity(), R.color.color_999999
                )
            }
            dialog.mBinding.moduleCommentTvCommentNum.setTextColor(color)
            dialog.mBinding.moduleCommentTvCommentNum.text =
                wordCount.toString()
        } else {
            dialog.mBinding.moduleCommentLlCommentNumContainer.visibility = View.GONE
        }
    }

    private fun toggleEmojiKeyboard() {
        // The selected state of the emoji button is the mode flag for the whole dialog.
        // onWindowInsetsChanged, the AI close and confirm buttons and polishComment all read it.
        if (!mBinding.moduleCommentEmojiKeyboard.isSelected) {
            mBinding.moduleCommentEmojiKeyboard.isSelected = true
            mBinding.moduleCommentEmojiContainer.isVisible = true
            mBinding.moduleCommentViewKeyboard.isVisible = false
            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
            // Focus is kept while the keyboard hides, so emojis inserted from the panel go in at
            // the input's cursor.
            mBinding.moduleCommentEtInputComment.requestFocus()
        } else {
            mBinding.moduleCommentEmojiKeyboard.isSelected = false
            mBinding.moduleCommentViewKeyboard.isVisible = true
            mBinding.moduleCommentEmojiContainer.isVisible = false
            UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
        }
    }

    /**
     * Shows the upload overlay at 0% before any work starts. It is only reached when the image has
     * no server image_id yet.
     */
    @SuppressLint("CheckResult")
    private fun submitWithMedia(content: String, userList: List<MentionUserBean>) {
        mBinding.moduleCommentImageUploadProgress.isVisible = true
        mBinding.moduleCommentImageUploadProgressNum.text = "0%"
        mBinding.moduleCommentImageUploadProgressBar.progress = 0
        // 本地尚无可用的图片文件时先处理图片，再提交
        if (scanEntity?.privateExternalFilePath
                .isNullOrEmpty() || !File(scanEntity!!.privateExternalFilePath!!).exists()
        ) {
            // The image is copied off the main thread and the result is handled on the main
            // thread. The copy is only done when no private file exists yet; otherwise the upload
            // starts at once.
            Observable.create<String> { emitter ->
                processImageUri(emitter)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { path: String -> forwardInsertUser(content, userList, path) }
            ) { e: Throwable ->
                onImageProcessFailed(
                    e
                )
            }
        } else {
            uploadPicture(content, userList)
        }
    }

    /**
     * 提交问题反馈
     */
    private fun submitFeedback(feedbackTxt: String? = null) {
        // Sends feedback on the AI suggestions. The arguments are the type value 4, the typed text
        // as {"question": ...}, every suggestion as {"list": [{"title": style, "content":
        // comment}]}, an optional reason and the current selectedIndex. For example, after a like
        // the last argument is 1.
        AIFeedbackTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                if (!isFragmentAlive()) return
                ZBToast.showShortTextToast(activity, errMsg)
            }

            override fun onSuccess(data: Any?) {
                if (!isFragmentAlive()) return
                ZBToast.showShortTextToast(activity, "感谢您的反馈")
            }
        }).exe(
            4,
            JSONObject().apply {
                put("question", mBinding.moduleCommentEtInputComment.text?.toString()?.trim())
            }.toString(),
            JSONObject().put("list", JSONArray().apply {
                for (bean in aiComments) {
                    val item = JSONObject()
                    item.put("title", bean.style)
                    item.put("content", bean.comment)
                    put(item)
                }
            }).toString(),
            feedbackTxt,
            selectedIndex
        )
    }

    private fun getLocationText(): String? {
        val country = OnLineLocationManager.getInstance().country
        val province = OnLineLocationManager.getInstance().province
        val city = OnLineLocationManager.getInstance().city
        // Returns "country,province,city" only when all three parts are known. If any part is null
        // or empty, it returns null and no location is sent.
        return if (country.isNullOrEmpty() || province.isNullOrEmpty() || city.isNullOrEmpty())
            null
        else
            "${country},${province},${city}"
    }

    /**
     * 初始化AI相关
     */
    private fun initAiCreate() {
        // For doc_type 16 the AI icon is hidden and nothing else is set up, so aiViewModel,
        // layoutManager and aiCommentAdapter stay null.
        val showAi = commentBean?.mArticleBean?.doc_type != 16
        mBinding.moduleCommentIvAi.isVisible = showAi
        if (!showAi) {
            return
        }
        aiViewModel = ViewModelProvider(this).get(AICreateCommentViewModel::class.java)
        GlideApp.with(mBinding.moduleCommentAiLogo).load(R.mipmap.module_biz_ic_ai_create)
            .into(mBinding.moduleCommentAiLogo)
        layoutManager = LinearLayoutManager(activity)
        mBinding.moduleCommentAiResult.layoutManager = layoutManager
        mBinding.moduleCommentAiResult.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_10
                )
            )
                .build()
        )
        // The adapter is given aiComments itself, so onAiCreateResult and the reset paths change
        // the list in place and only need to notify.
        val adapter = AICommentAdapter(aiComments)
        aiCommentAdapter = adapter
        adapter.setOnItemClickListener(this)
        mBinding.moduleCommentAiResult.adapter = aiCommentAdapter
        aiViewModel?.observeEvents(this) { uiState: Any ->
            onAiCreateResult(uiState )
        }
        // The guide is shown once per install, because showAiGuide stores this key. If the icon
        // has not been laid out yet (width 0), the call is posted so it runs after layout.
        if (!SPHelper.getInstance()
                .getBoolean("sp_key_guide_comment_dialog", false)
        ) {
            if (mBinding.moduleCommentIvAi.width > 0) {
                showAiGuide()
            } else {
                mBinding.moduleCommentIvAi.post { onRestartAiCreate() }
            }
        }
    }

    /**
     * 还原草稿
     */
    private fun restoreDraft() {
        // A caller-supplied default comment wins over any saved draft.
        val defaultComment = commentBean?.defaultComment
        if (!defaultComment.isNullOrEmpty()) {
            mBinding.moduleCommentEtInputComment.initText(commentBean?.defaultComment, null, null)
        } else {
            val latelyComment = LatelyCommentUtils.getInstance().getLatelyComment()
            // A saved draft is restored only when both its comment id and its parent id match this
            // dialog, so a draft for one reply never appears in another thread.
            if (latelyComment != null && commentBean?.commentId == latelyComment.id && commentBean?.parent_id == latelyComment.parentId) {
                if (!latelyComment.text.isNullOrEmpty()) {
                    mBinding.moduleCommentEtInputComment.initText(
                        latelyComment.text,
                        null,
                        latelyComment.userList
                    )
                }
                if (latelyComment.custom_emoji != null) {
                    this.customEmoji = latelyComment.custom_emoji
                    showCustomEmoji()
                    updateSendButtonState()
                }
                // The image draft is restored only if its URI still resolves. If both an emoji and
                // an image were saved, the image preview loads last into the same view.
                val mediaEntity = latelyComment.mediaEntity
                if (mediaEntity != null && FileUtils.uriExists(
                        requireActivity(),
                        mediaEntity.uri
                    )
                ) {
                    this.scanEntity = latelyComment.mediaEntity
                    showScanEntity()
                    updateSendButtonState()
                }
            }
        }
    }

    /**
     * 加载拓展相关配置 根据需要展示时使用
     */
    private fun loadAiConfig() {
        // Loads the feedback reasons on first dislike. On success it stores them and opens the
        // reasons dialog; on error it sends the feedback without a reason.
        AICreateConfigTask(object :
            APIExpandCallback<AICreateConfigBean>(){
            override fun onSuccess(data: AICreateConfigBean?) {
                if(!isFragmentAlive()) return
                imagePaths = data?.feedback_reasons4
                showAiFeedback()
            }
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if(!isFragmentAlive()) return
                submitFeedback()
            }
        }).exe()
    }

    private fun loadEmojiTabs() {
        // The system tab is always added first with code "-1". onTabSelect relies on this when it
        // treats position 0 specially.
        emojiTabs.add(TabBean().apply {
            name = "系统表情"
            code = "-1"
            selected_pic_id = R.mipmap.module_biz_ic_emoji_face
            unselected_pic_id = R.mipmap.module_biz_ic_emoji_face
        })
        // Articles with doc_type 8 or 16 get only the system tab. Other articles use the cached
        // custom list, or fetch it and build the tabs later if the fragment is still alive.
        if(commentBean?.mArticleBean?.doc_type == 8
            || commentBean?.mArticleBean?.doc_type == 16){
            // 这两类稿件不显示自定义表情
            initCustomEmojis(null)
        }else{
            if(CommentCustomEmojiUtils.instance.customEmojiList == null){
                CommentCustomEmojiUtils.instance.getCustomEmoji {
                    if (isFragmentAlive()) initCustomEmojis(it)
                }
            }else{
                initCustomEmojis(CommentCustomEmojiUtils.instance.customEmojiList)
            }
        }
    }

    private fun setupCommentHint() {
        // doc_type 16 gets a fixed hint and returns early, so it never gets a reply hint or preset
        // comments.
        if (commentBean?.mArticleBean != null &&
            commentBean!!.mArticleBean!!.doc_type != null
        ) {
            val docType = commentBean!!.mArticleBean!!.doc_type

            if (docType == 16) {
                mBinding.moduleCommentEtInputComment.setHint("说点什么")
                return
            }
        }


        var hint: CharSequence? = null
        // A reply hint is used only when parent_id is set. For example, parent_id "p1" with
        // parent_nick_name "Ann" gives the reply string followed by "Ann".
        if (commentBean?.parent_id.isNullOrEmpty()) {
            hint = null
        } else {
            if (commentBean?.parent_nick_name.isNullOrEmpty()) {
                // 回复他人
                hint = getString(R.string.module_comment_reply_someone)
            } else {
                // 回复昵称
                hint = getString(R.string.module_comment_reply_someone) + commentBean?.parent_nick_name
            }
        }

        var defaultCommentList: ArrayList<String>? = null
        // Preset prompts and default comments apply only when the activity is not set to English.
        if (!ContextUtils.isActivityEnglish(activity)) {
            var presetCommentHint: PresetCommentHint? = null
            if (commentBean?.mArticleBean != null) {
                presetCommentHint = commentBean?.mArticleBean?.preset_comment_hint
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                presetCommentHint = commentBean?.mReporterHelpDetailBean?.preset_comment_hint
            }

            // The preset prompt fills the hint only when no reply hint was set, and comment_prompt
            // is preferred over global_prompt.
            if (presetCommentHint != null) {
                if (hint.isNullOrEmpty()) {
                    hint = if (!presetCommentHint.comment_prompt.isNullOrEmpty()) {
                        presetCommentHint.comment_prompt
                    } else {
                        presetCommentHint.global_prompt
                    }
                }
                if (!presetCommentHint.default_comment.isNullOrEmpty()) {
                    defaultCommentList = presetCommentHint.default_comment
                }
            }
        }

        if (!hint.isNullOrEmpty()) {
            mBinding.moduleCommentEtInputComment.hint = hint
        }

        // A non-empty default list shows the horizontal hint row and sets commentLocked, so the
        // panels that hide rvHint can bring it back.
        if (!defaultCommentList.isNullOrEmpty()) {
            commentLocked = true

            mBinding.rvHint.visibility = View.VISIBLE
            val commentHintAdapter = CommentHintAdapter(defaultCommentList)
            mBinding.rvHint.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val divider = ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_8)).build()
            mBinding.rvHint.addItemDecoration(divider)
            mBinding.rvHint.adapter = commentHintAdapter

            commentHintAdapter.setOnItemClickListener { itemView, i ->
                val item = commentHintAdapter.getData(i)
                if (!item.isNullOrEmpty()) {
                    onHintItemClick(commentHintAdapter, itemView, i)
                }
            }
        }
    }

    private fun updateReplyLayout() {
        // Decides whether the quoted comment stored in the shared ReplyCommentData belongs to this
        // dialog's article or reporter-help item.
        var isReplyThisArticleOrHelp = false
        val commentData = ReplyCommentData.mCommentData
        if (commentData != null) {
            if (commentBean?.mArticleBean != null) {
                isReplyThisArticleOrHelp = NewsUtils.isTheSameArticle(
                    commentData.article_report_id,
                    commentBean?.mArticleBean
                )
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                isReplyThisArticleOrHelp = commentData.article_report_id == commentBean?.mReporterHelpDetailBean?.id
            }
        }
        // The quoted comment is shown only when it belongs to this article or help post
        if (ReplyCommentData.mCommentData != null && isReplyThisArticleOrHelp && !ReplyCommentData.mCommentData!!.id.isNullOrEmpty()) {
            // The preview is filled only for a quoted comment of the same item that has a
            // non-empty id.
            mBinding.clReplyLayout.visibility = View.VISIBLE

            GlideApp.with(mBinding.ivAvatar)
                .load(ReplyCommentData.mCommentData!!.image_url)
                .apply(AppGlideOptions.circleWithBorderDefault(activity))
                .into(mBinding.ivAvatar)

            UserBiz.get().getCertIcon(ReplyCommentData.mCommentData!!.cert_type, ReplyCommentData.mCommentData!!.quality_type).also {
                if (it != 0) {
                    mBinding.ivCert.visibility = View.VISIBLE
                    mBinding.ivCert.setImageResource(it)
                } else {
                    mBinding.ivCert.visibility = View.GONE
                }
            }

            mBinding.moduleCommentIvOfficialCert.visibility = if (ReplyCommentData.mCommentData?.cert_type != 2 && ReplyCommentData.mCommentData?.official_cert_status == 1) View.VISIBLE else View.GONE

            mBinding.tvName.text = ReplyCommentData.mCommentData?.nick_name

            // Comments with an emoji or picture get "[图片]" appended, because the preview shows
            // text only.
            var content = if (!ReplyCommentData.mCommentData!!.expression_url.isNullOrEmpty() || !ReplyCommentData.mCommentData!!.pic_url.isNullOrEmpty()) {
                ReplyCommentData.mCommentData!!.content + "[图片]"
            } else {
                ReplyCommentData.mCommentData!!.content
            }

            // The quoted text is built with clickable links, and the callback marks feedbackShown
            // so following a link does not let the keyboard hide close the dialog.
            val spannableStringBuilder = CommentLinkUtil.commentLink(activity,
                if (commentBean?.mArticleBean != null) commentBean?.mArticleBean else commentBean?.mReporterHelpDetailBean,
                ReplyCommentData.mCommentData!!.comment_link_list,
                ReplyCommentData.mCommentData!!.id,
                content
            ){
                markGalleryOpen()
            }
            if (spannableStringBuilder != null) {
                mBinding.tvContent.visibility = View.VISIBLE
                mBinding.tvContent.highlightColor = ContextCompat.getColor(requireActivity(), R.color.color_p0000000);
                mBinding.tvContent.movementMethod = LinkMovementMethodCompat.getInstance()
                mBinding.tvContent.text = spannableStringBuilder;
            } else {
                mBinding.tvContent.visibility = View.GONE
            }

            mBinding.tvTime.text = ReplyCommentData.mCommentData?.time_line

            // Both branches clear the shared quoted comment, so it is shown at most once and later
            // dialogs do not show it by mistake.
            ReplyCommentData.mCommentData = null
        } else {
            mBinding.clReplyLayout.visibility = View.GONE
            ReplyCommentData.mCommentData = null
        }
    }

    private fun showSearchUserDialog(topic: Boolean) {
        // Records whether the keyboard was up before the search dialog takes focus, for
        // onDialogDismiss.
        previousTopicFlag = isCommentSubmitting
        feedbackShown = true
        val channelId = commentBean?.mArticleBean?.circle?.id
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val action = fragmentManager.beginTransaction()
            if (action != null) {
                // The search dialog is added to the activity's fragment manager, not this dialog's
                // child manager. In topic mode the picked user goes to appendTopic; otherwise
                // "@nickname " is appended. Its dismiss clears feedbackShown.
                action.add(
                    SearchUserDialogFragment.newInstance(channelId) {
                        if (topic) {
                            mBinding.moduleCommentEtInputComment.appendTopic(it)
                        } else {
                            mBinding.moduleCommentEtInputComment.appendSure("@" + it.nick_name + " ")
                        }
                    }.apply {
                        setOnDismissListener {
                            feedbackShown = false
                        }
                    },
                    SearchTopicDialogFragment::class.simpleName
                )?.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Emojis and images share one preview view, so the one shown is whichever was loaded last.
     */
    private fun showCustomEmoji() {
        mBinding.moduleCommentCustomEmojiContainer.visibility = View.VISIBLE
        GlideApp.with(mBinding.moduleCommentCustomEmoji)
            .load(customEmoji?.url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(activity))
            .into(mBinding.moduleCommentCustomEmoji)
    }

    private fun showScanEntity() {
        mBinding.moduleCommentCustomEmojiContainer.visibility = View.VISIBLE
        GlideApp.with(mBinding.moduleCommentCustomEmoji)
            .load(scanEntity?.uri)
            .apply(AppGlideOptions.roundedDpCornersDefaults(activity))
            .into(mBinding.moduleCommentCustomEmoji)
    }

    /**
     * Returns this, so the callback can be set in a chain on the result of newInstance.
     */
    fun setCommentCallback(commentCallback: OnCommentCallback?) : CommentOnWindowDialog {
        this.commentCallback = commentCallback
        return this
    }

    /**
     * 处理提交评论。
     *
     * 收集输入内容与提及的用户，校验网络及字数限制后提交评论。
     */
    fun submitComment() {
        // Entry point of the send button. The private two-argument submitComment does the network
        // call.
        val comment = mBinding.moduleCommentEtInputComment.text?.toString()?.trim()

        // doc_type 为 16 时评论交由回调处理
        commentBean?.mArticleBean?.doc_type?.takeIf {
            it == 16
        }?.let {
            // For doc_type 16 the trimmed text only goes to the callback, with no network call or
            // attachment, and the dialog closes. Empty text does nothing.
            if (!comment.isNullOrEmpty()) {
                // 提交评论给回调函数
                commentCallback?.onCommentSent(comment)
                commentSubmitted = true

                try {
                    UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        // A send needs trimmed text, a custom emoji or an image. For example, an input of only
        // spaces with no attachment does nothing.
        if (!comment.isNullOrEmpty() || customEmoji != null || scanEntity != null) {
            // 检查网络是否可用
            if (!NetUtils.isNetworkAvailable(activity)) {
                ZBToast.showShortTextToast(activity, getString(R.string.module_core_load_error_tip))
                return
            }
            // 获取提及的用户列表
            val mentionUserBeans: List<MentionUserBean> =
                mBinding.moduleCommentEtInputComment.getUserList()

            // 根据评论规则检查输入长度
            if ((commentBean?.limitRule ?: 0) > 0 && comment.orEmpty().length < (commentBean?.limitRule ?: 0)) {
                ZBToast.showShortTextToast(activity, commentBean?.tipRule)
                return
            }
            // 检查输入长度是否超出最大限制
            if (comment.orEmpty().length > mBinding.moduleCommentEtInputComment.editTextMaxLength) {
                ZBToast.showShortTextToast(
                    activity,
                    String.format(
                        getString(R.string.module_biz_input_max_characters),
                        mBinding.moduleCommentEtInputComment.editTextMaxLength
                    )
                )
                return
            }
            // Raising aiRequested keeps the dialog open if the keyboard hides during the send, and
            // clearing aiEnabled makes the request carry the attachments and marks it as a normal
            // send.
            aiRequested = true
            aiEnabled = false

            // 存在扫描实体且 image_id 为空时走 submitWithMedia
            val entity = scanEntity
            // An image without a server image_id is copied and uploaded first, and the comment is
            // sent after the upload succeeds. An image that is already uploaded goes straight to
            // the send.
            if (entity != null && entity.image_id.isNullOrEmpty()) {
                submitWithMedia(comment.orEmpty(), mentionUserBeans)
                return
            }
            submitComment(comment, mentionUserBeans)
        }
    }

    /**重置AI评论相关布局**/
    fun resetAiViews() {
        // 显示AI评论容器
        mBinding.moduleCommentAiContainer.visibility = View.VISIBLE
        // 隐藏"换一换"按钮
        mBinding.moduleCommentAiRecreate.visibility = View.GONE
        // 隐藏确认按钮并重置其状态
        mBinding.moduleCommentAiConfirm.visibility = View.GONE
        // Leaving confirm unselected means it only becomes active after onItemClick picks a
        // suggestion.
        mBinding.moduleCommentAiConfirm.isSelected = false
        // 隐藏Tip及提示列表
        mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
        mBinding.rvHint.visibility = View.GONE
        // 隐藏表情容器及键盘视图
        mBinding.moduleCommentEmojiContainer.visibility = View.GONE
        mBinding.moduleCommentViewKeyboard.visibility = View.GONE
        // 隐藏底部容器
        mBinding.moduleCommentBottomContainer.visibility = View.GONE
        // 清空文本
        mBinding.moduleCommentAiTopTip.text = ""
        mBinding.moduleCommentAiResultTip.text = ""
        // 重置AI评论布局
        selectedIndex = -1
        mBinding.ivAiLike.isSelected = false
        mBinding.ivAiDislike.isSelected = false
        mBinding.tvAiTip.visibility = View.GONE
        mBinding.ivAiLike.visibility = View.GONE
        mBinding.ivAiDislike.visibility = View.GONE
        // 重置AI评论内容
        aiCommentText = null
        aiComments.clear()
        aiCommentAdapter?.notifyDataSetChanged()
    }

    /**
     * 展示AI反馈弹窗
     */
    fun showAiFeedback() {
        // 判断列表是否为空或空列表
        if (imagePaths.isNullOrEmpty()) {
            // With no reasons list, the dislike is sent at once without a reason. Otherwise the
            // reasons dialog opens in the child fragment manager, and its pick goes through
            // submitAiFeedback.
            submitFeedback()
        } else {
            // 标记反馈已显示
            feedbackShown = true
            // 获取AI反馈弹窗片段实例
            val dialogFragment = AIFeedbackDialogFragment(imagePaths!!, false) { suggestion ->
                submitAiFeedback(this, suggestion)
            }
            // 显示AI反馈弹窗片段
            childFragmentManager.beginTransaction()
                .add(dialogFragment, AIFeedbackDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Passed to setStyle in onCreate together with STYLE_NO_FRAME.
     */
    override fun getDialogTheme(): Int {
        return R.style.EdgeToEdgeBottomSheetDialog
    }

    fun showAiGuide() {
        val popupWindow = CommonGuidePopupWindow(
            requireActivity(),
            R.layout.module_comment_guide_ai_comment,
            false
        )
        val rx: Int = -UIUtils.getDimensionPixelSize(activity, R.dimen.dp_30)
        // Places the guide above the AI icon: x is shifted left by dp_30, and y rises by the icon
        // height, the popup height and dp_1. For example, an 88 px icon, a 120 px popup and dp_1
        // of 3 px give y = -211.
        val ry: Int = (-mBinding.moduleCommentIvAi.height - popupWindow.height
                - UIUtils.getDimensionPixelSize(activity, R.dimen.dp_1))
        popupWindow.showAsDropDown(mBinding.moduleCommentIvAi, rx, ry)
        // Stores the flag that initAiCreate checks, so the guide does not appear again.
        SPHelper.getInstance().put("sp_key_guide_comment_dialog", true)
    }

    private fun submitComment(
        content: String?,
        member_list: List<MentionUserBean>?
    ) {
        // A missing commentId or a send with no text and no attachment is refused with a toast,
        // before any loading dialog appears.
        if (commentBean?.commentId.isNullOrEmpty()
            || (content.isNullOrEmpty() && customEmoji == null && scanEntity == null)) {
            ZBToast.showShortTextToast(
                activity,
                getString(R.string.module_comment_empty_comment_tip)
            )
            return
        }

        if (UserBiz.get().isLoginUser) {
            LoadingDialogUtils.newInstance().showLoading(activity)
        }
        var actId: String? = null
        var taskId: String? = null
        // When activity task "22" is selected and the content is at least taskCommentWords long,
        // its activity and task ids go with the request. mActivityTaskBean must be non-null
        // whenever that task is selected.
        if (ActivityTaskManager.isTaskSelected("22")){
            if ((content?.length ?: 0) >=ActivityTaskManager.mActivityTaskBean!!.taskCommentWords){
                actId = ActivityTaskManager.mActivityTaskBean!!.activityId
                taskId = ActivityTaskManager.mActivityTaskBean!!.taskId
            }
        }

        // Each mention becomes a link of type 1 with text "@nick" and the mention's start and end
        // offsets. A missing offset becomes 0.
        val commentLinkList = member_list?.let {
            it.map {
                CommentLinkBean().apply {
                    text = "@" + it.nick_name
                    url = it.url
                    start = it.start?.toInt() ?: 0
                    end = it.end?.toInt() ?: 0
                    type = 1
                }
            }
        }

        // Captures the flag as it was sent, because onSuccess clears aiEnabled before it builds
        // the local result.
        val aiSubmitted = aiEnabled
        // 评论请求
        CommentSubmitTask(object : APIExpandCallback<BaseScoreBean?>() {
            override fun onSuccess(data: BaseScoreBean?) {
                // Cleared before the liveness check so the flag never carries into the next
                // submit, even when the view is gone. The emoji and picture checks further down
                // use the value captured when the request was sent.
                aiEnabled = false
                // Nothing after this point runs once the view is gone, including the count
                // broadcast and the callback.
                if (!isFragmentAlive()) {
                    return
                }

                commentSubmitted = true
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // The "评论成功" toast shows only when the caller asked for toasts and no score toast
                // was shown. A null response counts as no score toast.
                if (commentBean != null && commentBean!!.isNeedToast && (data == null || !ScoreUtils.showScoreToast(
                        requireActivity(), data.score_notify
                    ))) {
                    //未弹出积分Toast时提示评论成功
                    ZBToast.showToast(activity, "评论成功", 3)
                }

                // Clears the saved draft only if it belongs to this comment id and parent id.
                LatelyCommentUtils.getInstance().
                        clearEditingIfMatches(commentBean?.commentId, commentBean?.parent_id)

                // 发送更新评论数广播
                val intent = Intent("refresh_comment")
                // Broadcasts the known count plus one. For example, an article with comment_count
                // 41 sends 42. An item with no count, or no item, sends 1.
                intent.putExtra(
                    "comment_count",
                    (if (commentBean?.mArticleBean != null) commentBean?.mArticleBean?.comment_count?.toLong() ?: 0L else if (commentBean?.mReporterHelpDetailBean != null) commentBean?.mReporterHelpDetailBean?.comment_count ?: 0L else 0L) + 1L
                )
                // 红包激励
                if ((content?.length ?: 0) >= 15){
                    // Content of 15 or more characters marks the broadcast with
                    // red_packet_has_comment.
                    intent.putExtra("red_packet_has_comment", true)
                }
                intent.putExtra("id", commentBean?.commentId)

                // Broadcast failures are only logged, so the local result below still reaches the
                // callback.
                try {
                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                forwardSetSuggestion(content)
                forwardSetTopic(content)
                forwardSetText(content)

                // 这里虚拟生成评论结果，回调给外部评论组件
                val bean = CommentBean()
                bean.content = content
                if (commentLinkList?.isNotEmpty() == true) {
                    // Copies the mention links into a new ArrayList. A send with mentions also
                    // reports the mention analytics event.
                    bean.comment_link_list = ArrayList(Arrays.asList(*commentLinkList.toTypedArray()))
                    Analytics.createBuilderWithPageAndTrack("670003").eventName("评论艾特好友").build().report()
                }
                // The bean is built from the dialog's copy, the server's comment id and the
                // current account, so the caller can show the comment without fetching it again.
                bean.status = 0
                bean.id = data?.comment_id
                bean.top_comment_id = commentBean?.top_comment_id
                bean.second_comment_id = commentBean?.second_comment_id
                bean.isMessageCommentReply = commentBean?.isMessageCommentReply ?: false
                bean.account_id = UserBiz.get().getAccountID()
                bean.author_url = APIManager.uriBuilder(
                    activity,
                    R.string.router_path_native_user_page
                ).appendQueryParameter(
                    "id",
                    UserBiz.get().getAccountID()
                ).build().toString()

                UserBiz.get().account?.let {
                    bean.nick_name = it.nick_name
                    bean.portrait_url = it.image_url
                    bean.cert_type = it.cert_type
                    bean.quality_type = it.account_quality?.quality_type?:0
                    bean.official_cert_status = it.official_cert_status
                }

                bean.parent_id = commentBean?.parent_id
                bean.parent_account_id = commentBean?.parent_account_id
                bean.parent_author_url = commentBean?.parent_author_url
                bean.parent_nick_name = commentBean?.parent_nick_name
                // An attached emoji or scanned picture is copied into the local result only when
                // the request carried it.
                if (customEmoji!=null&&!aiSubmitted)
                    bean.expression_url = customEmoji?.url
                // The picture URL comes from the finished upload. For a preset comment the
                // attachment was not sent, so it is left out here too.
                if (scanEntity!=null&&!aiSubmitted)
                    bean.pic_url = scanEntity?.image_url
                // Uses the device clock for the creation time, because the response carries no
                // time.
                bean.created_at = System.currentTimeMillis()
                commentCallback?.onCommentReplied(bean)
                try {
                    UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                    dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isFragmentAlive()) {
                    return
                }

                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // Codes 10400 and any unknown code keep the dialog open and give focus back to the
                // input. 10402, 10407, 10408 and 10410 clear the matching draft and close the
                // dialog.
                when (errCode) {
                    10400 -> {
                        ZBToast.showShortTextToast(
                            activity,
                            getString(R.string.module_comment_frequent_operation_error)
                        )

                        viewLifecycleOwner.lifecycleScope.launch {
                            submitCommentOnErrorFocusInput()
                        }
                    }
                    10402 -> {
                        aiEnabled = false
                        ZBToast.showShortTextToast(
                            activity,
                            getString(R.string.module_comment_can_not_reply_this_comment)
                        )
                        //评论被删除或不允许其他人回复
                        LatelyCommentUtils.getInstance().
                                clearEditingIfMatches(commentBean?.commentId, commentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    10407 ->{
                        aiEnabled = false
                        ZBToast.showShortTextToast(
                            activity,
                            getString(R.string.module_comment_can_not_reply_your_own_comment)
                        )
                        LatelyCommentUtils.getInstance().
                                clearEditingIfMatches(commentBean?.commentId,commentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // These two codes also open ForbidCommentDialog with the server message, using
                    // the activity's fragment manager, before the dialog closes.
                    10408, 10410 -> {
                        aiEnabled = false
                        //发表评论被禁
                        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
                        fragmentManager?.let {
                            val transaction = it.beginTransaction()
                            transaction?.let { t->
                                t.add(ForbidCommentDialog.newInstance(errMsg), ForbidCommentDialog::class.java.simpleName)
                                t.commitAllowingStateLoss()
                            }
                        }
                        LatelyCommentUtils.getInstance().
                                clearEditingIfMatches(commentBean?.commentId,commentBean?.parent_id)
                        try {
                            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
                            dismissAllowingStateLoss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                        ZBToast.showShortTextToast(activity, errMsg)
                        // 重置是否开放评论状态
                        viewLifecycleOwner.lifecycleScope.launch {
                            submitCommentOnErrorFocusInput()
                        }
                    }
                }
            }
        })
            .exe(
                commentBean?.commentId,
                content,
                commentBean?.parent_id,
                getLocationText(),
                if (aiEnabled) "1" else null,
                commentBean?.qyActivityId,
                if ((commentBean?.marketId ?: 0) > 0 && commentBean?.marketId != null) commentBean?.marketId else null,
                commentBean?.comment_level,
                if (commentBean?.top_comment_id != null) commentBean?.top_comment_id else null,
                if (commentBean?.second_comment_id != null) commentBean?.second_comment_id else null,
                if (actId!=null) actId else null,
                if (taskId != null) taskId else null,
                if (!aiEnabled&&customEmoji!=null) customEmoji?.id else null,
                if (!aiEnabled&&scanEntity!=null) scanEntity?.image_id else null,
                if (commentLinkList.isNullOrEmpty()) null else JsonUtils.toJson(commentLinkList),
                if (!commentBean?.mArticleBean?.refer_from.isNullOrEmpty() && commentBean != null && commentBean?.mArticleBean != null) commentBean?.mArticleBean?.refer_from else null)
    }

    /**
     * 更新发送按钮状态
     */
    fun updateSendButtonState() {
        // Enables send for trimmed text, a custom emoji or an image. It shares this rule with the
        // public submitComment, so the button and the send checks agree.
        val hasText = mBinding.moduleCommentEtInputComment.text?.toString()?.trim().orEmpty().isNotEmpty()
        val hasContent = hasText || customEmoji != null || scanEntity != null
        mBinding.moduleCommentTvSendComment.isEnabled = hasContent
    }

    fun uploadPicture(content: String, mentions: List<MentionUserBean>) {
        if (scanEntity != null) {
            // 执行图片上传
            val uploadTask = CommentImageUploadTask(object :
                ApiProgressCallback<UploadFileBean?>() {
                override fun onProgress(progress: Long, total: Long) {
                    if (!this@CommentOnWindowDialog.isFragmentAlive()) return
                    // Converts byte progress to a percentage capped at 100. For example, 512 of
                    // 2048 bytes gives 25.
                    val pg = min(100, (progress * 1.0 / total * 100).toInt())
                    viewLifecycleOwner.lifecycleScope.launch { uploadPictureProgress(pg) }
                }

                override fun onSuccess(data: UploadFileBean?) {
                    if (!this@CommentOnWindowDialog.isFragmentAlive()) return
                    mBinding.moduleCommentImageUploadProgress.visibility = View.GONE
                    if (data != null) {
                        // 设置图片信息
                        scanEntity?.image_id = data.id
                        // The server id and URL are stored before the send, because the private
                        // submitComment reads image_id from the entity for its request.
                        scanEntity?.image_url = data.url
                        submitComment(content, mentions)
                        // The private copy is deleted once the send has been started, because it
                        // is no longer needed after upload. privateExternalFilePath must be set
                        // here; it is unwrapped with !!.
                        clearImageCache(scanEntity?.privateExternalFilePath!!)
                    } else {
                        ZBToast.showShortTextToast(activity, "图片上传失败，请重新提交")
                        viewLifecycleOwner.lifecycleScope.launch { uploadPictureOnErrorFocusInput() }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed upload keeps scanEntity with no image_id, so pressing send again
                    // re-uploads the same private file. Code 11002 gets its own toast text.
                    if (!this@CommentOnWindowDialog.isFragmentAlive()) return
                    viewLifecycleOwner.lifecycleScope.launch { uploadPictureOnErrorFocusInput() }
                    ZBToast.showShortTextToast(
                        activity,
                        if (code == 11002) "图片违规，请重新提交" else "图片上传失败，请重新提交"
                    )
                    mBinding.moduleCommentImageUploadProgress.visibility = View.GONE
                }
            })
            // Uploads the private copy, not the original URI. That is why processImageUri must
            // finish before this call.
            uploadTask.exe(scanEntity?.privateExternalFilePath)

        } else {
            submitComment(content, mentions)
        }
    }

    override fun notifyAt() {
        // The input's listener calls this when it wants a mention inserted. It opens the user
        // search in topic mode, so the pick goes to appendTopic.
        showSearchUserDialog(true)
    }

    override fun notifyTopic() {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a result the keyboard comes back after 500 ms, and the alive check drops the call
        // if the dialog closed within that time.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            if (this@CommentOnWindowDialog.isFragmentAlive()) {
                isLoading = false
                UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
            }
        }
    }

    override fun onClick(v: View) {
        // One fast-click guard covers every control handled below.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.moduleCommentTvSendComment -> {
                submitComment()
            }
            mBinding.moduleCommentEmojiKeyboard -> {
                toggleEmojiKeyboard()
            }
            mBinding.moduleCommentImportImage -> {
                openGallery()
            }
            mBinding.moduleCommentCustomEmojiDelete -> {
                // Removes both attachments at once, because only one preview slot exists.
                customEmoji = null
                scanEntity = null
                updateSendButtonState()
                mBinding.moduleCommentCustomEmojiContainer.visibility = View.GONE
            }
            mBinding.moduleCommentEtInputComment -> {
                // Tapping the input switches to keyboard mode; the keyboard itself is raised by
                // the field.
                mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE
                if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                    mBinding.moduleCommentEmojiKeyboard.isSelected = false
                }
            }
            mBinding.moduleCommentCustomEmoji -> {
                // Opens the full-screen preview of the current attachment: the emoji URL if there
                // is one, otherwise the image URI string. feedbackShown keeps the dialog open
                // while the preview covers it.
                if (customEmoji != null || scanEntity != null) {
                    feedbackShown = true
                    val data = Bundle()
                    data.putBoolean("intent_show_indicator", false)
                    data.putBoolean("intent_show_download", false)
                    data.putBinder(
                        "data",
                        BigDataWrapper(
                            if (customEmoji != null) arrayListOf(customEmoji?.url)
                            else arrayListOf(scanEntity?.uriString)
                        )
                    )
                    Nav.with(activity)
                        .setExtras(data)
                        .to(getString(R.string.router_path_native_detail_image_preview))
                }
            }

            mBinding.moduleCommentIvMention -> {
                showSearchUserDialog(false)
            }

            mBinding.moduleCommentIvAi -> {
                polishComment()
            }

            mBinding.moduleCommentAiClose -> {
                // Closing the AI panel cancels any pending request and returns to the mode that
                // was active, either the emoji panel or the keyboard.
                mBinding.moduleCommentAiContainer.visibility = View.GONE
                aiViewModel?.cancelRequest()
                if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                    // 表情面板显示中
                    mBinding.moduleCommentEmojiContainer.visibility = View.VISIBLE
                    mBinding.moduleCommentViewKeyboard.visibility = View.GONE
                } else {
                    // 表情面板隐藏中，打开键盘
                    UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
                    mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                    mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE
                }
                mBinding.moduleCommentBottomContainer.visibility = View.VISIBLE
                if (commentLocked) {
                    mBinding.rvHint.visibility = View.VISIBLE
                }
            }

            mBinding.moduleCommentAiRecreate -> {
                //重新生成
                aiCommentText = null
                // Clears the selection, the rating and the list, then requests new suggestions for
                // the current trimmed text. Unlike polishComment, it does not check length,
                // mentions or login again.
                mBinding.moduleCommentAiConfirm.isSelected = false
                mBinding.moduleCommentAiRecreate.visibility = View.GONE
                mBinding.moduleCommentAiConfirm.visibility = View.GONE

                selectedIndex = -1
                //点赞、点踩 初始状态
                mBinding.ivAiLike.isSelected = false
                mBinding.ivAiDislike.isSelected = false
                mBinding.tvAiTip.visibility = View.GONE
                mBinding.ivAiLike.visibility = View.GONE
                mBinding.ivAiDislike.visibility = View.GONE


                aiComments.clear()
                aiCommentAdapter?.notifyDataSetChanged()

                mBinding.moduleCommentAiTopTip.text = "潮奔奔正在帮你润色"
                mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
                mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
                mBinding.moduleCommentAiResultTip.text = "正在思考中…"
                aiViewModel?.refineComment(
                    requireActivity(),
                    mBinding.moduleCommentEtInputComment.text?.toString()?.trim() ?: ""
                )
            }

            mBinding.moduleCommentAiConfirm -> {
                // Confirm does nothing until a suggestion is selected. It then replaces the whole
                // input with that text and puts the cursor at its end.
                if (aiCommentText.isNullOrEmpty()) return
                mBinding.moduleCommentAiContainer.visibility = View.GONE
                mBinding.moduleCommentEtInputComment.setText(aiCommentText)
                mBinding.moduleCommentEtInputComment.setSelection(aiCommentText?.length ?: 0)
                if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                    // 表情面板显示中
                    mBinding.moduleCommentEmojiContainer.visibility = View.VISIBLE
                    mBinding.moduleCommentViewKeyboard.visibility = View.GONE
                } else {
                    // 表情面板隐藏中，打开键盘
                    UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
                    mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                    mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE
                }
                mBinding.moduleCommentBottomContainer.visibility = View.VISIBLE
                if (commentLocked) {
                    mBinding.rvHint.visibility = View.VISIBLE
                }
                aiCommentText = null

                val builder = Analytics.createBuilderWithPageAndTrack(
                    "7000006",
                    "评论区",
                    false
                ).eventName("选用ai评论结果")

                builder.build().report()
            }
            mBinding.ivAiLike -> {//点赞
                mBinding.ivAiDislike.isSelected = false
                // A second tap on like only clears it, with no feedback sent. A new like sends
                // feedback at once with selectedIndex 1.
                if (selectedIndex == 1) {
                    selectedIndex = -1
                    mBinding.ivAiLike.isSelected = false
                } else {
                    selectedIndex = 1
                    mBinding.ivAiLike.isSelected = true
                    submitFeedback()
                }
            }
            mBinding.ivAiDislike -> {//点踩
                mBinding.ivAiLike.isSelected = false
                if (selectedIndex == 0) {
                    selectedIndex = -1
                    mBinding.ivAiDislike.isSelected = false
                } else {
                    selectedIndex = 0
                    mBinding.ivAiDislike.isSelected = true
                    // A new dislike opens the reasons dialog, loading the config the first time. A
                    // second tap only clears the rating.
                    if (imagePaths!=null){
                        showAiFeedback()
                    }else {
                        loadAiConfig()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the theme before anything else, so the dialog uses the edge-to-edge bottom-sheet
        // style.
        setStyle(STYLE_NO_FRAME, getDialogTheme())
        val args = arguments
        if (args == null) {
            dismissAllowingStateLoss()
            return
        }
        try {
            // Reads the binder written by newInstance. The JSON round trip that follows gives the
            // dialog its own copy, so changes here do not reach the caller's object.
            val wrapper = args.getBinder("data") as? BigDataWrapper<*>
            if (wrapper != null) {
                val bean = wrapper.data as? CommentDialogBean
                commentBean = bean
                // 通过 JSON 复制一份数据
                commentBean = JsonUtils.parseObject(JsonUtils.toJson(bean), CommentDialogBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without a bean there is nothing to comment on, so the dialog closes before a view is
        // built.
        if (commentBean == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?
        , savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, so the dialog decides where the root view goes.
        mBinding = ModuleCommentWindowDialogBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs viewLifecycleOwner and the window, which exist from this point on.
        initView()
    }

    override fun onDestroyView() {
        // A draft is kept only when no send succeeded and no preset comment was used. Any text,
        // emoji or image saves a draft; an empty composer clears the matching draft instead.
        if (!aiEnabled && !commentSubmitted) {
            val content = mBinding.moduleCommentEtInputComment.text?.toString()?.trim()
            val userList = mBinding.moduleCommentEtInputComment.userList

            if (!content.isNullOrEmpty() || customEmoji != null || scanEntity != null) {
                // 保存最新的评论草稿
                LatelyCommentUtils.getInstance().saveLatelyComment(
                    LatelyComment(
                        id = commentBean?.commentId,
                        parentId = commentBean?.parent_id,
                        text = content,
                        custom_emoji = customEmoji,
                        mediaEntity = scanEntity,
                        userList = userList
                    )
                )
            } else if (commentBean != null) {
                // 没有草稿时清理匹配的编辑草稿
                LatelyCommentUtils.getInstance().clearEditingIfMatches(
                    commentBean?.commentId,
                    commentBean?.parent_id
                )
            }
        }
        // Removing the watcher stops insets callbacks from reaching a destroyed view.
        windowInsetsWatcher?.removeGlobalLayoutListener()
        windowInsetsWatcher = null

        // Stops AI events and any pending request before the view goes, so onAiCreateResult never
        // runs after teardown.
        aiViewModel?.cancelEventObserving()
        aiViewModel?.cancelRequest()
        aiViewModel = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Hides the keyboard before the base dismiss, while the input is still attached.
        UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
        super.onDismiss(dialog)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Keeps a single selection: a tap on the already selected item is ignored, and otherwise
        // the first selected item is cleared before the tapped one is marked and its text stored
        // for confirm.
        val currentBean = aiComments.getOrNull(position) ?: return
        if (currentBean.selected == true) return

        for (i in 0 until aiComments.size) {
            val bean = aiComments.getOrNull(i) ?: continue
            if (bean.selected == true) {
                bean.selected = false
                aiCommentAdapter?.notifyItemChanged(i)
                break
            }
        }
        currentBean.selected = true
        aiCommentAdapter?.notifyItemChanged(position)
        mBinding.moduleCommentAiConfirm.isSelected = true
        aiCommentText = currentBean.comment
    }

    /**
     * 文本长度变化回调
     *
     * @param count 变化后的总字数
     */
    override fun onTextLengthChanged(count: Int) {
        // 发送评论输入埋点
        if (count > 0 && !analyticsSent) {
            // The first-input event is sent once, with article fields or reporter-help fields
            // depending on which item the dialog is for.
            if (commentBean?.mArticleBean != null) {
                commentBean?.mArticleBean?.let { article ->
                    Analytics.createBuilderWithPageAndTrack("580007")
                        .eventName("评论输入")
                        .eventObjectId(article.mlf_id)
                        .selfObjectId(article.id)
                        .eventObjectName(article.doc_title)
                        .eventLinkUrl(article.url)
                        .eventChannelClassId(article.channel_id)
                        .eventChannelClassName(article.channel_name)
                        .eventObjectClassId(article.account_id)
                        .eventObjectClassName(article.account_nick_name)
                        .build().report()
                }
            } else if (commentBean?.mReporterHelpDetailBean != null) {
                commentBean?.mReporterHelpDetailBean?.let {
                    Analytics.createBuilderWithPageAndTrack("580007")
                        .eventName("评论输入")
                        .selfObjectId(it.id)
                        .eventObjectName(it.title)
                        .eventLinkUrl(it.url)
                        .eventObjectClassId(it.account_info?.account_id)
                        .eventObjectClassName(it.account_info?.account_nick_name)
                        .build().report()
                }
            }

            analyticsSent = true
        }
        // Posted so the counter reads lineCount after the new text is laid out.
        mBinding.moduleCommentEtInputComment.post { updateCommentNum(this) }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean
        , keyboardHeight: Int
        , statusBarHeight: Int
        , navigationBarHeight: Int
    ) {
        // On hide in emoji mode the emoji panel takes the keyboard's place.
        if (!isKeyboardShown) {
            if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                mBinding.moduleCommentEmojiContainer.visibility = View.VISIBLE
                mBinding.moduleCommentViewKeyboard.visibility = View.GONE
            } else {
                // 键盘由显示变为隐藏
                if (isCommentSubmitting
                    && !aiRequested
                    && !feedbackShown
                ) {
                    // AI 容器不可见 时，整个弹框都可以关闭掉
                    val container = mBinding.moduleCommentAiContainer
                    // The dialog closes when the keyboard goes from shown to hidden with no send
                    // pending, no other screen open and the AI panel hidden. For example, the back
                    // key closing the keyboard during plain typing closes the dialog.
                    if (container.visibility != View.VISIBLE) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        } else {
            // Both the spacer and the emoji panel follow the real keyboard height, so switching
            // modes does not make the sheet jump.
            if (keyboardHeight > 0) {
                setHeight(mBinding.moduleCommentViewKeyboard, keyboardHeight)
                setHeight(mBinding.moduleCommentEmojiContainer, keyboardHeight)
            }
            // 键盘由隐藏变为显示时，回到输入界面
            if (!isCommentSubmitting
                && !feedbackShown
            ) {
                // When the keyboard appears while the dialog is in front, the dialog returns to
                // input mode: emoji panel hidden, AI panel closed with its request cancelled,
                // hints and bottom bar restored, and the input refocused.
                mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE

                if (mBinding.moduleCommentAiContainer.visibility == View.VISIBLE) {
                    mBinding.moduleCommentAiContainer.visibility = View.GONE
                    aiViewModel?.cancelRequest()
                }

                // 需要时显示提示列表
                if (commentLocked) {
                    mBinding.rvHint.visibility = View.VISIBLE
                }

                mBinding.moduleCommentBottomContainer.visibility = View.VISIBLE
                if (!mBinding.moduleCommentEtInputComment.hasFocus()) {
                    mBinding.moduleCommentEtInputComment.post { requestInputFocus(this) }
                }
            }
        }

        // 底部留出导航栏高度
        setPaddingBottom(mBinding.moduleCommentEmojiContainer, navigationBarHeight)
        // The emoji panel is padded by the navigation bar height and the AI panel by that height
        // plus dp_20.
        setPaddingBottom(
            mBinding.moduleCommentAiContainer
            , navigationBarHeight + getDimenPixelSize(R.dimen.dp_20, activity)
        )

        // Saved last, so the checks above compare the new state with the previous one.
        isCommentSubmitting = isKeyboardShown
    }

    // Sends the typed comment to the AI for polishing, or asks the user to log in first
    private fun polishComment() {
        // Logged-out users are sent to login first, with feedbackShown set, and polishing runs
        // again from the login result.
        if (UserBiz.get().isLoginUser()) {
            resetAiViews()
            // The keyboard is hidden here only in keyboard mode, since the emoji panel already
            // covers that space.
            if (!mBinding.moduleCommentEmojiKeyboard.isSelected) {
                UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
            }
            if (mBinding.moduleCommentEtInputComment.getText() == null) return

            val content = mBinding.moduleCommentEtInputComment.getText()?.toString()?.trim()
            // Each refusal leaves the AI panel open with an explanation. Checks run in order:
            // empty text, then any mention, then fewer than 6 characters. For example, "hello" is
            // refused and "hello!" is sent.
            if (content == null || content.isEmpty()) {
                mBinding.moduleCommentAiTopTip.text = "输入评论内容，奔奔帮你润色"
                mBinding.moduleCommentEmptyAiTip.visibility = View.VISIBLE
                mBinding.moduleCommentAiResultTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                return
            }

            if (mBinding.moduleCommentEtInputComment.userList?.isNotEmpty() == true) {
                mBinding.moduleCommentAiTopTip.text = "奔奔无法润色"
                mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
                mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                mBinding.moduleCommentAiResultTip.text = "请删除@潮友，润色成功后再添加"
                return
            }

            if (content.length < 6) {
                mBinding.moduleCommentAiTopTip.text = "奔奔无法润色"
                mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
                mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
                mBinding.moduleCommentAiResult.visibility = View.GONE
                mBinding.moduleCommentAiResultTip.text = "再输入一点内容吧\n奔奔无法理解你的意思呢"
                return
            }

            mBinding.moduleCommentAiTopTip.text = "潮奔奔正在帮你润色"
            mBinding.moduleCommentEmptyAiTip.visibility = View.GONE
            mBinding.moduleCommentAiResultTip.visibility = View.VISIBLE
            mBinding.moduleCommentAiResultTip.text = "正在思考中…"
            aiViewModel?.refineComment(requireActivity(), content)
        } else {
            feedbackShown = true
            LoginHelper.get().loginForResult(requireActivity()) { this.polishComment() }
        }
    }

    private fun initCustomEmojis(emojiList: List<CommentCustomEmojiListBean.CustomEmojiTabBean>?) {
        // Only entries with a non-empty URL become tabs. Tab code, name, icon and emoji list all
        // come from the entry.
        if (emojiList?.isNotEmpty() == true) {
            emojiList.forEach {
                if (!it.url.isNullOrEmpty()) {
                    emojiTabs.add(TabBean().apply {
                        code = it.id
                        name = it.name
                        selected_pic_url = it.url
                        unselected_pic_url = it.url
                        customEmojiList = it.expression_list
                    })
                }
            }
        }
        // The tab strip is hidden when only the system tab exists.
        mBinding.moduleCommentEmojiTabLayout.visibility = if (emojiTabs.size > 1) View.VISIBLE else View.GONE
        //自定义表情
        emojiPagerAdapter = EmojiPagerAdapter(childFragmentManager, emojiTabs, object : OnEmojiClickListener {
            override fun onEmojiClick(emoji: EmojiBean) {
                val edt = mBinding.moduleCommentEtInputComment
                val start = edt.selectionStart
                val editable = edt.editableText
                // Inserts at the cursor, or appends when there is no valid cursor or the cursor is
                // at the end.
                if (start < 0 || start >= editable.length) {
                    editable.append(emoji.unicode)
                } else {
                    editable.insert(start, emoji.unicode)
                }
            }

            // Sends a DEL key down and up to the input, so its own key handling decides what one
            // delete removes.
            override fun onEmojiDelete() {
                val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                mBinding.moduleCommentEtInputComment.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
                mBinding.moduleCommentEtInputComment.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
            }

            //自定义表情点击
            override fun onCustomEmojiClick(customEmojiBean: CustomEmojiBean) {
                // Picking a custom emoji replaces any image. Then it updates the preview, the send
                // button and the once-only first-input event.
                customEmoji = customEmojiBean
                scanEntity = null
                showCustomEmoji()
                updateSendButtonState()
                if (!analyticsSent) {
                    var articleTitle: String?
                    if (commentBean?.mArticleBean != null) {
                        val mArticleBean = commentBean!!.mArticleBean!!
                        val articleID = mArticleBean.getId()
                        articleTitle = mArticleBean.doc_title
                        Analytics.createBuilderWithPageAndTrack("580007", "", false)
                                .eventName("评论输入").eventObjectId(mArticleBean.mlf_id)
                                .selfObjectId(articleID).eventObjectName(articleTitle)
                                .eventLinkUrl(mArticleBean.url)
                                .eventChannelClassId(mArticleBean.channel_id)
                                .eventChannelClassName(mArticleBean.channel_name)
                                .eventObjectClassId(mArticleBean.account_id)
                                .eventObjectClassName(mArticleBean.account_nick_name).build().report()
                    } else if (commentBean?.mReporterHelpDetailBean != null) {
                        val mReporterHelpDetailBean = commentBean!!.mReporterHelpDetailBean!!

                        articleTitle = mReporterHelpDetailBean.getTitle()
                        val detailsID = mReporterHelpDetailBean.getId()
                        Analytics.createBuilderWithPageAndTrack("580007", "", false)
                                .eventName("评论输入").selfObjectId(detailsID).eventObjectName(articleTitle)
                                .eventLinkUrl(mReporterHelpDetailBean.getUrl())
                                .eventObjectClassId(mReporterHelpDetailBean.getAccount_info()?.account_id)
                                .eventObjectClassName(mReporterHelpDetailBean.getAccount_info()?.account_nick_name)
                                .build().report()
                    }
                    analyticsSent = true
                }
            }
        })
        mBinding.moduleCommentEmojiViewPager.adapter = emojiPagerAdapter
        mBinding.moduleCommentEmojiTabLayout.setViewPager(mBinding.moduleCommentEmojiViewPager, emojiTabs)
        mBinding.moduleCommentEmojiTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            // Reports the tab click. Position 0 is the system tab and sends no tab id; other
            // positions send the tab's code.
            override fun onTabSelect(position: Int) {
                // position: 点击了第几个分类项
                Analytics.createBuilderWithPageAndTrack("580003", "", false)
                    .eventName("点击表情分类").ext(
                        if (position == 0) null else Analytics.AnalyticsExtBuilder().emojiTabId(
                            emojiTabs.getOrNull(position)?.code
                        ).build()
                    ).build().report()
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    private fun checkCommentTask(content: String?) {
        // Task "22" completes when the sent content reaches the task's word count. If the task
        // needs review, a dialog says it is under review; otherwise it finishes at once.
        if (!content.isNullOrEmpty()) {
            if (ActivityTaskManager.isTaskSelected("22")
                && content.length >= (ActivityTaskManager.mActivityTaskBean?.getTaskCommentWords() ?: 0)
            ) {
                if (ActivityTaskManager.mActivityTaskBean != null
                    && ActivityTaskManager.mActivityTaskBean!!.isNeedAudit()
                ) {
                    FinishTaskDialog.newInstance(
                        ActivityTaskManager.mActivityTaskBean?.activityUrl,
                        "棒棒哒！已完成评论，审核中。"
                    ).showDialog(activity)
                } else {//不需要审核，则直接完成评论任务
                    ActivityTaskManager.finishTask(activity)
                }
            }
        }
    }

    private fun checkCommentTaskByTab(content: String?) {
        // Content shorter than 10 characters never counts. Longer content finishes the task when
        // tab 0 has task "10" selected, or tab 2 has task "13" or "15" selected.
        if ((content?.length ?: 0) < 10) return

        if (
            ActivityTaskManager.mCurrentTab == 0 && ActivityTaskManager.isTaskSelected("10") ||
            ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("13") ||
            ActivityTaskManager.mCurrentTab == 2 && ActivityTaskManager.isTaskSelected("15")
        ) {
            ActivityTaskManager.finishTask(activity)
        }

    }

    private fun checkCommentWordsTask(content: String?) {
        if (!content.isNullOrEmpty()) {
            // Finishes the current task when this comment has a positive commentWords setting and
            // the sent content reaches the task's word count.
            if (commentBean != null &&
                (commentBean?.commentWords ?: 0) > 0 &&//该评论有最少字数限制
                ActivityTaskManager.mActivityTaskBean != null &&
                content.length >= ActivityTaskManager.mActivityTaskBean!!.getTaskCommentWords()
            ) {
                ActivityTaskManager.finishTask(activity)
            }
        }
    }
}
