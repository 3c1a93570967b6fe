/*
 * Declares the lifecycle and back-press hooks a location screen presenter implements;
 * LocationPresenterDefaults supplies a no-op onResume and an onBackPressed that returns false.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.controller

import android.os.Bundle
import com.syvonix.mop.plugins.maps.location.chooseopen.ChooserPanel
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity

interface LocationPresenter {

    fun onCreate(activity: LocationActivity, savedInstanceState: Bundle?)
    fun attachMapFragment(mapFragment: ChooserPanel<*>)
    fun getLayoutId(): Int
    fun onResume()
    fun onDestroy()
    fun onBackPressed(): Boolean

    object LocationPresenterDefaults{

        fun onBackPressed(presenter: LocationPresenter):Boolean=false
        fun onResume(presenter: LocationPresenter){}
    }
}
