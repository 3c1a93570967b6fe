/*
 * Binds a third-party account to the logged-in user. The constructor checks that the app is
 * installed and requests platform info, and umUserInfoListener carries the flow from there. From a
 * usable result it derives the platform id, the access token and a type, fetches this app's access
 * token with GetAccessTokenTask using the current session id, then calls ZbPassport.bindThirdParty
 * with both tokens. Results go to the optional BindAccountListener, while platform errors and
 * cancels also show toasts. Every callback does nothing once the activity is gone, except that a
 * failed token request closes the dialog first. The host activity must forward onActivityResult to
 * onResult.
 */
package cn.com.jalvimex.biz.core.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.AccessTokenBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.GetAccessTokenTask;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.passport.ZbPassport;
import com.selrovel.passport.listener.ZbResultListener;

import java.util.Map;

import static com.selrovel.core.utils.UIExtKt.isActivityAlive;

/**
 * 绑定第三方账号
 */
public final class UmengBindUtils {

    private Activity mActivity;
    private UMShareAPI mShareAPI;
    /**
     * May be null; every report to it is guarded by a null check.
     */
    private BindAccountListener mBindAccountListener;

    /**
     * Starts right away. When the app is missing, checkInstall shows its install toast and no
     * callback follows.
     */
    public UmengBindUtils(@NonNull Activity activity, SHARE_MEDIA share_media, BindAccountListener listener) {
        mActivity = activity;
        mBindAccountListener = listener;
        mShareAPI = UMShareAPI.get(activity);
        //检查是否安装
        if (UmengHelper.checkInstall(mActivity, share_media, true)) {
            mShareAPI.getPlatformInfo(mActivity, share_media, umUserInfoListener);
        }
    }

    /**
     * Must be called from the host activity's onActivityResult so that UMShareAPI can deliver the
     * authorization result.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umUserInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (!isActivityAlive(mActivity)) {
                return;
            }
            if (map == null) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(mActivity, "绑定失败");
                return;
            }

            //判断https安全验证是否通过
            if (map.containsKey("errcode")) {
                // An errcode key triggers doOauthVerify with this same listener, so the retried
                // result comes back through onComplete.
                mShareAPI.doOauthVerify(mActivity, share_media, umUserInfoListener);
                return;
            }

            LoadingDialogUtils.newInstance().showLoading(mActivity, "正在绑定");


            // authType is the string reported to onBindSuccess, and type is the number sent to
            // ZbPassport. WEIXIN gives wei_xin and 1, QQ gives qq and 2, SINA gives wei_bo and 3,
            // and any other media falls back to wei_xin and 1.
            String authType;
            int type = 1;
            String opid = map.get("unionid");
            String openid = map.get("uid"); //qq登录ID
            if (TextUtils.isEmpty(opid)) {
                opid = openid;
            }

            String accessToken = map.get("accessToken");
            switch (share_media) {
                case WEIXIN:
                    authType = "wei_xin";
                    type = 1;
                    break;
                case QQ:
                    authType = "qq";
                    type = 2;
                    break;
                case SINA:
                    type = 3;
                    authType = "wei_bo";
                    break;
                default:
                    authType = "wei_xin";
                    break;
            }

            // Effectively final copies that the anonymous listeners below can capture; accessToken
            // is never reassigned, so it needs no copy.
            String finalOpid = opid;
            int finalType = type;
            String finalauthType = authType;
            //获取token然后执行绑定第三方账号操作
            new GetAccessTokenTask(new APIExpandCallBack<AccessTokenBean>() {
                @Override
                public void onSuccess(AccessTokenBean bean) {
                    if (!isActivityAlive(mActivity)) {
                        return;
                    }
                    // A null bean reports code -1 with a fixed message instead of calling the bind
                    // API.
                    if (bean != null) {
                        //执行绑定接口
                        ZbPassport.bindThirdParty(finalOpid, finalType, accessToken, bean.getAccess_token(), new ZbResultListener() {
                            @Override
                            public void onFailure(int state, String msg) {
                                if (!isActivityAlive(mActivity)) {
                                    return;
                                }
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (mBindAccountListener != null) {
                                    mBindAccountListener.onBindFail(state, msg);
                                }
                            }

                            @Override
                            public void onSuccess() {
                                if (!isActivityAlive(mActivity)) {
                                    return;
                                }
                                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                                if (mBindAccountListener != null) {
                                    mBindAccountListener.onBindSuccess(finalauthType);
                                }
                            }
                        });
                    } else {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (mBindAccountListener != null) {
                            mBindAccountListener.onBindFail(-1, "绑定失败");
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // The dialog is closed before the liveness check, so it goes away even when
                    // the activity is gone.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    if (!isActivityAlive(mActivity)) {
                        return;
                    }
                    if (mBindAccountListener != null) {
                        mBindAccountListener.onBindFail(code, msg);
                    }

                }
            }).exe(UserBiz.get().getSessionId());
        }


        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (!isActivityAlive(mActivity)) {
                return;
            }
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
            ZBToast.showShortTextToast(mActivity, "绑定失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (!isActivityAlive(mActivity)) {
                return;
            }
            LoadingDialogUtils.newInstance().dismissLoadingDialog();
            ZBToast.showShortTextToast(mActivity, "取消绑定");
            if (mBindAccountListener != null) {
                mBindAccountListener.onBindCancel();
            }
        }
    };
}
