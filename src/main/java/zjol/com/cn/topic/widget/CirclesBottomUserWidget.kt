/*
 * A ConstraintLayout that shows an article author's avatar, certification badge and nickname, plus
 * a like control with its count. setData stores the ArticleBean, fills the views and only then
 * registers this widget as click and touch listener, so callbacks read a bean that is already set.
 * Tapping the avatar or name opens the author's page and sends an analytics event. Tapping an
 * unliked like view checks the network, vibrates and calls praise, which updates the bean and UI
 * before the request and rolls them back if it fails.
 */
package zjol.com.cn.topic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.task.PraiseTaskWrapper
import cn.com.jalvimex.biz.core.ui.toast.ZBToast
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager
import com.selrovel.core.utils.NetUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.VibratorUtil
import cn.torvavel.news.analytics.AnalyticsTracker
import cn.torvavel.news.analytics.AnalyticsTracker.AnalyticsBuilder
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.click.ClickUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicLayoutUserWidgetBinding

class CirclesBottomUserWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ZanView.OnTouchingListener, View.OnClickListener {

    /**
     * Inflating with this as parent attaches the layout's views directly inside this widget.
     */
    private val binding: ModuleTopicLayoutUserWidgetBinding =
        ModuleTopicLayoutUserWidgetBinding.inflate(LayoutInflater.from(context), this)


    /**
     * The shown article, changed in place by praise and its callback, so whoever holds the same
     * instance sees the new isLiked and like_count.
     */
    private lateinit var articleBean: ArticleBean

    private fun praise() {
        val analyticsBuilder = AnalyticsBuilder()
            .setCircleId(articleBean.circle?.id ?: 0)
            .boardId(articleBean.circle?.board_id ?: 0)
            .build()

        AnalyticsTracker.create("", "", false)
            .setTitle("")
            .setArticleId(articleBean.id)
            .setAccountId(articleBean.account_id)
            .setAccountNickName(articleBean.account_nick_name)
            .setCircleInfo(analyticsBuilder)
            .build()
            .send()
        // Optimistic update: like_count 4 becomes 5 and the view shows it as liked, with
        // animation, before the server answers.
        articleBean.isLiked = true
        articleBean.like_count++
        updatePraiseStatus(true)
        val callBack = object : PraiseTaskWrapper.CallBack {
            override fun onSuccess() {}

            override fun onError(errMsg: String, errCode: Int) {
                // For error code 52009 the liked state is kept and the incremented count is not
                // reverted.
                if (errCode == 52009) {
                    articleBean.isLiked = true
                    binding.praiseView.setPrised(true, true)
                } else {
                    // Any other error undoes the optimistic update (5 back to 4), resets the view
                    // without animation and records the reverted status and count with
                    // LocalLikeChangeManager under the id from NewsUtils.
                    articleBean.isLiked = false
                    articleBean.like_count--
                    binding.praiseView.setPrised(false, false)
                    LocalLikeChangeManager.getInstance()
                        .addLocalLikeStatusChange(
                            NewsUtils.getLikeAndCollectId(articleBean), false,
                            articleBean.like_count
                        )
                    // The toast text comes from FormatUtils, built from the like type, the error
                    // code and the server message.
                    ZBToast.showShort(
                        context, FormatUtils.getPriseErrorMsg(
                            context,
                            articleBean.like_type,
                            errCode,
                            errMsg
                        )
                    )
                }

            }
        }

        val praiseTaskWrapper = PraiseTaskWrapper(articleBean, callBack)
        praiseTaskWrapper.doPraiseTask()
    }

    /*更新点赞状态*/
    private fun updatePraiseStatus(withAnima: Boolean) {
        binding.praiseView.setPrised(articleBean.isLiked, withAnima)
        // A count of zero or less hides the number, so an unliked article with no likes shows only
        // the icon.
        if (articleBean.like_count > 0) {
            binding.praiseNumText.visibility = VISIBLE
            binding.praiseNumText.text =
                FormatUtils.getCountGeneral(context, articleBean.like_count)
        } else {
            binding.praiseNumText.visibility = GONE
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped before any navigation or analytics.
        if (ClickUtils.isFastClick()) return
        if (v == binding.avatar || v == binding.userNameText) {
            // Without an author URL the tap does nothing, and no event is sent.
            if (articleBean.author_url.isNullOrEmpty()) return
            Nav.with(context).to(articleBean.author_url)
            // Circle info is attached only when the article belongs to a circle; otherwise null is
            // passed.
            val analyticsBuilderCircle: String? =
                if (articleBean.circle != null) {
                    val analyticsBuilder = AnalyticsBuilder()
                        .setCircleId(articleBean.circle?.id ?: 0)
                        .build()
                    analyticsBuilder
                } else {
                    null
                }
            AnalyticsTracker.create("", articleBean.pageType, false)
                .setTitle("点击进入个人主页")
                .setAccountNickName(articleBean.account_nick_name)
                .setAccountId(articleBean.account_id)
                .setTopicId(articleBean.topicId)
                .setTopicName(articleBean.topicName)
                .setCircleInfo(analyticsBuilderCircle)
                .build().send();

        }
    }

    override fun onNotPriseClick() {
        if (ClickUtils.isFastClick()) return
        // When offline, the user gets a load-error toast and the like state is left untouched.
        if (!NetUtils.isNetworkAvailable(context)) {
            ZBToast.showShort(context, context.getString(R.string.module_core_load_error_tip))
            return
        }
        VibratorUtil.vibrator()
        praise()
    }

    /**
     * Tapping an already liked view never unlikes; it only shows the message FormatUtils gives for
     * code 52009.
     */
    override fun onPrisedClick() {
        if (ClickUtils.isFastClick()) return
        ZBToast.showShort(
            context,
            FormatUtils.getPriseErrorMsg(context, articleBean.like_type, 52009)
        )
    }


    fun setData(articleBean: ArticleBean) {
        this.articleBean = articleBean
        GlideApp.with(binding.avatar)
            .load(articleBean.author_img)
            .apply(AppGlideOptions.circleWithDefaultBorderOptions())
            .into(binding.avatar)

        // cert_type 1 shows the personal badge, 2 the organization badge, and any other value
        // hides the icon.
        when (articleBean.cert_type) {
            1 -> {
                binding.certIcon.visibility = VISIBLE
                binding.certIcon.setImageResource(zjol.com.cn.list.R.mipmap.ic_cert_common_personal)
            }
            2 -> {
                binding.certIcon.visibility = VISIBLE
                binding.certIcon.setImageResource(zjol.com.cn.list.R.mipmap.ic_cert_common_organization)
            }
            else -> {
                binding.certIcon.visibility = GONE
            }
        }

        binding.userNameText.text = articleBean.account_nick_name
        binding.praiseView.setLikeType(articleBean.like_type)
        // Binding shows the stored like state without animation; only a user tap animates.
        updatePraiseStatus(false)
        binding.avatar.setOnClickListener(this)
        binding.userNameText.setOnClickListener(this)
        binding.praiseView.setOnTouchingListener(this)
    }
}
