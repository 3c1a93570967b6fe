/*
 * Binds one ArticleBean into a compact card with the same avatar, name and certification logic as
 * the big-rect holder. The picture and both of its badges are hidden entirely when the item has no
 * list pictures. The title falls back to a phrase built around the nickname instead of being
 * hidden. All view updates come from mData in bindView, and the avatar and name listeners reach
 * openAuthorUrl, which reads mData at tap time.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.list.R

class RecommendUserContentItemHolder constructor(parent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(parent, R.layout.module_list_recommend_user_content_item) {

    val mIvPic = itemView.findViewById<ImageFilterView>(R.id.module_list_iv_pic)
    val mTvPicCount = itemView.findViewById<TextView>(R.id.module_list_tv_pic_count)
    val mIvVideoIcon = itemView.findViewById<ImageView>(R.id.module_list_iv_video_icon)
    val mTvTitle = itemView.findViewById<TextView>(R.id.module_list_tv_title)
    val mIvAvatar = itemView.findViewById<ImageView>(R.id.module_list_iv_avatar)
    val mIvUserCert = itemView.findViewById<ImageView>(R.id.module_list_iv_user_cert)
    val mIvOfficialCert = itemView.findViewById<ImageView>(R.id.module_list_official_cert)
    val mTvUserName = itemView.findViewById<TextView>(R.id.module_list_tv_user_name)

    override fun bindView() {
        if (mData == null) return
        // A null list and an empty list both count as empty: null reaches the elvis and yields
        // true, and an empty list yields true from isNullOrEmpty.
        val emptyList = mData.getList_pics()?.isNullOrEmpty() ?: true
        mIvPic.visibility = if (emptyList) View.GONE else View.VISIBLE
        if (!emptyList) {
            GlideApp.with(itemView).load(mData.getFirstListPicUrl()).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context)).into(mIvPic)

            // doc type 10 shows the video icon
            mIvVideoIcon.visibility = if (mData.getDoc_type() == 10) View.VISIBLE else View.GONE
            // doc type 12 with more than one picture shows the picture count
            val mayLongPic: Boolean = (mData.getDoc_type() == 12 && ((mData.getList_pics()?.size ?: 0) > 1))
            // Example: doc type 12 with 4 pictures shows "4". With a single picture the count
            // stays hidden.
            if (mayLongPic) {
                // Non-null is guaranteed here because mayLongPic required a list longer than one.
                val list_pics = (mData as ArticleBean).getList_pics()!!
                mTvPicCount.text = list_pics.size.toString()
            }
            mTvPicCount.visibility = if (mayLongPic) View.VISIBLE else View.GONE
        } else {
            // Both badges are hidden explicitly, so a recycled row without pictures drops the
            // badges left from an earlier item.
            mIvVideoIcon.visibility = View.GONE
            mTvPicCount.visibility = View.GONE
        }

        // The "" fallback applies only to the author image branch. A null column logo is passed to
        // Glide unchanged.
        val any = if (!mData.getColumn_studio_id().isNullOrEmpty()) mData.getColumn_logo() else mData.getAuthor_img()
                ?: ""
        GlideApp.with(mIvAvatar).load(
                any
        ).apply(AppGlideOptions.circleWithBorderDefault(itemView.context)).into(mIvAvatar)
        mIvAvatar.setOnClickListener { openAuthorUrl() }
        mTvUserName.setOnClickListener { openAuthorUrl() }
        // Order: the list title, then the fixed phrase wrapping the nickname, then an empty
        // string. The title view stays visible in every case.
        mTvTitle.text = if (!mData.getList_title().isNullOrEmpty()) {
            mData.getList_title()
        } else if (!mData.getAccount_nick_name().isNullOrEmpty()) {
            "来自" + mData.getAccount_nick_name() + "分享的图片内容"
        } else {
            ""
        }
        mTvUserName.text = mData.getAccount_nick_name()
        // A returned 0 means no icon, and the view is then hidden.
        val certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type())
        if (certIcon != 0) {
            mIvUserCert.visibility = View.VISIBLE
            mIvUserCert.setImageResource(certIcon)
        } else {
            mIvUserCert.visibility = View.GONE
        }
        // The official badge needs cert type other than 2 and status 1, independent of the cert
        // icon.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            mIvOfficialCert.visibility = View.VISIBLE
        } else {
            mIvOfficialCert.visibility = View.GONE
        }
    }

    /**
     * Drops rapid repeat taps and ignores a null or empty author URL.
     */
    private fun openAuthorUrl() {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (!mData.getAuthor_url().isNullOrEmpty()) {
            Nav.with(itemView.context).to(mData.getAuthor_url())
        }
    }
}
