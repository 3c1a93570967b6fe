package cn.com.jalvimex.comment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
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
import cn.com.jalvimex.comment.model.CommentCustomEmojiListBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.click.OnItemClickListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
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

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener, OnEditTextInputListener, OnItemClickListener {

    companion object {

        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val fragment = CommentOnWindowDialog()
            val bundle = Bundle()
            // The bean travels as a binder under the "data" key, so whatever reads the arguments
            // must use that same key.
            bundle.putBinder("data", BigDataWrapper(bean))
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mBinding: ModuleCommentWindowDialogBinding

    private var layoutManager: LinearLayoutManager? = null

    private var commentCallback: OnCommentCallback? = null

    private var scanEntity: ScanEntity? = null

    private var aiCommentAdapter: AICommentAdapter? = null

    private val aiComments = mutableListOf<AICommentBean>()

    private var aiViewModel: AICreateCommentViewModel? = null

    private var emojiPagerAdapter: EmojiPagerAdapter? = null

    private val emojiTabs = mutableListOf<TabBean>()

    private var windowInsetsWatcher: WindowInsetsWatcher? = null

    private var commentSubmitted = false

    private var analyticsSent = false

    private var feedbackShown = false

    private var previousTopicFlag = false

    private var commentLocked = false

    private var aiEnabled = false

    private var aiRequested = false

    private var isCommentSubmitting = false

    private var selectedIndex = -1

    private var commentBean: CommentDialogBean? = null

    private var imagePaths: List<String>? = null

    private var aiCommentText: String? = null

    private var customEmoji: CustomEmojiBean? = null

    private fun openGallery2() {
        feedbackShown = true
        // Flagged before the picker opens and cleared on cancel or result, so code checking
        // feedbackShown sees the picker as open the whole time. The size filter is 20 * 1024 *
        // 1024 = 20,971,520 bytes. Selection mode 1 with direct return hands back a single pick.
        PictureSelector.create(this@CommentOnWindowDialog)
            .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(1)
            .isDirectReturnSingle(true)
            .setFilterMaxImageSize(20 * 1024 * 1024L)
            .forResult(object : OnResultCallbackListener<ScanEntity> {

                override fun onCancel() {
                    // The reset runs on the view lifecycle scope, so it is dropped if the view is
                    // already destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        feedbackShown = false
                    }
                }

                override fun onResult(result: ArrayList<ScanEntity>?) {
                    // A result that arrives after the fragment is gone is ignored entirely,
                    // including the flag reset.
                    if (!isFragmentAlive()) return
                    viewLifecycleOwner.lifecycleScope.launch {
                        feedbackShown = false
                    }
                    if (result != null && result.isNotEmpty()) {
                        // Only the last entry is kept. An empty or null result leaves the previous
                        // image in place.
                        scanEntity = result.last()
                        // A picked image replaces any chosen custom emoji, so only one attachment
                        // is held at a time.
                        customEmoji = null
                        refreshEmojiPanel()
                        refreshCommentLayout()
                    }
                }
            })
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
        val fragmentContext = requireActivity()
        val imagePath = ImageUtils.saveUriToPictureFull(
            fragmentContext,
            scanEntity?.uri,
            scanEntity?.mimeType,
            scanEntity?.orientation
        )
        // The path is stored even when the copy failed, so it can be null or empty here.
        scanEntity?.privateExternalFilePath = imagePath
        // A disposed emitter gets no signal at all, not even an error.
        if (emitter != null && !emitter.isDisposed) {
            if (!imagePath.isNullOrEmpty() && File(imagePath).exists()) {
                // The emitted string carries no data; only the success signal matters.
                emitter.onNext("")
                emitter.onComplete()
            } else {
                emitter.onError(Throwable())
            }
        }
    }

    private fun forwardInsertUser(params: String, users: MutableList<MentionUserBean>?, content: String) {
        // The content argument is not used; only params and users are submitted.
        submitComment2(params, users)
    }

    private fun onImageProcessFailed(error: Throwable) {
        ZBToast.showShortTextToast(activity, "图片处理失败，请重新提交")
    }

    private fun onAiCreateResult(params: Any?) {
        if (params is AICreateBean) {
            val resultText = params.result
            if (!resultText.isNullOrEmpty()) {
                mBinding.moduleCommentAiResult.isVisible = true
                mBinding.moduleCommentAiResultTip.isVisible = false
                // The list is rebuilt on every call with text, but an empty result keeps the old
                // entries.
                aiComments.clear()
                // Windows line breaks are normalised first, then one blank line is collapsed;
                // "a\r\n\r\nb" becomes ["a", "b"].
                val segments = params.result
                    ?.replace("\r\n", "\n")
                    ?.replace("\n\n", "\n")
                    ?.split("\n")
                // Lines alternate between a style label and the comment written in that style
                var newIndex = 0
                var currentBean: AICommentBean? = null
                // Even positions open a new bean with the style, and odd positions complete and
                // add it. A trailing style with no comment is never added.
                segments?.forEachIndexed { position, text ->
                    if (position % 2 == 0) {
                        currentBean = AICommentBean()
                        currentBean?.style = text
                    } else {
                        currentBean?.let {
                            it.comment = text
                            // Indexes start at 1 and count only completed entries, so 4 segments
                            // give indexes 1 and 2.
                            newIndex++
                            it.index = newIndex
                            it.selected = false
                            aiComments.add(it)
                        }
                    }
                }
            }
            aiCommentAdapter?.notifyDataSetChanged()
            scrollToEnd()
            // The like, dislike, recreate and confirm controls appear only once the final chunk
            // arrives.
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
            // On failure the pending request is cancelled so no later chunk overwrites the error
            // state.
            aiViewModel?.cancelRequest()
        }
    }

    private fun onRestartAiCreate() {
        showAiGuide()
    }

    private fun onEmojiTabsLoaded(params: List<CommentCustomEmojiListBean.CustomEmojiTabBean>) {
        if (isFragmentAlive()) {
            initCustomEmojis(params)
        }
    }

    private fun onHintItemClick(adapter: CommentHintAdapter, view: View, position: Int) {
        // Repeated fast taps would submit the same preset comment more than once.
        if (ClickTracker.isFastClick()) return
        val text = adapter.getData(position) as String?
        if (text.isNullOrEmpty()) return
        if (!NetUtils.isNetworkAvailable(activity)) {
            ZBToast.showShortTextToast(activity, getString(R.string.module_core_load_error_tip))
            return
        }
        // The loading dialog is shown only for logged-in users.
        if (UserBiz.get().isLoginUser) {
            LoadingDialogUtils.newInstance().showLoading(activity)
        }
        // Both flags are set before submitting, so the submit path sees this as an AI-assisted
        // comment.
        aiRequested = true
        aiEnabled = true
        submitComment(adapter.getData(position), null)
        // The click is reported only when an article is attached.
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

    private fun forwardSetText(params: String) {
        checkCommentTask(params)
    }

    private fun markGalleryOpen() {
        feedbackShown = true
    }

    private fun forwardSetSuggestion(params: String) {
        checkCommentTaskByTab(params)
    }

    private fun forwardSetTopic(params: String) {
        checkCommentWordsTask(params)
    }

    private fun onMentionUserSelected(userInfo: UserInfoBean, addSpace: Boolean) {
        if (!isFragmentAlive()) return
        val currentCount = mBinding.moduleCommentEtInputComment.userList?.size ?: 0
        // Mentions are capped at 50 per comment. A null user list counts as 0.
        if (currentCount >= 50) {
            ZBToast.showShortTextToast(activity, "单次最多可@50个潮友")
        } else {
            // account_id and nick_name are asserted non-null and throw if the user lacks either.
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

    private fun onDialogDismiss(dialog: DialogInterface) {
        if (previousTopicFlag) {
            if (!isFragmentAlive()) return
            // Re-inserting the user is deferred to the view lifecycle scope and skipped once the
            // fragment is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                insertUser()
            }
        } else {
            feedbackShown = false
        }
    }

}
