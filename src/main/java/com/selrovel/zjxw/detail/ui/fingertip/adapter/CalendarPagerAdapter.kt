/*
 * Serves a fixed, caller-supplied list of fragments to a pager by index, while
 * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state.
 */
package com.selrovel.zjxw.detail.ui.fingertip.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CalendarPagerAdapter(fm: FragmentManager, mFragmentList: List<Fragment>) : FragmentStatePagerAdapter(fm) {

    val fragments: List<Fragment>

    init {
        this.fragments = mFragmentList
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
