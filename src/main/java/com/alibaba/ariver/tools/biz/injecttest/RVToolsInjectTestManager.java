/*
 * Runs server-driven HTTP error injection tests on JSAPI network requests. In NETWORK start mode,
 * init registers kept WebSocket handlers: one replaces the current HttpInjectTestConfig with the
 * server's data, the other restarts the app. needDoHttpInjectTest gates "httpRequest" and
 * "request" calls on that config. injectHttpError maps the config's current case number to a
 * mocked error from RVToolsHttpInjectHelper, and notifyServerInjectTestFinished reports the case
 * back through dispatchOperationMessage. The config is replaced and checked under the instance
 * lock, and unInit zeroes its fields.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import androidx.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

@Keep
public class RVToolsInjectTestManager {
  private static final String LOG_TAG = "RVTools_InjectTestManager";

  private HttpInjectTestConfig httpInjectTestConfig;

  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built instance.
   */
  private static volatile RVToolsInjectTestManager sInstance;

  private RVToolsInjectTestManager() {
  }

  public static RVToolsInjectTestManager getInstance() {
    // The outer check skips locking once created; the inner check under the class lock keeps two
    // threads from both creating one.
    if (sInstance == null) {
      synchronized (RVToolsInjectTestManager.class) {
        if (sInstance == null) {
          sInstance = new RVToolsInjectTestManager();
        }
      }
    }
    return sInstance;
  }

  public void init() {
    final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
    RVToolsStartMode startMode = rvToolsManager.getStartMode();
    // In any other start mode no handler is registered, so the config stays null and
    // needDoHttpInjectTest returns false for every call.
    if (startMode == RVToolsStartMode.NETWORK) {
      WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();
      webSocketWrapper.registerResponseHandler(MessageType.HTTP_INJECT_TEST_CONFIG, new ResponseHandler() {
        @Override
        public boolean needKeep() {
          return true;
        }

        @Override
        public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String msg) {
          BaseResponse response = BaseResponse.parseFromMessage(msg);
          JSONObject data = response.getData();

          RVLogger.d(LOG_TAG, "receive server inject test config: " + data.toJSONString());
          // Replaced under the same lock needDoHttpInjectTest reads it with, so a check sees
          // either the old config or the new one.
          synchronized (RVToolsInjectTestManager.this) {
            RVToolsInjectTestManager.this.httpInjectTestConfig = new HttpInjectTestConfig(data);
          }
        }

        @Override
        public void onWebSocketClose() {

        }
      });
      webSocketWrapper.registerResponseHandler(MessageType.RESTART_APP, new ResponseHandler() {
        @Override
        public boolean needKeep() {
          return true;
        }

        @Override
        public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String s) {
          // Any RESTART_APP message restarts the app; its body is ignored.
          rvToolsManager.restartApp();
        }

        @Override
        public void onWebSocketClose() {

        }
      });
    }
  }

  public HttpInjectTestResult injectHttpError(NativeCallContext nativeCallContext) {
    JSONObject params = nativeCallContext.getParams();
    String url = params.getString("url");

    JSONObject injectResult = null;
    // Reads the config without the lock and dereferences it, so call this only after
    // needDoHttpInjectTest has returned true.
    int currentExecuteCaseNumber = httpInjectTestConfig.currentExecuteCaseNumber;
    // Cases 1 to 7 each map to one mocked error, e.g. 2 gives the 403 result; any other number
    // leaves injectResult null and the method returns null.
    switch (currentExecuteCaseNumber) {
      case 1:
        // http 502错误
        injectResult = RVToolsHttpInjectHelper.generate502HttpError(url);
        break;
      case 2:
        // http 403错误
        injectResult = RVToolsHttpInjectHelper.generate403HttpError(url);
        break;
      case 3:
        // http 404错误
        injectResult = RVToolsHttpInjectHelper.generate404HttpError(url);
        break;
      case 4:
        // http 500错误
        injectResult = RVToolsHttpInjectHelper.generate500HttpError(url);
        break;
      case 5:
        // 服务器错误
        injectResult = RVToolsHttpInjectHelper.generateHttpServerError(url);
        break;
      case 6:
        // 接口未配置权限
        injectResult = RVToolsHttpInjectHelper.generateNoRightToInvoke(url);
        break;
      case 7:
        // 接口未经过用户授权
        injectResult = RVToolsHttpInjectHelper.generateNotGrantPermission(url);
        break;
      default:
        break;
    }

    if (injectResult != null) {
      RVLogger.d(LOG_TAG, "case number: " + currentExecuteCaseNumber + ", with inject result: " + injectResult.toJSONString());
      return new HttpInjectTestResult(url, currentExecuteCaseNumber, injectResult);
    } else {
      RVLogger.d(LOG_TAG, "case number: " + currentExecuteCaseNumber + ", with inject result=null");
      return null;
    }
  }

  public boolean needDoHttpInjectTest(NativeCallContext nativeCallContext) {
    String action = nativeCallContext.getName();
    // Only calls named httpRequest or request, ignoring case, can be injected.
    if (!"httpRequest".equalsIgnoreCase(action) && !"request".equalsIgnoreCase(action)) {
      return false;
    }
    synchronized (this) {
      // The field is copied into a local so that every check below uses one config object.
      HttpInjectTestConfig httpInjectTestConfig = this.httpInjectTestConfig;
      if (httpInjectTestConfig == null) {
        return false;
      }
      if (!httpInjectTestConfig.enableHttpInjectTest) {
        return false;
      }
      if (httpInjectTestConfig.injectCaseCount <= 0) {
        return false;
      }
      // Example: with injectCaseCount 7, case 7 gives diff 0 and true, while case 8 gives -1 and
      // false; case 0 also passes, but injectHttpError returns null for it.
      int diff = httpInjectTestConfig.injectCaseCount - httpInjectTestConfig.currentExecuteCaseNumber;
      if (diff >= 0) {
        return true;
      } else {
        return false;
      }
    }
  }

  public void notifyServerInjectTestFinished(HttpInjectTestResult httpInjectTestResult) {
    RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
    JSONObject msgExtraData = new JSONObject();
    int currentExecuteCaseNumber = httpInjectTestResult.getCurrentExecuteCaseNumber();
    String caseName;
    String sceneDescription;
    // Labels follow the same numbering as injectHttpError; any other number is reported as an
    // unknown case.
    switch (currentExecuteCaseNumber) {
      case 1:
        caseName = "http 502注入";
        sceneDescription = "模拟所有http接口返回502";
        break;
      case 2:
        caseName = "http 403注入";
        sceneDescription = "模拟所有http接口返回403";
        break;
      case 3:
        caseName = "http 404注入";
        sceneDescription = "模拟所有http接口返回404";
        break;
      case 4:
        caseName = "http 500注入";
        sceneDescription = "模拟所有http接口返回500";
        break;
      case 5:
        caseName = "服务器错误";
        sceneDescription = "模拟所有http接口返回服务器错误";
        break;
      case 6:
        caseName = "接口未配置权限";
        sceneDescription = "模拟所有http接口返回无权限调用";
        break;
      case 7:
        caseName = "接口未经过用户授权";
        sceneDescription = "模拟所有http接口未经用户授权";
        break;
      default:
        caseName = "未知case";
        sceneDescription = "未知场景";
        break;
    }
    msgExtraData.put("caseName", caseName);
    msgExtraData.put("sceneDescription", sceneDescription);
    // The page URL is read from the manager at report time, while injectedUrl is the URL captured
    // when the error was injected.
    msgExtraData.put("pageUrl", rvToolsManager.getCurrentPageUrl());
    msgExtraData.put("injectedUrl", httpInjectTestResult.getUrl());
    msgExtraData.put("currentExecuteCase", currentExecuteCaseNumber);
    OperationRequest operationRequest = OperationRequest.obtain(MessageType.HTTP_INJECT_TEST_FINISH, msgExtraData);
    rvToolsManager.dispatchOperationMessage(operationRequest);
  }

  public void unInit() {
    // The config's fields are zeroed rather than the field being nulled, so needDoHttpInjectTest
    // returns false until the server sends a new config.
    if (this.httpInjectTestConfig != null){
      synchronized (this) {
        this.httpInjectTestConfig.clear();
      }
    }
  }

  /**
   * Holds the server's test settings; the manager reads its package-private fields directly.
   */
  public static class HttpInjectTestConfig {

    boolean enableHttpInjectTest;

    int injectCaseCount;

    int currentExecuteCaseNumber;

    /**
     * Missing keys come through fastjson as false or 0, which disables injection.
     */
    public HttpInjectTestConfig(JSONObject config) {
      this.enableHttpInjectTest = config.getBooleanValue("enableHttpInjectTest");
      this.injectCaseCount = config.getIntValue("injectCaseCount");
      this.currentExecuteCaseNumber = config.getIntValue("currentExecuteCaseNumber");
    }

    /**
     * Resets every field to its disabled value while keeping the object in place.
     */
    public void clear() {
      this.enableHttpInjectTest = false;
      this.injectCaseCount = 0;
      this.currentExecuteCaseNumber = 0;
    }
  }
}
