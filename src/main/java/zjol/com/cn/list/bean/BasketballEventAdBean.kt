/*
 * Holds an ad's nullable image and link URLs, made parcelable via @Parcelize.
 */
package zjol.com.cn.list.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BasketballEventAdBean(var image_url:String?=null,
                            var link_url:String?=null):Parcelable {
}
