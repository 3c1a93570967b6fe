/*
 * Shows an article's author card in the detail list, with a background, an avatar with an optional
 * border and medal, certification badges, the author name and a follow button. bindView fills the
 * card from mData.article and ends with refreshFollowStatus. A click on the follow container goes
 * to toggleFollow, which runs the follow or unfollow task and writes the returned status back into
 * the same article object and into LocalUserFollowStatusManager. Attaching and detaching the root
 * view are passed on to the hosting context when it implements OnAuthorAttachStateChangeListener.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnAuthorAttachStateChangeListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemSourceBinding
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean

class NewsSourceHolder(parent: ViewGroup) : BaseRecyclerViewHolder<NewsSourceBean>(ModuleDetailItemSourceBinding.inflate(LayoutInflater.from(parent.context), parent, false).root),
    View.OnClickListener,
    View.OnAttachStateChangeListener {
    lateinit var binding: ModuleDetailItemSourceBinding

    /**
     * The listeners are registered once per holder, not on each bind, so they stay in place
     * through recycling, and onClick reads mData at click time.
     */
    init {
        binding = ModuleDetailItemSourceBinding.bind(itemView)
        binding.moduleDetailSourceAttentionContainer.setOnClickListener(this)
        binding.root.addOnAttachStateChangeListener(this)
    }

    override fun bindView() {
        if (mData == null) return
        // The background is loaded before the article check, so it is drawn even when the article
        // is null.
        GlideApp.with(binding.moduleDetailIvBg).load(R.mipmap.module_detail_bg_article_author)
            .apply(RequestOptions().transform(RoundedCorners(getDimenPixelSize(R.dimen.dp_6, itemView.context))))
            .into(binding.moduleDetailIvBg)
        // With no article the rest of the binding is skipped, and the views keep whatever the
        // previous bind set.
        val article = mData?.article ?: return
        GlideApp.with(binding.moduleDetailSourceIcon).load(article.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(binding.moduleDetailSourceIcon)
        // The border is looked up by author_img, and a null or empty result hides the view so that
        // a recycled holder drops an earlier border.
        val configBean = PersonalConfigTaskManager.getInstance().getAvatarBorder(article.author_img)
        if (configBean != null && configBean.isNotEmpty()) {
            binding.moduleDetailAvatarBorder.visibility = View.VISIBLE
            GlideApp.with(binding.moduleDetailAvatarBorder).load(configBean).into(binding.moduleDetailAvatarBorder)
        } else {
            binding.moduleDetailAvatarBorder.visibility = View.GONE
        }
        // The code treats 0 as "no icon" and any other value as a drawable resource to show.
        val certIcon: Int = UserBiz.get().getCertIcon(article.cert_type, article.quality_type)
        if (certIcon != 0) {
            binding.moduleDetailSourceCert.visibility = View.VISIBLE
            binding.moduleDetailSourceCert.setImageResource(certIcon)
        } else {
            binding.moduleDetailSourceCert.visibility = View.GONE
        }
        // The badge is shown only when official_cert_status is 1 and cert_type is not 2 (a null
        // cert_type counts as not 2); for example, cert_type 2 with status 1 stays hidden.
        binding.moduleDetailOfficialCert.visibility =
            if ((article.cert_type == null || article.cert_type != 2) && article.official_cert_status != null && article.official_cert_status == 1) View.VISIBLE else View.GONE
        // && binds tighter than ||, so the button is hidden when author_url is null or empty, or
        // when the logged-in user's accountID equals account_id; a guest always sees it for an
        // author with a URL.
        binding.moduleDetailSourceAttentionContainer.visibility =
            if (article.author_url.isNullOrEmpty() || UserBiz.get().isLoginUser && UserBiz.get().accountID == article.account_id) View.GONE else View.VISIBLE
        val mediaUri = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.author_img)
        if (mediaUri != null && mediaUri.isNotEmpty()) {
            binding.moduleDetailIvMedal.visibility = View.VISIBLE
            GlideApp.with(binding.moduleDetailIvMedal).load(mediaUri).into(binding.moduleDetailIvMedal)
        } else {
            binding.moduleDetailIvMedal.visibility = View.GONE
        }
        refreshFollowStatus()
        binding.moduleDetailSourceName.text = article.account_nick_name
        // The item click is routed to onClick, which sends any view other than the follow
        // container to author_url.
        itemView.setOnClickListener(this)
    }

    /**
     * This reapplies the article's current follow_status to the button; it is called from bindView
     * and after an unfollow succeeds.
     */
    fun refreshFollowStatus() {
        if (mData?.article == null) return
        binding.moduleDetailSourceAttentionContainer.setFollowStatus(mData?.article)
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (mData?.article == null) return
        if (v == binding.moduleDetailSourceAttentionContainer) {
            toggleFollow(v)
        } else {
            Nav.with(v.context).to(mData?.article?.author_url)
        }
    }

    /**
     * The article is captured when the click happens, so the callbacks update that object even if
     * the holder is rebound to other data meanwhile.
     */
    private fun toggleFollow(view: View) {
        val article = mData?.article ?: return
        // Only a status of 0 counts as not followed; any other status, or none, unfollows
        if (article.follow_status == 0) {
            UserFollowTask(object : APIExpandCallback<UserFollowResponse>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    // Results arrive asynchronously; when the view is no longer alive, neither the
                    // UI nor follow_status is updated.
                    if (!itemView.isViewAlive()) return
                    // When showScoreToast returns false, the plain success toast is shown, so one
                    // of the two toasts appears.
                    if (!ScoreUtils.showScoreToast(itemView.context, data?.score_notify)) {
                        ZBToast.showShortTextToast(itemView.context, itemView.context.getString(R.string.module_biz_follow_success))
                    }
                    if (data != null) {
                        // The server's status replaces the local one, and the manager gets 0 if
                        // that status is null.
                        article.follow_status = data.follow_status
                        binding.moduleDetailSourceAttentionContainer.setFollowStatus(article)
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.account_id, article.follow_status ?: 0)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // The base handling runs before the alive check, so it happens even for a
                    // detached view.
                    super.onError(errCode, errMsg)
                    if (!itemView.isViewAlive()) return
                    // Error code 53000 hides the follow button and reports status 0; every other
                    // error shows the server message.
                    if (errCode == 53000) {
                        view.visibility = View.GONE
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.account_id, 0)
                    } else {
                        ZBToast.showShortTextToast(view.context, errMsg)
                    }
                }
            }).exe(article.account_id)
        } else {
            UserUnFollowTask(object : APIExpandCallback<UserFollowResponse>() {
                override fun onSuccess(data: UserFollowResponse?) {
                    if (!itemView.isViewAlive()) return
                    // A null response shows no toast and leaves the status unchanged.
                    if (data != null) {
                        ZBToast.showShortTextToast(itemView.context, itemView.context.getString(R.string.module_biz_unfollow_success))
                        article.follow_status = data.follow_status
                        refreshFollowStatus()
                        LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(article.account_id, data.follow_status)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    if (!itemView.isViewAlive()) return
                    ZBToast.showShortTextToast(view.context, errMsg)
                }
            }).exe(article.account_id)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // A context that does not implement the listener is ignored; attaching reports true and
        // detaching reports false.
        val listener: OnAuthorAttachStateChangeListener? = itemView.context as? OnAuthorAttachStateChangeListener
        listener?.onAuthorAttachStateChanged(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        val listener: OnAuthorAttachStateChangeListener? = itemView.context as? OnAuthorAttachStateChangeListener
        listener?.onAuthorAttachStateChanged(false)
    }
}
