/*
 * A tab fragment for a video channel that reads a TabBean and an optional sub navigation type from
 * its arguments when created. Once its view exists, it loads a header image and either embeds a
 * double-column fragment for the child whose nav_type is "recommend" or shows a plain background.
 * When the tab is visible, it navigates to the video channel route and passes the TabBean along.
 * On the next pause after that, it asks the parent HomeFragment to restore its last tab. The view
 * is kept in rootView and reused on later onCreateView calls.
 */
package zjol.com.cn.news.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.isFragmentAlive
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentVideoChannelBinding
import zjol.com.cn.news.home.fragment.HomeFragment

class VideoChannelFragment : BaseFragment() {

    var rootView: View? = null
    /**
     * Set after the channel page opens. Only the open from onViewCreated checks it;
     * setUserVisibleHint opens again on every visible call.
     */
    private var loaded = false
    private var tabBean: TabBean? = null
    private var subNavType: String? = null
    /**
     * Armed by openChannelPage and consumed by the next onPause.
     */
    private var pendingHomeRefresh = false
    lateinit var mBinding: ModuleNewsFragmentVideoChannelBinding

    private fun openChannelPage() {
        // Nothing opens when the child list is null or empty, so loaded stays false.
        tabBean?.child?.let { children ->
            if (children.isNotEmpty()) {
                Nav.with(activity).apply {
                    val bundle = Bundle().apply {
                        putParcelable("data", tabBean)
                        if (!subNavType.isNullOrEmpty()) {
                            putString("sub_nav_type", subNavType)
                            subNavType = null

                            // The sub type is used once: child selected flags are reset and the
                            // argument is removed, so a recreated fragment does not read it again
                            // in initArgs.
                            children.forEach {
                                it.selected = false
                            }
                            arguments?.remove("sub_nav_type")
                        }
                    }
                    setExtras(bundle).to(
                        APIManager.uri(
                            activity,
                            R.string.router_path_video_channel
                        )
                    )
                }
                loaded = true
                pendingHomeRefresh = true
            }
        }
    }

    private fun initArgs() {
        arguments?.apply {
            tabBean = BundleCompat.getParcelable(this, "data", TabBean::class.java)
            subNavType = getString("sub_nav_type")
        }
    }

    private fun initView() {
        // The theme image is used only if the path is non-empty and the file exists; a load error
        // falls back to the bundled header.
        if (!ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path.isNullOrEmpty() &&
            File(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path!!).exists()
        ) {
            GlideApp.with(requireActivity())
                .load(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path)
                .error(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(mBinding.moduleNewsIvHeader)
        } else {
            GlideApp.with(requireActivity())
                .asDrawable()
                .load(R.mipmap.module_biz_bg_header_top)
                .apply(AppGlideOptions.topOrBottomCrop(0))
                .into(mBinding.moduleNewsIvHeader)
        }
        // This child alone decides the layout; with no match, the background image is shown
        // instead of the container.
        val childBean =
            tabBean?.child?.firstOrNull { it.nav_type == "recommend" }

        childBean?.let {
            mBinding.moduleNewsVideoContainer.visibility = View.VISIBLE
            mBinding.moduleNewsIvBg.visibility = View.GONE
            // commitAllowingStateLoss lets the add proceed even after state was saved.
            childFragmentManager.beginTransaction()
                .add(
                    mBinding.moduleNewsVideoContainer.id,
                    DoubleColumnChannelFragment.createFragment(it)
                )
                .commitAllowingStateLoss()
        } ?: kotlin.run {
            mBinding.moduleNewsIvBg.visibility = View.VISIBLE
            mBinding.moduleNewsVideoContainer.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean): VideoChannelFragment {
            return VideoChannelFragment().apply {
                arguments = Bundle().apply {
                    // Arguments are filled only for a non-empty child list; otherwise tabBean
                    // stays null. If several children are selected, the last one's nav_type wins,
                    // because putString overwrites, and all flags are reset on the passed TabBean.
                    tabBean.child?.takeIf { it.isNotEmpty() }?.also { child->
                        putParcelable("data", tabBean)

                        child.forEach { navBean ->
                            if (navBean.selected) {
                                putString("sub_nav_type", navBean.nav_type)
                            }
                            navBean.selected = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Read only at the next openChannelPage, and only if it is non-empty.
     */
    fun setSubNavType(subNavType: String?) {
        this.subNavType = subNavType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuse the already created view, detaching it from its old parent first
        rootView?.let {

            (it.parent as? ViewGroup)?.removeView(it)

            return it
        }
        mBinding = ModuleNewsFragmentVideoChannelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // After the channel page has been opened, let the home page restore its tab a moment later
        if (pendingHomeRefresh) {
            // The liveness check runs after the 300 ms delay because the fragment may have gone
            // meanwhile; the restore happens only when the parent is a HomeFragment.
            lifecycleScope.launch {
                delay(300)
                if (isFragmentAlive().not()) return@launch
                (parentFragment as? HomeFragment)?.restoreLastTab()
            }
            pendingHomeRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A reused view returns early, so initView never adds a second child fragment.
        if (rootView != null) {
            return
        }
        rootView = view
        initView()
        if (userVisibleHint && !loaded) {
            openChannelPage()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Not guarded by loaded, so each visible hint with a view opens the channel page again.
        if (isVisibleToUser && rootView != null) {
            openChannelPage()
        }
    }
}
