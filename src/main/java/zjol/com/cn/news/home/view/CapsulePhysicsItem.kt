/*
 * Holds the fixed layout and display settings of one capsule item, such as its size, margins,
 * gravity, colour and optional icon, together with mutable physics state. The constructor values
 * are read-only. The physics fields start at zero or false and are public vars that outside code
 * updates.
 */
package zjol.com.cn.news.home.view

import androidx.annotation.DrawableRes

class CapsulePhysicsItem(
    val title: String,
    val type: Int,
    val label: String? = null,
    val enabled: Boolean = false,
    @DrawableRes val iconRes: Int? = null,
    val width: Int,
    val height: Int,
    val marginLeft: Int,
    val marginTop: Int,
    val marginRight: Int,
    val marginBottom: Int,
    val gravity: Int,
    val textColor: Int,
    val timestamp: Long? = null,
    val extra: String? = null,
    val visible: Boolean = false,

    ) {
    //physics variable
    var posX = 0f
    var posY = 0f
    var velocityX = 0f
    var velocityY = 0f
    var accelX = 0f
    var accelY = 0f
    var mass = 0f
    var friction = 0f
    var settled = false
    var sleeping = false
}
