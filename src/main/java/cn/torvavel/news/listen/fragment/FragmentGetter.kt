/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package cn.torvavel.news.listen.fragment

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
