/*
 * Implements the top bar of an article detail screen: a back button, a share button, the author's
 * avatar and name block, and a follow button, all handled by one click listener. setData stores
 * the ArticleBean that every other method reads and fills the author views, so it has to run
 * before the handlers. Sharing opens a share sheet whose custom entries come from
 * getCustomShareMediaType, and each tapped entry is dispatched to editing, deleting, topping,
 * favoriting, reporting or boosting. Network callbacks check isViewAlive before touching the UI,
 * update the shared article in place, and several broadcast changes through LocalBroadcastManager
 * so other screens can refresh.
 */
package com.selrovel.zjxw.detail.ui.topbar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.EncourageCardListBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.UGCArticleDeleteTask
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardListTask
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.dialog.EncourageCardListDialog
import cn.com.jalvimex.biz.core.ui.dialog.EncourageDetailDialog
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isViewAlive
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutTopBarShortNewsDetailBinding
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils

import java.util.ArrayList

import zjol.com.cn.player.task.TopTask

/**
 * Takes a Context and AttributeSet so it can be inflated from XML; it is its own click listener,
 * so onClick tells views apart by identity.
 */
class ShortNewsDetailTopBar(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    private val binding: ModuleDetailLayoutTopBarShortNewsDetailBinding
    /**
     * Set only by setData and null until then. toggleFavorite, share and toggleFollow return early
     * on null, while the other handlers read it with !!.
     */
    private var article: ArticleBean? = null

    init {
        binding = ModuleDetailLayoutTopBarShortNewsDetailBinding.inflate(LayoutInflater.from(context),this,true)

        // These four views share one listener, and onClick drops fast repeat taps before
        // dispatching.
        binding.ivTopBack.setOnClickListener(this)
        binding.ivTopShare.setOnClickListener(this)
        binding.moduleDetailUserContainer.setOnClickListener(this)
        binding.moduleDetailAttention.setOnClickListener(this)
    }

    /**
     * Builds the extra share-sheet entries from ownership and audit state. For the owner, EDIT
     * appears when audited, or when unaudited but rejected. DELETE is always added, and TOP or
     * CANCEL_TOP is added only when audited, chosen by isHome_topped. BOOST is added when a card
     * is bound, or when audited with encourage_card_status 1. Others get REPORT only when audited.
     * Example: the owner of an unaudited, unrejected article with no card gets just [DELETE].
     */
    private fun getCustomShareMediaType(): List<CUSTOM_SHARE_MEDIA> {
        val ret: MutableList<CUSTOM_SHARE_MEDIA> = ArrayList()
        val currentArticle = article!!
        if (currentArticle.account_id == UserBiz.get().accountID) {
            if (!currentArticle.isAudited) {
                if (currentArticle.isAuditReject) {
                    ret.add(CUSTOM_SHARE_MEDIA.EDIT)
                }
            } else {
                ret.add(CUSTOM_SHARE_MEDIA.EDIT)
            }
            ret.add(CUSTOM_SHARE_MEDIA.DELETE)
            if (currentArticle.isAudited) {
                // isHome_topped is compared with true, so null counts as not topped and yields
                // TOP.
                if (currentArticle.isHome_topped == true) {
                    ret.add(CUSTOM_SHARE_MEDIA.CANCEL_TOP)
                } else {
                    ret.add(CUSTOM_SHARE_MEDIA.TOP)
                }
            }
            // A null card id counts as 0, so only a positive id means a card is already bound.
            if ((currentArticle.encourage_card_id ?: 0L) > 0L) {
                ret.add(CUSTOM_SHARE_MEDIA.BOOST)
            } else if (currentArticle.isAudited && currentArticle.encourage_card_status == 1) {
                ret.add(CUSTOM_SHARE_MEDIA.BOOST)
            }
        } else {
            if (currentArticle.isAudited) {
                ret.add(CUSTOM_SHARE_MEDIA.REPORT)
            }
        }
        // For anyone viewing an audited article, FAVORITE, HELP_FEEDBACK, COPY_LINK and
        // MANAGE_CIRCLES_ARTICLE are appended after the owner or REPORT entries.
        if (currentArticle.isAudited) {
            ret.add(CUSTOM_SHARE_MEDIA.FAVORITE)
        }
        if (currentArticle.isAudited) {
            ret.add(CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
            ret.add(CUSTOM_SHARE_MEDIA.COPY_LINK)
        }
        if (currentArticle.isAudited) {
            ret.add(CUSTOM_SHARE_MEDIA.MANAGE_CIRCLES_ARTICLE)
        }
        return ret
    }

    /**
     * With a positive encourage_card_id, opens the detail dialog for that card. Otherwise it shows
     * a loading dialog and fetches the card list. A non-empty list opens a picker whose selection
     * writes the chosen id back into article, so the next BOOST tap takes the detail branch.
     */
    private fun showEncourageDialog() {
        if ((article!!.encourage_card_id ?: 0L) > 0L) {
            // If the context does not resolve to a FragmentActivity, the ?. chain does nothing.
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state.
            ContextUtils.getActivity(context).let {
                (it as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                    ?.let { transaction ->
                        transaction.add(
                            EncourageDetailDialog.newInstance(
                                article!!.encourage_card_id!!
                            ), EncourageDetailDialog::class.simpleName
                        )
                    }?.commitAllowingStateLoss()
            }
        } else {
            // The loading dialog shown here is dismissed in onSuccess or onError once the response
            // arrives.
            LoadingDialogUtils.newInstance()
                .showLoading(ContextUtils.getActivity(context))
            // 先拉取可绑定的活动列表
            EncourageCardListTask(object : APIExpandCallback<EncourageCardListBean?>() {
                override fun onSuccess(bean: EncourageCardListBean?) {
                    // Returns before touching any UI once the bar is no longer alive.
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    // A null or empty list only dismisses the loading dialog and opens nothing.
                    if (!bean?.list.isNullOrEmpty() && ContextUtils.getActivity(context) is FragmentActivity) {
                        (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                            ?.let { transaction ->
                                transaction.add(
                                    EncourageCardListDialog.newInstance(article!!.uuid, bean) {
                                        // Stores the picked card id on the shared article, which
                                        // makes the BOOST entry open the detail dialog next time.
                                        article!!.encourage_card_id = it!!
                                    },
                                    EncourageCardListDialog::class.simpleName
                                )
                            }?.commitAllowingStateLoss()
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                }
            }).exe(1, 0)
        }
    }

    private fun deleteArticle() {
        // The edit hint is shown only for audited or rejected articles whose can_edit is exactly
        // true. In every other case setMessage receives null.
        val desc = if (article!!.isAudited || article!!.isAuditReject) {
            if (article!!.can_edit == true) "如需修改其中的内容，可使用编辑功能" else null
        } else {
            null
        }
        // Cancel only reports an analytics event, and confirm hands this bar to requestDelete,
        // which performs the deletion.
        ZBDialog.Builder(context).setTitle("确认删除该作品？")
            .setMessage(desc)
            .setRightText("删除")
            .setRightTextColor(context.getColor(R.color.color_d82121))
            .setLeftClickListener { v: View ->
                trackDeleteCancel(v)
            }
            .setRightClickListener { v: View ->
                requestDelete(
                    this@ShortNewsDetailTopBar,
                    v
                )
            }.create().show()

        // This event is reported as soon as the dialog is shown, before the user picks either
        // button.
        Analytics.createBuilderWithPageAndTrack(
            "A0032", "短图文详情页", false
        )
            .eventObjectId(article!!.mlf_id)
            .selfObjectId(article!!.id)
            .eventObjectName(article!!.doc_title)
            .eventLinkUrl(article!!.url)
            .eventChannelClassId(article!!.channel_id)
            .eventChannelClassName(article!!.channel_name)
            .eventObjectClassId(article!!.account_id)
            .eventObjectClassName(article!!.account_nick_name)
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()
    }


    private fun openEditor() {
        val currentArticle = article!!
        // can_edit must be exactly true, so null is refused with the same toast as false.
        if (currentArticle.can_edit != true) {
            ZBToast.showShortTextToast(context, "该作品已发布较长时间，不支持编辑")
            return
        }
        val bundle = Bundle()
        // The whole article is placed in the Bundle as an IBinder under the key "data", so the
        // publish screen must read it with getBinder.
        bundle.putBinder("data", BigDataWrapper(article))
        Nav.with(context).setExtras(bundle).to(context.getString(R.string.router_path_native_publish_short_news))

        // The edit-click event is reported after navigation has been started.
        Analytics.createBuilderWithPageAndTrack(
            "630001", "短图文详情页", false
        )
            .eventName("点击编辑")
            .selfObjectId(currentArticle.id)
            .eventObjectId(currentArticle.mlf_id)
            .eventObjectName(currentArticle.doc_title)
            .eventLinkUrl(currentArticle.url)
            .eventChannelClassId(currentArticle.channel_id)
            .eventChannelClassName(currentArticle.channel_name)
            .eventObjectClassName(currentArticle.account_nick_name)
            .eventObjectClassId(currentArticle.account_id)
            .build()
            .report()
    }

    /**
     * Requests the opposite of isFollowed, with null counting as not favorited. Only on success is
     * the local flag flipped and the change reported, so a failure leaves the state unchanged.
     * isFollowed is the favorite flag that share passes to setFavorite, separate from
     * follow_status used by toggleFollow.
     */
    private fun toggleFavorite() {
        if (article == null) return
        CollectUtils.favorite(
            context, !(article!!.isFollowed ?: false),
            NewsUtils.getLikeAndCollectId(article),
            NewsUtils.getCollectCategory(article),
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    article!!.isFollowed = !(article!!.isFollowed ?: false)
                    DataAnalyticsUtils.getInstance().toggleFollow(article)
                }

                override fun onOperationFail() {}
            })
    }

    /**
     * 举报文章
     *
     */
    private fun reportArticle() {
        // Starts the report flow, then reports analytics. All article reads here use ?., so a null
        // article produces null event fields.
        UmengShareUtils.getInstance().startReport(context, article)

        Analytics.createBuilderWithPageAndTrack(
            "A0033", "短图文详情页"
        )
            .eventObjectId(article?.mlf_id)
            .selfObjectId(article?.id)
            .eventObjectName(article?.doc_title)
            .eventLinkUrl(article?.url)
            .eventChannelClassId(article?.channel_id)
            .eventChannelClassName(article?.channel_name)
            .eventObjectClassId(article?.account_id)
            .eventObjectClassName(article?.account_nick_name)
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()
    }

    private fun share() {
        if (article == null) return
        // This builder is not reported here. It is handed to the share builder along with the page
        // type and article fields.
        val builder = Analytics.createBuilderWithPageAndTrack()
            .pageType("短图文详情页")
            .eventObjectId(article!!.mlf_id)
            .selfObjectId(article!!.id)
            .eventLinkUrl(article!!.url)
            .eventChannelClassId(article!!.channel_id)
            .eventObjectClassId(article!!.account_id)
            .eventObjectClassName(article!!.account_nick_name)
            .eventChannelClassName(article!!.channel_name)
            .eventObjectType(EventObjectType.C01.code)
        val umengShareBean: UmengShareBean = UmengShareBuilder()
            .setAnalyticaBuilder(builder)
            .setFavorite(article!!.isFollowed == true)
            .setTitle(NewsUtils.getArticleShareTitle(article))
            .setContent(NewsUtils.getArticleShareContent(article))
            .setImageUrl(NewsUtils.getArticleShareImage(article))
            .setTargetUrl(article?.url)
            .setPicShare(false)
            .setCustomShareMediaList(getCustomShareMediaType())
            .setOnlySupportCustomMedia(article!!.account_id == UserBiz.get().accountID && !article!!.isAudited)
            .setShowChatIM(article!!.isAudited)
            .setArticle(article)
            .setCardList(article!!.card_list)
            .setCardContent(
                if (article?.card_list.isNullOrEmpty()) {
                    null
                } else {
                    JsonUtils.toJson(article)
                }
            )
            .setCardType(
                ShareCardType.ARTICLE
            )
            .build()


        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(context), umengShareBean, object : OnShareCallback {
            override fun onShareMediaCallback(snsPlatform: SHARE_MEDIA, isPicShare: Boolean) {
                super.onShareMediaCallback(snsPlatform, isPicShare)
            }

            // Routes each custom entry to its handler in this class or in DataAnalyticsUtils.
            // Entries without a branch fall into the empty else.
            override fun onCustomShareMediaClick(shareMedia: CUSTOM_SHARE_MEDIA) {
                when (shareMedia) {
                    CUSTOM_SHARE_MEDIA.FAVORITE -> {
                        toggleFavorite()
                    }
                    CUSTOM_SHARE_MEDIA.HELP_FEEDBACK ->                             //用户纠错
                        DataAnalyticsUtils.getInstance().clickFeedback(article)
                    CUSTOM_SHARE_MEDIA.REPORT -> reportArticle()
                    CUSTOM_SHARE_MEDIA.COPY_LINK ->                             //复制链接
                        DataAnalyticsUtils.getInstance().copyLink(article)
                    CUSTOM_SHARE_MEDIA.EDIT -> openEditor()
                    CUSTOM_SHARE_MEDIA.DELETE -> deleteArticle()
                    CUSTOM_SHARE_MEDIA.TOP -> setTopped(true)
                    CUSTOM_SHARE_MEDIA.CANCEL_TOP -> setTopped(false)
                    CUSTOM_SHARE_MEDIA.BOOST -> showEncourageDialog()
                    else -> {}
                }
            }
        })

        // Runs right after the share sheet is started, whichever entry the user ends up choosing.
        DataAnalyticsUtils.getInstance().onArticleCommented(article)
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        if (v === binding.ivTopBack) {
            val act = ContextUtils.getActivity(context)
            // Back is delegated to the hosting activity, so it behaves exactly like the system
            // back press.
            act?.onBackPressed()
        } else if (v === binding.ivTopShare) {
            share()
        } else if (v === binding.moduleDetailUserContainer) {
            // Tapping the author block navigates only when author_url is non-empty. Otherwise the
            // tap does nothing.
            if (!article?.author_url.isNullOrEmpty()) {
                Nav.with(v.context).to(article!!.author_url)
            }
        } else if (v === binding.moduleDetailAttention) {
            toggleFollow(v)
        }
    }

    /**
     * Public so callers can trigger it outside onClick. A follow_status of exactly 0 sends a
     * follow request. Any other value, including null, sends an unfollow request. Both requests
     * are keyed by the article's account_id.
     */
    fun toggleFollow(view : View){
        val currentStatus = article?:return
        if (currentStatus.follow_status == 0) {
            // 更改成已关注
            UserFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    // The default success toast appears when data is null, or when ScoreUtils
                    // shows no score toast for score_notify. This way exactly one toast is shown.
                    if (data == null || !ScoreUtils.showScoreToast(context, data.score_notify)) {
                        ZBToast.showShortTextToast(
                            ContextUtils.getActivity(context),
                            context.getString(R.string.module_biz_follow_success)
                        )
                    }
                    // Copies the server's follow_status into the shared article, refreshes the
                    // button, and notifies LocalUserFollowStatusManager so other screens can sync.
                    // A null status is sent as 0.
                    if (article != null && data != null) {
                        article!!.follow_status=(data.follow_status)
                        binding.moduleDetailAttention.setFollowStatus(article)
                        val instance = LocalUserFollowStatusManager.getInstance()
                        instance.notifyFollowStatusChanged(
                            article!!.account_id,
                            article!!.follow_status?:0
                        )
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    // Error 53000 hides the tapped follow button and notifies other screens with
                    // status 0. Every other error just toasts the message.
                    if (errCode == 53000) {
                        view.visibility = GONE
                        // 通知其他页面取消关注
                        LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(article!!.account_id, 0)
                    } else {
                        ZBToast.showShortTextToast(view.context, errMsg)
                    }
                }
            }).exe(article!!.account_id)
        } else {
            // 取消关注
            UserUnFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    // On unfollow, the toast, article update and notification all happen only when
                    // both article and data are non-null.
                    if (article != null && data != null) {
                        ZBToast.showShortTextToast(
                            ContextUtils.getActivity(context),
                            context.getString(R.string.module_biz_unfollow_success)
                        )
                        article!!.follow_status=(data.follow_status)
                        binding.moduleDetailAttention.setFollowStatus(article)
                        val instance = LocalUserFollowStatusManager.getInstance()
                        instance.notifyFollowStatusChanged(
                            article!!.account_id,
                            data.follow_status
                        )
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                        return
                    }
                    ZBToast.showShortTextToast(view.context, errMsg)
                }
            }).exe(article!!.account_id)
        }
    }

    /**
     * Stores the article first, because every other method reads this field, then fills the author
     * views. It ends with updateAttentionVisibility, which decides whether the follow button is
     * shown.
     */
    fun setData(article: ArticleBean) {
        this.article = article
        GlideApp.with(binding.moduleDetailUserAvatar).load(article.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(context))
            .into(binding.moduleDetailUserAvatar)
        // The border overlay is looked up from author_img. An empty or null result hides the
        // border view.
        val avatarBorderUrl = PersonalConfigTaskManager.getInstance().getAvatarBorder(article.author_img)
        if (!avatarBorderUrl.isNullOrEmpty()) {
            binding.moduleDetailUserAvatarBorder.visibility = VISIBLE
            GlideApp.with(binding.moduleDetailUserAvatarBorder)
                .load(avatarBorderUrl)
                .into(binding.moduleDetailUserAvatarBorder)
        } else {
            binding.moduleDetailUserAvatarBorder.visibility = GONE
        }
        // A cert icon of 0 means no icon, which hides the cert view.
        val certIcon = UserBiz.get().getCertIcon(article.cert_type, article.quality_type)
        if (certIcon != 0) {
            binding.moduleDetailCert.visibility = VISIBLE
            binding.moduleDetailCert.setImageResource(certIcon)
        } else {
            binding.moduleDetailCert.visibility = GONE
        }
        binding.moduleDetailUsername.text = article.account_nick_name
        val desc: CharSequence?
        desc = if (!article.cert_information.isNullOrEmpty()) {
            article.cert_information
        } else if (!article.official_cert_info.isNullOrEmpty()) {
            article.official_cert_info
        } else {
            article.account_desc
        }
        if (!desc.isNullOrEmpty()) {
            binding.moduleDetailUserIntro.visibility = VISIBLE
            binding.moduleDetailUserIntro.text = desc
        } else {
            binding.moduleDetailUserIntro.visibility = GONE
        }
        // cert_type 为 2 时不显示官方认证标识
        if (article.cert_type == null
            || article.cert_type != 2) {
            // The official cert badge is visible only when official_cert_status is 1 and cert_type
            // is anything other than 2, with null included.
            if (article.official_cert_status != null && article.official_cert_status == 1) {
                binding.moduleDetailOfficialCert.visibility = VISIBLE
            } else {
                binding.moduleDetailOfficialCert.visibility = GONE
            }
        } else {
            binding.moduleDetailOfficialCert.visibility = GONE
        }
        // The medal view is also keyed by author_img and is hidden when no URL comes back.
        val mediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.author_img)
        if (!mediaUrl.isNullOrEmpty()) {
            binding.moduleDetailIvMedal.visibility = VISIBLE
            GlideApp.with(binding.moduleDetailIvMedal)
                .load(mediaUrl)
                .into(binding.moduleDetailIvMedal)
        } else {
            binding.moduleDetailIvMedal.visibility = GONE
        }

        updateAttentionVisibility(article)
    }

    /**
     * Hides the follow button when the viewer is the author or author_url is empty. Otherwise it
     * shows the button and syncs it with follow_status. It is public, so it can be called
     * separately from setData.
     */
    fun updateAttentionVisibility(article: ArticleBean) {
        if (article.account_id == UserBiz.get().accountID || article.author_url.isNullOrEmpty()) {
            binding.moduleDetailAttention.visibility = GONE
        } else {
            binding.moduleDetailAttention.visibility = VISIBLE
            binding.moduleDetailAttention.setFollowStatus(article)
        }
    }

    private fun setTopped(topped: Boolean) {
        // Without a network connection it only shows the load-error toast and sends no request.
        if (!NetUtils.isNetworkAvailable(context)) {
            ZBToast.showShortTextToast(
                ContextUtils.getActivity(context), context.getString(
                    R.string.module_core_load_error_tip
                )
            )
            return
        }
        // The request is keyed by NewsUtils.getLikeAndCollectId, the same id used for favoriting.
        // The topped argument picks between top and cancel-top.
        TopTask(object : APIExpandCallback<Void?>() {
            override fun onSuccess(data: Void?) {
                if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                    return
                }
                // Updating the local flag makes the next share sheet offer the opposite TOP or
                // CANCEL_TOP entry.
                article!!.isHome_topped = topped
                val tipText =
                    if (topped) "置顶成功" else "取消置顶成功"
                ZBToast.showShortTextToast(ContextUtils.getActivity(context), tipText)

                Analytics.createBuilderWithPageAndTrack(
                    "A0170",
                    "新闻详情页", false
                )
                    .eventName(if (topped) "点击置顶" else "取消置顶")
                    .selfObjectId(article!!.id)
                    .eventObjectId(article!!.mlf_id)
                    .eventObjectName(article!!.doc_title)
                    .eventLinkUrl(article!!.url)
                    .eventChannelClassId(article!!.channel_id)
                    .eventChannelClassName(article!!.channel_name)
                    .eventObjectClassId(article!!.account_id)
                    .eventObjectClassName(article!!.account_nick_name)
                    .eventObjectType(EventObjectType.C21.code)
                    .build()
                    .report()

                // 广播置顶状态变化
                val intent = Intent(
                    "action_top_user_home_works"
                )
                // The broadcast carries no extras, so receivers of "action_top_user_home_works"
                // must reload their own data.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@ShortNewsDetailTopBar.isViewAlive()) {
                    return
                }
                // Every error toasts the message. Codes 55027 and 55028 additionally overwrite the
                // local topped flag with true or false and send the same broadcast as a success.
                ZBToast.showShortTextToast(ContextUtils.getActivity(context), errMsg)
                // 更新本地置顶状态
                if (errCode == 55027) {
                    article?.isHome_topped = true
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("action_top_user_home_works"))
                } else if (errCode == 55028) {
                    // 更新本地置顶状态
                    article?.isHome_topped = false
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("action_top_user_home_works"))
                }
            }
        }).exe(NewsUtils.getLikeAndCollectId(article), topped)
    }

    /**
     * Helpers here receive the bar explicitly and reach its private article through it.
     */
    companion object {
        /**
         * Reports the cancel-tap event without any article fields.
         */
        private fun trackDeleteCancel(v: View) {
            Analytics.createBuilderWithPageAndTrack("700060", "新闻详情页", false)
                .build()
                .report()
        }

        /**
         * Shows loading and deletes by the article's uuid. On success, loading is dismissed, the
         * deletion is broadcast, and the activity is finished. On failure, loading is dismissed
         * and the error is toasted.
         */
        private fun requestDelete(bar: ShortNewsDetailTopBar, v: View) {
            LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(bar.context))
            UGCArticleDeleteTask(object : APIExpandCallback<Void?>() {
                override fun onSuccess(data: Void?) {
                    if (!bar.isViewAlive()) {
                        return
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    val intent = Intent("key_delete_article")
                    // The broadcast carries the article's id, while the delete request was keyed
                    // by its uuid.
                    intent.putExtra("id", bar.article!!.id)
                    LocalBroadcastManager.getInstance(bar.context).sendBroadcast(intent)
                    val activity = ContextUtils.getActivity(bar.context)
                    // Finishing the activity follows the broadcast, so the detail screen closes
                    // once the deletion has been announced.
                    activity?.finish()
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (!bar.isViewAlive()) {
                        return
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(ContextUtils.getActivity(bar.context), errMsg)
                }
            }).exe(bar.article!!.uuid)
        }
    }
}
