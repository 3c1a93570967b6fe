/*
 * Shows schedule beans in a RecyclerView, with columnCount handed to each holder. With
 * infiniteLoop on, it reports Int.MAX_VALUE rows and maps each row back onto the real list, so the
 * list appears to repeat without end.
 */
package zjol.com.cn.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.list.bean.BasketballEventScheduleBean
import zjol.com.cn.list.holder.BasketballEventScheduleItemHolder

class BasketballEventScheduleAdapter(
    list: MutableList<BasketballEventScheduleBean>?, val columnCount: Int, val infiniteLoop: Boolean,
) :
    BaseRecyclerAdapter<BasketballEventScheduleBean>(list) {

    override fun getItemCount(): Int {
        if (infiniteLoop){
            return Int.MAX_VALUE
        }
        return super.getItemCount()
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
        return BasketballEventScheduleItemHolder(parent, columnCount)
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Boolean {
        // The modulo keeps lookups inside the data: with 3 items, position 7 binds item 1. An
        // empty list binds position 0 instead of dividing by zero.
        val dataSize = dataSize
        (holder as? BaseRecyclerViewHolder<BasketballEventScheduleBean>)?.setData(
            getData(cleanPosition(if(dataSize > 0) position % dataSize else 0)))
        return true
    }
}
