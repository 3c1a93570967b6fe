package cn.com.jalvimex.biz.core.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**推荐弹窗的跳转类型，没有任何干涉，交给 native 跳转处理，不同模块可以使用不同的跳转类型
 * 潮问
 nav_recorder_text 文字版
 nav_recorder_img 图文版

 导航
 nav_activity_text 活动
 shipin 视频
 hudong 互动*/
@Retention(RetentionPolicy.SOURCE)
public @interface RecommendPopupType {

    /**
     * Names and values differ: the NAV_VIDEO_ pair carry the recorder codes listed above.
     */
    String NAV_VIDEO_TEXT = "nav_recorder_text";
    String NAV_VIDEO_IMG = "nav_recorder_img";
    String NAV_RECOMMEND_VIDEO = "shipin";
    String NAV_RECOMMEND_INTERACT = "hudong";
    String NAV_INTERACT_TEXT = "nav_activity_text";
    /**
     * The only code not described in the comment above.
     */
    String NAV_FASHION_POPUP = "nav_fashion_popup";


}
