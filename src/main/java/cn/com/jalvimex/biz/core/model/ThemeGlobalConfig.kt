/*
 * Groups theme-wide style codes and color strings; every field is nullable, and the two style
 * codes default to zero.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThemeGlobalConfig(
        var channel_selected_style: Int? = 0,
        var channel_text_style: Int? = 0,
        var logo_color: String? = null,
        var main_color: String? = null,
        var search_bg_color: String? = null,
        var search_main_color: String? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * Pinned so that Java-serialized copies stay readable after fields change.
         */
        private const val serialVersionUID = 6335661161998617502L
    }

}
