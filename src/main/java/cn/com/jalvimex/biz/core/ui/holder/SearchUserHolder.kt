/*
 * Binds one user search result row: circular avatar, certification badges, a nickname with keyword
 * characters highlighted, and a status label. bindView fills the views from mData in order and
 * sets each badge's and label's visibility in every branch, so recycled rows never keep a previous
 * user's badges or label. The highlight pattern is rebuilt on each bind from the current keyword.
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
import cn.com.jalvimex.biz.core.databinding.ModuleBizLayoutSearchUserItemBinding
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.util.regex.Pattern

class SearchUserHolder(mParent: ViewGroup) :
    BaseRecyclerViewHolder<UserInfoBean>(
        ModuleBizLayoutSearchUserItemBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ) {

    private val mBinding: ModuleBizLayoutSearchUserItemBinding =
        ModuleBizLayoutSearchUserItemBinding.bind(itemView)

    init {
        // Turns off child clipping on the parent passed in, so children drawn inside the rows may
        // extend past their row's bounds.
        mParent.clipChildren = false
    }

    override fun bindView() {
        //通用的处理 头像，认证
        GlideApp.with(mBinding.moduleBizIvAvatar)
            .load(mData.image_url)
            .apply(AppGlideOptions.circleWithBorderDefault(itemView.context))
            .into(mBinding.moduleBizIvAvatar)
        // A result of 0 means no certificate icon. Any other value is used as a drawable resource
        // id.
        val certIcon = UserBiz.get().getCertIcon(mData.cert_type,mData.quality_type)
        if (certIcon!=0){
            mBinding.moduleBizIvCert.visibility=View.VISIBLE
            mBinding.moduleBizIvCert.setImageResource(certIcon)
        }else{
            mBinding.moduleBizIvCert.visibility=View.GONE
        }

        //匹配用户昵称
        val keyword = mData.keyword
        val nickName = mData.nick_name

        // Colors every case-insensitive match of any single keyword character in mData.nick_name.
        // For example, keyword "Ab" becomes \Qa\E|\Qb\E, so positions 0 and 2 of "Bob" are
        // colored. Pattern.quote keeps characters such as "." or "*" literal.
        fun highlightText(keyword: CharSequence, text: String?): SpannableStringBuilder {
            val spannableString = SpannableStringBuilder(mData.nick_name)
            val regex = keyword.map {
                Pattern.quote(it.toString())
            }.joinToString("|")
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(mData.nick_name)
            while (matcher.find()) {
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(
                        mBinding.root.context,
                        R.color.color_40a7ff
                    )
                )
                spannableString.setSpan(
                    colorSpan,
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

        //昵称字符显示处理
        if (keyword.isNullOrEmpty() || nickName.isNullOrEmpty()) {
            mBinding.moduleBizTvUserName.setText(mData.nick_name)
        } else {
            mBinding.moduleBizTvUserName.text = highlightText(keyword, nickName)
        }

        //显示官方认证
        mBinding.moduleBizIvOfficialCert.visibility =
            if (mData.cert_type!=2&&mData.official_cert_status==1)
                View.VISIBLE else View.GONE

//        1: 最近关注 2: 互相关注
        when (mData.follow_status) {
            1 -> {
                mBinding.moduleBizTvFollowStatus.visibility = View.VISIBLE
                mBinding.moduleBizTvFollowStatus.text = "最近关注"
            }
            2 -> {
                mBinding.moduleBizTvFollowStatus.visibility = View.VISIBLE
                mBinding.moduleBizTvFollowStatus.text = "互相关注"
            }
            else -> {
                //判断是否是本圈数字主理人
                val authorUrl=mData.author_url
                // The fixed label shows only when author_url contains the router path string
                // resource. A null or non-matching url hides the label.
                if (authorUrl != null&&authorUrl.contains(
                    itemView.context.getString(R.string.router_path_native_chat_gpt)
                    )){
                    mBinding.moduleBizTvFollowStatus.visibility = View.VISIBLE
                    mBinding.moduleBizTvFollowStatus.text = "本圈数字主理人"
                }else{
                    mBinding.moduleBizTvFollowStatus.visibility = View.GONE
                }

            }

        }
    }

}
