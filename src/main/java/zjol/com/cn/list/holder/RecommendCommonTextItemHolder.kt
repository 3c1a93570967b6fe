/*
 * Shows one recommended entry as a text chip holding its title. Inside a MainActivityInterface
 * host whose theme defines main_color, the constructor gives the text that color. It also gives
 * the chip a 4dp-rounded background in the same color at low alpha. Otherwise the layout's own
 * styling stays.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.model.CommonRecommendBean
import cn.com.jalvimex.biz.core.utils.ThemeManager
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.UIUtils
import java.util.Locale
import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListRecommendCommonTextItemBinding

class RecommendCommonTextItemHolder(parent: ViewGroup) : BaseRecyclerViewHolder<CommonRecommendBean>(
    ModuleListRecommendCommonTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        .root
) {
    var parent: ViewGroup
    private val binding = ModuleListRecommendCommonTextItemBinding.bind(itemView)
    init {
        this.parent = parent
        if (parent.context is MainActivityInterface) {
            val themeBean = ThemeManager.instance.themeBean
            // Only a non-empty main_color is tried; the text color is set only after both parses
            // succeed, so a failure in either leaves the default styling untouched.
            if (themeBean?.global_config?.main_color?.isNotEmpty() == true) {
                try {
                    val mainColor = Color.parseColor(themeBean.global_config!!.main_color)
                    // Inserting "1f" after '#' turns #RRGGBB into #AARRGGBB with alpha 0x1F, about
                    // 12% opaque; e.g. "#FF0000" becomes "#1fff0000". A value that already carries
                    // alpha ends up with ten hex digits, fails to parse and is caught below.
                    val textBgColor = Color.parseColor(
                        StringBuilder(themeBean.global_config!!.main_color!!.lowercase(Locale.ROOT))
                            .insert(1, "1f").toString()
                    )
                    binding
                        .moduleListTvTopicName.setTextColor(mainColor)
                    val drawable = GradientDrawable()
                    drawable.cornerRadius =
                        UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_4).toFloat()
                    drawable.setColor(textBgColor)
                    binding
                        .moduleListTvTopicName.background = drawable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun bindView() {
        // A null bean leaves the previous title in place.
        if (mData == null) return
        binding
            .moduleListTvTopicName.text = mData.title
    }

}
