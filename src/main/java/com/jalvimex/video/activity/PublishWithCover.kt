/*
 * Publishes a short video by writing the cover on the IO dispatcher, building a PublishCacheBean
 * from the view model and the edit text, and reporting an analytics event. It then registers the
 * bean, starts the upload, broadcasts "publish_article" and finishes the activity. If the cover
 * cannot be written, it shows a toast, re-enables the confirm button and stops before any upload
 * or report.
 */
package com.jalvimex.video.activity

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils
import cn.torvavel.news.analytics.Analytics
import com.jalvimex.video.utils.PublishShortVideoUtils
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.MD5
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.joinToStringOrNull
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

// 带封面发布
suspend fun PublishShortVideoActivity.publishWithCover() {
    // IO线程中生成封面
    val coverPath = withContext(Dispatchers.IO) { saveCoverFile() }
    // A null, empty or missing cover path counts as failure.
    if (coverPath.isNullOrEmpty() || !File(coverPath).exists()) {
        ZBToast.showShortTextToast(this@publishWithCover, "封面图生成失败")
        binding.tvConfirm.isEnabled = true
        return
    }
    ZBToast.showShortTextToast(this@publishWithCover, "正在上传中")
    val publishCacheBean = PublishCacheBean().apply {
        docType = 10
        videoUri = viewModel.video?.uri
        this.coverPath = coverPath
        title = binding.etContent.text.toString().trim()
        userList = binding.etContent.userList
        topicList = binding.etContent.topicList
        // Elvis binds tighter than >, so a null id acts as 0 and leaves the field unset; circleId
        // 5 sets circlesId to 5, while null or 0 sets nothing.
        if (viewModel.circleId ?: 0 > 0) { // 圈子
            circlesId = viewModel.circleId
        }
        if (viewModel.topicId ?: 0 > 0) { // 圈子板块
            boardId = viewModel.topicId
        }
        location = viewModel.location
        longitude = viewModel.caption
        latitude = viewModel.tag
        communityTopicH5Bean = viewModel.topic
        md5 = MD5.md5(viewModel.video?.uriString)
        if (viewModel.startMillis ?: 0 > 0) {
            mediaArticleId = viewModel.startMillis
        }
        if (viewModel.endMillis ?: 0 > 0) {
            mediaItemArticleId = viewModel.endMillis
        }
        // 投票的id信息
        if (!viewModel.content.isNullOrEmpty()) {
            groupId = viewModel.content
        }
        // If the vote has a non-empty ugc_vote_id, only a new VoteBean with that id is sent;
        // otherwise the vote object itself is sent, possibly null.
        ugcVote = if (!viewModel.vote?.ugc_vote_id.isNullOrEmpty()) VoteBean(viewModel.vote?.ugc_vote_id) else viewModel.vote
        // AI、原创声明内容
        aiGenerate = viewModel.ready
        originalDeclare = viewModel.submitting
        // Time and city are copied only when submitting is exactly true; null or false leaves them
        // unset.
        if (viewModel.submitting == true) markTime = viewModel.timestamp
        if (viewModel.submitting == true) markCity = viewModel.jumpUrl
        // For a non-empty topic list, the first topic is saved under the recent-topic preference
        // key.
        topicList.takeIf { !it.isNullOrEmpty() }
                ?.let { SPHelper.getInstance().put("sp_key_recently_ugc_all_topic", it.getOrNull(0)) }
    }

    // 埋点：发布视频
    val properties = Analytics.AnalyticsExtBuilder()
            .topicName(if (!publishCacheBean.topicList.isNullOrEmpty()) publishCacheBean.topicList.joinToStringOrNull(",") else null)
            .location(publishCacheBean.location)
            .circleId(publishCacheBean.circlesId ?: 0)
            .circleBoardId(publishCacheBean.boardId ?: 0)
            .mentionUser(!publishCacheBean.userList.isNullOrEmpty())
            .build()
    Analytics.createBuilderWithPageAndTrack(
            "B0020",
            "短视频提交页", false
    )
            .eventName("发布视频")
            .ext(properties)
            .build()
            .report()

    // 上传
    PublishUGCUtils.instance.setCurrentPublishCacheInfo(publishCacheBean)
    // The bean is registered first, then the upload starts with the application context, which
    // outlives this activity after finish().
    PublishShortVideoUtils.instance.publishShortVideo(applicationContext, publishCacheBean)
    // 发送发布文章广播
    LocalBroadcastManager.getInstance(this@publishWithCover).sendBroadcast(Intent("publish_article"))
    finish()
}
