/*
 * Binds one CommentBean to an existing comment row view in a vote topic's review section, showing
 * an avatar, a certification icon, an official badge and the comment text with a picture marker.
 * The official badge is visible only when cert_type is not 2 and official_cert_status equals 1, so
 * a null status hides it.
 */
package zjol.com.cn.list.holder

import android.view.View
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.list.databinding.ModuleListRecommendVoteFlipperItemBinding

/**
 * 用户投票 投票的话题的回顾评论部分
 */
class RecommendVoteFlipperHolder(view: View) {

    var view: View
    val binding: ModuleListRecommendVoteFlipperItemBinding

    init {
        this.view = view
        binding = ModuleListRecommendVoteFlipperItemBinding.bind(view)
    }

    /**
     * 评论数据
     */
    fun bindComment(bean: CommentBean?) {
        // A null bean returns early and leaves the views unchanged.
        if (bean == null) return

        //头像
        GlideApp.with(view.context).load(bean.portrait_url)
            .apply(AppGlideOptions.circleWithBorderDefault(view.context))
            .into(binding.moduleListIvAvatar)

        //是否认证
        var icon = UserBiz.get().getCertIcon(bean.cert_type, bean.quality_type)
        // A value of 0 from getCertIcon means there is no certification icon.
        if (icon != 0) {
            binding.moduleListIvCert.visibility = View.VISIBLE
            binding.moduleListIvCert.setImageResource(icon)
        } else {
            binding.moduleListIvCert.visibility = View.GONE
        }

        //是否是政务
        binding.moduleListIvOfficialCert.visibility =
            if (bean.cert_type == 2
                || (bean.official_cert_status != 1)
            ) View.GONE else View.VISIBLE

        //内容
        val url =
            if (bean.expression_url.isNullOrEmpty()) bean.pic_url else bean.expression_url
        // The url uses expression_url when present, otherwise pic_url. With no url only the
        // content is shown. With a url but empty content, "[图片]" goes into the text field. With
        // both, the "[图片]" label appears beside the text. The image itself is not loaded here.
        if (url.isNullOrEmpty()) {
            binding.moduleListTvCommentPic.visibility = View.GONE
            binding.moduleListTvCommentText.text = bean.content
        } else {
            if (bean.content.isNullOrEmpty()) {
                binding.moduleListTvCommentPic.visibility = View.GONE
                binding.moduleListTvCommentText.text = "[图片]"
            } else {
                binding.moduleListTvCommentPic.visibility = View.VISIBLE
                binding.moduleListTvCommentPic.text = "[图片]"
                binding.moduleListTvCommentText.text = bean.content
            }
        }
    }
}
