/*
 * Binds a UserInfoBean into one list row: a circular Glide-loaded portrait, the nickname, and a
 * description line that can be hidden. The description text depends on the user type.
 */
package zjol.com.cn.news.reporterhelp.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import zjol.com.cn.news.databinding.ModuleNewsItemAllianceReporterBinding

class AllianceReporterHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleNewsItemAllianceReporterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    /**
     * Binds to the itemView already inflated for the superclass, so both refer to the same views.
     */
    val viewBinding: ModuleNewsItemAllianceReporterBinding = ModuleNewsItemAllianceReporterBinding.bind(itemView)

    override fun bindView() {
        if (null == mData) {
            return
        }
        GlideApp
            .with(viewBinding.ivUserPortrait)
            .load(mData.author_img)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(viewBinding.ivUserPortrait)

        viewBinding.tvUserNickname.text = mData.account_nick_name

        // user_type 1 shows account_desc, and any other value shows short_desc.
        val des = if (mData.user_type == 1) {
            mData.account_desc
        } else {
            mData.short_desc
        }
        // Visibility is set on both branches, so a recycled row that hid the line shows it again
        // for the next user.
        if (des.isNullOrEmpty()) {
            viewBinding.tvUserDes.visibility = View.GONE
        } else {
            viewBinding.tvUserDes.visibility = View.VISIBLE
            viewBinding.tvUserDes.text = des
        }
    }
}
