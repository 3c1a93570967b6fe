/*
 * Inflates the looper item layout into itself and binds one city entry to it: a name label and a
 * cover image. setData ignores null data and shows the name only when it is non-empty; otherwise
 * it hides the label. It then loads the entry's cover picture with Glide, center-cropped and given
 * rounded corners of 4.5dp converted to pixels.
 */
package zjol.com.cn.fashion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selrovel.core.glide.PH
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.DisplayUtils
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.bean.SlowLiveHeaderCityData

class SlowLiveHeaderLooperItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr:Int=0):ConstraintLayout(context,attributeSet,defStyleAttr) {

    /**
     * With attachToRoot true, inflate returns this layout itself, so the findViewById calls below
     * search its children.
     */
    val view =
        LayoutInflater.from(context).inflate(R.layout.module_fashion_layout_item_slow_live_looper, this, true)
    private var cityData: SlowLiveHeaderCityData? = null

    fun setData(data: SlowLiveHeaderCityData?) {
        // A null argument leaves the earlier name and image in place.
        if (data == null) return
        cityData = data
        view.findViewById<TextView>(R.id.tvCityName).apply {
            if (data?.name.isNullOrEmpty().not() && data?.name?.length!! > 0) {
                data?.run {
                    text = name
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.GONE
            }
        }

        // A null picture URL still goes to Glide, which then shows the error drawable, the same
        // image as the placeholder.
        view.findViewById<ImageView>(R.id.ivCityAlbum).let { it ->
            GlideApp.with(context)
                .load(data?.element?.perface_pic)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(DisplayUtils.dip2px(4.5F)))
                        .placeholder(PH.newsSmall())
                        .error(PH.newsSmall())
                )
                .into(it)
        }
    }

}
