package cn.com.jalvimex.biz.core.model;

/**
 * 人脸核身结果: whether it passed (result.passed "T") and whose identity was certified.
 */
public class FaceVerifyQueryResponse extends BaseData {

    public Result result;
    public CertInfo cert_info;

    public static class Result extends BaseData {
        public String passed;
    }

    public static class CertInfo extends BaseData {
        public String cert_name;
        public String cert_no;
    }
}
