/*
 * Lets the user send content, read from the launching intent, to people they follow through
 * instant messaging, with a searchable list and a recommendation fallback. After an IM login
 * check, onCreate builds the list and runs searchFriends; an empty result with no keyword switches
 * to loadRecommend, and both paths feed bindRecommend, which filters rows through handleElements
 * and creates or refreshes the adapter. Paging goes through onLoadMore with the first row's
 * sort_number as the cursor, and typing in the search box triggers debounced re-searches. Tapping
 * a row's share button either shares directly or, for users with follow_status 0, follows first
 * and then shares, while sharedAccountIds keeps shared marks across reloads.
 */
package cn.com.jalvimex.im.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.callbacks.IMShareCallback
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.SearchFollowListBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.SearchFollowListTask
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.adapter.ShareToFriendAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityShareToFriendBinding

import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.core.network.api.ApiCall
import com.core.network.callback.ApiCallback
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tencent.imsdk.v2.V2TIMCallback
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Acts as its own click listener for the cancel and clear buttons, as the footer's load-more
 * source and as the handler for row child clicks.
 */
class ShareToFriendActivity : ViewBindingActivity<ModuleImActivityShareToFriendBinding>(),
    MakeLogin, View.OnClickListener, LoadMoreListener<SearchFollowListBean>,
    OnItemChildClickListener {


    /**
     * Taken from the intent's "data" binder in initArgs and passed to every share call; stays null
     * when that extra is missing or does not hold a UmengShareBean.
     */
    private var shareBean: UmengShareBean? = null
    /**
     * The request in flight; searchFriends cancels it before starting a new one, and the success
     * and error callbacks clear it.
     */
    private var apiCall: ApiCall? = null
    /**
     * MODE_SEARCH or MODE_RECOMMEND, set by whichever loader ran last; the retry button uses it to
     * repeat the same kind of load.
     */
    private var mode = 0
    private var friendAdapter: ShareToFriendAdapter? = null
    /**
     * Trimmed search text of the latest searchFriends call; onLoadMore reuses it and
     * handleElements copies it onto each row.
     */
    private var searchKeyword: String? = null
    private var footer: FooterLoadMoreV2<SearchFollowListBean>? = null
    /**
     * Paging cursor sent with each load-more request; it keeps its old value when a page yields no
     * sort_number.
     */
    private var sortNumber: Long? = null
    /**
     * Holds the debounced text-change subscription, while clearDisposable holds the editor-action
     * one; onDestroy disposes both.
     */
    private var searchDisposable: Disposable? = null
    private var clearDisposable: Disposable? = null

    /**
     * 本次分享过用户的列表
     */
    private val sharedAccountIds: MutableList<String> = ArrayList()


    /**
     * Share arguments are read first so they exist before any row can be shared; the view is built
     * only once the IM user is logged in, and a failed login closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initArgs()

        if (TUIUtils.isUserLogin()) {
            initView()
            mBinding.loadPlaceholder.showLoading()
            searchFriends()
        } else {
            TUIUtils.loginIM(this, object : V2TIMCallback {
                override fun onSuccess() {
                    initView()
                    mBinding.loadPlaceholder.showLoading()
                    searchFriends()
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    finish()
                }
            })
        }
    }

    /**
     * Reports RESULT_OK to the caller however the screen closes, including after a failed IM
     * login.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * A missing or wrongly typed "data" extra returns early, and any exception is printed, leaving
     * shareBean as it was.
     */
    private fun initArgs() {
        try {
            val wrapper: BigDataWrapper<*> = intent
                .getExtras()
                ?.getBinder("data")?.let {
                    if (it is BigDataWrapper<*>) it else null
                }
                ?: return

            shareBean = wrapper.data.let {
                if (it is UmengShareBean) it else null
            }
            shareBean = JsonUtils.parseObject(
                JsonUtils.toJson(shareBean),
                UmengShareBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the list divider (0.5dp lines inset 15dp at both ends), the click handlers and the
     * search box; it runs once, from onCreate or the login callback.
     */
    private fun initView() {
        mBinding.rvFriend.layoutManager = LinearLayoutManager(this)
        mBinding.rvFriend.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    this, R.dimen.dp_0_5
                )
            ).setStartOffset(
                UIUtils.getDimensionPixelSize(
                    this, R.dimen.dp_15
                )
            ).setEndOffset(
                UIUtils.getDimensionPixelSize(
                    this, R.dimen.dp_15
                )
            ).setColor(getColor(R.color.color_ececec)).build()
        )
        mBinding.tvCancel.setOnClickListener(this)
        mBinding.ivClear.setOnClickListener(this)
        mBinding.clSearchContainer.setOnClickListener(this)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            mBinding.loadPlaceholder.showLoading()
            // Retry repeats whichever kind of load failed, chosen by mode.
            if (mode == MODE_RECOMMEND) loadRecommend() else searchFriends()
        }
        bindSearchInput()
    }

    /**
     * Loads recommended users as the fallback list; the no-follow hint is shown only when pc_list
     * has rows.
     */
    private fun loadRecommend() {
        mode = MODE_RECOMMEND
        apiCall = RecommendTask(object : APIExpandCallback<RecommendBean?>() {
            override fun onSuccess(data: RecommendBean?) {
                // Callbacks may arrive after the activity is gone, so each returns before touching
                // views.
                if (!this@ShareToFriendActivity.isActivityAlive()) return
                mBinding.tvNoFollow.isVisible = data?.pc_list.isNullOrEmpty().not()
                bindRecommend(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@ShareToFriendActivity.isActivityAlive()) return
                mBinding.loadPlaceholder.showError()
            }
        }).exe("shareRecommend", 1)
    }

    /**
     * Cancels any earlier request first, so a slow older response cannot replace newer results; an
     * empty keyword is sent as null together with the current account id.
     */
    private fun searchFriends() {
        apiCall?.cancel()
        apiCall = null

        mode = MODE_SEARCH
        searchKeyword = mBinding.etSearch.text.toString().trim()

        apiCall = SearchFollowListTask(object : APIExpandCallback<SearchFollowListBean>() {

            override fun onSuccess(data: SearchFollowListBean?) {
                if (!this@ShareToFriendActivity.isActivityAlive()) return
                apiCall = null
                // No keyword and no rows means the user follows nobody, so the search bar is
                // hidden and recommendations load instead; an empty result for a real keyword
                // stays in search mode and shows the adapter's empty page.
                if (searchKeyword.isNullOrEmpty() && data?.elements.isNullOrEmpty()
                ) {
                    mBinding.clSearchContainer.isVisible = false
                    loadRecommend()
                    return
                }
                mBinding.clSearchContainer.isVisible = true
                mBinding.tvNoFollow.isVisible = false
                bindRecommend(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!this@ShareToFriendActivity.isActivityAlive()) return
                apiCall = null
                mBinding.loadPlaceholder.showError()
            }
        }).exe(
            searchKeyword.takeIf { it.isNullOrEmpty().not() },
            UserBiz.get().accountID
        )
    }

    /**
     * Accepts a recommendation or a search result, as SearchFollowListBean is handled as a
     * RecommendBean; the first call builds the adapter with its load-more footer, empty page and
     * share-button click registration, and later calls replace the rows.
     */
    private fun bindRecommend(data: RecommendBean?) {
        updateSortNumber(data)
        val elements = handleElements(data)
        mBinding.loadPlaceholder.hide()

        if (friendAdapter == null) {
            friendAdapter = ShareToFriendAdapter(elements)
            footer = FooterLoadMoreV2(mBinding.rvFriend, this)
            friendAdapter!!.setFooterLoadMore(footer!!.itemView)
            friendAdapter!!.setEmptyView(
                EmptyPageHolder(
                    mBinding.rvFriend,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_biz_ic_search_friend_empty)
                        .withContent(getString(R.string.module_biz_search_no_friends))
                ).itemView
            )
            // Only taps on the share button view reach onItemChildClick.
            friendAdapter!!.addItemChildClickViewIds(R.id.module_biz_tv_share_friend)
            friendAdapter!!.setOnItemChildClickListener(this)
            mBinding.rvFriend.adapter = friendAdapter
        } else {
            friendAdapter!!.setData(elements, true)
        }
    }

    /**
     * Reads elements for search results and pc_list otherwise; a null result, empty list or null
     * sort_number keeps the previous cursor.
     */
    private fun updateSortNumber(data: RecommendBean?) {
        (if (data is SearchFollowListBean) data.elements else data?.pc_list)
            ?.firstOrNull()
            ?.sort_number
            ?.let {
                this@ShareToFriendActivity.sortNumber = it
            }
    }

    /**
     * Drops rows that are null, lack account_id or author_url, or are the current user, and stamps
     * the rest with shared state and keyword, editing the list in place; for example [self, A
     * without author_url, B] becomes [B]. It returns null for a null or empty list, but an empty
     * list when every row was removed.
     */
    private fun handleElements(data: RecommendBean?): MutableList<UserInfoBean>? {
        if (data == null) return null
        val elements =
            (if (data is SearchFollowListBean) data.elements else data?.pc_list)
                .takeIf {
                    it.isNullOrEmpty().not()
                } ?: return null
        val iterator = elements!!.iterator()

        while (iterator.hasNext()) {
            val next: UserInfoBean? = iterator.next()
            if (next == null
                || next.account_id.isNullOrEmpty()
                || next.author_url.isNullOrEmpty() ||
                next.account_id == UserBiz.get().accountID
            ) iterator.remove()
            else {
                // Looking the id up in sharedAccountIds restores the shared mark after a new
                // search or page rebuilds the rows.
                next.isShared = sharedAccountIds.contains(next.account_id)
                next.keyword = searchKeyword
            }
        }
        return elements
    }

    @SuppressLint("CheckResult")
    private fun bindSearchInput() {
        searchDisposable = RxTextView.textChanges(mBinding.etSearch)
            .skip(1)
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { searchFriends() }
        // The clear icon is visible only while the box has text.
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivClear.isVisible = s.isNullOrEmpty().not()
            }
        })

        // The keyboard's search action searches at once instead of waiting for the debounce.
        clearDisposable = RxTextView
            .editorActions(mBinding.etSearch)
            .subscribe(
                { onEditorAction(it) },
                { onSearchError(it) }
            )
    }

    /**
     * Other editor actions are ignored.
     */
    private fun onEditorAction(it: Int) {
        if (it == EditorInfo.IME_ACTION_SEARCH) {
            searchFriends()
            // 隐藏键盘
            UIUtils.hideKeyboard(mBinding.etSearch)
        }
    }

    private fun onSearchError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Disposing both streams stops text and editor events from calling searchFriends after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        searchDisposable?.dispose()
        searchDisposable = null

        clearDisposable?.dispose()
        clearDisposable = null

        super.onDestroy()
    }

    /**
     * Fast repeat clicks are dropped. Clearing the text also feeds the text-change stream, which
     * runs a debounced search with an empty keyword; cancel additionally hides the keyboard.
     */
    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) return

        if (view === mBinding.tvCancel) {
            UIUtils.hideKeyboard(mBinding.etSearch)
            mBinding.etSearch.setText(null)
            mBinding.ivClear.isVisible = false
        } else if (view === mBinding.ivClear) {
            mBinding.etSearch.setText(null)
            mBinding.ivClear.isVisible = false
        }
    }

    /**
     * Users with follow_status 0 are asked to follow first; anyone else is shared to directly
     * behind a loading dialog that the share callbacks dismiss.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return

        val userBean = friendAdapter!!.getData(position) as UserInfoBean?
        if (userBean!!.follow_status == 0) {
            showFollowDialog(userBean, position)
        } else {
            LoadingDialogUtils.newInstance().showLoading(this@ShareToFriendActivity)
            shareToFriend(userBean, position)
        }
    }

    /**
     * The dialog's right button follows the user and, on success, continues with the share.
     */
    private fun showFollowDialog(userBean: UserInfoBean, position: Int) {
        ZBDialog.Builder(this)
            .setMessage(getString(R.string.module_biz_follow_and_share))
            .setRightClickListener { followUser(userBean, position) }
            .create()
            .show()
    }

    private fun followUser(userBean: UserInfoBean, position: Int) {
        LoadingDialogUtils.newInstance().showLoading(this)
        UserFollowTask(object : APIExpandCallback<UserFollowResponse?>() {
            override fun onSuccess(data: UserFollowResponse?) {
                if (!this@ShareToFriendActivity.isActivityAlive()) return

                // A null response only closes the loading dialog; otherwise the row shows the new
                // status, the share proceeds with the loading dialog still up, and the status
                // change is broadcast.
                if (data != null) {
                    userBean.follow_status = data.follow_status
                    friendAdapter?.notifyItemChanged(position)
                    shareToFriend(userBean, position)
                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(userBean.account_id, data.follow_status)
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {

                if (!this@ShareToFriendActivity.isActivityAlive()) return
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                // Error code 53000 resets the row to not followed and broadcasts that status;
                // other errors show the server message.
                if (errCode == 53000) {
                    userBean.follow_status = 0
                    friendAdapter?.notifyItemChanged(position)

                    LocalUserFollowStatusManager.getInstance()
                        .notifyFollowStatusChanged(userBean.account_id, userBean.follow_status)
                } else {
                    ZBToast.showShortTextToast(this@ShareToFriendActivity, errMsg)
                }
            }
        }).exe(userBean.account_id)
    }

    /**
     * Sends shareBean to the chosen user, passing their id and nick name and the current user's
     * avatar url.
     */
    private fun shareToFriend(userBean: UserInfoBean, position: Int) {

        UmengShareUtils.getInstance().shareIM(
            this, shareBean, false,
            userBean.account_id, userBean.nick_name, UserBiz.get().account?.image_url,
            object : IMShareCallback {
                override fun onSuccess() {
                    // The loading dialog is dismissed before the alive check, so it closes even
                    // when the activity has gone.
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (!this@ShareToFriendActivity.isActivityAlive()) return

                    ZBToast.showShortTextToast(
                        this@ShareToFriendActivity,
                        getString(R.string.module_biz_share_success)
                    )
                    // Recording the id lets handleElements keep this row marked as shared when
                    // rows are rebuilt.
                    userBean.isShared = true
                    sharedAccountIds.add(userBean.account_id!!)
                    friendAdapter!!.notifyItemChanged(position)
                    UmengShareUtils.getInstance()
                        .shareIMAnalytics(shareBean, "A0026", "关注并分享成功", null)
                }

                override fun onError(errMsg: String?) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (!this@ShareToFriendActivity.isActivityAlive()) return
                    ZBToast.showShortTextToast(this@ShareToFriendActivity, errMsg)
                }
            })
    }

    /**
     * Requests the page after sortNumber for the same keyword with cacheMode "force_network" and
     * cacheAge 0; the footer's callback receives the result.
     */
    override fun onLoadMore(callback: ApiCallback<SearchFollowListBean?>?) {
        apiCall = SearchFollowListTask(callback)
            .cacheMode("force_network")
            .cacheAge(0)
            .exe(searchKeyword, UserBiz.get().accountID, sortNumber)
    }

    /**
     * Sets the footer, moves the cursor from the raw page and appends only rows that survive
     * handleElements, so a page whose rows are all filtered out still advances the cursor.
     */
    override fun onLoadMoreSuccess(bean: SearchFollowListBean?, more: ILoadMore?) {
        if (!this@ShareToFriendActivity.isActivityAlive()) return

        apiCall = null
        updateFooter(bean)
        updateSortNumber(bean)
        val elements = handleElements(bean)
        if (!elements.isNullOrEmpty()) {
            friendAdapter!!.addData(elements, true)
        }
    }

    private fun updateFooter(bean: RecommendBean?) {
        // isHas_more true leaves the footer idle for another load; false or a null page shows no
        // more.
        footer?.onStateChanged(if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown, keyboardHeight, statusBarHeight,
            navigationBarHeight
        )
        // The cancel button is shown only while the keyboard is up.
        mBinding.tvCancel.isVisible = isKeyboardShown
    }

    /**
     * Values for mode.
     */
    companion object {
        const val MODE_SEARCH = 1
        const val MODE_RECOMMEND = 2
    }
}
