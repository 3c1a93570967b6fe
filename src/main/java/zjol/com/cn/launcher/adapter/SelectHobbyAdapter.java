/*
 * Shows a list of hobby items in a recycler list. Every row, whatever its view type, is a new
 * HobbyHolder built on the parent.
 */
package zjol.com.cn.launcher.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.launcher.bean.HobbyItemBean;
import zjol.com.cn.launcher.holder.HobbyHolder;

public class SelectHobbyAdapter extends BaseRecyclerAdapter<HobbyItemBean> {

    public SelectHobbyAdapter(List<HobbyItemBean> source) {
        // The given list becomes the adapter's data source.
        super(source);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new HobbyHolder(parent);
    }
}
