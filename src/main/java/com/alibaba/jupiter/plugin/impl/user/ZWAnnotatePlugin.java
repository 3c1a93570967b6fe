/*
 * Drives the annotate flow of a JS request through the first registered IJupiterWAuthInterceptor
 * provider. A type 1 request reads data.authMode and data.serialNo, then runs a certificate check
 * page, face capture or both before the annotate page. Each step copies its output
 * (idCardAuthData, certPwdData, photoEncData) into the shared params; any other type opens the
 * annotate page at once. Page results come back through onActivityResult under request codes 101
 * and 102, so params, callback and needFace are kept in fields between execute and those later
 * calls.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.facerecognation.callback.IEPFaceCaptureCallback;
import com.alibaba.gov.android.api.facerecognation.factory.IEPFaceRecognitionFactoryService;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProvider;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterProviderService;
import com.alibaba.gov.android.api.jupiter.provider.IJupiterWAuthInterceptor;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.List;
import java.util.Map;

public class ZWAnnotatePlugin extends EGApiPlugin {

  private static final String TAG = "com.alibaba.jupiter.plugin.impl.user.ZWAnnotatePlugin";
  // 开始签注
  public static final int TYPE_ANNOTATE = 0;
  // 开始授权
  public static final int TYPE_AUTH_ANNOTATE = 1;
  /**
   * Request code for the certificate check page, whose result goes to resolveAuth; 102 marks the
   * annotate page, whose result goes to resolveAnnotate.
   */
  public static final int REQUEST_CODE_NETIDCARD = 101;
  public static final int REQUEST_CODE_ANNOTATE = 102;

  // 参数对象
  private JSONObject params;
  /**
   * The "data" object of the request, which holds authMode and serialNo for type 1 requests.
   */
  private JSONObject data;
  // 回调对象
  private IJSCallback callback;
  /**
   * 是否需要人脸识别 true，需要 false，不需要
   */
  private boolean needFace;

  @Override
  public void execute(JSONObject params, IJSCallback callback) {
    try {
      this.params = params;
      this.callback = callback;
      this.data = params.getJSONObject("data");

      // getIntValue yields 0 for a missing type, so such a request goes straight to annotation.
      if (TYPE_AUTH_ANNOTATE == params.getIntValue("type")) {
        // 在签注前需要先进行调用三证核验接口获取
        String authMode = data.getString("authMode");
        // serialNo is copied into params as bizSeq before any page opens, so every later step
        // sends it along.
        params.put("bizSeq", data.getString("serialNo"));
        // R31 checks with authType 1 and no face, R32 checks with authType 0 and then captures a
        // face, R33 checks with authType 1 and then captures a face, R11 annotates at once, and
        // R12 captures a face without a certificate check. A null authMode throws in the switch
        // and fails with code 1, and other modes start nothing.
        switch (authMode) {
          case "R31":
            // 读取身份证
            this.startAuth(1);
            // needFace is set after startAuth returns; resolveAuth reads it when the check page
            // reports back through onActivityResult.
            this.needFace = false;
            break;
          case "R32":
            // 身份登记码
            this.startAuth(0);
            this.needFace = true;
            break;
          case "R33":
            // 密码
            this.startAuth(1);
            this.needFace = true;
            break;
          case "R11":
            // 直接走签注，无需任何操作
            this.doAnnotate(params);
            break;
          case "R12":
            // 直接人脸识别，无需走三证核验
            this.needFace = true;
            this.getFaceData(null, null);
            break;
          default:
            break;
        }
      } else {
        // 开始签注
        this.doAnnotate(params);
      }
    } catch (Exception e) {
      e.printStackTrace();
      callback.onFailure(1, e.getMessage());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      // 返回 三证核验结果
      case REQUEST_CODE_NETIDCARD:
        this.resolveAuth(resultCode, data);
        break;
      // 返回 签注结果
      case REQUEST_CODE_ANNOTATE:
        this.resolveAnnotate(resultCode, data);
        break;
      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 开始三证核验
   *
   * @param type 核验类型
   */
  private void startAuth(int type) {
    IJupiterProviderService providerService =
      (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
    // Only the first provider is used; with none registered, the method returns without opening a
    // page.
    List<IJupiterProvider> jupiterProviders = providerService.getProvider(IJupiterWAuthInterceptor.class.getName());
    if (jupiterProviders != null && !jupiterProviders.isEmpty()) {
      IJupiterWAuthInterceptor jupiterAuthProvider = (IJupiterWAuthInterceptor) jupiterProviders.get(0);
      // authType is written into the shared params, so it is also sent to the annotate page later.
      params.put("authType", type);
      jupiterAuthProvider.openNetIdCard((FragmentActivity) mContext, params, REQUEST_CODE_NETIDCARD, callback);
    }
  }

  /**
   * 开始签注
   *
   * @param params 签注参数
   */
  private void doAnnotate(JSONObject params) {
    IJupiterProviderService providerService =
      (IJupiterProviderService) ServiceManager.getInstance().getService(IJupiterProviderService.class.getName());
    List<IJupiterProvider> jupiterProviders = providerService.getProvider(IJupiterWAuthInterceptor.class.getName());
    if (jupiterProviders != null && !jupiterProviders.isEmpty()) {
      IJupiterWAuthInterceptor jupiterAuthProvider = (IJupiterWAuthInterceptor) jupiterProviders.get(0);
      jupiterAuthProvider.openAnnotatePage((FragmentActivity) mContext, params, REQUEST_CODE_ANNOTATE, callback);
    }
  }

  /**
   * 处理三证返回数据，如果是有人脸则需要调用人脸识别
   *
   * @param resultCode
   * @param data
   */
  private void resolveAuth(int resultCode, Intent data) {
    // A cancel reports errorDetail, or a fixed message when no Intent came back. RESULT_OK sends
    // the certificate data to face capture when needFace is set, and otherwise straight to
    // annotation; other result codes are ignored.
    switch (resultCode) {
      case Activity.RESULT_CANCELED:
        if (data != null) {
          callback.onFailure(1, data.getStringExtra("errorDetail"));
        } else {
          callback.onFailure(1, "验证不通过");
        }
        break;
      case Activity.RESULT_OK:
        String idCardAuthData = data.getStringExtra("idCardAuthData");
        String certPwdData = data.getStringExtra("certPwdData");
        if (this.needFace) {
          this.getFaceData(idCardAuthData, certPwdData);
        } else {
          this.params.put("idCardAuthData", idCardAuthData);
          this.params.put("certPwdData", certPwdData);
          this.doAnnotate(this.params);
        }
        break;
    }
  }

  /**
   * 解析签注页的返回
   *
   * @param resultCode 识别结果
   * @param data       数据
   */
  private void resolveAnnotate(int resultCode, Intent data) {
    String msg;
    switch (resultCode) {
      // Other result codes are ignored.
      case Activity.RESULT_CANCELED:
        msg = data != null ? data.getStringExtra("errorDetail") : null;
        callback.onFailure(1, msg);
        break;
      case Activity.RESULT_OK:
        // The page returns its result as a JSON string extra; licenseOfd is added from shared
        // preferences, as an empty string when none is stored, before the object goes to the JS
        // caller.
        String dataExtra = data.getStringExtra("data");
        JSONObject dataJson = JSON.parseObject(dataExtra);
        String licenseOfd = SharedPreferencesUtil.getString("licenseOfd", "");
        dataJson.put("licenseOfd", licenseOfd);
        callback.onSuccess(dataJson);
        break;
      default:
        break;
    }
  }


  /**
   * 调用人脸识别，获取人脸信息
   *
   * @param idCardAuthData 证件数据
   * @param certPwdData    证件密码
   */
  private void getFaceData(final String idCardAuthData, final String certPwdData) {
    IEPFaceRecognitionFactoryService faceRecognitionFactoryService
      = (IEPFaceRecognitionFactoryService) ServiceManager.getInstance()
      .getService(IEPFaceRecognitionFactoryService.class.getName());

    // Captures a face with the "CtidRecognition" service and continues only on success, where the
    // photo joins params and annotation starts.
    faceRecognitionFactoryService.getRecognitionService("CtidRecognition").faceCapture(mContext, null, new IEPFaceCaptureCallback() {
      @Override
      public void onFail(Map<String, Object> result) {
        if (result != null) {
          Object code = result.get("resultCode");
          Object msg = result.get("failMessage");
          try {
            // A numeric resultCode becomes the failure code, so "4001" gives 4001; a missing or
            // non-numeric one, such as the text "null", fails parsing and reports code 1.
            callback.onFailure(Integer.parseInt(String.valueOf(code)), String.valueOf(msg));
          } catch (Throwable e) {
            callback.onFailure(1, "未知错误");
          }
        } else {
          callback.onFailure(1, "未知错误");
        }
      }

      @Override
      public void onCancel(Map<String, Object> result) {
        Object msg = result.get("failMessage");
        callback.onFailure(-1, String.valueOf(msg));
      }

      @Override
      public void onSuccess(Map<String, Object> result) {
        String photoEncData = (String) result.get("bitmapBase64Str");
        // Empty certificate values are not written, so the R12 path, which passes nulls, adds only
        // photoEncData.
        if (!TextUtils.isEmpty(idCardAuthData)) {
          params.put("idCardAuthData", idCardAuthData);
        }
        if (!TextUtils.isEmpty(certPwdData)) {
          params.put("certPwdData", certPwdData);
        }
        params.put("photoEncData", photoEncData);
        doAnnotate(params);
      }
    });
  }
}
