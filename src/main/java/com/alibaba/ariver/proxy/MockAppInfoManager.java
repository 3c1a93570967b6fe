/*
 * Answers app-info queries from a per-app JSON file in the host's assets, keyed by app id.
 * getAppModel checks an in-memory map first. On a miss it reads "packages/<appId>.appinfo.json"
 * through the environment service's Resources, parses it into an AppModel and stores it, so each
 * asset is read at most once per instance. getAppInfoModel takes the same path and unwraps the
 * model. The list-saving, URL-mapping and update-time methods keep no state and return fixed
 * results.
 */
package com.alibaba.ariver.proxy;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * app 信息查询 mock
 */
public class MockAppInfoManager implements RVAppInfoManager {

     /**
      * Filled only by getAppModel, and nothing here removes entries, so a parsed model stays for
      * the life of this manager.
      */
     private final Map<String, AppModel> mMockedModels = new ConcurrentHashMap<>();

    @Override
    public AppInfoModel getAppInfoModel(@NonNull AppInfoQuery query) {
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId()).getAppInfoModel();
        }
        AppModel appModel = getAppModel(query);
        if (appModel != null) {
            return appModel.getAppInfoModel();
        }
        return null;
    }

    @Override
    public AppModel getAppModel(@NonNull AppInfoQuery query) {
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId());
        }

        Resources resources = RVProxy.get(RVEnvironmentService.class).getResources(null);
        // For app id "demo" the path is "packages/demo.appinfo.json". When no content is read,
        // null is returned and nothing is cached, so the next query for that id tries the asset
        // again.
        String content = IOUtils.readAsset(resources, "packages/" + query.getAppId() + ".appinfo.json");
        if (content == null) {
            return null;
        }
        AppModel appModel = JSONUtils.parseObject(content.getBytes(), AppModel.class);
        mMockedModels.put(query.getAppId(), appModel);
        return appModel;
    }

    @Nullable
    @Override
    public String findUrlMappedAppId(String url) {
        return null;
    }

    @Override
    public void saveAppModelList(@NonNull List<AppModel> list) {

    }

    @Override
    public long getLastUpdateTime(String appId) {
        return 0;
    }

    @Override
    public void refreshUpdateTime(String appId, long lastUpdateTime) {

    }


}
