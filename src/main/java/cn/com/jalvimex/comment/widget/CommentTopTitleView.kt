/*
 * Builds the header item shown above an article's comment list. The constructor inflates the
 * layout into the PageItem, binds it, attaches click listeners and calls render once, so every
 * view is filled from the ArticleBean when the item is created. render first decides whether to
 * show the title. It then takes one of two layouts: a non-empty author_url fills the author row
 * (avatar, badges, nickname, time, IP, declarations, location, vote), and otherwise only the
 * bottom timeline is shown. Taps on the avatar or nickname open author_url, with rapid repeat taps
 * dropped.
 */
package cn.com.jalvimex.comment.widget

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.databinding.ModuleCommentItemTopTitleBinding

import com.obribex.adapter.page.PageItem
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.DateUtils

/**
 * Inflation passes attachToRoot false, so the returned root is handed to PageItem and the parent
 * adds it itself.
 */
class CommentTopTitleView(mParent: ViewGroup, mArticleBean: ArticleBean, mShowTitle: Boolean) : PageItem(ModuleCommentItemTopTitleBinding.inflate(LayoutInflater.from(mParent.context),mParent,false).root), View.OnClickListener {

    val article: ArticleBean = mArticleBean

    val mShowTitle: Boolean = mShowTitle

    /**
     * Binds to itemView, the root already inflated in the superclass call, so these references
     * point at the views actually displayed.
     */
    var binding = ModuleCommentItemTopTitleBinding.bind(itemView)

    /**
     * Property initialisers run before this block in declaration order, so binding is already
     * assigned when the listeners and render use it.
     */
    init {
        bindClickListeners();
        render();
    }

    fun render(){
        if (mShowTitle){
            if (!article.list_title.isNullOrEmpty()) {
                binding.moduleCommentTopTitleContent.visibility = View.VISIBLE
                // highlightTitle may return null, and then the plain list_title is shown. When
                // spans come back, LinkMovementMethodCompat is set so that clickable spans in the
                // title receive taps.
                val spanTitle: SpannableStringBuilder? = NewsUtils.highlightTitle(itemView.context, article, ContextCompat.getColor(itemView.context, R.color.color_main), false, binding.moduleCommentTopTitleContent.textSize.toInt())
                if (spanTitle != null) {
                    binding.moduleCommentTopTitleContent.movementMethod = LinkMovementMethodCompat.getInstance()
                    binding.moduleCommentTopTitleContent.text = spanTitle
                } else {
                    binding.moduleCommentTopTitleContent.text = article.list_title
                }
            } else {
                binding.moduleCommentTopTitleContent.visibility = View.GONE
            }
        }else{
            binding.moduleCommentTopTitleContent.visibility = View.GONE
        }

        // Whether author_url is present selects the layout. A null or empty URL skips the whole
        // author row and only fills the bottom time view.
        if (article.author_url.isNullOrEmpty() != true) {
            binding.moduleCommentTopTitleAvatar.visibility = View.VISIBLE
            GlideApp.with(binding.moduleCommentTopTitleAvatar).load(article.author_img).apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(binding.moduleCommentTopTitleAvatar)
            // The border and medal lookups are keyed by author_img, the same URL loaded into the
            // avatar. These branches only set their views VISIBLE.
            val url = PersonalConfigTaskManager.getInstance().getAvatarBorder(article.author_img)
            if (url.isNullOrEmpty() != true) {
                binding.moduleCommentTopTitleAvatarBorder.visibility = View.VISIBLE
                GlideApp.with(binding.moduleCommentTopTitleAvatarBorder).load(url).into(binding.moduleCommentTopTitleAvatarBorder)
            }

            // getCertIcon yields a drawable resource id. A 0 is treated as no icon, and the cert
            // view's visibility is left untouched.
            UserBiz.get().getCertIcon(article.cert_type, article.quality_type).takeIf { it != 0 }
                ?.let {
                    binding.moduleCommentTopTitleCert.visibility = View.VISIBLE
                    binding.moduleCommentTopTitleCert.setImageResource(it)
                }

            val mediaUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(article.author_img)
            if(mediaUrl.isNullOrEmpty()!=true){
                binding.moduleCommentTopTitleIvMedal.visibility = View.VISIBLE
                GlideApp.with(binding.moduleCommentTopTitleIvMedal).load(mediaUrl).into(binding.moduleCommentTopTitleIvMedal)
            }
            binding.moduleCommentTopTitleAuthorFlag.visibility = View.VISIBLE
            binding.moduleCommentTopTitleNickname.visibility = View.VISIBLE
            binding.moduleCommentTopTitleNickname.text = article.account_nick_name
            // Official badge only for non-type-2 certs whose official status is 1
            binding.moduleCommentTopTitleOfficialCert.visibility = article.run { cert_type != 2 && official_cert_status?.let { it == 1 } ?: false }.let {
                if (it) View.VISIBLE else View.GONE
            }

            // content_modify_line takes precedence over timeline. If both are set, the prefix plus
            // the modify line is shown and the timeline is dropped; if neither is set, the time
            // view is hidden.
            val stringBuilder = StringBuilder()
            if(article.content_modify_line.isNullOrEmpty()!=true){
                stringBuilder.append("编辑于 ")
                stringBuilder.append(article.content_modify_line)
            }else if(article.timeline.isNullOrEmpty()!=true){
                stringBuilder.append(article.timeline)
            }

            if(stringBuilder.isEmpty()){
                binding.moduleCommentTopTitleTime.visibility = View.GONE
            }else{
                binding.moduleCommentTopTitleTime.visibility = View.VISIBLE
                binding.moduleCommentTopTitleTime.text = stringBuilder
            }

            if(article.ip_address.isNullOrEmpty()!=true){
                binding.moduleCommentTopTitleIpAddress.visibility = View.VISIBLE
                binding.moduleCommentTopTitleIpAddress.text = article.ip_address
            }else{
                binding.moduleCommentTopTitleIpAddress.visibility = View.GONE
            }
            // Originality declaration, optionally with shooting date and city, plus AI-generated notice
            val builder = StringBuilder()
            if (article.original_declare == true) {
                builder.append("作者已声明原创")
                // A null mark_time counts as 0, so the shooting phrase appears when the time is
                // positive or a city exists. With mark_time 0 and a city, the city follows the
                // phrase directly. With a positive time and a city, the formatted date, a
                // full-width comma, then the city follow it.
                if ((article.mark_time ?: 0L) > 0 || !article.mark_city.isNullOrEmpty()) {
                    builder.append(" 内容拍摄于")
                    if ((article.mark_time ?: 0L) > 0) {
                        builder.append(DateUtils.formatChinaDate(article.mark_time ?: 0L, "yyyy年MM月dd日"))
                        if (article.mark_city.isNullOrEmpty() != true) {
                            builder.append("，")
                            builder.append(article.mark_city)
                        }
                    } else {
                        builder.append(article.mark_city)
                    }

                }
            }
            if (article.ai_generate == true) {
                // A newline goes in only when declaration text precedes it, so an article with
                // only the AI flag shows the notice alone on one line.
                builder.takeUnless { it.isEmpty() }?.apply { append("\n") }
                builder.append("含有AI生成内容")
            }

            if(builder.isEmpty()){
                binding.moduleCommentTvOriginalDeclare.visibility = View.GONE
            }else{
                binding.moduleCommentTvOriginalDeclare.visibility = View.VISIBLE
                binding.moduleCommentTvOriginalDeclare.text = builder.toString()
            }

            // Location is tied to the title flag. With mShowTitle false, both the icon and the
            // text are hidden even when a location name exists.
            if (mShowTitle) {

                if (article.location?.name.isNullOrEmpty() != true){
                    binding.moduleCommentIvBottomLocation.visibility = View.VISIBLE
                    binding.moduleCommentTvBottomLocation.visibility = View.VISIBLE
                    binding.moduleCommentTvBottomLocation.text = article.location?.name
                } else {
                    binding.moduleCommentIvBottomLocation.visibility = View.GONE
                    binding.moduleCommentTvBottomLocation.visibility = View.GONE
                }
            }else{
                binding.moduleCommentIvBottomLocation.visibility = View.GONE
                binding.moduleCommentTvBottomLocation.visibility = View.GONE
            }

            // Whether ugc_vote_dto is non-null alone decides visibility, and setData receives the
            // whole article rather than just the vote object.
            if (article.ugc_vote_dto != null) {
                binding.moduleCommentVote.visibility = View.VISIBLE
                binding.moduleCommentVote.setData(article)
            }else{
                binding.moduleCommentVote.visibility = View.GONE
            }
        } else {
            // In this layout only timeline is used, and content_modify_line is not considered.
            if(article.timeline.isNullOrEmpty()!=true){
                binding.moduleCommentBottomTime.visibility = View.VISIBLE
                binding.moduleCommentBottomTime.text = article.timeline
            }else {
                binding.moduleCommentBottomTime.visibility = View.GONE
            }
        }
    }

    /**
     * Only the avatar and the nickname are wired. onClick tells them apart by comparing identity
     * against these binding views.
     */
    fun bindClickListeners() {
        binding.moduleCommentTopTitleAvatar.setOnClickListener(this)
        binding.moduleCommentTopTitleNickname.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Fast repeat taps return early, before any view comparison or navigation.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (view == binding.moduleCommentTopTitleAvatar ||
                view == binding.moduleCommentTopTitleNickname) {
            // Both views lead to the same author page. Navigation is skipped when author_url is
            // null or empty, and the activity for Nav is taken from the item's context.
            article.author_url.takeUnless { it.isNullOrEmpty() }?.let {
                Nav.with(ContextUtils.getActivity(itemView.context)).to(article.author_url)
            }
        }
    }
}
