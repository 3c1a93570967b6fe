/*
 * Pager adapter over a list that can look up fragments it has already created. instantiateItem
 * records the container id, and getFragment rebuilds FragmentPagerAdapter's
 * "android:switcher:<container>:<itemId>" tag to find the fragment in mFragmentManager.
 */
package zjol.com.cn.tab_layout

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kotlin.jvm.JvmField

abstract class TabFragmentPagerAdapter<T>(
    private val mFragmentManager: FragmentManager,
    @JvmField
    var mList: List<T>
) : FragmentPagerAdapter(
    mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private var mContainerId = 0

    override fun getCount(): Int {
        return mList.size
    }

    fun getFragment(position: Int): Fragment? {
        if (position < 0 || position >= mList.size) return null
        // Before any item has been instantiated the container id is unknown, so null is returned.
        if (mContainerId == 0) return null
        val itemId = getItemId(position)
        return mFragmentManager.findFragmentByTag(
            "android:switcher:$mContainerId:$itemId"
        )
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        mContainerId = container.id
        return super.instantiateItem(container, position)
    }
}
