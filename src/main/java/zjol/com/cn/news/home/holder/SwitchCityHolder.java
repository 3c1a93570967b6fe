/*
 * Binds a city name and its selected state from a TabBean into a row of the switch-city list.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import zjol.com.cn.news.R;

public class SwitchCityHolder extends BaseRecyclerViewHolder<TabBean> {
    public TextView tvCityName;

    public SwitchCityHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_local_item_city_switch);
        initViews();
    }

    private void initViews() {
        tvCityName = itemView.findViewById(R.id.module_news_tv_city_name);
    }

    @Override
    public void bindView() {
        // The selected state is reapplied on every bind, so a recycled row does not keep the
        // previous city's selection.
        tvCityName.setSelected(mData.isSelected());
        tvCityName.setText(mData.getName());

    }
}
