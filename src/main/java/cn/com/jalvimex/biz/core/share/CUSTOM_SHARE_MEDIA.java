/*
 * Enumerates the custom share-panel actions beyond the third-party platforms: two save actions,
 * general menu actions such as report, copy link or pin, and circle-management actions.
 */
package cn.com.jalvimex.biz.core.share;

/**
 * description: 分享个性配置
 *
 */
public enum CUSTOM_SHARE_MEDIA {
    /**后续有新增 请往后添加*/
    SAVE_VIDEO,SAVE_PIC,

    /**封装通用配置 后续有新增 请往后添加*/
    REPORT,FAVORITE,COPY_LINK,HELP_FEEDBACK,
    TEXT_SIZE,EDIT,DELETE,CLEAR_SCREEN,NO_LONGER_RECOMMEND, SCREEN_SHOT, TOP, CANCEL_TOP, BOOST,

    /**圈子相关***/
    MANAGE_CIRCLES_ARTICLE, ADD_TO_DESKTOP, EXIT_CIRCLES,MANAGE_CIRCLES_CONTENT,MANAGE_CIRCLES_BOARD,CIRCLE_ACHIEVEMENT,REFRESH

}
