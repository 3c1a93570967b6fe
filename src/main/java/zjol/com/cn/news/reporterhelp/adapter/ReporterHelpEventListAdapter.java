/*
 * Binds every ReporterHelpDetailBean in its list through a ReporterHelpEventHolder; holder
 * creation ignores the view type, so all rows share one layout.
 */
package zjol.com.cn.news.reporterhelp.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.news.reporterhelp.holder.ReporterHelpEventHolder;

public class ReporterHelpEventListAdapter extends BaseRecyclerAdapter<ReporterHelpDetailBean> {


    public ReporterHelpEventListAdapter(List<ReporterHelpDetailBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReporterHelpEventHolder(parent);
    }
}
