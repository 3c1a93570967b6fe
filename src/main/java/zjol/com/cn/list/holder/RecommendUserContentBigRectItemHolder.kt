/*
 * Binds one ArticleBean into a large card: a rounded cover image, a video or picture-count badge
 * chosen by doc type, a title, an author avatar and name, and certification badges. bindView sets
 * every view from mData in one pass and attaches click listeners on the avatar and name. Those
 * listeners call openAuthorUrl, which reads mData when the tap happens, so a recycled holder
 * navigates for the item it was bound to most recently. Whether a title is present also sets the
 * height of the shadow view drawn behind it.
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
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight

import zjol.com.cn.list.R

class RecommendUserContentBigRectItemHolder constructor(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(parent, R.layout.module_list_recommend_user_content_big_rect_item) {

    val mIvPic = itemView.findViewById<ImageView>(R.id.module_list_iv_pic)
    val mTvPicCount = itemView.findViewById<TextView>(R.id.module_list_tv_pic_count)
    val mIvVideoIcon = itemView.findViewById<ImageView>(R.id.module_list_iv_video_icon)
    val mTvTitle = itemView.findViewById<TextView>(R.id.module_list_tv_title)
    val mIvAvatar = itemView.findViewById<ImageView>(R.id.module_list_iv_avatar)
    val mIvUserCert = itemView.findViewById<ImageView>(R.id.module_list_iv_user_cert)
    val mIvOfficialCert = itemView.findViewById<ImageView>(R.id.module_list_official_cert)
    val mTvUserName = itemView.findViewById<TextView>(R.id.module_list_tv_user_name)
    val mTitleShadow = itemView.findViewById<View>(R.id.module_list_title_shadow)


    /**
     * Each badge's visibility is set in both branches, so a recycled holder does not keep the
     * previous item's badges. With null data it returns at once and leaves the views as they were
     * last bound.
     */
    override fun bindView() {
        if (mData == null) return
        // The corner radius comes from the dp_4 dimension, converted to pixels for this context.
        GlideApp.with(itemView).load(mData?.getFirstListPicUrl()).apply(AppGlideOptions.roundedCenterCrop(getDimenPixelSize(R.dimen.dp_4, itemView.context))).into(mIvPic)
        // doc type 10 shows the video icon
        mIvVideoIcon.visibility = if (mData.getDoc_type() == 10) View.VISIBLE else View.GONE
        // doc type 12 with more than one picture shows the picture count
        val mayLongPic: Boolean = (mData.getDoc_type() == 12 && ((mData as ArticleBean).getList_pics()?.size ?: 0) > 1)
        // Example: doc type 12 with 3 pictures shows "3"; doc type 12 with 1 picture, or any other
        // doc type, hides the count.
        if (mayLongPic) {
            // The non-null assertion holds because mayLongPic already required a list with more
            // than one entry.
            val list_pics = (mData as ArticleBean).getList_pics()!!
            mTvPicCount.text = list_pics.size.toString()
        }
        mTvPicCount.visibility = if (mayLongPic) View.VISIBLE else View.GONE
        // A non-empty studio id selects the column logo. The "" fallback belongs only to the else
        // branch, so it replaces a null author image but not a null column logo.
        val any = if (!mData.getColumn_studio_id().isNullOrEmpty()) mData.getColumn_logo() else mData.getAuthor_img() ?: ""
        GlideApp.with(mIvAvatar).load(any).apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(mIvAvatar)
        mIvAvatar.setOnClickListener { openAuthorUrl() }
        mTvUserName.setOnClickListener { openAuthorUrl() }
        mTvTitle.text = mData.getList_title()
        // A missing title leaves only a dp_35 shadow. A shown title needs the taller dp_80 shadow.
        if (mData.getList_title().isNullOrEmpty()) {
            mTvTitle.visibility = View.GONE
            setHeight(mTitleShadow, UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_35))
        } else {
            mTvTitle.visibility = View.VISIBLE
            setHeight(mTitleShadow, UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_80))
        }
        mTvUserName.text = mData.getAccount_nick_name()
        // A returned 0 means no icon resource, and the view is then hidden.
        val certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type())
        if (certIcon != 0) {
            mIvUserCert.visibility = View.VISIBLE
            mIvUserCert.setImageResource(certIcon)
        } else {
            mIvUserCert.visibility = View.GONE
        }
        // This check does not depend on the cert icon above, so both badges can show at once.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            mIvOfficialCert.visibility = View.VISIBLE
        } else {
            mIvOfficialCert.visibility = View.GONE
        }
    }

    /**
     * Shared by the avatar and name listeners. Rapid repeat taps are dropped, and a null or empty
     * author URL does nothing.
     */
    fun openAuthorUrl() {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (!mData.getAuthor_url().isNullOrEmpty()) {
            Nav.with(itemView.context).to(mData.getAuthor_url())
        }
    }

}
