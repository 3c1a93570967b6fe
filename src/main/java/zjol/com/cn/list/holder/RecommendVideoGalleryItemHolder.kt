/*
 * Fills a card item from an ArticleBean: a cover image with rounded corners, the title, the
 * publish time, a play badge, an ad tag, a list tag and an author row with certification badges.
 * The constructor reads the isViewEnglish result for the root group once into isTablet. bindView
 * uses that flag to choose the ad tag text and to hide the list tag and the author row. The
 * sections of bindView must run in order, because the list-tag section reads the ad tag's
 * visibility and the last step derives the bottom bar from visibilities set earlier.
 */
package zjol.com.cn.list.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendVideoGalleryHolderItemBinding
import zjol.com.cn.list.utils.SetAdBeanUtil

/**
 * 视频新闻 图文实景新闻 封面 holder
 */

class RecommendVideoGalleryItemHolder(parent: ViewGroup, rootViewGroup: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListRecommendVideoGalleryHolderItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var parent: ViewGroup
    var rootViewGroup: ViewGroup
    /**
     * The binding wraps the root view that was already inflated in the super constructor call, so
     * it refers to the same views as itemView.
     */
    val binding: ModuleListRecommendVideoGalleryHolderItemBinding =
        ModuleListRecommendVideoGalleryHolderItemBinding.bind(itemView)
    var context: Context? = null
    var isTablet = false

    init {
        this.parent = parent
        this.rootViewGroup = rootViewGroup
        // The context is taken from rootViewGroup rather than parent and is set in init, so the
        // later context!! does not fail.
        context = rootViewGroup.context
        isTablet = ContextUtils.isViewEnglish(rootViewGroup)
    }

    override fun bindView() {
        // With no data the method returns before touching any view, so the views keep whatever
        // they showed before.
        if (mData == null) return
        GlideApp.with(binding.ivPicture).load(mData.firstListPicUrl).apply(
            AppGlideOptions.roundedCenterCrop(
                getDimenPixelSize(R.dimen.dp_10, itemView.context)
            )
        ).into(binding.ivPicture)

        //标题
        if (!mData.list_title_without_topic.isNullOrEmpty()) {
            // The topic-free title is preferred, and list_title is the fallback when it is null or
            // empty.
            binding.tvTitle.text = mData.list_title_without_topic
        } else {
            binding.tvTitle.text = mData.list_title
        }

        //发布时间
        if (!mData.timeline.isNullOrEmpty()) {
            binding.tvOther.text = mData.timeline
            binding.tvOther.visibility = View.VISIBLE
        } else {
            // Hiding the time here also affects the bottom-bar check at the end of bindView.
            binding.tvOther.visibility = View.GONE
        }

        //是否是视频新闻
        if (mData.video_duration ?: 0 > 0) {
            binding.moduleListRecommendVideoPlay.visibility = View.VISIBLE
        } else {
            binding.moduleListRecommendVideoPlay.visibility = View.GONE
        }

        //广告位
        if (!mData.businessTag.isNullOrEmpty()) {
            // Any non-empty businessTag shows both the tag label and the close icon, and the label
            // text comes from SetAdBeanUtil using the isTablet flag.
            binding.moduleListTvBusinessAdTag.visibility = View.VISIBLE
            binding.moduleListTvBusinessAdTag.text =
                SetAdBeanUtil.toAdTag(mData.businessTag, isTablet)
            binding.moduleListIvBusinessAdClose.visibility = View.VISIBLE
        } else {
            binding.moduleListTvBusinessAdTag.visibility = View.GONE
            binding.moduleListIvBusinessAdClose.visibility = View.GONE
        }

        //小编注视
        if (!isTablet) {
            // This check relies on the ad section above having run: while the ad tag is showing,
            // the list tag is hidden, so the two never appear together.
            if (binding.moduleListTvBusinessAdTag.visibility == View.VISIBLE) {
                binding.tvTag.visibility = View.GONE
            } else {
                if (mData.list_tag.isNullOrEmpty()) {   //判断缺省
                    binding.tvTag.visibility = View.GONE
                } else {
                    binding.tvTag.visibility = View.VISIBLE
                    binding.tvTag.text = mData.list_tag
                    // The !! holds because this branch is reached only when list_tag is neither
                    // null nor empty.
                    binding.tvTag.background = NewsUtils.getTagBackground(context!!, mData.list_tag!!)
                }
            }
        } else {
            binding.tvTag.visibility = View.GONE
        }

        //作者相关
        if (mData.author_url.isNullOrEmpty() || isTablet) {
            // Either a missing author_url or isTablet hides the whole author row, including both
            // badges.
            binding.ivAvatar.visibility = View.GONE
            binding.ivCert.visibility = View.GONE
            binding.moduleListOfficialCert.visibility = View.GONE
            binding.tvUserName.visibility = View.GONE
        } else {
            // The avatar is shown only in this branch, which also shows tvUserName, so the final
            // bottom-bar check needs to test only tvUserName and tvOther.
            binding.ivAvatar.visibility = View.VISIBLE

            //头像
            GlideApp.with(binding.ivAvatar).load(mData.author_img)
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
                .into(binding.ivAvatar)

            //作者名
            binding.tvUserName.visibility = View.VISIBLE
            binding.tvUserName.text = mData.account_nick_name

            //是否认证
            val icon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
            // getCertIcon returns 0 for no icon; any other value is used as a drawable resource.
            if (icon != 0) {
                binding.ivCert.visibility = View.VISIBLE
                binding.ivCert.setImageResource(icon)
            } else {
                binding.ivCert.visibility = View.GONE
            }

            //是否是组织认证
            if (mData.cert_type ?: 0 == 2) {
                binding.moduleListOfficialCert.visibility = View.GONE
            } else {
                if (mData.official_cert_status ?: 0 == 1) {
                    binding.moduleListOfficialCert.visibility = View.VISIBLE
                } else {
                    binding.moduleListOfficialCert.visibility = View.GONE
                }
            }
        }

        //如果左下角，头像、左下角的时间 都是隐藏，则 最底部布局 为隐藏
        binding.moduleListRecommendVideoBottom.visibility =
            if (binding.tvUserName.isVisible || binding.tvOther.isVisible) View.VISIBLE else View.GONE
    }
}
