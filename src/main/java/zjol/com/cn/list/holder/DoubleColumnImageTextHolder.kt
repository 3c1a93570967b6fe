/*
 * Binds an ArticleBean into a double-column card. It picks a cover URL and a default height ratio
 * by doc_type, and replaces that ratio with the picture's own size when NewsUtils reports one. The
 * ratio is applied through a ConstraintSet, and the image is loaded with Glide in a posted
 * callback. Each bind also sets the doc_type 8 status badge, the video marker for doc_type 9 and
 * 10, and the title, then passes the bean to the user widget; every view is set on each bind
 * because holders are recycled.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.isViewAlive
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListItemDoubleColumnImageTextBinding

class DoubleColumnImageTextHolder(parent: ViewGroup) :
	BaseRecyclerViewHolder<ArticleBean>(
		ModuleListItemDoubleColumnImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
	) {

	/**
	 * Binds the itemView that the constructor inflated from the same layout, so both point at one
	 * view tree.
	 */
	private var binding = ModuleListItemDoubleColumnImageTextBinding.bind(itemView)

	private fun loadPicture(picture: String?) {
		// This runs from a posted callback, so the view may be gone by then; the Glide request is
		// skipped when isViewAlive reports false.
		if (!binding.moduleListIvPicture.isViewAlive()) return
		with(binding.moduleListIvPicture) {
			GlideApp.with(this)
				.load(picture)
				.apply(AppGlideOptions.centerCropDefaults())
				.into(this)
		}
	}

	override fun bindView() {
		// Yields a (URL, ratio) pair; an "H,w:h" ratio lets ConstraintLayout derive the picture's
		// height from its width.
		val (picture, picSize) = when (mData.doc_type) {
			9, 8 -> {
				mData.firstListPicUrl to "H,16:9"
			}
			5 -> {
				val pictureUrl = mData.firstListPicUrl
				val picture = when {
					// Only doc_type 5 has a fallback: an empty list picture is replaced by
					// article_pic when list_style is 50 or 51 and article_pic is non-empty,
					// otherwise the empty URL is kept.
					pictureUrl.isNullOrEmpty() -> {
						//拿不到listPic时取其他地方的图片
						if ((mData.list_style == 51 || mData.list_style == 50)
							&& !mData.article_pic.isNullOrEmpty()
						) {
							mData.article_pic
						} else {
							pictureUrl
						}
					}
					else -> {
						pictureUrl
					}
				}
				picture to "H,16:9"
			}
			else -> mData.firstListPicUrl to "H,4:3"
		}
		var imageScaleSize = picSize
		// For example, a reported size of [300, 200] gives "H,300:200"; a zero or negative value
		// on either side keeps the default ratio.
		val picSizeArray = NewsUtils.getPictureSize(picture)
		val imageWidth = picSizeArray[0]
		val imageHeight = picSizeArray[1]
		if (imageWidth > 0 && imageHeight > 0) {
			imageScaleSize = "H,$imageWidth:$imageHeight"
		}
		// clone copies the container's current constraints, so applyTo changes only the picture's
		// ratio and leaves the other constraints as the layout defines them.
		val constraintSet = ConstraintSet()
		constraintSet.clone(binding.moduleListClContainer)
		constraintSet.setDimensionRatio(binding.moduleListIvPicture.id, imageScaleSize)
		constraintSet.applyTo(binding.moduleListClContainer)
		// Posting defers the load until the layout pass that follows the new ratio, so Glide
		// measures the resized view.
		binding.moduleListClContainer.post {
			loadPicture(picture)
		}

		// The badge is hidden explicitly because a recycled view may still show it from an earlier
		// doc_type 8 bind.
		if (mData.doc_type != 8) {
			binding.moduleListTvLiveStatus.isVisible = false
		} else {
			binding.moduleListTvLiveStatus.isVisible = true
			// live_status 1 gives white text on a red background, 2 gives white text on the
			// main-colour background, and any other value falls to the replay style with
			// main-colour text.
			when (mData.live_status) {
				1 -> {
					binding.moduleListTvLiveStatus.text =
						"直播中"
					binding.moduleListTvLiveStatus.setTextColor(
						Color.WHITE
					)
					binding.moduleListTvLiveStatus.setBackgroundResource(
						R.drawable.module_list_bg_r4_f33233
					)
				}
				2 -> {
					binding.moduleListTvLiveStatus.text =
						"预告"
					binding.moduleListTvLiveStatus.setTextColor(
						Color.WHITE
					)
					binding.moduleListTvLiveStatus.setBackgroundResource(
						R.drawable.module_list_bg_r4_main
					)
				}
				else -> {
					binding.moduleListTvLiveStatus.text =
						"回放"
					binding.moduleListTvLiveStatus.setTextColor(
						ContextCompat.getColor(
							itemView.context,
							R.color.color_main
						)
					)
					binding.moduleListTvLiveStatus.setBackgroundResource(
						R.drawable.module_list_bg_r4_add2ff
					)
				}
			}
		}

		binding.moduleListIvVideo.isVisible = mData.doc_type == 10 || mData.doc_type == 9

		// A null or empty title hides the view instead of leaving stale text from a previous bind.
		if (mData.list_title.isNullOrEmpty()) {
			binding.moduleListTvTitle.isVisible = false
		} else {
			binding.moduleListTvTitle.isVisible = true
			binding.moduleListTvTitle.text = mData.list_title
		}
		binding.moduleListUserWidget.setData(mData)
	}
}
