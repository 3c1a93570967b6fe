/*
 * Shows one user's home page: a header with cover, avatar, tags, counts and follow or chat
 * buttons, an optional shop card, and a three-tab pager of that user's works, reports and
 * dynamics. onViewCreated reads the account id from arguments, wires listeners and LiveData
 * observers, then bindUser builds the pager and asks the view model for account config and shop
 * data. The observers feed bindUserCenter, the tab titles and bindShop, while bindUserResponse
 * supplies the profile kept in userResponse, which bindData and most click handlers read. Follow
 * and unfollow run network tasks that rewrite userResponse.follow_status and redraw the buttons.
 * App bar scrolling drives the collapsed toolbar's fade and the current page's refresh state.
 */
package cn.com.jalvimex.userhome.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.PrivacySettingBean
import cn.com.jalvimex.biz.core.model.ShopDetailBean
import cn.com.jalvimex.biz.core.model.ShopInfoBean
import cn.com.jalvimex.biz.core.model.UserCenterResponse
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.model.user.UserVideoResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.adapter.GoodsAdapter
import cn.com.jalvimex.userhome.adapter.UserHomePagerAdapter
import cn.com.jalvimex.userhome.adapter.UserTagAdapter
import cn.com.jalvimex.userhome.bean.UserTagBean
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeFragmentHomepageBinding
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.google.android.material.appbar.AppBarLayout
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.TabBean
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import kotlin.math.abs
import zjol.com.cn.tab_layout.OnTabSelectListener

/**
 * 个人主页
 */
class UserHomeFragment : BaseFragment(), View.OnClickListener, OnItemClickListener, UserHomeFragmentInterface, OnTabSelectListener, OnWindowInsetsListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Fragment-scoped view model; initListener observes its user-center and shop LiveData.
     */
    private val viewModel by viewModels<UserHomeViewModel>()
    /**
     * Inflated in onCreateView. getAppBarLayout and getViewPager check isInitialized, so callers
     * that reach them earlier get null instead of an exception.
     */
    lateinit var binding: ModuleUserHomeFragmentHomepageBinding

    /**
     * The profile being shown. It is set only through bindUserResponse and cleared by
     * resetUserInfo. While it is null, most click handlers return early. bindData is reached only
     * after it is set, because bindData dereferences it with !!.
     */
    private var userResponse: UserVideoResponse? = null

    /**
     * setupTabs creates a new one on each bindUser call. Until then it is null, which makes
     * updateTabTitles return early and skips the tab work in the reselect, offset and reset
     * handlers.
     */
    private var pagerAdapter: UserHomePagerAdapter? = null
    /**
     * Whose page is shown. It comes from the arguments, falls back to the logged-in account id,
     * and bindUser replaces it.
     */
    private var accountId: String? = null
    /**
     * Only 1 and 2 cause a switch in setupTabs. Zero and out-of-range values leave the pager on
     * its first page.
     */
    private var initialTab: Int = 0 // 初始 tab 索引，默认为作品

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleUserHomeFragmentHomepageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        // Without arguments neither field is set, so accountId stays null and bindUser returns
        // without loading anything.
        arguments?.run {
            // The default applies when the key is absent or mapped to null, which opens the
            // logged-in user's own page.
            accountId = getString("account_id", UserBiz.get().getAccountID())
            initialTab = getInt("position", 0)  // 获取 tab 参数，默认为 0
        }
    }

    /**
     * 用户标签
     */
    private lateinit var tagAdapter: UserTagAdapter
    /**
     * Backing list that tagAdapter shares by reference. buildUserTags clears and refills it before
     * notifying the adapter, and onItemClick reads positions from it.
     */
    private val tagList = mutableListOf<UserTagBean>()

    /**
     * 商品
     */
    private var goodsAdapter: GoodsAdapter? = null
    /**
     * The last shop returned by the view model. clShop clicks navigate to its url, and
     * resetUserInfo sets it back to null.
     */
    private var shopInfo: ShopInfoBean? = null

    /**
     * 隐私状况
     */
    private var privacySetting: PrivacySettingBean? = null

    /**
     * Order matters. initArgs fills accountId, initListener attaches the observers, and only then
     * does bindUser start the loads those observers deliver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initListener()
        bindUser(accountId)
    }

    /**
     * 初始化页面数据，含：作品、报料、动态
     */
    private fun setupTabs() {
        // Ids 0 to 2 match the pager positions that updateTabTitles, setTabTitle and onTabSelect
        // address by index.
        val tabList = mutableListOf(
                TabBean().apply { id = 0; name = "作品" },
                TabBean().apply { id = 1; name = "报料" },
                TabBean().apply { id = 2; name = "动态" }
        )

        // 创建 ViewPager 适配器，并传递 accountId
        pagerAdapter = UserHomePagerAdapter(childFragmentManager, tabList, accountId!!)
        // The limit equals the tab count, so none of the three pages is torn down when the user
        // swipes away from it.
        binding.viewpager.offscreenPageLimit = tabList.size
        binding.viewpager.adapter = pagerAdapter

        // 绑定 TabLayout
        binding.tabLayout.setViewPager(binding.viewpager)

        // Tab 0 is already current after binding, so only tabs 1 and 2 need switching.
        if (initialTab in 1..2) {
            // 确保在 ViewPager 初始化后设置 currentItem
            binding.tabLayout.post {
                // Posting defers the switch until the tab layout has processed the newly attached
                // pager.
                binding.tabLayout.currentTab = initialTab
            }
        }
    }

    /**
     * Appends each general count to its base title. For example, short_video_count_general "12"
     * gives "作品12". A null or empty count leaves only the base title. The method returns early
     * when there is no response or when no pager exists yet.
     */
    private fun updateTabTitles(response: UserCenterResponse?) {
        if (response == null || pagerAdapter == null) return

        var nameWorks = "作品"
        if (!response.short_video_count_general.isNullOrEmpty()) {
            nameWorks += response.short_video_count_general
        }

        var nameReports = "报料"
        if (!response.report_count_general.isNullOrEmpty()) {
            nameReports += response.report_count_general
        }

        var nameDynamics = "动态"
        if (!response.dynamic_count_general.isNullOrEmpty()) {
            nameDynamics += response.dynamic_count_general
        }

        // 更新 Adapter 数据
        pagerAdapter?.updateTabNames(nameWorks, nameReports, nameDynamics)

        // 更新 TabLayout UI
        binding.tabLayout.setTabTitle(0, nameWorks)
        // Titles are set by index 0 to 2, matching the tab order built in setupTabs.
        binding.tabLayout.setTabTitle(1, nameReports)
        binding.tabLayout.setTabTitle(2, nameDynamics)
        // The titles only show once populateTabs rebuilds the tab views.
        binding.tabLayout.populateTabs() // 关键更新步骤
    }

    /**
     * 加载用户信息
     */
    public fun loadUserInfo() {
        // The result arrives through getUserCenterLiveData and is bound by the observer set up in
        // initListener.
        viewModel.loadAccountConfig(accountId)
    }

    /**
     * 加载店铺信息
     */
    public fun loadShopInfo() {
        // Shop data is requested only when the shop switch is on and the configured
        // android_shenhe_version differs from this app's version name. When the two match, nothing
        // is loaded and clShop keeps its current visibility.
        if (SettingBiz.get().isShopSwitchEnable()) {
            val configVersion = SettingBiz.get().getResourceBiz()?.common_config_info?.android_shenhe_version
            if (configVersion != AppUtils.getVersionName(activity)) {
                viewModel.loadShopInfo(accountId)
            }
        }
    }

    /**
     * Besides click wiring, this sets up the tag and goods lists and registers LiveData observers
     * against viewLifecycleOwner. It also registers the window-insets listener, which
     * onDestroyView removes.
     */
    private fun initListener() {
        binding.moduleUserHomeLlEditInfo.setOnClickListener(this)
        binding.moduleUserHomeTvFollow.setOnClickListener(this)
        binding.moduleUserHomeTvSendMsg.setOnClickListener(this)
        binding.ivTopBarShare.setOnClickListener(this)
        binding.ivTopBarBack.setOnClickListener(this)
        binding.ivUserAvatar.setOnClickListener(this)
        binding.ivToolbarAvatar.setOnClickListener(this)
        binding.containerFollow.setOnClickListener(this)
        binding.containerFans.setOnClickListener(this)
        binding.containerLike.setOnClickListener(this)
        binding.moduleUserHomeTvToolbarFollow.setOnClickListener(this)
        binding.moduleUserHomeChaoId.setOnClickListener(this)
        binding.tvIpAddress.setOnClickListener(this)
        binding.ivHeader.setOnClickListener(this)
        binding.clShop.setOnClickListener(this)

        binding.moduleUserHomeRvTag.addItemDecoration(
                ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10))
                        .build()
        )
        // Tags are laid out in one horizontal row.
        binding.moduleUserHomeRvTag.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The adapter shares tagList, so buildUserTags only needs to refill that list and notify.
        tagAdapter = UserTagAdapter(tagList)
        tagAdapter.setOnItemClickListener(this)
        binding.moduleUserHomeRvTag.adapter = tagAdapter

        // Goods are laid out horizontally, but canScrollHorizontally returns false, so the row
        // never scrolls. bindShop limits it to at most three items.
        binding.rvGoods.layoutManager = object : LinearLayoutManager(activity, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        binding.rvGoods.addItemDecoration(
                ListSpaceDivider.Builder()
                        .setSpacing(getDimenPixelSize(R.dimen.dp_8, activity))
                        .build()
        )


        // Select and reselect events go to onTabSelect and onTabReselect.
        binding.tabLayout.setOnTabSelectListener(this)
        // Offset changes drive the toolbar fade and the child refresh state in onOffsetChanged.
        binding.appBar.addOnOffsetChangedListener(this)

        // Stores the privacy settings that the follow and fans clicks check, then fills the counts
        // and tab titles.
        viewModel.getUserCenterLiveData().observe(viewLifecycleOwner) {
            // When contentIfUnHandled yields null, nothing is rebound.
            val userCenterResponse = it.contentIfUnHandled as UserCenterResponse? ?: return@observe
            privacySetting = userCenterResponse.privacy
            bindUserCenter(userCenterResponse)
            updateTabTitles(userCenterResponse)
        }
        // A response without shop_info hides the shop card. Otherwise the card is shown and filled
        // by bindShop.
        viewModel.getShopLiveData().observe(viewLifecycleOwner) {
            val response = it.contentIfUnHandled as ShopDetailBean? ?: return@observe
            shopInfo = response.shop_info
            if (shopInfo != null) {
                binding.clShop.visibility = View.VISIBLE
                bindShop(shopInfo!!)
            } else {
                binding.clShop.visibility = View.GONE
            }
        }
        // 注册系统栏监听
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    /**
     * Tapping the current tab again asks its page to refresh. Pages that are not a BaseFragment
     * are ignored.
     */
    override fun onTabReselect(pos: Int) {
        val fragment = pagerAdapter?.getItem(pos)
        if (fragment is BaseFragment) {
            fragment.notifyRefresh()
        }
    }

    /**
     * Each count falls back to "0" when it is missing or empty, including when response itself is
     * null.
     */
    fun bindUserCenter(response: UserCenterResponse?) {
        binding.tvNumberFollowing.text = if (!response?.follow_count_general.isNullOrEmpty()) response?.follow_count_general else "0"
        binding.tvNumberFans.text = if (!response?.fans_count_general.isNullOrEmpty()) response?.fans_count_general  else "0"
        binding.tvNumberPhrase.text = if (!response?.liked_count_general.isNullOrEmpty()) response?.liked_count_general else "0"
    }

    /**
     * 设置用户资料并刷新界面
     */
    fun bindUserResponse(response: UserVideoResponse?) {
        // A null response is ignored, which keeps whatever profile is already shown.
        if (response != null) {
            userResponse = response
            bindData()
        }
    }

    /**
     * Redraws the whole header from userResponse. On the logged-in user's own profile, it first
     * overwrites the cached account's nick_name and information with the profile's author and
     * description.
     */
    private fun bindData() {
        // 缓存当前用户资料
        if (userResponse?.account_id == UserBiz.get().getAccountID()) {
            UserBiz.get().getAccount()?.apply {
                nick_name = userResponse?.author
                information = userResponse?.account_desc
            }
        }

        // 背景图
        GlideApp.with(this)
                .load(userResponse?.account_background_img)
                .apply(AppGlideOptions.centerCropNullable(R.mipmap.module_user_home_bg_user, R.mipmap.module_user_home_bg_user))
                .into(binding.ivHeader)

        // 头像
        GlideApp.with(this)
                .load(userResponse?.author_img)
                .apply(AppGlideOptions.circleWithBorder(getDimenPixelSize(R.dimen.dp_0_5,
                        requireActivity()), ContextCompat.getColor(requireActivity(), R.color.color_ffffff)))
                .into(binding.ivUserAvatar)
        // 头像框
        val url = PersonalConfigTaskManager.getInstance().getAvatarBorder(userResponse?.author_img)
        // The toolbar avatar's ring colour depends on whether an avatar frame url exists:
        // color_p0000000 when one does, white otherwise.
        GlideApp.with(this)
                .load(userResponse?.author_img)
                .apply(AppGlideOptions.circleWithBorder(getDimenPixelSize(R.dimen.dp_0_5,
                        requireActivity()), ContextCompat.getColor(requireActivity(),
                        if (!url.isNullOrEmpty()) R.color.color_p0000000 else R.color.color_ffffff)))
                .into(binding.ivToolbarAvatar)
        // The large and toolbar frame views are shown or hidden together and load the same url.
        if (!url.isNullOrEmpty()) {
            binding.ivAvatarBorder.visibility = View.VISIBLE
            binding.ivTopBarAvatarBorder.visibility = View.VISIBLE
            GlideApp.with(binding.ivAvatarBorder)
                    .load(url)
                    .into(binding.ivAvatarBorder)
            GlideApp.with(binding.ivTopBarAvatarBorder)
                    .load(url)
                    .into(binding.ivTopBarAvatarBorder)
        } else {
            binding.ivAvatarBorder.visibility = View.GONE
            binding.ivTopBarAvatarBorder.visibility = View.GONE
        }
        // 认证标识
        val certImgResId = UserBiz.get().getCertIcon(userResponse!!.cert_type, userResponse!!.quality_type)
        // A resource id of 0 means getCertIcon produced no icon, so the badge is hidden.
        if (certImgResId != 0) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.setImageResource(certImgResId)
        } else {
            binding.ivCert.visibility = View.GONE
        }
        // 用户昵称
        binding.tvUserName.text = userResponse?.author

        // chaoId
        if (!userResponse?.chao_id.isNullOrEmpty()) {
            binding.moduleUserHomeChaoId.visibility = View.VISIBLE
            // The string resource is a format string; chao_id is substituted into it.
            binding.moduleUserHomeChaoId.text = String.format(getString(R.string.module_biz_chao_id), userResponse?.chao_id)
        } else {
            binding.moduleUserHomeChaoId.visibility = View.GONE
        }

        // ip地址
        if (!userResponse?.ip_address.isNullOrEmpty()) {
            binding.tvIpAddress.visibility = View.VISIBLE
            binding.tvIpAddress.text = String.format(getString(R.string.module_user_home_ip_address), userResponse?.ip_address)
        } else {
            binding.tvIpAddress.visibility = View.GONE
        }

        // 用户描述
        if (!userResponse?.account_desc.isNullOrEmpty()) {
            binding.tvUserDes.visibility = View.VISIBLE
            // The text width is the screen width minus two dp_15 margins. For example, a 1080px
            // screen with dp_15 at 45px gives 990px to setContent.
            binding.tvUserDes.setContent(userResponse?.account_desc, UIUtils.getScreenWidth(activity) - UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15) * 2)
        } else {
            binding.tvUserDes.visibility = View.GONE
        }

        // 构建用户标签
        buildUserTags()
        // Tags and follow buttons are rebuilt after the texts. The share button shows only when
        // author_url is present.
        updateFollowButtons()
        binding.ivTopBarShare.visibility = if (!userResponse?.author_url.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The own profile shows the edit entry and hides both follow buttons. On other profiles, the
     * follow buttons appear only when author_url is non-empty. Their text comes from
     * follow_status: 0 gives 关注, 1 gives 已关注 and 2 gives 互相关注. Any other status keeps the text and
     * background the buttons already had.
     */
    private fun updateFollowButtons() {
        val isSelf = userResponse?.account_id == UserBiz.get().getAccountID()

        if (isSelf) {
            binding.moduleUserHomeLlEditInfo.visibility = View.VISIBLE
            binding.moduleUserHomeTvFollow.visibility = View.GONE
            binding.moduleUserHomeTvToolbarFollow.visibility = View.GONE
        } else {
            binding.moduleUserHomeLlEditInfo.visibility = View.GONE

            // 仅当 author_url 不为空时才显示关注按钮
            if (!userResponse?.author_url.isNullOrEmpty()) {
                binding.moduleUserHomeTvFollow.visibility = View.VISIBLE
                binding.moduleUserHomeTvToolbarFollow.visibility = View.VISIBLE

                when (userResponse?.follow_status) {
                    0 -> {
                        binding.moduleUserHomeTvFollow.text = "关注"
                        binding.moduleUserHomeTvToolbarFollow.text = "关注"
                        binding.moduleUserHomeTvFollow.setBackgroundResource(R.drawable.module_user_home_bg_follow)
                        binding.moduleUserHomeTvToolbarFollow.setBackgroundResource(R.drawable.module_user_home_bg_follow)

                    }

                    1 -> {
                        binding.moduleUserHomeTvFollow.text = "已关注"
                        binding.moduleUserHomeTvFollow.setBackgroundResource(R.drawable.module_user_home_bg_chat)
                        binding.moduleUserHomeTvToolbarFollow.text = "已关注"
                        binding.moduleUserHomeTvToolbarFollow.setBackgroundResource(R.drawable.module_user_home_bg_chat)

                    }

                    2 -> {
                        binding.moduleUserHomeTvFollow.text = "互相关注"
                        binding.moduleUserHomeTvFollow.setBackgroundResource(R.drawable.module_user_home_bg_chat)
                        binding.moduleUserHomeTvToolbarFollow.text = "互相关注"
                        binding.moduleUserHomeTvToolbarFollow.setBackgroundResource(R.drawable.module_user_home_bg_chat)
                    }
                }
            } else {
                binding.moduleUserHomeTvFollow.visibility = View.GONE
                binding.moduleUserHomeTvToolbarFollow.visibility = View.GONE
            }
        }
        // The message button uses the same two conditions: a non-empty author_url and a profile
        // that is not the logged-in user's.
        val isShowMessage = !userResponse?.author_url.isNullOrEmpty() && userResponse?.account_id != UserBiz.get().getAccountID()
        binding.moduleUserHomeTvSendMsg.visibility = if (isShowMessage) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds tags in display order. First comes the media image (type 2). Next is official
     * certification (type 3), added when cert_type is not 2 and official_cert_status is 1. Then
     * comes the certification text (type 1); without it, for cert_type 0 only, a quality tag is
     * added for quality_type 1 or 2. Last, each filled_tag becomes a type 0 tag. With no tags the
     * row is hidden.
     */
    private fun buildUserTags() {
        tagList.clear()
        val url = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(userResponse?.author_img)
        if (!url.isNullOrEmpty()) {
            val tag = UserTagBean()
            tag.image_url = url
            tag.type = 2
            tagList.add(tag)
        }
        // 官方认证
        if (userResponse != null && userResponse!!.cert_type != 2 && userResponse!!.official_cert_status == 1) {
            val tag = UserTagBean()
            tag.tag = userResponse?.official_cert_info
            tag.type = 3
            tagList.add(tag)
        }

        if (!userResponse?.cert_information.isNullOrEmpty()) {
            tagList.add(UserTagBean(userResponse?.cert_information, 1, R.mipmap.module_list_ic_cert))
        } else {
            if (userResponse != null && userResponse!!.cert_type == 0) {
                if (userResponse!!.quality_type == 1) {
                    tagList.add(UserTagBean("活跃潮客", 1, R.mipmap.module_list_ic_cert_active))
                } else if (userResponse!!.quality_type == 2) {
                    tagList.add(UserTagBean("品质潮客", 1, R.mipmap.module_list_ic_cert_quality))
                }
            }
        }
        if (!userResponse?.filled_tag.isNullOrEmpty()) {
            userResponse?.filled_tag?.forEach {
                tagList.add(UserTagBean(it, 0))
            }
        }
        if (tagList.isNotEmpty()) {
            binding.moduleUserHomeRvTag.visibility = View.VISIBLE
            tagAdapter.notifyDataSetChanged()
        } else {
            binding.moduleUserHomeRvTag.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        // Fast repeated taps are dropped for every view handled here.
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            binding.ivTopBarBack -> {
                // Hosts that implement OnUserNavCallback handle back themselves; other hosts
                // simply finish the activity.
                if (activity is OnUserNavCallback) {
                    (activity as? OnUserNavCallback)?.onNavBack()
                } else {
                    activity?.finish()
                }
            }
            binding.moduleUserHomeTvFollow, binding.moduleUserHomeTvToolbarFollow -> {
                // Profiles without author_url cannot be followed. Status 0 follows; any other
                // value, including 1 and 2, unfollows.
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                if (userResponse?.follow_status == 0) {
                    followUser(v,false)
                } else {
                    unfollowUser(v)
                }
            }
            binding.ivTopBarShare -> {
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                share()
            }
            binding.containerFollow -> {
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                // The privacy flags block only other people's profiles; the owner always reaches
                // their own lists. privacySetting comes from the user-center response, so nothing
                // is blocked before that response arrives.
                if (userResponse?.account_id != UserBiz.get().getAccountID() && privacySetting?.hidden_focus_list == true) {
                    ZBToast.showShortTextToast(activity, "当前用户已设置关注列表对他人不可见")
                    return
                }
                val bundle = Bundle()
                bundle.putString("account_id", userResponse?.account_id)
                bundle.putString("nickname", userResponse?.author)
                // index picks the list the follow/fans page opens: 0 from here, 1 from the fans
                // entry.
                bundle.putInt("index", 0)
                Nav.with(activity)
                        .setExtras(bundle)
                        .to(getString(R.string.router_path_user_follow_fans))
                Analytics.createBuilderWithPageAndTrack("700077", "个人主页", false)
                        .eventObjectClassId(userResponse?.account_id)
                        .eventObjectClassName(userResponse?.author)
                        .build().report()
            }
            binding.containerFans -> {
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                if (userResponse?.account_id != UserBiz.get().getAccountID() && privacySetting?.hidden_fans_list == true) {
                    ZBToast.showShortTextToast(activity, "当前用户已设置粉丝列表对他人不可见")
                    return
                }
                val bundle = Bundle()
                bundle.putString("account_id", userResponse?.account_id)
                bundle.putString("nickname", userResponse?.author)
                bundle.putInt("index", 1)
                Nav.with(activity)
                        .setExtras(bundle)
                        .to(getString(R.string.router_path_user_follow_fans))
                Analytics.createBuilderWithPageAndTrack("700078", "个人主页", false)
                        .eventObjectClassId(userResponse?.account_id)
                        .eventObjectClassName(userResponse?.author)
                        .build().report()
            }
            // Only the owner can open the background preview. Its result comes back in
            // onActivityResult under REQUEST_CODE_BACKGROUND.
            binding.ivHeader -> {
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                if (userResponse?.account_id == UserBiz.get().getAccountID()) {
                    Nav.with(this)
                            .to(getString(R.string.router_path_user_background_preview),
                                    REQUEST_CODE_BACKGROUND)
                    Analytics.createBuilderWithPageAndTrack("700111", "个人主页", false).build().report()
                }
            }
            // Both avatars open a one-image preview. The single-photo list is passed through
            // putBinder, wrapped in BigDataWrapper.
            binding.ivUserAvatar, binding.ivToolbarAvatar -> {
                if (userResponse == null || userResponse?.author_url.isNullOrEmpty()) return
                val bundle = Bundle()
                bundle.putBoolean("intent_show_indicator", false)
                bundle.putBoolean("hdzx", true)
                val photos = mutableListOf(userResponse?.author_img)
                bundle.putBinder("data", BigDataWrapper(photos))
                Nav.with(activity)
                        .setExtras(bundle)
                        .to(getString(R.string.router_path_native_detail_image_preview))
            }
            binding.moduleUserHomeLlEditInfo -> {
                Nav.with(context)
                        .to(getString(R.string.router_path_native_user_modify))
                Analytics.createBuilderWithPageAndTrack("700005", "个人主页", false)
                        .eventName("点击进入个人资料页")
                        .build().report()
            }
            // The tap is reported first, then handled according to login state.
            binding.moduleUserHomeTvSendMsg -> {
                if (userResponse == null) return
                Analytics.createBuilderWithPageAndTrack("350001", "个人主页", false)
                        .eventName("点击私信")
                        .eventObjectClassId(userResponse?.account_id)
                        .eventObjectClassName(userResponse?.author)
                        .build().report()

                // Logged-out users log in first. If the new login turns out to own this profile,
                // the header switches to the self layout. Otherwise the user is followed directly
                // and the chat opens afterwards, without the confirm dialog.
                if (!UserBiz.get().isLoginUser()) {
                    LoginHelper.get().loginForResult(activity) {
                        if (UserBiz.get().isLoginUser()) {
                            if (userResponse?.account_id == UserBiz.get().getAccountID()) {
                                binding.moduleUserHomeLlEditInfo.visibility = View.VISIBLE
                                binding.moduleUserHomeTvFollow.visibility = View.GONE
                                binding.moduleUserHomeTvToolbarFollow.visibility = View.GONE
                                binding.moduleUserHomeTvSendMsg.visibility = View.GONE
                            } else {
                                followUser(null,true)
                            }
                        }
                    }
                    return
                }
                // Logged-in users go through the follow check before chatting.
                showFollowDialogOrChat()
            }

            binding.moduleUserHomeChaoId -> {
                // Copies the chao id and echoes it back in a toast.
                if (userResponse == null || userResponse?.chao_id.isNullOrEmpty()) return
                AppUtils.copyToClipboard(activity, userResponse?.chao_id)
                ZBToast.showShortTextToast(activity, "已复制小潮号：" + userResponse?.chao_id)
            }
            // Navigates to shopInfo's url and reports the shop id together with that url.
            binding.clShop -> {
                Nav.with(this)
                        .to(shopInfo?.url)
                Analytics.createBuilderWithPageAndTrack("788002")
                        .eventName("点击进入潮店")
                        .eventLinkUrl(shopInfo?.url)
                        .ext(Analytics.AnalyticsExtBuilder()
                                .shopId(shopInfo?.id)
                                .build())
                        .build().report()
            }
        }
    }

    /**
     * 关注后展示 （关注并开始私信）
     */
    private fun showFollowDialogOrChat() {
        // A user who is not yet followed gets a confirm dialog. Cancel only reports the choice;
        // confirm follows, and followUser's success path then opens the chat. Any other status
        // opens the chat at once. Exceptions while building or showing the dialog are printed and
        // swallowed.
        if (userResponse?.follow_status == 0) {
            // 未关注时先弹窗确认关注
            try {
                ZBDialog.Builder(activity)
                        .setMessage("关注并开始私信")
                        .setLeftClickListener {
                            Analytics.createBuilderWithPageAndTrack("350002", "个人主页", false)
                                    .eventName("点击关注并开始私信弹窗")
                                    .eventAction("取消")
                                    .eventObjectClassId(userResponse?.account_id)
                                    .eventObjectClassName(userResponse?.author)
                                    .build().report()
                        }
                        .setRightClickListener {

                            followUser(null,true)

                            Analytics.createBuilderWithPageAndTrack("350002", "个人主页", false)
                                    .eventName("点击关注并开始私信弹窗")
                                    .eventAction("确定")
                                    .eventObjectClassId(userResponse?.account_id)
                                    .eventObjectClassName(userResponse?.author)
                                    .build().report()
                        }
                        .create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            openChat()
        }
    }

    /**
     * 打开聊天
     */
    private fun openChat() {
        // The chat is keyed by the profile's account id and titled with its author name.
        val bundle = Bundle()
        bundle.putString("chatId", userResponse?.account_id)
        bundle.putString("chatName", userResponse?.author)
        Nav.with(activity)
                .setExtras(bundle)
                .to(getString(R.string.router_path_native_im_chat))
    }

    /**
     * 关注
     */
    private fun followUser(followBtn: View?, openConversationation: Boolean) {
        // followBtn is null for follow-then-chat calls, which have no button to disable. Otherwise
        // the button stays disabled until the request completes, which blocks repeat requests from
        // it.
        followBtn?.isEnabled = false
        UserFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
            override fun onSuccess(data: UserFollowResponse?) {
                // Callbacks can arrive after the fragment is gone. Returning early avoids touching
                // views or calling requireActivity then.
                if (!this@UserHomeFragment.isFragmentAlive()) {
                    return
                }
                followBtn?.isEnabled = true
                data?.let {
                    // The server's status replaces the local one. The buttons are then redrawn,
                    // and LocalUserFollowStatusManager is told of the change.
                    userResponse?.follow_status = it.follow_status
                    // In follow-then-chat mode no toast is shown. Otherwise a score toast takes
                    // precedence, and the plain success toast appears only when showScoreToast
                    // returns false.
                    if (!openConversationation &&
                            !ScoreUtils.showScoreToast(activity, it.score_notify)) {
                        ZBToast.showShortTextToast(activity, requireActivity().getString(R.string.module_biz_follow_success))
                    }
                    updateFollowButtons()

                    LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(userResponse?.account_id, it.follow_status)
                    Analytics.createBuilderWithPageAndTrack("A0014", "个人主页", false)
                            .eventName("点击关注")
                            .eventObjectClassId(userResponse?.account_id)
                            .eventObjectClassName(userResponse?.author)
                            .eventObjectType(EventObjectType.C71.code)
                            .ext(Analytics.AnalyticsExtBuilder()
                                    .dataSource("TM")
                                    .build())
                            .build().report()

                    // The chat opens only after a successful follow that returned data. Null data
                    // or an error leaves the user on this page.
                    if (openConversationation) {
                        openChat()
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@UserHomeFragment.isFragmentAlive()) {
                    return
                }
                followBtn?.isEnabled = true
                // Error code 53000 redraws the buttons from the unchanged status without a toast.
                // Every other error shows the server message.
                if (errCode == 53000) {
                    updateFollowButtons()
                } else {
                    ZBToast.showShortTextToast(activity, errMsg)
                }
            }
        }).exe(userResponse?.account_id)
    }

    /**
     * 取消关注
     */
    private fun unfollowUser(followBtn: View) {
        // Unlike followUser, a button is always passed here, and every success that returns data
        // shows the unfollow toast.
        followBtn.isEnabled = false
        UserUnFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
            override fun onSuccess(data: UserFollowResponse?) {
                if (!this@UserHomeFragment.isFragmentAlive()) {
                    return
                }
                followBtn.isEnabled = true
                data?.let {
                    // The returned status drives the redraw and the status-change notification,
                    // just as in followUser.
                    userResponse?.follow_status = it.follow_status
                    ZBToast.showShortTextToast(activity, requireActivity().getString(R.string.module_biz_unfollow_success))
                    updateFollowButtons()

                    LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(userResponse?.account_id, it.follow_status)
                    Analytics.createBuilderWithPageAndTrack("A0114", "个人主页", false)
                            .eventName("点击取消关注")
                            .eventObjectClassId(userResponse?.account_id)
                            .eventObjectClassName(userResponse?.author)
                            .eventObjectType(EventObjectType.C71.code)
                            .ext(Analytics.AnalyticsExtBuilder()
                                    .dataSource("TM")
                                    .build())
                            .build().report()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@UserHomeFragment.isFragmentAlive()) {
                    return
                }
                followBtn.isEnabled = true
                ZBToast.showShortTextToast(activity, errMsg)
            }
        }).exe(userResponse?.account_id)
    }

    /**
     * 分享
     */
    private fun share() {
        // The share sheet carries page analytics. It offers copy link and help/feedback to
        // everyone and adds report only on other people's profiles.
        val analyticaBuilder = Analytics.createBuilderWithPageAndTrack()
                .pageType("个人主页")
                .eventObjectType(EventObjectType.C71.code)
                .eventObjectClassId(userResponse?.account_id)
                .eventObjectClassName(userResponse?.author)
        val customShareMediaList = ArrayList<CUSTOM_SHARE_MEDIA>()
        customShareMediaList.add(CUSTOM_SHARE_MEDIA.COPY_LINK)
        customShareMediaList.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
        if (userResponse?.account_id != UserBiz.get().getAccountID()) {
            customShareMediaList.add(CUSTOM_SHARE_MEDIA.REPORT)
        }
        // When there is no description, the content falls back to a summary built from the app
        // name. The user card url is the personal card page with the account id as its id query
        // parameter.
        val shareBuilder = UmengShareBuilder()
                .setAnalyticaBuilder(analyticaBuilder)
                .setTitle(String.format(getString(R.string.module_user_home_share_title), userResponse?.author))
                .setContent(if (!userResponse?.account_desc.isNullOrEmpty()) userResponse?.account_desc
                else String.format(getString(R.string.module_user_home_share_summary), getString(R.string.app_name)))
                .setImageUrl(userResponse?.author_img)
                .setTargetUrl(userResponse?.author_url)
                .setUserCard(
                        APIManager.uriBuilder(activity, getString(R.string.router_path_personal_card_html))
                                .appendQueryParameter("id", userResponse?.account_id)
                                .build().toString())
                .setCustomShareMediaList(customShareMediaList)
                .build()
        UmengShareUtils.getInstance().startShare(activity,
                shareBuilder,
                object : OnShareCallback {
                    // Copy link and help/feedback only report events here. Report also starts the
                    // report flow for this account.
                    override fun onCustomShareMediaClick(customMedia: CUSTOM_SHARE_MEDIA) {
                        when (customMedia) {
                            CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                                Analytics.createBuilderWithPageAndTrack("A0030", "个人主页", false)
                                        .eventObjectClassId(userResponse?.account_id)
                                        .eventObjectClassName(userResponse?.author)
                                        .eventObjectType(EventObjectType.C71.code)
                                        .build().report()
                            }
                            CUSTOM_SHARE_MEDIA.HELP_FEEDBACK -> {
                                Analytics.createBuilderWithPageAndTrack("800007", "个人主页", false)
                                        .eventObjectClassId(userResponse?.account_id)
                                        .eventObjectClassName(userResponse?.author)
                                        .eventObjectType(EventObjectType.C71.code)
                                        .build().report()
                            }
                            CUSTOM_SHARE_MEDIA.REPORT -> {
                                // The report flow receives this profile's account id and author
                                // name.
                                UmengShareUtils.getInstance().startReport(context, userResponse?.account_id, userResponse?.author)

                                Analytics.createBuilderWithPageAndTrack("620007", "")
                                        .eventName("点击举报")
                                        .eventObjectClassId(userResponse?.account_id)
                                        .eventObjectClassName(userResponse?.author)
                                        .build().report()

                            }
                            else -> {}
                        }
                    }
                })

        // Reported when the sheet starts, regardless of what the user picks.
        Analytics.createBuilderWithPageAndTrack("800018", "个人主页").build().report()
    }

    /**
     * Null or empty ids are ignored. Each valid call rebuilds the tabs with a new pager adapter
     * and reloads the user config and shop data.
     */
    override fun bindUser(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            return
        }
        this.accountId = accountId
        setupTabs()
        loadUserInfo()
        loadShopInfo()
    }

    /**
     * Maps the position to its tab name for the event. Positions outside 0 to 2 report a null
     * action.
     */
    override fun onTabSelect(pos: Int) {
        val action = when (pos) {
            0 -> "作品"
            1 -> "报料"
            2 -> "动态"
            else -> null
        }
        Analytics.createBuilderWithPageAndTrack("700123", "个人主页")
                .eventAction(action)
                .build().report()
    }

    /**
     * 应用头部透明度，滚动时使用
     */
    fun applyHeaderAlpha(prop: Float) {
        // prop is the collapse fraction. At 0 the toolbar is gone. As prop rises, the toolbar
        // fades in while the header parts fade out at 1 - prop; for example, 0.25 gives the
        // toolbar alpha 0.25 and the header parts 0.75.
        binding.toolbar.visibility = if (prop == 0f) View.GONE else View.VISIBLE
        binding.toolbar.alpha = prop
        val antiProp = 1 - prop

        binding.moduleUserHomeLlEditInfo.alpha = antiProp
        binding.moduleUserHomeTvFollow.alpha = antiProp
        binding.moduleUserHomeTvSendMsg.alpha = antiProp
        binding.containerFollow.alpha = antiProp
        binding.containerFans.alpha = antiProp
        binding.containerLike.alpha = antiProp
        binding.tvUserDes.alpha = antiProp
        binding.moduleUserHomeRvTag.alpha = antiProp
        binding.tvIpAddress.alpha = antiProp
        binding.tvUserName.alpha = antiProp
        binding.ivCert.alpha = antiProp
        binding.moduleUserHomeChaoId.alpha = antiProp


        binding.ivUserAvatar.alpha = antiProp
        binding.ivAvatarBorder.alpha = antiProp
        binding.clShop.alpha = antiProp
    }


    /**
     * Returns null before onCreateView has run, so callers must handle a missing app bar.
     */
    override fun getAppBarLayout(): AppBarLayout? {
        if (::binding.isInitialized) {
            return binding.appBar
        }
        return null
    }

    /**
     * Like getAppBarLayout, this returns null until the binding exists.
     */
    override fun getViewPager(): ViewPager? {
        if (::binding.isInitialized) {
            return binding.viewpager
        }
        return null
    }

    /**
     * 滚动的时候回调,一般用于按当前的偏移进行UI处理.
     * @param verticalOffset 完全展开时为0，向上滚动为负
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The fraction of the scroll range that is collapsed, from 0 to 1. For example, a range of
        // 400 with offset -100 gives 0.25. An offset of 0 or an empty range gives 0, which also
        // avoids dividing by zero.
        val collapseFraction = if (verticalOffset != 0 && appBarLayout.totalScrollRange > 0) abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange else 0f
        applyHeaderAlpha(collapseFraction)

        // The current page may pull to refresh only while the app bar is fully expanded, at offset
        // 0.
        pagerAdapter?.getItem(binding.viewpager.currentItem)?.apply {
            when (this) {
                is UserWorksFragment -> {
                    this.setRefreshing(verticalOffset == 0)
                }
                is UserReportFragment -> {
                    this.setRefreshing(verticalOffset == 0)
                }
                is UserDynamicsFragment -> {
                    this.setRefreshing(verticalOffset == 0)
                }
            }
        }
    }

    /**
     * Pushes the toolbar, avatar and top buttons below the status bar and pads the bottom for the
     * navigation bar. For example, with dp_59 at 177px and a 72px status bar, the toolbar becomes
     * 249px tall.
     */
    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        binding.toolbar.setHeight(getDimenPixelSize(R.dimen.dp_59, activity) + statusBarHeight)
        binding.clToolbar.setMarginTop(statusBarHeight)
        binding.ivUserAvatar.setMarginTop(getDimenPixelSize(R.dimen.dp_56, activity) + statusBarHeight)
        binding.ivTopBarBack.setMarginTop(statusBarHeight)
        binding.ivTopBarShare.setMarginTop(statusBarHeight)
        binding.root.setPaddingBottom(navigationBarHeight)

    }

    /**
     * Pairs with the registration in initListener, so the activity stops calling into a view that
     * is being destroyed.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }

    /**
     * Only type 0 tags on the owner's own page open the profile editor; other tags and other
     * users' pages do nothing. getOrNull keeps a stale position from throwing.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val item = tagList.getOrNull(position)
        if (item?.type == 0 && userResponse?.account_id == UserBiz.get().getAccountID()) {
            Nav.with(context)
                    .to(getString(R.string.router_path_native_user_modify))
        }
    }

    /**
     * Returns the page to an empty state: it clears texts and images, hides the conditional views
     * and expands the app bar. It also drops shopInfo and userResponse, so most click handlers
     * return early until bindUserResponse supplies a new profile.
     */
    override fun resetUserInfo() {
        binding.tvUserName.text = null
        binding.ivCert.visibility = View.GONE
        binding.ivUserAvatar.setImageResource(R.mipmap.module_core_ic_default_user_avatar)
        binding.ivToolbarAvatar.setImageResource(R.mipmap.module_core_ic_default_user_avatar)

        binding.ivAvatarBorder.visibility = View.GONE
        binding.ivTopBarAvatarBorder.visibility = View.GONE
        binding.moduleUserHomeTvToolbarFollow.visibility = View.GONE
        binding.moduleUserHomeTvFollow.visibility = View.GONE
        binding.moduleUserHomeLlEditInfo.visibility = View.GONE
        binding.toolbar.visibility = View.GONE
        binding.moduleUserHomeTvSendMsg.visibility = View.GONE

        binding.tvNumberFollowing.text = null
        binding.tvNumberFans.text = null
        binding.tvNumberPhrase.text = null
        binding.moduleUserHomeRvTag.scrollToPosition(0)
        binding.moduleUserHomeRvTag.visibility = View.GONE

        binding.tvUserDes.visibility = View.GONE
        binding.tvIpAddress.visibility = View.GONE

        binding.ivTopBarShare.visibility = View.GONE
        binding.clShop.visibility = View.GONE

        binding.appBar.setExpanded(true)

        shopInfo = null

        userResponse = null

        // Child pages are reset by type: works and dynamics through resetList, reports through
        // clearReports. Other page types are skipped.
        pagerAdapter?.run {
            val pageCount = this.count
            if(pageCount > 0){
                (0 until pageCount).forEach {
                    val item = this.getItem(it)
                    if(item is UserWorksFragment){
                        item.resetList()
                    }else if(item is UserReportFragment){
                        item.clearReports()
                    }else if(item is UserDynamicsFragment){
                        item.resetList()
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. After a background change, the header reloads the image
     * from the cached account rather than from userResponse.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_BACKGROUND -> {
                GlideApp.with(this)
                        .load(UserBiz.get().getAccount()?.account_background_img)
                        .apply(AppGlideOptions.centerCropNullable(R.mipmap.module_user_home_bg_user, R.mipmap.module_user_home_bg_user))
                        .into(binding.ivHeader)
            }
        }
    }

    companion object {
        /**
         * Request code shared by the background-preview navigation and onActivityResult.
         */
        const val REQUEST_CODE_BACKGROUND = 100
    }

    /**
     * 加载标签 Goods商品
     */
    fun bindShop(shopInfo: ShopInfoBean) {
        binding.tvShopName.text = shopInfo.name
        binding.tvGoodsCount.text = if ((shopInfo.products_num ?: 0L) > 0L) shopInfo.products_num.toString() + "件" else "进店逛逛"
        // A null or empty product list hides the goods row, while the shop card itself stays
        // visible.
        if (!shopInfo.products.isNullOrEmpty()) {
            binding.rvGoods.visibility = View.VISIBLE
            if (goodsAdapter == null) {
                goodsAdapter = GoodsAdapter(shopInfo.products?.take(3)?.toMutableList())
                binding.rvGoods.adapter = goodsAdapter
            } else {
                goodsAdapter?.setData(shopInfo.products?.take(3), true)
            }

        } else {
            binding.rvGoods.visibility = View.GONE
        }

    }
}
