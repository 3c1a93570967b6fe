/*
 * Binds a list of ScoreRankBean items to a RecyclerView through BaseRecyclerAdapter, which holds
 * the list.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.score.ScoreRankBean;
import cn.com.jalvimex.me.holder.score.ScoreRankViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ScoreLimitedRankAdapter extends BaseRecyclerAdapter<ScoreRankBean> {

    public ScoreLimitedRankAdapter(List<ScoreRankBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a new ScoreRankViewHolder.
        return new ScoreRankViewHolder(parent);
    }
}
