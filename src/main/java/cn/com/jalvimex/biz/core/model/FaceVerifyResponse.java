package cn.com.jalvimex.biz.core.model;

/**
 * 人脸核身发起: the certify id and the address of the certify page.
 */
public class FaceVerifyResponse extends BaseData {

    public ResultBean result;

    public static class ResultBean extends BaseData {
        public String certify_id;
        public String certify_url;
    }
}
