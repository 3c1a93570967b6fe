/*
 * Maps Android permission names and "scope.*" strings onto a small set of AuthEnum categories,
 * letting several distinct inputs share one category.
 */
package com.syvonix.lib.applet.modules.auth.constant

import android.Manifest

enum class AuthEnum {
    AUTH_USERINFO,
    AUTH_USER_LOCATION,
    AUTH_RECORD,
    AUTH_READ_EXTERNAL_STORAGE,
    AUTH_WRITE_EXTERNAL_STORAGE,
    AUTH_CAMERA,
    AUTH_BLUETOOTH,
    AUTH_CONTACT,
    AUTH_PHONE_NUMBER,
    AUTH_ADD_CALENDAR,
    AUTH_UNKNOWN;

    companion object {
        @JvmStatic
        fun getAuthEnumFromValue(value: String): AuthEnum {
            // Matching is exact and case-sensitive. Fine and coarse location and the
            // background-location scope all give AUTH_USER_LOCATION, and READ_MEDIA_IMAGES gives
            // AUTH_READ_EXTERNAL_STORAGE. Any unlisted string returns AUTH_UNKNOWN instead of
            // throwing.
            return when (value) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> AUTH_WRITE_EXTERNAL_STORAGE
                Manifest.permission.READ_EXTERNAL_STORAGE -> AUTH_READ_EXTERNAL_STORAGE
                Manifest.permission.CAMERA -> AUTH_CAMERA
                Manifest.permission.ACCESS_FINE_LOCATION -> AUTH_USER_LOCATION
                Manifest.permission.ACCESS_COARSE_LOCATION -> AUTH_USER_LOCATION
                Manifest.permission.READ_MEDIA_IMAGES -> AUTH_READ_EXTERNAL_STORAGE
                "scope.userInfo" -> AUTH_USERINFO
                "scope.userLocation" -> AUTH_USER_LOCATION
                "scope.userLocationBackground" -> AUTH_USER_LOCATION
                "scope.record" -> AUTH_RECORD
                "scope.bluetooth" -> AUTH_BLUETOOTH
                "scope.writePhotosAlbum" -> AUTH_WRITE_EXTERNAL_STORAGE
                "scope.camera" -> AUTH_CAMERA
                "scope.addPhoneContact" -> AUTH_CONTACT
                "scope.getPhoneNumber" -> AUTH_PHONE_NUMBER
                "scope.addPhoneCalendar" -> AUTH_ADD_CALENDAR
                else -> AUTH_UNKNOWN
            }
        }
    }
}
