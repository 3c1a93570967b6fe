/*
 * Binds a home-feed card showing a title, one picture, a circle-name widget and an optional
 * related-film widget. At construction, initView measures the available text width and a scale
 * factor from the parent and screen sizes and stores them in titleWidth and scale. bindView reads
 * both of them on every bind. The picture's minimum and maximum heights are that scale times two
 * dimension resources. The picture is then loaded through a posted call to loadPicture, so Glide
 * starts only after the new size has been applied.
 */
package zjol.com.cn.list.holder.ugc

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setSize

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityTextSingleImageHomeHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

class HomeShortNewsTextSingleImageHolder(parent: ViewGroup) :
    SuperNewsHolder(parent, R.layout.module_list_community_text_single_image_home_holder) {

    /**
     * Declared before the init block. Kotlin runs property initializers and init blocks in source
     * order, so initView can already read the title's layout params.
     */
    val binding: ModuleListCommunityTextSingleImageHomeHolderBinding =
        ModuleListCommunityTextSingleImageHomeHolderBinding.bind(itemView)

    /**
     * Both fields start at zero and are overwritten by initView. Because these initializers sit
     * above init, they run first and do not reset the values initView stores.
     */
    var titleWidth = 0
    var scale = 0f

    init {
        initView(parent)
    }

    override fun bindView() {
        super.bindView()
        // Nothing is bound when the holder has no article.
        val data = mData ?: return

        binding.moduleListCommunityTitle.apply {
            if (data.list_title.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Passes the width computed once in initView to the inherited title setup.
                setTitleWithLines(this, titleWidth)
            }
        }

        // A null or empty first picture URL hides the image view.
        val picUrl = data.getListPicUrl(0)
        binding.moduleListCommunityImage.visibility = if (picUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        picUrl?.let {
            if (it.isNotEmpty()) {
                val pictureSize = NewsUtils.getPictureSize(it)
                binding.moduleListCommunityImage.apply {
                    // 单图设置最大最小高度
                    val min = (scale * UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_80)).toInt()
                    val max = (scale * UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_250)).toInt()
                    // With scale 1, min and max are just the dp_80 and dp_250 pixel sizes. When
                    // both reported dimensions are positive, NewsUtils.scalePic gets them with
                    // those bounds and its returned width and height are applied. A missing or
                    // zero dimension falls back to a max-by-max square.
                    if (pictureSize[0] > 0 && pictureSize[1] > 0) {

                        val scaleSize = NewsUtils.scalePic(pictureSize[0], pictureSize[1], min, max)
                        setSize(scaleSize[0], scaleSize[1])
                    } else {
                        setSize(max, max)
                    }

                    // Posted, so the load runs on a later pass of the UI thread after the size
                    // change above. loadPicture checks again that the view is still alive at that
                    // time.
                    post {
                        loadPicture(this, it, this@HomeShortNewsTextSingleImageHolder)
                    }
                }
            }
        }



        binding.moduleListClCirclesName.apply {
            setData(data)
        }

        // The related-film widget is hidden explicitly when media_relation is null, so it never
        // keeps the visibility set by an earlier bind.
        data.media_relation?.let {
            binding.moduleListRelatedFilm.apply {
                visibility = View.VISIBLE
                setData(it, data)
            }
        } ?: run {
            binding.moduleListRelatedFilm.visibility = View.GONE
        }
    }

    /**
     * vpWidth subtracts every horizontal margin and padding between the parent's edge and the
     * title text. For example, a 1080 px parent with 24 px padding per side and 16 px title
     * margins per side, with no item margins or padding, leaves 1080 - 48 - 32 = 1000.
     */
    fun initView(parent: ViewGroup) {
        // Both casts throw if the item view or the title has layout params that are not
        // MarginLayoutParams.
        val itemLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val textLayoutParams = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
        // width the scale is measured against: the screen when the parent is not laid out yet
        val baseWidth: Int
        // A zero or negative parent width falls back to the screen width, less the parent's own
        // margins. baseWidth then uses the full screen width instead of the parent width.
        val vpWidth = if (parent.width <= 0) {
            val screenWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(parent.context))
            baseWidth = screenWidth
            val parentLayoutParams = parent.layoutParams as ViewGroup.MarginLayoutParams
            screenWidth -
                    parentLayoutParams.marginStart -
                    parentLayoutParams.marginEnd -
                    parent.paddingStart -
                    parent.paddingEnd -
                    itemLayoutParams.marginStart -
                    itemLayoutParams.marginEnd -
                    itemView.paddingStart -
                    itemView.paddingEnd -
                    textLayoutParams.marginStart -
                    textLayoutParams.marginEnd

        } else {
            baseWidth = parent.width
            parent.width -
                    parent.paddingStart -
                    parent.paddingEnd -
                    itemLayoutParams.marginStart -
                    itemLayoutParams.marginEnd -
                    itemView.paddingStart -
                    itemView.paddingEnd -
                    textLayoutParams.marginStart -
                    textLayoutParams.marginEnd
        }


        titleWidth = vpWidth
        // Multiplying by 1f makes the division floating-point. Integer division would truncate,
        // turning 1125 / 1080 into 1 instead of about 1.04.
        scale = UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_375) * 1f / baseWidth
    }


    companion object {
        @JvmStatic
        fun loadPicture(view: ImageView, uri: String, it: HomeShortNewsTextSingleImageHolder) {
            // Skips the load when isViewAlive reports the view is no longer usable, which can
            // happen by the time the posted call runs. The holder argument is used only for its
            // item view's context.
            if (view.isViewAlive()) {
                GlideApp.with(view)
                    .load(uri)
                    .apply(AppGlideOptions.roundedDpCorners(it.itemView.context))
                    .into(view)
            }
        }
    }
}
