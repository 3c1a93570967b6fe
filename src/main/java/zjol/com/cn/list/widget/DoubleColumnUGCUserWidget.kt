/*
 * The user row for a two-column UGC card: avatar, nickname, certification icon, and a like control
 * with its count. setData stores the article and must run before any tap, because every handler
 * reads it and returns early while it is null. Tapping the unliked control vibrates and likes
 * optimistically. The article's flag and count change, the view and a shared like-status store are
 * updated, and then the request is sent; any failure other than a duplicate like rolls all of this
 * back. Tapping the avatar or name opens the author page and reports an analytics event.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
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
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics

import com.obribex.view.banner.R
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isViewAlive

import zjol.com.cn.list.databinding.ModuleListLayoutDoubleColumnUgcUserWidgetBinding

/**
 * 双列UGC用户信息栏:头像、昵称、认证标识及点赞
 */
class DoubleColumnUGCUserWidget constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), ZanView.OnTouchingListener, View.OnClickListener {

    val binding =
        ModuleListLayoutDoubleColumnUgcUserWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only by setData. The like, praise-view and click paths all return early while it is
     * null.
     */
    private var article: ArticleBean? = null

    /**
     * 点赞
     */
    private fun likeArticle() {
        //稿件为Null无需赞
        val bean = article ?: return

        //打点扩展参数
        val ext = Analytics.AnalyticsExtBuilder()
            .circleId(bean.circle?.id ?: 0L)
            .circleBoardId(bean.circle?.board_id ?: 0L)
            .build()

        // The success event is reported before the request is sent, so it is recorded even if the
        // server later rejects the like.
        Analytics.createBuilderWithPageAndTrack(
            "A0021", "圈子详情页", false
        )
            .eventName("点赞成功")
            .selfObjectId(bean.id)
            .eventObjectClassId(bean.account_id)
            .eventObjectClassName(bean.account_nick_name)
            .ext(ext)
            .build()
            .report()


        //修改点赞状态
        bean.isLiked = true
        // The shared ArticleBean is changed at once, before the server replies. For example, a
        // null count becomes 1 and a count of 4 becomes 5.
        bean.like_count = (bean.like_count ?: 0L) + 1

        //刷新点赞视图
        updatePraiseView(true)

        //通知内存
        LocalLikeStatusManager.getInstance()
            .notifyLikeStatusChanged(
                NewsUtils.getLikeAndCollectId(bean),
                true,
                bean.like_count ?: 0L
            )

        //请求点赞接口
        LikeUtils.like(context, bean,
            object : APIExpandCallback<NewsPraiseBean?>() {

                //成功了没什么好干的
                override fun onSuccess(data: NewsPraiseBean?) {}

                //失败了 得区分是不是重复点赞
                override fun onError(errCode: Int, errMsg: String?) {
                    //控件已不可用则无需刷新视图
                    val viewAlive = this@DoubleColumnUGCUserWidget.isViewAlive()

                    // Code 52009 is a duplicate like, so the local liked state stays. Any other
                    // code undoes the increment, for example 5 back to 4, and sends the reverted
                    // count to the store.
                    if (errCode != 52009) {//如果不是重复点赞的话，就进行取消赞的动作
                        //回滚点赞状态
                        bean.isLiked = false
                        bean.like_count = (bean.like_count ?: 0L) - 1

                        //刷新点赞视图
                        if (viewAlive) updatePraiseView(false)
                        //通知内存
                        LocalLikeStatusManager.getInstance()
                            .notifyLikeStatusChanged(
                                NewsUtils.getLikeAndCollectId(bean),
                                false,
                                bean.like_count ?: 0L
                            )

                        // The view is checked because the reply can arrive after the widget is
                        // gone. The bean and the store are reverted either way; only the view
                        // refresh and the toast depend on the check.
                        if (viewAlive) {
                            ZBToast.showShortTextToast(context,
                                FormatUtils.getPriseErrorMsg(context, bean.like_type, errCode, errMsg)
                            )
                        }
                    }
                }

            })
    }


    /**
     * 更新UI
     */
    private fun updatePraiseView(animate: Boolean) {
        //稿件不能为Null
        val bean = article ?: return

        // The like control is updated only when likes are enabled and the article is audited. This
        // matches setData, which hides the control otherwise.
        if (java.lang.Boolean.TRUE == bean.isLike_enabled && bean.isAudited) {
            //点赞量大于0显示点赞量数字,反之隐藏
            if ((bean.like_count ?: 0L) > 0L) {
                binding.moduleListTvPraiseNum.isVisible = true
                binding.moduleListTvPraiseNum.text =
                    FormatUtils.getCountGeneral(context, bean.like_count)
            } else {
                binding.moduleListTvPraiseNum.isVisible = false
            }

            //根据是否点过赞更新点赞控件状态
            binding.moduleListPraiseView.setPrised(java.lang.Boolean.TRUE == bean.isLiked, animate)
        }
    }

    //==========================Public fun==========================
    fun setData(articleBean: ArticleBean) {
        article = articleBean
        GlideApp.with(binding.moduleListIvAvatar)
            .load(articleBean.author_img)
            .apply(AppGlideOptions.defaultAvatar())
            .into(binding.moduleListIvAvatar)

        val certIcon = UserBiz.get().getCertIcon(
            articleBean.cert_type,
            articleBean.quality_type,
            articleBean.official_cert_status
        )
        // A value of 0 from getCertIcon means there is no icon to show, so the view is hidden.
        if (certIcon != 0) {
            binding.moduleListIvCert.isVisible = true
            binding.moduleListIvCert.setImageResource(certIcon)
        } else {
            binding.moduleListIvCert.isVisible = false
        }
        binding.moduleListTvUsername.text = articleBean.account_nick_name

        //判断能否点赞
        if (java.lang.Boolean.TRUE == articleBean.isLike_enabled && articleBean.isAudited()) {
            binding.moduleListPraiseView.isVisible = true
            binding.moduleListPraiseView.setLikeType(articleBean.like_type)
            // No animation is used when binding, so a reused row shows its stored state directly.
            updatePraiseView(false)
        } else {
            binding.moduleListPraiseView.isVisible = false
            binding.moduleListTvPraiseNum.isVisible = false
        }

        //点击事件
        binding.moduleListIvAvatar.setOnClickListener(this)
        binding.moduleListTvUsername.setOnClickListener(this)
        // The listeners are set again on each bind. They read the stored article, so they always
        // act on the latest setData.
        binding.moduleListPraiseView.setOnTouchingListener(this)
    }

    //==========================implementation==========================
    override fun onNotPriseClick() {
        //点击过快拦截
        if (ClickTracker.isFastClick()) return

        //判断网络是否可用
        if (!NetUtils.isNetworkAvailable(context)) {
            // This string resource comes from the R imported from the banner library in this file.
            ZBToast.showShortTextToast(context, context.getString(R.string.module_core_load_error_tip))
            return
        }

        //点赞动画:震动 和 点赞请求
        VibratorUtil.vibrate(context)
        likeArticle()
    }

    override fun onPrisedClick() {
        //点击过快拦截
        if (ClickTracker.isFastClick()) return

        //已点过赞,提示重复点赞
        article ?: return
        // The article is already liked, so only a toast built with the duplicate-like code 52009
        // is shown. No request is sent.
        ZBToast.showShortTextToast(context, FormatUtils.getPriseErrorMsg(context, article!!.like_type, 52009))
    }

    override fun onClick(v: View?) {
        //过快点击拦截
        if (ClickTracker.isFastClick()) return

        //点击头像或名称
        if (v === binding.moduleListIvAvatar || v === binding.moduleListTvUsername) {
            //稿件不能为空
            val bean = article ?: return
            if (bean.author_url.isNullOrEmpty()) return

            // The author page opens only when author_url is non-empty, and the event below is
            // reported only after navigation.
            Nav.with(context).to(bean.author_url)

            //存在圈子时带上扩展参数
            var ext: String? = null
            // ext is built only when the article has a circle, using 0 for a missing id. Otherwise
            // null is passed to the builder.
            bean.circle?.apply {
                ext = Analytics.AnalyticsExtBuilder()
                    .circleId(bean.circle?.id ?: 0)
                    .build()
            }

            //打点
            Analytics.createBuilderWithPageAndTrack(
                "700074",
                bean.pageType,
                false
            )
                .eventName("点击进入个人主页")
                .eventObjectClassId(bean.account_id)
                .eventObjectClassName(bean.account_nick_name)
                .topicID(bean.topicId)
                .topicName(bean.topicName)
                .ext(ext)
                .build()
                .report()
        }
    }


}
