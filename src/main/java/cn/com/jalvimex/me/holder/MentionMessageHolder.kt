/*
 * Renders one mention-notification row: avatar, right-hand thumbnail, certification badges,
 * nickname, unread dot, either the message text or a deleted notice, an action caption and the
 * time. The constructor inflates and binds the layout, works out once how wide the content text
 * may be, and makes the holder the avatar's click listener. bindView reads the current mData and
 * sets every view. Because rows are reused, each visibility it touches is set for both the shown
 * and hidden case. bindOptDes picks the caption from the type code, and onClick opens the author's
 * page from the avatar.
 */
package cn.com.jalvimex.me.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.bean.MentionMessageBean
import cn.com.jalvimex.me.databinding.ModuleMeLayoutMentionMessageItemHolderBinding
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize

class MentionMessageHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<MentionMessageBean>(
        ModuleMeLayoutMentionMessageItemHolderBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), View.OnClickListener {
    /**
     * Bound to the same itemView the constructor inflated, so it and itemView always refer to one
     * row.
     */
    val binding: ModuleMeLayoutMentionMessageItemHolderBinding
    /**
     * Width in pixels handed to every tvContent.setContent call in bindView. It is taken from the
     * parent's width when the holder is created, so later width changes are not reflected.
     */
    var contentWidth: Int = 0

    init {
        binding = ModuleMeLayoutMentionMessageItemHolderBinding.bind(itemView)
        // Safe casts: a missing or non-margin layout params counts as zero margin in the sum
        // below.
        val itemParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        val contentParams = binding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams
        //内容可用宽度：父布局宽度减去固定间距、内边距及外边距
        contentWidth = mParent.width -
                getDimenPixelSize(R.dimen.dp_40, mParent.context) -
                getDimenPixelSize(
                    R.dimen.dp_10,
                    mParent.context
                ) -
                getDimenPixelSize(
                    R.dimen.dp_30,
                    mParent.context
                ) -
                getDimenPixelSize(
                    R.dimen.dp_70,
                    mParent.context
                ) -
                itemView.paddingStart - itemView.paddingEnd -
                (itemParams?.marginStart ?: 0) - (itemParams?.marginEnd ?: 0) -
                (contentParams?.marginStart ?: 0) - (contentParams?.marginEnd ?: 0)

        // The holder itself is the listener, and onClick only reacts when the view is ivPortrait.
        binding.ivPortrait.setOnClickListener(this)
    }

    override fun bindView() {
        //头像
        GlideApp.with(binding.ivPortrait)
            .load(mData.image_url)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(binding.ivPortrait)

        //右侧图片
        GlideApp.with(binding.ivPic)
            .load(mData.list_pic)
            .apply(
                AppGlideOptions.roundedCornersPlaceholders(
                    getDimenPixelSize(R.dimen.dp_6, itemView.context),
                    R.mipmap.module_me_ic_msg_placeholder,
                    R.mipmap.module_me_ic_msg_placeholder
                )
            )
            .into(binding.ivPic)

        //认证图标
        val icon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
        // getCertIcon signals "no badge" with 0, so any non-zero resource id is shown and 0 hides
        // the view.
        if (icon != 0) {
            binding.ivCert.visibility = View.VISIBLE
            binding.ivCert.setImageResource(icon)
        } else {
            binding.ivCert.visibility = View.GONE
        }

        binding.tvNickname.text = mData.nick_name

        //未读红点
        binding.viewRedDot.visibility = if (mData.unread == true) View.VISIBLE else View.GONE

        // Shown only when cert_type is not 2 and official_cert_status is exactly 1. A null status
        // hides it.
        binding.moduleMeOfficialCert.visibility =
            if (mData.cert_type != 2 && mData.official_cert_status == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Type 9, captioned as a comment mention in bindOptDes, is judged by the comment's status.
        // Every other type is judged by whether article_url is present.
        if (mData.type != 9) {
            //非评论类消息
            if (mData.article_url.isNullOrEmpty()) {
                binding.tvContent.visibility = View.GONE
                binding.tvDelete.visibility = View.VISIBLE
                binding.tvDelete.text = "该内容不存在"
            } else {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.GONE
                // Clears any "[图片]" read-more text left by the previous item this reused holder
                // showed.
                binding.tvContent.setReadMoreText(null)
                binding.tvContent.setContent(mData.content, contentWidth)
            }
        } else {
            //评论状态 1为正常
            if (mData.status != 1) {
                binding.tvContent.visibility = View.GONE
                binding.tvDelete.visibility = View.VISIBLE
                binding.tvDelete.text = "该评论已删除"
            } else {
                binding.tvContent.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.GONE

                // An emoji or a picture both count as an image. With text "hi" and a pic_url, the
                // view gets "hi[图片]" with "[图片]" as its read-more text. With no text, only "[图片]"
                // is shown.
                if (!mData.expression_url.isNullOrEmpty() || !mData.pic_url.isNullOrEmpty()) {
                    //有表情、图片时，根据是否有文字，还原表情、图片为对应文字
                    if (mData.content.isNullOrEmpty()) {
                        //若无文字
                        binding.tvContent.setReadMoreText(null)
                        binding.tvContent.setContent("[图片]", contentWidth)
                    } else {
                        binding.tvContent.setReadMoreText("[图片]")
                        binding.tvContent.setContent(mData.content + "[图片]", contentWidth)
                    }
                } else {
                    binding.tvContent.setReadMoreText(null)
                    binding.tvContent.setContent(mData.content, contentWidth)
                }
            }
        }

        // Runs for every type, including those handled by the deleted-content branches above.
        bindOptDes(mData.type)
        binding.tvTime.text = mData.time_line
    }

    /**
     * Types 7, 8 and 9 each get a caption. Any other value, including null, hides tvOptDes.
     */
    fun bindOptDes(type: Int?) {
        when (type) {
            7 -> {
                binding.tvOptDes.visibility = View.VISIBLE
                binding.tvOptDes.text = "在作品中@了你"
            }

            8 -> {
                binding.tvOptDes.visibility = View.VISIBLE
                binding.tvOptDes.text = "在稿件中@了你"
            }

            9 -> {
                binding.tvOptDes.visibility = View.VISIBLE
                binding.tvOptDes.text = "在评论中@了你"
            }

            else -> {
                binding.tvOptDes.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        // Taps that ClickTracker treats as too fast are dropped before any navigation.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivPortrait -> {
                // An avatar tap does nothing when author_url is null or empty.
                if (!mData.author_url.isNullOrEmpty()) {
                    Nav.with(v.context).to(mData.author_url)
                }
            }
        }
    }
}
