/*
 * Renders the author header of a long-form article detail from a NewsSourceBean: avatar with
 * optional border, certification badges, medal, name, intro, an edit or publish time with IP
 * address, and a follow button. bindView fills every view from mData.article and calls
 * refreshFollowStatus. onFollowClick calls refreshFollowStatus again after a follow or unfollow
 * succeeds, once it has written the new follow_status back onto the same article. Clicks on the
 * follow container go to onFollowClick, and other row clicks navigate to author_url. The row's
 * attach and detach are forwarded to the host context when it listens for them.
 */
package com.selrovel.zjxw.detail.ui.longnews.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.ZBToast
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnAuthorAttachStateChangeListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailLayoutLongNewsUserHolderBinding
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean

import java.util.Locale

/**
 * Description: 详情 - user数据
 */
class LongNewsUserHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<NewsSourceBean>(
        ModuleDetailLayoutLongNewsUserHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), View.OnClickListener,
    View.OnAttachStateChangeListener {

    lateinit var binding: ModuleDetailLayoutLongNewsUserHolderBinding

    init {
        // The superclass constructor inflates the root, so the binding is recovered from itemView
        // with bind(); both the attention container's clicks and the root's attach state report to
        // this holder.
        binding = ModuleDetailLayoutLongNewsUserHolderBinding.bind(itemView)
        binding.moduleDetailSourceAttentionContainer.setOnClickListener(this)
        binding.root.addOnAttachStateChangeListener(this)
    }


    override fun bindView() {
        val newsSourceBean = mData ?: return
        // Returns when nothing is bound; a bound NewsSourceBean must carry a non-null article
        // here.
        val article = newsSourceBean.article!!
        // 头像
        GlideApp.with(binding.moduleDetailSourceIcon).load(article.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(binding.moduleDetailSourceIcon)
        //头像框
        val avatarBorder =
            PersonalConfigTaskManager.getInstance().getAvatarBorder(article.author_img)
        // The border and the medal both come from PersonalConfigTaskManager keyed by author_img; a
        // null or empty URL hides the view, so a recycled row drops the previous author's image.
        if (!avatarBorder.isNullOrEmpty()) {
            binding.moduleDetailAvatarBorder.setVisibility(View.VISIBLE)
            GlideApp.with(binding.moduleDetailAvatarBorder).load(avatarBorder)
                .into(binding.moduleDetailAvatarBorder)
        } else {
            binding.moduleDetailAvatarBorder.setVisibility(View.GONE)
        }
        // 头像的角标
        val certIcon = UserBiz.get().getCertIcon(article.cert_type, article.quality_type)
        // A result of 0 hides the corner badge; any other value is used as the image resource.
        if (certIcon != 0) {
            binding.moduleDetailSourceCert.setVisibility(View.VISIBLE)
            binding.moduleDetailSourceCert.setImageResource(certIcon)
        } else {
            binding.moduleDetailSourceCert.setVisibility(View.GONE)
        }
        // 政务V
        val certType: Int? = article.cert_type
        val officialCertStatus: Int? = article.official_cert_status
        // The official mark shows only when official_cert_status is 1 and cert_type is not 2; for
        // example, cert_type null with status 1 shows it, and cert_type 2 with status 1 hides it.
        val isShowOfficialCert: Boolean =
            (certType == null || certType != 2) && officialCertStatus == 1
        binding.moduleDetailOfficialCert.setVisibility(if (isShowOfficialCert) View.VISIBLE else View.GONE)
        // 勋章
        val firstMediaUrl =
            PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.author_img)
        if (!firstMediaUrl.isNullOrEmpty()) {
            binding.moduleDetailIvMedal.setVisibility(View.VISIBLE)
            GlideApp.with(binding.moduleDetailIvMedal).load(firstMediaUrl)
                .into(binding.moduleDetailIvMedal)
        } else {
            binding.moduleDetailIvMedal.setVisibility(View.GONE)
        }
        // 关注按钮
        refreshFollowStatus()
        // 关注按钮是否显示
        val isUserVisible = !article.author_url.isNullOrEmpty()
                && (!UserBiz.get().isLoginUser() || UserBiz.get().accountID != article.account_id)
        // The follow button needs a non-empty author_url and a viewer who is logged out or is a
        // different account; a viewer logged in as the author never sees it.
        binding.moduleDetailSourceAttentionContainer.setVisibility(if (isUserVisible) View.VISIBLE else View.GONE)
        // 用户名称
        binding.moduleDetailSourceName.text = article.account_nick_name
        // 用户简介
        var intro: CharSequence? = null
        // Intro priority: cert_information first; otherwise cert_type 2 uses account_desc and
        // skips official_cert_info; otherwise official_cert_info, then account_desc.
        if (!article.cert_information.isNullOrEmpty()) {
            intro = article.cert_information
        } else if (article.cert_type != null && article.cert_type == 2) {
            intro = article.account_desc
        } else if (!article.official_cert_info.isNullOrEmpty()) {
            intro = article.official_cert_info
        } else {
            intro = article.account_desc
        }
        // 发布时间地址
        val sb = StringBuilder()
        //编辑过,且有时间
        var timeStamp = 0L
        //编辑于 1111-11-11
        if ((article.content_modify_at
                ?: 0L) > 0
        ) {
            // A content_modify_at above 0 wins and gets the 编辑于 prefix; failing that, published_at
            // is used when above 0; with neither, timeStamp stays 0 and is still formatted.
            sb.append("编辑于 ")
            timeStamp = article.content_modify_at!!
        } else if (((article.published_at
                ?: 0L) > 0)
        ) {//没编辑过,但有时间
            timeStamp = article.published_at ?: 0L
        }
        // The date uses the English locale when the context is English and the Chinese locale
        // otherwise, with the shared module_biz_date_format pattern.
        val mLanguage = if (ContextUtils.isContextEnglish(itemView.context)) Locale.ENGLISH else Locale.CHINA
        sb.append(
            DateUtils.formatDateWithLocale(
                timeStamp,
                itemView.context.getString(R.string.module_biz_date_format),
                mLanguage
            )
        )
        // When present, the IP address follows the date after two spaces.
        if (!article.ip_address.isNullOrEmpty()) {
            sb.append("  ").append(article.ip_address)
        }
        binding.moduleDetailTvIntro.visibility = View.VISIBLE
        // With no intro, the date line moves into the intro view and the separate time view hides;
        // with an intro, both views show.
        if (intro.isNullOrEmpty()) {
            binding.moduleDetailTvIntro.text = sb.toString()
            binding.moduleDetailSourceTime.visibility = View.GONE
        } else {
            binding.moduleDetailTvIntro.text = intro
            binding.moduleDetailSourceTime.text = sb.toString()
            binding.moduleDetailSourceTime.visibility = View.VISIBLE
        }
        // Row clicks reach onClick, which sends anything other than the follow container to
        // author_url.
        itemView.setOnClickListener(this)
    }

    /**
     * 刷新关注的状态
     */
    fun refreshFollowStatus() {
        // Returns quietly when no data or article is bound; otherwise the attention container
        // redraws itself from the article.
        val newsSourceBean = mData
        if (newsSourceBean == null
            || newsSourceBean.article == null
        ) {
            return
        }
        binding.moduleDetailSourceAttentionContainer.setFollowStatus(newsSourceBean.article)
    }

    private fun onFollowClick(button: View) {
        var newsSourceBean = mData
        if (newsSourceBean == null
            || newsSourceBean.article == null
        ) {
            return
        }
        val article = newsSourceBean.article!!
        val followStatus: Int? = article.follow_status
        // Any follow_status other than 0, including null, is treated as followed and sends an
        // unfollow; only 0 sends a follow.
        if (followStatus != 0) {
            UserUnFollowTask(object : APIExpandCallback<UserFollowResponse>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    // isViewAlive guards every callback, so a response that arrives after the view
                    // has gone does no UI work.
                    if (!itemView.isViewAlive()) return
                    // State is written and passed to LocalUserFollowStatusManager only for a
                    // non-null response; storing follow_status on the article keeps later rebinds
                    // and refreshFollowStatus in agreement.
                    if (data != null) {
                        ZBToast.showShortTextToast(
                            itemView.context,
                            itemView.context.getString(R.string.module_biz_unfollow_success)
                        )
                        article.follow_status = data.follow_status
                        refreshFollowStatus()
                        LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(article.account_id, data.follow_status)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!itemView.isViewAlive()) return
                    ZBToast.showShortTextToast(button.context, errMsg)
                }
            }).exe(article.account_id)
        } else {
            UserFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    if (!itemView.isViewAlive()) {
                        return
                    }
                    // A score toast, when ScoreUtils shows one, replaces the plain success toast;
                    // the success toast still shows when data is null.
                    if (!ScoreUtils.showScoreToast(itemView.context, data?.score_notify)) {
                        ZBToast.showShortTextToast(
                            itemView.context,
                            itemView.context.getString(R.string.module_biz_follow_success)
                        )
                    }
                    if (data != null) {
                        article.follow_status = data.follow_status
                        refreshFollowStatus()
                        LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(article.account_id, article.follow_status ?: 0)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!itemView.isViewAlive()) {
                        return
                    }
                    // For this code the button is hidden and status 0 is reported for the author
                    // instead of a toast; every other error shows errMsg.
                    if (errCode == 53000) {//返回码为53000时隐藏按钮
                        button.visibility = View.GONE
                        LocalUserFollowStatusManager.getInstance()
                            .notifyFollowStatusChanged(article.account_id, 0)
                    } else {
                        ZBToast.showShortTextToast(button.context, errMsg)
                    }
                }
            }).exe(article.account_id)
        }
    }

    override fun onClick(v: View) {
        // Rapid repeat clicks are dropped before anything else.
        if (ClickTracker.isFastClick()) {
            return
        }
        val newsSourceBean = mData
        if (newsSourceBean == null || newsSourceBean.article == null) {
            return
        }
        // Only the attention container triggers follow or unfollow; the row itself opens the
        // author's page through Nav.
        if (binding.moduleDetailSourceAttentionContainer == v) {
            onFollowClick(v)
        } else {
            Nav.with(v.context).to(mData?.article?.author_url)
        }
    }


    override fun onViewAttachedToWindow(v: View) {
        val context = itemView.context
        // The host learns when the author row enters (true) or leaves (false) the window, but only
        // if itemView's context itself implements OnAuthorAttachStateChangeListener; a wrapped
        // context gets no call.
        if (context is OnAuthorAttachStateChangeListener) {
            (context as OnAuthorAttachStateChangeListener).onAuthorAttachStateChanged(true)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val context = itemView.context
        if (context is OnAuthorAttachStateChangeListener) {
            (context as OnAuthorAttachStateChangeListener).onAuthorAttachStateChanged(false)
        }
    }
}
