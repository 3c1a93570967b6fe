/*
 * Carries a face verification response: a code and reasons, plus extInfo holding the certifyId.
 */
package cn.com.jalvimex.biz.core.model;

/**
 * 阿里云人脸识别请求响应结构
 *
 */

public class AliFaceVerifyResponseBean extends BaseData {

    /**
     * 错误码
     */
    public int code;
    public String reason;
    public String subCode;
    /**
     * 请求成功时返回的结果,重要参数为certifyId
     */
    public ExtInfo extInfo;

    /**
     * ExtInfo is a non-static inner class, so creating one needs an enclosing response instance.
     */
    public class ExtInfo extends BaseData {
        /**
         * 本次核身请求的id
         */
        public String certifyId;
    }
}
