/*
 * Holds an auth result status and a raw result string, plus a nested Result type that carries a
 * certifyId.
 */
package cn.torvavel.news.service.model;

import cn.com.jalvimex.biz.core.model.BaseData;

public class ServiceAlipayAuthResult extends BaseData {

    public String resultStatus;
    public String result;

    public static class Result extends BaseData {
        public String certifyId;
    }

}
