/*
 * Builds mocked HTTP error results as JSON objects for injection tests. Every result carries the
 * request "url", a numeric "error" code and an "errorMessage". The four-argument builder also adds
 * an HTTP "status" and is used for the 403, 500 and 502 cases. The 404, server-error, no-right and
 * not-granted cases carry no status. Example: 403 gives
 * {"url":u,"status":403,"error":11,"errorMessage":"mocked 403 error"}.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import com.alibaba.fastjson.JSONObject;

/**
 * http错误注入工具类
 */
public class RVToolsHttpInjectHelper {
  /**
   * Private constructor: the class offers only static builders.
   */
  private RVToolsHttpInjectHelper() {

  }

  public static JSONObject generate403HttpError(String url) {
    return generateHttpError(url, 403, 11, "mocked 403 error");
  }

  public static JSONObject generate404HttpError(String url) {
    // Unlike 403, 500 and 502, the 404 case puts 404 into "error" and adds no "status" key.
    return generateHttpError(url, 404, "mocked 404 error");
  }

  public static JSONObject generate500HttpError(String url) {
    return generateHttpError(url, 500, 12, "mocked 500 error");
  }

  public static JSONObject generate502HttpError(String url) {
    return generateHttpError(url, 502, 13, "mocked 502 error");
  }

  public static JSONObject generateHttpServerError(String url) {
    return generateHttpError(url, 12, "模拟服务器错误");
  }

  public static JSONObject generateNoRightToInvoke(String url) {
    return generateHttpError(url, 4, "模拟无权限调用");
  }

  public static JSONObject generateNotGrantPermission(String url) {
    return generateHttpError(url, 10, "模拟未授权调用");
  }

  /**
   * Each call returns a new object, so callers may change it freely.
   */
  public static JSONObject generateHttpError(String url, int errorCode, String errorMessage) {
    JSONObject result = new JSONObject();
    result.put("url", url);
    result.put("error", errorCode);
    result.put("errorMessage", errorMessage);
    return result;
  }

  public static JSONObject generateHttpError(String url, int statusCode, int errorCode, String errorMessage) {
    JSONObject result = new JSONObject();
    result.put("url", url);
    result.put("status", statusCode);
    result.put("error", errorCode);
    result.put("errorMessage", errorMessage);
    return result;
  }
}
