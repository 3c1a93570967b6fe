/*
 * Hosts one browser fragment for the URI in the intent data, picking its type from the tm_future
 * query parameter, and forwards back presses to it. After recreation it reuses the fragment
 * already in the container instead of adding a second one. Between onResume and onPause it holds
 * an Analytics record tagged with the URL and reports it on pause.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager

import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityBrowserBinding
import cn.com.jalvimex.biz.core.ui.fragment.BaseBrowserFragment
import cn.com.jalvimex.biz.core.ui.fragment.CommonBrowserFragment
import cn.com.jalvimex.biz.core.ui.fragment.CustomBrowserFragment
import cn.com.jalvimex.biz.core.ui.fragment.DefaultBrowserFragment
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.base.LifecycleActivity

class BrowserActivity : LifecycleActivity() {
    private val mBinding by lazy {
        ModuleBizActivityBrowserBinding.inflate(layoutInflater)
    }
    private var mUrl: String? = null
    /**
     * Null when the intent carries no data URI, because initView then returns before creating a
     * fragment.
     */
    private var mFragment: BaseBrowserFragment? = null
    private var mAnalytics: Analytics? = null

    private fun initView() {
        intent?.let {
            val uri = it.data ?: return
            mUrl = uri.toString()
            val restored = supportFragmentManager.findFragmentById(mBinding.container.id) as? BaseBrowserFragment
            if (restored != null) {
                mFragment = restored
                return
            }
            // A value of 2 selects CustomBrowserFragment and 1 selects CommonBrowserFragment.
            // Anything else, including a missing parameter, selects DefaultBrowserFragment fed
            // from the intent extras, where is_show_share defaults to true.
            mFragment = when (uri.getQueryParameter("tm_future")) {
                "2" -> CustomBrowserFragment.newInstance(uri.toString())
                "1" -> CommonBrowserFragment.newInstance(mUrl!!)
                else -> {
                    val showShare = it.getBooleanExtra("is_show_share", true)
                    val h5Json = it.getStringExtra("h5_json")
                    val aliCertifyId = it.getStringExtra("ali_certify_id")
                    DefaultBrowserFragment.newInstance(uri.toString(), showShare, h5Json, aliCertifyId)
                }
            }
            supportFragmentManager
                    .beginTransaction()
                    .add(mBinding.container.id, mFragment!!)
                    .commitAllowingStateLoss()
        }
    }

    override fun isImmersive(): Boolean = true

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // super is not called, so leaving the page depends entirely on the fragment's backPress.
        mFragment?.backPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(mBinding.root)
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field after reporting means each resume-to-pause stretch is reported
        // exactly once.
        mAnalytics?.report()
        mAnalytics = null
    }

    override fun onResume() {
        super.onResume()
        mAnalytics = Analytics.createBuilderWithPageAndTrack("APS0061", "", true).eventName("外链H5停留时长").eventLinkUrl(mUrl).build()
    }
}
