/*
 * Pairs a user record with three optional gift counts; account_info has no default, so every
 * constructor call must pass it, even as null.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReporterGiftBean(
        var account_info: UserInfoBean?,
        //小花
        var flower_nums:Long?=null,
        //小茶
        var tee_nums:Long?=null,
        //小咖啡
        var coffe_nums:Long?=null
) : Serializable, Parcelable{
    companion object {
        private const val serialVersionUID = 1452822591822442564L
    }
}
