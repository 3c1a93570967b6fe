/*
 * Exposes a LifecycleRegistry on any FragmentActivity by attaching one tagged LifecycleFragment
 * with no view to it and returning that fragment's registry.
 */
package com.syvonix.lib.applet.lifecycle

import androidx.fragment.app.FragmentActivity

private const val LIFECYCLE_FRAGMENT_TAG = "fin.lifecycle_fragment_tag"

val FragmentActivity.lifecycleRegistry: LifecycleRegistry
    get() {
        val fm = supportFragmentManager
        var lifecycleFragment = fm.findFragmentByTag(LIFECYCLE_FRAGMENT_TAG) as? LifecycleFragment
        if (lifecycleFragment == null) {
            lifecycleFragment = LifecycleFragment()
            // The fragment is committed at once so the next read finds it by tag, and allowing
            // state loss lets this run after the activity has saved its state.
            fm.beginTransaction().add(lifecycleFragment, LIFECYCLE_FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
        return lifecycleFragment.lifecycleRegistry
    }
