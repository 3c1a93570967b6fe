/*
 * Int codes picking the layout of a recommendation card, with STYLE_NORMAL 0 as the generic style
 * and the rest grouped by tens digit: 1x article, 2x hot news, 3x column, 5x topic, 6x picture, 7x
 * common, 8x video, 10x live.
 */
package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RecommendStyle {
    // 通用推荐样式
    int STYLE_NORMAL = 0;
    int STYLE_HOT_NEWS_TEXT = 21;                           //标题在上面的文本 热点卡片
    int STYLE_HOT_NEWS_NORMAL = 22;                         //通用的文本
    int STYLE_NEWS_TEXT = 12;                               //文章卡片-文本
    int STYLE_NEWS_IMAGE = 13;                              //文章卡片-图片
    int STYLE_NEWS_ALERTS = 14;                              //文章卡片
    int STYLE_COLUMN_NAME = 31;                             //专栏卡片-文字
    int STYLE_COLUMN_NAME_AVATAR = 32;                      //专栏卡片-带头像
    int STYLE_COLUMN_NAME_AVATAR_INTRODUCTION = 33;       //专栏卡片-带头像
    int STYLE_COLUMN_NAME_AVATAR_FOLLOW = 34;                 //专栏卡片-带头像关注
    int STYLE_TOPIC_RECOMMEND_ASIAN_GAMES = 51;             //话题卡片-话题推荐亚运
    int STYLE_USER_CONTENT_RECOMMEND_BIG_CARD = 42;         //大卡片

    /**
     * Four consecutive codes 61 to 64; the names count from SECOND, so 61 is the first picture
     * style.
     */
    int STYLE_PIC_SECOND = 61;         // 楼盘卡片
    int STYLE_PIC_THIRD = 62;
    int STYLE_PIC_FORTH = 63;
    int STYLE_PIC_FIFTH = 64;


    int STYLE_COMMON_TEXT = 71;         // 普通文本卡片
    int STYLE_COMMON_TEXT_IMAGE = 72;   // 普通图片卡片
    int STYLE_COMMON_TEXT_ON_IMAGE = 73;// 普通文字覆盖在图片上卡片
    int STYLE_VIDEO_RECOMMEND_GALLERY = 81;         //视频卡片
    int STYLE_VIDEO_RECOMMEND_HORIZONTAL_RECT = 82;         //视频卡片


    int STYLE_VERTICAL_LIVE = 101;         // vip直播卡片

    int STYLE_CIRCLE_TWO =111;         // 圈子二级

    /**
     * Declared last but numerically 91, between the video and live groups.
     */
    int STYLE_USER_RECOMMEND_WITH_IMAGE_COLOR = 91;

}
