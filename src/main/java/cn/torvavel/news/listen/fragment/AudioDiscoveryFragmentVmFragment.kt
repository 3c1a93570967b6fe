/*
 * Returns the fragment it was built with, on every invocation.
 */
package cn.torvavel.news.listen.fragment

import androidx.fragment.app.Fragment

class AudioDiscoveryFragmentVmFragment(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
