/*
 * Shows an article author's avatar, certification icon and nickname together with a like button
 * and count. `setData` stores the `ArticleBean` and registers this widget as the click and touch
 * listener, and every handler returns early until it has been called. Avatar or name clicks open
 * `author_url` and send an analytics event. A like from `ZanView` updates the shared article and
 * the local like cache first, then sends the request and undoes the change on most errors.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsPraiseBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.PraiseTaskWrapper
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast

import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicLayoutUserWidgetBinding

/**
 * Implements both the `ZanView` touch callbacks and the click listener, and registers itself for
 * both in `setData`.
 */
class CircleBottomUserWidget constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ZanView.OnTouchingListener, View.OnClickListener {

    /**
     * The two-argument `inflate` with `this` as parent adds the layout's views straight into this
     * `ConstraintLayout`.
     */
    private val binding: ModuleTopicLayoutUserWidgetBinding =
        ModuleTopicLayoutUserWidgetBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until `setData`. `doPraise` changes `isLiked` and `like_count` on this same
     * object, so the caller's bean sees those changes too.
     */
    private var article: ArticleBean? = null

    /**
     * Applies the like locally before the network call, so the button and count change without
     * waiting for the server.
     */
    private fun doPraise() {
        val article = this.article ?: return

        //点赞上报
        val analyticsExt = Analytics.AnalyticsExtBuilder().circleId(article.circle?.id ?: 0).boardId(
            article.circle?.board_id  ?: 0
        ).build()
        Analytics.create("A0021", "圈子详情页", false).eventName("点赞成功")
            .objectId(article.id)
            .accountId(article.account_id)
            .accountName(article.account_nick_name)
            .ext(analyticsExt)
            .build().send()

        //设置本地状态
        article.isLiked = true
        // A count of 9 becomes 10 here, and the onError branch below turns it back to 9.
        article.like_count += 1
        // Passes true as the second argument to `setPrised`, while `setData` passes false.
        updatePraiseState(true)

        //本地缓存

        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(
            NewsUtils.getLikeAndCollectId(article),
            true,
            article.like_count
        )
        // The request starts only after the local state and cache are updated. `onSuccess` is
        // empty because that state is already applied.
        PraiseTaskWrapper(context, article, object : APIExpandCallBack<NewsPraiseBean?>() {
            override fun onSuccess(newsPraiseBean: NewsPraiseBean?) {}
            override fun onError(errCode: Int, errMsg: String?) {
                // The rollback and toast run only while `isViewAlive` reports this widget alive.
                if (this@CircleBottomUserWidget.isViewAlive()) {
                    // Code 52009 is the one `onPrisedClick` uses for its already-liked message, so
                    // on that error the local liked state is kept.
                    if (errCode != 52009) {
                        article.isLiked = false
                        article.like_count -= 1
                        updatePraiseState(false)

                        //本地缓存
                        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(
                            NewsUtils.getLikeAndCollectId(article),
                            false,
                            article.like_count
                        )
                        ZBToast.showShort(context, FormatUtils.getPriseErrorMsg(context, article.like_type, errCode, errMsg))
                    }
                }
            }
        }).doPraiseTask()
    }

    /**
     * Does nothing unless liking is enabled and the article is audited, the same condition
     * `setData` uses to show the praise view.
     */
    private fun updatePraiseState(prised: Boolean) {
        val article = this.article ?: return
        if (article.isLike_enabled && article.isAudited) {
            binding.moduleTopicPraiseView.setPrised(article.isLiked, prised)
            // A count of zero or below hides the number instead of showing 0.
            if (article.like_count > 0) {
                binding.moduleTopicTvPraiseNum.visibility = View.VISIBLE
                binding.moduleTopicTvPraiseNum.text =
                    FormatUtils.getCountGeneral(context, article.like_count)
            } else {
                binding.moduleTopicTvPraiseNum.visibility = View.GONE
            }
        }
    }

    /**
     * Only the avatar and name views are registered with this listener. Rapid repeat clicks are
     * dropped by `ClickTracker`.
     */
    override fun onClick(view: View?) {
        if (ClickTracker.isDoubleClick()) {
            return
        }
        if (view == binding.moduleTopicIvAvatar || view == binding.moduleTopicTvUserName) {
            val article = this.article ?: return
            if (article.author_url.isNullOrEmpty()) {
                return
            }
            Nav.with(context).to(article.author_url)


            //上报
            val extras: String? = if (article.circle != null) {
                val builder = Analytics.AnalyticsExtBuilder()
                val circle_id = article.circle?.id ?: 0
                builder.circleId(circle_id).build()
            } else {
                null
            }
            Analytics.create(
                "700074",
                article.pageType,
                false
            ).eventName("点击进入个人主页")
                .accountName(article.account_nick_name)
                .accountId(article.account_id)
                .topicId(article.topicId)
                .topicName(article.topicName)
                .ext(extras)
                .build().send()
        }
    }

    /**
     * Called by `ZanView` when the article is not yet liked. The network check comes before the
     * vibration and the local update, so nothing changes while offline.
     */
    override fun onNotPriseClick() {
        if (ClickTracker.isDoubleClick()) return
        if (!NetUtils.isNetworkAvailable(context)) {
            ZBToast.showShort(context, context.getString(R.string.module_core_load_error_tip))
            return
        }
        VibratorUtil.vibrate(context)
        doPraise()
    }

    /**
     * An already-liked article sends no request and only shows the message for code 52009.
     */
    override fun onPrisedClick() {
        if (ClickTracker.isDoubleClick()) return
        val article = this.article ?: return
        ZBToast.showShort(context, FormatUtils.getPriseErrorMsg(context, article.like_type, 52009))
    }

    /**
     * Can be called again to rebind the widget to another article. It reapplies every view state
     * and registers the listeners again.
     */
    fun setData(articleBean: ArticleBean) {
        this.article = articleBean
        GlideApp.with(binding.moduleTopicIvAvatar).load(articleBean.author_img)
            .apply(AppGlideOptions.avatarOptions())
            .into(binding.moduleTopicIvAvatar)
        val userBiz: UserBiz = UserBiz.get()
        val certIconResId = userBiz.getCertIcon(articleBean.cert_type, articleBean.quality_type, articleBean.official_cert_status)
        // A resource id of 0 means no certification icon applies.
        if (certIconResId != 0) {
            binding.moduleTopicIvCert.visibility = View.VISIBLE
            binding.moduleTopicIvCert.setImageResource(certIconResId)
        } else {
            binding.moduleTopicIvCert.visibility = View.GONE
        }
        binding.moduleTopicTvUserName.text = articleBean.account_nick_name
        if (articleBean.isLike_enabled && articleBean.isAudited) {
            binding.moduleTopicPraiseView.visibility = View.VISIBLE
            binding.moduleTopicPraiseView.setLikeType(articleBean.like_type)
            updatePraiseState(false)
        } else {
            binding.moduleTopicPraiseView.visibility = View.GONE
        }
        binding.moduleTopicIvAvatar.setOnClickListener(this)
        binding.moduleTopicTvUserName.setOnClickListener(this)
        binding.moduleTopicPraiseView.setOnTouchingListener(this)
    }

}
