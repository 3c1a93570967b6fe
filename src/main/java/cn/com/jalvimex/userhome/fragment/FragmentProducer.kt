/*
 * Wraps an existing fragment as a no-argument function that returns that same fragment on every
 * call.
 */
package cn.com.jalvimex.userhome.fragment

import androidx.fragment.app.Fragment

class FragmentProducer(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }

}
