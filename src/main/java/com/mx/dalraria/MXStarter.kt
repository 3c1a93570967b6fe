/*
 * Launches an activity for a result from a fragment or an activity and hands the result to a
 * lambda instead of onActivityResult. Every entry point ends in startForResultFromActivity, which
 * finds or attaches a headless MXStarterFragment under TAG in the activity's support fragment
 * manager and gives it the intent and callback.
 */
package com.mx.dalraria

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object MXStarter {
     @JvmField
     val TAG = MXStarter::class.java.name

     fun findFragment(fragmentManager: FragmentManager): MXStarterFragment? {
        return fragmentManager.findFragmentByTag(TAG) as MXStarterFragment?
    }

     /**
      * commitNow attaches the helper fragment synchronously, so startForResult can be called on it
      * right away; with a deferred commit it would not yet be attached to the activity.
      */
     fun getOrAddFragment(fragmentManager: FragmentManager): MXStarterFragment {
        var fragment = findFragment(fragmentManager)
        if (fragment == null) {
            fragment = MXStarterFragment()
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow()
        }
        return fragment
    }

     fun startForResultFromFragment(
        fragment: Fragment,
        intent: Intent,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        // Uses the host activity's manager, not the fragment's child manager, so every caller in
        // one activity shares one helper; requireActivity throws if the fragment is detached.
        startForResultFromActivity(fragment.requireActivity(), intent, result)
    }

     fun startClassForResultFromFragment(
        fragment: Fragment,
        clazz: Class<*>,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(fragment.requireActivity(), clazz)
        startForResultFromActivity(fragment.requireActivity(), intent, result)
    }

     fun startForResultFromActivity(
        activity: FragmentActivity,
        intent: Intent,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = getOrAddFragment(fragmentManager)
        fragment.startForResult(intent, result)
    }

     fun startClassForResultFromActivity(
        activity: FragmentActivity,
        clazz: Class<*>,
        result: (resultCode: Int, data: Intent?) -> Unit
    ) {
        val intent = Intent(activity, clazz)
        startForResultFromActivity(activity, intent, result)
    }
}
