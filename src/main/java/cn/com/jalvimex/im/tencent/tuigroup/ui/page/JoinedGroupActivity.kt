/*
 * Shows the user's joined groups as tabs over a view pager. If the IM user is not logged in, it
 * logs in first and builds the pager only on success, finishing the activity if the login fails.
 * selectTab lets other code switch pages after the pager is set up.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.os.Bundle

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.im.databinding.ModuleImActivityJoinedGroupActivityBinding
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.JoinedGroupPagerAdapter

import com.tencent.imsdk.v2.V2TIMCallback

class JoinedGroupActivity : ViewBindingActivity<ModuleImActivityJoinedGroupActivityBinding>(), MakeLogin {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs only when a login exists or has just succeeded, so the pager stays without
        // an adapter while a login is pending.
        if (TUIUtils.isUserLogin()) {
            initView()
        } else {
            TUIUtils.loginIM(this, object : V2TIMCallback {
                override fun onError(code: Int, desc: String?) {
                    finish()
                }

                override fun onSuccess() {
                    initView()
                }
            })
        }
    }

    private fun initView() {
        mBinding.viewPager.adapter = JoinedGroupPagerAdapter(supportFragmentManager)
        // The tab layout is bound after the adapter is set, so its tabs come from the adapter's
        // pages.
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
    }

    /**
     * Before initView runs, the adapter is null and the count falls back to 0, so every index is
     * ignored.
     */
    fun selectTab(index: Int) {
        // Indexes outside the range of the pager adapter's pages are ignored.
        if (index >= 0 && index < (mBinding.viewPager.adapter?.count ?: 0)) {
            mBinding.viewPager.currentItem = index
        }
    }
}
