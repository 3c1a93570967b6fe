/*
 * Shows CountryBean entries in a recycler list. The base adapter receives the list, and this class
 * only supplies SelectCountryViewHolder rows.
 */
package cn.com.jalvimex.me.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.CountryBean;
import cn.com.jalvimex.me.holder.SelectCountryViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class CountryAdapter extends BaseRecyclerAdapter<CountryBean> {

    public CountryAdapter(List<CountryBean> data) {
        super(data);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every country row uses the same holder.
        return new SelectCountryViewHolder(parent);
    }
}
