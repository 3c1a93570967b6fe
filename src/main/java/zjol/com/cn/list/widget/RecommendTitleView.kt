/*
 * Draws the title header of a recommend list from a ProposalRecommendBean. The view is hidden
 * unless title_show is true. Style 1 shows only a full image. Style 2 shows the text with a header
 * icon loaded from title_pic. Any other style shows the text with an icon taken from a themed
 * local file or the bundled default. Each style switches between ivTitle and the image-and-text
 * group, so only one of them is visible.
 */
package zjol.com.cn.list.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import java.io.File
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendTitleBinding

/**
 * 推荐列表标题
 */
class RecommendTitleView : ConstraintLayout {

    private lateinit var binding: ModuleListRecommendTitleBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = ModuleListRecommendTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Gives callers direct access to the title ImageView, which setData fills only for style 1.
     */
    fun getImage(): ImageView {
        return binding.ivTitle
    }

    fun setData(mData: ProposalRecommendBean?) {
        if (mData == null) return
        // A null or false title_show hides the view and stops there, leaving the previous content
        // in the hidden children.
        visibility = if (mData.title_show == true) VISIBLE else GONE
        if (mData.title_show != true) return
        if (mData.title_style == 1) {//图片样式
            binding.ivTitle.visibility = VISIBLE
            binding.groupImgTextTitle.visibility = GONE
            // SIZE_ORIGINAL makes Glide load the picture at its source dimensions instead of
            // fitting it to the view.
            GlideApp.with(context)
                .load(mData.title_pic)
                .override(Target.SIZE_ORIGINAL)
                .into(binding.ivTitle)
        } else if (mData.title_style == 2) {//橱窗样式
            binding.ivTitle.visibility = GONE
            binding.groupImgTextTitle.visibility = VISIBLE
            binding.tvTitle.text = mData.title
            GlideApp.with(context)
                .load(mData.title_pic)
                .apply(
                    AppGlideOptions.fitCenterError(R.mipmap.module_biz_ic_default_title_header)
                )
                .override(Target.SIZE_ORIGINAL)
                .into(binding.ivTitleHeader)
        } else {//纯文字
            binding.ivTitle.visibility = GONE
            binding.groupImgTextTitle.visibility = VISIBLE
            binding.tvTitle.text = mData.title

            var manager = ThemeManager.instance
            var themes = manager.themeBean
            var path = ""
            // The theme's indicator path is only consulted when the hosting context implements
            // MainActivityInterface. Any other host always gets the default icon.
            if (context is MainActivityInterface) {
                if (themes != null && !themes.list_recommend_indicator_image_path.isNullOrEmpty()) {
                    path = themes.list_recommend_indicator_image_path!!
                }
            }
            // The path must also point to an existing file. A theme path whose file is missing
            // falls back to the bundled mipmap.
            if (path.isNotEmpty() && File(path).exists()) {
                GlideApp.with(context)
                    .load(path)
                    .into(binding.ivTitleHeader)
            } else {
                GlideApp.with(context)
                    .load(R.mipmap.module_biz_ic_default_title_header)
                    .into(binding.ivTitleHeader)
            }
        }

    }
}
