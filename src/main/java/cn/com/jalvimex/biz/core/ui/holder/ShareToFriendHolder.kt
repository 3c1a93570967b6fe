/*
 * Binds one row of the share-to-friend list: avatar, nickname with keyword characters highlighted,
 * certification badges, and a share button. The button's text and selected state come from share
 * status and follow status. bindView returns early without data and otherwise fills the views in
 * order. The highlight uses the same per-character, case-insensitive pattern as the user search
 * row, with a different color resource.
 */
package cn.com.jalvimex.biz.core.ui.holder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutSearchFriendListItemBinding
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.util.regex.Pattern

class ShareToFriendHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<UserInfoBean>(
    ModuleBizLayoutSearchFriendListItemBinding
        .inflate(LayoutInflater.from(mParent.context), mParent, false)
        .root
) {
    private val mBinding: ModuleBizLayoutSearchFriendListItemBinding =
        ModuleBizLayoutSearchFriendListItemBinding.bind(itemView)

    override fun bindView() {
        // Without data, the row's views keep whatever they last showed.
        if (mData == null) return
        GlideApp.with(mBinding.moduleBizIvUserAvatar)
            .load(mData.image_url)
            .apply(AppGlideOptions.defaultAvatar())
            .into(mBinding.moduleBizIvUserAvatar)
        val keyword = mData.keyword
        val nickName = mData.nick_name

        //匹配用户昵称处理
        if (keyword.isNullOrEmpty() || nickName.isNullOrEmpty()) {
            mBinding.moduleBizTvUserName.setText(mData.nick_name)
        } else {
            val spannableString = SpannableStringBuilder(mData.nick_name)
            // Each keyword character becomes one quoted alternative. For example, keyword "li"
            // over nickname "Lily" colors positions 0, 1 and 2, and leaves the y plain.
            val regex = keyword.map {
                Pattern.quote(it.toString())
            }.joinToString("|")
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(mData.nick_name!!)
            while (matcher.find()) {
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(itemView.context,R.color.color_main))
                spannableString.setSpan(
                    colorSpan,
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            mBinding.moduleBizTvUserName.text = spannableString
        }

        // A result of 0 means no certificate icon. Any other value is a drawable id.
        val certIcon = UserBiz.get().getCertIcon(mData.cert_type,mData.quality_type)
        if (certIcon!=0){
            mBinding.moduleBizIvCert.visibility=View.VISIBLE
            mBinding.moduleBizIvCert.setImageResource(certIcon)
        }else{
            mBinding.moduleBizIvCert.visibility=View.GONE
        }

        mBinding.moduleBizIvOfficialCert.visibility =
            if (mData.cert_type!=2&&mData.official_cert_status==1)
                View.VISIBLE else View.GONE
        // On the current user's own row, the share button is hidden; rows are matched by account
        // id.
        if (mData.account_id==UserBiz.get().accountID){
            mBinding.moduleBizTvShareFriend.visibility=View.GONE
        }else{
            mBinding.moduleBizTvShareFriend.visibility=View.VISIBLE
            // A selected button marks a friend already shared to. For an unshared friend,
            // follow_status 0 gets the follow-and-share string, any other status gets the plain
            // share string, and the selected state is reset to false.
            if (mData.isShared){
                mBinding.moduleBizTvShareFriend.isSelected=true
                mBinding.moduleBizTvShareFriend.text = itemView.context.getString(R.string.module_biz_shared)
            }else{
                if (mData.follow_status==0){
                    mBinding.moduleBizTvShareFriend.text = itemView.context.getString(R.string.module_biz_follow_and_share)
                }else{
                    mBinding.moduleBizTvShareFriend.text = itemView.context.getString(R.string.module_biz_share)
                }
                mBinding.moduleBizTvShareFriend.isSelected=false
            }
        }
    }
}
