/*
 * Asks the account service, through GET /uc/login/type, which login type applies to an account
 * identifier. buildGetUrl URL-encodes the identifier into the query string, and request() sends
 * that URL with the same four guc headers the other login APIs use and no body.
 */
package com.alibaba.gov.android.login.api;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.network.request.ZWRequest;
import com.alibaba.gov.android.common.config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ZWLoginTypeApi extends ZWBaseApi<String> {

  private String account;

  public ZWLoginTypeApi(String account) {
    this.account = account;
  }

  /**
   * The account is appended URL-encoded as UTF-8. "abc" gives
   * ".../uc/login/type?identifier=abc", and a null account appends "null".
   */
  private String buildGetUrl(String url) {
    StringBuilder stringBuilder = new StringBuilder();
    String identifier = String.valueOf(account);
    try {
      // If encoding failed, the raw unencoded identifier would be sent as is.
      identifier = URLEncoder.encode(identifier, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is always supported
    }
    stringBuilder.append(url).append("?identifier=").append(identifier);
    return stringBuilder.toString();
  }

  @Override
  public ZWRequest request() {
    String baseHost = AppConfig.getString("baseHost");
    String url = baseHost + "/uc/login/type";
    HashMap<String, String> header = new HashMap<>();
    header.put("guc-endpoint", "C");
    header.put("guc-accountType", "person");
    header.put("guc-platform", "app");
    header.put("guc-accountSource", "inner");
    String requestUrl = buildGetUrl(url);
    // A GET carries no body, so the request body is set to null.
    ZWRequest.Builder builder = new ZWRequest.Builder(requestUrl);
    ZWRequest request = builder
        .header(header)
        .requestBody(null)
        .get()
        .build();
    return request;
  }
}
