/*
 * Holds the current user's session, account and push identifiers as a lazily created singleton,
 * loading them from the "sp_user_info" preferences when it is built and writing each change back
 * through spHelper(). Login goes through setZBLoginBean, which stores session, account and sign
 * flag, then starts the personal-config, IM, praise and default-channel work; logout and
 * sessionExpired clear or invalidate that state. Every session change bumps mSessionVersion, so
 * snapshots from getRequestSessionSnapshot carry the version they were taken under. Most queries
 * read the in-memory fields, so they reflect the last setter call rather than the server.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.network.RequestSessionSnapshot;
import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.PersonalConfigBean;
import cn.com.jalvimex.biz.core.model.SessionBean;
import cn.com.jalvimex.biz.core.model.ZBLoginBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UpdateDefaultChannelTask;
import cn.com.jalvimex.biz.core.network.task.UploadCidTask;
import cn.com.jalvimex.biz.core.praise.PraiseTaskProgressBean;
import cn.com.jalvimex.biz.core.praise.PraiseTaskProgressTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.torvavel.news.analytics.AnalyticsManager;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.utils.AppUtils;

import java.lang.ref.WeakReference;

public class UserBiz {

    /**
     * Cached preferences handle, held weakly so it may be collected; spHelper() reopens it when
     * that happens.
     */
    private WeakReference<SPHelper> spHelperWeak;
    /**
     * volatile so the double-checked lock in get() never publishes a partly constructed instance
     * to another thread.
     */
    private volatile static UserBiz mInstance;
    private SessionBean session;
    private AccountBean account;
    /**
     * Mirrors "key_sign_login_flag" in the preferences; logout resets it to false.
     */
    private boolean isNeedShowSign;
    // 推送获取的clientId
    private String clientId = "";
    // 本地唯一uuid
    private String uniqueUUID = "";
    // Bumped on every session change, so a RequestSessionSnapshot taken before no longer matches.
    private long mSessionVersion;

    /**
     * Restores what the setters persisted, so after a restart the previous session and account are
     * back without any request.
     */
    private UserBiz() {
        session = (SessionBean) spHelper().getObject("key_session");
        account = (AccountBean) spHelper().getObject("key_account");
        isNeedShowSign = spHelper().getBoolean("key_sign_login_flag", false);
        clientId = spHelper().getString("key_client_id", "");
        uniqueUUID = spHelper().getString("key_unique_UUID", "");
    }

    @NonNull
    public static UserBiz get() {
        // The unlocked check keeps the common path lock-free; the second check inside the lock
        // stops two racing threads from both constructing.
        if (mInstance == null) {
            synchronized (UserBiz.class) {
                if (mInstance == null) {
                    mInstance = new UserBiz();
                }
            }
        }
        return mInstance;
    }

    private void initPersonalConfig(Context context) {
        // Cleared first so the previous user's config is not read while the request is in flight.
        PersonalConfigTaskManager.getInstance().setPersonalConfigBean(null);
        new PersonalConfigTask(new APIExpandCallBack<PersonalConfigBean>() {
            @Override
            public void onSuccess(PersonalConfigBean bean) {
                PersonalConfigTaskManager.getInstance().setPersonalConfigBean(bean);
                try {
                    // Whether login or logout is broadcast is decided when the response arrives,
                    // from the session state at that moment.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(isLoginUser() ? "user_login" : "user_logout"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                try {
                    // Sent on failure too, so listeners still learn the login state when the
                    // config cannot be loaded.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(isLoginUser() ? "user_login" : "user_logout"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).cacheAge(Integer.MAX_VALUE).exe();
    }

    private SPHelper spHelper() {
        SPHelper helper = null;
        // The assignment inside the condition leaves helper holding the live object when the
        // reference is still valid; otherwise a new helper for "sp_user_info" is created and
        // cached.
        if (spHelperWeak == null || (helper = spHelperWeak.get()) == null) {
            spHelperWeak = new WeakReference<>(helper = SPHelper.ofName("sp_user_info"));
        }
        return helper;
    }

    /**
     * 如果有选择的默认频道,更新到后台
     */
    public static void updateDefaultSelectChannel() {
        // Reads the app-wide preferences, not the per-user file, so logout does not remove this
        // choice.
        String defaultChannelIds = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
        // Nothing is sent when no default channel was chosen, and the upload result is ignored.
        if (!TextUtils.isEmpty(defaultChannelIds)) {
            new UpdateDefaultChannelTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void bean) {

                }
            }).exe(defaultChannelIds);
        }
    }

    /**
     * Only the push id is cleared; uniqueUUID and its stored copy stay.
     */
    public void clearClientId() {
        clientId = "";
        spHelper().remove("key_client_id");
    }

    /**
     * Resets user-bound state held elsewhere: activity data, the red packet video id, the IM login
     * and the applet client.
     */
    public void clearLocalCache() {
        ActivityTaskManager.mActivityTaskBean = null;
        PersonalConfigTaskManager.getInstance().clearRedPacketVideoId();
        // 退出IM登录
        TUIUtils.logout(null);
        FinAppClient.INSTANCE.getAppletApiManager().closeApplets();
        FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
        FinAppConfig config = FinAppClient.INSTANCE.getFinAppConfig();
        // The applet config may not be set up yet, hence the null check before blanking its user
        // id.
        if (config != null) config.setUserId("");
    }

    public String getAccessToken() {
        return session != null ? session.getAccess_token() : null;
    }

    @Nullable
    public AccountBean getAccount() {
        return account;
    }

    @Nullable
    public String getAccountID() {
        return session != null ? session.getAccount_id() : null;
    }

    @Nullable
    public String getAvatar() {
        return account != null ? account.getImage_url() : null;
    }

    public String getClientId() {
        return clientId;
    }

    @Nullable
    public String getNickname() {
        return account != null ? account.getNick_name() : null;
    }

    @Nullable
    public String getPhoneNumber() {
        return account != null ? account.getPhone_number() : null;
    }

    @Nullable
    public String getSessionId() {
        return session != null ? session.getId() : null;
    }

    @NonNull
    public synchronized RequestSessionSnapshot getRequestSessionSnapshot() {
        return new RequestSessionSnapshot(mSessionVersion, getSessionId(), getAccountID());
    }

    public String getUniqueUUID() {
        return uniqueUUID;
    }

    /**
     * Token 是否有效
     * 只能表示本地状态,是否真实有效需要接口校验
     */
    public boolean ifValidSessionId() {
        // A null session, an empty id or the expired flag set by sessionExpired all count as
        // invalid.
        return session != null && !TextUtils.isEmpty(session.getId()) && !session.isExpired();
    }

    public void initPraise() {
        new PraiseTaskProgressTask(new APIExpandCallBack<PraiseTaskProgressBean>() {
            @Override
            public void onSuccess(PraiseTaskProgressBean bean) {
                // A null response leaves the stored praise status unchanged.
                if (bean == null) return;
                // Stored in the app-wide preferences, not sp_user_info, so logout does not remove
                // it.
                SPHelper.getInstance().put("key_praise_task_status", bean.is_finish_like_task());
            }
        }).cacheMode("force_network").cacheAge(0).exe();
    }

    public boolean isAnonymous() {
        // Unlike isLoginUser, an anonymous session counts here even when expired.
        return session != null && session.isAnonymous();
    }

    public boolean isLoginUser() {
        // ifValidSessionId runs first, so session is non-null before isAnonymous is called; an
        // anonymous or expired session gives false.
        return ifValidSessionId() && !session.isAnonymous();
    }

    public boolean isNeedShowSign() {
        return isNeedShowSign;
    }

    /**
     * 发布是否实名认证
     */
    public boolean isPublishMustCert() {
        return PersonalConfigTaskManager.getInstance().isPublishMustCert();
    }


    /**
     * 是否已实名
     */
    public boolean isRealPersonAuth() {
        // Only face_cert 2 or 3 counts as verified; any other value or a null account gives false.
        return account != null && (account.getFace_cert() == 2
                || account.getFace_cert() == 3);
    }


    public void logout() {
        // Bumped before anything is cleared, so snapshots taken under the old session no longer
        // match.
        mSessionVersion++;
        session = null;
        account = null;
        isNeedShowSign = false;
        // Only session, account and sign flag are removed; clientId and uniqueUUID remain both in
        // memory and in storage.
        spHelper().remove("key_session");
        spHelper().remove("key_account");
        spHelper().remove("key_sign_login_flag");
        clearLocalCache();
    }

    /**
     * 是否需要显示实名认证
     */
    public boolean needShowCertification() {
        // Switch off gives false; a loaded personal config with in_pub_white 1 gives false;
        // otherwise the account decides.
        if (SettingBiz.get().isCertificationSwitchEnable()) {
            if (PersonalConfigTaskManager.getInstance().getPersonalConfigBean() != null
                    && PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getIn_pub_white() == 1) {
                return false;
            }
            // True only when face_cert is below 2 and cert_type is not 2: face_cert 1 with
            // cert_type 1 gives true, face_cert 1 with cert_type 2 gives false, a null account
            // gives false. get() is this same singleton.
            return get().account != null && get().account.getFace_cert() < 2 && get().account.getCert_type() != 2;
        }
        return false;
    }

    public void sessionExpired() {
        // The session object is kept but flagged, so ifValidSessionId and isLoginUser turn false
        // while getSessionId still returns the id.
        mSessionVersion++;
        if (session != null) {
            session.setExpired(true);
        }
    }

    public void setAccount(AccountBean account) {
        // Each of the four fields is decrypted in place only when non-empty, so the caller's bean
        // is changed and then kept and persisted in decrypted form; a null account throws here.
        if (!TextUtils.isEmpty(account.getPhone_number())) {
            account.setPhone_number(EncryptUtil.decrypt("YOUR_ACCOUNT_DECRYPT_KEY", account.getPhone_number()));
        }
        if (!TextUtils.isEmpty(account.getEmergency_phone())) {
            account.setEmergency_phone(EncryptUtil.decrypt("YOUR_ACCOUNT_DECRYPT_KEY", account.getEmergency_phone()));
        }
        if (!TextUtils.isEmpty(account.getReal_account_name())) {
            account.setReal_account_name(EncryptUtil.decrypt("YOUR_ACCOUNT_DECRYPT_KEY", account.getReal_account_name()));
        }
        if (!TextUtils.isEmpty(account.getReal_cert_no())) {
            account.setReal_cert_no(EncryptUtil.decrypt("YOUR_ACCOUNT_DECRYPT_KEY", account.getReal_cert_no()));
        }
        this.account = account;
        spHelper().put("key_account", account);
    }

    /**
     * 设置当前用户的clientId
     *
     * @param clientId 推送ID
     */
    public void setClientId(final Context context, final String clientId) {
        // The in-memory values change at once, even when clientId is empty and no upload happens.
        this.clientId = clientId;
        this.uniqueUUID = AppUtils.getUniqueDeviceId(context);
        String currentCity = SPHelper.getInstance().getString("current_user_city", "");
        // Cuts at the first 市, so "杭州市" becomes "杭州"; a city without it is sent unchanged.
        if (currentCity.endsWith("市")) {
            currentCity = currentCity.substring(0, currentCity.indexOf("市"));
        }
        if (!TextUtils.isEmpty(clientId)) {
            new UploadCidTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void bean) {
                    // Persisted only after the upload succeeds, so a failed upload leaves the
                    // previously stored values for the next start.
                    spHelper().put("key_client_id", clientId);
                    spHelper().put("key_unique_UUID", AppUtils.getUniqueDeviceId(context));
                }
            }).exe(clientId, currentCity);
        }
    }

    public void setNeedShowSign(boolean isNeedShowSign) {
        this.isNeedShowSign = isNeedShowSign;
        spHelper().put("key_sign_login_flag", isNeedShowSign);
    }

    public void setSession(SessionBean session) {
        // Bumped before the new session is stored, so snapshots of the previous session stop
        // matching.
        mSessionVersion++;
        this.session = session;
        spHelper().put("key_session", session);
        // When analytics is configured, session must be non-null because its account id becomes
        // the app key.
        if (AnalyticsManager.currentConfig != null)
            AnalyticsManager.currentConfig.setAppKey(session.getAccount_id());
    }

    public void setZBLoginBean(Context context, ZBLoginBean bean) {
        // Session is set before anything that calls isLoginUser, and account before the last line
        // reads its phone number; the bean's account must be non-null.
        setSession(bean.getSession());
        setAccount(bean.getAccount());
        setNeedShowSign(bean.isSign_notify_flag());
        // The application context is passed so the broadcast callbacks started here do not hold on
        // to an activity.
        initPersonalConfig(context.getApplicationContext());
        CirclesPermissionManager.getInstance().initPermission();
        // Logged-in users get IM login and praise progress; an anonymous or invalid session gets
        // the user-bound caches cleared instead.
        if (isLoginUser()) {
            TUIUtils.loginIM(context);
            initPraise();
        } else {
            clearLocalCache();
        }
        updateDefaultSelectChannel();
        FinAppConfig config = FinAppClient.INSTANCE.getFinAppConfig();
        // The applet user id becomes the phone number that setAccount decrypted above.
        if (config != null) config.setUserId(account.getPhone_number());
    }

    /**
     * 获取用户认证图标
     *
     * @param certType  0：内测用户、1：个人、2：组织机构
     * @param authLevel 0：未认证、1：现役军人、2：优质媒体机构
     * @return 对应类型的icon
     */
    public int getCertIcon(@Nullable Integer certType, @Nullable Integer authLevel) {
        // A null certType gives 0; certType 0 needs authLevel 1 or 2, so (0, 0) and (0, null) give
        // 0; types 1 and 2 ignore authLevel; any other type gives 0.
        if (certType == null) return 0;
        if (certType == 0) {
            if (authLevel == null) return 0;
            if (authLevel == 1) {
                return R.mipmap.module_biz_ic_cert_active;
            } else if (authLevel == 2) {
                return R.mipmap.module_biz_ic_cert_quality;
            }
        } else if (certType == 1) {
            return R.mipmap.module_biz_ic_cert_personal;
        } else if (certType == 2) {
            return R.mipmap.module_biz_ic_cert_organization;
        }
        return 0;
    }

    /**
     * 获取用户认证图标
     *
     * @param certType      0：内测用户、1：个人、2：组织机构
     * @param authLevel     0：未认证、1：现役军人、2：优质媒体机构
     * @param official_cert 是否为当地政务
     * @return 对应类型的icon
     */
    public int getCertIcon(@Nullable Integer certType, @Nullable Integer authLevel, @Nullable Integer official_cert) {
        // official_cert 1 overrides both other values; null or any other value falls back to the
        // two-argument overload.
        if (official_cert != null && official_cert == 1) {
            return R.mipmap.module_biz_ic_cert_offical_cert;
        } else {
            return getCertIcon(certType, authLevel);
        }
    }
}
