/*
 * Persists site selections in a private SharedPreferences file using fastjson. It stores a single
 * "last" list as a JSON array. It also keeps a most-recent-first history of site lists, each
 * serialized to a JSON string and kept inside an outer JSON array of strings. One lazily created
 * instance owns the preferences handle. Every read parses the stored text again, and writes use
 * apply, so they reach disk asynchronously.
 */
package com.alibaba.gov.android.sitemid.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.util.ArrayList;
import java.util.List;

public class SiteInfoSharedPreferences implements ISiteInfoManager {
    /**
     * Serves as the preferences file name and as the prefix of both entry keys.
     */
    private static final String SP_KEY = "com.ali.zw.common.site.manager.SiteInfoSharedPreferences";
    private static final String SITE_SET_KEY = SP_KEY + "site_set";
    private static final String LAST_SITE_SET_KEY = SP_KEY + "site_last";
    /**
     * Upper bound on how many lists the history entry keeps.
     */
    private static final int CACHE_NUMBER = 5;
    private SharedPreferences mPreferences;

    private SiteInfoSharedPreferences() {
        mPreferences = ApplicationAgent.getApplication().getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Holder idiom: the instance is built when the holder class is first initialized, and JVM
     * class initialization runs that only once.
     */
    public static SiteInfoSharedPreferences getInstance() {
        return PreferencesPersistentHolder.INSTANCE;
    }

    @Override
    public void clearSiteInfo() {
        // Clearing the whole file removes both the last list and the history.
        mPreferences.edit().clear().apply();
    }

    @Override
    public List<SiteModel> getLastSiteInfo() {
        // With no stored entry the result is an empty list; otherwise it is whatever parseArray
        // produces from the stored text.
        String jsonString = mPreferences.getString(LAST_SITE_SET_KEY, null);
        List<SiteModel> tempList = new ArrayList<>();
        if (jsonString != null) {
            tempList = JSON.parseArray(jsonString, SiteModel.class);
        }
        return tempList;
    }

    @Override
    public List<List<SiteModel>> getSiteInfo() {
        String jsonString = mPreferences.getString(SITE_SET_KEY, null);
        List<List<SiteModel>> siteModels = new ArrayList<>();
        List<String> sites = new ArrayList<>();
        if (jsonString != null) {
            // Each outer element is itself JSON text for one SiteModel list, parsed again below.
            sites = JSON.parseArray(jsonString, String.class);
        }

        for (String st : sites) {
            // Empty strings are skipped, so they never yield a list entry.
            if (!TextUtils.isEmpty(st)) {
                siteModels.add(JSON.parseArray(st, SiteModel.class));
            }
        }

        return siteModels;
    }

    @Override
    public void saveLastSiteInfo(List<SiteModel> siteInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(LAST_SITE_SET_KEY, JSON.toJSONString(siteInfo));
        editor.apply();
    }

    @Override
    public void saveSiteInfo(List<SiteModel> siteInfo) {
        SharedPreferences.Editor editor = mPreferences.edit();
        // The serialized text is the identity used for de-duplication: two lists match only if
        // their JSON text is identical.
        String tempString = JSON.toJSONString(siteInfo);
        List<String> set = new ArrayList<>();
        String jsonString = mPreferences.getString(SITE_SET_KEY, null);
        if (jsonString != null) {
            set = JSON.parseArray(jsonString, String.class);
        }

        // A list that is already stored is moved to the front instead of being duplicated.
        if (set.contains(tempString)) {
            set.remove(tempString);
        }

        set.add(0, tempString);

        // When the stored history came from this method, it holds at most five entries and one is
        // added per call, so dropping the tail keeps it at five. Example: [A,B,C,D,E] plus F gives
        // [F,A,B,C,D,E], and E is dropped. Saving C instead gives [C,A,B,D,E], and nothing is
        // dropped.
        if (set.size() > CACHE_NUMBER) {
            set.remove(set.size() - 1);
        }
        editor.putString(SITE_SET_KEY, JSON.toJSONString(set));
        editor.apply();
    }


    public static class PreferencesPersistentHolder {
        private static final SiteInfoSharedPreferences INSTANCE = new SiteInfoSharedPreferences();

        private PreferencesPersistentHolder() {

        }
    }
}
