package cn.com.jalvimex.comment.dialog

import android.os.Bundle
import android.view.View
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.AICommentAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentWindowDialogBinding
import cn.com.jalvimex.comment.model.AICommentBean
import cn.com.jalvimex.comment.viewmodel.AICreateCommentViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

/**
 * Bottom-sheet comment composer: text input, emoji panel, image and custom-emoji attachments,
 * mentions and an AI polish panel. All of its buttons are routed through onClick.
 */
class CommentOnWindowDialog : BaseBottomDialogFragment(), View.OnClickListener, OnWindowInsetsListener,
        OnEditTextInputListener, OnItemClickListener {

    private var imagePaths: List<String>? = null

    /**
     * 是否评论已锁定
     */
    private var commentLocked: Boolean = false

    private var customEmoji: CustomEmojiBean? = null

    private var scanEntity: ScanEntity? = null

    private var feedbackShown = false

    lateinit var mBinding: ModuleCommentWindowDialogBinding

    private var aiViewModel: AICreateCommentViewModel? = null
    private var aiCommentAdapter: AICommentAdapter? = null
    /**
     * -1 means neither feedback icon is selected. Tapping the selected icon again returns to -1,
     * and the two icons never stay selected together.
     */
    private var selectedIndex: Int = -1//0差评  1好评

    private val aiComments = mutableListOf<AICommentBean>()
    private var aiCommentText: String? = null

    override fun onClick(v: View) {
        // Drops taps that come too quickly after the last one, so a double tap cannot send twice
        // or start two AI requests.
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
                openGallery2()
            }
            mBinding.moduleCommentCustomEmojiDelete -> {
                // Clears both kinds of attachment and then re-checks whether sending is allowed.
                customEmoji = null
                scanEntity = null
                updateSendButtonState()
                mBinding.moduleCommentCustomEmojiContainer.visibility = View.GONE
            }
            mBinding.moduleCommentEtInputComment -> {
                // Focusing the input swaps the emoji panel for the keyboard space and unselects
                // the emoji toggle, so the toggle matches the panel.
                mBinding.moduleCommentEmojiContainer.visibility = View.GONE
                mBinding.moduleCommentViewKeyboard.visibility = View.VISIBLE
                if (mBinding.moduleCommentEmojiKeyboard.isSelected) {
                    mBinding.moduleCommentEmojiKeyboard.isSelected = false
                }
            }
            mBinding.moduleCommentCustomEmoji -> {
                // The preview opens only when an attachment exists. A custom emoji takes
                // precedence over a scanned image.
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
                mBinding.moduleCommentAiContainer.visibility = View.GONE
                // Stops any pending request so a late result does not fill the hidden panel.
                aiViewModel?.cancelRequest()
                // Restores whichever input was active before the AI panel opened: the emoji panel
                // if its toggle is still selected, otherwise the soft keyboard.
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
                // The hint row is shown again only while comments are locked.
                if (commentLocked) {
                    mBinding.rvHint.visibility = View.VISIBLE
                }
            }

            mBinding.moduleCommentAiRecreate -> {
                //重新生成
                aiCommentText = null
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
                // Sends the trimmed input, or an empty string when the field has no text.
                aiViewModel?.refineComment(
                    requireActivity(),
                    mBinding.moduleCommentEtInputComment.text?.toString()?.trim() ?: ""
                )
            }

            mBinding.moduleCommentAiConfirm -> {
                // Ignored until a result has arrived. The text is cleared at the end, so a second
                // tap does nothing until a new result comes in.
                if (aiCommentText.isNullOrEmpty()) return
                mBinding.moduleCommentAiContainer.visibility = View.GONE
                mBinding.moduleCommentEtInputComment.setText(aiCommentText)
                // Puts the cursor after the inserted text. A null text falls back to position 0.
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
                if (selectedIndex == 1) {
                    selectedIndex = -1
                    mBinding.ivAiLike.isSelected = false
                } else {
                    selectedIndex = 1
                    mBinding.ivAiLike.isSelected = true
                    forwardSetSuggestion()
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
                    // A fresh dislike shows the feedback view directly once imagePaths is set.
                    // Otherwise loadAiConfig runs instead.
                    if (imagePaths!=null){
                        showAiFeedback()
                    }else {
                        loadAiConfig()
                    }
                }
            }
        }
    }
}
