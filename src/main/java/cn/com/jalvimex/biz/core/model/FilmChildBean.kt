/*
 * Holds one film entry's article_id, title, cover_url and video_url. Every field is nullable and
 * defaults to null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class FilmChildBean(
	var article_id: Long? = null,
	var title: String? = null,
	var cover_url: String? = null,
	var video_url: String? = null
) : Serializable, Parcelable {

	companion object{
		/**
		 * The fixed serialVersionUID keeps Java serialization of this class stable.
		 */
		private const val serialVersionUID = 3745178294287782712L
	}
}
