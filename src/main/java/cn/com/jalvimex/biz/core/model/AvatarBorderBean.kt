/*
 * Avatar pendant record holding a nullable id and picture URL, passable as Parcelable or
 * Serializable.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 头像挂件
 **/
@Parcelize
data class AvatarBorderBean(
        var id: Long? = null,//挂件id
        var pic_url:String? = null//挂件图片url
): Serializable, Parcelable {
    companion object {
        /**
         * Pins the Java-serialized form's version.
         */
        private const val serialVersionUID = -2858732477768872755L
    }
}
