/*
 * Holds nullable name, icon and url strings, parcelable via @Parcelize, with data-class value
 * equality.
 */
package zjol.com.cn.list.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketballEventKingKongBean(var name:String?=null,
                                       var icon:String?= null,
                                       var url:String? = null):Parcelable
