/*
 * Runs the search screen. A query comes from typing, a history entry or a hot word, and goes
 * through toSearch, which checks the app signature and the configured search URL before asking
 * SearchActivityViewModel for a page of 20 results. Results reach SearchMediaAdapter through
 * handleEvent. mPageNum and mSearch are shared by refresh, load-more and retry, so each of them
 * continues the last query. History arrives as LiveData from the view model, and observeHistory
 * switches its limit between 7 and 20. Clearing the input restores the history and hot-word panel,
 * and isShowResult decides how setPageTypeName labels the page.
 */
package com.nornezo.cshd.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.callback.EmptyNetCallback;
import com.kingja.loadsir.callback.EmptySearchCallback;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.nornezo.cbn.base.activity.WasuBaseActivity;
import com.nornezo.cbn.base.config.ConfigUtil;
import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SignUtils;
import com.nornezo.cbn.entity.SearchHistoryEntity;
import com.nornezo.cbn.network.base.ApiException;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cshd.R;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.databinding.WasuActivitySearchBinding;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;
import com.nornezo.cshd.net.listener.OnSuccessListener;
import com.nornezo.cshd.search.adapter.HotWordAdapter;
import com.nornezo.cshd.search.adapter.SearchHistoryAdapter;
import com.nornezo.cshd.search.adapter.SearchMediaAdapter;
import com.nornezo.cshd.search.utils.SearchUtils;
import com.nornezo.cshd.search.viewmodel.SearchActivityViewModel;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.listener.OnItemChildClickListener;
import com.nornezo.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends WasuBaseActivity<WasuActivitySearchBinding> implements OnRefreshLoadMoreListener {


    /**
     * Scoped to the activity in initViewModel, which must run before any search or history call.
     */
    SearchActivityViewModel mViewModel;
    SearchHistoryAdapter mSearchHistoryAdapter;
    HotWordAdapter mHotWordAdapter;
    /**
     * 当前展示的搜索历史
     */
    List<SearchHistoryEntity> mSearchHistory = new ArrayList<>();
    /**
     * True while the history list is expanded to the 20-entry request; handleHistoryData forces it
     * back to false when the toggle hides.
     */
    public boolean isShowAll = false;
    /**
     * Replaced by the configured hot words in initView when the config provides a non-null list.
     */
    List<String> mHotWords = new ArrayList<>();
    /**
     * 1-based page of the next request; it goes up only after a successful response and goes back
     * to 1 for every new query, refresh or retry.
     */
    private int mPageNum = 1;
    /**
     * Last submitted query; refresh, load-more and retry search this value again, and the success
     * callback passes it to setKeyword.
     */
    String mSearch;
    private SearchMediaAdapter mAdapter;
    /**
     * Set once results arrive and cleared when the input is emptied; it selects the page type in
     * setPageTypeName.
     */
    private boolean isShowResult = false;
    /**
     * Kept so its observers can be removed before a source with a different limit is attached.
     */
    private LiveData<List<SearchHistoryEntity>> mHistoryLiveData;

    /**
     * Removing the old observers first means only one history source feeds handleHistoryData after
     * a collapse or expand.
     */
    private void observeHistory(int limit) {
        if (mHistoryLiveData != null) mHistoryLiveData.removeObservers(this);
        mHistoryLiveData = mViewModel.getHistoryList(limit);
        mHistoryLiveData.observe(this, data -> handleHistoryData(data));
    }

    @Override
    public void initViewModel() {
        mViewModel = getActivityScopeViewModel(SearchActivityViewModel.class);
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Shows the network-error layout with its refresh button and ends any refresh or load-more
     * animation that is still running.
     */
    public void onError(ApiException error) {
        showContent(EmptyNetCallback.class, R.id.btn_refresh);
        stopSmartRefreshLayout(getBinding().smartRefresh);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh restarts the current query from the first page; the success branch then
        // replaces the adapter data instead of appending.
        mPageNum = 1;
        toSearch(mSearch);
    }

    /**
     * 停止刷新
     */
    public void stopSmartRefreshLayout(final SmartRefreshLayout smartRefreshLayout) {
        // Both are finished because the call may follow either a pull-to-refresh or a load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 停止刷新
     */
    public void stopSmartRefreshLayout(final SmartRefreshLayout smartRefreshLayout, int size) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        //20为每页请求返回的个数
        smartRefreshLayout.setEnableLoadMore(size == 20);
    }

    /**
     * Aborts with the network-error layout when the app signature is empty or does not match the
     * configured key, or when no search URL is configured.
     */
    private void toSearch(String mSearch) {
        String signType = SignUtils.getSign(this);
        ConfigEntity config = ConfigUtil.getConfig();
        if (ObjectUtils.isEmpty(signType) || !signType.equals(WSConfig.getConfigSignKey()) || ObjectUtils.isEmpty(config.getNews_search_url())) {
            showContent(EmptyNetCallback.class, R.id.btn_refresh);
            stopSmartRefreshLayout(getBinding().smartRefresh);
            return;
        }
        // Asks for page mPageNum with 20 items per page, the same size that
        // stopSmartRefreshLayout(size) compares against.
        mViewModel.searchMedia(config.getNews_search_url(), WSConfig.getSearchTag(), mSearch, mPageNum, 20)
                .observe(SearchActivity.this, new Observer<ResultStatus<List<SearchMediaEntity>>>() {
                    @Override
                    public void onChanged(ResultStatus<List<SearchMediaEntity>> listResultStatus) {
                        handleEvent(listResultStatus, new OnSuccessListener<List<SearchMediaEntity>>() {
                            @Override
                            public void onSuccess(List<SearchMediaEntity> data) {
                                showContent();
                                isShowResult = true;
                                // Enabled here but set again from the page size at the end of this
                                // callback.
                                getBinding().smartRefresh.setEnableLoadMore(true);
                                mAdapter.setKeyword(SearchActivity.this.mSearch);
                                // Page 1 replaces the list. Later pages append. Example: a first
                                // page of 20 then a second of 7 gives 27 rows, mPageNum 3, and
                                // load-more off.
                                if (mPageNum == 1) {
                                    mAdapter.setNewInstance(data);
                                    if (data.isEmpty()) {
                                        // Swaps the plain content shown above for the empty-search
                                        // layout when the first page has no results.
                                        showContent(EmptySearchCallback.class);
                                    }
                                } else {
                                    mAdapter.addData(data);
                                }
                                mPageNum += 1;
                                mAdapter.notifyDataSetChanged();
                                stopSmartRefreshLayout(getBinding().smartRefresh, data.size());
                            }
                        });
                    }
                });
    }

    /**
     * Rebuilds the displayed history from a LiveData emission and sets the expand/collapse
     * toggle's text, enabled state and visibility.
     */
    private void handleHistoryData(List<SearchHistoryEntity> data) {
        mSearchHistory.clear();
        getBinding().tvAllSearchHistory.setEnabled(!ObjectUtils.isEmpty(data));
        String four = isShowAll ? getResources().getString(R.string.search_four_history) : getResources().getString(R.string.search_all_history);
        // With no records, the toggle becomes a disabled label that reads "暂无搜索记录".
        String result = ObjectUtils.isEmpty(data) ? "暂无搜索记录" : four;
        getBinding().tvAllSearchHistory.setText(result);
        // The toggle shows only when there are more than 6 entries or none at all. Example: 7
        // entries show the toggle and 6 rows, while 6 entries hide it and show all 6.
        getBinding().tvAllSearchHistory.setVisibility(data.size() > 6 || data.size() == 0 ? View.VISIBLE : View.GONE);
        //如果收起按钮不展示，恢复为收起状态，避免删除记录后由于数据条数差异仍然有收起按钮
        if (getBinding().tvAllSearchHistory.getVisibility() == View.GONE) {
            isShowAll = false;
        }
        if (!isShowAll) {
            // The collapsed view is capped at the first 6 entries in the order emitted.
            mSearchHistory.addAll(data.size() > 6 ? data.subList(0, 6) : data);
        } else {
            mSearchHistory.addAll(data);
        }
        mSearchHistoryAdapter.notifyDataSetChanged();
    }

    private void initData() {
        //历史搜索记录
        observeHistory(7);
    }

    private void initEvent() {
        //监听输入框
        getBinding().edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the clear button appears only if the box already has text, and losing
                // focus always hides it.
                if (hasFocus) {
                    if (ObjectUtils.isNotEmpty(getBinding().edtSearch.getText())) {
                        getBinding().edtSearchDel.setVisibility(View.VISIBLE);
                    }
                } else {
                    getBinding().edtSearchDel.setVisibility(View.INVISIBLE);
                }
            }
        });
        getBinding().edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    getBinding().edtSearchDel.setVisibility(View.INVISIBLE);
                } else {
                    getBinding().edtSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box returns the screen to its pre-search state: results are cleared,
                // the history and hot-word panel is shown, and the page counts as the search home
                // again.
                if (s.length() == 0) {
                    isShowResult = false;
                    getBinding().llHistoryHot.setVisibility(View.VISIBLE);
                    if (mAdapter != null) mAdapter.setNewInstance(new ArrayList<>());
                    initLifecycleObserver();
                }
            }
        });
        getBinding().edtSearchDel.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // Setting empty text fires afterTextChanged, which performs the reset to the
                // history panel.
                getBinding().edtSearch.setText("");
                getBinding().edtSearch.requestFocus();
            }
        });
        getBinding().edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the go, send, search or done IME actions, or a hardware Enter key-down,
                // submits the query; the event is always consumed.
                if (actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    toSearch();
                }
                return true;
            }
        });

        // The delete icon must be registered as a child click view, or the child click listener
        // below never receives its taps.
        mSearchHistoryAdapter.addChildClickViewIds(R.id.iv_delete);
        mSearchHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    SearchHistoryEntity entity = (SearchHistoryEntity) adapter.getItem(position);
                    // Removes the tapped history record through the view model.
                    mViewModel.deleteHistory((SearchHistoryEntity) adapter.getItem(position));
                    mSearchHistoryAdapter.notifyDataSetChanged();
                }
            }
        });
        mSearchHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchHistoryEntity entity = (SearchHistoryEntity) adapter.getItem(position);
                // Runs the tapped history keyword as a new search through the same path used for
                // hot words.
                SearchActivity.this.refreshSearchView(((SearchHistoryEntity) adapter.getItem(position)).getKeyWord());
                SearchUtils.hideSoftInputFromWindow(SearchActivity.this, SearchActivity.this.getBinding().edtSearch);
            }
        });

        /**
         * 展开或收起全部搜索记录
         */
        getBinding().tvAllSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing asks for 7 entries again and expanding asks for 20; each call
                // replaces the observed LiveData.
                if (isShowAll) {
                    isShowAll = false;
                    observeHistory(7);
                } else {
                    isShowAll = true;
                    observeHistory(20);

                }
            }
        });

        mHotWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                String it = (String) adapter.getItem(position);
                // A hot-word tap is handled like a history tap and is also saved to history by
                // refreshSearchView.
                SearchActivity.this.refreshSearchView((String) adapter.getItem(position));
                SearchUtils.hideSoftInputFromWindow(SearchActivity.this, SearchActivity.this.getBinding().edtSearch);
            }
        });

        mAdapter.setOnItemClickListener(new ClickUtils.OnDebouncingItemClickListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDebouncingClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped result through the router, using its news type, title and self
                // request URL plus an empty value string.
                SearchMediaEntity entity = (SearchMediaEntity) adapter.getItem(position);
                String url = entity.getSelfReqUrl();
                String value = "";
                RouterActivityPath.navigationTypeStatisitics(SearchActivity.this, entity.getNewsType(), entity.getTitle(), url, value);
            }
        });

    }

    /**
     * Fills the box with the chosen word and searches from page 1. mSearch is assigned before
     * toSearch because the success callback reads the field.
     */
    private void refreshSearchView(String search) {
        mPageNum = 1;
        mSearch = search;
        getBinding().edtSearch.setText(mSearch);
        toSearch(mSearch);
        SearchUtils.hideSoftInputFromWindow(this, getBinding().edtSearch);
        saveSearchHistory(mSearch);
        mPageInfo.setCanReport(false);
        getBinding().llHistoryHot.setVisibility(View.INVISIBLE);
    }

    /**
     * Submits the box contents. An empty box searches the hint text without saving it to history,
     * and a whitespace-only box is first replaced by the hint. The boolean result is true on every
     * path.
     */
    private boolean toSearch() {
        mPageNum = 1;
        if (ObjectUtils.isEmpty(getBinding().edtSearch.getText())) {
            if (!ObjectUtils.isEmpty(getBinding().edtSearch.getHint())) {
                mSearch = getBinding().edtSearch.getHint().toString().trim();
                toSearch(mSearch);
                SearchUtils.hideSoftInputFromWindow(SearchActivity.this, getBinding().edtSearch);
                mPageInfo.setCanReport(false);
                getBinding().llHistoryHot.setVisibility(View.INVISIBLE);
                return true;
            } else {
                return true;
            }
        } else {
            if (getBinding().edtSearch.getText().toString().trim().isEmpty()) {
                getBinding().edtSearch.setText(getBinding().edtSearch.getHint().toString().trim());
            }
            // The saved and searched query is the trimmed text, so "  news " is stored as "news".
            mSearch = getBinding().edtSearch.getText().toString().trim();
            if (!ObjectUtils.isEmpty(mSearch)) {
                toSearch(mSearch);
                SearchUtils.hideSoftInputFromWindow(SearchActivity.this, getBinding().edtSearch);
                saveSearchHistory(mSearch);
                mPageInfo.setCanReport(false);
                getBinding().llHistoryHot.setVisibility(View.INVISIBLE);
                return true;
            } else {
                return true;
            }
        }
    }

    /**
     * Hands the keyword to the view model to store and notifies the history adapter afterwards.
     */
    private void saveSearchHistory(String mSearch) {
        mViewModel.save(mSearch);
        mSearchHistoryAdapter.notifyDataSetChanged();//通知mSearchHistoryAdapter数据有更新
    }


    /**
     * Routes a request result: SUCCESS gives the value to the listener and FAILED goes to onError;
     * any other status does nothing.
     */
    public <T> void handleEvent(ResultStatus<T> resultStatus, OnSuccessListener listener) {
        switch (resultStatus.getRequestStatus()) {
            case SUCCESS:
                listener.onSuccess(resultStatus.getValue());
                break;
            case FAILED:
                onError(resultStatus.getError());
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Unlike refresh, mPageNum is kept, so this fetches the page after the last successful
        // one.
        toSearch(mSearch);
    }

    public void initSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        // The header uses the shared loading drawable as both its arrow and progress icon, with no
        // last-refresh time and no finish delay.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(50).setDrawableProgressSize(50).setDrawableMarginRight(0).setEnableLastTime(false).setFinishDuration(0)
                .setProgressResource(R.drawable.lib_base_shape_loading).setArrowResource(R.drawable.lib_base_shape_loading));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The activity itself handles both refresh and load-more callbacks.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initView() {
        // Registers the refresh layout as the area where the LoadSir states (net error, empty
        // search) are shown.
        setLoadSir(getBinding().smartRefresh);
        initSmartRefreshLayout(getBinding().smartRefresh);
        // All three adapters must exist before initEvent, which attaches listeners to each of
        // them.
        mSearchHistoryAdapter = new SearchHistoryAdapter(mSearchHistory);
        getBinding().rvSearchHistory.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        getBinding().rvSearchHistory.setAdapter(mSearchHistoryAdapter);
        ConfigEntity config = ConfigUtil.getConfig();
        if (config != null) {
            if (config.getHotWord() != null) mHotWords = config.getHotWord();
        }
        getBinding().layoutHotWord.setVisibility(View.VISIBLE);
        mHotWordAdapter = new HotWordAdapter(mHotWords);
        getBinding().rvHotWord.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        getBinding().rvHotWord.setAdapter(mHotWordAdapter);
        mAdapter = new SearchMediaAdapter();
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvList.setAdapter(mAdapter);
        // Paging stays off until the first successful search decides it from the page size.
        getBinding().smartRefresh.setEnableLoadMore(false);
        initEvent();
        // Runs after the history adapter exists, because the first emission calls
        // handleHistoryData, which notifies that adapter.
        initData();
        //输入框弹出软键盘
        getBinding().edtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputTips();
            }
        }, 500);
        getBinding().ivSearch.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                toSearch();
            }
        });
    }

    public void showInputTips() {
        // The box is made focusable in touch mode before requestFocus, so showSoftInput has a
        // focused target.
        getBinding().edtSearch.setFocusable(true);
        getBinding().edtSearch.setFocusableInTouchMode(true);
        getBinding().edtSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getBinding().edtSearch, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRetry() {
        Logger.e("onRetry");
        mPageNum = 1;
        toSearch(mSearch);
    }

    @Override
    public void setPageTypeName() {
        super.setPageTypeName();
        // Reports the screen as the search home until results have been shown, and as the result
        // page after that.
        if (!isShowResult) {
            mPageInfo.setPageType("search_home_page");
            mPageInfo.setPageName("搜索首页");
        } else {
            mPageInfo.setPageType("search_final_page");
            mPageInfo.setPageName("搜索结果页");
        }
    }

}
