/*
 * Shows a group-chat recommendation card with a title image and a banner of at most three groups.
 * The title image uses a WebP-aware fit-center transform and falls back to a mipmap on error.
 * bindView sizes the banner for the group count, then posts setupBannerIfLaidOut, which builds the
 * banner and indicator adapters only if the banner is still alive. Banner data is capped at three
 * non-null groups, chunked by three, so the banner gets at most one page.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.view.banner.BannerIndicatorLayout
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.glide.PH
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setHeight
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.DoubleColumnRecommendGroupChatBannerAdapter
import zjol.com.cn.list.databinding.ModuleListDoubleColumnRecommendBannerIndicatorBinding
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnRecommendChatGroupBinding

/**
 * 群聊推荐 Banner，使用自定义 Indicator
 */
class DoubleColumnRecommendCircleGroupChatHolder(val mParent: ViewGroup) :
	BaseRecyclerViewHolder<ProposalRecommendBean>(
		ModuleListItemDoubleColumnRecommendChatGroupBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
	) {
	private val binding = ModuleListItemDoubleColumnRecommendChatGroupBinding.bind(itemView)

	override fun bindView() {
		// Returns early on null data, because the later calls and the posted setup use mData
		// without a check.
		mData ?: return
		GlideApp.with(binding.ivTitle)
			.load(mData.title_pic)
			.apply(
				RequestOptions().optionalTransform(
					WebpDrawable::class.java, WebpDrawableTransformation(FitCenter())
				)
					.placeholder(PH.getLoadingLogo())
					.error(R.mipmap.module_list_double_column_ic_recommend_group_chat_title)
			)
			.into(binding.ivTitle)
		binding.bannerView.apply {
			//最多3个群聊，高度 = 条目高度之和 + 条目间距之和
			val size: Int = mData.im_groups?.size?.coerceAtMost(3) ?: 0
			// For example, two groups give 2 × dp_28 + 1 × dp_16, which is 72dp in pixels.
			setHeight(this, size * getDimenPixelSize(R.dimen.dp_28, itemView.context) + (size - 1) * getDimenPixelSize(R.dimen.dp_16, itemView.context))
			// Posting defers adapter setup until after the height change has been laid out.
			this.post {
				setupBannerIfLaidOut()
			}
		}
	}

	private fun setupBannerIfLaidOut() {
		if (binding.bannerView.isViewAlive()) {
			setupBanner()
		}
	}

	private fun setupBanner() {
		// filterNotNull runs before take, so null entries do not count toward the three; a null
		// im_groups passes null to the adapter.
		val groups = mData.im_groups?.filterNotNull()?.take(3)?.chunked(3)
		binding.bannerView.let { bannerView ->
			val adapter = DoubleColumnRecommendGroupChatBannerAdapter(groups)
			bannerView.setAdapter(adapter)
			// A new indicator adapter is made on every bind, and setupWithBanner links the
			// indicator to the current banner.
			val indicatorAdapter = BannerIndicatorAdapter()
			binding.indicatorView.setAdapter(indicatorAdapter)
			binding.indicatorView.setupWithBanner(bannerView)
		}
	}


	/**
	 * getView inflates a fresh indicator view each time and ignores convertView.
	 */
	class BannerIndicatorAdapter : BannerIndicatorLayout.IndicatorAdapter {
		override fun getView(
			position: Int,
			convertView: View?,
			parent: ViewGroup
		): View {
			return ModuleListDoubleColumnRecommendBannerIndicatorBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
		}

		override fun updateIndicator(
			position: Int,
			indexView: View,
			positionOffset: Float,
			laterPosition: Int,
			laterIndexView: View,
			laterPositionOffset: Float
		) {
			// Selection changes only once a scroll has settled, with positionOffset 0 and
			// laterPositionOffset 1; offsets in between leave both views unchanged.
			if (positionOffset == 0f && laterPositionOffset == 1f) { //完全滚动
				indexView.isSelected = true
				laterIndexView.isSelected = false
			}
		}
	}
}
