/*
 * Shows a list whose rows are themselves lists, choosing each row's holder from the class of that
 * row's first element. zlb is handed only to service holders, and updateData swaps both zlb and
 * the rows.
 */
package zjol.com.cn.news.home.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.MiniProgramBean
import cn.com.jalvimex.biz.core.model.ServiceBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.home.holder.SecondFloorActivityHolder
import zjol.com.cn.news.home.holder.SecondFloorMiniProgramHolder
import zjol.com.cn.news.home.holder.SecondFloorServiceHolder

class SecondFloorAdapter(dataList: List<List<Any>>?, var zlb: String? = null) : BaseRecyclerAdapter<List<Any>>(dataList) {

    /**
     * Only the first element decides the type. For example, [ServiceBean, ...] maps to
     * TYPE_SERVICE. An empty row, a null row, or any other class falls back to TYPE_ACTIVITY.
     */
    override fun getAbsItemViewType(position: Int): Int {
        val data = getData(position)
        data?.let {
            val firstItem = if (it is List<*>) {
                it.firstOrNull()
            } else {
                null
            }
            return when (firstItem) {
                is ServiceBean -> TYPE_SERVICE
                is MiniProgramBean -> TYPE_MINI_PROGRAM
                else -> TYPE_ACTIVITY
            }
        }
        return TYPE_ACTIVITY
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return when (viewType) {
            TYPE_SERVICE -> SecondFloorServiceHolder(parent, zlb)
            TYPE_MINI_PROGRAM -> SecondFloorMiniProgramHolder(parent)
            else -> SecondFloorActivityHolder(parent)
        }
    }

    fun updateData(dataList: List<List<Any>>?, zlb: String? = null) {
        // zlb is set before the data is replaced, so service holders created for the new rows
        // receive the new value.
        this.zlb = zlb
        setData(dataList, true)
    }

    companion object {

        const val TYPE_SERVICE = 1
        const val TYPE_ACTIVITY = 2
        const val TYPE_MINI_PROGRAM = 3
    }
}
