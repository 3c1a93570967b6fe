/*
 * Lists UserInfoBean items and picks the row holder from reporterType: 2 builds GroupExpertHolder
 * rows, and any other value builds AllianceReporterHolder rows.
 */
package zjol.com.cn.news.reporterhelp.adapter

import android.view.ViewGroup
import cn.com.jalvimex.biz.core.model.UserInfoBean
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import zjol.com.cn.news.reporterhelp.holder.AllianceReporterHolder
import zjol.com.cn.news.reporterhelp.holder.GroupExpertHolder

class ReporterListAdapter(data: MutableList<UserInfoBean>?,
                          var reporterType: Int) : BaseRecyclerAdapter<UserInfoBean>(data) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<UserInfoBean> {
        // reporterType is a var read each time a holder is created, so a change only affects
        // holders built after it.
        return if (reporterType == 2)
            GroupExpertHolder(parent)
        else AllianceReporterHolder(parent)
    }
}
