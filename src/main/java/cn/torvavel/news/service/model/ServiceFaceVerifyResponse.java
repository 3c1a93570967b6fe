/*
 * Data holder for a response whose nested result carries two strings, certify_id and certify_url.
 */
package cn.torvavel.news.service.model;

import cn.com.jalvimex.biz.core.model.BaseData;

public class ServiceFaceVerifyResponse extends BaseData {

    public ResultBean result;
    public static class ResultBean extends BaseData {
        public String certify_id;
        public String certify_url;
    }
}
