package cn.com.jalvimex.comment.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.location.OnLineLocationManager
import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.AICreateConfigTask
import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.CommentCustomEmojiUtils
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.utils.LatelyCommentUtils
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener, OnEditTextInputListener,
    OnItemClickListener {
    private val aiComments = mutableListOf<AICommentBean>()//AI评论数据
    private val emojiTabs = mutableListOf<TabBean>()//emoji表情分类数据
    private var commentBean: CommentDialogBean? = null//评论的相关数据
    private var scanEntity: ScanEntity? = null
    private lateinit var mBinding: ModuleCommentWindowDialogBinding
    private var aiViewModel: AICreateCommentViewModel? = null
    private var layoutManager: LinearLayoutManager? = null
    private var aiCommentAdapter: AICommentAdapter? = null
    private var commentLocked: Boolean = false
    private var customEmoji: CustomEmojiBean? = null
    private var selectedIndex = -1 //用于AI创作反馈 默认未选中任何一段 （表示问题段落）

    companion object {
        @JvmStatic
        fun newInstance(bean: CommentDialogBean?): CommentOnWindowDialog {
            val dialog = CommentOnWindowDialog()
            val bundle = Bundle()
            // The bean is stored as a binder under "data", even when it is null. Whoever reads the
            // arguments must use the same key and unwrap BigDataWrapper.
            bundle.putBinder("data", BigDataWrapper(bean))
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun toggleEmojiKeyboard() {
        // isSelected being true marks the emoji panel as open. The soft keyboard and the emoji
        // panel are shown alternately.
        if (!mBinding.moduleCommentEmojiKeyboard.isSelected) {
            mBinding.moduleCommentEmojiKeyboard.isSelected = true
            mBinding.moduleCommentEmojiContainer.isVisible = true
            mBinding.moduleCommentViewKeyboard.isVisible = false
            UIUtils.hideKeyboard(mBinding.moduleCommentEtInputComment)
            // Focus stays on the input while the keyboard is hidden, so the cursor remains in the
            // comment box.
            mBinding.moduleCommentEtInputComment.requestFocus()
        } else {
            mBinding.moduleCommentEmojiKeyboard.isSelected = false
            mBinding.moduleCommentViewKeyboard.isVisible = true
            mBinding.moduleCommentEmojiContainer.isVisible = false
            UIUtils.showKeyboard(mBinding.moduleCommentEtInputComment)
        }
    }

    @SuppressLint("CheckResult")
    private fun submitWithMedia(content: String, userList: List<MentionUserBean>) {
        // The progress reset happens before either branch, so a value left from an earlier upload
        // is never shown.
        mBinding.moduleCommentImageUploadProgress.isVisible = true
        mBinding.moduleCommentImageUploadProgressNum.text = "0%"
        mBinding.moduleCommentImageUploadProgressBar.progress = 0
        // 本地尚无可用的图片文件时先处理图片，再提交
        if (scanEntity?.privateExternalFilePath
                .isNullOrEmpty() || !File(scanEntity!!.privateExternalFilePath!!).exists()
        ) {
            // The path emitted by processImage goes to forwardInsertUser along with the original
            // text and mentions. Any error goes to onImageProcessError instead.
            Observable.create<String> { emitter ->
                processImage(emitter)
            }.H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).D5(
                { path: String -> forwardInsertUser(content, userList, path) }
            ) { e: Throwable? ->
                onImageProcessError(
                    e
                )
            }
        } else {
            // A local file already exists at the stored path, so the comment is submitted without
            // processing the image again.
            submitComment2(content, userList)
        }
    }

    /**
     * 提交问题反馈
     */
    private fun submitFeedback(feedbackTxt: String? = null) {
        AIFeedbackTask(object : APIExpandCallback<Any>() {
            override fun onError(errCode: Int, errMsg: String?) {
                // The result may arrive after the fragment is gone, so return before touching the
                // activity.
                if (!isFragmentAlive) return
                ZBToast.showShortTextToast(activity, errMsg)
            }

            override fun onSuccess(data: Any?) {
                if (!isFragmentAlive) return
                ZBToast.showShortTextToast(activity, "感谢您的反馈")
            }
        }).exe(
            4,
            JSONObject().apply {
                // The question is the trimmed input text, or null when the text is null.
                put("question", mBinding.moduleCommentEtInputComment.text?.toString()?.trim())
            }.toString(),
            JSONObject().put("list", JSONArray().apply {
                // Each AI comment becomes {"title": style, "content": comment}, in list order. An
                // empty list sends {"list":[]}.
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
        // All three parts must be non-empty, or the result is null. For example, "A", "B" and "C"
        // give "A,B,C".
        return if (country.isNullOrEmpty() || province.isNullOrEmpty() || city.isNullOrEmpty())
            null
        else
            "${country},${province},${city}"
    }


    /**
     * 初始化AI相关
     */
    private fun initAiCreate() {
        // Only doc_type 16 hides the AI entry. A null bean or article gives a null doc_type, which
        // is not 16, so the AI entry is shown.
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
            ListSpaceDivider.Builder().h(
                UIUtils.getDimensionPixelSize2(
                    activity,
                    R.dimen.dp_10
                )
            )
                .f()
        )
        val adapter = AICommentAdapter(aiComments)
        aiCommentAdapter = adapter
        adapter.setOnItemClickListener(this)
        mBinding.moduleCommentAiResult.adapter = aiCommentAdapter
        aiViewModel?.observeEvents(this) { uiState: Any ->
            onAiCreateResult(uiState )
        }
        // The guide step runs only while this preference flag is false or unset.
        if (!SPHelper.getInstance()
                .getBoolean("sp_key_guide_comment_dialog", false)
        ) {
            // A width of 0 means the AI icon has not been laid out yet, so the work is posted to
            // run after layout.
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
        val defaultComment = commentBean?.defaultComment
        if (!defaultComment.isNullOrEmpty()) {
            mBinding.moduleCommentEtInputComment.initText(commentBean?.defaultComment, null, null)
        } else {
            val latelyComment = LatelyCommentUtils.instance.latelyComment
            // A saved draft is restored only when both commentId and parent_id match, so a draft
            // written for another reply target stays hidden. A non-empty defaultComment always
            // wins over the draft.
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
                val mediaEntity = latelyComment.mediaEntity
                // A saved image or video is restored only while its uri still resolves on the
                // device.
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
        AICreateConfigTask(object :
            APIExpandCallback<AICreateConfigBean>(){
            override fun onSuccess(data: AICreateConfigBean?) {
                if(!isFragmentAlive) return
                setPictureList(data?.feedback_reasons4)
                refreshMentionState()
            }
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if(!isFragmentAlive) return
                submitFeedback()
            }
        }).exe()
    }

    private fun loadEmojiTabs() {
        // The system emoji tab is always added first, with code "-1".
        emojiTabs.add(TabBean().apply {
            name = "系统表情"
            code = "-1"
            selected_pic_id = R.mipmap.module_biz_ic_emoji_face
            unselected_pic_id = R.mipmap.module_biz_ic_emoji_face
        })
        // Doc types 8 and 16 still call initCustomEmojis, but with null.
        if(commentBean?.mArticleBean?.doc_type == 8
            || commentBean?.mArticleBean?.doc_type == 16){
            // 这两类稿件不显示自定义表情
            initCustomEmojis(null)
        }else{
            // The cached list is reused once loaded. Otherwise it is fetched, and initCustomEmojis
            // runs in the callback.
            if(CommentCustomEmojiUtils.instance.customEmojiList == null){
                CommentCustomEmojiUtils.instance.getCustomEmoji {
                    initCustomEmojis(it)
                }
            }else{
                initCustomEmojis(CommentCustomEmojiUtils.instance.customEmojiList)
            }
        }
    }


}
