/*
 * Sends one user question. It takes a new message id, shows the question in the web view, saves
 * it, and reserves the following id for the reply. It then reports an analytics event and starts
 * either an image-caption request or a text question. With images, the page gets base64 data URIs
 * while the saved record keeps local file paths, and remote image urls go to the caption request.
 */
package cn.com.dorvabex.gpt.activity

import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.model.ChatMessageBean
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送提问
 */
internal suspend fun ChatGPTActivity.sendQuestion(imageList: List<ScanEntity>?, style: String?, count: Int?, content: String, isVideoSearch: Boolean, isAudio: Boolean) {
    // The id lookup runs on the IO dispatcher; for example, a latest stored id of 41 gives 42 for
    // this question and 43 for the reply.
    val messageId = withContext(Dispatchers.IO) { fetchNextMessageId() }
    var msgBean = ChatMessageBean().apply {
        message_type = 0
        message_id = messageId
    }

    val imagesList: ArrayList<String> = ArrayList()
    val imagesList2: ArrayList<String> = ArrayList()
    val imgsId: ArrayList<String> = ArrayList()
    val imagesBase64: ArrayList<String> = ArrayList()

    if (!imageList.isNullOrEmpty()) {
        for (image in imageList) {
            // The !! assertions throw if an image lacks a local path, url or id; a file that does
            // not exist is left out of the display, but its url and id are still sent.
            val file = File(image.getPrivateExternalFilePath()!!)
            if (file.exists()) {
                imagesList.add(image.getPrivateExternalFilePath()!!)
                val base64 = FileUtils.encodeFileToDataUri(file)
                if (!base64.isNullOrEmpty()) {
                    imagesBase64.add(base64)
                }
            }
            imagesList2.add(image.getImage_url()!!)
            imgsId.add(image.getImage_id()!!)
        }
        msgBean.local_image_urls = imagesBase64
        msgBean.local_image_ids = imgsId.joinToString(",")
        msgBean.content = "帮我为以下图片写配文，文字风格${style}，字数${count}"
    } else {
        msgBean.content = content
    }

    msgBean.is_end = true
    // Only a negative messageId is replaced, so it takes the id of the question sent while it is
    // negative.
    if (chatViewModel.messageId < 0) {
        chatViewModel.setMessageId(messageId)
    }
    webView?.callJs("aiGptSendMessage", JsonUtils.toJson(msgBean))
    refreshMessages()


    if (!imageList.isNullOrEmpty()) {
        msgBean.local_image_urls = imagesList
    }
    chatViewModel.saveMessage(content = JsonUtils.toJson(msgBean), messageId = messageId)
    val nextId = messageId + 1
    // Saves an empty entry under the reply id before the request starts.
    chatViewModel.saveMessage(content = null, messageId = nextId)
    setNextMessageId(nextId)
    val ext: String = Analytics.AnalyticsExtBuilder()
        .content(content)
        .aiCode(chatViewModel.sessionId)
        .category(chatViewModel.category)
        .setModel(chatViewModel.position)
        .setDeepSeek((if ((chatViewModel.position == 1 || chatViewModel.position == -1) && chatViewModel.isLoading) 1 else 0))
        .setSearch((if ((chatViewModel.position == -1 || chatViewModel.isHistoryLoaded)) 1 else 0))
        .videoSearch(if (isVideoSearch) 1 else -1)
        .build()

    Analytics.COMPANION.createBuilderWithPageAndTrack("600021", "", false)
        .eventName("发送问题")
        .eventAction(if (isAudio) "语音" else "文字")
        .ext(ext)
        .build().report()

    // History is loaded only for positions 0 and 1 with a non-negative messageId, and it is read
    // off the main thread.
    val history =
        if (chatViewModel.position != 0 && chatViewModel.position != 1 || chatViewModel.messageId < 0) null
        else withContext(Dispatchers.IO) { loadHistoryQuestion() }


    if (!imageList.isNullOrEmpty()) {
        aiImageViewModel.setMTextStyle(style)
        aiImageViewModel.setMTextCount(count!!)
        aiImageViewModel.getImageKeyInfo(this@sendQuestion, imagesList2, nextId)
    } else {
        chatViewModel.askQuestion(
            ths = this@sendQuestion,
            question = content,
            history = history,
            messageId = nextId,
            position = chatViewModel.position,
            isDeepSeek = (chatViewModel.position == 1 || chatViewModel.position == -1) && chatViewModel.isLoading,
            isThsSearchEngine = chatViewModel.position == -1 || chatViewModel.isHistoryLoaded
        )
    }
}
