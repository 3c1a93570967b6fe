/*
 * Shows one mixed list in which DetailTimeType objects become time rows and all other objects
 * become detail rows. getAbsItemViewType picks the type for each position, and
 * onAbsCreateViewHolder turns that type into the matching holder.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.score.DetailTimeType;
import cn.com.jalvimex.me.holder.ScoreDetailTimeViewHolder;
import cn.com.jalvimex.me.holder.ScoreDetailViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ScoreDetailsAdapter extends BaseRecyclerAdapter<Object> {

    public static final int TYPE_DETAIL_TIME = 0;
    public static final int TYPE_DETAIL = 1;

    /**
     * A raw List is taken so both kinds of row can sit in one list.
     */
    public ScoreDetailsAdapter(List datas) {
        super(datas);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Any element that is not a DetailTimeType, null included, falls to TYPE_DETAIL.
        return datas.get(position) instanceof DetailTimeType ? TYPE_DETAIL_TIME : TYPE_DETAIL;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DETAIL_TIME) {
            return new ScoreDetailTimeViewHolder(parent);
        } else {
            return new ScoreDetailViewHolder(parent);
        }
    }

}
