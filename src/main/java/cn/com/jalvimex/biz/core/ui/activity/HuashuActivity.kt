/*
 * Shows WSTvFragment in R.id.content. The fragment is added only on first creation, because after
 * recreation the fragment manager restores the existing one.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.os.Bundle

import cn.com.jalvimex.biz.core.R

import com.nornezo.cshd.tv.ui.fragment.WSTvFragment
import com.selrovel.core.base.LifecycleActivity

class HuashuActivity:LifecycleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_biz_activity_huashu)
        if (savedInstanceState == null) supportFragmentManager
                .beginTransaction()
                .add(R.id.content, WSTvFragment.newInstance(), WSTvFragment::class.simpleName)
                .commitAllowingStateLoss()
    }
}
