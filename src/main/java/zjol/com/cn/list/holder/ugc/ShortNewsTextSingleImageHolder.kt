/*
 * Binds a community post with text and one picture, and opens an image preview when the picture is
 * tapped. The constructor fixes, once per holder, the title text width and a scale factor
 * comparing dp_375 with the base width. bindView uses the width for setTitleWithLines and the
 * scale to size the picture box before Glide loads into it. Taps reach onClick, which builds the
 * preview URL list, adding image-processing parameters to non-GIF URLs, and navigates with it.
 */
package zjol.com.cn.list.holder.ugc

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils

import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setSize

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListCommunityTextSingleImageHolderBinding
import zjol.com.cn.list.holder.SuperNewsHolder

/**
 * description: 文图资讯holder
 */
class ShortNewsTextSingleImageHolder(parent: ViewGroup) :
    SuperNewsHolder(parent, R.layout.module_list_community_text_single_image_holder), View.OnClickListener {

    val binding = ModuleListCommunityTextSingleImageHolderBinding.bind(itemView)

    //内容宽度
    var textWidth: Int = 0

    //图片缩放比例
    var scale: Float = 0F

    //初始化,把内容宽度以及缩放比例计算出来
    init {
        with(parent) {
            //容器尚未测量时以屏幕宽度为准
            val baseWidth: Int
            val containerW: Int
            if (width <= 0) {
                baseWidth = UIUtils.getScreenWidth(ContextUtils.getActivity(context))
                containerW = (layoutParams as ViewGroup.MarginLayoutParams).run {
                    baseWidth - marginStart - marginEnd - parent.paddingStart - parent.paddingEnd
                }
            } else {
                // When measured, the base width is the parent's full width with padding included;
                // only containerW removes padding.
                baseWidth = width
                containerW = width - paddingStart - paddingEnd
            }
            //通过container的尺寸（减去了margins), 去计算出该holder contentView的尺寸（减去了paddings和margins)
            val itemParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            val titleParams = binding.moduleListCommunityTitle.layoutParams as ViewGroup.MarginLayoutParams
            textWidth = containerW  - itemParams.marginStart - itemParams.marginEnd - itemView.paddingStart -itemView.paddingEnd -
                    titleParams.marginStart - titleParams.marginEnd

            // For example, if dp_375 resolves to 1125 px and baseWidth is 1080, scale is about
            // 1.04; it stretches or shrinks the fixed picture bounds used in bindView.
            scale = UIUtils.getDimensionPixelSize(context, R.dimen.dp_375).toFloat() / baseWidth
        }
    }

    override fun bindView() {
        super.bindView()
        if (mData == null) return

        bindRejectReason(binding.moduleListTvRejectReason)
        val contentView = binding.moduleListCommunityTitle
        if (mData.list_title.isNullOrEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            setTitleWithLines(contentView,textWidth)
        }

        bindBottomWidget(binding.moduleListCommunityBottomView)

        val url = mData.getListPicUrl(0)
        if (!url.isNullOrEmpty()) {
            val picSize = NewsUtils.getPictureSize(url)
            val iv = binding.moduleListCommunityImage

            // Both bounds are truncated to whole pixels after scaling, and defaultW goes to
            // scalePic together with maxHeight.
            val maxHeight = (UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_250) * scale).toInt()
            val defaultW = (UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_80) * scale).toInt()

            // When getPictureSize reads a positive width and height from the URL, scalePic derives
            // the box from them and both bounds; otherwise the box is a maxHeight-by-maxHeight
            // square.
            if (picSize[0] > 0 && picSize[1] > 0) {
                val adaptedSize = NewsUtils.scalePic(picSize[0], picSize[1], defaultW, maxHeight)
                iv.setSize(adaptedSize[0], adaptedSize[1])
            } else {
                iv.setSize(maxHeight, maxHeight)
            }
            // The load is deferred with post to a later message on the view's thread, and is
            // dropped if isViewAlive reports false by then.
            iv.post {
                if (iv.isViewAlive()) {
                    GlideApp.with(iv).load(url).apply(AppGlideOptions.roundedDpCorners(itemView.context)).into(iv)
                }
            }
        }

        // The holder itself handles the tap; the listener is set on every bind, even when there
        // was no picture URL.
        binding.moduleListCommunityImage.setOnClickListener(this)
        bindBoardName(binding.moduleListTvCirclesBoard)
        binding.moduleListClCirclesName.setData(mData)
        binding.moduleListClCircles.isVisible = binding.moduleListTvCirclesBoard.isVisible || binding.moduleListClCirclesName.isVisible

        mData.media_relation?.also {
            binding.moduleListRelatedFilm.visibility = View.VISIBLE
            binding.moduleListRelatedFilm.setData(it, mData)
        } ?: kotlin.run { binding.moduleListRelatedFilm.visibility = View.GONE }
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker judges too quick after an earlier one are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }

        // Only the picture view is handled; taps on other views fall through.
        when (v) {
            binding.moduleListCommunityImage -> {
                //点击图片前往图集预览页面
                val urls = (mData as ArticleBean).list_pics
                // The cast assumes the item is an ArticleBean; without list_pics nothing opens.
                if (urls == null) return

                // The URL list is wrapped in BigDataWrapper and stored with putBinder under the
                // key "data".
                val bundle =
                    Bundle().apply { putBinder("data", BigDataWrapper(ArrayList<String>().apply {
                        urls.forEach {
                            //判断所需的url是否以gif结尾
                            var url = it
                            // A null extension counts as not GIF, and the suffix check ignores
                            // case, so "GIF" also matches.
                            val isGif = FileUtils.getFileExtension(url)?.run {
                                this.isNotEmpty() && this.endsWith("gif", true)
                            } ?: false

                            //如果不是gif，且给定的watermark_args不为空那么就使用给定的args
                            if (!mData.image_watermark_args.isNullOrEmpty() && !isGif) {
                                // For example, args A add
                                // x-oss-process=image/quality,Q_100/format,jpg/A to the URL,
                                // asking the OSS image service for a quality-100 JPEG with A
                                // applied. GIF URLs are kept unchanged.
                                val params = "image/quality,Q_100/format,jpg/${mData.image_watermark_args}"
                                url = Uri.parse(url).buildUpon().appendQueryParameter("x-oss-process", params).build().toString()
                            }
                            this.add(url)
                        }
                    })) }
                // Navigates with the bundle to the image-preview route string read from resources.
                Nav.with(itemView.context).setExtras(bundle)
                    .to(itemView.context.getString(R.string.router_path_native_detail_image_preview))
            }
        }
    }
}
