/*
 * Shows a frameless dialog with a two-column grid of recommended users, and lets the user follow
 * all of them in one request or close it. newInstance stores the list under "data", onCreate reads
 * it back, onViewCreated builds the grid adapter from it, and onStart sizes the window. The
 * follow-all button sends only the entries whose follow status is 0 to BatchFollowTask. The
 * registered OnDismissListener hears followAll or closeDialog before the dialog dismisses itself.
 * The close and follow-all buttons share one click handler that ignores rapid repeat taps.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.BatchFollowBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.BatchFollowTask;
import cn.com.jalvimex.biz.core.ui.adapter.FollowNavRecommendAdapter;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;

public class FollowNavRecommendDialog extends DialogFragment implements View.OnClickListener {
    private ImageView mIvClose;
    private RecyclerView mRvRecommend;
    private TextView mTvFollowAll;
    private View mViewGradient;

    private FollowNavRecommendAdapter mAdapter;
    /**
     * Optional; every call through it is null-checked, so the dialog also works when no listener
     * was set.
     */
    private OnDismissListener mOnDismissListener;
    /**
     * Read from the "data" argument in onCreate; it stays null when there are no arguments, and
     * followAll treats null like an empty list.
     */
    private List<UserInfoBean> mRecommendList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_dialog_follow_nav_recommend, container, false);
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
        // Reads the list back under the same "data" key that newInstance writes.
        mRecommendList = SerializableCompat.getSerializableFromBundle(arguments, "data", ArrayList.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Dialog and its Window exist only after onCreateDialog, so window setup waits until
        // onStart.
        initWindow();
    }

    private void initWindow() {
        Dialog dialog = getDialog();
        // getDialog() or getWindow() can return null, and the setup is then skipped rather than
        // failing.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full screen width, with height following the content; the transparent background leaves
        // only the inflated layout visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Lets the window content extend under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(@NonNull View view) {
        mRvRecommend = view.findViewById(R.id.module_biz_rv_follow_recommend);
        mIvClose = view.findViewById(R.id.module_biz_iv_recommend_close);
        mTvFollowAll = view.findViewById(R.id.module_biz_tv_fetch_follow);
        mViewGradient = view.findViewById(R.id.module_biz_view_follow_gradient);
        // Two columns: for example, five users fill rows of 2, 2 and 1.
        mRvRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // onCreate has already run, so mRecommendList holds whatever the arguments carried.
        mAdapter = new FollowNavRecommendAdapter(mRecommendList);
        mRvRecommend.setAdapter(mAdapter);

        mIvClose.setOnClickListener(this);
        mTvFollowAll.setOnClickListener(this);
        mRvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only acts once scrolling stops. canScrollVertically(1) is true while more rows
                // lie below, so the bottom gradient shows then and is removed at the end of the
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean canScrollDown = mRvRecommend.canScrollVertically(1);
                    mViewGradient.setVisibility(canScrollDown ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after a previous one are dropped, so a double tap can't start
        // two follow requests.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.module_biz_iv_recommend_close) {
            if (mOnDismissListener != null) {
                mOnDismissListener.closeDialog();
            }
            // The listener is told first, then the dialog dismisses; allowing state loss avoids an
            // exception if the host state was already saved.
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.module_biz_tv_fetch_follow) {
            followAll();
        }
    }

    private void followAll() {
        // With nothing in the list, this counts as a finished follow-all: the listener is notified
        // and the dialog closes without any network call.
        if (mRecommendList == null || mRecommendList.isEmpty()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.followAll();
            }
            dismissAllowingStateLoss();
            return;
        }
        List<BatchFollowBean> followBeans = new ArrayList<>();
        for (UserInfoBean userInfoBean : mRecommendList) {
            // Only status 0 entries go into the request; for example, four users with statuses 0,
            // 1, 0, 1 give two beans.
            if (userInfoBean.getFollow_status() == 0) {
                BatchFollowBean followBean = new BatchFollowBean();
                followBean.setAccountId(userInfoBean.getAccount_id());
                followBean.setType(userInfoBean.getType());
                followBeans.add(followBean);
            }
        }
        // When every entry already has a non-zero status, it takes the same short path as an empty
        // list.
        if (followBeans.isEmpty()) {
            if (mOnDismissListener != null) {
                mOnDismissListener.followAll();
            }
            dismissAllowingStateLoss();
            return;
        }
        // The request body is the JSON array of beans. Callbacks may arrive after the dialog is
        // gone, so each one first checks that the fragment is still alive before it touches the
        // listener, the dialog or the activity.
        new BatchFollowTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (!UIExtKt.isFragmentAlive(FollowNavRecommendDialog.this)) {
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
                if (!UIExtKt.isFragmentAlive(FollowNavRecommendDialog.this)) {
                    return;
                }
                // On failure only a toast is shown and the dialog stays open, so the user can tap
                // follow-all again.
                ZBToast.showShortTextToast(getActivity(), "关注失败");
            }
        }).exe(JsonUtils.toJson(followBeans));
    }

    /**
     * Tagged with the class name. Committing with state loss allowed means a call after the host
     * saved its state does not throw.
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
    public static FollowNavRecommendDialog newInstance(ArrayList<UserInfoBean> recommendList) {
        Bundle args = new Bundle();
        args.putSerializable("data", recommendList);

        FollowNavRecommendDialog fragment = new FollowNavRecommendDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * followAll fires both after a successful request and when there was nothing to follow;
     * closeDialog fires only from the close button.
     */
    public interface OnDismissListener {
        void followAll();
        void closeDialog();
    }
}
