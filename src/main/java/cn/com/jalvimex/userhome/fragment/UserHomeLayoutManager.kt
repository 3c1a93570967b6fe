/*
 * Horizontal, non-reversed linear layout manager whose canScrollHorizontally returns false, so
 * users cannot drag the list sideways.
 */
package cn.com.jalvimex.userhome.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

class UserHomeLayoutManager(activity: FragmentActivity) :
    LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) {
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
