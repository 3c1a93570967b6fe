/*
 * Shows a score ranking with a total list and a weekly list, each cut to its first five entries.
 * The page type read from the arguments decides how the page starts: type 0 loads at once, while
 * other types first check the read-contacts permission and keep a permission placeholder up until
 * it is granted. The settings button drives the permission request. request() shows a loading
 * placeholder and runs ScoreRankTask; on success it hands the response to bindRankData, which
 * builds a separate adapter with two headers for each list or shows an empty message. Network
 * callbacks do nothing to the UI once the fragment is no longer alive.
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
import cn.com.jalvimex.me.adapter.score.ScoreLimitedRankAdapter;
import cn.com.jalvimex.me.bean.score.ScoreRankBean;
import cn.com.jalvimex.me.bean.score.ScoreRankResponse;
import cn.com.jalvimex.me.task.ScoreRankTask;
import cn.com.jalvimex.me.widget.header.ScoreSelfRankHeader;
import cn.com.jalvimex.me.widget.header.ScoreWithBtnRankHeader;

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
 * 页面：积分排行榜（周榜、总榜）
 */
public class ScoreLimitedRankFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from the "score_page_type" argument. 0 requests data at once; any other value first
     * checks the permission from PermissionLists.getReadContactsPermission(). The value is also passed to ScoreRankTask
     * and the headers, and it picks the empty-state message.
     */
    public int pageType = 0;
    public View container;
    /**
     * Shows loading while a request runs, hides on success, and shows an error state whose retry
     * action calls request() again.
     */
    public CommonLoadPlaceholder loadPlaceholder;
    /**
     * Shown while the read-contacts permission is missing; refreshPermissionState and
     * updatePermissionEmpty keep it in step with the grant state.
     */
    public View permissionEmptyContainer;
    /**
     * Shown with a page-type-specific message when bindRankData finds neither list usable.
     */
    public View emptyContainer;
    public RecyclerView totalRankList;
    public RecyclerView weekRankList;

    /**
     * pageType is stored in the arguments Bundle and read back by initArgs in onViewCreated, so it
     * survives the framework recreating the fragment from its arguments.
     */
    public static Fragment newInstance(int pageType) {
        Fragment fragment = new ScoreLimitedRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("score_page_type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up and wired here, before onViewCreated, so request() and the
        // permission checks can use them.
        View rootView = inflater.inflate(R.layout.module_me_fragment_score_limited_rank, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before the branch below; without them pageType stays 0 and the
        // page loads data with no permission check.
        initArgs();
        if(pageType == 0){
            request();
        } else {
            // Non-zero types load only if the permission is already granted; otherwise the
            // permission placeholder stays up until the user taps the settings button.
            refreshPermissionState();
        }
    }

    /**
     * 初始化参数
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to 0 when the Bundle lacks the key.
            pageType = args.getInt("score_page_type", 0);
        }
    }

    private void initViews(View view) {
        container = view.findViewById(R.id.container);
        loadPlaceholder = view.findViewById(R.id.load_placeholder);
        permissionEmptyContainer = view.findViewById(R.id.container_permission_empty);
        // Both placeholders start hidden; only the permission check or bindRankData makes them
        // visible.
        permissionEmptyContainer.setVisibility(View.GONE);
        emptyContainer = view.findViewById(R.id.container_empty);
        emptyContainer.setVisibility(View.GONE);

        view.findViewById(R.id.btn_go_setting).setOnClickListener(this);

        totalRankList = view.findViewById(R.id.recycler_total);
        weekRankList = view.findViewById(R.id.recycler_week);

        // Nested scrolling is off for both lists, so they don't dispatch nested scroll events to a
        // scrolling parent.
        totalRankList.setNestedScrollingEnabled(false);
        totalRankList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Divider is a 1dp line in the e7e7e7 color, inset 10dp at start and end; the week list
        // below gets an identical one.
        totalRankList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_1))
                .setColor(getActivity().getColor(R.color.color_e7e7e7))
                .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10))
                .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10)).build());

        weekRankList.setNestedScrollingEnabled(false);
        weekRankList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        weekRankList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_1))
                .setColor(getActivity().getColor(R.color.color_e7e7e7))
                .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10))
                .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10)).build());

        loadPlaceholder.setOnRetryClickListener(this::onRetry);
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin function type taken by the
     * retry listener.
     */
    private Unit onRetry() {
        request();
        return Unit.INSTANCE;
    }

    private void request() {
        // The loading state covers the page until one of the callbacks replaces it.
        loadPlaceholder.showLoading();
        new ScoreRankTask(new APIExpandCallBack<ScoreRankResponse>() {
            @Override
            public void onSuccess(ScoreRankResponse data) {
                // The response can arrive after the fragment or its views are gone, so nothing is
                // touched unless the fragment is still alive.
                if(!UIExtKt.isAlive(ScoreLimitedRankFragment.this)){
                    return;
                }
                loadPlaceholder.hide();
                bindRankData(data);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                // Base error handling runs even when the fragment is gone; only the error
                // placeholder is skipped.
                super.onError(code, message);
                if(!UIExtKt.isAlive(ScoreLimitedRankFragment.this)){
                    return;
                }
                loadPlaceholder.showError();
            }
        }).exe(pageType);
    }

    /**
     * 绑定榜单数据
     */
    public final void bindRankData(ScoreRankResponse data) {
        // A null response shows the empty message, the same as a response with no usable list.
        if (data != null) {
            // A list counts as usable only when it is non-empty and has a self_rank. If either
            // list is usable, both are bound, and each bind method hides its own RecyclerView when
            // its list is empty. For example, an empty total list with a full weekly list and its
            // self_rank shows only the weekly list.
            if (data.total_score_rank != null && data.total_score_rank.rank_list != null && !data.total_score_rank.rank_list.isEmpty()
                    && data.total_score_rank.self_rank != null) {
                emptyContainer.setVisibility(View.GONE);
                bindTotalRank(data);
                bindWeekRank(data);
            } else if (data.week_score_rank != null && data.week_score_rank.rank_list != null && !data.week_score_rank.rank_list.isEmpty()
                    && data.week_score_rank.self_rank != null) {
                emptyContainer.setVisibility(View.GONE);
                bindTotalRank(data);
                bindWeekRank(data);
            } else {
                // The message depends on page type: type 0 gets the no-rank-data text, and any
                // other type gets the no-contacts-data text.
                emptyContainer.setVisibility(View.VISIBLE);
                ((TextView) emptyContainer.findViewById(R.id.tv_empty_message)).setText(getString(pageType == 0 ? R.string.me_score_rank_no_rank_data : R.string.me_score_rank_no_contacts_data));
            }
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            ((TextView) emptyContainer.findViewById(R.id.tv_empty_message)).setText(getString(pageType == 0 ? R.string.me_score_rank_no_rank_data : R.string.me_score_rank_no_contacts_data));
        }
    }

    /**
     * 绑定总榜
     */
    public final void bindTotalRank(ScoreRankResponse data) {
        ScoreRankResponse.TotalScoreRankBean totalRank = data.total_score_rank;
        if (totalRank != null && totalRank.rank_list != null && !totalRank.rank_list.isEmpty()) {
            // The adapter gets at most the first five entries; the full list stays in the
            // response.
            ScoreLimitedRankAdapter totalRankAdapter = new ScoreLimitedRankAdapter(limitRankList(totalRank.rank_list));
            // The third argument is 0 for the total list here and 1 in bindWeekRank; both headers
            // receive it along with pageType.
            ScoreWithBtnRankHeader totalRankTitleHeader = new ScoreWithBtnRankHeader(getActivity(), pageType, 0);
            totalRankAdapter.addHeaderView(totalRankTitleHeader.rootView);
            // self_rank is passed as it is; only the first branch of bindRankData checks it for
            // null.
            ScoreSelfRankHeader totalRankSelfHeader = new ScoreSelfRankHeader(getActivity(), pageType, 0, totalRank.self_rank);
            totalRankAdapter.addHeaderView(totalRankSelfHeader.rootView);
            totalRankAdapter.setOnItemClickListener((itemView, position) -> {
                // Fast repeated taps are dropped before the item is looked up.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                ScoreRankBean item = totalRankAdapter.getData(position);
                // Entries without an author_url ignore the tap.
                if (TextUtils.isEmpty(item.author_url)) {
                    return;
                }
                // Routes to the entry's author_url through Nav, using the tapped view's context.
                Nav.with(itemView.getContext()).to(item.author_url);
            });

            totalRankList.setVisibility(View.VISIBLE);
            // Each successful load sets a new adapter, which replaces any earlier one, so a retry
            // never appends to old rows.
            totalRankList.setAdapter(totalRankAdapter);
        } else {
            // An empty or missing total list hides just this RecyclerView; the empty message is
            // not shown from here.
            totalRankList.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定周榜
     */
    public final void bindWeekRank(ScoreRankResponse data) {
        // Mirrors bindTotalRank for week_score_rank, with 1 as the list index passed to both
        // headers.
        ScoreRankResponse.WeekScoreRankBean weekRank = data.week_score_rank;
        if (weekRank != null && weekRank.rank_list != null && !weekRank.rank_list.isEmpty()) {
            ScoreLimitedRankAdapter weekRankAdapter = new ScoreLimitedRankAdapter(limitRankList(weekRank.rank_list));
            ScoreWithBtnRankHeader weekRankTitleHeader = new ScoreWithBtnRankHeader(getActivity(), pageType, 1);
            weekRankAdapter.addHeaderView(weekRankTitleHeader.rootView);
            ScoreSelfRankHeader weekRankSelfHeader = new ScoreSelfRankHeader(getActivity(), pageType, 1, weekRank.self_rank);
            weekRankAdapter.addHeaderView(weekRankSelfHeader.rootView);
            weekRankAdapter.setOnItemClickListener((itemView, position) -> {
                if (ClickTracker.isFastClick()) {
                    return;
                }
                ScoreRankBean item = weekRankAdapter.getData(position);
                if (TextUtils.isEmpty(item.author_url)) {
                    return;
                }
                Nav.with(itemView.getContext()).to(item.author_url);
            });

            weekRankList.setVisibility(View.VISIBLE);
            weekRankList.setAdapter(weekRankAdapter);
        } else {
            weekRankList.setVisibility(View.GONE);
        }
    }

    private void checkPermission() {
        // Requests the read-contacts permission through XXPermissions with an interceptor and a
        // description; the result goes to onPermissionResult.
        XXPermissions.with(this).permission(PermissionLists.getReadContactsPermission())
                .interceptor(new PermissionInterceptor(2,
                        new OnPermissionInterceptorCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onReRequest() {
                                // A re-request from the interceptor restarts this whole flow;
                                // onCancel does nothing, so the permission placeholder stays as it
                                // was.
                                checkPermission();
                            }
                        })).description(new PermissionDescription())
                .request(this::onPermissionResult);
    }

    public final void onPermissionResult(List grantedList, List deniedList){
        // The placeholder is refreshed from the real grant state first, whatever the result; data
        // loads only when nothing was denied.
        updatePermissionEmpty();
        if (!deniedList.isEmpty()) {
            return;
        }
        request();
    }

    @Nullable
    public final List<ScoreRankBean> limitRankList(List<ScoreRankBean> list) {
        // Trims to five entries. A list of 8 returns entries 0 to 4 as a subList view backed by
        // the original list; lists of 5 or fewer, an empty list and null are returned unchanged.
        if (list != null && !list.isEmpty() && list.size() > 5) {
            return list.subList(0, 5);
        }
        return list;
    }

    public final void refreshPermissionState() {
        // Unlike updatePermissionEmpty, this also starts a load once the permission is granted.
        if(!XXPermissions.isGranted(getActivity(), PermissionLists.getReadContactsPermission())){
            permissionEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            permissionEmptyContainer.setVisibility(View.GONE);
            request();
        }
    }

    public final void updatePermissionEmpty() {
        // Only toggles the placeholder; the caller decides whether to load.
        permissionEmptyContainer.setVisibility(XXPermissions.isGranted(getActivity(), PermissionLists.getReadContactsPermission()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Debounced so a double tap doesn't start two permission requests.
        if (ClickTracker.isFastClick()) {
            return;
        }
        int id = v.getId();
        // btn_go_setting is the only view given this listener.
        if (id == R.id.btn_go_setting) {
            checkPermission();
        }
    }
}
