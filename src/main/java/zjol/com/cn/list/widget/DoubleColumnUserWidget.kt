/*
 * Renders the attribution and like row under a double-column list card. setData picks one of three
 * left-hand displays: the author's avatar, name and certificate badge; the first named topic
 * label; or a read count. It also decides whether the like button is shown, and hides the whole
 * widget when nothing is left to show. Liking is optimistic: likeArticle updates the shared
 * ArticleBean, redraws the button and notifies LocalLikeStatusManager before calling LikeUtils,
 * and onError undoes all three. Every handler reads the bean that setData stored, so taps before
 * the first bind do nothing.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.NewsPraiseBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.LikeUtils
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.view.banner.R
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.list.databinding.ModuleListLayoutDoubleColumnUserWidgetBinding

class DoubleColumnUserWidget : ConstraintLayout, ZanView.OnTouchingListener, View.OnClickListener {
    private lateinit var binding: ModuleListLayoutDoubleColumnUserWidgetBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = ModuleListLayoutDoubleColumnUserWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Set only by setData and changed in place by likeArticle and its error callback, so the
     * caller's bean sees the like and count changes too.
     */
    private var article: ArticleBean? = null

    fun setData(articleBean: ArticleBean) {
        this.article = articleBean

        // An empty author_url means there is no author page, so the certificate badge is hidden
        // and the topic-label or read-count fallback is used.
        if (articleBean.author_url.isNullOrEmpty()) {
            binding.moduleListIvCert.isVisible = false
            // Null labels are skipped, because a null name counts as empty. onClick uses the same
            // predicate, so a tap opens the label that is shown here.
            val topicIcon = articleBean.topic_labels?.firstOrNull { !it?.name.isNullOrEmpty() }
            if (topicIcon != null) {
                binding.moduleListIvAvatar.isVisible = true
                binding.moduleListTvName.isVisible = true
                GlideApp.with(binding.moduleListIvAvatar)
                    .load(topicIcon.logo_url)
                    .apply(
                        AppGlideOptions.circleWithBorder(
                            getDimenPixelSize(R.dimen.dp_0_5, context),
                            ContextCompat.getColor(context, R.color.color_00cfff)
                        )
                    )
                    .into(binding.moduleListIvAvatar)
                binding.moduleListTvName.text = topicIcon.name
            } else if ((articleBean.read_total
                    ?: 0L) > 0L && SettingBiz.get().isListReadCountEnable) {
                // The read count is only reached with no named label, a count above zero and the
                // setting enabled. The text is a unit prefix from doc_type joined to the formatted
                // count.
                binding.moduleListIvAvatar.isVisible = false
                binding.moduleListTvName.isVisible = true
                binding.moduleListTvName.text =
                    FormatUtils.getViewUnits(context, articleBean.doc_type) +
                            FormatUtils.getCountGeneral(context, articleBean.read_total)
            } else {
                // Both views are hidden, so unless the like button is shown, the visibility check
                // below collapses the widget.
                binding.moduleListIvAvatar.isVisible = false
                binding.moduleListTvName.isVisible = false
            }
        } else {
            binding.moduleListIvAvatar.isVisible = true
            binding.moduleListTvName.isVisible = true
            GlideApp.with(binding.moduleListIvAvatar)
                .load(articleBean.author_img)
                .apply(
                    AppGlideOptions.circleWithBorder(
                        getDimenPixelSize(R.dimen.dp_0_5, context),
                        ContextCompat.getColor(context, R.color.color_00cfff)
                    )
                )
                .into(binding.moduleListIvAvatar)
            // getCertIcon returns a drawable resource id, and 0 is taken to mean no badge.
            UserBiz.get().getCertIcon(
                articleBean.cert_type,
                articleBean.quality_type,
                articleBean.official_cert_status
            ).let {
                if (it != 0) {
                    binding.moduleListIvCert.isVisible = true
                    binding.moduleListIvCert.setImageResource(it)
                } else {
                    binding.moduleListIvCert.isVisible = false
                }
            }
            binding.moduleListTvName.text = articleBean.account_nick_name
        }

        // Uses the same condition as updatePraiseState, so the count and button are only touched
        // while liking is allowed.
        if (articleBean.isLike_enabled == true && articleBean.isAudited) {
            binding.moduleListPraiseView.isVisible = true
            binding.moduleListPraiseView.setLikeType(articleBean.like_type)
            // Passing false means a freshly bound or recycled row shows its like state without
            // animating.
            updatePraiseState(false)
        } else {
            binding.moduleListPraiseView.isVisible = false
            binding.moduleListTvPraiseNum.isVisible = false
        }

        // The avatar is never visible without the name, so checking the name and the like button
        // is enough. For example, no author, no named label, zero reads and likes disabled give
        // GONE.
        visibility = if (binding.moduleListTvName.visibility == VISIBLE
            || binding.moduleListPraiseView.visibility == VISIBLE
        ) VISIBLE else GONE

        // Listeners are set again on every bind. They are harmless when repeated because the
        // handlers read the current article field.
        binding.moduleListIvAvatar.setOnClickListener(this)
        binding.moduleListTvName.setOnClickListener(this)
        binding.moduleListPraiseView.setOnTouchingListener(this)
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Uses the same author-first, then first-named-label order as setData, so the tap target
        // matches what is displayed.
        if (v == binding.moduleListIvAvatar || v == binding.moduleListTvName) {
            val articleBean = article ?: return
            if (!articleBean.author_url.isNullOrEmpty()) {
                Nav.with(context).to(articleBean.author_url)
            } else {
                articleBean.topic_labels?.firstOrNull { !it?.name.isNullOrEmpty() }?.let {
                    Nav.with(context).to(it.url)
                }
            }
        }
    }

    override fun onNotPriseClick() {
        if (ClickTracker.isFastClick()) {
            return
        }
        // The fast-click and network checks run before vibrating, so an offline tap only shows a
        // toast and leaves the bean untouched.
        if (!NetUtils.isNetworkAvailable(context)) {
            ZBToast.showShortTextToast(context, context.getString(R.string.module_core_load_error_tip))
            return
        }
        VibratorUtil.vibrate(context)
        likeArticle()
    }

    override fun onPrisedClick() {
        if (ClickTracker.isFastClick()) {
            return
        }
        val articleBean = article ?: return
        // Sends no request. It only shows the message FormatUtils builds for this like_type with
        // code 52009.
        ZBToast.showShortTextToast(context, FormatUtils.getPriseErrorMsg(context, articleBean.like_type, 52009))
    }

    /**
     * The bean is updated before the request. For example, a null like_count becomes 1 and 4
     * becomes 5, and the new count is broadcast under the id from NewsUtils.
     */
    private fun likeArticle() {
        val articleBean = article ?: return
        articleBean.isLiked = true
        articleBean.like_count = (articleBean.like_count ?: 0L) + 1L
        updatePraiseState(true)

        LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(
            NewsUtils.getLikeAndCollectId(articleBean), true, articleBean.like_count ?: 0L
        )

        LikeUtils.like(context, articleBean, object : APIExpandCallback<NewsPraiseBean>() {
            // Success leaves the optimistic state in place, since it already matches.
            override fun onSuccess(data: NewsPraiseBean?) {
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // The response may arrive after the view is gone. Then only the views are left
                // alone; the bean and the broadcast are still rolled back.
                val viewAlive = this@DoubleColumnUserWidget.isViewAlive()
                // For this code the optimistic increment is kept: there is no rollback, broadcast
                // or toast.
                if (errCode == 52009) {
                    return
                }
                articleBean.isLiked = false
                // Reverses the increment from likeArticle, so 5 goes back to 4.
                articleBean.like_count = (articleBean.like_count ?: 0L) - 1L
                if (viewAlive) updatePraiseState(false)
                LocalLikeStatusManager.getInstance().notifyLikeStatusChanged(
                    NewsUtils.getLikeAndCollectId(articleBean),
                    false,
                    articleBean.like_count ?: 0L
                )
                if (!viewAlive) return
                ZBToast.showShortTextToast(
                    context,
                    FormatUtils.getPriseErrorMsg(context, articleBean.like_type, errCode, errMsg)
                )
            }
        })
    }

    /**
     * animation is true only from likeArticle. A count of zero or less hides the number, and an
     * isLiked of null is treated as not liked.
     */
    private fun updatePraiseState(animation: Boolean) {
        val articleBean = article ?: return
        if (articleBean.isLike_enabled == true && articleBean.isAudited) {
            if ((articleBean.like_count ?: 0L) > 0L) {
                binding.moduleListTvPraiseNum.isVisible = true
                binding.moduleListTvPraiseNum.text =
                    FormatUtils.getCountGeneral(context, articleBean.like_count)
            } else {
                binding.moduleListTvPraiseNum.isVisible = false
            }
            binding.moduleListPraiseView.setPrised(articleBean.isLiked == true, animation)
        }
    }
}
