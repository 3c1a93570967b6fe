/*
 * Shows one channel's rank list in a vertical RecyclerView with a HeaderRefresh header and loads
 * it lazily, the first time the fragment is both created and visible. loadData sends a RankTask
 * with fixed params. Its success callback passes the result to showRankData, or passes an empty
 * bean when none came back. showRankData builds the adapter on the first result and replaces its
 * data afterwards. The shared loadTask field keeps one request in flight, and pageLoader exists
 * only after the first success.
 */
package zjol.com.cn.tianmu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;

import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.HeaderRefresh;
import com.core.network.api.ApiCall;
import com.selrovel.core.model.TabBean;

import java.util.ArrayList;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.adapter.TianMuRankAdapter;
import zjol.com.cn.tianmu.bean.RankParams;
import zjol.com.cn.tianmu.bean.TianMuRankBean;
import zjol.com.cn.tianmu.task.RankTask;

/**
 * --天目排行榜
 */
public class TianMuRankFragment extends DailyFragment implements HeaderRefresh.OnRefreshListener {

    /**
     * 1000 * 60 * 20 = 1,200,000 ms.
     */
    public static final int RELOAD_INTERVAL_MS = 1000 * 60 * 20;// 20min


    public String channelName;
    public String channelId;

    private RecyclerView recyclerView;
    private View rootView;

    /**
     * Set from exe() in loadData and cleared in onSuccess and onAfter; isLoading reads it.
     */
    private ApiCall loadTask;
    private TianMuRankAdapter adapter;
    private HeaderRefresh pageLoader;
    private boolean hasLoaded;


    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelName = bundle.getString("channel_name");
            channelId = bundle.getString("channel_id");

        }
    }

    private void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
    }

    private void showRankData(TianMuRankBean bean) {
        // The first result creates the layout manager, adapter, HeaderRefresh header and empty
        // view. Later results only replace the rank types and redraw.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new TianMuRankAdapter(bean.getRank_types());
            recyclerView.setAdapter(adapter);
            pageLoader = new HeaderRefresh(recyclerView, this);
            adapter.setHeaderRefresh(pageLoader.getItemView());
            adapter.setEmptyView(new EmptyPageHolder(recyclerView, new EmptyPageHolder.ArgsBuilder()
                    .withIconRes(R.mipmap.module_biz_ic_empty_content)
                    .withContent("")).itemView);
        } else {
            adapter.setData(bean.getRank_types());
            adapter.notifyDataSetChanged();
        }
    }


    public static TianMuRankFragment newInstance(TabBean bean) {
        TianMuRankFragment fragment = new TianMuRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channel_id", bean.getNav_parameter());
        bundle.putString("channel_name", bean.getName());
        bundle.putString("channel_type", bean.getNav_type());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 获取数据
     *
     * @param viewLoad viewLoad 是否在页面显示加载动画
     */
    private void loadData(final boolean viewLoad) {
        // While a request is in flight the call is dropped, and the header refresh is finished if
        // the header already exists.
        if (isLoading()) {
            if (null != pageLoader) pageLoader.finishRefresh();
            return;
        }
        RankParams rankParams = new RankParams();
        // Every load sends the same params, size 3 and start -1, so a refresh asks for the same
        // data as the first load.
        rankParams.setSize(3);
        rankParams.setStart(-1L);
        loadTask = new RankTask(new APIExpandCallBack<TianMuRankBean>() {
            @Override
            public void onSuccess(TianMuRankBean bean) {
                loadTask = null;
                // A null result becomes a bean with an empty rank_types list, so showRankData and
                // the adapter always receive a non-null list.
                if (null == bean) {
                    bean = new TianMuRankBean();
                    bean.setRank_types(new ArrayList<>());
                }
                showRankData(bean);
            }

            @Override
            public void onAfter() {
                loadTask = null;
                // Only refresh loads finish the header refresh here; the initial load uses the
                // load view holder from replaceLoad.
                if (!viewLoad && null != pageLoader)
                    pageLoader.finishRefresh();
            }

            @Override
            public void onError(String errMessage, int errCode) {
                // The default error handling runs only for refresh loads, not for the initial
                // holder-bound load.
                if (!viewLoad) {
                    super.onError(errMessage, errCode);
                }
            }
        })
                .setTag(this)
                .bindLoadViewHolder(viewLoad ? replaceLoad(recyclerView) : null)
                .exe(rankParams);
    }

    // ========================= fragment生命周期 & 接口 =========================

    /**
     * 防止重复创建子视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view inflated the first time, detached from its old parent, because a view
        // that still has a parent cannot be added again.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            return rootView;
        }
        return inflater.inflate(R.layout.module_tianmu_fragment_tianmu_rank, container, false);
    }

    @Override
    public void onRefresh() {
        // Unlike the article and video lists, nothing pending is cancelled here; a refresh during
        // a load just finishes the header and returns.
        if (isLoading()) {
            if (null != pageLoader) pageLoader.finishRefresh();
            return;
        }
        loadData(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs initialization only for the first view, and loads right away if the fragment is
        // already visible.
        if (rootView == null) {
            rootView = view;
            initArgs();
            initView(rootView);
            if (getUserVisibleHint() && !hasLoaded) {
                hasLoaded = true;
                loadData(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If visibility is reported before the view exists, hasLoaded stays false and
        // onViewCreated starts the load instead.
        if (isVisibleToUser && !hasLoaded) {
            if (rootView == null) {
                return;
            }
            hasLoaded = true;
            loadData(true);
        }
    }

    public boolean isLoading() {
        return loadTask != null && loadTask.isExecuted();
    }

    /**
     * 滚动到顶部并刷新
     */
    public void scrollToTop() {
        // Ignored until the first success has built the header, and also while a request is in
        // flight.
        if (recyclerView != null && pageLoader != null && !isLoading()) {
            recyclerView.scrollToPosition(0);
            pageLoader.startRefresh();
        }
    }
}
