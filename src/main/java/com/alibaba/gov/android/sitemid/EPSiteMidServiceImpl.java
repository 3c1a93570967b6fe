/*
 * Keeps the chosen administrative site path as a JSON list of SiteModel in shared preferences,
 * reads it back with fallback to a configured or fixed default, and opens SiteInfoActivity to pick
 * a new site. show copies the level, global and province options from params into fields and
 * registers a proxy in SiteProxyCenter that loads a site's parent path, then its children, through
 * a SiteAPI. On selection the proxy stores the path, calls the caller's callback and, when
 * affectGlobal is set, posts a switch_site event.
 */
package com.alibaba.gov.android.sitemid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.site.ISiteMidService;
import com.alibaba.gov.android.api.site.SiteAPI;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.sitemid.data.SiteInfo;
import com.alibaba.gov.android.sitemid.data.SiteParams;
import com.alibaba.gov.android.sitemid.helper.DistrictInfoController;
import com.alibaba.gov.android.sitemid.helper.SiteProxyCenter;
import com.alibaba.gov.android.sitemid.siteproxy.ILoadSiteInfoProxy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EPSiteMidServiceImpl implements ISiteMidService {

    public static final String MODULE_CONFIG_KEY = "EPSiteMid";

    SiteAPI mSiteAPI = null;
    private JSONObject mConfig;

    /**
     * Reads the module config on each call and keeps it only when it is a JSONObject; a missing
     * params/default entry or a parse failure is logged and leaves the empty model. Blank fields
     * then get fixed values, and code is finally overwritten by adCode, so with no config code
     * ends as "339900", not "330000".
     */
    private SiteModel getDefaultSite() {
        SiteModel site = new SiteModel();
        // 加载配置
        Object object = AppConfig.getConfig(MODULE_CONFIG_KEY, "module_config");
        if (object instanceof JSONObject) {
            mConfig = (JSONObject) object;
        }
        if (mConfig != null) {
            try {
                JSONObject defaultSite = mConfig.getJSONObject("params");
                site = JSON.parseObject(defaultSite.get("default").toString(),SiteModel.class);
            } catch (Exception exception) {
                exception.printStackTrace();
                GLog.e(exception.getLocalizedMessage());
            }
        }
        if (TextUtils.isEmpty(site.name)) {
            site.name = "浙江省";
        }
        if (TextUtils.isEmpty(site.adCode)) {
            site.adCode = "339900";
        }
        if (TextUtils.isEmpty(site.code)) {
            site.code = "330000";
        }
        site.code = site.adCode;
        return site;
    }

    private void setGlobalSiteList(List<SiteModel> list){
        // Writes only when the latest show call allowed global changes; otherwise the stored path
        // is left as it was.
        if(!affectGlobal) return;
        SharedPreferencesUtil.putString("com.alibaba.gov.android.site.local.new", JSON.toJSONString(list));
    }

    /**
     * Deepest level offered; each show resets it to at least 3.
     */
    private int maxLevel = 3;
    private boolean affectGlobal = true;

    private boolean hideProvince = false;

    public EPSiteMidServiceImpl() {
    }

    @Override
    public SiteModel getGlobalSite() {
        SiteModel site;
        String globalSite = SharedPreferencesUtil.getString("com.alibaba.gov.android.site.local.new", "");
        if (TextUtils.isEmpty(globalSite)) return getDefaultSite();
        try {
            List<SiteModel> siteModels = JSON.parseArray(globalSite, SiteModel.class);
            // A stored path longer than three entries yields the third (index 2), otherwise the
            // last: five entries give index 2, two give index 1. An empty list makes get(-1)
            // throw, which falls to the default.
            if(siteModels.size() > 3){
                site = siteModels.get(2);
            }else{
                site = siteModels.get(siteModels.size() - 1);
            }
            // adCode is made to match the stored code.
            site.adCode = site.code;
        } catch (Exception exception) {
            exception.printStackTrace();
            GLog.e(exception.getLocalizedMessage());
            return getDefaultSite();
        }
        return site;
    }

    @Override
    public SiteModel getLastSite() {
        SiteModel site;
        String globalSite = SharedPreferencesUtil.getString("com.alibaba.gov.android.site.local.new","");
        if (TextUtils.isEmpty(globalSite)) return getDefaultSite();
        try {
            List<SiteModel> siteModels = JSON.parseArray(globalSite, SiteModel.class);
            // Unlike getGlobalSite, this takes the deepest stored entry whatever the path length.
            site = siteModels.get(siteModels.size() - 1);
            site.adCode = site.code;
        } catch (Exception exception) {
            exception.printStackTrace();
            GLog.e(exception.getLocalizedMessage());
            return getDefaultSite();
        }
        return site;
    }

    @Override
    public void setLocatedSite(SiteModel siteModel) {
        List<SiteModel> list = new ArrayList();
        list.add(siteModel);
        // Replaces any stored path with this single entry, regardless of affectGlobal, so both
        // getters then return it.
        SharedPreferencesUtil.putString("com.alibaba.gov.android.site.local.new",JSON.toJSONString(list));
    }

    @Override
    public void show(Context context, SiteAPI siteAPI, JSONObject params, SiteSelectionCallback callback) {
        // A null siteAPI falls back to the built-in district lookup.
        if(siteAPI == null ){
            mSiteAPI = new EPSiteMidDefaultSiteAPIImpl();
        }else{
            mSiteAPI = siteAPI;
        }

        // params must not be null. A max_level below 3 becomes 3 (2 gives 3, 5 gives 5); a missing
        // key also gives 3.
        if(params.containsKey("max_level")){
            int maxL = params.getIntValue("max_level");
            if( maxL < 3 ){
                maxLevel = 3;
            } else {
                maxLevel = maxL;
            }
        }else{
            maxLevel = 3;
        }

        if( params.containsKey("affect_global")) {
            affectGlobal = params.getBooleanValue("affect_global");
        }else{
            affectGlobal = true;
        }

        // A missing hide_province reads as false.
        hideProvince = params.getBooleanValue("hide_province");

        if(mSiteAPI!=null) {
            ILoadSiteInfoProxy proxy = new ILoadSiteInfoProxy() {
                @Override
                public void loadData(SiteParams siteParams, OnDataLoadListener loadListener) {
                    // The last entry of the returned path is the current site, whose children are
                    // fetched next; a null or empty path returns without calling loadListener.
                    mSiteAPI.fetchParentData(siteParams.code, (list, msg) -> {

                        final int size = list == null ? 0 : list.size();
                        if( size == 0 ) return;

                        SiteModel currentSite = list.get(size-1);

                        mSiteAPI.fetchSiteData(currentSite.code, (subList, errMsg) -> {

                            SiteInfo result = new SiteInfo();
                            result.code = currentSite.code;
                            result.name = currentSite.name;

                            // Only a path of two or more entries has a parent; otherwise
                            // parentCode stays unset.
                            if( size > 1 ) {
                                SiteModel parentSt = list.get(size - 2);
                                result.parentCode = parentSt.code;
                            }

                            // With no children, isLeaf and list keep SiteInfo's defaults.
                            // Otherwise non-leaf children at exactly maxLevel are marked leaves,
                            // and code 339900 is dropped when hideProvince is set.
                            if( subList != null && !subList.isEmpty() ) {
                                result.isLeaf = false;
                                result.list = new ArrayList<>();
                                for (SiteModel siteModel:subList) {
                                    if( !siteModel.isLeaf && (siteModel.level == maxLevel )){
                                        siteModel.isLeaf = true;
                                    }
                                    if( "339900".equals(siteModel.code) && hideProvince ) {
                                        continue;
                                    }
                                    result.list.add(siteModel);
                                }
                            }
                            loadListener.onDataLoaded(list, result);
                        });

                    });


                }

                @Override
                public void onSiteSelected(List<SiteModel> list) {

                    setGlobalSiteList(list);
                    // The deepest entry of the chosen path is the reported site; an empty list
                    // would throw here.
                    SiteModel siteModel = list.get(list.size() - 1);
                    if (callback != null){
                        callback.onSiteSelect(siteModel, siteModel.code);
                    }
                    if( affectGlobal ) {
                        JSONObject msg = new JSONObject();
                        msg.put("siteId", siteModel.code);
                        EventBus.getDefault().post(new CommonEvent("switch_site", msg));
                    }
                }
            };

            // Stored in the SiteProxyCenter singleton before the activity starts.
            SiteProxyCenter.getInstance().set(proxy);
            SiteProxyCenter.getInstance().setSiteSelectionCallback(callback);

        }

        Intent mIntent = new Intent(context,SiteInfoActivity.class);
        mIntent.putExtra("site_params", params.toJSONString());
        context.startActivity(mIntent);
    }


    public class EPSiteMidDefaultSiteAPIImpl implements SiteAPI{

        /**
         * As an inner class it reads the outer maxLevel when each response arrives, so the value
         * from the latest show applies.
         */
        DistrictInfoController controller = new DistrictInfoController();

        @Override
        @SuppressLint("CheckResult")
        public void fetchParentData(String code,SiteAPICallback callback) {

            controller.queryDistrictPathById(code).D5(parentData -> {

                // A null or non-array result becomes a null list, which the proxy treats as an
                // empty path.
                if( parentData==null || !(parentData instanceof JSONArray )){
                    callback.callback(null,"获取站点失败");
                }else{

                    List<SiteModel> list = JSON.parseArray(parentData.toJSONString(),SiteModel.class);

                    // drop trailing entries deeper than maxLevel - 1, then report the remaining path
                    for (int i=list.size()-1;i>=0;i--){
                        SiteModel siteModel = list.get(i);
                        // With maxLevel 3, levels 1,2,3,4 lose 4 and 3 and [1,2] is reported; if
                        // every entry is deeper, the list empties and the callback is never
                        // called.
                        if(siteModel.level <= maxLevel -1 ){
                            callback.callback(list,null);
                            return;
                        }
                        list.remove(siteModel);
                    }

                }


            },e->{
                // Errors are logged and reported as a null list with an error message.
                GLog.e(e.getLocalizedMessage());
                callback.callback(null,"获取站点失败");
            });
        }

        @Override
        @SuppressLint("CheckResult")
        public void fetchSiteData(String code,SiteAPICallback callback) {
            controller.queryChildDistrictById(code).D5(subData -> {

                if( subData==null||!(subData instanceof JSONArray)){
                    callback.callback(null,"获取站点失败");
                }else{

                    List<SiteModel> list = JSON.parseArray(subData.toJSONString(),SiteModel.class);

                    // Children pass through unfiltered; leaf marking and province hiding happen in
                    // the proxy built by show.
                    callback.callback(list,null);

                }

            },e->{
                GLog.e(e.getLocalizedMessage());
                callback.callback(null,"获取站点失败");
            });

        }
    }

}
