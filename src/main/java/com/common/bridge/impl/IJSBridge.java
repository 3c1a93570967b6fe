/*
 * Declares the operations a bridge implementation must provide to web pages. Each operation is a
 * separate method taking a typed request bean, a String callback, both, or neither. Most methods
 * take the String callback and return void, so an implementation must deliver any result
 * asynchronously using that callback value, not a return value. Only getShareDataGenericType,
 * getRecordParams and getName return something. The interface imposes no call order and declares
 * no checked exceptions, so sequencing and failure handling are left to implementations.
 */
package com.common.bridge.impl;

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

import java.util.List;

/**
 * Request data comes in through the bean while the reply target comes in as a separate String. An
 * implementation therefore reads input from one argument and routes its answer by the other.
 */
public interface IJSBridge {

    /**
     * 用户已经登录
     */
    void login(String callback);

    /**
     * 读取当前用户的实名认证信息
     */
    void authentication(String callback);

    /**
     * 读取是否完成真人认证
     */
    void isRealPeopleAuthorization(String callback);

    /**
     * 从APP的js方法
     */
    void getUserInfo(ZBJTUserInfoBean infoBean, String callback);

    /**
     * 修改用户头像，昵称，性别
     */
    void modifyUserInfo(ZBJTModifyUserInfoBean infoBean, String callback);

    /**
     * 微信绑定
     */
    void bindWx(String callback);

    /**
     * 支付宝授权
     * @param callback
     */
    void aliPayAuthorize(String callback);

    /**
     * 跳转任意原生页面
     */
    void jumpToNativePage(ZBJTJumpToNativePageBean pageBean, String callback);

    /**
     * 吐司信息
     */
    void toast(ZBJTToastBean toastBean);

    /**
     * 关闭当前页面
     */
    void closeWindow(String callback);

    /**
     * 调用二维码
     */
    void showScanQr(ZBJTQRCodeBean qrBean, String callback);

    /**
     * 打开通用链接
     */
    void openLink(@NonNull ZBJTOpenLinkBean linkBean, String callback);

    /**
     * 获取定位信息
     */
    void getLocation(String callback);

    /**
     * 拍照
     */
    void takePicture(ZBJTSelectImageBean imageBean, String callback);

    /**
     * 上传文件
     */
    void uploadFile(ZBJTUploadFileBean fileBean, String callback);

    /**
     * 从相册选择图片
     */
    void selectImage(ZBJTSelectImageBean imageBean, String callback);

    /**
     * 查看原图
     */
    void previewImage(ZBJTPreviewImageBean imageBean, String callback);

    /**
     * 保存图片
     */
    void saveImage(ZBJTSaveImageBean imageBean, String callback);

    /**
     * 系统通知
     */
    void listenAppEvent(ZBJTAppEventBean appEventBean, String callback);

    /**
     * 打开原生分享
     */
    void openAppShareMenu(JSShareBean<?> shareBean, String callback);

    /**
     * 通用异步调用API接口
     */
    void requestAPI(ZBJTRequestAPIBean requestAPIBean, String callback);

    /**
     * 绘制系统底部导航栏
     */
    void defineMenu(ZBJTDefineWebBean menu, @Nullable String callback);

    /**
     * 获取APP信息
     */
    void getAppInfo(ZBJTGetAppInfoBean appInfoBean, String callback);

    /**
     * 本地存储
     */
    void getValueFromLocal(ZBJTGetValueFromLocalBean valueFromLocalBean, String callback);

    /**
     * 存储本地
     */
    void saveValueToLocal(ZBJTGetValueFromLocalBean valueFromLocalBean, String callback);

    /**
     * 更新分享数据
     */
    void updateAppShareData(JSShareBean<?> bean);

    /**
     * openAppShareMenu and updateAppShareData take JSShareBean with a wildcard, so the bean's type
     * argument is not visible at runtime. This method is the only member here that exposes a Class
     * for it, so callers can use it to recover that concrete type.
     */
    Class<?> getShareDataGenericType();
    /**
     * 获取某个H5key对应的字符串
     */
    void getJSONString(String key);

    /**
     * 保存某个H5key对应的字符串
     */
    void setJSONString(String key);

    /**
     * 获取记步数
     */
    void getTotalSteps(String callback);

    /**
     * 通知APP 可供进行部分操作
     */
    void userInfoEdited();

    /**
     * 主动推送检测结果
     */
    void checkUpdate();

    /**
     * 获取新闻详情
     *
     * @param uuidMd5 新闻id
     */
    void getNewsDetail(String uuidMd5);

    /**
     * 创建事件
     *
     * @param calendarBean
     * @param callback
     */
    void createCalendarEvent(ZBJTCalendarBean calendarBean, String callback);

    /**
     * 删除事件
     *
     * @param rspBean
     * @param callback
     */
    void deleteCalendarEvent(ZBJTCalendarRspBean rspBean, String callback);

    /**
     * Takes only the feedback bean and no callback, so the page gets no direct reply from this
     * call.
     */
    void aiGptFeedback(ZBJTAIGptMessageFeedbackBean aiGptMessageFeedbackBean);

    /**
     * 获取指定消息session_id
     *
     * @param h5CallbackName
     * @param session_id
     */
    void aiGptGetThsMessage(Long session_id, String h5CallbackName);

    /**
     * 获取史消息session_id
     *
     * @param historyQueryParams
     * @param h5CallbackName
     */
    void aiGptGetHistory(ZBJTAIGptHistoryMessageBean historyQueryParams, String h5CallbackName);

    /**
     * 设置状态栏风格样式
     *
     * @param styleBean
     */
    void setStatusBarStyle(ZBJTStyleBean styleBean);

    /**
     * 设置导航栏返回按钮风格样式
     *
     * @param styleBean
     */
    void setNavBackStyle(ZBJTStyleBean styleBean);

    /**
     * 打开app市场地址
     * @param appMobileBean
     */
    void openAppMobile(ZBJTOpenAppMobileBean appMobileBean, String callback);

    /**
     * 打开全屏弹窗页面
     * @param fullModalBean
     */
    void showFullScreenModal(ZBJTFullModalBean fullModalBean);

    /**
     * Takes an init bean and a callback. Nothing in the interface forces this to run before the
     * other aiGpt methods, so implementations must cope with them arriving in any order.
     */
    void aiGptInit(ZBJTAIGptInitBean aiGptInitBean, String callback);

    /**
     * The session id arrives here as a String but as a Long in aiGptGetThsMessage, and neither
     * form is checked or converted by the interface.
     */
    void aiGptSendMessage(String session_id);

    /**
     * Has no arguments and no callback, so the call carries no request data and sends nothing back
     * to the page.
     */
    void aiGptOpenImage2Text();

    /**
     * 打开政务公文
     * @param aiGptOpenOfficialDocBean
     */
    void aiGptOpenOfficialDocumentPage(ZBJTAIGptOpenOfficialDocBean aiGptOpenOfficialDocBean);

    /**
     * Nothing in the signature ties index to the list size, so implementations must range-check it
     * and handle an empty or null list.
     */
    void onImageClick(List<String> imageUrls, int index);

    /**
     * Returns its wrapper synchronously. The parameter is a boxed Integer, so it may be null and
     * implementations must allow for that.
     */
    JSWrapper getRecordParams(Integer integer);

    /**
     * Takes the map selection result bean together with a callback, like the other
     * request-and-reply methods.
     */
    void slowLiveMapSelected(ZBJTSlowLiveMapSelectResBean slowLiveMapSelectResBean, String callback);

    /**
     * Returns a String synchronously; it is one of the three members that return a value.
     */
    String getName();

    /**
     * 报料助手调用APP内的记者助手发稿件
     */
    void reporterHelpPublish();

    /**
     * 分享卡片
     * @param shareCardBean
     */
    void shareCard(String shareCardBean);

    /**
     * 投票成功
     */
    void voteSucceeded(String voteSucceededBean);
}
