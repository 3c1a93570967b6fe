/*
 * Source-only annotation that groups the three sign states as int constants.
 */
package zjol.com.cn.player.bean

@Retention(AnnotationRetention.SOURCE)
annotation class LiveRoomSignStatus {
    companion object {
        const val UN_SIGN = 0
        const val SIGN_IN = 1
        const val SIGN_OUT = 2
    }
}
