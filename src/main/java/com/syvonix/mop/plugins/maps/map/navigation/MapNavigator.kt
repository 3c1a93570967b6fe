/*
 * Opens a driving route to a destination in an installed map app, either through a bottom-sheet
 * chooser or by calling one of the navigateWith functions directly. Each navigate function checks
 * that its app is installed and converts coordinates where that app needs them. It then builds a
 * deep-link URI with Locale.US formatting and starts an Intent limited to that app's package. On
 * failure it shows a toast and returns false. The chooser shows only the rows whose app is
 * installed, runs the matching navigate function on a tap, and reports the result, a failure or
 * "cancel" to an optional ICallback.
 */
package com.syvonix.mop.plugins.maps.map.navigation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.CoordConverter
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Locale

object MapNavigator {

    /**
     * Binds one chooser row. It shows or hides the row according to visible(), and on a click it
     * runs action(), sends the Boolean outcome to the callback as success or failure, and then
     * dismisses the dialog.
     */
    private class ChooserItemBinder(private val callback: ICallback?) {

        fun bindItem(view: View?, dialog: Dialog, visible: () -> Boolean, action: () -> Boolean): Boolean {
            val isVisible = visible()
            view?.visibility = if (isVisible) View.VISIBLE else View.GONE
            // dismiss() does not fire a dialog's OnCancelListener, so a row click produces exactly
            // one callback and no extra "cancel".
            view?.setOnClickListener {
                if (action()) {
                    callback?.onSuccess(null)
                } else {
                    callback?.fail("map app may not be installed")
                }
                dialog.dismiss()
            }

            // Returns visible() even when view is null, so a row whose view is missing still
            // counts toward the caller's visibleItems.
            return isVisible
        }
    }

    /**
     * 显示地图选择器
     */
    fun showMapChooser(
        activity: FragmentActivity,
        coordType: String,
        endLongitude: Double,
        endLatitude: Double,
        destination: String,
        callback: ICallback? = null
    ) {
        // Lower-cased once so that input such as "BD09LL" or "WGS84" matches the "bd09ll" and
        // "wgs84" branches in every navigate function.
        val _coordType = coordType.lowercase(Locale.getDefault())

        val itemBinder = ChooserItemBinder(callback)

        val mapChooserDialog = BottomSheetDialog(activity)
        mapChooserDialog.setContentView(R.layout.fin_mop_plugins_map_chooser_dialog)

        mapChooserDialog.show()

        mapChooserDialog.findViewById<View>(R.id.design_bottom_sheet)
            ?.background = null // 去掉底部弹窗的白色背景

        // The start coordinates and start name are null for every app, so each URI is built with
        // an incomplete origin: Baidu, Amap and Google get an empty origin, and Tencent gets
        // CurrentLocation.
        var visibleItems = itemBinder.bindItem(mapChooserDialog.findViewById(R.id.amapBtn), mapChooserDialog,
         visible = {
             isAmapInstalled(activity.packageManager)
        },
        action = {
            navigateWithAmap(
                activity,
                _coordType,
                null,
                null,
                null,
                endLongitude,
                endLatitude,
                destination
            )
        })
        // bindItem must stay on the left of "||". Otherwise, once visibleItems is true,
        // short-circuiting would skip binding this row and leave it unhidden and without a click
        // listener.
        visibleItems = itemBinder.bindItem(mapChooserDialog.findViewById(R.id.baiduMapBtn), mapChooserDialog, visible = {
            isBaiduMapInstalled(activity.packageManager)
        }, action = {
            navigateWithBaidu(
                activity,
                _coordType,
                null,
                null,
                null,
                endLongitude,
                endLatitude,
                destination
            )
        }) || visibleItems
        visibleItems = itemBinder.bindItem(mapChooserDialog.findViewById(R.id.tencentMapBtn), mapChooserDialog, visible = {
            isTencentMapInstalled(activity.packageManager)
        }, action = {
            navigateWithTencent(
                activity,
                _coordType,
                null,
                null,
                null,
                endLongitude,
                endLatitude,
                destination
            )
        }) || visibleItems
        // Google Maps takes no place names, so destination is not passed to it.
        visibleItems = itemBinder.bindItem(mapChooserDialog.findViewById(R.id.googleMapBtn), mapChooserDialog, visible = {
            isGoogleMapsInstalled(activity.packageManager)
        }, action = {
            navigateWithGoogleMaps(
                activity,
                _coordType,
                null,
                null,
                endLongitude,
                endLatitude
            )
        }) || visibleItems

        // The empty tip appears only when none of the four rows is visible.
        if (visibleItems) {
            mapChooserDialog.findViewById<View>(R.id.emptyTip)
                ?.visibility = View.GONE
        } else {
            mapChooserDialog.findViewById<View>(R.id.emptyTip)
                ?.visibility = View.VISIBLE
        }

        // "!!" throws if the layout has no itemsLayout. The loop gives only the first visible row
        // the top-item background, skips hidden rows before it, and does nothing when no row is
        // visible.
        mapChooserDialog.findViewById<ViewGroup>(R.id.itemsLayout)!!
            .apply {
                for (i in 0 until childCount) {
                    if (getChildAt(i).visibility == View.VISIBLE) {
                        getChildAt(i).setBackgroundResource(R.drawable.fin_mop_plugins_dialog_item_top)
                        break
                    }
                }
            }

        // The Cancel button dismisses the dialog and reports "cancel" itself, because dismiss()
        // does not trigger the cancel listener below.
        mapChooserDialog.findViewById<View>(R.id.cancelBtn)?.setOnClickListener {
            mapChooserDialog.dismiss()

            callback?.fail("cancel")
        }
        // Fires when the dialog is cancelled, for example by Back or a tap outside the sheet, and
        // reports "cancel".
        mapChooserDialog.setOnCancelListener {
            callback?.fail("cancel")
        }
    }

    /**
     * 调用百度地图导航
     */
    fun navigateWithBaidu(
        activity: Activity, coordType: String,
        startLongitude: Double?, startLatitude: Double?,
        startPlaceName: String?,
        endLongitude: Double, endLatitude: Double,
        endName: String
    ): Boolean {
        val notInstalledTip =
            activity.getString(R.string.fin_mop_plugin_baidu_map_not_installed)
        // Returns early with a toast before any URI is built, so callers that skip the chooser
        // also get false when the app is missing.
        if (!isBaiduMapInstalled(activity.packageManager)) {
            Toast.makeText(
                activity,
                notInstalledTip,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        // Coordinates are sent to Baidu unconverted, with coordType given as coord_type. The
        // origin is filled only when both start values exist, latitude first. For example, start
        // (39.9, 116.4) named A gives "name:A|latlng:39.9,116.4". The destination uses %f, so 39.9
        // becomes "39.900000", and Locale.US keeps the dot as decimal separator.
        val uriString = String.format(
            Locale.US,
            "baidumap://map/direction?origin=%s&destination=name:%s|latlng:%f,%f&coord_type=%s&mode=driving",
            if (startLongitude != null && startLatitude != null)
                "name:${startPlaceName ?: ""}|latlng:${startLatitude},${startLongitude}"
            else "",
            Uri.encode(endName), endLatitude, endLongitude, coordType
        )

        // startActivity can throw, for example ActivityNotFoundException when the package has no
        // matching activity. That case shows the same not-installed toast and returns false.
        return try {
            val intent = Intent().setPackage("com.baidu.BaiduMap")
                .setData(Uri.parse(uriString))

            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                notInstalledTip,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }


    /**
     *  调用高德地图导航
     */
    fun navigateWithAmap(
        activity: Activity, coordType: String,
        startLongitude: Double?, startLatitude: Double?,
        startPlaceName: String?,
        endLongitude: Double, endLatitude: Double,
        endName: String
    ): Boolean {
        val notInstalledTip = activity.getString(R.string.fin_mop_plugin_amap_not_installed)
        if (!isAmapInstalled(activity.packageManager)) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            return false
        }

        // These are copied into vars because the bd09ll branch replaces them with converted
        // values.
        var lng = endLongitude
        var lat = endLatitude
        var lngFrom = startLongitude
        var latFrom = startLatitude
        val dev: Int
        // For bd09ll, the end point and a complete start point are converted from BD-09 to GCJ-02
        // and dev is 0. For wgs84, the points are passed through unchanged with dev 1. Any other
        // type is passed unchanged with dev 0.
        when (coordType) {
            "bd09ll" -> {
                if (latFrom != null && lngFrom != null) {
                    val converter = CoordConverter()
                    val newCoord = converter.bd09ToGcj02(latFrom, lngFrom)
                    latFrom = newCoord.lat
                    lngFrom = newCoord.lng
                }
                CoordConverter().bd09ToGcj02(lat, lng).let {
                    lat = it.lat
                    lng = it.lng
                }

                dev = 0
            }
            "wgs84" -> {
                dev = 1
            }
            else -> {
                dev = 0
            }
        }

        // slat and slon use %s with "" when missing, so an absent start leaves them empty and a
        // present one prints the full Double text. sname is filled only when both start values
        // exist, and dlat and dlon get six decimals from %f.
        val uriString = String.format(
            Locale.US,
            "amapuri://route/plan?sid=sourceApplication=&slat=%s&slon=%s&sname=%s&did=&dlat=%f&dlon=%f&dname=%s&dev=%d&t=0&rideType=",
            latFrom?:"",
            lngFrom?:"",
            if (latFrom != null && lngFrom != null) startPlaceName?:"" else "",
            lat, lng, Uri.encode(endName), dev
        )

        return try {
            // Unlike the Baidu and Tencent intents, this one sets ACTION_VIEW and the DEFAULT
            // category along with the package restriction.
            val intent =
                Intent(Intent.ACTION_VIEW).setPackage("com.autonavi.minimap").addCategory("android.intent.category.DEFAULT")
                    .setData(Uri.parse(uriString))

            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * 调用腾讯地图
     */
    fun navigateWithTencent(
        activity: Activity, coordType: String,
        startLongitude: Double?, startLatitude: Double?,
        startPlaceName: String?,
        endLongitude: Double, endLatitude: Double,
        endName: String
    ): Boolean {
        val notInstalledTip = activity.getString(R.string.fin_mop_plugin_tencent_map_not_installed)
        if (!isTencentMapInstalled(activity.packageManager)) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            return false
        }

        var endLng = endLongitude
        var endLat = endLatitude
        var startLng = startLongitude
        var startLat = startLatitude
        // The start point is converted only when both values exist. bd09ll and wgs84 both map to
        // GCJ-02, and any other type stays unchanged.
        when (coordType) {
            "bd09ll" -> {
                if (startLat != null && startLng != null) {
                    val newCoord = CoordConverter().bd09ToGcj02(startLat!!, startLng!!)
                    startLat = newCoord.lat
                    startLng = newCoord.lng
                }
            }
            "wgs84" -> {
                if (startLat != null && startLng != null) {
                    val newCoord = CoordConverter().wgs84ToGcj02(startLat!!, startLng!!)
                    startLat = newCoord.lat
                    startLng = newCoord.lng
                }
            }
            else -> {
            }
        }

        // A second pass over the same types converts the destination, which is always present, so
        // it needs no null check.
        when (coordType) {
            "bd09ll" -> {
                CoordConverter().bd09ToGcj02(endLat, endLng).let {
                    endLat = it.lat
                    endLng = it.lng
                }
            }
            "wgs84" -> {
                CoordConverter().wgs84ToGcj02(endLat, endLng).let {
                    endLat = it.lat
                    endLng = it.lng
                }
            }
            else -> {
            }
        }

        // fromcoord is "lat,lng" from string templates at full Double precision, or
        // "CurrentLocation" when the start is incomplete. The from name is still sent in that
        // case, while the destination uses six-decimal %f values.
        val uriString = String.format(
            Locale.US,
            "qqmap://map/routeplan?type=drive&from=%s&fromcoord=%s&to=%s&tocoord=%f,%f&referer=",
            startPlaceName?:"",
            if (startLat!= null && startLng != null) "$startLat,$startLng" else "CurrentLocation",
            Uri.encode(endName), endLat, endLng
        )

        return try {
            val intent = Intent()
                .setPackage("com.tencent.map")
                .setData(Uri.parse(uriString))

            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * 调用Google Maps
     */
    fun navigateWithGoogleMaps(
        activity: Activity, coordType: String,
        startLongitude: Double?, startLatitude: Double?,
        endLongitude: Double, endLatitude: Double
    ): Boolean {
        val notInstalledTip = activity.getString(R.string.fin_mop_plugin_google_map_not_installed)
        if (!isGoogleMapsInstalled(activity.packageManager)) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            return false
        }

        var startLat: Double? = startLatitude
        var startLng: Double? = startLongitude
        var endLat: Double = endLatitude
        var endLng: Double = endLongitude

        // Converts exactly like the Tencent path: bd09ll and wgs84 become GCJ-02 for the
        // destination and for a complete start, and other types pass through.
        when (coordType) {
            "bd09ll" -> {
                if (startLat != null && startLng != null) {
                    val coordConv = CoordConverter().bd09ToGcj02(startLat!!, startLng!!)
                    startLat = coordConv.lat
                    startLng = coordConv.lng
                }

                CoordConverter().bd09ToGcj02(endLat, endLng).let {
                    endLat = it.lat
                    endLng = it.lng
                }
            }
            "wgs84" -> {
                if (startLng != null && startLat != null) {
                    val coordConv = CoordConverter().wgs84ToGcj02(startLat!!, startLng!!)
                    startLat = coordConv.lat
                    startLng = coordConv.lng
                }

                CoordConverter().wgs84ToGcj02(endLat, endLng).let {
                    endLat = it.lat
                    endLng = it.lng
                }
            }
            else -> Unit
        }

        // The origin is empty unless both start values exist. For example, end (39.9, 116.4) gives
        // destination=39.900000,116.400000.
        val uriString = String.format(
            Locale.US,
            "https://www.google.com/maps/dir/?api=1&origin=%s&destination=%f,%f&travelmode=driving",
            if (startLat != null && startLng != null) "${startLat},${startLng}" else "",
            endLat, endLng
        )

        return try {
            // The https URL is limited by setPackage to the Google Maps app. If that app cannot
            // handle it, startActivity throws into the catch below.
            val intent = Intent(Intent.ACTION_VIEW).setPackage("com.google.android.apps.maps").setData(Uri.parse(uriString))

            activity.startActivity(intent)
            true
        } catch (e: Exception) {
            Toast.makeText(activity, notInstalledTip, Toast.LENGTH_SHORT).show()
            false
        }
    }

}
