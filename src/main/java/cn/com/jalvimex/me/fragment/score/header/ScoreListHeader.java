/*
 * Builds the header placed at the top of the score list: it shows the current account's avatar and
 * nickname, then fills the level bar, score counts and mall entry from a ScoreResponse.DataBean.
 * attach registers the view as the adapter's header and then calls bindData, which can also be
 * called again alone to refresh the values. The sign-in strip appears only when a stored feature
 * switch is on and an AccountSignTask request returns a non-empty sign list. That result arrives
 * in a callback after bindData has returned. Taps on the four entry areas open routed pages and
 * send an analytics event.
 */
package cn.com.jalvimex.me.fragment.score.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.score.ScoreAdapter;
import cn.com.jalvimex.me.adapter.score.SignInAdapter;
import cn.com.jalvimex.me.base.ScoreResponse;
import cn.com.jalvimex.me.bean.AccountSignResponse;
import cn.com.jalvimex.me.bean.SignListBean;
import cn.com.jalvimex.me.task.AccountSignTask;
import cn.com.jalvimex.me.widget.SignLine;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

import java.util.List;

public class ScoreListHeader extends FrameLayout implements View.OnClickListener {
    ImageView topBarHolder;
    TextView userName;
    LinearLayout detailLayout;
    LinearLayout mallLayout;
    View mallDivider;
    LinearLayout rankLayout;
    TextView scoreUseNum;
    TextView scoreTodayNum;
    TextView levelLeft;
    TextView levelRight;
    TextView nextLevel;

    TextView totalScore;
    ProgressBar scoreProgress;
    View signContainer;
    View userInfoLayout;


    private SignInAdapter signInAdapter;
    /**
     * Receives the sign list after each entry has been given the account-wide continue flag.
     */
    SignLine signLine;

    public ScoreListHeader(@NonNull Context context) {
        this(context, null);
    }

    public ScoreListHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreListHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Width fills the parent and height wraps the inflated content, set before inflation so
        // the header has layout params even before an adapter adds it.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as a child of this FrameLayout, so
        // the returned view is this header and the lookups below search its children.
        View view = View.inflate(getContext(), R.layout.user_score_list_header, this);
        topBarHolder = view.findViewById(R.id.iv_avatar);
        userName = view.findViewById(R.id.tv_user_name);
        detailLayout = view.findViewById(R.id.ll_detail);
        mallLayout = view.findViewById(R.id.ll_mall);
        mallDivider = view.findViewById(R.id.divider_mall);
        rankLayout = view.findViewById(R.id.ll_rank);
        scoreUseNum = view.findViewById(R.id.tv_score_use_num);
        scoreTodayNum = view.findViewById(R.id.tv_score_today_num);
        levelLeft = view.findViewById(R.id.tv_level_left);
        levelRight = view.findViewById(R.id.tv_level_right);
        nextLevel = view.findViewById(R.id.tv_next_level);
        totalScore = view.findViewById(R.id.tv_total_score_num);
        scoreProgress = view.findViewById(R.id.pb_score);
        signContainer = view.findViewById(R.id.fl_sign);
        userInfoLayout = view.findViewById(R.id.rl_user_info);
        signLine = view.findViewById(R.id.sign_view);

        // The four clickable areas share this view as their listener; onClick tells them apart by
        // view id.
        detailLayout.setOnClickListener(this);
        rankLayout.setOnClickListener(this);
        mallLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
    }

    /**
     * Reads a cached ResourceBiz from preferences and returns the enabled flag of the feature
     * entry whose name matches. If several entries match, the last one wins. A missing object, a
     * missing list or no match gives false.
     */
    private boolean isSignEnabled() {
        ResourceBiz bean = (ResourceBiz) PreferenceHelper.get().getObject("");
        boolean enabled = false;
        if (bean != null&&bean.feature_list!= null) {
            for (ResourceBiz.FeatureListBean featureListBean : bean.feature_list) {
                if (TextUtils.equals(featureListBean.name, "")) {
                    enabled = featureListBean.enabled;
                }
            }
        }
        return enabled;
    }

    /**
     * A null adapter skips header registration, but the data is still bound.
     */
    public void attach(ScoreAdapter adapter, ScoreResponse.DataBean data) {
        if (adapter != null) {
            adapter.addHeaderView(this);
        }
        bindData(data);
    }

    public void bindData(ScoreResponse.DataBean data) {
        // With no logged-in account, both the avatar URL and the nickname fall back to empty
        // strings.
        String userAvatar = UserBiz.get().getAccount() == null ? "" : UserBiz.get().getAccount().getImage_url();
        String userNickName = UserBiz.get().getAccount() == null ? "" : UserBiz.get().getAccount().getNick_name();
        GlideApp.with(this)
                .load(userAvatar)
                .apply(AppGlideOptions.circleWithBorderOptions(1f, R.color.color_ececec))
                .into(topBarHolder);

        userName.setText(userNickName);
        // The sign strip is decided before the null check on data, so it is requested or hidden
        // even when no score data is passed.
        boolean signEnabled = isSignEnabled();
        if(signEnabled){
            new AccountSignTask(new APICallBack<AccountSignResponse>() {
                @Override
                public void onSuccess(AccountSignResponse accountSignResponse) {
                    // A null anywhere along the response chain, or an empty list, counts as no
                    // sign data and hides the strip.
                    boolean hasSignList = accountSignResponse != null && accountSignResponse.getAccount_sign() != null
                            && accountSignResponse.getAccount_sign().getSign_list() != null
                            && accountSignResponse.getAccount_sign().getSign_list().size() > 0;

                    if (hasSignList) {
                        signContainer.setVisibility(VISIBLE);
                        List<SignListBean> sign_list = accountSignResponse.getAccount_sign().getSign_list();
                        // The account-wide continue flag is copied onto every day entry before the
                        // list goes to signLine, so each entry carries it when drawn.
                        boolean continue_sign_flag = accountSignResponse.getAccount_sign().isContinue_sign_flag();
                        for (SignListBean signListBean:sign_list){
                            signListBean.setContinue_sign_flag(continue_sign_flag);
                        }
                        signLine.setDateNum(sign_list);
                    } else {
                        signContainer.setVisibility(GONE);
                    }

                }

                @Override
                public void onError(String errMsg, int code) {
                    // A failed request hides the strip, as an empty list does.
                    signContainer.setVisibility(GONE);
                }
            }).setTag(DisplayUtils.requestTag()).exe();
        }else{
            signContainer.setVisibility(GONE);
        }

        // Without score data, the score fields and the mall entry keep whatever they showed
        // before.
        if (data == null) {
            return;
        }

        if (data.score_detail != null) {
            totalScore.setText(String.valueOf(data.score_detail.obtain_score));

            // Points still needed for the next level. For example, a next-level threshold of 300
            // with 200 obtained gives 100.
            long nextLevelScore = data.score_detail.next_score_level_score - data.score_detail.obtain_score;

            // The user is treated as being at the top level when the score already passes the next
            // threshold, or when a level is held but no next level exists. The bar is then full
            // and the right label repeats the current level.
            if (nextLevelScore < 0 || data.score_detail.score_level > 0 && data.score_detail.next_score_level == 0) {

                nextLevel.setText("");
                scoreProgress.setProgress(100);

                levelRight.setText(String.valueOf(data.score_detail.score_level));
            } else {
                nextLevel.setText("" + nextLevelScore + "");

                long obtainScore = data.score_detail.obtain_score;
                long levelScore = data.score_detail.score_level_score;
                // Fraction of the way from the current level's threshold to the next; the cast to
                // double avoids integer division. For example, a level at 100, the next at 300 and
                // 200 obtained give (200-100)/(300-100) = 0.5, so progress is 50.
                double factor = (obtainScore - levelScore) / (double) (data.score_detail.next_score_level_score - levelScore);
                scoreProgress.setProgress((int) (factor * 100));

                // At level 0 the right label is left empty; at any other level it names the next
                // level.
                levelRight.setText(data.score_detail.score_level ==0 ?"":String.valueOf(data.score_detail.next_score_level));
            }
            // The background follows the progress just set. So reaching the next threshold exactly
            // (300 of 300 gives a factor of 1 and progress 100) also takes the full-level style.
            if (scoreProgress.getProgress() == 100) {
                levelRight.setBackgroundResource(R.drawable.btn_score_level_bg);
            } else {
                levelRight.setBackgroundResource(R.drawable.btn_score_level_next_bg);
            }

            levelLeft.setText(String.valueOf(data.score_detail.score_level));

            scoreUseNum.setText(String.valueOf(data.score_detail.total_score));
            // Today's score is written only when have_score is present; otherwise the previous
            // text stays.
            if (data.score_detail.have_score != null) {
                scoreTodayNum.setText(String.valueOf(data.score_detail.have_score.score));
            }

        }

        // The mall entry and its divider are driven by the same switch, so they always show or
        // hide together.
        mallLayout.setVisibility(data.score_mall_switch ? VISIBLE : GONE);
        mallDivider.setVisibility(data.score_mall_switch ? VISIBLE : GONE);

    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any navigation or tracking.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        // Each branch opens a page whose route path comes from a string resource, then sends an
        // event. Ids not listed here do nothing.
        if (id == R.id.ll_detail) {
            Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_native_user_score_details));
            AnalyticsTracker.event("", "" , false).build().send();
        } else if (id == R.id.ll_rank) {
            Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_user_center_score_rank));
            AnalyticsTracker.event("", "" , false).build().send();
        } else if (id == R.id.ll_mall) {
            Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_native_duiba_html));
            AnalyticsTracker.event("", "" , false).build().send();
        } else if (id == R.id.rl_user_info) {
            Nav.with(getContext()).toPath(DisplayUtils.getString(R.string.router_path_my_score_level));
            AnalyticsTracker.event("", "" , false).build().send();
        }
    }
}
