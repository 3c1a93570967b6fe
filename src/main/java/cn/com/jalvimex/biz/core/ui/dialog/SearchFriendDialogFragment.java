/*
 * Shows a dialog, 70% of the screen tall, that lists the user's followed accounts filtered by the
 * search box. If the first follow query returns nothing, it hides the search box and shows a
 * recommendation list instead. onViewCreated finds the views and fires that first query; later
 * text changes and the keyboard search action re-run the follow query with the current input as
 * keyword. Both queries keep their request in mApiCall and set mQueryType, so the shared
 * LoadViewHolder's retry repeats the right one. Results pass through bindData, and the group row
 * opens ShareGroupDialogFragment with the same share content.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.KeyboardStateMonitor;
import cn.com.jalvimex.biz.core.model.SearchFollowListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.network.task.SearchFollowListTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendBean;
import cn.com.jalvimex.biz.core.recommend.task.RecommendTask;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.ui.adapter.SearchFriendsListAdapter;
import cn.com.jalvimex.biz.core.utils.CustomScrollLayoutManager;
import cn.com.jalvimex.biz.core.utils.DialogSlideHelper;

import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.page.EmptyPageHolder;
import com.core.network.api.ApiCall;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cn.com.jalvimex.biz.core.network.compatible.APICallManager;

import java.util.concurrent.TimeUnit;

/**
 * 功能描述: 查找朋友
 * 包含关注列表和推荐列表
 */
public class SearchFriendDialogFragment extends BaseDialogFragment implements View.OnClickListener, KeyboardStateMonitor.KeyboardListener {

  // 分享内容
  private UmengShareBean mUmengShareBean;
  // 键盘对象
  private KeyboardStateMonitor mKeyboardStateMonitor;
  // viewGroup
  private LinearLayout mLlContainer;
  // header
  private RelativeLayout mRlHeader;
  // 搜索容器
  private LinearLayout mLlSearchContainer;
  // 顶部搜索
  private EditText mEtSearchInput;
  // 顶部搜索取消
  private TextView mTvCancel;
  // 未关注
  private TextView mTvNoFollow;
  // 查找好友列表
  private RecyclerView mRvFriendsList;
  // 清理搜索框icon
  private ImageView mIvClearInput;
  // 群组
  private RelativeLayout mRlGroup;
  // 适配器
  private SearchFriendsListAdapter mAdapter;
  // 加载
  private LoadViewHolder mLoadViewHolder;
  // 查询type 1-查询关注列表 2-推荐列表
  private int mQueryType;
  // 请求主体
  private ApiCall mApiCall;

  @Override
  protected int getLayoutRes() {
    return R.layout.module_biz_fragment_search_friend;
  }

  @Override
  protected int getLayoutHeight() {
    // The cast truncates: on a 2000-px-tall screen, 2000 * 0.7f = 1400 px.
    return (int) (DisplayUtils.getScreenHeight(getActivity()) * 0.7f);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView(view);
    // isFirst=true shows the loading view and enables the fallback to the recommendation list if
    // this result is empty.
    queryFollowListData(true, false);
  }

  /**
   * 功能描述: 设置分享内容
   */
  public void setUmengShareBean(UmengShareBean umengShareBean) {
    // The value reaches the list adapter only when bindData first creates it, and reaches the
    // group dialog when that opens, so a later call only affects the group dialog.
    mUmengShareBean = umengShareBean;
  }

  /**
   * 功能描述: 绑定数据
   */
  private void bindData(RecommendBean bean) {
    // Both result types are passed here, so the follow-list bean is a RecommendBean as well. The
    // adapter, empty view and divider are set up once, because addItemDecoration would stack
    // another divider on every refresh.
    if (mAdapter == null) {
      // 创建适配器
      mAdapter = new SearchFriendsListAdapter(bean, mRvFriendsList, mEtSearchInput.getText().toString(), mUmengShareBean);
      // 创建空页面
      EmptyPageHolder pageViewHolder = new EmptyPageHolder(
        mRvFriendsList,
        EmptyPageHolder.Builder.create().image(R.mipmap.module_biz_ic_search_friend_empty).content(getString(R.string.module_biz_search_no_friends    )));
      mAdapter.setEmptyView(pageViewHolder.itemView);
      // 设置间隔
      mRvFriendsList.addItemDecoration(new ListSpaceDivider(0.5, R.color.color_f0f0f0,
        15, 15, true, false, true));
      // 数据
      mRvFriendsList.setAdapter(mAdapter);
    } else {
      // 更新数据和关键字
      mAdapter.setData(bean, mEtSearchInput.getText().toString());
      // The keyword sent with the data is the input's text when the result arrives.
      mAdapter.notifyDataSetChanged();
    }
  }

  /**
   * 功能描述: 初始化view
   */
  private void initView(View view) {
    mLlContainer = view.findViewById(R.id.module_biz_ll_share_dialog);
    mRlHeader = view.findViewById(R.id.module_biz_rl_search_friends_header);
    mLlSearchContainer = view.findViewById(R.id.module_biz_ll_search_container);
    mEtSearchInput = view.findViewById(R.id.et_search_input);
    mTvCancel = view.findViewById(R.id.tv_cancel);
    mTvNoFollow = view.findViewById(R.id.module_biz_tv_no_follow);
    mRvFriendsList = view.findViewById(R.id.rv_friends_list);
    mIvClearInput = view.findViewById(R.id.module_biz_iv_clear_search_friends);
    mRlGroup = view.findViewById(R.id.module_biz_rl_share_to_group);
    mRlGroup.setOnClickListener(this);
    CustomScrollLayoutManager customScrollLayoutManager = new CustomScrollLayoutManager(getContext());
    mRvFriendsList.setLayoutManager(customScrollLayoutManager);
    new DialogSlideHelper(mRvFriendsList, mRlHeader, customScrollLayoutManager, this);
    mTvCancel.setOnClickListener(this);
    mIvClearInput.setOnClickListener(this);
    // The monitor reports keyboard show and hide to onKeyboardChange. onDismiss destroys it.
    mKeyboardStateMonitor = KeyboardStateMonitor.create(getActivity());
    mKeyboardStateMonitor.setKeyboardListener(this);
    // The subscription is made last because its callbacks use mIvClearInput and the list, which
    // must already be found.
    watchTextChange();
  }

  /**
   * 功能描述: 查询关注列表的数据 如果空了即为查询推荐列表的数据
   */
  private void queryFollowListData(boolean isFirst, boolean showLoading) {
    // The holder is created lazily and set to null after a successful load. Later keystroke
    // searches therefore run with no loading view, while a failure keeps the holder so retry stays
    // possible.
    if (mLoadViewHolder == null) {
      mLoadViewHolder = new LoadViewHolder(mRvFriendsList);
      mLoadViewHolder.setOnRetryListener(new LoadViewHolder.OnRetryListener() {
        @Override
        public void onRetry() {
          // Retry repeats the recommend query if that was the last one issued. Otherwise it
          // repeats the follow query with the isFirst value captured when this listener was made,
          // and with the loading view forced on.
          if (mQueryType == 2) {
            // 重新查询推荐列表
            queryRecommendListData();
          } else {
            // 重新查询关注列表
            queryFollowListData(isFirst, true);
          }
        }
      });
    }
    // Keystroke and search-action queries pass false for both flags, so only the first load and
    // retries show loading.
    if (isFirst || showLoading) {
      mLoadViewHolder.showLoading();
    }
    // A request still in flight is canceled, so an older keyword's result cannot bind over a newer
    // one.
    if (mApiCall != null) {
      mApiCall.cancel();
      mApiCall = null;
    }
    mQueryType = 1;
    mApiCall = new SearchFollowListTask(new APIExpandCallBack<SearchFollowListBean>() {
      @Override
      public void onError(String errorMsg, int errorCode) {
        super.onError(errorMsg, errorCode);
        if (mLoadViewHolder != null) {
          mLoadViewHolder.showFailed(errorCode);
        }
      }

      @Override
      public void onSuccess(SearchFollowListBean searchFollowListBean) {
        // 如果为第一次加载 查看关注列表是否为空 为空则查询推荐列表 否则展示
        if (isFirst) {
          // A null bean, a null list and an empty list are all treated as empty. The loading view
          // stays up and is finished by the recommend callback.
          if (searchFollowListBean == null ||
            searchFollowListBean.getElements() == null ||
            searchFollowListBean.getElements().isEmpty()) {
            // 查询推荐列表
            mLlSearchContainer.setVisibility(View.GONE);
            queryRecommendListData();
            return;
          }
        }
        // Finishing and dropping the holder here means it is never reused after the first success.
        if (mLoadViewHolder != null) {
          mLoadViewHolder.finishLoad();
          mLoadViewHolder = null;
        }
        // For non-first queries even an empty result is bound, so the adapter's empty view shows
        // "no friends" for the keyword.
        mLlSearchContainer.setVisibility(View.VISIBLE);
        mTvNoFollow.setVisibility(View.GONE);
        bindData(searchFollowListBean);
      }
    }).setTag(this).exe(mEtSearchInput.getText().toString(), UserBiz.get().getAccountID());
  }

  /**
   * 功能描述: 查询推荐列表数据
   */
  private void queryRecommendListData() {
    // Setting 2 tells the retry listener to repeat this query rather than the follow query.
    mQueryType = 2;
    mApiCall = new RecommendTask(new APIExpandCallBack<RecommendBean>() {
      @Override
      public void onError(String errorMsg, int errorCode) {
        super.onError(errorMsg, errorCode);
        if (mLoadViewHolder != null) {
          mLoadViewHolder.showFailed(errorCode);
        }
      }

      @Override
      public void onSuccess(RecommendBean recommendBean) {
        if (mLoadViewHolder != null) {
          mLoadViewHolder.finishLoad();
          mLoadViewHolder = null;
        }
        // The "no follow" label shows only when there are recommendations to show under it. A null
        // bean or an empty pc list keeps it hidden.
        mTvNoFollow.setVisibility(recommendBean == null ||
          recommendBean.getPc_list() == null ||
          recommendBean.getPc_list().isEmpty() ? View.GONE : View.VISIBLE);
        bindData(recommendBean);
      }
    }).setTag(this).exe("shareRecommend", 1);
  }

  /**
   * 功能描述: 分享群组
   */
  private void shareToGroup() {
    // Both a detached fragment and a finishing activity stop here, because the transaction needs a
    // live activity FragmentManager.
    if (getActivity() == null) {
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity.isFinishing()) {
      return;
    }
    ShareGroupDialogFragment shareGroupDialogFragment = new ShareGroupDialogFragment();
    shareGroupDialogFragment.setUmengShareBean(mUmengShareBean);
    // The group dialog goes into the activity's manager, not this fragment's child manager, so it
    // is independent of this dialog. It commits even after state has been saved.
    activity.getSupportFragmentManager().beginTransaction()
      .add(shareGroupDialogFragment, ShareGroupDialogFragment.class.getSimpleName())
      .commitAllowingStateLoss();
  }

  /**
   * 功能描述: 监听输入框输入
   */
  private void watchTextChange() {
    // Each value the chain delivers updates the clear icon and re-runs the follow query without a
    // loading view.
    RxTextView.textChanges(mEtSearchInput)
      .T0(500, TimeUnit.MILLISECONDS).J4(1)
      .g5(Schedulers.c()).y3(AndroidSchedulers.mainThread())
      .b5(new Consumer<CharSequence>() {
        @Override
        public void accept(CharSequence charSequence) throws Exception {
          // The icon follows the EditText's current text rather than the emitted value.
          mIvClearInput.setVisibility(
            TextUtils.isEmpty(mEtSearchInput.getText().toString()) ? View.GONE : View.VISIBLE);
          queryFollowListData(false, false);
        }
      });
    // 监听右下角箭头点击事件
    RxTextView.editorActions(mEtSearchInput).b5(new Consumer<Integer>() {
      @Override
      public void accept(Integer integer) throws Exception {
        // Only the search action triggers a query; all other editor actions are ignored.
        if (integer == EditorInfo.IME_ACTION_SEARCH) {
          // If the text watcher's query is still running, queryFollowListData cancels it, so only
          // this result binds.
          queryFollowListData(false, false);
          // 消失键盘
          DisplayUtils.hideKeyboard(mEtSearchInput);
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Repeated taps that come too fast are dropped before any branch runs.
    if (ClickUtils.isFastClick()) {
      return;
    }
    int id = v.getId();
    if (id == R.id.tv_cancel) {
      DisplayUtils.hideKeyboard(mEtSearchInput);
      // Clearing the text also changes what the text watcher observes.
      mEtSearchInput.setText(null);
      mIvClearInput.setVisibility(View.GONE);
    } else if (id == R.id.module_biz_iv_clear_search_friends) {
      mEtSearchInput.setText(null);
      mIvClearInput.setVisibility(View.GONE);
    } else if (id == R.id.module_biz_rl_share_to_group) {
      shareToGroup();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Releasing the monitor stops keyboard callbacks from reaching this dismissed fragment.
    if (mKeyboardStateMonitor != null) {
      mKeyboardStateMonitor.destroy();
    }
    if (mAdapter != null) {
      // This cancels calls tagged with the adapter. The fragment's own queries are tagged with the
      // fragment.
      APICallManager.get().cancel(mAdapter);
    }
    super.onDismiss(dialog);
  }

  @Override
  public void onKeyboardChange(boolean isShow, int keyboardHeight) {
    // The cancel button is visible only while the soft keyboard is open.
    mTvCancel.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onStart() {
    super.onStart();
    // 监听触摸事件 点击外部区域关闭键盘
    if (getDialog() != null && getDialog().getWindow() != null) {
      // The listener is set in onStart, when the dialog window exists. Any ACTION_DOWN reaching
      // the decor view hides the keyboard and dismisses the dialog, and returning false leaves the
      // event unconsumed.
      getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            DisplayUtils.hideKeyboard(mEtSearchInput);
            // 区域外点击事件会关闭dialog
            dismissAllowingStateLoss();
          }
          return false;
        }
      });
    }
  }
}
