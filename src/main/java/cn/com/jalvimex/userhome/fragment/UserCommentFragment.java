/*
 * Shows one account's comments in a pull-to-refresh list. After the view is created, the fragment
 * resolves the account, subscribes to the activity-scoped UserHomeViewModel and starts the first
 * load. Later loads come from pull-to-refresh through onRefresh. Each successful response goes to
 * renderComments, which builds the adapter on the first response and refreshes it after that. The
 * view model can turn pull-to-refresh on or off and can blank the list, and onDestroyView drops
 * the adapter so that a recreated view builds a new one.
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
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.adapter.UserCommentAdapter;
import cn.com.jalvimex.userhome.bean.DataCommentResponse;
import cn.com.jalvimex.userhome.network.task.UserCommentListTask;
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel;
import cn.com.jalvimex.userhome.widget.UserHomeEmptyPageHolder;
import cn.com.jalvimex.userhome.widget.divider.UserCommentDivider;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.recycleView.RecyclerRefreshHelper;

import zjol.com.cn.list.fragment.AbsSyncLocalStatusFragment;

public class UserCommentFragment extends AbsSyncLocalStatusFragment implements
        RecyclerRefreshHelper.RefreshListener{

    private RecyclerView recyclerView;
    private UserCommentAdapter commentAdapter;
    private boolean isRefreshing;
    /**
     * Created in initView and wrapped around recyclerView. It reports pulls to onRefresh, and its
     * refresh header is handed to the adapter.
     */
    private RecyclerRefreshHelper recyclerHelper;
    /**
     * Taken from the "account_id" argument, or from the current user when that argument is absent.
     */
    private String accountId;
    /**
     * The last refresh-enabled value passed to recyclerHelper, or null when no value has been
     * applied since the view was created.
     */
    private Boolean cachedFlag;

    /**
     * Hands the list to the base class. It is null until onCreateView runs.
     */
    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Null until the first successful load, and null again after onDestroyView.
     */
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return commentAdapter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment system attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_user_comment, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the adapter's delete receiver and drops the adapter, so that a recreated
        // view gets a new adapter bound to its own RecyclerView.
        if (commentAdapter != null){
            commentAdapter.unregisterDeleteReceiver();
            commentAdapter = null;
        }
        // Reset so that the first flag observed by a recreated view reaches its new refresh
        // helper, even if the value equals the one seen before.
        cachedFlag = null;
    }

    @Override
    public void onRefresh() {
        // Passing false means no LoadViewHolder is bound and a shortest time of 1000 is set,
        // unlike the first load.
        loadComments(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // accountId must be set before loadComments sends it, and the observers are registered
        // before the request starts.
        readAccountId();
        observeViewModel();
        loadComments(true);
    }

    private void renderComments(DataCommentResponse response){

        // On the first response, the adapter gets its user id, refresh header and empty view
        // before it is attached to the list.
        if (commentAdapter == null){
            commentAdapter = new UserCommentAdapter(recyclerView, response);
            commentAdapter.setUserId(accountId);
            commentAdapter.setHeaderRefresh(recyclerHelper.getRefreshHeader());
            commentAdapter.setEmptyView(new UserHomeEmptyPageHolder(
                    recyclerView,UserHomeEmptyPageHolder.Options.create()
                    .setText("暂无动态")
                    .setImageRes(R.mipmap.ic_app_live_novideo_img)).getItemView());
            recyclerView.setAdapter(commentAdapter);
        } else {
            // Later responses replace the data of the existing adapter instead of creating a new
            // one.
            commentAdapter.refreshData(response);
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void readAccountId(){
        Bundle bundle = getArguments();
        if(bundle != null){
            // getString returns the current user's id when the key is missing or its value is
            // null.
            this.accountId = bundle.getString("account_id", UserBiz.get().getAccountID());
        }else{
            this.accountId = UserBiz.get().getAccountID();
        }
    }

    private void loadComments(boolean inner){

        // The first load (inner true) binds a LoadViewHolder over the list with a shortest time of
        // 0. A refresh binds none and uses 1000. onAfter stops the pull-to-refresh indicator.
        new UserCommentListTask(new APIExpandCallBack<DataCommentResponse>() {

            @Override
            public void onSuccess(DataCommentResponse response) {
                renderComments(response);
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
                .exe(accountId);
    }

    private void observeViewModel(){
        // Without an activity no observers are registered, so the refresh helper keeps its default
        // enabled state.
        if(getActivity() == null){
            return;
        }

        // The view model is scoped to the activity, and the observers use the fragment's view
        // lifecycle as their lifecycle owner.
        UserHomeViewModel homeViewModel = ViewModelProviders.of(getActivity()).get(UserHomeViewModel.class);
        homeViewModel.getCommentRefreshEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                // A value is applied only when it differs from cachedFlag, and null disables
                // refresh. For example, TRUE, TRUE, then null gives two calls: enabled, then
                // disabled.
                if (cachedFlag != aBoolean) {
                    cachedFlag = aBoolean;
                    recyclerHelper.setRefreshEnabled(cachedFlag == null ? false : cachedFlag.booleanValue());
                }
            }
        });

        homeViewModel.getDataCleared().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {

                // Only true acts. Null and false leave the list as it is.
                if (aBoolean == null){
                    return;
                }

                if (aBoolean == true){
                    if (commentAdapter != null) {
                        // Empties the adapter's data and redraws. An adapter that was never
                        // created has nothing to clear.
                        commentAdapter.setData(null);
                        commentAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void initView(View view){
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UserCommentDivider(0.5f, 0, R.color.color_f2f2f2, true));

        recyclerHelper = new RecyclerRefreshHelper(recyclerView);
        recyclerHelper.setOnRefreshListener(this);
    }
}
