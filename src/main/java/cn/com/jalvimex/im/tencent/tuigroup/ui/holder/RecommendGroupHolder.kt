/*
 * Binds one SearchGroupBean search result: it loads the logo, highlights keyword characters in the
 * name and description, shows up to three member avatars through RecommendGroupMemberAdapter, and
 * shows the member count. The name and the description each build the same per-character pattern
 * separately, and each keeps its own spans.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.holder

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.im.databinding.ModuleImItemRecommendGroupBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.SearchGroupBean
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.RecommendGroupMemberAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.util.regex.Pattern

class RecommendGroupHolder(parent: ViewGroup): BaseRecyclerViewHolder<SearchGroupBean>(ModuleImItemRecommendGroupBinding.inflate(LayoutInflater.from(parent.context),parent,false).root) {
    lateinit var binding: ModuleImItemRecommendGroupBinding

    init {
        binding = ModuleImItemRecommendGroupBinding.bind(itemView)
    }

    override fun bindView() {
        GlideApp.with(binding.ivAvatar)
            .load(mData.logo_url)
            .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.context))
            .into(binding.ivAvatar)

        val name = mData.group_name
        val keyword = mData.keyword
        // With no name or no keyword, the name is shown plain, without spans.
        if(name.isNullOrEmpty() || keyword.isNullOrEmpty()){
            binding.tvName.text = mData.group_name
        }else{
            val builder = SpannableStringBuilder(mData.group_name)
            // Each keyword character is quoted on its own and the pieces are joined with "|", so
            // any single character matches, not the whole keyword. For example, keyword "ab"
            // highlights "A", "a" and "b" in "Alab", regardless of case.
            val regex = keyword.map { Pattern.quote(it.toString()) }.joinToString("|", "", "")
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE ) //忽略大小写
            val matcher = pattern.matcher(name)
            while (matcher.find()) {
                builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context,R.color.color_40a7ff)),matcher.start(),matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvName.text = builder
        }

        val description = mData.description
        if (description.isNullOrEmpty()){
            binding.tvDesc.text = "ta们很懒，还没简介"
        }else if (keyword.isNullOrEmpty()) {
            binding.tvDesc.text = mData.description
        }else{
            //全文只显示一行，多行显示空格
            val spannableString = SpannableString(description.replace("[\\r\\n]+".toRegex(), " "))
            val regex = keyword.map { Pattern.quote(it.toString()) }.joinToString("|", "", "")
            val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE ) //忽略大小写
            // Matching runs on the same flattened text that spannableString holds, so match
            // indexes line up with the span target.
            val matcher = pattern.matcher(description.replace("[\\r\\n]+".toRegex(), " "))
            // offset keeps the start of the first match, and -1 means nothing matched.
            var offset = -1
            while (matcher.find()) {
                if(offset<0){
                    offset = matcher.start()
                }
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(binding.root.context,R.color.color_40a7ff)),matcher.start(),matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // When the first match starts past index 10, the text is cut to begin 10 characters
            // before it, with "..." in front. For example, a first match at 25 shows "..." plus
            // characters 15 onward, with their spans kept.
            if (offset>10) {
                binding.tvDesc.text = SpannableStringBuilder("...").append(spannableString.subSequence(offset - 10, spannableString.length))
            }else if(offset<0){
                binding.tvDesc.text = mData.description
            }else{
                binding.tvDesc.text = spannableString
            }

        }

        val imageList = mData.image_list
        if (!imageList.isNullOrEmpty()){
            binding.rvMember.visibility = View.VISIBLE
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // shows the previous group's list.
            binding.rvMember.layoutManager = LinearLayoutManager(itemView.context,LinearLayoutManager.HORIZONTAL,false)
            // More than three images keep the first three and append null, which
            // RecommendGroupMemberHolder shows as the "more" icon. For example, five URLs become
            // [u1, u2, u3, null].
            val list =if (imageList.size>3) imageList.take(3) + null else imageList
            binding.rvMember.adapter = RecommendGroupMemberAdapter(list)
        }else{
            binding.rvMember.visibility = View.GONE
        }

       // A null member_count counts as 0 and hides the label.
       if ((mData.member_count?:0)>0){
           binding.tvMemberCount.visibility = View.VISIBLE
           binding.tvMemberCount.text = mData.member_count.toString()+" 人在讨论"
       }else{
           binding.tvMemberCount.visibility = View.GONE
       }

    }
}
