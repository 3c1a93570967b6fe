/*
 * Plugin that reports the active network type to the JS caller as "wifi", "2G", "3G", "4G", the
 * mobile subtype name, or "none". It reads ConnectivityManager's active network once per call and
 * replies through onSuccess under "result".
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 获取网络状态
 */
public class GetNetworkTypePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject data, IJSCallback call) {
        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Stays "none" when there is no active network, it is unavailable, or it is neither Wi-Fi
        // nor mobile, e.g. Ethernet.
        String netType = "none";
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = "wifi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Set to the subtype name first so the default branch can match it by name and
                // otherwise return it unchanged.
                netType = networkInfo.getSubtypeName();
                // 按移动网络子类型归类为2G/3G/4G
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = "3G";
                        break;
                    // Only LTE counts as 4G; any subtype not listed falls to the default branch.
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    default:
                        // Unknown subtypes named TD-SCDMA, WCDMA or CDMA2000, in any letter case,
                        // map to 3G, so a subtype name "td-scdma" gives "3G"; any other name is
                        // passed through as-is.
                        if (netType.equalsIgnoreCase("TD-SCDMA")
                                || netType.equalsIgnoreCase("WCDMA")
                                || netType.equalsIgnoreCase("CDMA2000")) {
                            netType = "3G";
                        }
                        break;

                }
            }
        }
        System.out.println("getNetworkType"+netType);
        JSONObject json = new JSONObject();
        // Only building and sending the reply is guarded; an exception from the system lookups
        // above propagates out of execute.
        try {
            json.put("result",netType);
            call.onSuccess(json);
        } catch (JSONException e) {
            e.printStackTrace();
            call.onFailure(e.getMessage());
        }
    }
}
