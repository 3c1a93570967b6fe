/*
 * Shows a single location taken from the launching intent as a map with a bottom card. onCreate
 * pads the bottom bar for system insets. attachMapFragment reads the LocationInfo and hands it,
 * with the panel, to LocationViewBinder. The binder fills in the name and address, centres the
 * map, shifts the map after the first layout and wires up the navigation button. Live location
 * updates are ignored.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.location.chooseopen.panel.CoordinateChooserPanel
import com.syvonix.mop.plugins.maps.location.model.LocationInfo
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.navigation.InitializerUtils
import com.syvonix.mop.plugins.maps.map.navigation.MapNavigator
import java.util.Locale

class LocationCardPresenter(
    sdk: String
) :
    LocationPresenterBase(sdk) {

    /**
     * Read on first use in attachMapFragment, not at construction; if withActivity yields null,
     * for example when the intent has no location_info extra, the !! throws.
     */
    private val locationInfo by lazy { withActivity(IntentLocationReader)!! }

    override fun onCreate(activity: LocationActivity, savedInstanceState: Bundle?) {
        super.onCreate(activity, savedInstanceState)
        val bottomBar = activity.findViewById<View>(R.id.bottomBar)
        // Captured once, so every insets pass adds to the original padding and not to padding that
        // an earlier pass has already raised.
        val originPadding = bottomBar.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(bottomBar, BottomPaddingInsetsListener(originPadding))
    }

    override fun attachMapFragment(mapFragment: ChooserPanel<*>) {
        super.attachMapFragment(mapFragment)
        val info = locationInfo
        withActivity { LocationViewBinder(
            mapFragment,
            info
        ).bind(it) }
    }

    override fun onLocationUpdate(location: LatLng) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fin_mop_plugins_activity_location_view
    }

    private object IntentLocationReader : (LocationActivity) -> LocationInfo? {

        override fun invoke(activity: LocationActivity): LocationInfo? {
            // Returns null when the intent carries no location_info extra.
            return activity.intent.getParcelableExtra<LocationInfo>("location_info")
        }
    }

    private class LocationViewBinder(
        private val mapFragment: ChooserPanel<*>,
        private val info: LocationInfo,
    ) {
        fun bind(activity: LocationActivity) {
            // Once laid out, lift the map by half the bottom bar's height and pass that offset to the map
            activity.findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    activity.findViewById<FrameLayout>(R.id.mapLayout).translationY =
                        activity.findViewById<LinearLayout>(R.id.bottomBar).height / -2f
                    // Removing the listener here makes the shift run only on the first layout
                    // pass, not on every later one.
                    activity.findViewById<FrameLayout>(R.id.mapLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // For a bar height of 120, translationY is -60f and the offset is 60. For 121,
                    // float division gives -60.5f but integer division gives 60.
                    mapFragment.setMapOffset(activity.findViewById<LinearLayout>(R.id.bottomBar).height / 2
                    )
                }
            })
            // A null or empty name falls back to a string resource.
            if (info.name.isNullOrEmpty()) {
                activity.findViewById<TextView>(R.id.nameTv).setText(R.string.fin_mop_plugins_location2)
            } else {
                activity.findViewById<TextView>(R.id.nameTv).text = info.name
            }
            // A null or empty address hides the view with GONE, so it takes no space.
            if (info.address.isNullOrEmpty()) {
                activity.findViewById<TextView>(R.id.addressTv).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.addressTv).text = info.address
            }
            mapFragment.showLocation(info.latitude, info.longitude)

            // Stays gcj02 unless the panel is a CoordinateChooserPanel and getCoordType succeeds;
            // a NoClassDefFoundError from that call is swallowed and the default is kept.
            var coordType = "gcj02"
            try {
                if (mapFragment is CoordinateChooserPanel) {
                    coordType = InitializerUtils.getCoordType(activity).toLowerCase(Locale.getDefault())
                }
            } catch (ignore: NoClassDefFoundError) {
            }

            activity.findViewById<ImageView>(R.id.navigationIv).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The address stands in for an empty name, and if that is also null an empty
                    // string is passed; longitude is passed before latitude.
                    val name = if (info.name.isNullOrEmpty()) info.address else info.name
                    MapNavigator.navigate(activity, coordType, info.longitude, info.latitude, name ?: "")
                }
            })
            // A null zoom falls back to 16f.
            mapFragment.moveCamera(info.latitude, info.longitude, info.zoom ?: 16f)
        }
    }

    private class BottomPaddingInsetsListener(private val originPadding: Int) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Bottom padding is the original padding plus the system window inset, for example 16
            // + 48 = 64; the insets are returned unchanged.
            v.setPadding(
                v.paddingLeft, v.paddingTop, v.paddingRight,
                originPadding + insets.systemWindowInsetBottom
            )
            return insets
        }
    }
}
