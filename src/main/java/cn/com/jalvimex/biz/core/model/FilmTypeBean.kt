/*
 * Describes one film type with an id and a name. The selected flag is nullable but defaults to
 * false.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FilmTypeBean(
	var id: Int? = null,
	var name: String? = null,
	var selected: Boolean? = false
): Serializable, Parcelable {

	companion object {
		private const val serialVersionUID = -1049688642990834405L
	}
}
