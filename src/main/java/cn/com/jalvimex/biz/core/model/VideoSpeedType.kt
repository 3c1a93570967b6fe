/*
 * Four playback speeds, each with a display label, and a lookup from a float speed.
 */
package cn.com.jalvimex.biz.core.model

enum class VideoSpeedType(val speed: Float, val label: String) {
    SPEED_1(1.0f, "1.0"),
    SPEED_1_25(1.25f, "1.25"),
    SPEED_1_5(1.5f, "1.5"),
    SPEED_2(2.0f, "2.0");


    /**
     * fromSpeed needs exact float equality; 1.75f finds nothing and yields SPEED_1.
     */
    companion object {
        /**
         * 根据倍速值查找
         * @param speed 倍速值
         * @return 枚举值
         */
        @JvmStatic
        fun fromSpeed(speed: Float): VideoSpeedType =
            entries.firstOrNull { it.speed == speed } ?: SPEED_1
    }
}
