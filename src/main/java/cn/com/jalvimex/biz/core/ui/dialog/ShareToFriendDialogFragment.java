/*
 * A bottom sheet that lists accounts the user can send a share payload to over IM, starting with a
 * search over the user's follow list. onCreate unpacks the share bean from the arguments, and
 * onViewCreated builds the list and runs the first follow query. If that query has no keyword and
 * returns no rows, the dialog hides search and shows recommended accounts instead. Typing
 * (debounced), the keyboard search key and retry all run the queries again, and paging continues
 * the current search from the sort number of the last row received. Tapping share on an unfollowed
 * row asks to follow first and then shares. Account ids of successful shares are remembered so
 * rebuilt rows keep their shared mark.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.IMShareCallback;
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogShareToFriendBinding;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.SearchFollowListBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.SearchFollowListTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.adapter.ShareToFriendAdapter;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.UserBiz;

import com.obribex.adapter.LoadMoreListener;
import com.obribex.adapter.click.OnItemChildClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.obribex.adapter.page.FooterLoadMoreV2;
import com.obribex.adapter.page.ILoadMore;
import com.obribex.adapter.page.LoadMoreState;
import com.core.network.api.ApiCall;
import com.core.network.callback.ApiCallback;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 分享到IM好友列表弹窗
 */
public class ShareToFriendDialogFragment extends BaseBottomDialogFragment implements View.OnClickListener,
        LoadMoreListener<SearchFollowListBean>, OnItemChildClickListener {
    /**
     * Set in onCreateView and read by every step that touches views, so callbacks check that the
     * fragment is alive before using it.
     */
    private ModuleBizDialogShareToFriendBinding mBinding;
    /** 分享的内容Bean */
    private UmengShareBean mUmengShareBean;
    /**
     * Account ids shared while this dialog is open; filterData checks each row against it, so a
     * row keeps its shared mark after a new search or page.
     */
    private final List<String> mShardAccountIds = new ArrayList<>();
    /**
     * The adapter and footer are created together on the first bindData and are null until a first
     * result arrives.
     */
    private ShareToFriendAdapter mAdapter;
    private FooterLoadMoreV2<SearchFollowListBean> mLoadMore;
    /**
     * The latest request. queryFollowListData cancels it before starting another, so a slow older
     * search cannot overwrite newer results.
     */
    private ApiCall mApiCall;
    /** 查询类型：默认是关注列表 */
    public static final int TYPE_FOLLOW = 1;
    /** 查询类型：推荐列表 */
    public static final int TYPE_RECOMMEND = 2;
    /**
     * Records which list is on screen so that retry repeats the same query.
     */
    private int mQueryType;
    /**
     * Trimmed search text captured when a follow query starts; onLoadMore sends it again so later
     * pages belong to the same search, and filterData copies it into every row.
     */
    private String mKeyword;
    private Disposable mTextChangeDisposable;
    private Disposable mEditorActionDisposable;
    /**
     * Paging cursor: the sort number of the last raw row of the latest non-empty response, taken
     * before filtering.
     */
    @Nullable
    private Long mLastSortNumber;

    /**
     * @param shareBean 要分享至IM的内容数据
     */
    public static ShareToFriendDialogFragment newInstance(UmengShareBean shareBean) {
        // Stores the bean in a binder object under "data"; onCreate reads it back from the same
        // key with getBinder.
        Bundle args = new Bundle();
        args.putBinder("data", new BigDataWrapper<>(shareBean));
        ShareToFriendDialogFragment fragment = new ShareToFriendDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean canDrag() {
        return true;
    }

    @Override
    public int getLayoutHeight() {
        // The sheet is 70% of full screen height, e.g. 2400 px gives 1680 px after the int cast.
        return (int) (UIUtils.getFullScreenHeight(getActivity()) * 0.7f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments mUmengShareBean stays null.
        if (args == null) return;
        try {
            BigDataWrapper<?> shareBeanWrapper = (BigDataWrapper<?>) args.getBinder("data");
            if (shareBeanWrapper != null) {
                mUmengShareBean = (UmengShareBean) shareBeanWrapper.getData();
                // Serializes the bean and parses it back, so the fragment holds a new instance
                // built from the serialized fields.
                String json = JsonUtils.toJson(mUmengShareBean);
                mUmengShareBean = JsonUtils.parseObject(json, UmengShareBean.class);
            }
        } catch (Exception e) {
            // A bad cast or JSON failure is only printed, and the dialog still opens.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = ModuleBizDialogShareToFriendBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The placeholder stays in its loading state until bindData hides it or a query shows an
        // error.
        mBinding.loadPlaceholder.showLoading();
        queryFollowListData();
    }

    private void initView() {
        mBinding.rvFriend.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvFriend.addItemDecoration(new ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5))
                .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .build());
        mBinding.ivClear.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        // Retry repeats whichever query last ran, following mQueryType. The lambda returns Unit
        // because the listener expects a Kotlin function.
        mBinding.loadPlaceholder.setOnRetryClickListener(() -> {
            mBinding.loadPlaceholder.showLoading();
            if (mQueryType == TYPE_RECOMMEND) {
                queryRecommendListData();
            } else {
                queryFollowListData();
            }
            return Unit.INSTANCE;
        });
        watchTextChange();
    }

    /**
     * 剔除空对象、缺少账号Id或主页地址的对象以及当前用户自己
     */
    @Nullable
    private List<UserInfoBean> filterData(RecommendBean recommendBean) {
        // Removes rows in place through the iterator, so the response's own list is changed. For
        // example, rows [self, B with no author url, C] leave [C]. Returns null for a null bean or
        // an empty list, but can return an empty list when every row is removed.
        if (recommendBean == null) return null;
        // Follow search results keep their rows in elements, while other RecommendBean responses
        // use pc_list.
        List<UserInfoBean> userInfoBeanList = recommendBean instanceof SearchFollowListBean
                ? ((SearchFollowListBean) recommendBean).getElements()
                : recommendBean.getPc_list();
        if (userInfoBeanList == null || userInfoBeanList.isEmpty()) return null;
        Iterator<UserInfoBean> iterator = userInfoBeanList.iterator();
        while (iterator.hasNext()) {
            UserInfoBean userInfoBean = iterator.next();
            if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getAccount_id())
                    || TextUtils.isEmpty(userInfoBean.getAuthor_url())
                    || TextUtils.equals(userInfoBean.getAccount_id(), UserBiz.get().getAccountID())) {
                iterator.remove();
                continue;
            }
            // Rebuilds each row's shared flag from mShardAccountIds and stamps the current keyword
            // on it.
            userInfoBean.setShared(mShardAccountIds.contains(userInfoBean.getAccount_id()));
            userInfoBean.setKeyword(mKeyword);
        }
        return userInfoBeanList;
    }

    /**
     * 绑定数据
     */
    private void bindData(RecommendBean recommendBean) {
        // The cursor is read before filterData removes rows, so a removed last row (such as the
        // current user) still moves paging forward.
        updateLastSortNumber(recommendBean);
        List<UserInfoBean> userInfoBeanList = filterData(recommendBean);
        mBinding.loadPlaceholder.hide();
        // The first result builds the adapter, load-more footer and empty view once. Later results
        // replace the whole list through setData.
        if (mAdapter == null) {
            mAdapter = new ShareToFriendAdapter(userInfoBeanList);
            mLoadMore = new FooterLoadMoreV2<>(mBinding.rvFriend, this);
            mAdapter.setFooterLoadMore(mLoadMore.itemView);
            mAdapter.setEmptyView(
                    new EmptyPageHolder(mBinding.rvFriend,
                            EmptyPageHolder.ArgsBuilder.create()
                                    .withIconRes(R.mipmap.module_biz_ic_search_friend_empty)
                                    .withContent(getString(R.string.module_biz_search_no_friends))).itemView
            );
            // Only the share button is registered, so onItemChildClick runs just for it.
            mAdapter.addItemChildClickViewIds(R.id.module_biz_tv_share_friend);
            mAdapter.setOnItemChildClickListener(this);
            mBinding.rvFriend.setAdapter(mAdapter);
            // On this first path the footer state is set after the adapter is attached. Later
            // results set it before setData.
            updateLoadMoreState(recommendBean);
            return;
        }
        updateLoadMoreState(recommendBean);
        mAdapter.setData(userInfoBeanList, true);
    }

    private void updateLoadMoreState(RecommendBean recommendBean) {
        if (mLoadMore != null) {
            // Idle lets the footer ask for another page. A null bean or has_more false gives
            // NoMore.
            mLoadMore.onStateChanged(recommendBean != null && recommendBean.isHas_more() ? LoadMoreState.Idle.INSTANCE : LoadMoreState.NoMore.INSTANCE);
        }
    }

    private void updateLastSortNumber(RecommendBean recommendBean) {
        if (recommendBean == null) return;
        List<UserInfoBean> userInfoBeanList = recommendBean instanceof SearchFollowListBean
                ? ((SearchFollowListBean) recommendBean).getElements()
                : recommendBean.getPc_list();
        if (userInfoBeanList == null || userInfoBeanList.isEmpty()) return;
        mLastSortNumber = userInfoBeanList.get(userInfoBeanList.size() - 1).getSort_number();
    }

    /**
     * 搜索关注列表
     */
    private void queryFollowListData() {
        if (mApiCall != null) {
            mApiCall.cancel();
            mApiCall = null;
        }
        mQueryType = TYPE_FOLLOW;
        // Empty text is sent as null so the follow list is not filtered.
        mKeyword = mBinding.etSearch.getText().toString().trim();
        mApiCall = new SearchFollowListTask(new APIExpandCallBack<SearchFollowListBean>() {
            @Override
            public void onSuccess(@Nullable SearchFollowListBean bean) {
                // A late response after the view is gone is ignored.
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) return;
                mApiCall = null;
                // Stays on the follow list when there is a keyword, even with zero results (the
                // empty view shows), or when the follow list has rows. Only an empty keyword with
                // no follows falls back to recommendations, with the search bar hidden.
                if (!TextUtils.isEmpty(mKeyword) || bean != null && bean.getElements() != null && !bean.getElements().isEmpty()) {
                    mBinding.clSearchContainer.setVisibility(View.VISIBLE);
                    mBinding.tvNoFollow.setVisibility(View.GONE);
                    bindData(bean);
                    return;
                }
                mBinding.clSearchContainer.setVisibility(View.GONE);
                queryRecommendListData();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) return;
                mApiCall = null;
                // Errors only switch the placeholder to error. Its retry runs queryFollowListData
                // again because mQueryType is still TYPE_FOLLOW.
                mBinding.loadPlaceholder.showError();
            }
        }).exe(mKeyword.isEmpty() ? null : mKeyword, UserBiz.get().getAccountID());
    }

    /**
     * 查询推荐的分享目标账户
     */
    private void queryRecommendListData() {
        // From here on, retry calls queryRecommendListData.
        mQueryType = TYPE_RECOMMEND;
        mApiCall = new RecommendTask(new APIExpandCallBack<RecommendBean>() {
            @Override
            public void onSuccess(@Nullable RecommendBean bean) {
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) return;
                // The no-follow hint is shown only when there are recommended accounts below it.
                mBinding.tvNoFollow.setVisibility(bean == null || bean.getPc_list() == null
                        || bean.getPc_list().isEmpty() ? View.GONE : View.VISIBLE);
                bindData(bean);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) return;
                mBinding.loadPlaceholder.showError();
            }
        }).exe("shareRecommend", 1);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped.
        if (ClickTracker.isFastClick()) return;
        if (v == mBinding.tvCancel) {
            UIUtils.hideKeyboard(mBinding.etSearch);
            dismissAllowingStateLoss();
        } else if (v == mBinding.ivClear) {
            // Clearing the text fires the text watchers: the clear icon hides and a debounced
            // follow query runs with an empty keyword.
            mBinding.etSearch.setText(null);
        }
    }

    @Override
    public void onItemChildClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;
        // Position comes from the adapter's click and is reused later to refresh this row.
        UserInfoBean userInfoBean = mAdapter.getData(position);
        if (userInfoBean.getFollow_status() == 0) {
            // 关注状态为未关注时，先弹出关注确认
            showFollowDialog(userInfoBean, position);
        } else {
            // This loading dialog is closed by shareIM's callbacks.
            LoadingDialogUtils.newInstance().showLoading(getActivity());
            shareIM(userInfoBean, position);
        }
    }

    private void showFollowDialog(UserInfoBean userInfoBean, int position) {
        // Only the right button starts the follow. Dismissing the dialog leaves the row unchanged.
        new ZBDialog.Builder(getActivity())
                .setMessage(getContext().getString(R.string.module_biz_follow_and_share))
                .setRightClickListener(view -> followUser(userInfoBean, position)).create().show();
    }

    /**
     * 关注该账号
     */
    private void followUser(UserInfoBean userInfoBean, int position) {
        // Opened here and kept open through the follow and the share that follows it. Follow
        // errors close it, otherwise shareIM's callbacks do.
        LoadingDialogUtils.newInstance().showLoading(getActivity());
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(@Nullable UserFollowResponse userFollowResponse) {
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) {
                    // 隐藏加载弹窗
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    return;
                }
                // A null response skips the row update but still goes on to share.
                if (userFollowResponse != null) {
                    userInfoBean.setFollow_status(userFollowResponse.follow_status);
                    mAdapter.notifyItemChanged(position);
                    // 更新本地：用于在其他页面展示关注状态
                    LocalUserFollowStatusManager.getInstance().
                            notifyFollowStatusChanged(userInfoBean.getAccount_id(), userFollowResponse.follow_status);
                }
                // The share runs only after the follow request succeeds.
                shareIM(userInfoBean, position);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) return;
                // Error code 53000 resets the row to status 0 and broadcasts that, with no toast.
                // Any other error shows the server message.
                if (errCode == 53000) {
                    userInfoBean.setFollow_status(0);
                    mAdapter.notifyItemChanged(position);
                    // 更新本地：用于在其他页面展示关注状态
                    LocalUserFollowStatusManager.getInstance().
                            notifyFollowStatusChanged(userInfoBean.getAccount_id(), userInfoBean.getFollow_status());
                    return;
                }
                ZBToast.showShortTextToast(ShareToFriendDialogFragment.this.getActivity(), errMsg);
            }
        }).exe(userInfoBean.getAccount_id());
    }

    /**
     * 分享至IM好友
     */
    private void shareIM(UserInfoBean userInfoBean, int position) {
        // Sends the fragment's share bean to the row's account with its nick name and the current
        // user's image url. The result arrives through IMShareCallback.
        UmengShareUtils.getInstance().shareIM(getActivity(), mUmengShareBean, false, userInfoBean.getAccount_id(), userInfoBean.getNick_name(),
                UserBiz.get().getAccount().getImage_url(), new IMShareCallback() {
                    @Override
                    public void onSuccess() {
                        // 隐藏加载弹窗
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) {
                            return;
                        }
                        ZBToast.showShortTextToast(ShareToFriendDialogFragment.this.getActivity(), ShareToFriendDialogFragment.this.getString(R.string.module_biz_share_success));
                        userInfoBean.setShared(true);
                        // Recorded so filterData keeps this row marked as shared after later
                        // queries or pages.
                        mShardAccountIds.add(userInfoBean.getAccount_id());
                        mAdapter.notifyItemChanged(position);
                        // 自定义埋点：分享好友发送成功
                        UmengShareUtils.getInstance().shareIMAnalytics(mUmengShareBean, "A0026", "关注并分享成功", null);
                    }

                    @Override
                    public void onError(@Nullable String errorMessage) {
                        // 隐藏加载弹窗
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) {
                            return;
                        }
                        ZBToast.showShortTextToast(ShareToFriendDialogFragment.this.getActivity(), errorMessage);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void watchTextChange() {
        // 监听文本输入变化，即自动搜索功能
        mTextChangeDisposable = RxTextView.textChanges(mBinding.etSearch)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> queryFollowListData());
        // 监听EditText的内容
        mBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(@Nullable Editable s) {
                // The clear icon shows only while the field has text.
                mBinding.ivClear.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // 监听键盘搜索键
        mEditorActionDisposable = RxTextView.editorActions(mBinding.etSearch).subscribe(integer -> {
            // The search key queries at once without waiting for the debounce, then hides the
            // keyboard.
            if (integer == EditorInfo.IME_ACTION_SEARCH) {
                // 触发搜索直接请求
                queryFollowListData();
                // 收起键盘
                UIUtils.hideKeyboard(mBinding.etSearch);
            }
        }, Throwable::printStackTrace);
    }

    @Override
    public void onLoadMore(ApiCallback<SearchFollowListBean> callback) {
        // Each page is fetched from the network with cache age 0, using the saved keyword and
        // mLastSortNumber as the cursor.
        mApiCall = new SearchFollowListTask(callback)
                .cacheMode("force_network")
                .cacheAge(0)
                .exe(mKeyword, UserBiz.get().getAccountID(), mLastSortNumber);
    }

    @Override
    public void onLoadMoreSuccess(SearchFollowListBean response, ILoadMore loadMore) {
        // Ignores pages that arrive after the view is gone.
        if (!UIExtKt.isAlive(ShareToFriendDialogFragment.this)) {
            return;
        }
        mApiCall = null;
        // Footer state and cursor come from the raw page, so a page whose rows are all filtered
        // out still advances or ends paging.
        updateLoadMoreState(response);
        updateLastSortNumber(response);
        List<UserInfoBean> userInfoBeanList = filterData(response);
        if (userInfoBeanList != null && !userInfoBeanList.isEmpty()) {
            mAdapter.addData(userInfoBeanList, true);
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard and disposes both text subscriptions before super, so no query runs
        // against a released binding.
        UIUtils.hideKeyboard(mBinding.etSearch);
        if (mTextChangeDisposable != null) {
            mTextChangeDisposable.dispose();
            mTextChangeDisposable = null;
        }
        if (mEditorActionDisposable != null) {
            mEditorActionDisposable.dispose();
            mEditorActionDisposable = null;
        }
        super.onDestroyView();
    }
}
