/*
 * Stores and reads one boolean in shared preferences that marks the privacy tip page as opened.
 */
package com.alibaba.gov.android.privacy.service.util;

import android.content.SharedPreferences;

import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;

/**
 * 隐私弹窗是否已经弹出过了
 */
public class PrivacyTipUtil {

    private static final String KEY_GOV_PRIVACY_AGREED = "key_gov_privacy_agreed";

    public static void markPrivacyTipPageOpened(){
        final SharedPreferences sharedPreferences = SharedPreferencesUtil.getSharedPreferences();
        // apply() updates the in-memory value at once and writes it to disk in the background.
        sharedPreferences.edit()
                .putBoolean(KEY_GOV_PRIVACY_AGREED, true)
                .apply();
    }

    public static boolean privacyTipPageAlreadyOpened(){
        // Defaults to false, so a fresh install reports the page as not yet opened.
        final boolean privacyAgreed = SharedPreferencesUtil.getBoolean(KEY_GOV_PRIVACY_AGREED, false);
        return privacyAgreed;
    }



}
