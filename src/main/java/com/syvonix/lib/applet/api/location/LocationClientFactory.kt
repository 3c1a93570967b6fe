/*
 * Builds location clients by reflection, so the plugin classes are resolved at runtime.
 * newLocationClient loads the plugin LocationClient class by name and calls its six-argument
 * constructor. createLocationClient calls a static method of the same name on LocationUtils. The
 * two check methods report whether these reflective targets can be used, turning only lookup
 * failures into false.
 */
package com.syvonix.lib.applet.api.location

import android.content.Context

import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.ILocationClient
import com.syvonix.lib.applet.sdk.location.LocationCallback
import com.syvonix.mop.plugins.maps.location.LocationUtils

internal object LocationClientFactory {

    fun isLocationClientAvailable(): Boolean {
        return try {
            // This only checks that the class can be loaded. No instance is created.
            Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun newLocationClient(
        context: Context,
        backgroundLocation: Boolean,
        backgroundWarningEnable: Boolean,
        backgroundOpenSetting: Boolean,
        coordType: CoordType?,
        callback: LocationCallback
    ): ILocationClient {
        // Boolean::class.java is the primitive boolean type, so the constructor must declare
        // primitive boolean parameters in exactly this order. Lookup and construction failures are
        // not caught and reach the caller.
        val clazz = Class.forName("com.syvonix.mop.plugins.modules.location.LocationClient")
        val constructor = clazz.getDeclaredConstructor(
            Context::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            CoordType::class.java,
            LocationCallback::class.java
        )
        return constructor.newInstance(
            context,
            backgroundLocation,
            backgroundWarningEnable,
            backgroundOpenSetting,
            coordType,
            callback
        ) as ILocationClient
    }

    fun canUseLocationClient(context: Context): Boolean {
        return try {
            // Invoking with a null receiver requires the method to be static. Only lookup failures
            // become false. An exception thrown inside the method, or a non-Boolean result,
            // propagates.
            val method = LocationUtils::class.java.getDeclaredMethod("hasLocationClientCanUse", Context::class.java)
            method.invoke(null, context) as Boolean
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoSuchMethodException) {
            false
        }
    }

    fun createLocationClient(
        context: Context,
        backgroundLocation: Boolean,
        backgroundWarningEnable: Boolean,
        backgroundOpenSetting: Boolean,
        coordType: CoordType?,
        callback: LocationCallback
    ): ILocationClient {
        val method = LocationUtils::class.java.getDeclaredMethod(
            "createLocationClient",
            Context::class.java,
            Boolean::class.java,
            Boolean::class.java,
            Boolean::class.java,
            CoordType::class.java,
            LocationCallback::class.java
        )
        // The static method's result is cast to ILocationClient. If the method returns anything
        // else, the cast throws ClassCastException.
        return method.invoke(
            null,
            context,
            backgroundLocation,
            backgroundWarningEnable,
            backgroundOpenSetting,
            coordType,
            callback
        ) as ILocationClient
    }

}
