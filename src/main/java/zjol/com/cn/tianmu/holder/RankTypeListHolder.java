/*
 * Renders one ranking category as a titled section with a horizontal strip of at most three
 * entries and an "all" link. bindView builds the title, copies the first three ranks into a fresh
 * TianMuRankItemAdapter and listens for item taps. For category id 3 a tap opens a player screen
 * with all article entries and a start index. Other categories open the tapped entry's url. The
 * "all" link passes the whole category to the full ranking screen.
 */
package zjol.com.cn.tianmu.holder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.fashion.utils.ArticleTracker;
import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.TianMuRankItemAdapter;
import zjol.com.cn.tianmu.bean.RankTypesBean;
import zjol.com.cn.tianmu.bean.RanksBean;
import zjol.com.cn.tianmu.widget.HorizontalSpaceDivider;

public class RankTypeListHolder extends BaseRecyclerViewHolder<RankTypesBean> implements OnItemClickListener {

    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout allLayout;

    private TianMuRankItemAdapter rankAdapter;

    public RankTypeListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_tianmu_layout_rank_type_list_holder);
        initView();

        // Items scroll horizontally, and the decoration adds spacing between them.
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalSpaceDivider(0, 7));
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole RankTypesBean, with every rank and not just the three shown, is put in
                // the bundle as a Serializable.
                bundle.putSerializable("data", mData);
                Nav.with(view.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_tianmu_rank_activity));
                AnalyticsTracker.create("", "", false).build().send();
            }
        });
    }

    /**
     * Collects the articles of the adapter's entries in order, skipping entries without one. It
     * returns an empty list when no adapter is set or the adapter is empty.
     */
    private List<ArticleBean> getArticles() {
        List<ArticleBean> list = new ArrayList<>();

        if (rankAdapter != null && rankAdapter.getDataSize() != 0) {
            List<RanksBean> data = rankAdapter.getData();
            for (RanksBean datum : data) {
                if (datum.getArticle() != null) {
                    list.add(datum.getArticle());
                }
            }
        }

        return list;
    }


    private void initView() {
        recyclerView = itemView.findViewById(R.id.recycler);
        titleView = itemView.findViewById(R.id.tv_title);
        allLayout = itemView.findViewById(R.id.ll_all);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // A null date or name becomes "", so a missing date with name "X" shows " X", with a
        // leading space.
        String begin = mData.getCurrent_begin_date();
        if (begin == null) {
            begin = "";
        }
        String name = mData.getName();
        if (name == null) {
            name = "";
        }
        titleView.setText(begin + " " + name);

        List<RanksBean> data = new ArrayList<>();
        // Only indices 0 to 2 are copied, so a category with five ranks shows three, and one with
        // two shows two. A null rank list gives an empty strip.
        for (int i = 0; mData.getRanks() != null && i < mData.getRanks().size(); i++) {
            if (i < 3) {
                data.add(mData.getRanks().get(i));
            }
        }

        // A new adapter is made on every bind, so getArticles and onItemClick always read the
        // entries of the current category.
        rankAdapter = new TianMuRankItemAdapter(data, mData.getId());
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View v, int pos) {
        // Taps that come too soon after another one are ignored.
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        RanksBean rankItemBean = rankAdapter.getData(pos);

        if (mData.getId() == 3) {
            // Counts the entries before pos that have an article, which gives the tapped entry's
            // index in the getArticles list. For example, if entry 0 has an article and entry 1
            // has none, a tap on entry 2 gives 1.
            int articlePosition = 0;
            for (int i = 0; i < pos; i++) {
                if (rankAdapter.getData(i).getArticle() != null) {
                    articlePosition++;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("position", articlePosition);
            bundle.putLong("start", rankItemBean.getSort_number());
            bundle.putString("key_begin_date", mData.getCurrent_begin_date());
            bundle.putInt("key_max_size", mData.getRank_max_num());
            // The article list goes in as a binder object instead of being serialized into the
            // bundle.
            bundle.putBinder("data", new BigDataWrapper<>(getArticles()));
            Nav.with(v.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_tianmu_rank_play));
        } else {
            Nav.with(v.getContext()).to(rankItemBean.getUrl());
        }

        // 埋点
        ArticleTracker.trackClick(rankItemBean.getArticle(), "", pos);
    }

}
