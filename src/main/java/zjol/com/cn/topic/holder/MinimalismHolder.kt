/*
 * Binds an ArticleBean into a minimalist list row and marks the title as selected when the row is
 * clicked. bindView runs in order: the comment icon and count, an optional first picture with its
 * ivVideo badge, a title built from the board name and list_title with an optional leading icon,
 * the read state, and then either an author block or a plain time line. Every branch sets
 * visibility in both cases, so a recycled row drops state from its previous item. onItemClick only
 * flips the title's selected flag. The next bind reads the read state again from ReadNewsHelper.
 */
package zjol.com.cn.topic.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.ItemClickCallback
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.db.utils.ReadNewsHelper
import zjol.com.cn.topic.R
import zjol.com.cn.topic.databinding.ModuleTopicItemMinimalismBinding

/**
 * @description  极简模式item
 */
class MinimalismHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleTopicItemMinimalismBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).root
    ), ItemClickCallback {
    var binding = ModuleTopicItemMinimalismBinding.bind(itemView)

    override fun bindView() {
        // The return happens before any view is touched, so the row keeps whatever the previous
        // bind set.
        if (mData == null) return
        // Only the value 1 picks the red icon. Any other value, including 0, uses the default
        // icon.
        if (mData.comment_show_color == 1) {//评论数颜色
            binding.moduleTopicIvComment.setImageResource(R.mipmap.module_topic_ic_minimalism_comment_red)
        } else {
            binding.moduleTopicIvComment.setImageResource(R.mipmap.module_topic_ic_minimalism_comment)
        }
        //评论数
        binding.moduleTopicTvCommentCount.text =
            FormatUtils.getCountGeneral(itemView.context, mData.comment_count.toLong())
        // A null or empty URL hides both the picture and ivVideo. ivVideo's doc_type check runs
        // only when there is a picture.
        if (!mData.firstListPicUrl.isNullOrEmpty()) {
            //显示首图
            binding.moduleTopicIvPic.visibility = View.VISIBLE
            GlideApp.with(binding.moduleTopicIvPic)
                .load(mData.firstListPicUrl)
                .apply(
                    AppGlideOptions.roundedDpCornersDefaults(itemView.context)
                )
                .into(binding.moduleTopicIvPic)
            // doc_type 9 or 10 shows ivVideo. Any other value hides it.
            binding.moduleTopicIvVideo.visibility =
                if (mData.doc_type == 10 || mData.doc_type == 9) View.VISIBLE else View.GONE
        } else {
            binding.moduleTopicIvPic.visibility = View.GONE
            binding.moduleTopicIvVideo.visibility = View.GONE
        }
        //圈子内容标题前拼接栏目名，无标题时默认为图片内容
        var title: String? = if (mData.list_title.isNullOrEmpty()){
            // This is the empty-title case. With user_page_type 7 and board_name "A", it gives "A
            // | 图片内容". With no board name, it gives just "图片内容". A non-empty title follows the
            // same rule, for example "A | B" for list_title "B".
            if (mData.user_page_type ==7&& !mData.circle?.board_name.isNullOrEmpty()) "${mData.circle?.board_name} | 图片内容" else "图片内容"
        }else if (mData.user_page_type ==7 && !mData.circle?.board_name.isNullOrEmpty()) "${mData.circle?.board_name} | ${mData.list_title}" else mData.list_title
        // A leading space is added so the image span on index 0 to 1 replaces that space rather
        // than the first character. For example, "A | B" becomes " A | B".
        if (mData.circle?.selected == true) {
            //标题前添加特殊icon图标
            title =" $title"
            // The drawable is given its intrinsic size as bounds before use, because ImageSpan
            // draws it within its bounds.
            val spannableString =
                SpannableString(title)
            //加载本地图片
            val itemImg =
                ContextCompat.getDrawable(itemView.context, R.mipmap.module_topic_ic_minimalism_selected)
                    ?.apply {
                        //一定要写
                        setBounds(
                            0,
                            0,
                            this.getIntrinsicWidth(),
                            this.getIntrinsicHeight()
                        )
                    }

            // The span covers only the inserted space. SPAN_EXCLUSIVE_EXCLUSIVE stops it from
            // growing over text inserted at its edges.
            spannableString.setSpan(
                //通过ImageSpan设置图标样式
                CenterSpaceImageSpan(
                    itemImg!!,
                    ImageSpan.ALIGN_BOTTOM, UIUtils.getDimensionPixelSize(itemView.context,R.dimen.dp_5)
                ), 0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.moduleTopicTvTitle.text =spannableString
        } else {
            binding.moduleTopicTvTitle.text = title
        }

        // Selected state mirrors ReadNewsHelper's read flag for mData.id and is set on every bind,
        // so a recycled row cannot keep another item's state.
        binding.moduleTopicTvTitle.isSelected = ReadNewsHelper.getInstance().isRead(mData.id)
        //有作者链接时显示作者信息
        if (!mData.author_url.isNullOrEmpty()) {
            // A non-empty author_url shows the avatar, the name and tvTimeWithUser, and hides the
            // standalone tvTime. The else branch reverses this. timeline always goes to whichever
            // time view is visible.
            binding.moduleTopicIvAvatar.visibility = View.VISIBLE
            binding.moduleTopicTvUserName.visibility = View.VISIBLE
            binding.moduleTopicTvTimeWithUser.visibility = View.VISIBLE
            binding.moduleTopicTvTime.visibility = View.GONE
            binding.moduleTopicTvTimeWithUser.text = mData.timeline

            GlideApp.with(binding.moduleTopicIvAvatar)
                .load(mData.author_img)
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
                .into(binding.moduleTopicIvAvatar)
            // A return value of 0 means there is no cert icon, so the view is hidden rather than
            // set to resource 0.
            val certIcon = UserBiz.get().getCertIcon(mData.cert_type, mData.quality_type)
            if (certIcon != 0) {
                binding.moduleTopicIvCert.visibility = View.VISIBLE
                binding.moduleTopicIvCert.setImageResource(certIcon)
            } else {
                binding.moduleTopicIvCert.visibility = View.GONE
            }
            // The official badge needs both conditions: cert_type is not 2 and
            // official_cert_status equals 1.
            binding.moduleTopicOfficialCert.visibility =
                if (mData.cert_type != 2 && mData.official_cert_status == 1) View.VISIBLE else View.GONE

            binding.moduleTopicTvUserName.text = mData.account_nick_name
        } else {
            // Cert and official badges are hidden here too, since only the author branch decides
            // when they are shown.
            binding.moduleTopicIvAvatar.visibility = View.GONE
            binding.moduleTopicIvCert.visibility = View.GONE
            binding.moduleTopicTvUserName.visibility = View.GONE
            binding.moduleTopicOfficialCert.visibility = View.GONE
            binding.moduleTopicTvTimeWithUser.visibility = View.GONE
            binding.moduleTopicTvTime.visibility = View.VISIBLE
            binding.moduleTopicTvTime.text = mData.timeline
        }
    }

    /**
     * The title is marked selected at once, so the row looks read without rebinding.
     */
    override fun onItemClick(itemView: View, position: Int) {
        binding.moduleTopicTvTitle.isSelected = true
    }
}
