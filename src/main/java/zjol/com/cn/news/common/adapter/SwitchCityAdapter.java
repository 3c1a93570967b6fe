/*
 * Feeds a list of TabBean to a recycler list of cities. Entries flagged as provinces are shown
 * with a ProvinceViewHolder and all others with a SwitchCityHolder. getAbsItemViewType tags
 * province rows with PROVINCE_VIEW_TYPE, and onAbsCreateViewHolder turns that tag back into the
 * matching holder.
 */
package zjol.com.cn.news.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import java.util.List;

import zjol.com.cn.news.home.holder.ProvinceViewHolder;
import zjol.com.cn.news.home.holder.SwitchCityHolder;

public class SwitchCityAdapter extends BaseRecyclerAdapter<TabBean> {
    public static final int PROVINCE_VIEW_TYPE = 1;

    public SwitchCityAdapter(List<TabBean> dataList) {
        super(dataList);
    }

    @Override
    public int getAbsItemViewType(int position) {
        if (isProvinceItem(position)) {
            return PROVINCE_VIEW_TYPE;
        }
        // Non-province rows keep the base adapter's type. Any type other than PROVINCE_VIEW_TYPE
        // lands in the switch's default branch below and gets a city holder.
        return super.getAbsItemViewType(position);
    }

    public boolean isProvinceItem(int position) {
        return getData(position).isProvince();
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROVINCE_VIEW_TYPE:
                return new ProvinceViewHolder(parent);
            default:
                return new SwitchCityHolder(parent);
        }
    }
}
