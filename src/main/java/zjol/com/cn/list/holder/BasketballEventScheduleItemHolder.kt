/*
 * Fills one basketball schedule row with the match time, a status badge, and each team's logo,
 * score and name. The layout is inflated against the parent, and its margin and logo shadow
 * colours are set once at construction. bindView then redraws every view from mData each time the
 * row is bound.
 */
package zjol.com.cn.list.holder

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.applyMargin
import com.selrovel.core.utils.toDimension
import java.text.SimpleDateFormat
import java.util.Locale
import zjol.com.cn.list.R
import zjol.com.cn.list.bean.BasketballEventScheduleBean
import zjol.com.cn.list.databinding.ModuleListItemBasketballEventScheduleBinding

class BasketballEventScheduleItemHolder(var parent: ViewGroup, margin: Int) :
    BaseRecyclerViewHolder<BasketballEventScheduleBean>(
        ModuleListItemBasketballEventScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    ) {

    /**
     * Binds to the root view that was inflated and handed to the superclass, so both refer to the
     * same views.
     */
    private val viewBinding: ModuleListItemBasketballEventScheduleBinding = ModuleListItemBasketballEventScheduleBinding.bind(itemView)

    init {
        itemView.applyMargin(margin)
        viewBinding.cvTeamOneLogo.outlineSpotShadowColor = ContextCompat.getColor(parent.context,R.color.color_2d6cec)
        viewBinding.cvTeamTwoLogo.outlineSpotShadowColor = ContextCompat.getColor(parent.context,R.color.color_2d6cec)
    }

    /**
     * When mData is null nothing is set, so the row keeps whatever an earlier binding left in it.
     */
    override fun bindView() {
        mData?.let { bean ->
            val date = if (bean.match_time.isNullOrEmpty()) null else DateUtils.parseDate(
                bean.match_time ?: "",
                "yyyy-MM-dd HH:mm"
            )
            // If the time is empty or cannot be parsed, date is null and the time text is cleared.
            // Otherwise it is shown as month and day without leading zeros, followed by the hour
            // and minute.
            viewBinding.tvTime.text = date?.run { SimpleDateFormat("M月d日 HH:mm", Locale.getDefault()).format(this) }

            when {
                // The finished flag is checked first, so it takes priority even when the start
                // time is still in the future.
                bean.is_over == true -> {
                    //已结束
                    viewBinding.tvStatus.text = "已结束"
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.module_list_bg_r4_808080)
                }
                // A missing or unparsed time becomes 0, which the current time always exceeds, so
                // such matches fall through to the live badge.
                System.currentTimeMillis() < (date?.time?:0) -> {
                    //未开始
                    viewBinding.tvStatus.text = "未开始"
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.module_list_bg_r4_208b1b)
                }
                else -> {
                    //直播中
                    viewBinding.tvStatus.text = "直播中"
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.module_list_bg_r4_bb3132)
                }
            }

            GlideApp.with(viewBinding.ivTeamOneLogo).load(bean.team_a_icon).apply(AppGlideOptions.defaultOptions()).into(viewBinding.ivTeamOneLogo)
            viewBinding.tvTeamOneScore.text = "${bean.score_a}"
            // Names longer than six characters get the smaller size. For example, seven characters
            // use dp_10 and six use dp_12. A null name counts as length 0, and the size is applied
            // in pixels.
            viewBinding.tvTeamOneName.setTextSize(TypedValue.COMPLEX_UNIT_PX, if ((bean.team_a_name?.length ?: 0) > 6) {
                R.dimen.dp_10.toDimension(itemView.context)
            } else  {
                R.dimen.dp_12.toDimension(itemView.context)
            })
            viewBinding.tvTeamOneName.text = bean.team_a_name

            GlideApp.with(viewBinding.ivTeamTwoLogo).load(bean.team_b_icon).apply(AppGlideOptions.defaultOptions()).into(viewBinding.ivTeamTwoLogo)
            viewBinding.tvTeamTwoScore.text = "${bean.score_b}"
            viewBinding.tvTeamSecondName.text = bean.team_b_name
            // Team B uses the same six-character rule as team A.
            viewBinding.tvTeamSecondName.setTextSize(TypedValue.COMPLEX_UNIT_PX, if ((bean.team_b_name?.length ?: 0) > 6) {
                R.dimen.dp_10.toDimension(itemView.context)
            } else  {
                R.dimen.dp_12.toDimension(itemView.context)
            })
        }
    }

}
