/*
 * Source-retained annotation that restricts ints to these media kind constants, enforced by lint
 * checks.
 */
package zjol.com.cn.player.bean

import androidx.annotation.IntDef

/**
 * des：媒体类型
 */
@IntDef(MediaType.VIDEO, MediaType.LIVE, MediaType.AUDIO,MediaType.BROADCAST)
@Retention(AnnotationRetention.SOURCE)
annotation class MediaType {
    companion object {
        const val INVALID: Int = -1

        const val VIDEO: Int = 0

        const val LIVE: Int = 1

        const val AUDIO: Int = 2

        const val BROADCAST: Int = 3
    }
}
