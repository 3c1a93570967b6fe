/*
 * Requests location permission, takes one location reading and sends it to a JavaScript callback
 * through JSCallback.exeJs. Success carries code "1" and a filled data bean; failure carries code
 * "0" and an empty one. On denial, a dialog either opens this app's system settings, when the user
 * has chosen never to be asked again, or retries the whole request; cancelling either dialog
 * replies with code "0". On grant, a new client is stored in the shared mLocationClient field, and
 * its listener sends the reply, then stops and destroys that client. isLocationEnabled separately
 * reports whether system location is switched on.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import com.obribex.permission.callback.PermissionCallback;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.bridge.JSCallback;
import com.common.bridge.bean.JSWrapper;
import com.common.bridge.bean.ZBJTGetLocalRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.utils.ContextUtil;
import com.selrovel.core.utils.DisplayUtils;

import java.util.List;

public class LocationUtils {

    /**
     * Volatile so that the double-checked lock in get publishes a fully built instance.
     */
    private static volatile LocationUtils mInstance;
    /**
     * Holds the client of the latest granted request: each grant replaces it, and a finishing
     * listener clears it only if it still holds that listener's own client.
     */
    private AMapLocationClient mLocationClient;//声明AMapLocationClient类对象

    public static LocationUtils get() {
        if (mInstance == null) {
            synchronized (LocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断是否开启了定位功能
     * 系统版本>=4.4时读取Settings.Secure.LOCATION_MODE,
     * 低于4.4时检查允许的位置提供者
     *
     * @return true开启了定位功能, false没有开启定位功能
     */
    private boolean isLocationEnabledKITKAT() {
        // From KitKat on, LOCATION_MODE is read; 0 is the off mode, and a setting that cannot be
        // read is also treated as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode;
            try {
                locationMode = Settings.Secure.getInt(DisplayUtils.getContext()
                                .getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
            } catch (Exception e) {
                locationMode = 0;
            }
            // 定位模式不是关闭即为开启
            return locationMode != 0;
        } else {
            // Before KitKat, location counts as on when the allowed-providers setting is neither
            // null nor empty, that is, it lists at least one provider.
            String locationProviders = Settings.Secure.getString(
                    DisplayUtils.getContext().getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // 是否开启了定位
            return !TextUtils.isEmpty(locationProviders);

        }
    }

    /**
     * 申请定位权限并定位一次，结果通过JS回调返回
     */
    public void getLocation(Fragment fragment, JSCallback jsInterfaceCallBack, ZBJTReturnBean<ZBJTGetLocalRspBean> beanRsp, String callback) {
        // Permission is requested on the activity from DisplayUtils, while the fragment is used
        // only to open the settings page; the outcome arrives in onDenied or onGranted below.
        PermissionHelper.request(DisplayUtils.getActivity(), new PermissionCallback() {
            @Override
            public void onDenied(@NonNull List<String> denied, @Nullable List<String> neverAskAgain) {
                // A non-empty neverAskAgain list means the system will not show the prompt again,
                // so this dialog's right button leads to the app settings page instead of asking
                // again.
                if (neverAskAgain != null && neverAskAgain.size() > 0) {
                    ZBDialog zbDialog = new ZBDialog(DisplayUtils.getActivity());
                    zbDialog.setBuilder(new ZBDialog.Builder().setMessage(String.format("请开启%s的定位权限", DisplayUtils.getString(R.string.app_name)))
                            .setLeftText("取消").setRightText("设置").
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getId() == R.id.btn_right) {
                                                Intent intent = new Intent();
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                // The package URI makes the settings page open on
                                                // this app's own entry.
                                                intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                                // Request code 39 goes both to this activity start
                                                // and to recordParams, along with the callback name
                                                // and response bean; no reply is sent on this path.
                                                fragment.startActivityForResult(intent, 39);
                                                jsInterfaceCallBack.recordParams(39, new JSWrapper(callback, beanRsp));
                                            } else if (v.getId() == R.id.btn_left) {
                                                // Cancel replies at once with code "0" and an empty
                                                // data bean, the same shape every failure reply
                                                // uses.
                                                ZBJTGetLocalRspBean dataBean = new ZBJTGetLocalRspBean();
                                                beanRsp.setData(dataBean);
                                                beanRsp.setCode("0");
                                                jsInterfaceCallBack.exeJs(beanRsp, callback);
                                            }
                                        }
                                    }));


                    zbDialog.show();
                } else {
                    ZBDialog zbDialog = new ZBDialog(DisplayUtils.getActivity());
                    zbDialog.setBuilder(new ZBDialog.Builder().setMessage(String.format("请开启%s的定位权限", DisplayUtils.getString(R.string.app_name)))
                            .setLeftText("取消").setRightText("确定").
                                    setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (v.getId() == R.id.btn_right) {
                                                // Retry runs the whole request again with the same
                                                // arguments, so the permission prompt can reappear,
                                                // and each further denial shows a dialog again.
                                                getLocation(fragment, jsInterfaceCallBack, beanRsp, callback);
                                            } else if (v.getId() == R.id.btn_left) {
                                                ZBJTGetLocalRspBean dataBean = new ZBJTGetLocalRspBean();
                                                beanRsp.setData(dataBean);
                                                beanRsp.setCode("0");
                                                jsInterfaceCallBack.exeJs(beanRsp, callback);
                                            }
                                        }
                                    }));


                    zbDialog.show();
                }
            }

            @Override
            public void onGranted(boolean alreadyGranted) {
                //初始化client
                try {
                    // If the constructor throws, the request ends here with code "0", and
                    // mLocationClient keeps its previous value.
                    mLocationClient = new AMapLocationClient(DisplayUtils.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZBJTGetLocalRspBean dataBean = new ZBJTGetLocalRspBean();
                    beanRsp.setData(dataBean);
                    beanRsp.setCode("0");
                    jsInterfaceCallBack.exeJs(beanRsp, callback);
                    return;
                }

                // The listener uses this local rather than the field, so it stops and destroys its
                // own client even if a later call has replaced mLocationClient.
                final AMapLocationClient client = mLocationClient;
                //设置定位参数
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                // Asks for a single location result rather than continuous updates.
                mLocationOption.setOnceLocationLatest(true);
                mLocationClient.setLocationOption(mLocationOption);
                //启动定位
                mLocationClient.startLocation();

                mLocationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A null result sends no reply and leaves the client running.
                        if (aMapLocation != null) {
                            ZBJTGetLocalRspBean dataBean = new ZBJTGetLocalRspBean();
                            beanRsp.setData(dataBean);
                            // Success needs error code 0 and a latitude and a longitude both
                            // strictly above zero; any other result takes the failure branch
                            // below.
                            if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {//可在其中解析amapLocation获取相应内容。
                                // Numbers go into the bean as decimal strings; for example, a
                                // latitude of 30.25 becomes "30.25".
                                dataBean.setLatitude("" + aMapLocation.getLatitude());//获取纬度
                                dataBean.setLongitude("" + aMapLocation.getLongitude());//获取经度
                                dataBean.setAccuracy("" + aMapLocation.getAccuracy());//获取精度信息
                                dataBean.setAddress(aMapLocation.getAddress());//地址
                                dataBean.setCountry(aMapLocation.getCountry());//国家信息
                                dataBean.setProvince(aMapLocation.getProvince());//省信息
                                dataBean.setCity(aMapLocation.getCity());//城市信息
                                dataBean.setDistrict(aMapLocation.getDistrict());//城区信息
                                dataBean.setStreet(aMapLocation.getStreet());//街道信息
                                dataBean.setDescription(aMapLocation.getDescription());
                                dataBean.setStreetNum(aMapLocation.getStreetNum());//街道门牌号信息
                                dataBean.setCityCode(aMapLocation.getCityCode());//城市编码
                                dataBean.setAdCode(aMapLocation.getAdCode());//地区编码
                                dataBean.setPoiName(aMapLocation.getPoiName());//获取当前定位点的POI名称。
                                dataBean.setAoiName(aMapLocation.getAoiName());//获取当前定位点的AOI。
                                dataBean.setBuildingId(aMapLocation.getBuildingId());//获取当前室内定位的建筑物Id
                                dataBean.setFloor(aMapLocation.getFloor());//获取当前室内定位的楼层
                                dataBean.setSpeed("" + aMapLocation.getSpeed());//获取当前速度
                                dataBean.setBearing("" + aMapLocation.getBearing());//获取当前设备朝向角
                                dataBean.setTimestamp("" + aMapLocation.getTime());//获取定位时间

                                beanRsp.setCode("1");

                            } else {
                                // The failure message holds the error code and info, both
                                // coordinates, the account id and, when the account has one, its
                                // phone number; it is posted to the crash reporter as a caught
                                // exception, not thrown.
                                beanRsp.setCode("0");
                                StringBuilder sb = new StringBuilder();
                                sb.append("高德定位失败：");
                                sb.append("错误码：");
                                sb.append(aMapLocation.getErrorCode());
                                sb.append("；");
                                sb.append("  错误信息：");
                                sb.append(aMapLocation.getErrorInfo());
                                sb.append("；  精度：");
                                sb.append(aMapLocation.getLongitude());
                                sb.append("；  纬度：");
                                sb.append(aMapLocation.getLatitude());
                                sb.append("；  用户id：");
                                sb.append(UserBiz.get().getAccountID());
                                if(UserBiz.get().getAccount() != null && !TextUtils.isEmpty(UserBiz.get().getAccount().getPhone_number())) {
                                    sb.append("；  手机号：");
                                    sb.append(UserBiz.get().getAccount().getPhone_number());
                                }


                                CrashReport.postCatchedException(new Throwable(sb.toString()));
                            }
                            // The reply is sent before the client is stopped and destroyed, so the
                            // callback has its answer whatever those calls then do.
                            jsInterfaceCallBack.exeJs(beanRsp, callback);

                            //结束定位
                            client.stopLocation();
                            //销毁定位
                            client.onDestroy();
                            // Cleared only if no later call has replaced it.
                            if (mLocationClient == client) {
                                mLocationClient = null;
                            }
                        }
                    }
                });
            }
        }, Permission.Group.LOCATION);
    }

    /**
     * 判断定位功能是否开启
     *
     * @return true 已开启定位功能, false 未开启定位功能
     */
    public boolean isLocationEnabled() {
        // From Android 9 (API 28) on, LocationManager answers directly; if that throws, including
        // when the service is missing, the settings-based check is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager lm = (LocationManager) DisplayUtils.getContext().getSystemService(Context.LOCATION_SERVICE);
            try {
                return lm.isLocationEnabled();
            } catch (Exception e) {
                e.printStackTrace();
                return isLocationEnabledKITKAT();
            }
        } else {
            return isLocationEnabledKITKAT();
        }
    }

}
