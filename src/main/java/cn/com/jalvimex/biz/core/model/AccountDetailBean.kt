/*
 * Holds one account's details together with the amount, tip and date of its soon-to-expire score.
 * It can be passed as an Android Parcel or through Java serialization.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import cn.com.jalvimex.biz.core.callbacks.SkipScoreInterface
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the constructor properties, so any field added there must
 * itself be parcelable.
 */
@Parcelize
data class AccountDetailBean(
    /**
     * 账户属性
     */
    var account: AccountBean? = null,

    /**
     * 到期账户信息
     */
    var packet_account: PacketAccount? = null,

    /**
     * 即将过期的积分(暗能量)
     */
    var expired_score: Long? = 0,

    /**
     * 积分过期描述
     */
    var expired_score_tip: String? = null,

    /**
     * 积分过期时间
     */
    var expired_score_date: String? = null,
) : Serializable, SkipScoreInterface, Parcelable
{
    companion object {
        /**
         * Keep this fixed so that Java serialization still reads instances written by earlier
         * builds.
         */
        private const val serialVersionUID = -3964482977909253160L
    }
}
