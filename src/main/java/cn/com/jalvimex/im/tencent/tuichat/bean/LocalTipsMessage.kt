/*
 * Carries tips text tagged with a business ID, passable between Android components as a
 * Parcelable.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LocalTipsMessage(
    var businessID: String = "local_tips",
    var tips: String = ""
) : Parcelable
