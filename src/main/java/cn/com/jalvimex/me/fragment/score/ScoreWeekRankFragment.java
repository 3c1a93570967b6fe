/*
 * Loads a weekly score ranking and shows it in a RecyclerView, with a loading/error placeholder
 * and two empty states. onCreateView inflates the layout and wires the views. onViewCreated then
 * reads pageType and either calls request() directly or first checks the contacts permission.
 * request() runs ScoreRankTask, and on success showRankList builds a new ScoreRankAdapter with two
 * headers. If the data is empty it shows emptyContainer instead. The retry button calls request()
 * again, and btn_go_setting starts the permission flow, whose result feeds back into request()
 * once nothing is denied.
 */
package cn.com.jalvimex.me.fragment.score;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreRankAdapter;
import cn.com.jalvimex.me.bean.score.ScoreRankBean;
import cn.com.jalvimex.me.bean.score.ScoreRankResponse;
import cn.com.jalvimex.me.task.ScoreRankTask;
import cn.com.jalvimex.me.widget.header.ScoreSelfRankHeader;
import cn.com.jalvimex.me.widget.header.ScoreWithoutBtnRankHeader;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import kotlin.Unit;

/**
 * Weekly score ranking page. pageType 0 loads the ranking at once; any other value first needs the
 * permission from PermissionLists.getReadContactsPermission() and shows permissionEmptyContainer until it is granted.
 */
public class ScoreWeekRankFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Starts at 0 and is overwritten by initArgs from the "score_page_type" argument; the same
     * value goes to the task, the adapter and the self-rank header.
     */
    public int pageType = 0;

    public View emptyContainer;
    public RecyclerView recyclerView;
    public CommonLoadPlaceholder loadPlaceholder;
    public View permissionEmptyContainer;

    /**
     * A null response, a null week_score_rank, a null rank_list or an empty rank_list all count as
     * "no list". On that path only emptyContainer is shown, and any adapter already set on
     * recyclerView is left in place.
     */
    private void showRankList(ScoreRankResponse data) {
        boolean hasRankList = false;
        if (data != null && data.week_score_rank != null
                && data.week_score_rank.rank_list != null
                && !data.week_score_rank.rank_list.isEmpty()) {
            hasRankList = true;
        }
        if (hasRankList) {
            emptyContainer.setVisibility(View.GONE);
            // Each successful load builds a fresh adapter, so headers are never added twice to the
            // same adapter.
            ScoreRankAdapter adapter = new ScoreRankAdapter(recyclerView, data, pageType, 1);
            // Header order follows the calls: the header without a button comes first, then the
            // current user's own rank from self_rank.
            adapter.addHeaderView(new ScoreWithoutBtnRankHeader(getActivity(), 1).rootView);
            adapter.addHeaderView(new ScoreSelfRankHeader(getActivity(), pageType,
                    1, data.week_score_rank.self_rank).rootView);
            adapter.setOnItemClickListener((v, position) -> onRankItemClick(adapter, v, position));
            recyclerView.setAdapter(adapter);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so it only touches what it is passed. Fast repeat clicks and items whose author_url
     * is empty are ignored; otherwise it navigates to author_url.
     */
    private static void onRankItemClick(ScoreRankAdapter adapter, View v, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        ScoreRankBean data = adapter.getData(position);
        if (TextUtils.isEmpty(data.author_url)) {
            return;
        }
        Nav.with(v.getContext())
                .to(data.author_url);
    }

    /**
     * The visibility is refreshed before the denied check, so the permission placeholder matches
     * the real grant state even when the request was refused. The list loads only when deniedList
     * is empty.
     */
    private void onPermissionResult(List permissions, List deniedList) {
        refreshPermissionState();
        if(!deniedList.isEmpty()){
            return;
        }
        request();
    }

    /**
     * Stores type under the same key initArgs reads; for example, newInstance(0) loads at once,
     * while newInstance(1) goes through the permission check.
     */
    public static Fragment newInstance(int type){
        Bundle arguments = new Bundle();
        arguments.putInt("score_page_type", type);
        ScoreWeekRankFragment fragment = new ScoreWeekRankFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Called only when pageType is not 0. Without the permission it just shows the placeholder and
     * waits for the user to tap btn_go_setting.
     */
    private void loadWithPermission(){
        boolean hasPermission = XXPermissions.isGrantedPermission(getActivity(), PermissionLists.getReadContactsPermission());
        if (!hasPermission){
            permissionEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            permissionEmptyContainer.setVisibility(View.GONE);
            request();
        }
    }

    /**
     * Only toggles the placeholder; it never starts a load by itself.
     */
    private void refreshPermissionState(){
        boolean hasPermission = XXPermissions.isGrantedPermission(getActivity(), PermissionLists.getReadContactsPermission());
        permissionEmptyContainer.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
    }

    /**
     * When the interceptor reports a re-request, onReRequest starts this whole request over again.
     * onCancel does nothing, so the placeholder stays as it was. The final outcome arrives in
     * onPermissionResult.
     */
    private void checkPermission(){
        XXPermissions.with(this)
                .permission(PermissionLists.getReadContactsPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onReRequest() {
                        checkPermission();
                    }

                    @Override
                    public void onCancel() {
                    }
                }))
                .description(new PermissionDescription())
                .request(this::onPermissionResult);
    }

    /**
     * With no arguments, pageType keeps its current value, which is 0 unless it was changed.
     */
    private void initArgs(){
        Bundle arguments = getArguments();
        if (arguments != null) {
            pageType = arguments.getInt("score_page_type", 0);
        }
    }

    /**
     * Fast clicks are dropped before the id check; btn_go_setting is the only view wired to this
     * listener.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if(v.getId() == R.id.btn_go_setting){
            checkPermission();
        }
    }

    /**
     * Both empty containers start hidden, and onViewCreated later decides which state to show.
     */
    private void initViews(View rootView) {
        permissionEmptyContainer = rootView.findViewById(R.id.container_permission_empty);
        loadPlaceholder = rootView.findViewById(R.id.load_placeholder);
        permissionEmptyContainer.setVisibility(View.GONE);
        emptyContainer = rootView.findViewById(R.id.container_empty);
        emptyContainer.setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_go_setting).setOnClickListener(this);

        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        // Draws a 1dp divider in color_e7e7e7, inset by 10dp at both the start and the end.
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_1))
                        .setColor(getActivity().getColor(R.color.color_e7e7e7))
                        .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10))
                        .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10))
                        .build());
        loadPlaceholder.setOnRetryClickListener(this::onRetryClick);
    }

    /**
     * The retry listener expects a Kotlin function that returns Unit, so this method returns
     * Unit.INSTANCE after starting the load.
     */
    private Unit onRetryClick() {
        request();
        return Unit.INSTANCE;
    }

    /**
     * Every call shows the loading state and starts a new task with pageType and 1. Both callbacks
     * check that the fragment is still alive before touching any views.
     */
    private void request() {
        loadPlaceholder.showLoading();
        new ScoreRankTask(new APIExpandCallBack<ScoreRankResponse>() {
            @Override
            public void onSuccess(ScoreRankResponse data) {
                if (!UIExtKt.isFragmentAlive(ScoreWeekRankFragment.this)) {
                    return;
                }
                loadPlaceholder.hide();
                showRankList(data);
            }

            @Override
            public void onError(int code, @Nullable String msg) {
                // The base handling runs before the alive check, so it still happens after the
                // fragment has gone.
                super.onError(code, msg);
                if (!UIExtKt.isFragmentAlive(ScoreWeekRankFragment.this)) {
                    return;
                }
                loadPlaceholder.showError();
            }
        }).exe(pageType, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.module_me_fragment_score_all_rank, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the pageType check. Here it runs after initViews, so the views that
        // request() and loadWithPermission() use already exist.
        initArgs();
        if (pageType == 0) {
            request();
        } else {
            loadWithPermission();
        }
    }
}
