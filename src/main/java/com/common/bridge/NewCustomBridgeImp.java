/*
 * Lets subclasses answer page calls by annotation. findHandler walks from the runtime class up
 * toward this base and returns the first declared method whose BridgeAnnotation value equals the
 * requested api and whose one parameter is a String. All IJSBridge methods here throw an
 * UnsupportedOperationException made by one helper that names the api and the runtime class. The
 * three exceptions are getShareDataGenericType and getRecordParams, which return null, and
 * getName, which returns the class name. The base keeps no state and caches nothing, so each
 * findHandler call repeats the reflective scan. A subclass that overrides an interface method
 * replaces its throwing default.
 */
package com.common.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.JSWrapper;
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean;
import com.common.bridge.bean.ZBJTAIGptInitBean;
import com.common.bridge.bean.ZBJTAIGptMessageFeedbackBean;
import com.common.bridge.bean.ZBJTAIGptOpenOfficialDocBean;
import com.common.bridge.bean.ZBJTAppEventBean;
import com.common.bridge.bean.ZBJTCalendarBean;
import com.common.bridge.bean.ZBJTCalendarRspBean;
import com.common.bridge.bean.ZBJTDefineWebBean;
import com.common.bridge.bean.ZBJTFullModalBean;
import com.common.bridge.bean.ZBJTGetAppInfoBean;
import com.common.bridge.bean.ZBJTGetValueFromLocalBean;
import com.common.bridge.bean.ZBJTJumpToNativePageBean;
import com.common.bridge.bean.ZBJTModifyUserInfoBean;
import com.common.bridge.bean.ZBJTOpenAppMobileBean;
import com.common.bridge.bean.ZBJTOpenLinkBean;
import com.common.bridge.bean.ZBJTPreviewImageBean;
import com.common.bridge.bean.ZBJTQRCodeBean;
import com.common.bridge.bean.ZBJTRequestAPIBean;
import com.common.bridge.bean.ZBJTSaveImageBean;
import com.common.bridge.bean.ZBJTSelectImageBean;
import com.common.bridge.bean.ZBJTSlowLiveMapSelectResBean;
import com.common.bridge.bean.ZBJTStyleBean;
import com.common.bridge.bean.ZBJTToastBean;
import com.common.bridge.bean.ZBJTUploadFileBean;
import com.common.bridge.bean.ZBJTUserInfoBean;
import com.common.bridge.annotation.BridgeAnnotation;
import com.common.bridge.impl.IJSBridge;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A page bridge whose APIs are the methods a subclass marks with
 * {@code @BridgeAnnotation(BridgeTag.x)}, each taking one String: the page's JSON data, or the
 * callback name when the page sent no data. ZBJTJsBridge finds them with {@link #findHandler} and
 * answers every other api "not supported": the common SDK calls of {@link IJSBridge} are not part
 * of such a bridge, and calling one directly throws.
 */
public class NewCustomBridgeImp implements IJSBridge {

    /**
     * The method of this bridge's class (or a superclass below this one) marked for {@code api}
     * and taking one String, or null.
     */
    public Method findHandler(String api) {
        // Walks subclass first, so a matching handler in a class B overrides one in its parent A
        // for the same api. The walk stops before reaching NewCustomBridgeImp, so this class's own
        // methods are never scanned. A plain NewCustomBridgeImp instance therefore never enters
        // the loop and always gets null.
        for (Class<?> type = getClass(); type != null && type != NewCustomBridgeImp.class; type = type.getSuperclass()) {
            // getDeclaredMethods covers private and package-private methods but not inherited
            // ones; the outer loop covers those. The JDK fixes no order, so if one class has two
            // matching methods for one api, which one is returned is not determined.
            for (Method method : type.getDeclaredMethods()) {
                BridgeAnnotation tag = method.getAnnotation(BridgeAnnotation.class);
                Class<?>[] params = method.getParameterTypes();
                // The api must match exactly by equals, case included, and a null api never
                // matches. The parameter must be exactly String, so a method taking Object or
                // CharSequence is skipped. Example: @BridgeAnnotation(BridgeTag.aiGptFinish) on
                // finish(String) matches "aiGptFinish", but the same tag on finish() with no
                // parameters is passed over.
                if (tag != null && tag.value().equals(api) && params.length == 1 && params[0] == String.class) {
                    // Without this, invoking a private or package-private handler through
                    // Method.invoke from another class fails with IllegalAccessException.
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        // Reached when no class between the runtime class and this base has a match, including
        // when the api string names no tagged method.
        return null;
    }

    /**
     * Returns the exception instead of throwing it, so each caller writes throw unsupported(...)
     * and the compiler sees the method end there. For a subclass x.Y, login gives the message
     * "login is not handled by x.Y".
     */
    private UnsupportedOperationException unsupported(String api) {
        return new UnsupportedOperationException(api + " is not handled by " + getClass().getName());
    }

    /**
     * Each throwing method below fails at once without reading its arguments, so null arguments
     * change nothing.
     */
    @Override
    public void login(String callback) {
        throw unsupported("login");
    }

    @Override
    public void authentication(String callback) {
        throw unsupported("authentication");
    }

    @Override
    public void isRealPeopleAuthorization(String callback) {
        throw unsupported("isRealPeopleAuthorization");
    }

    @Override
    public void getUserInfo(ZBJTUserInfoBean infoBean, String callback) {
        throw unsupported("getUserInfo");
    }

    @Override
    public void modifyUserInfo(ZBJTModifyUserInfoBean infoBean, String callback) {
        throw unsupported("modifyUserInfo");
    }

    @Override
    public void bindWx(String callback) {
        throw unsupported("bindWx");
    }

    @Override
    public void aliPayAuthorize(String callback) {
        throw unsupported("aliPayAuthorize");
    }

    @Override
    public void jumpToNativePage(ZBJTJumpToNativePageBean pageBean, String callback) {
        throw unsupported("jumpToNativePage");
    }

    @Override
    public void toast(ZBJTToastBean toastBean) {
        throw unsupported("toast");
    }

    @Override
    public void closeWindow(String callback) {
        throw unsupported("closeWindow");
    }

    @Override
    public void showScanQr(ZBJTQRCodeBean qrBean, String callback) {
        throw unsupported("showScanQr");
    }

    @Override
    public void openLink(@NonNull ZBJTOpenLinkBean linkBean, String callback) {
        throw unsupported("openLink");
    }

    @Override
    public void getLocation(String callback) {
        throw unsupported("getLocation");
    }

    @Override
    public void takePicture(ZBJTSelectImageBean imageBean, String callback) {
        throw unsupported("takePicture");
    }

    @Override
    public void uploadFile(ZBJTUploadFileBean fileBean, String callback) {
        throw unsupported("uploadFile");
    }

    @Override
    public void selectImage(ZBJTSelectImageBean imageBean, String callback) {
        throw unsupported("selectImage");
    }

    @Override
    public void previewImage(ZBJTPreviewImageBean imageBean, String callback) {
        throw unsupported("previewImage");
    }

    @Override
    public void saveImage(ZBJTSaveImageBean imageBean, String callback) {
        throw unsupported("saveImage");
    }

    @Override
    public void listenAppEvent(ZBJTAppEventBean appEventBean, String callback) {
        throw unsupported("listenAppEvent");
    }

    @Override
    public void openAppShareMenu(JSShareBean<?> shareBean, String callback) {
        throw unsupported("openAppShareMenu");
    }

    @Override
    public void requestAPI(ZBJTRequestAPIBean requestAPIBean, String callback) {
        throw unsupported("requestAPI");
    }

    @Override
    public void defineMenu(ZBJTDefineWebBean menu, @Nullable String callback) {
        throw unsupported("defineMenu");
    }

    @Override
    public void getAppInfo(ZBJTGetAppInfoBean appInfoBean, String callback) {
        throw unsupported("getAppInfo");
    }

    @Override
    public void getValueFromLocal(ZBJTGetValueFromLocalBean valueFromLocalBean, String callback) {
        throw unsupported("getValueFromLocal");
    }

    @Override
    public void saveValueToLocal(ZBJTGetValueFromLocalBean valueFromLocalBean, String callback) {
        throw unsupported("saveValueToLocal");
    }

    @Override
    public void updateAppShareData(JSShareBean<?> bean) {
        throw unsupported("updateAppShareData");
    }

    @Override
    public Class<?> getShareDataGenericType() {
        // No share data type: such a bridge takes no share calls.
        return null;
    }

    @Override
    public void getJSONString(String key) {
        throw unsupported("getJSONString");
    }

    @Override
    public void setJSONString(String key) {
        throw unsupported("setJSONString");
    }

    @Override
    public void getTotalSteps(String callback) {
        throw unsupported("getTotalSteps");
    }

    @Override
    public void userInfoEdited() {
        throw unsupported("userInfoEdited");
    }

    @Override
    public void checkUpdate() {
        throw unsupported("checkUpdate");
    }

    @Override
    public void getNewsDetail(String uuidMd5) {
        throw unsupported("getNewsDetail");
    }

    @Override
    public void createCalendarEvent(ZBJTCalendarBean calendarBean, String callback) {
        throw unsupported("createCalendarEvent");
    }

    @Override
    public void deleteCalendarEvent(ZBJTCalendarRspBean rspBean, String callback) {
        throw unsupported("deleteCalendarEvent");
    }

    /**
     * Shares its name with BridgeTag.aiGptFeedback but takes a bean, not a String, so findHandler
     * never returns it even when a subclass overrides it. That api is served by a separate
     * annotated String method.
     */
    @Override
    public void aiGptFeedback(ZBJTAIGptMessageFeedbackBean aiGptMessageFeedbackBean) {
        throw unsupported("aiGptFeedback");
    }

    /**
     * session_id is never unboxed before the throw, so a null Long causes no NullPointerException
     * here.
     */
    @Override
    public void aiGptGetThsMessage(Long session_id, String h5CallbackName) {
        throw unsupported("aiGptGetThsMessage");
    }

    @Override
    public void aiGptGetHistory(ZBJTAIGptHistoryMessageBean historyQueryParams, String h5CallbackName) {
        throw unsupported("aiGptGetHistory");
    }

    @Override
    public void setStatusBarStyle(ZBJTStyleBean styleBean) {
        throw unsupported("setStatusBarStyle");
    }

    @Override
    public void setNavBackStyle(ZBJTStyleBean styleBean) {
        throw unsupported("setNavBackStyle");
    }

    @Override
    public void openAppMobile(ZBJTOpenAppMobileBean appMobileBean, String callback) {
        throw unsupported("openAppMobile");
    }

    @Override
    public void showFullScreenModal(ZBJTFullModalBean fullModalBean) {
        throw unsupported("showFullScreenModal");
    }

    @Override
    public void aiGptInit(ZBJTAIGptInitBean aiGptInitBean, String callback) {
        throw unsupported("aiGptInit");
    }

    @Override
    public void aiGptSendMessage(String session_id) {
        throw unsupported("aiGptSendMessage");
    }

    @Override
    public void aiGptOpenImage2Text() {
        throw unsupported("aiGptOpenImage2Text");
    }

    @Override
    public void aiGptOpenOfficialDocumentPage(ZBJTAIGptOpenOfficialDocBean aiGptOpenOfficialDocBean) {
        throw unsupported("aiGptOpenOfficialDocumentPage");
    }

    /**
     * index is not checked against imageUrls before the throw.
     */
    @Override
    public void onImageClick(List<String> imageUrls, int index) {
        throw unsupported("onImageClick");
    }

    @Override
    public JSWrapper getRecordParams(Integer integer) {
        // No request of this bridge waits for an activity result.
        return null;
    }

    @Override
    public void slowLiveMapSelected(ZBJTSlowLiveMapSelectResBean slowLiveMapSelectResBean, String callback) {
        throw unsupported("slowLiveMapSelected");
    }

    /**
     * Uses the runtime class, so it names the subclass, and two instances of one subclass report
     * the same name.
     */
    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public void reporterHelpPublish() {
        throw unsupported("reporterHelpPublish");
    }

    @Override
    public void shareCard(String shareCardBean) {
        throw unsupported("shareCard");
    }

    @Override
    public void voteSucceeded(String voteSucceededBean) {
        throw unsupported("voteSucceeded");
    }
}
