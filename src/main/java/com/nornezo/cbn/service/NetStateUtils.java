/*
 * Static checks of the active network through ConnectivityManager. Three of them use the older
 * NetworkInfo type API. The three Q29 variants read the NetworkCapabilities of the active Network
 * and need API 23. Every method returns false when there is no active network.
 */
package com.nornezo.cbn.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NetStateUtils {


    /**
     * 是否有连接网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
    /**
     * 是否是WIFI连接
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if( info != null ) {
            // Only TYPE_WIFI counts, so Ethernet, Bluetooth or VPN types return false.
            return (info.getType() == ConnectivityManager.TYPE_WIFI);
        }
        return false;
    }

    /**
     * 是否是移动网络连接
     */
    public static boolean isMobile(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if( info != null ) {
            // Compares only against TYPE_MOBILE, so any other reported type returns false.
            return (info.getType() == ConnectivityManager.TYPE_MOBILE);
        }
        return false;
    }

    /**
     * 是否是WIFI连接（基于NetworkCapabilities）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isWifiQ29(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();//当前活动的网络
        if (network == null) return false;//这里就是表示没有连接网络
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        // Capabilities are null if the network is no longer known, for example when it drops
        // between the two calls.
        if (networkCapabilities == null) return false;//表示什么网络都不是
        // hasTransport checks the kind of link, not whether the internet can be reached, and a
        // network may list several transports.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
    /**
     * 是否是移动网络连接（基于NetworkCapabilities）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isMobileQ29(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();//当前活动的网络
        if (network == null) return false;//这里就是表示没有连接网络
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        if (networkCapabilities == null) return false;//表示什么网络都不是
        // Follows the same steps as isWifiQ29 but tests for the cellular transport.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * 是否连接网络（基于NetworkCapabilities）
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isConnectedQ29(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();//当前活动的网络
        if (network == null) return false;//这里就是表示没有连接网络
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        if (networkCapabilities == null) return false;//表示什么网络都不是
        // NET_CAPABILITY_INTERNET means the network is set up to reach the internet. It does not
        // show that the connection has been validated.
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
