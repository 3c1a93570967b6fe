/*
 * Bundles a name, a logo address and an optional article list; Parcelize needs ArticleBean to be
 * parcelable too, since the list elements are written along with it.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class HospitalBean(var name: String? = null,
                           var logo_url: String? = null,
                           var article_list: List<ArticleBean>? = null,
) : Serializable, Parcelable  {
    private companion object{
        const val serialVersionUID : Long = 3579346600529361493L
    }

}
