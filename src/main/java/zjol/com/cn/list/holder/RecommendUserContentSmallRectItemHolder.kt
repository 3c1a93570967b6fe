/*
 * Binds one recommended article card: an optional rounded cover with a video icon or picture-count
 * badge, the author's avatar and name, and certification badges. Every view's visibility is set on
 * each bind in both branches, so a recycled holder does not keep the previous article's state.
 * Tapping the avatar or the name opens the author's page.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import zjol.com.cn.list.R

class RecommendUserContentSmallRectItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(parent, R.layout.module_list_recommend_user_content_small_rect_item) {
    val picView: ImageView = itemView.findViewById(R.id.module_list_iv_pic)
    val picCountView: TextView = itemView.findViewById(R.id.module_list_tv_pic_count)
    val videoIconView: ImageView = itemView.findViewById(R.id.module_list_iv_video_icon)
    val avatarView: ImageView = itemView.findViewById(R.id.module_list_iv_avatar)
    val userCertView: ImageView = itemView.findViewById(R.id.module_list_iv_user_cert)
    val officialCertView: ImageView = itemView.findViewById(R.id.module_list_official_cert)
    val userNameView: TextView = itemView.findViewById(R.id.module_list_tv_user_name)

    override fun bindView() {
        val data = mData ?: return

        // Without pictures, the cover and both overlay indicators are hidden.
        val hasPics = !data.list_pics.isNullOrEmpty()
        picView.visibility = if (hasPics) View.VISIBLE else View.GONE
        if (hasPics) {
            GlideApp.with(itemView)
                    .load(data.firstListPicUrl)
                    .apply(AppGlideOptions.roundedCenterCrop(getDimenPixelSize(R.dimen.dp_4, itemView.context)))
                    .into(picView)
            // Only doc_type 10 shows the video icon.
            videoIconView.visibility = if (data.doc_type == 10) View.VISIBLE else View.GONE
            // The count badge needs doc_type 12 and more than one picture: 3 pictures show "3",
            // while a single picture shows no badge.
            val showCount = data.doc_type == 12 && (data.list_pics?.size ?: 0) > 1
            if (showCount) {
                // showCount is true only when list_pics is non-null, which the !! relies on.
                picCountView.text = data.list_pics!!.size.toString()
            }
            picCountView.visibility = if (showCount) View.VISIBLE else View.GONE
        } else {
            videoIconView.visibility = View.GONE
            picCountView.visibility = View.GONE
        }

        GlideApp.with(avatarView)
                .load(
                        if (data.column_studio_id.isNullOrEmpty()) {
                            data.author_img ?: ""
                        } else {
                            data.column_logo
                        }
                )
                .apply(AppGlideOptions.defaultAvatar())
                .into(avatarView)

        // Listeners are set on each bind; openAuthorPage reads mData at tap time, so it follows
        // the article currently bound.
        avatarView.setOnClickListener {
            openAuthorPage()
        }

        userNameView.setOnClickListener {
            openAuthorPage()
        }
        userNameView.text = data.account_nick_name

        val userCertRes = UserBiz.get().getCertIcon(data.cert_type, data.quality_type)
        // A resource id of 0 from getCertIcon is treated as no badge.
        if (userCertRes != 0) {
            userCertView.visibility = View.VISIBLE
            userCertView.setImageResource(userCertRes)
        } else {
            userCertView.visibility = View.GONE
        }
        // The official badge requires official_cert_status 1 and any cert_type other than 2.
        officialCertView.visibility = if (data.cert_type != 2 && data.official_cert_status == 1) View.VISIBLE else View.GONE
    }

    private fun openAuthorPage() {
        if (ClickTracker.isFastClick()) return
        // Taps are ignored when they come too soon after the last click or when the article has no
        // author URL.
        if (!mData.author_url.isNullOrEmpty()) {
            Nav.with(itemView.context).to(mData.author_url)
        }
    }
}
