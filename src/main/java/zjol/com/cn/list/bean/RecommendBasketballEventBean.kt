/*
 * Carries the nullable king-kong, schedule and advertisement lists for one parcelable list row,
 * and reports 1 as its InsertData insert position.
 */
package zjol.com.cn.list.bean

import android.os.Parcelable
import cn.com.jalvimex.biz.core.callbacks.InsertData
import kotlinx.parcelize.Parcelize

@Parcelize
class RecommendBasketballEventBean(
    var kingkong: List<BasketballEventKingKongBean?>? = null,
    var schedule: List<BasketballEventScheduleBean?>? = null,
    var advertisement: List<BasketballEventAdBean?>? = null,
) : InsertData, Parcelable {
    override fun getInsertPosition(): Int = 1
}
