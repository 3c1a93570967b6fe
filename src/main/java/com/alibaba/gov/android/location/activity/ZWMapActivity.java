/*
 * A map page that takes its setup from the static MapParamHelper slots. It draws markers, a
 * location dot, a bottom sheet and a top tip view, and passes location, sheet and back events to
 * callbacks held in that setup. First setup goes from initViews through initViewsInternal: mount
 * the caller's views, apply sheet settings and markers, style the location layer, then centre the
 * camera. Later changes arrive as sticky ZWMapEvent posts and go through updateMap. It repeats the
 * view, sheet and marker steps and may fit the camera to the markers, but leaves the location
 * style and start centre alone. Each activity lifecycle callback shown is forwarded to the
 * MapView.
 */
package com.alibaba.gov.android.location.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.location.R;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZWMapActivity extends BaseActivity {
    private AMap aMap;
    private MapView mMapView;
    /**
     * Attached to the cover container; parseMapParam sets its peek height, state and hideability
     * on every setup or update.
     */
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Markers now on the map. addMarker swaps them all at once and zoomToSpan reads their
     * positions.
     */
    private List<Marker> mAddedMarkerList;

    private ViewGroup mCoverContainerWithBottomSheet;
    private ViewGroup mTipViewContainer;

    @Override
    public void findViews() {
        mMapView = findViewById(R.id.location_map);
        aMap = mMapView.getMap();
        mTipViewContainer = findViewById(R.id.location_map_tip_cover_view);
        mCoverContainerWithBottomSheet = findViewById(R.id.zw_map_cover_with_bottom_sheet_container);
        // BottomSheetBehavior.from throws unless the container is a direct child of a
        // CoordinatorLayout whose layout params carry a BottomSheetBehavior, so the layout must
        // keep that structure.
        mBottomSheetBehavior = BottomSheetBehavior.from(mCoverContainerWithBottomSheet);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gov_location_map_with_cover;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // addMarker and zoomToSpan iterate this list without a null check, so it has to exist
        // before the first initViewsInternal or updateMap call.
        mAddedMarkerList = new ArrayList<>();
    }

    @Override
    public void initViews() {
        getTitleBar().getBackTextView().setVisibility(View.GONE);
        initViewsInternal(MapParamHelper.getMapParam());
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no page listener, back works as usual. A listener that returns true takes over the
        // press and the page stays open.
        if (MapParamHelper.getMapPageStatusListener() == null) {
            super.onBackPressed();
            return;
        }
        if (!MapParamHelper.getMapPageStatusListener().onBackPressed(ZWMapActivity.this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is used right after super.onCreate, so findViews must already have assigned it
        // by this point.
        mMapView.onCreate(savedInstanceState);
        // The page listener hears "loaded" only after the MapView has received its onCreate.
        notifyPageCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The page listener is told to clean up after the map itself has been torn down.
        if (MapParamHelper.getMapPageStatusListener() != null) {
            MapParamHelper.getMapPageStatusListener().destroy(ZWMapActivity.this);
        }
    }

    /**
     * Sticky, so an update posted before this page registered is still delivered when it
     * registers. Removing it at once stops the same update from being replayed to the next map
     * page opened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMapInfoChanged(ZWMapEvent mapEvent) {
        if (mapEvent != null) {
            EventBus.getDefault().removeStickyEvent(mapEvent);
            updateMap(mapEvent.mapParam);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public String pageTitle() {
        // The title comes from the stored setup; with no setup it is null.
        return MapParamHelper.getMapParam() != null ? MapParamHelper.getMapParam().getPageTitle() : null;
    }

    @Override
    public void setListeners() {
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Only SDK fixes of type AMapLocation are reported, and only when the stored setup
                // has a location listener.
                if (location instanceof AMapLocation) {
                    AMapLocation mapLocation = (AMapLocation) location;
                    String locationStr = mapLocation.toStr();
                    MapParam mapParam = MapParamHelper.getMapParam();
                    if (mapParam != null && mapParam.getLocationListener() != null) {
                        // The SDK's string form is parsed into a map, then adCode and aoiName are
                        // added. lat and lon are copied to latitude and longitude so callers can
                        // use either key; a key missing from the string is not copied.
                        Map locationMap = JSON.parseObject(locationStr, Map.class);
                        locationMap.put("adCode", mapLocation.getAdCode());
                        locationMap.put("aoiName", mapLocation.getAoiName());
                        if (locationMap.containsKey("lat")) {
                            locationMap.put("latitude", locationMap.get("lat"));
                        }
                        if (locationMap.containsKey("lon")) {
                            locationMap.put("longitude", locationMap.get("lon"));
                        }
                        mapParam.getLocationListener().onLocationChanged(locationMap);
                    }
                }

            }
        });

        // Follows the same rule as onBackPressed, but closes the page with finish instead of the
        // default back handling.
        getTitleBar().getBackImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapParamHelper.getMapPageStatusListener() == null) {
                    finish();
                    return;
                }
                if (!MapParamHelper.getMapPageStatusListener().onBackPressed(ZWMapActivity.this)) {
                    finish();
                }
            }
        });

        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // The setup is read again on every event, so a new setup stored in MapParamHelper
                // takes effect without registering a new callback.
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onStateChanged(view, i);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onSlide(view, v);
                }
            }
        });
    }

    /**
     * Fits the camera around the added markers with 50dp padding. Only points with both latitude
     * and longitude strictly above zero count: for markers at (30.2, 120.1), (30.3, 120.2) and (0,
     * 0), the bounds cover just the first two. If no point qualifies, the camera stays put.
     */
    public void zoomToSpan(MapParam mapParam) {
        List<LatLng> aList = new ArrayList<>();
        for (Marker marker : mAddedMarkerList) {
            if (marker != null) {
                LatLng latLng = marker.getPosition();
                if (latLng.latitude > 0 && latLng.longitude > 0) {
                    aList.add(latLng);
                }
            }
        }
        if (!aList.isEmpty()) {
            LatLngBounds latLngBounds = getLatLngBounds(aList);
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, ScreenUtil.dp2px(50)));
        }
    }

    private void addMarker(List<MapParam.MarkerParam> markerParamList) {
        // A null or empty list returns before anything is removed, so the markers already shown
        // stay.
        if (markerParamList == null || markerParamList.isEmpty()) {
            return;
        }
        // Every earlier marker is taken off the map before the list is cleared, so markers never
        // pile up across updates.
        for (Marker marker : mAddedMarkerList) {
            marker.remove();
        }
        mAddedMarkerList.clear();
        for (MapParam.MarkerParam pointInfo : markerParamList) {
            MarkerOptions options = new MarkerOptions();
            // Title and icon are set only when given; the position is always set, from the entry's
            // latitude and longitude.
            if (!TextUtils.isEmpty(pointInfo.title)) {
                options.title(pointInfo.title);
            }
            Bitmap icon = pointInfo.icon;
            if (icon != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(icon));
            }
            options.position(new LatLng(pointInfo.latitude, pointInfo.longitude));
            options.draggable(true);
            mAddedMarkerList.add(aMap.addMarker(options));
        }
    }

    /**
     * Builds the smallest box that holds every given point; the only caller passes a non-empty
     * list.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> aList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < aList.size(); i++) {
            LatLng latng = aList.get(i);
            builder.include(latng);
        }
        return builder.build();
    }

    /**
     * Each view replaces its container's contents only when supplied; a null view leaves the
     * container as it was.
     */
    private void initBottomSheetContainer(@NonNull MapParam mapParam) {
        View bottomCoverView = mapParam.getMapCoverView();
        View topTipView = mapParam.getTopTipView();
        if (bottomCoverView != null) {
            mCoverContainerWithBottomSheet.removeAllViews();
            // A view can have only one parent, and adding one still attached elsewhere throws
            // IllegalStateException. So it is detached first, which also covers the same view
            // being passed again in a later update.
            if (bottomCoverView.getParent() != null) {
                ((ViewGroup) bottomCoverView.getParent()).removeView(bottomCoverView);
            }
            mCoverContainerWithBottomSheet.addView(bottomCoverView);
        }
        if (topTipView != null) {
            mTipViewContainer.removeAllViews();
            if (topTipView.getParent() != null) {
                ((ViewGroup) topTipView.getParent()).removeView(topTipView);
            }
            mTipViewContainer.addView(topTipView);
        }
    }

    /**
     * Sets up the location dot. The location type and interval are fixed values passed to the SDK,
     * and stroke and fill use alpha 0 so no accuracy circle is drawn. The caller's icon replaces
     * the default one when given.
     */
    private void initLocationStyle(@NonNull MapParam mapParam) {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(2);
        myLocationStyle.interval(2592000L); // long space time;
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        if (mapParam.getLocationIcon() != null) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromBitmap(mapParam.getLocationIcon()));
        }
        // A positive value becomes the starting zoom; 0 or less keeps the map's default zoom.
        if (mapParam.getMinZoomLevel() > 0) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapParam.getMinZoomLevel()));
        }
        // set my location style
        aMap.setMyLocationStyle(myLocationStyle);
        // show my location
        aMap.setMyLocationEnabled(true);
        // show the relocation button
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    private void initViewsInternal(MapParam mapParam) {
        // With a null setup the page shows a bare map with no markers, sheet content or location
        // layer.
        if (mapParam != null) {
            // add bottom sheet container
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            initLocationStyle(mapParam);
            // The centre is set last, after initLocationStyle's zoom. changeLatLng moves only the
            // centre, so that zoom is kept.
            moveToInitPosition(mapParam);
        }
    }

    private void moveCameraAfterAddMarkers(MapParam mapParam) {
        // Fitting to markers happens only on updates and only when the setup asks for it; the
        // first setup never does it.
        if (mapParam.needMoveCameraForShowMarkers()) {
            zoomToSpan(mapParam);
        }
    }

    private void moveToInitPosition(MapParam mapParam) {  // 定位到初始位置的中心点
        // The array must be non-null with at least two entries, latitude at index 0 and longitude
        // at index 1.
        double[] cameraPos = mapParam.getCameraPosition();
        LatLng latLng = new LatLng(cameraPos[0], cameraPos[1]);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    private void notifyPageCreated() {
        if (MapParamHelper.getMapPageStatusListener() != null) {
            MapParamHelper.getMapPageStatusListener().loaded(ZWMapActivity.this);
        }
    }

    private void parseMapParam(@NonNull MapParam mapParam) {
        // A non-zero peek height collapses the sheet to that height; 0 leaves the current peek
        // height and state untouched.
        if (mapParam.getPeekHeight() != 0) {
            mBottomSheetBehavior.setPeekHeight(mapParam.getPeekHeight());
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Hideability is applied on every setup, even when the peek height is left alone.
        mBottomSheetBehavior.setHideable(mapParam.getHideable());
        addMarker(mapParam.getMarkerParams());
    }

    /**
     * Applies a pushed setup to views, sheet and markers. Title and callbacks still come from the
     * setup stored in MapParamHelper at open time.
     */
    private void updateMap(MapParam mapParam) {
        if (mapParam != null) {
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            moveCameraAfterAddMarkers(mapParam);
        }
    }
}
