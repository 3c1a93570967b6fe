/*
 * Arranges items in a fixed seven-column grid that never scrolls horizontally.
 */
package cn.com.jalvimex.me.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

class SignInfoLayoutManager(activity: FragmentActivity) : GridLayoutManager(activity, 7) {

    override fun canScrollHorizontally() = false

}
