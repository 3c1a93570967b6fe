/*
 * Carries a list of ArticleBean records, whose items may be null, plus a pages count that defaults
 * to zero rather than null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FilmListBean(
	var records: List<ArticleBean?>? = null,
	var pages: Int? = 0
) : Serializable, Parcelable {

	companion object{
		private const val serialVersionUID = 1147328806431067757L
	}
}
