/*
 * Shows a frameless dialog with a vertical list of recommended accounts, a follow-all button, a
 * close button, and a tap on a row to open that account's page. The list comes from the "data"
 * argument; initView removes null entries and any without an account id or author URL before
 * handing it to the adapter. While the view exists, the dialog listens to the local user and topic
 * follow-status managers and updates the matching row when a status changes. It registers at the
 * end of initView and unregisters in onDestroyView. Follow-all sends not-yet-followed entries in
 * one BatchFollowTask and reports back through OnDismissListener.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.BatchFollowBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.BatchFollowTask;
import cn.com.jalvimex.biz.core.ui.adapter.RecommendFashionAdapter;
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements both follow-status listener interfaces, so one instance can register with each
 * manager.
 */
public class RecommendFashionDialog extends DialogFragment implements View.OnClickListener, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener, LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener {
    private ImageView mIvClose;
    private RecyclerView mRvRecommend;
    private TextView mTvFollowAll;
    private View mViewGradient;

    private RecommendFashionAdapter mAdapter;
    private OnDismissListener mOnDismissListener;
    /**
     * Filtered in place by initView; adapter positions index this filtered list.
     */
    private List<UserInfoBean> mRecommendList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_recommend, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style only when it is set before the dialog is built, which
        // is why this runs in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog);
        iniArgs();
    }

    private void iniArgs() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mRecommendList = SerializableCompat.getSerializableFromBundle(arguments, "data", ArrayList.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    /**
     * Runs from onStart because the Window exists only once the dialog has been created; the setup
     * is skipped when the dialog or its window is null.
     */
    private void initWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the two addListener calls at the end of initView, so a status change after this
        // point no longer reaches this dialog's views.
        LocalUserFollowStatusManager.getInstance().removeListener(this);
        LocalTopicFollowStatusManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    private void initView(@NonNull View view) {
        mRvRecommend = view.findViewById(R.id.module_biz_rv_recommend);
        mIvClose = view.findViewById(R.id.module_biz_iv_close);
        mTvFollowAll = view.findViewById(R.id.module_biz_tv_follow_all);
        mViewGradient = view.findViewById(R.id.module_biz_view_gradient);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing through the iterator is what allows deleting while looping. For example, [A,
        // null, B with no author URL] leaves only A. This happens before the adapter is built, so
        // row positions match list indices.
        if (mRecommendList != null && !mRecommendList.isEmpty()) {
            for (Iterator<UserInfoBean> iterator = mRecommendList.iterator(); iterator.hasNext(); ) {
                UserInfoBean userInfoBean = iterator.next();
                if (userInfoBean == null || TextUtils.isEmpty(userInfoBean.getAccount_id()) || TextUtils.isEmpty(userInfoBean.getAuthor_url())) {
                    iterator.remove();
                }
            }
        }
        mAdapter = new RecommendFashionAdapter(mRecommendList);
        mRvRecommend.setAdapter(mAdapter);

        mIvClose.setOnClickListener(this);
        mTvFollowAll.setOnClickListener(this);
        // Once scrolling stops, the bottom gradient stays visible only while more rows lie below.
        mRvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean canScrollDown = mRvRecommend.canScrollVertically(1);
                    mViewGradient.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
                }
            }
        });
        // position is used directly on mRecommendList, which is the filtered list the adapter was
        // given.
        mAdapter.setOnItemClickListener((view1, position) -> {
            if (ClickTracker.isFastClick()) {
                return;
            }
            UserInfoBean bean = mRecommendList.get(position);
            // The author URL is non-empty here because entries without one were removed above; the
            // analytics event is sent after navigating.
            Nav.with(getContext()).to(bean.getAuthor_url());
            analysis(bean);
        });
        // Registered last, after the list, recycler view and adapter are ready, which notifyStatus
        // relies on.
        LocalUserFollowStatusManager.getInstance().addListener(this);
        LocalTopicFollowStatusManager.getInstance().addListener(this);
    }

    private void analysis(UserInfoBean bean) {
        // Reports the card click with a fixed page id and event name, using the entry's account id
        // and nickname as the event object.
        Analytics.createBuilderWithPageAndTrack("200008", "\u6f6e\u5ba2\u9891\u9053", false)
                .eventName("\u70b9\u51fb\u6f6e\u53cb\u5361\u7247\u8fdb\u5165\u5bf9\u65b9\u4e2a\u4eba\u4e3b\u9875")
                .eventObjectClassId(bean.getAccount_id())
                .eventObjectClassName(bean.getNick_name())
                .eventObjectType(EventObjectType.C71.getCode())
                .build().report();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after a previous one are dropped, so a double tap can't start
        // two follow requests.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.module_biz_iv_close) {
            if (mOnDismissListener != null) {
                mOnDismissListener.closeDialog();
            }
            // The listener hears closeDialog before the dialog dismisses; allowing state loss
            // avoids an exception if state was already saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.module_biz_tv_follow_all) {
            followAll();
        }
    }

    private void followAll() {
        // With nothing in the list, this counts as a finished follow-all: the listener is notified
        // and the dialog closes without a request.
        if (mRecommendList == null || mRecommendList.isEmpty()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.followAll();
            }
            dismissAllowingStateLoss();
            return;
        }
        List<BatchFollowBean> followBeans = new ArrayList<>();
        for (UserInfoBean userInfoBean : mRecommendList) {
            // Only status 0 entries are sent. notifyStatus can change these statuses while the
            // dialog is open, so an account followed elsewhere is left out.
            if (userInfoBean.getFollow_status() == 0) {
                BatchFollowBean followBean = new BatchFollowBean();
                followBean.setAccountId(userInfoBean.getAccount_id());
                followBean.setType(userInfoBean.getType());
                followBeans.add(followBean);
            }
        }
        // When no entry has status 0, it takes the same short path as an empty list.
        if (followBeans.isEmpty()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.followAll();
            }
            dismissAllowingStateLoss();
            return;
        }
        // Callbacks may arrive after the dialog is gone, so each checks that the fragment is alive
        // before touching the listener, the dialog or the activity. On error the dialog stays open
        // for another try.
        new BatchFollowTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (!UIExtKt.isFragmentAlive(RecommendFashionDialog.this)) {
                    return;
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.followAll();
                }
                dismissAllowingStateLoss();
                ZBToast.showShortTextToast(getActivity(), "关注成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                if (!UIExtKt.isFragmentAlive(RecommendFashionDialog.this)) {
                    return;
                }
                ZBToast.showShortTextToast(getActivity(), "关注失败");
            }
        }).exe(JsonUtils.toJson(followBeans));
    }

    /**
     * Tagged with the class name. Committing with state loss allowed means a late call does not
     * throw.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * Takes an ArrayList so the list can go into the bundle as a Serializable.
     */
    public static RecommendFashionDialog newInstance(ArrayList<UserInfoBean> recommendList) {
        Bundle args = new Bundle();
        args.putSerializable("data", recommendList);

        RecommendFashionDialog fragment = new RecommendFashionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Updates only the first row whose account id matches and whose kind fits. Type 3 entries take
     * topic updates and every other type takes user updates, so a user and a topic with the same
     * id never get each other's changes. For example, a topic event for id "42" sets the status on
     * the type 3 entry with that id and refreshes only that row.
     */
    private void notifyStatus(boolean isTopic, String accountId, int followStatus) {
        // Nothing happens until initView has created the recycler view and adapter.
        if (mRecommendList == null || mRvRecommend == null || mAdapter == null) {
            return;
        }
        for (int i = 0; i < mRecommendList.size(); i++) {
            UserInfoBean userInfoBean = mRecommendList.get(i);
            if (TextUtils.equals(userInfoBean.getAccount_id(), accountId) && ((isTopic && userInfoBean.getType() == 3) || (!isTopic && userInfoBean.getType() != 3))) {
                userInfoBean.setFollow_status(followStatus);
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onUserFollowStatusChanged(String accountId, int status) {
        notifyStatus(false, accountId, status);
    }

    @Override
    public void onTopicFollowStatusChanged(String accountId, boolean isFollow) {
        // The boolean becomes 1 or 0 to fit the int status; 0 is the value followAll treats as
        // still needing a follow.
        notifyStatus(true, accountId, isFollow ? 1 : 0);
    }

    /**
     * followAll fires after a successful request or when there was nothing to follow; closeDialog
     * fires only from the close button.
     */
    public interface OnDismissListener {
        void followAll();
        void closeDialog();
    }
}
