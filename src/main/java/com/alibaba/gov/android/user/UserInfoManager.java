/*
 * Keeps the current user's information, preferring an IEPUserManagerService found through
 * ServiceManager and otherwise falling back to an in-memory copy backed by a JSON string in shared
 * preferences. injectUserInfo writes both the field and the stored JSON. getUserInfo asks the
 * service first, then the field, then storage. clearUserInfo asks the service to clear and drops
 * both local copies.
 */
package com.alibaba.gov.android.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IEPUserManagerService;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 用户信息管理器.
 */
public class UserInfoManager implements IUserManagerService {

    /**
     * Shared-preferences key under which the injected user is stored as JSON.
     */
    private final static String KEY_USER_INFO = "com.alibaba.gov.android.user.UserInfoManager";

    private UserInfo mUserInfo;

    /**
     * The JVM creates sInstance when this holder class is first initialised, which happens on the
     * first getInstance call, so no locking is needed.
     */
    public static class UserInfoManagerHolder{
        private final static UserInfoManager sInstance = new UserInfoManager();

        private UserInfoManagerHolder(){
        }
    }

    public static UserInfoManager getInstance(){
        return UserInfoManagerHolder.sInstance;
    }

    /**
     * 清除用户信息
     */
    @Override
    public void clearUserInfo() {
        IEPUserManagerService userManagerService = (IEPUserManagerService)ServiceManager.getInstance()
            .getService(IEPUserManagerService.class.getName());
        if(userManagerService != null) {
            userManagerService.clearUserInfo();
        }
        mUserInfo = null;
        // Removing the key stops getUserInfo from bringing the old user back from storage after
        // the field is nulled.
        SharedPreferencesUtil.remove(KEY_USER_INFO);
    }

    /**
     * 获取用户信息
     *
     * 没有注入的时候，返回空白对象
     */
    @Override
    public UserInfo getUserInfo() {
        IEPUserManagerService userManagerService = (IEPUserManagerService)ServiceManager.getInstance()
            .getService(IEPUserManagerService.class.getName());
        if(userManagerService != null) {
            return userManagerService.getUserInfo();
        }else {
            if(this.mUserInfo != null){
                return mUserInfo;
            }
            // Reached after a restart, when the field is empty but the stored JSON remains; the
            // parsed object is not assigned to mUserInfo, so each such call parses again.
            String userInfoJson = SharedPreferencesUtil.getString(KEY_USER_INFO, null);
            if(!TextUtils.isEmpty(userInfoJson)){
                return JSON.parseObject(userInfoJson, UserInfo.class);
            }
            else {
                // With no service and nothing injected or stored, the caller gets an empty
                // UserInfo rather than null.
                return new UserInfo();
            }
        }
    }

    /**
     * 注入一个用户信息。
     */
    @Override
    public void injectUserInfo(UserInfo userInfo) {
        // A null argument is ignored, leaving any earlier user in place.
        if(userInfo != null) {
            this.mUserInfo = userInfo;
            SharedPreferencesUtil.putString(KEY_USER_INFO, JSON.toJSONString(userInfo));
        }
    }
}
