/*
 * Holds shared string constants: a WeChat app id, the assets path of the face verification HTML
 * page, and four payload keys.
 */
package cn.com.jalvimex.biz.core.constant;

public class Constants {

    /**
     * 微信AppId
     */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";


    /**
     * 人脸识别html打包到assets下后的相对路径
     */
    public static final String ASSETS_FACE_VERIFY_HTML = "html/face_verify_meta_info.html";


    /**
     * Four payload strings, one each for follow status, comment count, praise count and comment
     * highlighting; every value is distinct, so an equality check tells them apart.
     */
    public static final String PAYLOAD_UPDATE_FOLLOW_STATUS = "payload_update_follow_status";
    public static final String PAYLOAD_UPDATE_COMMENT_COUNT = "payload_update_comment_count";
    public static final String PAYLOAD_UPDATE_PRAISE_COUNT = "payload_update_praise_count";
    public static final String PAYLOAD_HIGH_LIGHT_COMMENT = "payload_high_light_comment";

}
