/*
 * Binds a province row from a TabBean: its name, plus an arrow that points up when the bean is
 * selected and down otherwise.
 */
package zjol.com.cn.news.home.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

import zjol.com.cn.news.R;

public class ProvinceViewHolder extends BaseRecyclerViewHolder<TabBean> {
    public TextView tvProvinceName;
    public ImageView ivExpandStatus;

    public ProvinceViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_city_province_item);
        initView();
    }

    private void initView() {
        tvProvinceName = itemView.findViewById(R.id.module_news_tv_province_name);
        ivExpandStatus = itemView.findViewById(R.id.module_news_iv_province_expand_status);
    }

    @Override
    public void bindView() {
        tvProvinceName.setText(mData.getName());
        // isSelected serves as the expanded flag. The arrow only changes when the adapter rebinds
        // this row after the bean's flag changes.
        ivExpandStatus.setImageResource(mData.isSelected() ? R.mipmap.module_news_ic_arrow_up : R.mipmap.module_news_ic_arrow_down);
    }
}
