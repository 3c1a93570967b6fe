/*
 * Carries a tip's text and image URL as a Parcelable value.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IMTipInfoBean(
    var tip_content: String? = null,
    var tip_img_url: String? = null
) : Parcelable
