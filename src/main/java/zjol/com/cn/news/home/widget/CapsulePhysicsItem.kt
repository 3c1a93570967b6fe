package zjol.com.cn.news.home.widget

/**
 * One capsule of the life page's service banner: what HomeLifeFragment gives it (icon, length,
 * service id, name, url) and the state CapsulePhysicsEngine keeps for it.
 */
class CapsulePhysicsItem(
    val iconUrl: String? = null,
    val size: Float,
    val timestamp: Int? = null,
    val title: String? = null,
    val subtitle: String? = null
) {
    var initialSize = 0f
    var x = 0f
    var y = 0f
    var angle = 0f
    var velocityX = 0f
    var velocityY = 0f
    var angularVelocity = 0f
    var squashed = false
    var pressed = false
}
