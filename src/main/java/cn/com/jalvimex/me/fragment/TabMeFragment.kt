/*
 * Drives the user-center tab: it binds account, sign-in, score, counters and entry rows, and turns
 * each tap into navigation plus an analytics report. Data flows from loadAccountDetail into
 * bindAccountInfo, then loadAccountConfig and bindUserCenter, then checkExpiredScore, which may
 * chain into the encourage dialog. Broadcasts, onActivityResult and becoming visible all re-enter
 * that same loadAccountDetail path. Shared state is the theme color in mainColor, the sign fields
 * that decide when sign state is refetched, and two URLs kept for later taps. The receiver and
 * insets listener live from onViewCreated to onDestroyView, and stay-time analytics and banner
 * playback run only while the tab is both resumed and not hidden.
 */
package cn.com.jalvimex.me.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.AccountBean
import cn.com.jalvimex.biz.core.model.AccountDetailBean
import cn.com.jalvimex.biz.core.model.CreativeAchievementDetailBean
import cn.com.jalvimex.biz.core.model.UserCenterResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.AccountDetailTask
import cn.com.jalvimex.biz.core.network.task.CreativeAchievementTask
import cn.com.jalvimex.biz.core.network.task.user.AccountConfigItemTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.dialog.CreativeAchievementDialog
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.MessageManager
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.SignInfoAdapter
import cn.com.jalvimex.me.bean.AINicknameBindData
import cn.com.jalvimex.me.bean.AccountSignBean
import cn.com.jalvimex.me.bean.AccountSignResponse
import cn.com.jalvimex.me.databinding.ModuleMeFragmentMeBinding
import cn.com.jalvimex.me.task.AINicknameBindInfoTask
import cn.com.jalvimex.me.task.AccountSignTask
import cn.com.jalvimex.me.task.CreativeAchievementReadTask
import cn.com.jalvimex.me.task.SignTask
import cn.com.jalvimex.me.widget.dialog.EncourageUnlockDialog
import cn.com.jalvimex.me.widget.dialog.ScoreExpireDialog
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingTop

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 描述:个人
 */
class TabMeFragment : BaseFragment(), View.OnClickListener, OnWindowInsetsListener {

    /**
     * Assigned in onCreateView. Only updateMessageBadge checks whether it is initialized; every
     * other method assumes the view already exists.
     */
    private lateinit var binding: ModuleMeFragmentMeBinding
    /**
     * Open stay-time event. It is non-null only between startStayAnalytics and endStayAnalytics,
     * so ending twice reports once.
     */
    private var stayAnalytics: Analytics? = null

    /*签到*/
    private var signAdapter: SignInfoAdapter? = null
    /**
     * Int.MAX_VALUE marks that no theme main color has been parsed yet. bindAccountInfo then falls
     * back to color_main when it highlights the expiring score.
     */
    private var mainColor: Int = Int.MAX_VALUE
    /**
     * While true, bindAccountInfo refetches sign state even on the same day. The login and logout
     * broadcasts set it, and a successful sign-state load clears it. It starts true, so the first
     * bind always loads.
     */
    private var signPending = true
    /**
     * Today as a yyyyMMdd integer, recomputed on each bind of a sign-eligible account.
     */
    private var todayDate = 0
    /**
     * The yyyyMMdd day of the last successful sign-state load, or 0 before any load. Once the day
     * changes it differs from todayDate, and the next bind reloads.
     */
    private var signedDate = 0
    /**
     * Taken from packet_account on each account-detail success and may be null.
     * openRedPacketAccountTask ignores taps while it is null or empty.
     */
    private var redPacketUrl: String? = null
    /**
     * Set from jubao_url by loadAccountConfig. openReport ignores taps until it is non-empty.
     */
    private var reportUrl: String? = null


    /**
     * 广播接收
     */
    private var userReceiver: BroadcastReceiver? = null

    /**
     * Builds the receiver for user-state broadcasts and registers it, together with the
     * window-insets listener, on the activity. onDestroyView undoes both, so this must run once
     * per created view.
     */
    private fun registerReceivers() {
        userReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "user_login" -> {
                        // A login broadcast is ignored unless UserBiz reports a logged-in user.
                        // Otherwise signPending forces the new account's sign state to reload on
                        // the next bind.
                        if (!UserBiz.get().isLoginUser) return
                        signPending = true
                        loadAccountDetail()
                        // The two popup-producing requests run only while the tab is shown. When
                        // the tab is hidden they are skipped, and onHiddenChanged does not issue
                        // them later.
                        if (!isHidden) {
                            loadCreativeAchievement()
                            loadAiNicknameBind()
                        }
                    }

                    "user_logout" -> {
                        // Mirror of the login case: the broadcast is ignored while a user is still
                        // logged in.
                        if (UserBiz.get().isLoginUser) return
                        signPending = true
                        loadAccountDetail()
                    }

                    "real_auth_success", "invite_code_input_success" -> {
                        // 如果认证成功改变认证标记
                        loadAccountDetail()
                    }

                    "update_message_count" -> {
                        // Also reached through this fragment's own refreshMessageCount broadcast,
                        // because this receiver listens for the same action.
                        updateMessageBadge()
                    }

                    "update_user_info", "bind_mobile_successful" -> {
                        loadAccountDetail()
                    }
                }
            }
        }


        // An action takes effect only if it is listed here and also handled by the when branch
        // above.
        val intentFilter = IntentFilter()
        intentFilter.addAction("user_login")
        intentFilter.addAction("user_logout")
        intentFilter.addAction("update_user_info")//登录成功后，更新用户信息
        intentFilter.addAction("bind_mobile_successful")//绑定手机成功
        intentFilter.addAction("invite_code_input_success")//邀请码输入成功
        intentFilter.addAction("real_auth_success")//实名制认证
        intentFilter.addAction("update_message_count")//消息数更新
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(userReceiver!!, intentFilter)
        //监听窗口insets变化
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    /**
     * Asks MessageManager for a fresh unread count. The callback redraws the badge and then
     * broadcasts update_message_count, so every local listener refreshes, this fragment's receiver
     * included.
     */
    private fun refreshMessageCount() {
        MessageManager.getInstance().getTotalUnreadMessageCount(requireActivity().applicationContext) {
            // The callback can arrive after the view is gone, and requireActivity below would
            // throw in that case.
            if (!isFragmentAlive()) return@getTotalUnreadMessageCount
            updateMessageBadge()
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("update_message_count"))
        }
    }

    /**
     * Reports once per visible period; clearing the field turns a second call into a no-op. Called
     * from onPause and when the tab is hidden.
     */
    private fun endStayAnalytics() {
        stayAnalytics?.report()
        stayAnalytics = null
    }


    /**
     * Creates a fresh event each time. onResume starts it only when not hidden, and
     * onHiddenChanged only when resumed, so both conditions always hold while it runs.
     */
    private fun startStayAnalytics() {
        stayAnalytics = Analytics.createBuilderWithPageAndTrack("APS0060", "用户中心页", true)
            .eventName("页面停留时长")
            .build()
    }

    /**
     * Dark status-bar text is used only when the theme's channel_text_style is 2. A null theme or
     * style falls back to 0, which gives light text. The navigation bar is always set to white.
     */
    private fun updateStatusBar() {
        val themeBean = ThemeManager.instance.themeBean
        SystemBarUtils.setStatusBarDarkFont(
            activity?.window,
            themeBean != null && (themeBean.global_config?.channel_text_style?.toInt()
                ?: 0) == 2
        )
        SystemBarUtils.setNavigationBarAppearance(activity?.window, true, Color.WHITE)
        (activity as? MainActivityInterface)?.updatePageStyle(false)
    }

    /**
     * Badge text rule: above 99 shows "99+", 1 to 99 shows the number, and 0 or less clears the
     * tip. For example, 150 gives "99+" and 42 gives "42". The hot count only toggles a dot.
     */
    private fun updateMessageBadge() {
        if (!this::binding.isInitialized) return
        val unreadMessageCount = MessageManager.getInstance().getUnreadMessageCountExcludeHot()
        if (unreadMessageCount > 0) {
            if (unreadMessageCount > 99) {
                binding.itemMsgNotification.setTip("99+")
            } else {
                binding.itemMsgNotification.setTip(unreadMessageCount.toString())
            }
        } else {
            binding.itemMsgNotification.setTip(null)
        }
        val unreadHotCount = MessageManager.getInstance().getUnreadHotCount()
        binding.itemHotPush.setDotVisible(unreadHotCount > 0)
    }


    /**
     * Login-gated entry. loginForResult runs the lambda after the login flow, and the lambda
     * re-checks both the fragment and the login state because the view may be gone or the user may
     * not have logged in. The click is tracked immediately, whether or not navigation follows.
     */
    private fun openCreationCenterTask() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    Nav.with(activity)
                        .to(APIManager.uriBuilder(activity, R.string.module_me_creation_center)
                            .appendQueryParameter("tm_future", "2").toString())
                }
            }
        trackEntryClick("创作中心")
    }

    /**
     * Same login-gated pattern. The target is medal_h5 from the personal config when that is
     * non-empty; otherwise a user_medal.html URL is built with fixed navigation parameters.
     */
    private fun openMedalPageTask() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    var url: String? = null
                    if (PersonalConfigTaskManager.getInstance().personalConfigBean?.medal_h5.isNullOrEmpty()) {
                        url = APIManager.uriBuilder(activity, "/user_medal.html")
                            .appendQueryParameter("nav_sticky", "1")
                            .appendQueryParameter("nav_tintcolor", "0")
                            .appendQueryParameter("nav_bg_color", "2B201F")
                            .appendQueryParameter("tm_future", "1")
                            .build()
                            .toString()

                    } else {
                        url = PersonalConfigTaskManager.getInstance().personalConfigBean?.medal_h5
                    }
                    Nav.with(activity).to(url)
                }
            }
        trackEntryClick("成就勋章")
    }

    private fun openMessageNotification() {
        Nav.with(activity).to(getString(R.string.router_path_user_message_notification))
        trackEntryClick("消息")
    }

    /**
     * Not login-gated. The URL is known only after an account-detail load, so an earlier tap, or a
     * response without packet_account, does nothing.
     */
    private fun openRedPacketAccountTask() {
        if (redPacketUrl.isNullOrEmpty()) return
        Nav.with(activity).to(redPacketUrl)
        Analytics.createBuilderWithPageAndTrack("510001", "用户中心页", false)
            .eventName("点击现金账户")
            .build().report()
    }

    /**
     * Only accounts with virtual_type 0 and a cert_type other than 2 get through, the same gate
     * used for signing and the score center. Navigation starts from the fragment with
     * REQUEST_REFRESH, so onActivityResult reloads account detail afterwards.
     */
    private fun requestRedEnvelope() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    val account = UserBiz.get().account
                    if (account != null && account.virtual_type == 0) {
                        if (UserBiz.get().account?.cert_type != 2) {
                            Nav.with(this)
                                .to(getString(R.string.router_path_native_red_envelope), REQUEST_REFRESH)
                        }
                    }
                }
            }
        trackEntryClick("现金奖励")
    }

    /**
     * reportUrl comes from the user-center config, so a tap before that config loads is ignored.
     */
    private fun openReport() {
        if (reportUrl.isNullOrEmpty()) return
        Nav.with(activity).to(reportUrl)
        Analytics.createBuilderWithPageAndTrack("700126", "用户中心页", false)
            .build().report()
    }

    /**
     * Same account gate as requestRedEnvelope, but the navigation starts from the activity and
     * carries no request code.
     */
    private fun requestScoreCenter() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    val account = UserBiz.get().account
                    if (account != null && account.virtual_type == 0) {
                        if (UserBiz.get().account?.cert_type != 2) {
                            Nav.with(activity)
                                .to(getString(R.string.router_path_native_center_score))
                        }
                    }
                }
            }
        trackEntryClick("积分中心")
    }


    private fun openScoreMall() {
        if (!isFragmentAlive()) return
        // The mall URL is read before login. If resourceBiz, community_rank_info or chao_mall_url
        // is missing or empty, the method returns without tracking the click.
        SettingBiz.get().resourceBiz?.let { resourceBiz ->
            resourceBiz.community_rank_info?.let { rankInfoBean ->
                val url = rankInfoBean.chao_mall_url?.takeIf { it.isNotEmpty() } ?: return
                LoginHelper.get()
                    .loginForResult(activity) {
                        if (!isFragmentAlive()) return@loginForResult
                        if (UserBiz.get().isLoginUser) {
                            Nav.with(activity).to(url)
                        }
                    }
                trackEntryClick("积分商城")
            }
        }
    }

    private fun openSettings() {
        Nav.with(activity).to(getString(R.string.router_path_native_user_setting))
        Analytics.createBuilderWithPageAndTrack("700056", "用户中心页", false).build().report()
    }

    /**
     * The URL is read before login and may be null. It is passed unchanged both to navigation and
     * to the click event, the only entry that sends a link.
     */
    private fun openShopOrder() {
        if (!isFragmentAlive()) return
        val url = SettingBiz.get().resourceBiz?.common_resource_info?.chao_mall_order_url
        LoginHelper.get()
            .loginForResult(activity) {
                if (UserBiz.get().isLoginUser) {//登录
                    Nav.with(this).to(url)
                }
            }
        trackEntryClick("潮店订单", url)
    }

    /**
     * Tapping while the new-theme dot is visible hides the dot and stores the time. initView shows
     * the dot again only after more than 6 days have passed since then.
     */
    private fun openThemeSetting() {
        if (binding.moduleMeIvNewSkin.visibility == View.VISIBLE) {
            binding.moduleMeIvNewSkin.visibility = View.GONE
            SPHelper.getInstance().put("sp_key_new_theme_last_date", System.currentTimeMillis())
        }
        Nav.with(activity).to(getString(R.string.router_path_native_theme_setting))
        Analytics.createBuilderWithPageAndTrack("600010", "", false)
            .eventName("设置主题功能入口点击")
            .build().report()
    }

    /**
     * After login, opens the user's own page with position 1. It reports under its own event id
     * and page name rather than through trackEntryClick.
     */
    private fun requestTipOff() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    var url = APIManager.uriBuilder(activity, R.string.router_path_native_user_page)
                        .appendQueryParameter("id", UserBiz.get().accountID)
                        .appendQueryParameter("position", "1")
                        .build().toString()
                    Nav.with(activity).to(url)
                }
            }
        Analytics.createBuilderWithPageAndTrack("690001", "个人中心")
            .eventName("点击我的报料标识")
            .build().report()
    }

    /**
     * Follow and fan lists share one route. This method and openFollowingList differ only in the
     * index extra (1 here, 0 there) and in the event they report. A missing nickname is sent as an
     * empty string.
     */
    private fun openFollowFans() {
        val bundle = Bundle()
        bundle.putString("account_id", UserBiz.get().accountID)
        bundle.putString("nickname", UserBiz.get().account?.nick_name ?: "")
        bundle.putInt("index", 1)
        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_user_follow_fans), 1)
        Analytics.createBuilderWithPageAndTrack("700078", "用户中心页", false)
            .eventName("点击查看粉丝列表")
            .eventObjectClassId(UserBiz.get().accountID)
            .eventObjectClassName(UserBiz.get().account?.nick_name)
            .build().report()
    }

    private fun openFollowingList() {
        val bundle = Bundle()
        bundle.putString("account_id", UserBiz.get().accountID)
        bundle.putString("nickname", UserBiz.get().account?.nick_name ?: "")
        bundle.putInt("index", 0)
        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_user_follow_fans), 1)
        Analytics.createBuilderWithPageAndTrack("700077", "用户中心页", false)
            .eventName("点击查看关注用户列表")
            .eventObjectClassId(UserBiz.get().accountID)
            .eventObjectClassName(UserBiz.get().account?.nick_name)
            .build().report()
    }

    /**
     * Not login-gated. accountID is passed as the id query parameter exactly as UserBiz returns
     * it.
     */
    private fun openPersonalPage() {
        Nav.with(activity).to(
            APIManager.uriBuilder(activity, R.string.router_path_native_user_page)
                .appendQueryParameter("id", UserBiz.get().accountID)
                .build().toString()
        )
        Analytics.createBuilderWithPageAndTrack("700074", "用户中心页", false)
            .eventName("点击进入个人主页")
            .build().report()
    }

    /**
     * Fills the header from account detail. Callers reach it only when account is non-null, which
     * the !! below relies on. The sign area appears only for virtual_type 0 with a cert_type other
     * than 2. For those accounts, sign state is refetched when signPending is set or signedDate is
     * not today.
     */
    private fun bindAccountInfo(accountDetailBean: AccountDetailBean) {
        if (!isFragmentAlive()) return
        val accountBean: AccountBean = accountDetailBean.account!!
        if (accountBean.virtual_type != 0 || accountBean.cert_type == 2) {
            binding.clSign.visibility = View.GONE
        } else {
            binding.clSign.visibility = View.VISIBLE
            // Uses a fixed locale and yyyyMMdd so the result is a plain integer that compares
            // directly with signedDate.
            todayDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()).toInt()
            if (signPending || todayDate != signedDate) {
                loadSignState()
            }
        }
        // Login state comes from UserBiz, which loadAccountDetail updates with this account just
        // before calling here.
        if (UserBiz.get().isLoginUser) {
            binding.groupLogout.visibility = View.GONE
            binding.groupLogin.visibility = View.VISIBLE

            binding.tvNameLogin.text = accountBean.nick_name
            binding.moduleMeChaoId.text = java.lang.String.format(getString(R.string.module_biz_chao_id), accountBean.chao_id)
            binding.tvLevel.text = "LV.${accountBean.score_level}"

            // A non-empty border URL changes the avatar ring color and shows the separate border
            // image below.
            val border: String? = PersonalConfigTaskManager.getInstance().getAvatarBorder(accountBean.image_url)

            // Glide errors are caught and printed, so a failed avatar load does not stop the rest
            // of the bind.
            try {
                GlideApp.with(binding.ivAvatarLogin)
                    .load(accountBean.image_url)
                    .apply(
                        AppGlideOptions.circleWithBorder(
                            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_3),
                            ContextCompat.getColor(requireActivity(), if (border.isNullOrEmpty()) R.color.color_ffffff else R.color.color_p0000000)
                        )
                    )
                    .into(binding.ivAvatarLogin)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (border.isNullOrEmpty()) {
                binding.ivAvatarBorder.visibility = View.GONE
            } else {
                binding.ivAvatarBorder.visibility = View.VISIBLE
                GlideApp.with(binding.ivAvatarBorder)
                    .load(border)
                    .into(binding.ivAvatarBorder)
            }

            /*实名认证*/
            val certType = UserBiz.get().getCertIcon(
                accountBean.cert_type,
                accountBean.account_quality?.takeIf {
                    System.currentTimeMillis() < it.valid_time
                }?.quality_type ?: 0
            )
            // certType is a drawable id from getCertIcon, and 0 means no icon. quality_type is
            // passed only while its valid_time is still in the future; otherwise 0 is passed.
            if (certType != 0) {
                binding.ivPortraitCert.visibility = View.VISIBLE
                binding.ivPortraitCert.setImageResource(certType)
            } else {
                /*不显示*/
                binding.ivPortraitCert.visibility = View.GONE
            }
            // The official badge needs official_cert_status 1 and a cert_type other than 2.
            binding.moduleMeOfficialCert.visibility =
                if (accountBean.cert_type != 2 && accountBean.official_cert_status == 1)
                    View.VISIBLE
                else View.GONE
            binding.tvScore.text = getString(R.string.my_score).format(accountBean.total_score)
            // A null expired_score counts as 0, which hides the expiry line.
            if ((accountDetailBean.expired_score ?: 0L) > 0) {
                binding.tvExpireScore.visibility = View.VISIBLE
                val score = accountDetailBean.expired_score.toString()
                val format = String.format(getString(R.string.module_me_expire_score), score)
                val spannableString = SpannableString(format)
                val color = if (mainColor == Int.MAX_VALUE) ContextCompat.getColor(requireActivity(), R.color.color_main) else mainColor
                // Colors score.length characters starting at index 4, so the formatted string must
                // put the number there. For example, score "120" colors indices 4 to 6.
                spannableString.setSpan(ForegroundColorSpan(color), 4, 4 + score.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)//高亮过期积分数
                binding.tvExpireScore.text = spannableString
            } else {
                binding.tvExpireScore.visibility = View.GONE
            }
        } else {
            // Logged out: the entry rows are shown here, but bindUserCenter runs after the config
            // loads and may hide them again.
            binding.groupLogin.visibility = View.GONE
            binding.groupLogout.visibility = View.VISIBLE
            binding.itemRedBag.visibility = View.VISIBLE
            binding.itemScoreCenter.visibility = View.VISIBLE
            binding.itemScoreMall.visibility = View.VISIBLE
            binding.clRedPacket.visibility = View.GONE
            binding.tvScore.text = getString(R.string.sign_tip)
            binding.tvExpireScore.visibility = View.GONE
        }
    }


    /**
     * Logged-in only. Fetches nickname-binding info from the network rather than the cache. If
     * bind_info is present, a dialog is added whose close callback reloads account detail.
     */
    private fun loadAiNicknameBind() {
        if (!UserBiz.get().isLoginUser) return
        AINicknameBindInfoTask(object : APIExpandCallback<AINicknameBindData>() {
            override fun onSuccess(data: AINicknameBindData?) {
                if (!isFragmentAlive()) return
                data?.bind_info?.let {
                    // commitAllowingStateLoss lets the dialog be added even if the response lands
                    // after the fragment's state was saved.
                    childFragmentManager.beginTransaction()
                        .add(
                            AINicknameDialogFragment.newInstance(it) {
                                //关闭本弹窗 重新拉取接口
                                loadAccountDetail()
                            },
                            AINicknameDialogFragment::class.java.simpleName
                        )
                        .commitAllowingStateLoss()
                }
            }
        }).cacheMode("force_network")
            .cacheAge(0)
            .exe()
    }


    /**
     * Logged-in only. When the response has a detail, the achievement dialog is shown and a read
     * mark for detail.id is sent at once, without waiting for the dialog to be dismissed.
     */
    private fun loadCreativeAchievement() {
        if (!UserBiz.get().isLoginUser) return
        CreativeAchievementTask(object : APIExpandCallback<CreativeAchievementDetailBean>() {
            override fun onSuccess(bean: CreativeAchievementDetailBean?) {
                if (!isFragmentAlive()) return
                val detail = bean?.detail ?: return
                val dialog = CreativeAchievementDialog(detail)
                childFragmentManager.beginTransaction()
                    .add(dialog, CreativeAchievementDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
                CreativeAchievementReadTask(null).exe(detail.id)
            }
        }).cacheMode("force_network")
            .cacheAge(0)
            .exe()
    }

    /**
     * On success, signedDate becomes today and signPending is cleared before the null check, so
     * even an empty response counts as loaded for the day. On error both flags stay as they are,
     * so the next bind retries, and the button is re-enabled with the sign text.
     */
    private fun loadSignState() {
        AccountSignTask(object : APIExpandCallback<AccountSignResponse?>() {
            override fun onSuccess(accountSignResponse: AccountSignResponse?) {
                if (!isFragmentAlive()) return
                signedDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date()).toInt()
                signPending = false
                if (accountSignResponse == null) return
                if (UserBiz.get().isLoginUser) {
                    // total_score from the sign response overwrites the score text set by
                    // bindAccountInfo.
                    binding.tvScore.text = getString(R.string.my_score).format(accountSignResponse.total_score)
                } else {
                    binding.tvScore.text = getString(R.string.sign_tip)
                }
                updateSignInfo(accountSignResponse.account_sign)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isFragmentAlive()) return
                binding.tvScore.text = getString(R.string.sign_tip)
                binding.tvSign.isEnabled = true
                binding.tvSign.text = getString(R.string.sign_button)
            }
        }).cacheAge(Integer.MAX_VALUE).exe()
    }


    /**
     * Loads the user-center config and binds it together with the same account detail. reportUrl
     * is captured here for openReport, and a null response changes nothing.
     */
    private fun loadAccountConfig(accountDetailBean: AccountDetailBean) {
        AccountConfigItemTask(object : APIExpandCallback<UserCenterResponse?>() {
            override fun onSuccess(userCenterResponse: UserCenterResponse?) {
                if (!isFragmentAlive()) return
                if (userCenterResponse != null) {
                    reportUrl = userCenterResponse.jubao_url
                    bindUserCenter(accountDetailBean, userCenterResponse)
                }
            }
        }).cacheAge(Integer.MAX_VALUE).exe(0)
    }

    /**
     * Switch-controlled part of the page. The same virtual_type and cert_type gate as
     * bindAccountInfo decides whether the level, red bag, score center and mall rows can show at
     * all. Within that gate, the red bag follows personal_my_packet_switch, and the mall also
     * needs a non-empty chao_mall_url.
     */
    private fun bindUserCenter(accountDetailBean: AccountDetailBean, userCenterResponse: UserCenterResponse) {
        val accountBean: AccountBean = accountDetailBean.account!!
        if (accountBean.virtual_type == 0 && accountBean.cert_type != 2) {
            binding.tvLevel.visibility = View.VISIBLE
            binding.itemRedBag.visibility =
                if (userCenterResponse.personal_my_packet_switch) View.VISIBLE else View.GONE
            binding.itemScoreCenter.visibility = View.VISIBLE
            binding.itemScoreMall.visibility =
                if (userCenterResponse.score_mall_switch && !SettingBiz.get().resourceBiz?.community_rank_info?.chao_mall_url.isNullOrEmpty())
                    View.VISIBLE
                else View.GONE
        } else {
            binding.tvLevel.visibility = View.GONE
            binding.itemRedBag.visibility = View.GONE
            binding.itemScoreCenter.visibility = View.GONE
            binding.itemScoreMall.visibility = View.GONE
        }
        binding.bannerRecommend.setData(userCenterResponse.personal_recommend_list)
        binding.bannerRecommendBottom.setData(userCenterResponse.personal_recommend_list_down)
        // The cash balance needs three things: a logged-in user, a packet_account in the detail,
        // and the config switch. The amount uses two decimals in the default locale, so 12.5 shows
        // as "12.50 元" and a null total shows 0.00.
        if (UserBiz.get().isLoginUser && accountDetailBean.packet_account != null && userCenterResponse.personal_packet_account_switch) {
            binding.clRedPacket.visibility = View.VISIBLE
            val money = String.format(
                Locale.getDefault(),
                "%.2f",
                accountDetailBean.packet_account?.total_money ?: 0.0
            )
            binding.tvRedPacketNum.text = "$money 元"
        } else {
            binding.clRedPacket.visibility = View.GONE
        }
        // Counts are the server's preformatted strings; null or empty shows "0".
        binding.tvNumberFollowing.text =
            if (userCenterResponse.follow_count_general.isNullOrEmpty()) "0" else userCenterResponse.follow_count_general
        binding.tvNumberFans.text =
            if (userCenterResponse.fans_count_general.isNullOrEmpty()) "0" else userCenterResponse.fans_count_general
        binding.tvNumberFriend.text =
            if (userCenterResponse.friends_count_general.isNullOrEmpty()) "0" else userCenterResponse.friends_count_general
        binding.tvNumberPhrase.text =
            if (userCenterResponse.liked_count_general.isNullOrEmpty()) "0" else userCenterResponse.liked_count_general
    }

    /**
     * 功能入口点击埋点
     */
    private fun trackEntryClick(action: String?, url: String? = null) {
        // Every entry click shares this event id and name. action tells the entries apart, and
        // only openShopOrder passes a url.
        Analytics.createBuilderWithPageAndTrack("7000020")
            .eventName("点击功能入口")
            .eventAction(action)
            .eventLinkUrl(url)
            .build().report()
    }

    /**
     * Central refresh, called on view creation, on reveal, after several broadcasts, on
     * REQUEST_REFRESH results and when the nickname dialog closes. redPacketUrl is updated even
     * when account is null. Storing the account, binding, config loading and the dialog checks run
     * only when an account is present, in that order.
     */
    private fun loadAccountDetail() {
        AccountDetailTask(object : APIExpandCallback<AccountDetailBean>() {
            override fun onSuccess(data: AccountDetailBean?) {
                if (!isFragmentAlive()) return
                redPacketUrl = data?.packet_account?.ypt_packet_url
                data?.account?.let {
                    UserBiz.get().setAccount(it)

                    bindAccountInfo(data)
                    loadAccountConfig(data)

                    checkExpiredScore(data)
                }
            }
        }).cacheAge(Integer.MAX_VALUE).exe()
    }


    /**
     * Shows the score-expiry dialog at most once per expiry date per account, because the last
     * shown date is stored under a key that includes accountID. It needs a tip, a date and a
     * positive score. Nothing runs while the tab is hidden.
     */
    private fun checkExpiredScore(data: AccountDetailBean) {
        if (isHidden) return
        if (!data.expired_score_tip.isNullOrEmpty() && (data.expired_score ?: 0L) > 0 && !data.expired_score_date.isNullOrEmpty()) {
            val key = "sp_key_score_expire${UserBiz.get().accountID}"
            if (!TextUtils.equals(
                    SPHelper.getInstance().getString(key, ""),
                    data.expired_score_date
                )
            ) {
                val expireDialog = ScoreExpireDialog.newInstance(
                    data.expired_score_tip!!,
                    data.expired_score!!,
                    data.expired_score_date!!
                )
                childFragmentManager.beginTransaction()
                    .add(
                        expireDialog,
                        ScoreExpireDialog::class.java.simpleName
                    ).commitAllowingStateLoss()
                // The encourage dialog waits for this dialog's dismissal, so the two never open at
                // the same time.
                expireDialog.setOnDismissListener {
                    showEncourageDialog(data.account!!)
                }
                // Stored as soon as the dialog is added, so the date counts as seen even if the
                // dialog is never dismissed.
                SPHelper.getInstance().put(key, data.expired_score_date)
                return
            }
        }
        // No expiry dialog is due, so the encourage dialog is tried right away.
        showEncourageDialog(data.account!!)
    }

    /**
     * 鼓励认证弹窗
     */
    private fun showEncourageDialog(accountBean: AccountBean) {
        // Only for a visible tab and an account with cert_type 0 and a non-zero quality_type. Each
        // type keeps its own stored yyyyMM month, and the dialog shows when the current month is
        // greater, so at most once per calendar month per type. An empty stored value reads as 0,
        // so the first check always shows it.
        if (isHidden || accountBean.cert_type != 0 || accountBean.account_quality == null) return
        val qualityType = accountBean.account_quality?.quality_type
        if (qualityType == null || qualityType == 0) {
            return
        }
        val sdf = SimpleDateFormat("yyyyMM", Locale.getDefault())
        val date = sdf.format(System.currentTimeMillis()).toInt()
        val sp_key_encourage_dialog_active_date = "sp_key_encourage_dialog_active_date"
        val sp_key_encourage_dialog_quality_date = "sp_key_encourage_dialog_quality_date"
        val currentActiveDate = SPHelper.getInstance().getString(sp_key_encourage_dialog_active_date, "")
        val currentQualityDate = SPHelper.getInstance().getString(sp_key_encourage_dialog_quality_date, "")
        val activeDate = if (currentActiveDate.isNullOrEmpty()) 0 else currentActiveDate.toInt()
        val qualityDate = if (currentQualityDate.isNullOrEmpty()) 0 else currentQualityDate.toInt()
        // quality_type 1 uses the active-date key; any other non-zero value uses the quality-date
        // key.
        if (qualityType == 1) {
            //活跃作者
            if (date > activeDate) {
                childFragmentManager.beginTransaction().add(EncourageUnlockDialog.newInstance(qualityType), EncourageUnlockDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
                // The month is stored as a string and parsed back with toInt on the next check.
                SPHelper.getInstance().put(
                    sp_key_encourage_dialog_active_date,
                    SimpleDateFormat("yyyyMM", Locale.getDefault()).format(System.currentTimeMillis())
                )
            }
        } else {
            //优质创作者
            if (date > qualityDate) {
                childFragmentManager.beginTransaction().add(EncourageUnlockDialog.newInstance(qualityType), EncourageUnlockDialog::class.java.simpleName)
                    .commitAllowingStateLoss()
                SPHelper.getInstance().put(
                    sp_key_encourage_dialog_quality_date,
                    SimpleDateFormat("yyyyMM", Locale.getDefault()).format(System.currentTimeMillis())
                )
            }
        }
    }

    /**
     * Applies sign state to the button and the day grid; a null or empty list changes nothing.
     * Only the first day with a non-empty current decides the button state, then the loop stops.
     * If no day has current, the button is left unchanged.
     */
    private fun updateSignInfo(sign: AccountSignBean?) {
        if (sign == null || sign.sign_list == null || sign.sign_list.isEmpty()) return
        for (day in sign.sign_list) {
            if (day.current.isNullOrEmpty()) continue
            if (day.isSigned) {
                if (UserBiz.get().isLoginUser) {
                    binding.tvSign.isEnabled = false
                    binding.tvSign.text = getString(R.string.signed_today)
                    // Copies the account-level continue flag onto that day before the list reaches
                    // the adapter.
                    if (sign.isContinue_sign_flag) day.isContinue_sign_flag = true
                    // If task "6" is the selected activity task, a confirmed sign finishes it.
                    if (ActivityTaskManager.isTaskSelected("6")) {
                        //签到任务完成
                        ActivityTaskManager.finishTask(activity)
                    }
                } else {
                    binding.tvSign.isEnabled = true
                    binding.tvSign.text = getString(R.string.sign_button)
                }

            } else {
                binding.tvSign.isEnabled = true
                binding.tvSign.text = getString(R.string.sign_button)
            }
            break
        }
        // The first call creates a non-scrolling grid whose span count equals the list size, one
        // column per day. Later calls only pass the new list to the adapter and keep the original
        // span count and divider.
        if (signAdapter == null) {
            binding.signView.layoutManager = object : GridLayoutManager(activity, sign.sign_list.size) {
                override fun canScrollVertically(): Boolean = false
            }
            binding.signView.addItemDecoration(GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(requireActivity(), R.dimen.dp_6)).build())
            signAdapter = SignInfoAdapter(sign.sign_list)
            binding.signView.adapter = signAdapter
        } else {
            signAdapter?.setData(sign.sign_list, true)
        }
    }

    /**
     * Matches the tapped view by identity against the binding, after dropping fast repeats.
     * Unlisted views are ignored. Several views share an action; for example, tvLevel, tvScore and
     * tvExpireScore all open the score center.
     */
    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvLogin -> openLogin()

            binding.btnRedPacket -> openRedPacketAccountTask()

            binding.tvUserHome, binding.tvNumberPhrase, binding.moduleMeTvLike -> openPersonalPage()

            binding.moduleMeChaoId, binding.moduleMeIvChaoId -> openPersonalCard()

            binding.tvLevel -> requestScoreCenter()

            binding.moduleMeIvScan -> {
                Nav.with(activity).to(getString(R.string.router_path_native_scanner_activity))
                Analytics.createBuilderWithPageAndTrack("700122", "用户中心页", false)
                    .eventName("点击扫一扫")
                    .build().report()
            }

            binding.ivAvatarLogin, binding.tvNameLogin -> openUserModify()

            binding.tvNumberFollowing, binding.moduleMeTvFollow -> openFollowingList()

            binding.tvNumberFans, binding.moduleMeTvFans -> openFollowFans()

            binding.tvNumberFriend, binding.moduleMeTvFriends -> openMyFriends()

            binding.tvSign -> requestSignWithLogin()

            binding.itemHistory -> openBrowseHistory()

            binding.itemHotPush -> openHotPush()

            binding.itemCollection -> openCollection()

            binding.itemMsgNotification -> openMessageNotification()

            binding.itemRedBag -> requestRedEnvelope()

            binding.itemScoreCenter -> requestScoreCenter()

            binding.itemScoreMall -> openScoreMall()

            binding.itemMedal -> openMedalPageTask()

            binding.tvFindFriend -> openFindFriend()

            binding.tvInviteFriend -> openInvite()

            binding.itemShopOrder -> openShopOrder()

            binding.itemCreationCenter -> openCreationCenterTask()

            binding.tvFeedback -> openFeedback()

            binding.tvReport -> openReport()

            binding.tvSetting -> openSettings()

            binding.moduleMeIvSkin, binding.moduleMeIvNewSkin -> openThemeSetting()

            binding.tvScore, binding.tvExpireScore -> requestScoreCenter()

            binding.tvTipOff -> requestTipOff()

            binding.itemActivityCenter -> openActivityCenter()

            binding.itemGroupChat -> requestGroupChat()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only REQUEST_REFRESH, which requestRedEnvelope sends, triggers a reload.
        if (requestCode == REQUEST_REFRESH) {
            loadAccountDetail()
        }
    }


    /**
     * 打开消息中心
     */
    private fun openHotPush() {
        // Clears the row's tip before leaving. updateMessageBadge controls only this row's dot,
        // not its tip.
        binding.itemHotPush.setTip(null)
        Nav.with(activity).to(getString(R.string.router_path_user_message_center))
        trackEntryClick("热推")
    }

    /**
     * 打开历史(浏览)
     */
    private fun openBrowseHistory() {
        Nav.with(activity).to(getString(R.string.router_path_user_browse_history))
        trackEntryClick("历史")
    }

    /**
     * 打开收藏
     */
    private fun openCollection() {
        Nav.with(activity).to(getString(R.string.router_path_news_my_collect_activity))
        trackEntryClick("收藏")
    }

    /**
     * 打开邀请 好友
     **/
    private fun openInvite() {
        Nav.with(activity).to(getString(R.string.router_path_invite_html))
        trackEntryClick("邀请好友")
    }

    private fun openLogin() {
        Nav.with(activity).to(getString(R.string.router_path_login))
        Analytics.createBuilderWithPageAndTrack("700051", "用户中心页", false).build().report()
    }

    /**
     * Opens the friends route with index 1; openMyFriends uses the same route without that
     * parameter.
     */
    private fun openFindFriend() {
        val uri = Uri.Builder()
            .path(getString(R.string.router_path_native_my_friends))
            .appendQueryParameter("index", "1")
            .build()
            .toString()
        Nav.with(activity).to(uri)
        trackEntryClick("发现潮友")
    }


    /**
     * 打开我的好友
     */
    private fun openMyFriends() {
        Nav.with(activity).to(getString(R.string.router_path_native_my_friends))
        Analytics.createBuilderWithPageAndTrack("700120", "用户中心页", false)
            .eventObjectClassId(UserBiz.get().accountID)
            .eventObjectClassName(UserBiz.get().account?.nick_name)
            .build().report()
    }


    /**
     * Same login-gated pattern as openCreationCenterTask, built with APIManager.uri.
     */
    private fun requestGroupChat() {
        if (!isFragmentAlive()) return
        LoginHelper.get()
            .loginForResult(activity) {
                if (!isFragmentAlive()) return@loginForResult
                if (UserBiz.get().isLoginUser) {//登录
                    Nav.with(activity)
                        .to(APIManager.uri(activity, R.string.router_path_joined_group))
                }
            }

        trackEntryClick("群聊")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached; the fragment manager attaches the returned root.
        binding = ModuleMeFragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views and listeners are set up before the receiver is registered and the requests start, so
     * every callback finds a bound view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerReceivers()
        loadAccountDetail()
        loadCreativeAchievement()
        loadAiNicknameBind()
        refreshMessageCount()
    }

    /**
     * Wires every clickable view to onClick, then applies theme colors, feature switches and the
     * initial login layout. Both banners start hidden here.
     */
    private fun initView() {
        binding.moduleMeIvScan.setOnClickListener(this)
        binding.moduleMeIvSkin.setOnClickListener(this)
        binding.moduleMeIvNewSkin.setOnClickListener(this)
        binding.ivAvatarLogin.setOnClickListener(this)
        binding.tvNameLogin.setOnClickListener(this)
        binding.moduleMeChaoId.setOnClickListener(this)
        binding.moduleMeIvChaoId.setOnClickListener(this)
        binding.tvLevel.setOnClickListener(this)
        binding.tvUserHome.setOnClickListener(this)
        binding.tvLogin.setOnClickListener(this)
        binding.tvNumberFollowing.setOnClickListener(this)
        binding.moduleMeTvFollow.setOnClickListener(this)
        binding.tvNumberFans.setOnClickListener(this)
        binding.moduleMeTvFans.setOnClickListener(this)
        binding.tvNumberFriend.setOnClickListener(this)
        binding.moduleMeTvFriends.setOnClickListener(this)
        binding.tvNumberPhrase.setOnClickListener(this)
        binding.moduleMeTvLike.setOnClickListener(this)
        binding.btnRedPacket.setOnClickListener(this)
        binding.tvScore.setOnClickListener(this)
        binding.tvExpireScore.setOnClickListener(this)
        binding.tvSign.setOnClickListener(this)
        binding.itemHistory.setOnClickListener(this)
        binding.itemHotPush.setOnClickListener(this)
        binding.itemCollection.setOnClickListener(this)
        binding.itemMsgNotification.setTip(null)
        binding.itemMsgNotification.setOnClickListener(this)
        binding.itemRedBag.setOnClickListener(this)
        binding.itemScoreCenter.setOnClickListener(this)
        binding.itemScoreMall.setOnClickListener(this)
        binding.itemMedal.setOnClickListener(this)
        binding.tvFindFriend.setOnClickListener(this)
        binding.tvInviteFriend.setOnClickListener(this)
        binding.itemShopOrder.setOnClickListener(this)
        binding.itemCreationCenter.setOnClickListener(this)
        binding.tvReport.setOnClickListener(this)
        binding.tvFeedback.setOnClickListener(this)
        binding.tvTipOff.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)
        binding.itemActivityCenter.setOnClickListener(this)
        binding.itemGroupChat.setOnClickListener(this)

        binding.bannerRecommend.visibility = View.GONE
        binding.bannerRecommendBottom.visibility = View.GONE

        // The default header image is replaced by the theme's image path only when that file
        // exists on disk.
        var builder = GlideApp.with(binding.moduleMeIvBg)
            .load(R.mipmap.module_me_bg_me_login)
        val themeBean = ThemeManager.instance.themeBean
        if (!themeBean?.me_header_bg_image_path.isNullOrEmpty() && File(themeBean?.me_header_bg_image_path).exists()) {
            builder = GlideApp.with(binding.moduleMeIvBg)
                .load(themeBean?.me_header_bg_image_path)
        }
        builder.into(binding.moduleMeIvBg)
        val sw = SettingBiz.get().resourceBiz
        // The shop order row needs the shop switch, a non-empty order URL, and an app version
        // different from android_shenhe_version.
        binding.itemShopOrder.visibility =
            if (SettingBiz.get().isShopSwitchEnable && !sw?.common_resource_info?.chao_mall_order_url.isNullOrEmpty() && sw?.common_config_info?.android_shenhe_version != AppUtils.getVersionName(
                    context
                )
            )
                View.VISIBLE
            else View.GONE

        // The invite text and its icon are shown or hidden together.
        if (SettingBiz.get().isYqmEnable) {
            binding.tvInviteFriend.visibility = View.VISIBLE
            binding.ivInviteFriend.visibility = View.VISIBLE
        } else {
            binding.tvInviteFriend.visibility = View.GONE
            binding.ivInviteFriend.visibility = View.GONE
        }

        // channel_text_style 2 darkens the header text and icons with color_151515, matching the
        // dark status-bar font that updateStatusBar picks for the same value.
        themeBean?.global_config?.let {
            if (it.channel_text_style == 2) {
                val colorTextYellowBackground = ContextCompat.getColor(requireActivity(), R.color.color_151515)
                binding.moduleMeIvScan.setColorFilter(colorTextYellowBackground)
                binding.moduleMeIvSkin.setColorFilter(colorTextYellowBackground)
                binding.moduleMeTvLoginTip.setTextColor(colorTextYellowBackground)
                binding.tvNameLogin.setTextColor(colorTextYellowBackground)
                binding.moduleMeChaoId.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_p60151515))
                binding.moduleMeIvChaoId.setColorFilter(colorTextYellowBackground)

                binding.moduleMeTvFollow.setTextColor(colorTextYellowBackground)
                binding.tvNumberFollowing.setTextColor(colorTextYellowBackground)
                binding.moduleMeTvFans.setTextColor(colorTextYellowBackground)
                binding.tvNumberFans.setTextColor(colorTextYellowBackground)
                binding.moduleMeTvFriends.setTextColor(colorTextYellowBackground)
                binding.tvNumberFriend.setTextColor(colorTextYellowBackground)
                binding.moduleMeTvLike.setTextColor(colorTextYellowBackground)
                binding.tvNumberPhrase.setTextColor(colorTextYellowBackground)
            }
            // All main-color styling shares one try block. If parsing fails, mainColor keeps its
            // previous value and every step below is skipped.
            if (!it.main_color.isNullOrEmpty()) {
                try {
                    mainColor = Color.parseColor(it.main_color)
                    val background = GradientDrawable()
                    val dp_15 = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15).toFloat()
                    // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the
                    // left corners are rounded by dp_15.
                    background.cornerRadii = floatArrayOf(
                        dp_15, dp_15, 0f, 0f, 0f, 0f, dp_15, dp_15
                    )
                    background.setColor(Color.WHITE)
                    val progress = GradientDrawable()
                    progress.cornerRadii = floatArrayOf(
                        dp_15, dp_15, 0f, 0f, 0f, 0f, dp_15, dp_15
                    )
                    progress.setColor(mainColor)
                    val layerDrawable = LayerDrawable(
                        arrayOf<Drawable>(
                            background,
                            progress
                        )
                    )
                    // Insets the colored layer by dp_0_5 on the left, top and bottom but not the
                    // right, leaving a thin white edge on those three sides.
                    layerDrawable.setLayerInset(
                        1,
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                        0,
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5)
                    )
                    binding.tvUserHome.background = layerDrawable

                    val drawable = GradientDrawable()
                    drawable.cornerRadius = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15).toFloat()
                    drawable.setColor(mainColor)
                    drawable.setStroke(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), Color.WHITE)
                    binding.tvLogin.background = drawable
                    binding.tvLogin.setTextColor(Color.WHITE)

                    // Sign text takes the main color when enabled and color_999999 when disabled.
                    // The enabled state itself is set by updateSignInfo, loadSignState and
                    // requestSign.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled)
                    )
                    val colors = intArrayOf(
                        mainColor,
                        ContextCompat.getColor(requireActivity(), R.color.color_999999)
                    )
                    val myList = ColorStateList(states, colors)
                    binding.tvSign.setTextColor(myList)

                    // Enabled: a rounded outline in the main color. Disabled: the fixed disabled
                    // drawable.
                    val stateListDrawable = StateListDrawable()
                    val enableDrawable = GradientDrawable()
                    enableDrawable.cornerRadius = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_12).toFloat()
                    enableDrawable.setStroke(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), mainColor)
                    stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), enableDrawable)
                    stateListDrawable.addState(
                        intArrayOf(-android.R.attr.state_enabled),
                        ContextCompat.getDrawable(requireActivity(), R.drawable.module_me_bg_sign_btn_disable)
                    )
                    binding.tvSign.background = stateListDrawable
                    binding.bannerRecommend.setSelectedIndicator(mainColor)
                    binding.bannerRecommendBottom.setSelectedIndicator(mainColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The new-skin dot shows when a new theme exists and daysBetween reports more than 6 days
        // since the last tap stored by openThemeSetting. With nothing stored, lastTime is 0.
        if (ThemeManager.instance.hasNewsTheme) {
            val lastTime = SPHelper.getInstance().getLong("sp_key_new_theme_last_date", 0)
            if (DateUtils.daysBetween(lastTime, System.currentTimeMillis()) > 6) {
                binding.moduleMeIvNewSkin.visibility = View.VISIBLE
            }
        }

        // Initial layout before any data arrives; bindAccountInfo repeats the same choice once
        // account detail is loaded.
        if (UserBiz.get().isLoginUser) {
            binding.groupLogin.visibility = View.VISIBLE
            binding.groupLogout.visibility = View.GONE
        } else {
            binding.groupLogout.visibility = View.VISIBLE
            binding.groupLogin.visibility = View.GONE
        }
        // Only the visible tab styles the status bar; onHiddenChanged does it when the tab is
        // revealed.
        if (!isHidden) {
            updateStatusBar()
        }
    }


    /**
     * Builds the personal-card URL from the string resource with the account id; no login check.
     */
    private fun openPersonalCard() {
        val url =
            APIManager.uriBuilder(activity, getString(R.string.router_path_personal_card_html))
                .appendQueryParameter("id", UserBiz.get().accountID)
                .build().toString()
        Nav.with(activity).to(url)
        Analytics.createBuilderWithPageAndTrack("700075", "用户中心页", false)
            .build().report()
    }

    /**
     * Undoes registerReceivers. The receiver is then nulled so a later call does not unregister it
     * again.
     */
    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        userReceiver?.also {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        userReceiver = null
        super.onDestroyView()
    }

    /**
     * Hiding reports stay time and stops both banners. Showing reloads account detail and the
     * message count and restyles the status bar. It restarts analytics and banners only if the
     * fragment is also resumed, because onResume skips them while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            endStayAnalytics()
            binding.bannerRecommend.setPlaying(false)
            binding.bannerRecommendBottom.setPlaying(false)
        } else {
            loadAccountDetail()
            refreshMessageCount()
            updateStatusBar()
            if (isResumed) {
                startStayAnalytics()
                binding.bannerRecommend.setPlaying(true)
                binding.bannerRecommendBottom.setPlaying(true)
            }
        }
    }

    /**
     * Pausing ends the stay period even while shown; endStayAnalytics does nothing if it already
     * ended.
     */
    override fun onPause() {
        super.onPause()
        endStayAnalytics()
        binding.bannerRecommend.setPlaying(false)
        binding.bannerRecommendBottom.setPlaying(false)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            startStayAnalytics()
            binding.bannerRecommend.setPlaying(true)
            binding.bannerRecommendBottom.setPlaying(true)
        }
    }

    /**
     * Top padding is dp_36 plus the status-bar height. For example, if dp_36 resolves to 108 px
     * and the bar is 72 px, both groups get 180 px and the scan icon's top margin becomes 72 px.
     */
    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        val height = UIUtils.getDimensionPixelSize(activity, R.dimen.dp_36) + statusBarHeight
        binding.groupLogin.setPaddingTop(height)
        binding.groupLogout.setPaddingTop(height)
        binding.moduleMeIvScan.setMarginTop(statusBarHeight)
    }

    private fun openUserModify() {
        Nav.with(activity).to(getString(R.string.router_path_native_user_modify))
        Analytics.createBuilderWithPageAndTrack("700005", "用户中心页", false).build().report()
    }

    private fun openFeedback() {
        Nav.with(activity).to(getString(R.string.router_path_native_user_feedback_list))
        Analytics.createBuilderWithPageAndTrack("700110", "用户中心页", false).build().report()
    }


    /**
     * 登录后签到
     */
    private fun requestSignWithLogin() {
        // Same login and account gate as requestRedEnvelope, followed by requestSign.
        if (!isFragmentAlive()) return
        LoginHelper.get().loginForResult(activity) {
            if (!isFragmentAlive()) return@loginForResult
            if (UserBiz.get().isLoginUser) {
                val account = UserBiz.get().account
                if (account != null && account.virtual_type == 0) {
                    if (UserBiz.get().account?.cert_type != 2) {
                        requestSign()
                    }
                }
            }
        }
    }

    /**
     * 签到
     */
    private fun requestSign() {
        // On success, the button is disabled at once, then loadSignState refreshes the grid and
        // the score. The sign event is reported only on success. On error, a toast is shown and
        // the button is left as it was.
        SignTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(data: Void?) {
                if (!isFragmentAlive()) return
                binding.tvSign.isEnabled = false
                binding.tvSign.text = getString(R.string.signed_today)
                loadSignState()
                Analytics.createBuilderWithPageAndTrack("210004", "用户中心页", false)
                    .eventName("点击签到")
                    .build().report()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!isFragmentAlive()) return
                ZBToast.showShortTextToast(activity, getString(R.string.sign_fail))
            }
        }).exe()
    }

    private fun openActivityCenter() {
        Nav.with(activity).to(getString(R.string.router_path_my_activity_center))
        trackEntryClick("活动中心")
    }

    companion object {
        /**
         * Request code sent by requestRedEnvelope and matched in onActivityResult.
         */
        const val REQUEST_REFRESH = 1
    }
}
