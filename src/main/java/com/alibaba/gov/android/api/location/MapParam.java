/*
 * Holds the settings for a map page: camera centre, zoom, overlay and tip views, markers, title,
 * location icon and listener, and bottom-panel options. Its fields are private and exposed only
 * through getters, so the nested MapParamBuilder is the one place that writes them; callers chain
 * its setters and then call build. MarkerParam is a plain public-field record for one marker, and
 * a list of them is handed to markerOptions. Any field left unset keeps the Java default: null for
 * objects, 0 for ints and false for booleans.
 */
package com.alibaba.gov.android.api.location;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

public class MapParam {

    /**
     * 是一个长度为 2 的一维数组，其值为相机中心点的经纬度坐标
     */
    private double[] mCameraPosition;
    /**
     * 移动地图时的地图缩放控制
     */
    private int mMinZoomLevel;
    /**
     * 设置覆盖在地图上的 View
     */
    private View mMapCoverView;
    /**
     * 设置顶部提示 View
     */
    private View mTopTipView;
    /**
     * 打开地图后展示的 Marker 列表
     */
    private List<MarkerParam> mMarkerParams;
    /**
     * 地图打开后，是否需要移动相机以展示所有的 Marker
     */
    private boolean mNeedMoveCamera;
    /**
     * 设置标题文案
     */
    private String mPageTitle;
    /**
     * 设置定位的 Marker 图标
     */
    private Bitmap mLocationIcon;
    /**
     * 定位信息变化回调事件
     */
    private ILocationListener mLocationListener;
    /**
     * 底部面板高度
     */
    private int mPeekHeight;
    /**
     * 设置是否可以隐藏
     */
    private boolean mHideable;
    /**
     * 底部面板回调。
     */
    private IBottomSheetCallback mBottomSheetCallback;

    public View getTopTipView() {
        return mTopTipView;
    }

    public int getPeekHeight() {
        return mPeekHeight;
    }

    public boolean getHideable() {
        return mHideable;
    }

    /**
     * Returns the stored array itself, not a copy, so writes by the caller change this MapParam.
     * It is null until setCameraPosition is called; index 0 holds latitude and index 1 longitude.
     */
    public double[] getCameraPosition() {
        return mCameraPosition;
    }

    public int getMinZoomLevel() {
        return mMinZoomLevel;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    public boolean needMoveCameraForShowMarkers() {
        return mNeedMoveCamera;
    }

    public View getMapCoverView() {
        return mMapCoverView;
    }

    /**
     * Returns the same list object that was passed to markerOptions, or null if markerOptions was
     * never called.
     */
    public List<MarkerParam> getMarkerParams() {
        return mMarkerParams;
    }

    public ILocationListener getLocationListener() {
        return mLocationListener;
    }

    public IBottomSheetCallback getBottomSheetCallback() {
        return mBottomSheetCallback;
    }

    public Bitmap getLocationIcon() {
        return mLocationIcon;
    }


    /**
     * Holds one marker's position, title, snippet and icon. The fields are public and written
     * directly, and the coordinate range is not checked.
     */
    public static class MarkerParam {
        public double latitude;
        public double longitude;
        public String title;
        public String snippet;
        public Bitmap icon;
    }


    public static class MapParamBuilder {
        private MapParam mMapParam;

        public MapParamBuilder() {
            mMapParam = new MapParam();
        }

        /**
         * Hands out the builder's own MapParam rather than a copy, so setters called after build
         * still alter the returned object.
         */
        public MapParam build() {
            return mMapParam;
        }


        /**
         * Allocates a fresh two-element array on each call, so a later call replaces the earlier
         * array instead of editing it. For example, (30.2, 120.1) stores [30.2, 120.1], with
         * latitude first.
         */
        public MapParamBuilder setCameraPosition(double latitude, double longitude) {
            mMapParam.mCameraPosition = new double[2];
            mMapParam.mCameraPosition[0] = latitude;
            mMapParam.mCameraPosition[1] = longitude;
            return this;
        }

        public MapParamBuilder minZoomLevel(int minZoomLevel) {
            mMapParam.mMinZoomLevel = minZoomLevel;
            return this;
        }


        public MapParamBuilder pageTitle(String pageTitle) {
            mMapParam.mPageTitle = pageTitle;
            return this;
        }

        public MapParamBuilder needMoveCameraToShowMarkers(boolean needMoveCamera) {
            mMapParam.mNeedMoveCamera = needMoveCamera;
            return this;
        }

        public MapParamBuilder mapCoverView(View mapCoverView) {
            mMapParam.mMapCoverView = mapCoverView;
            return this;
        }

        public MapParamBuilder topTipView(View alertTipView) {
            mMapParam.mTopTipView = alertTipView;
            return this;
        }

        /**
         * Stores the caller's list by reference, so markers added to that list afterwards also
         * appear in getMarkerParams.
         */
        public MapParamBuilder markerOptions(List<MarkerParam> markerParams) {
            mMapParam.mMarkerParams = markerParams;
            return this;
        }

        public MapParamBuilder locationListener(ILocationListener locationListener) {
            mMapParam.mLocationListener = locationListener;
            return this;
        }

        public MapParamBuilder locationIcon(Bitmap locationIcon) {
            mMapParam.mLocationIcon = locationIcon;
            return this;
        }

        public MapParamBuilder setBottomSheetCallback(IBottomSheetCallback bottomSheetCallback){
            mMapParam.mBottomSheetCallback = bottomSheetCallback;
            return this;
        }

        public MapParamBuilder peekHeight(int peekHeight){
            mMapParam.mPeekHeight = peekHeight;
            return this;
        }

        public MapParamBuilder setHideable(boolean hideable){
            mMapParam.mHideable = hideable;
            return this;
        }
    }
}
