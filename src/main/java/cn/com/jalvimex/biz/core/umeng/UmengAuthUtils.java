/*
 * Drives a third-party login from start to finish. The constructor checks that the platform app is
 * installed and asks UMShareAPI for the user's platform info, and umUserInfoListener receives the
 * result. A usable result becomes an id, an access token and a numeric auth type, and checkThird
 * then asks ZbPassport whether that account is already registered. A registered account gets an
 * auth code from ZbPassport.thirdPartyAuth and goes through loginValidate, which calls
 * UmengLoginValidateTask, stores the login and finishes the activity. An unregistered account is
 * sent to the bind-mobile route with its details in a Bundle. The host activity must forward
 * onActivityResult to onResult, or no platform callback arrives.
 */
package cn.com.jalvimex.biz.core.umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.LastLoginInfoBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.Entity.AuthInfo;
import com.selrovel.passport.Entity.CheckPhoneInfo;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbAuthListener;
import com.selrovel.passport.listener.ZbCheckThirdListener;

import java.util.Map;

import static com.selrovel.core.utils.UIExtKt.isActivityAlive;

/**
 * 描述 :友盟授权帮助类
 */
public class UmengAuthUtils {

    /**
     * Activity used for the platform calls, dialogs, toasts and navigation; the async passport and
     * validate callbacks check that it is still alive before acting.
     */
    @NonNull
    private Activity mActivity;
    @NonNull
    private UMShareAPI mShareAPI;
    /**
     * Set by loginValidate from the SHARE_MEDIA before the validate request is sent; it becomes
     * the auth_type parameter and the saved last-login platform, and it stays null for any media
     * other than WEIXIN, QQ or SINA.
     */
    private String mPlatForm;
    /**
     * Display name set together with mPlatForm; used as the analytics event action, as the prefix
     * of the event name, and by setWMData.
     */
    private String mPlatFormName;

    /**
     * Starts the flow at once. When the app for share_media is not installed, checkInstall shows
     * its install toast and the constructor makes no platform call, so no listener callback
     * follows.
     */
    public UmengAuthUtils(@NonNull Activity activity, @NonNull SHARE_MEDIA share_media) {
        mActivity = activity;
        mShareAPI = UMShareAPI.get(activity);

        //检查是否安装
        if (UmengHelper.checkInstall(mActivity, share_media, true)) {
            mShareAPI.getPlatformInfo(mActivity, share_media, umUserInfoListener);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult; without it UMShareAPI cannot
     * deliver the authorization result to umUserInfoListener.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the platform-info result. It is also reused for the doOauthVerify retry, so a
     * second onComplete can arrive for the same login attempt.
     */
    private final UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A null map ends the login with a failure toast and goes no further.
            if (map == null) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(mActivity, "登录失败");
                return;
            }

            //判断https安全验证是否通过
            if (map.containsKey("errcode")) {
                // When the map has an errcode key, the same listener is handed to doOauthVerify;
                // its result re-enters this method instead of the flow going on with this map.
                mShareAPI.doOauthVerify(mActivity, share_media, umUserInfoListener);
                return;
            }

            // The loading dialog shown here stays up through checkThird and loginValidate, and
            // each failure branch below dismisses it.
            LoadingDialogUtils.newInstance().showLoading(mActivity, "正在登录");

            // unionid wins when present. When it is empty or missing, uid is used instead; for
            // example, a map holding only uid "abc" gives opid "abc".
            String opid = map.get("unionid");    //微信登录ID
            String openid = map.get("uid"); //qq登录ID
            if (TextUtils.isEmpty(opid)) {
                opid = openid;
            }
            String accessToken = map.get("accessToken");

            // Numeric type sent to ZbPassport: 2 for QQ and 3 for SINA. WEIXIN and any other media
            // keep 1, because the switch has no default.
            int authType = 1;
            switch (share_media) {
                case QQ:
                    authType = 2;
                    break;
                case SINA:
                    authType = 3;
                    break;
            }
            checkThird(authType, opid, accessToken, map, share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
            ZBToast.showShortTextToast(mActivity, "登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
            ZBToast.showShortTextToast(mActivity, "登录失败");
        }
    };

    /**
     * Asks ZbPassport whether the third-party id is registered. Either outcome is ignored once the
     * activity is gone. userInfoMap supplies the name and icon for the bind page, plus the fields
     * that loginValidate reads.
     */
    private void checkThird(int authType, final String opid, final String accessToken, final Map<String, String> userInfoMap, final SHARE_MEDIA share_media) {
        ZbPassport.checkThirdRegister(String.valueOf(authType), opid, accessToken, new ZbCheckThirdListener() {
            @Override
            public void onFailure(int state, String msg) {
                if (!isActivityAlive(mActivity)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(mActivity, "登录失败");
            }

            @Override
            public void onSuccess(CheckPhoneInfo checkPhoneInfo) {
                if (!isActivityAlive(mActivity)) {
                    return;
                }
                //存在信息,执行第三方授权登录
                if (null != checkPhoneInfo && checkPhoneInfo.isExist()) {
                    // authType is an effectively final parameter, so this inner listener can read
                    // it directly. A non-null AuthInfo yields the code that is passed on to
                    // loginValidate.
                    ZbPassport.thirdPartyAuth(opid, authType, accessToken, new ZbAuthListener() {
                        @Override
                        public void onFailure(int state, String msg) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog();
                            ZBToast.showShortTextToast(mActivity, "登录失败");
                        }

                        @Override
                        public void onSuccess(AuthInfo authInfo) {
                            if (null != authInfo) {
                                loginValidate(userInfoMap, authInfo.getCode(), share_media);
                            } else {
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                ZBToast.showShortTextToast(mActivity, "登录失败");
                            }
                        }
                    });
                } else {
                    // Unregistered account or null info: the dialog closes and the user is routed
                    // to the bind-mobile page with the platform id, the token, and the name and
                    // icon read from the map keys name and iconurl.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("auth_type", authType);
                    bundle.putString("auth_uid", opid);
                    bundle.putString("auth_access_token", accessToken);
                    bundle.putString("auth_name", userInfoMap == null ? "" : userInfoMap.get("name"));
                    bundle.putString("auth_icon", userInfoMap == null ? "" : userInfoMap.get("iconurl"));
                    Nav.with(mActivity).setExtras(bundle).to(mActivity.getString(R.string.router_path_login_bind_mobile));
                }
            }
        });
    }


    /**
     * Builds the validate request from the same map. openid is unionid, or uid when unionid is
     * empty, while openidQQ is always the raw uid; so for a map with both keys, union_id and
     * auth_uid differ. mPlatForm and mPlatFormName are set first because both the success path and
     * setWMData read them.
     */
    private void loginValidate(Map<String, String> map, String authCode, SHARE_MEDIA media) {
        String openid = map.get("unionid");  //微信登录ID
        String openidQQ = map.get("uid"); //qq登录ID
        if (TextUtils.isEmpty(openid)) {
            openid = openidQQ;
        }

        String nickName = map.get("name");//第三方的昵称
        String portraitUrl = map.get("iconurl");//第三方的头像

        if (media == SHARE_MEDIA.WEIXIN) {
            mPlatForm = "wei_xin";
            mPlatFormName = "微信";
        } else if (media == SHARE_MEDIA.QQ) {
            mPlatForm = "qq";
            mPlatFormName = "QQ";
        } else if (media == SHARE_MEDIA.SINA) {
            mPlatForm = "wei_bo";
            mPlatFormName = "微博";
        }

        //首先调用自己的验证接口
        UmengLoginValidateTask validateTask = new UmengLoginValidateTask(new APIExpandCallBack<ZBLoginBean>() {
            @Override
            public void onSuccess(ZBLoginBean zbLoginBean) {
                if (!isActivityAlive(mActivity)) {
                    return;
                }
                // Success needs a bean that has an account; a bean without one is handled like a
                // failure.
                if(zbLoginBean != null && zbLoginBean.getAccount() != null) {
                    //保存用户信息
                    UserBiz.get().setZBLoginBean(mActivity, zbLoginBean);
                    // Country fields come from fixed resources. Both account and phone are read
                    // from the account just stored by setZBLoginBean, so that call must come
                    // first.
                    LastLoginInfoBean infoBean = new LastLoginInfoBean();
                    infoBean.setCountryCode(mActivity.getString(R.string.module_biz_china_code));
                    infoBean.setCountryName(mActivity.getString(R.string.module_biz_china_mainland));
                    infoBean.setPlatform(mPlatForm);
                    infoBean.setAccount(UserBiz.get().getAccount().getPhone_number());
                    infoBean.setPhoneNumber(UserBiz.get().getAccount().getPhone_number());
                    SPHelper.getInstance().put("last_login_account", infoBean);
                    // 保存个推clientId 绑定用户
                    SPHelper clientIDSp = SPHelper.ofContextAndName(mActivity, "sp_user_info");
                    // An absent key_client_id yields an empty string, which is still passed to
                    // setClientId.
                    String clientId = clientIDSp.getString("key_client_id", "");
                    UserBiz.get().setClientId(mActivity, clientId);
                    if (zbLoginBean.getAccount().isFirst_login()) {
                        //跳转到赚积分任务列表界面
                        Nav.with(mActivity).to(mActivity.getString(R.string.router_path_native_center_score));
                    }
                    //登录赚积分Toast提示
                    ScoreUtils.showLoginScoreToast(mActivity, zbLoginBean);
                    /**
                     * 事件埋点:登录成功
                     */
                    Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                            .eventAction(mPlatFormName)
                            .eventName(mPlatFormName + "登录成功")
                            .build().report();
                    // The activity finishes only inside the dismiss callback, after the dialog has
                    // shown its success message.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog(true,"登录成功",() -> {
                        mActivity.finish();
                    });
                } else {
                    setWMData(media);
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(mActivity, "登录失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!isActivityAlive(mActivity)) {
                    return;
                }
                // Every validate error reports the failed-login analytics event and closes the
                // dialog before the message is shown.
                setWMData(media);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                //52004为账号已注销，登录失败后弹框
                if (code == 52004) {
                    // For that code the server's message appears in a dialog with only the right
                    // button; any other code shows msg as a toast.
                    new ZBDialog.Builder(mActivity)
                            .setMessage(msg)
                            .setLeftVisible(false)
                            .setRightText(mActivity.getString(R.string.module_biz_login_cancellation_ok))
                            .create()
                            .show();
                } else {
                    ZBToast.showShortTextToast(mActivity, msg);
                }
            }
        });
        // Arguments by position: union id, uid, platform key, auth code, nickname, avatar URL.
        // UmengLoginValidateTask reads them by position, so this order must not change.
        validateTask.exe(openid, openidQQ, mPlatForm, authCode, nickName, portraitUrl);
    }

    /**
     * Reports a failed-login analytics event for QQ, WEIXIN or SINA, using mPlatFormName as the
     * event name; any other media reports nothing.
     */
    private void setWMData(SHARE_MEDIA media) {
        if (media == SHARE_MEDIA.QQ) {
            Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                    .eventName(mPlatFormName)
                    .eventAction("QQ")
                    .build().report();
        } else if (media == SHARE_MEDIA.WEIXIN) {
            Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                    .eventName(mPlatFormName)
                    .eventAction("微信")
                    .build().report();
        } else if (media == SHARE_MEDIA.SINA) {
            Analytics.createBuilderWithPageAndTrack("A0001", "登录注册页", false)
                    .eventName(mPlatFormName)
                    .eventAction("微博")
                    .build().report();
        }


    }

}
