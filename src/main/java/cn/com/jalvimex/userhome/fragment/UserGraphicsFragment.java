/*
 * Shows one account's articles in a pull-to-refresh list, following the same path as the comment
 * list. onViewCreated resolves the account, observes the activity-scoped UserHomeViewModel and
 * starts the first load, and onRefresh starts later loads. renderArticles creates the adapter on
 * the first non-null response and refreshes it afterwards. Tapping an item opens its article URL
 * and sends an analytics event built from the article's fields. initView resets the adapter and
 * the cached flag, so each new view starts from a fresh adapter.
 */
package cn.com.jalvimex.userhome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.adapter.UserGraphicsAdapter;
import cn.com.jalvimex.userhome.bean.UserVideoResponse;
import cn.com.jalvimex.userhome.network.task.UserArticleListTask;
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel;
import cn.com.jalvimex.userhome.widget.UserHomeEmptyPageHolder;
import cn.com.jalvimex.userhome.widget.divider.UserCommentDivider;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;
import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.ui.divider.OverlayItemDecoration;

import java.util.List;

import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;

public class UserGraphicsFragment extends AbsSyncLocalStatusFragment implements
        RecyclerRefreshHelper.RefreshListener{

    private RecyclerView recyclerView;
    private UserGraphicsAdapter graphicsAdapter;
    private boolean isRefreshing;
    /**
     * Created in initView. Its refresh header goes to the adapter, and pulls reach onRefresh.
     */
    private RecyclerRefreshHelper recyclerHelper;
    private String accountId;
    /**
     * The last graphics refresh flag applied to recyclerHelper. initView resets it to null.
     */
    private Boolean cachedFlag;

    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Null until the first non-null response is rendered.
     */
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return graphicsAdapter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_graphics, container, false);
        initView(view);

        return view;
    }

    /**
     * Passing false skips the loading view and sets a shortest time of 1000.
     */
    @Override
    public void onRefresh() {
        loadArticles(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // accountId has to be set before loadArticles sends it.
        readAccountId();
        observeViewModel();
        loadArticles(true);
    }

    private void renderArticles(UserVideoResponse.DataBean response){

        // A null response is ignored. If it comes first, no adapter is created and the empty view
        // is not attached either.
        if (response == null){
            return;
        }

        List<ArticleBean> list = response.elements;
        if (graphicsAdapter == null){
            // The constructor takes the elements list, while refreshData below takes the whole
            // DataBean.
            graphicsAdapter = new UserGraphicsAdapter(recyclerView, list);
            graphicsAdapter.setUserId(accountId);
            graphicsAdapter.setHeaderRefresh(recyclerHelper.getRefreshHeader());
            graphicsAdapter.setEmptyView(new UserHomeEmptyPageHolder(
                    recyclerView, UserHomeEmptyPageHolder.Options.create()
                    .setText("暂无作品")
                    .setImageRes(R.mipmap.ic_app_live_novideo_img)).getItemView());

            graphicsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Casts the item at the clicked position straight to ArticleBean.
                    ArticleBean articleBean = (ArticleBean) graphicsAdapter.getData(position);

                    // Opens the article first, then sends a click event carrying the same
                    // article's ids, title, url and account fields, with fixed event and page
                    // codes.
                    Nav.with(getActivity()).to(articleBean.getArticle_url());
                    Analytics.create(getActivity(), "200007", "个人主页", false)
                            .setMlfId(articleBean.getMlf_id())
                            .setArticleId(articleBean.getId())                      //文章id
                            .setArticleTitle(articleBean.getList_title())//文章标题
                            .setArticleUrl(articleBean.getUrl())                    //文章url
                            .setAccountId(articleBean.getAccount_id())//账户ID
                            .setAccountNickName(articleBean.getAccount_nick_name())          //来源账号
                            .setPageCode("C01")
                            .build()
                            .send();

                }
            });
            recyclerView.setAdapter(graphicsAdapter);
        } else {
            // Later responses replace the existing adapter's data.
            graphicsAdapter.refreshData(response);
            graphicsAdapter.notifyDataSetChanged();
        }
    }

    private void readAccountId(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // Falls back to the current user's id when the key is missing or its value is null.
            this.accountId = bundle.getString("account_id", UserBiz.get().getAccountID());
        }else{
            this.accountId = UserBiz.get().getAccountID();
        }
    }

    private void loadArticles(boolean inner){

        // Sends accountId with "2" as the second argument. The first load (inner true) binds a
        // LoadViewHolder with a shortest time of 0, and a refresh binds none and uses 1000.
        // onAfter stops the refresh indicator.
        new UserArticleListTask(new APIExpandCallBack<UserVideoResponse.DataBean>() {

            @Override
            public void onSuccess(UserVideoResponse.DataBean response) {
                renderArticles(response);
            }

            @Override
            public void onAfter() {
                if (recyclerHelper != null) {
                    recyclerHelper.setRefreshing(false);
                }
            }
        }).setTag(recyclerView)
                .setShortestTime(inner?0L:1000L)
                .bindLoadViewHolder(inner?new LoadViewHolder(recyclerView,null):null)
                .exe(accountId, "2");
    }

    private void observeViewModel(){

        // Without an activity nothing is observed, and refresh stays in the helper's default
        // state.
        if(getActivity() == null){
            return;
        }

        UserHomeViewModel homeViewModel = ViewModelProviders.of(getActivity()).get(UserHomeViewModel.class);
        // Listens to the graphics refresh flag, while the data-cleared signal below is also
        // observed by the comment list.
        homeViewModel.getGraphicsRefreshEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                // Applies a value only when it differs from the last one, and treats null as
                // disabled. For example, FALSE then FALSE calls setRefreshEnabled once.
                if (cachedFlag != aBoolean) {
                    cachedFlag = aBoolean;
                    recyclerHelper.setRefreshEnabled(cachedFlag == null ? false : cachedFlag.booleanValue());
                }
            }
        });

        homeViewModel.getDataCleared().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                // Only true clears the list. Null and false are ignored.
                if (aBoolean == null){
                    return;
                }

                if (aBoolean == true){
                    if (graphicsAdapter != null) {
                        graphicsAdapter.setData(null);
                        graphicsAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recycler);
        // Reset here because this fragment does not override onDestroyView. A recreated view then
        // builds a new adapter and re-applies the first refresh flag it observes.
        graphicsAdapter = null;
        cachedFlag = null;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UserCommentDivider(1f, 14, R.color.color_eeeeee, true));
        recyclerView.addItemDecoration(new OverlayItemDecoration());

        // The helper wraps recyclerView and reports pulls to onRefresh.
        recyclerHelper = new RecyclerRefreshHelper(recyclerView);
        recyclerHelper.setOnRefreshListener(this);
    }
}
