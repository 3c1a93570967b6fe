/*
 * Parcelable holder for editor text, HTML, image count and length.
 */
package zjol.com.cn.fashion.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EditorContentBean(
    var text: String? = null,
    var html: String? = null,
    var imgCount: Int? = 0,
    var length: Int? = 0
) : Parcelable
