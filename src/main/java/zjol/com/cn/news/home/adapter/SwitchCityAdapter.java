/*
 * Recycler adapter over a flat TabBean list that mixes province rows with city rows.
 * getAbsItemViewType reads each item's isProvince flag and reports VIEW_TYPE_PROVINCE for
 * provinces, otherwise the base type. onAbsCreateViewHolder then builds a ProvinceViewHolder for
 * that type and a SwitchCityHolder for any other.
 */
package zjol.com.cn.news.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.home.holder.ProvinceViewHolder;
import zjol.com.cn.news.home.holder.SwitchCityHolder;

public class SwitchCityAdapter extends BaseRecyclerAdapter<TabBean> {

    /**
     * Any viewType equal to 1 gets a province holder, including one that the base
     * getAbsItemViewType might return for a city row.
     */
    public static final int VIEW_TYPE_PROVINCE = 1;

    public SwitchCityAdapter(List<TabBean> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        if (isProvinceAt(position)) {
            return VIEW_TYPE_PROVINCE;
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROVINCE) {
            return new ProvinceViewHolder(parent);
        }
        return new SwitchCityHolder(parent);
    }

    /**
     * Reads the item through getData, so the position must lie within the data list.
     */
    public boolean isProvinceAt(int position) {
        return getData(position).isProvince();
    }

}
