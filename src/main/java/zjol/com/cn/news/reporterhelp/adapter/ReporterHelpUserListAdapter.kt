/*
 * Lists UserInfoBean items in ReporterHelpUserHolder rows. When canLoop is set, it reports
 * Integer.MAX_VALUE items so scrolling looks endless, and maps each adapter position back onto the
 * data by modulo.
 */
package zjol.com.cn.news.reporterhelp.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.reporterhelp.holder.ReporterHelpUserHolder

class ReporterHelpUserListAdapter(data: MutableList<UserInfoBean>,
                                  var canLoop : Boolean = false) :
    BaseRecyclerAdapter<UserInfoBean>(data) {
    override fun getItemCount(): Int {
        return if (canLoop) Integer.MAX_VALUE else super.getItemCount()
    }

    override fun onAbsBindViewHolder(holder: RecyclerView.ViewHolder, flPos: Int): Boolean {
        // Example: with 3 users, position 7 gives 7 % 3 = 1. An empty list falls back to 0 instead
        // of dividing by zero.
        val realPos = if (dataSize > 0) flPos % dataSize else 0
            (holder as? ReporterHelpUserHolder)?.setData(getData(cleanPosition(realPos)))
        return true
    }

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        return ReporterHelpUserHolder(parent)
    }

}
