/*
 * The entry point for opening the map page and pushing changes to it. Both openMap variants end in
 * openMapInternal, which stores the setup and page listener in MapParamHelper and then starts
 * ZWMapActivity, which reads them from there. The permission-checking variant opens the page only
 * after location permissions are granted and shows a toast otherwise. updateMap leaves the helper
 * alone and posts a sticky ZWMapEvent for the open page to apply.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import org.greenrobot.eventbus.EventBus;

public class ZWMapService implements IMapService {
    @Override
    public void openMap(Activity activity, @Nullable MapParam mapParam) {
        // Opens without a page listener, so back handling on the page stays default.
        openMap(activity, mapParam, null);
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, @Nullable MapParam mapParam) {
        openMapWithoutPermissionRequest(activity, mapParam, null);
    }

    @Override
    public void openMap(final Activity activity, @Nullable final MapParam mapParam, final MapPageStatusListener pageStatusListener) {
        IPermissionService iPermissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        // If the permission service is missing, nothing happens and no page opens.
        if (iPermissionService != null) {
            iPermissionService.requestPermissions(activity, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, new IPermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    openMapInternal(activity, mapParam, pageStatusListener);
                }

                @Override
                public void onPermissionReject(String message) {
                    // Both a rejection and a rationale prompt only show the message; the page
                    // opens only through onPermissionGranted.
                    ToastUtil.showToast(message);
                }

                @Override
                public void shouldShowRational(String message) {
                    ToastUtil.showToast(message);
                }
            });
        }
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, @Nullable MapParam mapParam, MapPageStatusListener pageStatusListener) {
        openMapInternal(activity, mapParam, pageStatusListener);
    }

    /**
     * Opens the page directly; this does no other check.
     */
    private void checkLocationStatus(Activity activity) {
        openMapWithLocation(activity);
    }

    public static ZWMapService getInstance() {
        return ZWMapServiceHolder.sZWMapService;
    }

    private void openMapInternal(Activity activity, @Nullable MapParam mapParam, MapPageStatusListener pageStatusListener) {
        // The setup is stored before the activity starts, because ZWMapActivity reads it from
        // MapParamHelper during its own setup and title lookup.
        MapParamHelper.setMapParam(mapParam);
        MapParamHelper.setMapPageStatusListener(pageStatusListener);
        checkLocationStatus(activity);
    }

    private void openMapWithLocation(Activity activity) {
        // With a null activity the setup is still stored but no page starts.
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, ZWMapActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void updateMap(MapParam mapParam) {
        ZWMapEvent zwMapEvent = new ZWMapEvent();
        zwMapEvent.mapParam = mapParam;
        // EventBus keeps only the newest sticky event of each type, so two updates posted before
        // the page registers deliver only the second.
        EventBus.getDefault().postSticky(zwMapEvent);
    }

    /**
     * Holds the singleton so it is created on the first getInstance call.
     */
    public static class ZWMapServiceHolder {
        private static final ZWMapService sZWMapService = new ZWMapService();

        private ZWMapServiceHolder() {}
    }
}
