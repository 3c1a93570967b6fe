package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes are strings, so compare them with equals; "10" never matches the int 10.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityTaskType {


    /**
     * Declared out of code order; the codes cover "1" to "23" with no gaps.
     */
    String TYPE_PUBLISH_VIDEO = "7"; //分享小视频
    String TYPE_CLICK_ACTIVITY = "8";//浏览标签页
    String TYPE_NAV_FOLLOW_BATCH_FOLLOW = "1";//批量种草
    String TYPE_NAV_RECOMMEND_COMMENT = "10";//浏览标签页
    String TYPE_NAV_RECOMMEND_SHARE = "11";//浏览标签页
    String TYPE_NAV_RECOMMEND_VIDEO = "9";//浏览标签页
    String TYPE_NAV_CHAOKE_COMMENT = "13";//浏览标签页
    String TYPE_NAV_CHAOKE_VIDEO = "12";//浏览标签页
    String TYPE_NAV_TIANMU_COMMENT = "15";//浏览标签页
    String TYPE_NAV_TIANMU_VIDEO = "14";//浏览标签页
    String TYPE_MODIFY_AVATAR = "5";//完善头像
    String TYPE_OPEN_NOTICE = "2";//开启通知
    String TYPE_READ_CONTACTS = "3";//读取通讯录
    String TYPE_MODIFY_NICKNAME = "4";//修改昵称
    String TYPE_SIGN_IN = "6";//签到
    String TYPE_SCAN_AR = "16";//扫描AR
    String TYPE_ARTICLE_READ = "17";//阅读文章
    String TYPE_ARTICLE_PRAISE = "18";//点赞文章
    String TYPE_ARTICLE_COMMENT = "19";//评论文章
    String TYPE_VIDEO_READ = "20";//阅读视频
    String TYPE_DAILY_PRAISE = "21";//讨论点赞
    String TYPE_DAILY_COMMENT = "22";//讨论评论
    String TYPE_JOIN_CIRCLE = "23";//圈子关注（加入话题）

}
