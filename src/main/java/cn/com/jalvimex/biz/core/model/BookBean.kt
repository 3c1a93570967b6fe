/*
 * Book record with six nullable text fields, all defaulting to null, so a no-argument instance is
 * possible; it travels as Parcelable or via Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * @Description    书籍
 */
@Parcelize
data class BookBean (
	var author: String? = null,
	var book_name: String? = null,
	var cover_url: String? = null,
	var introduce: String? = null,
	var link_url: String? = null,
	var press_company: String? = null,
	): Serializable, Parcelable {
	companion object {
		private const val serialVersionUID = -321026339165564774L
	}
}
