/*
 * Carries the freeze data used to decide whether a post may be published; it is Parcelable and
 * Java-serializable, with a fixed serialVersionUID.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * 判断是否可以发布动态
 */
@Parcelize
data class CheckUGCPublishValidData(
    val freeze: UGCPublishPermissionData?,//冻结数据
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID: Long = -6871397565013866433L
    }
}
