/*
 * Background service that looks up points of interest around the device and broadcasts them within
 * the app. onCreate stops the service when coarse or fine location permission is missing.
 * onStartCommand reads the wanted count, which defaults to 5, and starts a PoiSearcher with an
 * empty keyword. Its callback turns up to that many results into LocationBean items and sends
 * them, with the device coordinates, as a local broadcast. The service stops itself after a result
 * or an error, and onDestroy destroys the searcher.
 */
package zjol.com.cn.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obribex.permission.Permission;
import com.obribex.permission.PermissionHelper;
import cn.com.jalvimex.biz.core.model.LocationBean;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;

import java.util.ArrayList;

import zjol.com.cn.location.callback.PoiSearchCallback;

/**
 * 位置检索
 */
public class AroundAddressService extends Service {

    private PoiSearcher poiSearcher;

    private void sendAddresses(PoiResult result, AMapLocation aMapLocation, int count) {
        // Nothing is broadcast when the location or the POI list is missing, but the service still
        // stops.
        if (aMapLocation != null && result != null && result.getPois() != null) {

            ArrayList<LocationBean> list = new ArrayList<>();
            for (PoiItem poiItem : result.getPois()) {
                //位置名称
                LocationBean bean = new LocationBean();
                bean.setName(poiItem.getTitle());
                // A POI without coordinates is still sent, carrying only its name.
                if (poiItem.getLatLonPoint() != null) {
                    bean.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                    bean.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                }
                list.add(bean);
                // The check comes after the add, so a count of 5 yields at most 5 items. A count
                // of 0 or less still yields one item when any POI exists.
                if (list.size() >= count) {
                    break;
                }
            }

            //发送广播至目标页面
            Intent intent = new Intent("action_search_around_address");
            intent.putExtra("location", list);
            intent.putExtra("longitude", String.valueOf(aMapLocation.getLongitude()));
            intent.putExtra("latitude", String.valueOf(aMapLocation.getLatitude()));
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }

        stopSelf();
    }

    /**
     * 搜索周边位置
     *
     * @param count 指定返回数目
     */
    private void searchNearby(final int count) {
        // Kept in a field so onDestroy can destroy it.
        poiSearcher = new PoiSearcher();
        poiSearcher.search("", 1, new PoiSearchCallback() {
            @Override
            public void onResult(PoiResult result, AMapLocation aMapLocation) {
                sendAddresses(result, aMapLocation, count);
            }

            @Override
            public void onError(int errorCode) {
                stopSelf();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!PermissionHelper.hasPermissions(this, Permission.LOCATION_COARSE, Permission.LOCATION_FINE)) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (poiSearcher != null) {
            poiSearcher.destroy();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service; in that case no search
        // starts.
        if (intent != null) {
            int itemCount = intent.getIntExtra("item_count", 5);
            searchNearby(itemCount);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
