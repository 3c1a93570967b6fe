/*
 * Plain list adapter that shows each related-news element in a RelativeNewsItemHolder, leaving
 * counting and binding to the base adapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RelativeNewsItemHolder;

public class RelativeNewsItemAdapter extends BaseRecyclerAdapter<RelatedNewsBean> {
    public RelativeNewsItemAdapter(List<RelatedNewsBean> datas) {
        super(datas);
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder class for every view type.
        return new RelativeNewsItemHolder(parent);
    }
}
