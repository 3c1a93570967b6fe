/*
 * Shows a single score ranking list built from the total ranking in the response. The page type
 * read from the arguments decides how the page starts: type 0 loads at once, while other types
 * first check the read-contacts permission and keep a permission placeholder up until it is
 * granted, with the settings button requesting it. request() shows a loading placeholder and runs
 * ScoreRankTask with the page type and 0. On success, bindRankData builds a ScoreRankAdapter with
 * a title header and the user's own rank header, or shows the empty message. Network callbacks
 * skip UI work once the fragment is no longer alive.
 */
package cn.com.jalvimex.me.fragment.score;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * 页面：积分排行榜（总榜）
 */
public class ScoreTotalRankFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "score_page_type" argument. 0 requests data at once; other values first check
     * the permission from PermissionLists.getReadContactsPermission(). The value also picks the empty message.
     */
    public int pageType = 0;
    public CommonLoadPlaceholder loadPlaceholder;
    public View permissionEmptyContainer;
    public View emptyContainer;
    public RecyclerView recyclerView;

    /**
     * pageType travels in the arguments Bundle and is read back by initArgs in onViewCreated.
     */
    public static Fragment newInstance(int pageType) {
        Fragment fragment = new ScoreTotalRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("score_page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs here, before onViewCreated, so the placeholders and the list exist when
        // loading starts.
        View rootView = inflater.inflate(R.layout.module_me_fragment_score_all_rank, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the branch; otherwise pageType stays 0 and the list loads without a
        // permission check.
        initArgs();
        if(pageType == 0){
            request();
        } else {
            refreshPermissionState();
        }
    }

    /**
     * 初始化参数
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to 0 when the Bundle lacks the key.
            pageType = args.getInt("score_page_type", 0);
        }
    }

    private void initViews(View view) {
        permissionEmptyContainer = view.findViewById(R.id.container_permission_empty);
        loadPlaceholder = view.findViewById(R.id.load_placeholder);
        // Both placeholders start hidden and are shown only by the permission check or showEmpty.
        permissionEmptyContainer.setVisibility(View.GONE);
        emptyContainer = view.findViewById(R.id.container_empty);
        emptyContainer.setVisibility(View.GONE);

        view.findViewById(R.id.btn_go_setting).setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

        // The divider is a 1dp line in the e7e7e7 color, inset 10dp from both ends.
        recyclerView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_1))
                .setColor(getActivity().getColor(R.color.color_e7e7e7))
                .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10))
                .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10)).build());

        loadPlaceholder.setOnRetryClickListener(this::onRetry);

    }

    /**
     * Returns Unit.INSTANCE to fit the Kotlin function type of the retry listener; a retry repeats
     * the full request.
     */
    private Unit onRetry() {
        request();
        return Unit.INSTANCE;
    }

    private void request() {
        loadPlaceholder.showLoading();
        new ScoreRankTask(new APIExpandCallBack<ScoreRankResponse>() {
            @Override
            public void onSuccess(ScoreRankResponse data) {
                // A late response after the fragment is gone is dropped before any view is
                // touched.
                if (!UIExtKt.isAlive(ScoreTotalRankFragment.this)) {
                    return;
                }
                loadPlaceholder.hide();
                bindRankData(data);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                // Base error handling always runs; only the error placeholder is skipped when the
                // fragment is gone.
                super.onError(code, message);
                if (!UIExtKt.isAlive(ScoreTotalRankFragment.this)) {
                    return;
                }
                loadPlaceholder.showError();
            }
        }).exe(pageType, 0);
    }

    private void bindRankData(ScoreRankResponse data) {
        // Only the total list decides: a null response, a missing total rank or an empty rank_list
        // all lead to showEmpty. self_rank is not checked here and goes to the self header as it
        // is.
        if (data != null && data.total_score_rank != null && data.total_score_rank.rank_list != null && !data.total_score_rank.rank_list.isEmpty()) {
            emptyContainer.setVisibility(View.GONE);
            // The adapter receives the whole response with pageType and index 0, not just the rank
            // list; each load replaces any earlier adapter.
            ScoreRankAdapter rankAdapter = new ScoreRankAdapter(recyclerView, data, pageType, 0);

            // The title header is added first, then the user's own rank row, both before the
            // adapter is attached.
            ScoreWithoutBtnRankHeader rankHeader = new ScoreWithoutBtnRankHeader(getActivity(), 0);
            rankAdapter.addHeaderView(rankHeader.rootView);

            ScoreSelfRankHeader selfHeader = new ScoreSelfRankHeader(getActivity(), pageType, 0, data.total_score_rank.self_rank);
            rankAdapter.addHeaderView(selfHeader.rootView);

            // Taps are debounced, and entries with an empty author_url do nothing; any other entry
            // navigates to its URL.
            rankAdapter.setOnItemClickListener((itemView, position) -> {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                ScoreRankBean item = rankAdapter.getData(position);
                if (TextUtils.isEmpty(item.author_url)) {
                    return;
                }
                Nav.with(itemView.getContext()).to(item.author_url);
            });

            recyclerView.setAdapter(rankAdapter);
        } else {
            showEmpty();
        }
    }

    private void refreshPermissionState() {
        // Loads only when the permission is already granted; otherwise it leaves the permission
        // placeholder up.
        if (!XXPermissions.isGranted(getActivity(), PermissionLists.getReadContactsPermission())) {
            permissionEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            permissionEmptyContainer.setVisibility(View.GONE);
            request();
        }
    }

    private void updatePermissionEmpty() {
        // Toggles the placeholder alone, without loading.
        permissionEmptyContainer.setVisibility(XXPermissions.isGranted(getActivity(), PermissionLists.getReadContactsPermission()) ? View.GONE : View.VISIBLE);
    }

    private void checkPermission() {
        // The interceptor's re-request calls this method again, cancel does nothing, and the
        // result goes to onPermissionResult.
        XXPermissions.with(this).permission(PermissionLists.getReadContactsPermission())
                .interceptor(new PermissionInterceptor(2,
                        new OnPermissionInterceptorCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onReRequest() {
                                checkPermission();
                            }
                        })).description(new PermissionDescription())
                .request(this::onPermissionResult);
    }

    public final void onPermissionResult(List grantedList, List deniedList) {
        // The placeholder is refreshed from the actual grant state first; any denied permission
        // stops before loading.
        updatePermissionEmpty();
        if (!deniedList.isEmpty()) {
            return;
        }
        request();
    }

    /**
     * The message depends on page type: type 0 gets the no-rank-data text, and any other type gets
     * the no-contacts-data text.
     */
    public final void showEmpty() {
        emptyContainer.setVisibility(View.VISIBLE);
        ((TextView) emptyContainer.findViewById(R.id.tv_empty_message)).setText(getString(pageType == 0 ? R.string.me_score_rank_no_rank_data : R.string.me_score_rank_no_contacts_data));
    }

    @Override
    public void onClick(View v) {
        // Debounced so a double tap doesn't start two permission requests; only btn_go_setting
        // uses this listener.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_go_setting) {
            checkPermission();
        }
    }
}
