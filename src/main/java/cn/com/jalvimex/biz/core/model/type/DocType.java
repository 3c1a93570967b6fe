/*
 * Int codes for the kind of document shown in a list, kept as public static final fields of a
 * final class so they are compile-time constants.
 */
package cn.com.jalvimex.biz.core.model.type;

/**
 * 文章类型：
 */
public final class DocType {

    /**
     * Negative, so a list recommendation slot cannot collide with any of the positive document
     * type codes below.
     */
    public static final int LIST_RECOMMEND = -1;    //列表推荐位

    /**
     * 1：文章
     * 2：一般文章（评论、点赞）
     * 3：链接（点击链接）
     * 4：图集，
     * 5：专题，
     * 6：话题，
     * 7：活动，
     * 8：视频直播，
     * 9：视频点播，
     * 10：短视频，
     * 11:视频pgc列表
     * 12:短新闻
     * 13：长新闻
     */
    public static final int GENERAL = 2;
    public static final int LINK = 3;
    public static final int ATLAS = 4;
    public static final int SPECIAL = 5;
    public static final int TOPIC = 6;
    public static final int ACTIVITY = 7;
    public static final int LIVE = 8;
    public static final int VIDEO = 9;
    public static final int SHORT_VIDEO = 10;
    public static final int VIDEO_ALBUM = 11;
    public static final int SHORT_NEWS = 12;
    public static final int LONG_NEWS = 13;
    public static final int LIVE_ROOM = 16;   //天目直播间
}
