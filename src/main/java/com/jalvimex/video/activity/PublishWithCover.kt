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
private suspend fun PublishShortVideoActivity.publishWithCover() {
    // IO线程中生成封面
    val coverPath = withContext(Dispatchers.IO) { saveCoverFile() }
    // A null path, an empty path or a missing file all count as failure. Confirm is enabled again
    // so the user can retry.
    if (coverPath.isNullOrEmpty() || !File(coverPath).exists()) {
        ZBToast.showShortTextToast(this@publishWithCover, "封面图生成失败")
        binding.tvConfirm.isEnabled = true
        return
    }
    ZBToast.showShortTextToast(this@publishWithCover, "正在上传中")
    val publishCacheBean = PublishCacheBean().apply {
        docType = 10
        videoUri = viewModel.scanEntity?.uri
        this.coverPath = coverPath
        title = binding.etContent.text.toString().trim()
        userList = binding.etContent.userList
        topicList = binding.etContent.topicList
        // Only positive ids are copied. Null or zero leaves the bean's own value in place. The
        // same applies to the other id checks below.
        if (viewModel.circlesId ?: 0 > 0) { // 圈子
            circlesId = viewModel.circlesId
        }
        if (viewModel.boardId ?: 0 > 0) { // 圈子板块
            boardId = viewModel.boardId
        }
        location = viewModel.location
        longitude = viewModel.longitude
        latitude = viewModel.latitude
        communityTopicH5Bean = viewModel.communityTopicH5Bean
        md5 = MD5.md5(viewModel.scanEntity?.uriString)
        if (viewModel.mediaArticleId ?: 0 > 0) {
            mediaArticleId = viewModel.mediaArticleId
        }
        if (viewModel.mediaItemArticleId ?: 0 > 0) {
            mediaItemArticleId = viewModel.mediaItemArticleId
        }
        // 投票的id信息
        if (!viewModel.groupId.isNullOrEmpty()) {
            groupId = viewModel.groupId
        }
        // When a vote id exists, only a new VoteBean holding that id is sent. Otherwise the view
        // model's vote is passed unchanged, even if null.
        ugcVote = if (!viewModel.ugcVote?.ugc_vote_id.isNullOrEmpty()) VoteBean(viewModel.ugcVote?.ugc_vote_id) else viewModel.ugcVote
        // AI、原创声明内容
        aiGenerate = viewModel.aiGenerate
        originalDeclare = viewModel.originalDeclare
        // Mark time and city are only sent when originality is declared true.
        if (viewModel.originalDeclare == true) markTime = viewModel.markTime
        if (viewModel.originalDeclare == true) markCity = viewModel.markCity
        // The first topic is stored as the most recent one. Nothing is written when there are no
        // topics.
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
    PublishUGCUtils.getInstance().currentPublishCacheInfo = publishCacheBean
    // The bean is registered as the current publish info before the upload starts. The upload gets
    // the application context because this activity finishes right after.
    PublishShortVideoUtils.getInstance().publishShortVideo(applicationContext, publishCacheBean)
    // 发送发布文章广播
    LocalBroadcastManager.getInstance(this@publishWithCover).sendBroadcast(Intent("publish_article"))
    finish()
}
