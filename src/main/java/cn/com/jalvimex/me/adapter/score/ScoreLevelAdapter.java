/*
 * Binds a list of ScoreLevelResponse.ScoreLevelListBean items to a RecyclerView through
 * BaseRecyclerAdapter, which holds the list.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.score.ScoreLevelResponse;
import cn.com.jalvimex.me.holder.score.ScoreLevelViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ScoreLevelAdapter extends BaseRecyclerAdapter<ScoreLevelResponse.ScoreLevelListBean> {

    public ScoreLevelAdapter(List<ScoreLevelResponse.ScoreLevelListBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row, whatever type the base class reports, gets a new
        // ScoreLevelViewHolder.
        return new ScoreLevelViewHolder(parent);
    }
}
