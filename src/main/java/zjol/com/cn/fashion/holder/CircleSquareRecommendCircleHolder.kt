/*
 * Binds one recommended-circle card in a RecyclerView: a background, an optional recommendation
 * reason, the circle's name, description and logo, a row of active member avatars, a join count
 * and a join button label. The holder inflates its layout through view binding and keeps that
 * binding in circleBinding. bindView reads every field from mData on each bind. Holders are
 * recycled, so every optional view is shown or hidden in both branches and a previous item's state
 * cannot carry over.
 */
package zjol.com.cn.fashion.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.utils.FormatUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CircleSquareRecommendCircleMemberAvatarAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionCircleSquareRecommendCircleHolderBinding

class CircleSquareRecommendCircleHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<CircleData>(
        ModuleFashionCircleSquareRecommendCircleHolderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {

    var circleBinding: ModuleFashionCircleSquareRecommendCircleHolderBinding =
        ModuleFashionCircleSquareRecommendCircleHolderBinding.bind(itemView)

    init {
        // The spacing decoration is added once here rather than in bindView, because RecyclerView
        // keeps every decoration added to it and rebinding would stack them.
        circleBinding.rvAvatar.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_m_4)).build()
        )
    }

    override fun bindView() {
        if (mData == null) return
        // A null bg_circle_card falls back to the module's default card drawable, and a null
        // bg_reason below does the same for the reason label.
        circleBinding.viewCardBg.background = ContextCompat.getDrawable(
            itemView.context,
            mData.bg_circle_card ?: R.drawable.module_fashion_bg_r6_fff9f5
        )

        if (mData.reason.isNullOrEmpty()) {
            circleBinding.tvRecommendReason.isVisible = false
        } else {
            circleBinding.tvRecommendReason.isVisible = true
            circleBinding.tvRecommendReason.text = mData.reason
            circleBinding.tvRecommendReason.background = ContextCompat.getDrawable(
                itemView.context,
                mData.bg_reason ?: R.drawable.module_fashion_bg_tlr10_trr10_br10_blr0_ffe985
            )
        }

        circleBinding.tvCircleName.text = mData.name
        circleBinding.tvCircleDesc.text = mData.description
        GlideApp.with(circleBinding.ivCircleLogo).load(mData.logo_url)
            .apply(AppGlideOptions.centerCropDefaults()).into(circleBinding.ivCircleLogo)

        val circleFans = mData.active_circle_fans
        if (circleFans.isNullOrEmpty()) {
            circleBinding.rvAvatar.isVisible = false
        } else {
            circleBinding.rvAvatar.isVisible = true
            with(circleBinding.rvAvatar) {
                // A new horizontal layout manager and adapter are installed on every bind. take(3)
                // limits the row to at most three avatars, so a circle with five active fans shows
                // the first three.
                layoutManager = LinearLayoutManager(itemView.context).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                adapter = CircleSquareRecommendCircleMemberAvatarAdapter(mData.active_circle_fans?.take(3))
            }
        }

        val joinCount = mData.join_count ?: 0L
        // A null, zero or negative join_count hides the label. For example, 1200 shows the
        // formatted count followed by "人已加入" ("people have joined").
        if (joinCount > 0L) {
            circleBinding.tvCircleJoinCount.isVisible = true
            circleBinding.tvCircleJoinCount.text = "${
                FormatUtils.getCountGeneral(
                    itemView.context,
                    joinCount
                )
            } 人已加入"
        } else {
            circleBinding.tvCircleJoinCount.isVisible = false
        }

        // A null or false circle_join shows "加入" (join). Only true shows "去看看" (go and see).
        if (mData.circle_join != true) {
            circleBinding.tvJoinCircle.text = "加入"
        } else {
            circleBinding.tvJoinCircle.text = "去看看"
        }

    }
}
