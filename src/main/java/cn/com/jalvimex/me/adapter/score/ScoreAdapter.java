/*
 * Binds a list of ScoreResponse.ScoreListBean items to a RecyclerView through BaseRecyclerAdapter,
 * which holds the list.
 */
package cn.com.jalvimex.me.adapter.score;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.bean.score.ScoreResponse;
import cn.com.jalvimex.me.holder.score.ScoreViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ScoreAdapter extends BaseRecyclerAdapter<ScoreResponse.ScoreListBean> {

    public ScoreAdapter(List<ScoreResponse.ScoreListBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets a new ScoreViewHolder.
        return new ScoreViewHolder(parent);
    }
}
