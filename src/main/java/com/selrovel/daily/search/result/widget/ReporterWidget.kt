/*
 * Shows one reporter's profile from a UserInfoBean. The avatar is loaded with Glide using the
 * default avatar options, the nickname has its search keyword characters colored, and the
 * description line is hidden when it is empty. setData can be called again, and each non-null bean
 * overwrites all three views.
 */
package com.selrovel.daily.search.result.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.daily.search.databinding.ModuleSearchLayoutReporterWidgetBinding
import java.util.regex.Pattern

class ReporterWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val binding: ModuleSearchLayoutReporterWidgetBinding

    init {
        // Passing this as the parent attaches the inflated children straight to this
        // ConstraintLayout.
        binding = ModuleSearchLayoutReporterWidgetBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setData(userInfoBean: UserInfoBean?) {
        // A null bean returns early and leaves whatever was bound before on screen.
        userInfoBean ?: return
        // 头像
        GlideApp.with(binding.ivAvatar)
                .load(userInfoBean.author_img)
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.ivAvatar)
        // 昵称
        val keyword = userInfoBean.keyword
        val nickName = userInfoBean.account_nick_name
        // With no keyword or no nickname, the raw nickname is set with no highlighting.
        if (keyword.isNullOrEmpty() || nickName.isNullOrEmpty()) {
            binding.tvNickname.text = userInfoBean.account_nick_name
        } else { // 匹配关键字
            val builder = SpannableStringBuilder(nickName)
            // 将特殊字符转义，防止用户输入的关键词中有特殊字符造成崩溃
            val escapedCharList = List(keyword.length) {
                Pattern.quote(keyword[it].toString())
            }
            // With these alternatives, keyword "ab" becomes \Qa\E|\Qb\E, and with CASE_INSENSITIVE
            // the nickname "Bob" gets both its B and its b colored, not just the whole word.
            val escapedStr = escapedCharList.joinToString("|")
            val pattern = Pattern.compile(escapedStr, Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(nickName)
            while (matcher.find()) {
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.color_40a7ff)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvNickname.text = builder
        }
        // 个人简介
        val description = userInfoBean.account_desc
        if (description.isNullOrEmpty()) {
            binding.tvIntroduction.visibility = View.GONE
        } else {
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroduction.text = userInfoBean.account_desc
        }
    }

}
