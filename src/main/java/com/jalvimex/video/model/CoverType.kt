/*
 * Source-only int annotation limiting cover type values to three constants: frame, photo or mixed.
 */
package com.jalvimex.video.model

import androidx.annotation.IntDef

@IntDef(CoverType.TYPE_FRAME, CoverType.TYPE_PHOTO, CoverType.TYPE_MIXED)
@Retention(AnnotationRetention.SOURCE)
annotation class CoverType {

    companion object {
        const val TYPE_FRAME = 0
        const val TYPE_PHOTO = 1
        const val TYPE_MIXED = 2
    }

}
