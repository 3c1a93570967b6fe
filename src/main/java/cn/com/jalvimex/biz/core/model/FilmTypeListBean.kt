/*
 * Groups two FilmTypeBean lists, type_list and theme_list, so both can be passed together as one
 * Parcelable or Serializable value.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FilmTypeListBean(
	var type_list: List<FilmTypeBean?>? = null,
	var theme_list: List<FilmTypeBean?>? = null
): Serializable, Parcelable {

	companion object{
		private const val serialVersionUID = 3601429796641328157L
	}
}
