/*
 * Header row for the live playback list. The indicator image is loaded once in init, and bindView
 * does nothing, so the Int data is never read. The theme's indicator image file is used only when
 * the context implements MainActivityInterface and the path is non-empty and exists on disk;
 * otherwise the default mipmap is shown.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.GlideApp
import java.io.File
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListDoubleColumnLivePlaybackTitleHolderBinding

class DoubleColumnLivePlaybackTitleHolder(parent: ViewGroup) :
	BaseRecyclerViewHolder<Int>(
		ModuleListDoubleColumnLivePlaybackTitleHolderBinding.inflate(
			LayoutInflater.from(
				parent.context
			), parent, false
		).root
	) {

	var binding = ModuleListDoubleColumnLivePlaybackTitleHolderBinding.bind(itemView)

	override fun bindView() {
	}

	init {
		val themeBean = ThemeManager.instance.themeBean
		val path: String? = themeBean?.list_recommend_indicator_image_path
		// All conditions must hold; the themeBean let-check is true exactly when themeBean is
		// non-null.
		if (parent.context is MainActivityInterface && themeBean?.let { it != null } == true && !path.isNullOrEmpty() && File(path).exists()) {
			// SIZE_ORIGINAL makes Glide decode at the image's intrinsic size rather than the
			// view's measured size.
			GlideApp.with(parent.context)
				.load(path)
				.override(Target.SIZE_ORIGINAL)
				.into(binding.moduleListIvIndicator)
		} else {
			GlideApp.with(parent.context)
				.load(R.mipmap.module_biz_ic_default_title_header)
				.override(Target.SIZE_ORIGINAL)
				.into(binding.moduleListIvIndicator)
		}
	}
}
