/*
 * Acts as the view for ScoreContract and shows a user's score list with a header. When the
 * activity is created, a user-center call runs, and its onAfter subscribes the presenter. The
 * presenter then calls showScore once to build the adapter and header, and later calls updateScore
 * to refill them. showDayScores turns per-day maps into a list sorted by day and hands it to the
 * host context when that context is a LoadView. An invite-code broadcast or a successful invite
 * activity result makes the presenter unsubscribe and refresh. onDestroyView unsubscribes, removes
 * the receiver and broadcasts a user-info update.
 */
package cn.com.jalvimex.me.fragment.score;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.im.bean.UserCenterResponse;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreAdapter;
import cn.com.jalvimex.me.base.ScoreResponse;
import cn.com.jalvimex.me.bean.score.DayScoreResponse;
import cn.com.jalvimex.me.fragment.score.header.ScoreListHeader;
import cn.com.jalvimex.me.task.UserCenterCall;
import cn.com.jalvimex.me.view.LoadView;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 我的积分
 */

public class ScoreFragment extends BaseFragment implements ScoreContract.View {
    /**
     * The same list object is given to ScoreAdapter in showScore, read by the click handler, and
     * cleared and refilled in updateScore.
     */
    private List<ScoreResponse.DataBean.ScoreListBean> scoreList;
    private ScoreAdapter scoreAdapter;
    private RecyclerView scoreRecycler;
    private ScoreListHeader scoreHeader;
    private ScoreResponse.DataBean.ScoreDetailBean scoreDetail;
    private BroadcastReceiver inviteReceiver;
    /**
     * Stays null until setPresenter runs; every use except onActivityResult checks it first.
     */
    private ScoreContract.Presenter presenter;

    /**
     * 有积分详情时在列表末尾追加一个空白项，否则返回 null
     */
    private ScoreResponse.DataBean addEmptyScoreItem(ScoreResponse.DataBean bean) {
        // Returns null when the detail or its have_score is missing, and both showScore and
        // updateScore then return early.
        if (bean == null || bean.score_detail == null || bean.score_detail.have_score == null)
            return null;

        // The caller's bean is changed in place. For example, a list of 3 items becomes 4, with
        // the blank item last.
        if (bean.score_list == null) bean.score_list = new ArrayList<>();
        bean.score_list.add(new ScoreResponse.DataBean.EmptyScoreListBean());
        return bean;
    }

    /**
     * 注册监听我的页面好友邀请广播
     */
    private void registerInviteReceiver() {
        inviteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(),
                        "cn.zjol.action.INVITE_CODE_INPUT_SUCCESS")) {

                    // Unsubscribing first drops any pending presenter work before refresh starts a
                    // new load.
                    if (presenter != null) {
                        presenter.unsubscribe();
                        presenter.refresh();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.zjol.action.INVITE_CODE_INPUT_SUCCESS");
        // Registered with the application context's LocalBroadcastManager. onDestroyView
        // unregisters the same receiver through the same manager.
        LocalBroadcastManager.getInstance(AppUtils.getContext()).registerReceiver(inviteReceiver, intentFilter);
    }

    @Override
    public void showScore(ScoreResponse.DataBean bean) {

        // Every call builds a new adapter and header, so later data should come through
        // updateScore.
        bean = addEmptyScoreItem(bean);
        if (bean == null) return;
        scoreList = bean.score_list;
        scoreDetail = bean.score_detail;

        scoreAdapter = new ScoreAdapter(scoreRecycler, scoreList);
        scoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Navigates to the schema of the item at the clicked position, and this includes
                // the appended blank item.
                Nav.with(view.getContext()).to(scoreList.get(position).schema);
            }
        });
        // The header needs an Activity, so without one the list is shown with no header.
        if (getActivity() != null) {
            scoreHeader = new ScoreListHeader(getActivity());
            scoreHeader.attach(scoreAdapter, bean);
        }

        scoreRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        scoreRecycler.setAdapter(scoreAdapter);
    }

    @Override
    public void updateScore(ScoreResponse.DataBean data) {
        data = addEmptyScoreItem(data);
        // Does nothing until showScore has set scoreList and scoreAdapter.
        if (data == null || scoreList == null || scoreAdapter == null) return;
        scoreDetail = data.score_detail;
        scoreList.clear();
        if (data.score_list != null && !data.score_list.isEmpty()) {
            scoreList.addAll(data.score_list);
        }
        // The header is refreshed only when it exists and the adapter reports exactly one header.
        if (null != scoreHeader && 1 == scoreAdapter.getHeaderCount()) {
            scoreHeader.update(data);
        }
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDayScores(DayScoreResponse.DataBean dataBean) {
        List<HashMap<String, Integer>> list = dataBean.have_score_list;
        // A null or empty list returns at once, and the host is not notified.
        if (list == null || list.size() <= 0) return;
        Observable.fromIterable(dataBean.have_score_list).L1(new Function<HashMap<String, Integer>, ObservableSource<DayScoreResponse.DayScore>>() {
            @Override
            public ObservableSource<DayScoreResponse.DayScore> apply(
                    @io.reactivex.annotations.NonNull HashMap<String, Integer> map) throws Exception {
                Set<String> set = map.keySet();
                DayScoreResponse.DayScore dayScore = new DayScoreResponse.DayScore();
                int score = 0;
                // Each map is expected to hold a single entry. With more than one key, the last
                // key visited decides day and score. For example, {"1600":5} gives day 1600 and
                // score 5.
                for (String time : set) {
                    score = map.get(time);
                    dayScore.day = Long.parseLong(time);
                    dayScore.score = score;
                }
                return Observable.M2(dayScore);
            }
        }).sorted(new Comparator<DayScoreResponse.DayScore>() {
            @Override
            public int compare(DayScoreResponse.DayScore o1, DayScoreResponse.DayScore o2) {
                // Orders entries by ascending day, so days 300, 100, 200 become 100, 200, 300.
                return Long.compare(o1.day, o2.day);
            }
        }).n6().I0(new Consumer<List<DayScoreResponse.DayScore>>() {
            @Override
            public void accept(List<DayScoreResponse.DayScore> needSave) throws Exception {
                // The sorted list is delivered only while the view exists and its context
                // implements LoadView.
                if (getView() != null && getView().getContext() instanceof LoadView) {
                    ((LoadView) getView().getContext()).onDayScoresLoaded(needSave);
                }
            }
        });

    }

    @Override
    public void bindTask(APIBaseTask task) {

    }

    @Override
    public void showMessage(String content) {
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the user-center call whose completion subscribes the presenter.
        loadUserCenter();
    }

    public void loadUserCenter() {
        new UserCenterCall(new APIExpandCallBack<UserCenterResponse>() {
            @Override
            public void onSuccess(UserCenterResponse response) {
            }

            @Override
            public void onAfter() {
                // Score loading starts only after the user-center call reaches onAfter.
                if (presenter != null) {
                    presenter.subscribe();
                }
            }
        }).setTag(this).exe(0, 0, true);
    }

    @Override
    public void setPresenter(ScoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_user_fragment_score, container, false);
        scoreRecycler = view.findViewById(R.id.score_recycle);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for REQUEST_CODE_INVITE with RESULT_OK and a non-null result intent.
        if (requestCode == REQUEST_CODE_INVITE && resultCode == Activity.RESULT_OK && data != null) {
            presenter.unsubscribe();
            presenter.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes before the receiver is removed, so no presenter work reaches a view that is
        // gone.
        if (presenter != null) {
            presenter.unsubscribe();
        }
        LocalBroadcastManager.getInstance(AppUtils.getContext()).unregisterReceiver(inviteReceiver);
        // Broadcast every time the view is destroyed, whether or not the score changed.
        LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(new Intent("cn.zjol.action.UPDATE_USER_INFO"));
    }

    public ScoreContract.Presenter getPresenter() {
        return presenter;
    }

    public static final int REQUEST_CODE_INVITE = 0x458;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs each created view with the unregister in onDestroyView.
        registerInviteReceiver();
    }
}
