/*
 * Builds the gray-release version config list for an applet from device facts kept in a shared
 * map, plus configs supplied by the host. collectDeviceInfo fills in model, OS release, a fixed
 * runtime string and network type, and it should run first. getGrayVersionConfigs only refreshes
 * the network type before copying every map entry into a config.
 */
package com.syvonix.lib.applet.gray

import android.os.Build
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.GrayAppletVersionConfig
import com.syvonix.lib.applet.utils.ClassUtils

object GrayVersionManager {

    private val extraInfo: MutableMap<String, Any> = mutableMapOf()

    fun collectDeviceInfo() {
        extraInfo["phoneModels"] = Build.MODEL
        extraInfo["aSysVer"] = Build.VERSION.RELEASE
        extraInfo["aRunTimeVer"] = "2.52.7"
        putNetType()
    }

    fun getGrayVersionConfigs(appId: String): List<GrayAppletVersionConfig> {
        putNetType()
        val grayAppletVersionConfigs = extraInfo.map { GrayAppletVersionConfig(it.key, it.value) }.toMutableList()
        FinAppClient.run {
            val handler = grayVersionHandler
            // Only use the host's handler when it actually implements the method
            val isCustom = ClassUtils.isMethodOverridden(handler, "getGrayAppletVersionConfigs")
            // A non-null grayVersionHandler is used only if it overrides the method; otherwise
            // appletHandler answers, and a null result adds nothing.
            val configs = if (handler != null && isCustom) {
                handler.getGrayAppletVersionConfigs(appId)
            } else {
                appletHandler.getGrayAppletVersionConfigs(appId)
            }
            grayAppletVersionConfigs.addAll(configs.orEmpty())
        }
        FLog.d("GrayVersionManager", "grayAppletVersionConfigs : $grayAppletVersionConfigs")
        return grayAppletVersionConfigs
    }

    private fun putNetType() {
        // Requires FinAppClient.application to be set. A null or unknown type leaves any earlier
        // netType in the map.
        val network = NetworkUtils2.getNetType(FinAppClient.application!!)
        if (network != null && network != "unknown") {
            extraInfo["netType"] = network
        }
    }
}
