/*
 * Keeps the signed-in user's state in one shared instance: the session, the account, the sign-in
 * flag, the push client id and the device UUID. These are loaded from the "sp_user_info"
 * preferences the first time the instance is created, and each setter writes its value back. A
 * login result enters through setZBLoginBean, which stores the session, the account and the sign
 * flag in that order. For a non-anonymous user it then starts the praise-progress and user-rights
 * requests and broadcasts a login intent. The user-rights check can open UserRightsActivity, which
 * later writes the "user_rights_status" preference that this class reads and clears.
 */
package cn.com.jalvimex.biz.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.PersonalConfigBean;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.SessionBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.model.user.UserRightsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.network.task.UpdateDefaultChannelTask;
import cn.com.jalvimex.biz.core.network.task.UploadCidTask;
import cn.com.jalvimex.biz.core.network.task.user.UserRightsTask;
import cn.com.jalvimex.biz.core.praise.PraiseTaskProgressBean;
import cn.com.jalvimex.biz.core.praise.PraiseTaskProgressTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.utils.EncryptUtil;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DeviceUtils;
import com.selrovel.core.utils.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * @描述 用户信息业务操作类
 */
public class UserBiz {

    /**
     * Volatile so that the double-checked locking in get() never hands out a reference to a
     * half-built instance.
     */
    private volatile static UserBiz mInstance;

    /**
     * client_id
     */
    private String clientId = "";
    /**
     * Device UUID paired with clientId. Each setClientId refreshes it in memory, but it is
     * persisted only after a successful upload.
     */
    private String uniqueUUID = "";

    /**
     * Held only in memory: the constructor does not load it and nothing persists it, so it starts
     * as null in every new process.
     */
    private String v4SessionId;
    /**
     * 用户 session_id
     */
    private SessionBean session;

    /**
     * 用户是否需要显示签到
     */
    private boolean isNeedShowSign;

    /**
     * 用户 account_info
     */
    private AccountBean account;


    /**
     * 存储用户信息字段
     */
    private WeakReference<PreferenceHelper> spHelperWeak;


    /**
     * Restores the last persisted user state so the getters work before any login in this process.
     * Missing string keys fall back to "" and the sign flag falls back to false.
     */
    private UserBiz() {
        //初始化用户信息
        session = spHelper().getObject("key_session");
        account = spHelper().getObject("key_account");
        isNeedShowSign = spHelper().getBoolean("key_sign_login_flag", false);
        clientId = spHelper().getString("key_client_id", "");
        uniqueUUID = spHelper().getString("key_unique_UUID", "");
    }


    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both passed the first check from building two instances.
     */
    public static UserBiz get() {
        if (mInstance == null) {
            synchronized (UserBiz.class) {
                if (mInstance == null) {
                    mInstance = new UserBiz();
                }
            }
        }
        return mInstance;
    }

    private PreferenceHelper spHelper() {
        PreferenceHelper spHelper;
        // Reuses the cached helper while the weak reference still holds it. Once it has been
        // collected, the helper is fetched again by name and cached again, so callers never get
        // null.
        if (spHelperWeak != null && (spHelper = spHelperWeak.get()) != null) {
            return spHelper;
        }
        spHelper = PreferenceHelper.getInstance("sp_user_info");
        spHelperWeak = new WeakReference<>(spHelper);
        return spHelper;
    }

    /**
     * 获取Token
     *
     * @return
     */
    public String getAccessToken() {
        return this.session != null ? this.session.getAccess_token() : null;
    }

    /**
     * 获取用户信息 - 用户信息
     *
     * @return
     */
    public AccountBean getAccount() {
        return account;
    }

    /**
     * 获取用户信息 - accountID
     *
     * @return
     */
    public String getAccountID() {
        return this.session != null ? this.session.getAccount_id() : null;
    }

    /**
     * 获取推送用clientID
     *
     * @return
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * 获取用户信息 - session ID
     *
     * @return
     */
    public String getSessionId() {
        return this.session != null ? this.session.getId() : null;
    }

    /**
     * 获取设备唯一UUID - 上传推送最新
     *
     * @return
     */
    public String getUniqueUUID() {
        return uniqueUUID;
    }

    public String getV4SessionId() {
        return v4SessionId;
    }

    /**
     * 判断用户是否登录 - 1.session不为null 2.session不过期
     *
     * @return
     */
    public boolean ifValidSessionId() {
        // A session counts as valid only when it exists, has a non-empty id and has not been
        // flagged by sessionExpired. Anonymous sessions also pass this check.
        return this.session != null && !TextUtils.isEmpty(this.session.getId()) && !session.isExpired();
    }


    /**
     * 判断用户是否是匿名登录
     * isAnonymous 1 匿名登录， 0 非匿名
     */
    public boolean isAnonymous() {
        return this.session != null && session.isAnonymous();
    }

    /**
     * 是否认证
     *
     * @return
     */
    public boolean isCertification() {
        return this.account != null && !TextUtils.isEmpty(this.account.getPhone_number());
    }

    /**
     * 判断是否是登录用户
     *
     * @return
     */
    public boolean isLoginUser() {
        // Builds on ifValidSessionId, so an expired session and an anonymous session both give
        // false. The dereference is safe because the first check has already proved the session
        // non-null.
        return ifValidSessionId() && !this.session.isAnonymous();
    }

    public boolean isNeedShowSign() {
        return isNeedShowSign;
    }

    /**
     * 判断用户是否是必须要认证的用户
     *
     * @return
     */
    public boolean isPublishMustCert() {
        return PersonalConfigTaskManager.getInstance().isPublishMustCert();
    }

    /**
     * 是否支持实人认证
     */
    public boolean isRealPersonAuth() {
        // Face-cert values 2 and 3 both count as verified here, while needShowCertification tests
        // for 2 or above.
        return account != null && (account.getFace_cert() == 2 || account.getFace_cert() == 3);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Only the session, the account and the sign flag are cleared. clientId and uniqueUUID
        // stay in memory and in preferences across a logout.
        session = null;
        account = null;
        isNeedShowSign = false;
        spHelper().remove("key_session");
        spHelper().remove("key_account");
        spHelper().remove("key_sign_login_flag");

        // Clearing these flags makes the next real login run the user-rights query and the migrate
        // broadcast again.
        PreferenceHelper.getDefault().remove("user_rights_status");
        PreferenceHelper.getDefault().remove("account_migrate_dialog");

    }


    public boolean needShowCertification() {
        // When the feature switch is off, the method skips the block and returns that false value.
        boolean value = SettingBiz.get()
                .featureEnabledByName("post_certification_switch", false);

        if (value) {
            // Whitelisted publishers (flag 1) never need certification. The null check covers the
            // gap after initPersonalConfig has cleared the config and before the reply arrives.
            if (PersonalConfigTaskManager.getInstance().getPersonalConfigBean() != null &&    //  技术兼容  避免空指针
                    PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getIn_pub_white() == 1) {
                return false;
            }

            if (get().account == null) {
                return false;
            }
            //人脸认证过了不需要强制实名了
            if (get().account.getFace_cert() >= 2) {
                // Example: a face_cert of 2 or 3 returns false here, before cert_type is examined.
                return false;
            }
            // Any remaining user needs certification unless their cert_type is 2.
            return !(get().account != null && get().account.getCert_type() == 2);
        }
        return value;
    }


    /**
     * session 过期
     */
    public void sessionExpired(String request_session_id) {
        // Expires the session only if it is the one the failing request used. A late reply from a
        // request sent under an older session therefore leaves a newer session valid.
        if (this.session != null && TextUtils.equals(this.session.getId(), request_session_id)) {
            // Marks the in-memory session only; nothing is written to preferences here.
            this.session.setExpired(true);
        }
    }


    /**
     * 设置 用户信息（本地保存）
     *
     * @param account
     */
    public void setAccount(AccountBean account) {
        /*手机号码解密*/
        account.setPhone_number(EncryptUtil.decrypt("", account.getPhone_number()));
        /*账户姓名解密*/
        account.setReal_account_name(EncryptUtil.decrypt("", account.getReal_account_name()));
        /*身份证解密*/
        account.setReal_cert_no(EncryptUtil.decrypt("", account.getReal_cert_no()));
        // The phone number, account name and cert number were decrypted in place above. The stored
        // copy and every later reader therefore see the plain values. The account must not be
        // null.
        this.account = account;
        spHelper().put("key_account", account).commit();
    }

    /**
     * 设置 clientId
     *
     * @param clientId
     */
    public void setClientId(final String clientId) {
        this.clientId = clientId;
        // A new UUID is held in memory at once. An empty client id uploads and persists nothing,
        // so the next start reloads the previous pair.
        this.uniqueUUID = DeviceUtils.getUUID();
        String area_id = PreferenceHelper.getDefault().getString("current_user_city", "");
        if (area_id.endsWith("")) {
            area_id = area_id.substring(0, area_id.indexOf(""));
        }
        if (!TextUtils.isEmpty(clientId)) {
            new UploadCidTask(new APICallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The client id and UUID are committed in one batch, and only after the server
                    // accepts the id. If the upload fails, the old pair stays in preferences.
                    spHelper()
                            .put("key_client_id", clientId)
                            .put("key_unique_UUID", DeviceUtils.getUUID())
                            .commit();
                }
            }).exe(clientId, area_id);
        }
    }

    /**
     * 设置 isNeedShowSign
     *
     * @param isNeedShowSign
     */
    public void setNeedShowSign(boolean isNeedShowSign) {
        this.isNeedShowSign = isNeedShowSign;
        spHelper().put("key_sign_login_flag", this.isNeedShowSign).commit();
    }

    /**
     * 设置 用户 session_id（本地保存）
     *
     * @param session
     */
    public void setSession(SessionBean session) {
        // The session must be non-null whenever the analytics config exists, because its account
        // id is read right after saving.
        this.session = session;
        spHelper().put("key_session", session).commit();
        //每次登陆后设置accountId
        if (cn.torvavel.news.analytics.AnalyticsManager.currentConfig != null)
            cn.torvavel.news.analytics.AnalyticsManager.currentConfig.setAppKey(session.getAccount_id());

    }

    public void setV4SessionId(String V4SessionId) {
        this.v4SessionId = V4SessionId;
    }


    /**
     * 处理登录 返回 值
     *
     * @param bean 登录返回 实体类
     */
    public void setZBLoginBean(ZBLoginBean bean) {
        // The order matters: isLoginUser below reads the new session, so it must be set first.
        // setAccount also needs a non-null account in the bean.
        setSession(bean.getSession());
        setAccount(bean.getAccount());
        setNeedShowSign(bean.isSign_notify_flag());
        //如果用户非匿名登录
        if (isLoginUser()) {
            //初始化 点赞用户信息
            initPraise();
            //用户权限检测更新
            checkUserRights();

            // Sent only for non-anonymous users, after the praise and rights requests have started
            // but not necessarily finished.
            LocalBroadcastManager.getInstance(DisplayUtils.getContext()).sendBroadcast(new Intent("cn.zjol.action.USER_LOGIN"));
        } //匿名的
        else {
            // An anonymous session resets the rights and migrate flags, so a later real login
            // starts the rights check from scratch.
            PreferenceHelper.getDefault().remove("user_rights_status");
            PreferenceHelper.getDefault().remove("account_migrate_dialog");
        }
        // Runs for both anonymous and real logins, so the personal config always follows the
        // newest session.
        initPersonalConfig();


        //更新默认频道
        updateDefaultSelectChannel();
    }


    /**
     * 1.非协议状态刷新
     * 2.用户登录后协议状态刷新
     * 3.用户协议状态
     */
    private void checkUserRights() {
        SettingBiz settingBiz = SettingBiz.get();
        ResourceBiz resourceBiz = settingBiz.getResourceBiz();
        // The query is skipped when resources are not loaded, when the "user_rights" feature is
        // off, or when status 1 is already stored. For example, a stored 2 still triggers the
        // request.
        if (resourceBiz != null && settingBiz.featureEnabledByName("user_rights") &&
                PreferenceHelper.getDefault().getInt("user_rights_status", 0) != 1) {


            //查询用户息权限
            new UserRightsTask(new AbsCallback<UserRightsBean>() {

                @Override
                public void onSuccess(UserRightsBean data) {
                    // A null reply changes nothing: neither the page nor the migrate broadcast
                    // follows.
                    if (data == null) return;
                    // Status 0 with content opens the agreement page and leaves the migrate
                    // broadcast to UserRightsActivity. Status 0 without content falls to the else
                    // branch.
                    if (data.getAgree_status() == 0 && !TextUtils.isEmpty(data.getContent())) {//需要同意协议
                        //用户权限状态校验
                        Bundle bundle = new Bundle();
                        bundle.putString(UserRightsActivity.BUNDLE_CONTENT, data.getContent());
                        //打开用户权限页
                        Nav.with(DisplayUtils.getActivity())
                                .setExtras(bundle)
                                .toPath(DisplayUtils.getString(R.string.router_path_native_user_rights));
                    } else {//不需要
                        // Caches the server's status, so a stored 1 lets later logins skip the
                        // query.
                        PreferenceHelper.getDefault().put("user_rights_status", data.getAgree_status()).commit();
                        if (!PreferenceHelper.getDefault().getBoolean("account_migrate_dialog", false)) {
                            LocalBroadcastManager.getInstance(DisplayUtils.getContext()).sendBroadcast(new Intent("action.account.migrate"));
                        }
                    }
                }
            }).exe();
        } else {
            // When no query is made, the migrate broadcast is still sent, unless the
            // account_migrate_dialog flag is already true.
            if (!PreferenceHelper.getDefault().getBoolean("account_migrate_dialog", false)) {
                LocalBroadcastManager.getInstance(DisplayUtils.getContext()).sendBroadcast(new Intent("action.account.migrate"));
            }
        }
    }


    /**
     * 上传默认的频道
     */
    public static void updateDefaultSelectChannel() {

        // Does not depend on the session. With no saved channel ids nothing is sent, and the reply
        // is ignored.
        String meta_ids = PreferenceHelper.getDefault().getString("sp_key_select_default_channel", "");
        if (!TextUtils.isEmpty(meta_ids)) {
            new UpdateDefaultChannelTask(new AbsCallback<Void>() {
                @Override
                public void onSuccess(Void data) {

                }
            }).exe(meta_ids);
        }
    }


    /**
     * 清理clientId
     */
    public void clearClientId() {
        // Also clears the persisted id, so the next constructor run starts with an empty client
        // id. uniqueUUID is left untouched.
        this.clientId = "";
        spHelper().put("key_client_id", "").commit();
    }

    /**
     * 初始化点赞任务
     */
    private void initPraise() {
        new PraiseTaskProgressTask(new AbsCallback<PraiseTaskProgressBean>() {
            @Override
            public void onSuccess(PraiseTaskProgressBean data) {
                // Caches whether the like task is finished. Errors and cancellations keep the
                // previous cached value.
                PreferenceHelper.getDefault().put("key_praise_task_status", data.is_finish_like_task()).commit();
            }

            @Override
            public void onError(String error, int errorCode) {
            }

            @Override
            public void onCancel() {
            }
        }).exe();
    }

    /**
     * 获取个性化配置信息
     */
    private void initPersonalConfig() {

        //每次重新请求前先清空原值
        PersonalConfigTaskManager.getInstance().setPersonalConfigBean(null);

        // The config was set to null first, so needShowCertification sees null rather than the
        // previous user's config while this request is pending. If the request fails, it stays
        // null.
        new PersonalConfigTask(new AbsCallback<PersonalConfigBean>() {
            @Override
            public void onSuccess(PersonalConfigBean data) {
                PersonalConfigTaskManager.getInstance().setPersonalConfigBean(data);
            }
        }).exe();

    }
}
