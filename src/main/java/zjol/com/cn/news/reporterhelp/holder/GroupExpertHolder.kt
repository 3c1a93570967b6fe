/*
 * Binds a UserInfoBean into an expert card with a circular portrait, an optional colored header
 * background, an optional tag badge, the nickname and a description. Each optional part is driven
 * by a color or text field on mData. Each branch sets visibility both ways, so a recycled row does
 * not keep the previous user's state. The background and tag shapes are built in code as
 * GradientDrawable instances, with corner radii taken from dimension resources.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.getDimenPixelSize
import cn.com.jalvimex.biz.core.model.UserInfoBean
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsItemGroupExpertBinding

class GroupExpertHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleNewsItemGroupExpertBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    val viewBinding: ModuleNewsItemGroupExpertBinding = ModuleNewsItemGroupExpertBinding.bind(itemView)

    override fun bindView() {
        if (null == mData) {
            return
        }
        GlideApp.with(viewBinding.ivUserPortrait)
            .load(mData.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(viewBinding.ivUserPortrait)
        // When border_color is empty the background view is hidden. Otherwise it shows a vertical
        // fade from that color down to white.
        if (mData.border_color.isNullOrEmpty()) {
            viewBinding.moduleNewsViewBg.visibility = View.GONE
        } else {
            viewBinding.moduleNewsViewBg.visibility = View.VISIBLE
            // 添加圆角
            val radius = getDimenPixelSize(R.dimen.dp_6, itemView.context).toFloat()
            viewBinding.moduleNewsViewBg.background = GradientDrawable().apply {
                // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded, by dp_6.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                // border_color must be a string that Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB.
                colors = intArrayOf(Color.parseColor(mData.border_color), Color.WHITE)
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
        }

        if (mData.tag_name.isNullOrEmpty()) {
            viewBinding.moduleNewsTvTag.visibility = View.GONE
        } else {
            viewBinding.moduleNewsTvTag.visibility = View.VISIBLE
            viewBinding.moduleNewsTvTag.visibility = View.VISIBLE
            viewBinding.moduleNewsTvTag.text = mData.tag_name
            val bg = if (mData.tag_color.isNullOrEmpty()) {
                null
            } else {
                // 添加圆角
                GradientDrawable().apply {
                    setColor(Color.parseColor(mData.tag_color))
                    val radius = getDimenPixelSize(R.dimen.dp_6, itemView.context).toFloat()
                    val bRadius = getDimenPixelSize(R.dimen.dp_13, itemView.context).toFloat()
                    // The top-right corner is rounded by dp_6 and the bottom-left by dp_13. The
                    // other two corners stay square.
                    this.cornerRadii = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, bRadius, bRadius)
                }
            }
            // A null background, used when tag_color is empty, clears any drawable left by a
            // previously bound row.
            viewBinding.moduleNewsTvTag.background = bg
        }

        viewBinding.tvUserNickname.text = mData.account_nick_name

        // user_type 1 shows account_desc, and any other value shows short_desc.
        val des = if (mData.user_type == 1) {
            mData.account_desc
        } else {
            mData.short_desc
        }
        if (des.isNullOrEmpty()) {
            viewBinding.tvUserDes.visibility = View.GONE
        } else {
            viewBinding.tvUserDes.visibility = View.VISIBLE
            viewBinding.tvUserDes.text = des
        }
    }
}
