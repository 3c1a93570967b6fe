/*
 * Binds one recommended-account card in a RecyclerView list, showing avatar, certification badges,
 * medal, name, reason and a follow button. bindView fills the views from mData and finishes in
 * setFollowStatus, which turns follow_status into the button's visibility, selected state, label
 * and icon. A tap on the button follows the account when follow_status is 0, as a topic when type
 * is 3 and as a user otherwise. When follow_status is non-zero, the tap opens author_url instead.
 * The network callbacks write the new status back into mData, redraw through refreshFollowStatus
 * and report the change to the local user or topic follow-status manager.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FollowTopicTask;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

public class RecommendFashionHolder extends BaseRecyclerViewHolder<UserInfoBean> implements View.OnClickListener {

    private ImageView mIvAvatar;
    private ImageView mIvStatus;
    private ImageView mIvOfficialCert;
    private TextView mTvName;
    private TextView mTvStatus;
    private ImageView mIvCert;
    private ImageView mIvMedal;
    private TextView mTvReason;
    /**
     * Follow button container; this holder is its only click listener, and setFollowStatus drives
     * its selected state.
     */
    private LinearLayout mLlFollow;

    public RecommendFashionHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_recommend_item);
        // Lets child views of the list draw outside their own bounds; it runs on the shared parent
        // each time a holder is created.
        parent.setClipChildren(false);
        initView();
    }

    /**
     * Reports the event for opening the card owner's page, tagged with account id and nickname; it
     * is called after each navigation.
     */
    private void analysis() {
        //潮客频道
        Analytics.createBuilderWithPageAndTrack("200008", "潮客频道", false)//PVid + 页面名称 + PV埋点
                .eventName("点击潮友卡片进入对方个人主页")
                .eventObjectClassId(mData.getAccount_id())
                .eventObjectClassName(mData.getNick_name())
                .eventObjectType(EventObjectType.C71.getCode())
                .build().report();
    }

    /**
     * Used when type is 3, with account_id sent as the topic id. On success, or on error 56100,
     * the status becomes 1, the button redraws and LocalTopicFollowStatusManager is told the id is
     * now followed. Any other error is dropped without a message.
     */
    private void followTopic() {
        new FollowTopicTask(new APIExpandCallBack<Void>() {

            @Override
            public void onSuccess(Void response) {
                // The reply can arrive after the item view is detached or recycled; the callback
                // then touches nothing.
                if (!UIExtKt.isViewAlive(itemView)) return;
                mData.setFollow_status(1);
                refreshFollowStatus(RecommendFashionHolder.this);
                LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(mData.getAccount_id(), true);
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(itemView)) return;
                if (code == 56100) {//已关注该话题-刷新列表关注数据
                    mData.setFollow_status(1);
                    refreshFollowStatus(RecommendFashionHolder.this);
                    LocalTopicFollowStatusManager.getInstance().notifyTopicFollowStatusChanged(mData.getAccount_id(), true);
                }
            }
        }).exe(mData.getAccount_id(), true);
    }

    /**
     * The new status comes from response.follow_status rather than a fixed 1, so a value of 2
     * shows as mutual follow. Error 53000 resets the status to 0 and broadcasts it; other errors
     * show the server message.
     */
    private void followUser() {
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (!UIExtKt.isViewAlive(itemView)) return;
                // A null response updates nothing and shows no prompt.
                if (response != null) {
                    // The plain success toast is shown only when showScoreToast returns false.
                    if (!ScoreUtils.showScoreToast(ContextUtils.getActivity(getFollowLayout(RecommendFashionHolder.this).getContext()), response.score_notify)) { //不弹气泡，Toast提示
                        ZBToast.showShortTextToast(ContextUtils.getActivity(getFollowLayout(RecommendFashionHolder.this).getContext()), itemView.getContext().getString(R.string.module_biz_follow_success));
                    }
                    mData.setFollow_status(response.follow_status);
                    refreshFollowStatus(RecommendFashionHolder.this);
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getAccount_id(), response.follow_status);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(itemView)) return;
                if (code == 53000) {
                    mData.setFollow_status(0);
                    refreshFollowStatus(RecommendFashionHolder.this);
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(mData.getAccount_id(), 0);
                } else {
                    ZBToast.showShortTextToast(ContextUtils.getActivity(getFollowLayout(RecommendFashionHolder.this).getContext()), message);
                }
            }
        }).exe(mData.getAccount_id());
    }

    /**
     * Same target as goUserPage: both open author_url and then report the click.
     */
    private void goTopicPage() {
        Nav.with(itemView.getContext()).to(mData.getAuthor_url());
        analysis();
    }

    private void goUserPage() {
        Nav.with(itemView.getContext()).to(mData.getAuthor_url());
        analysis();
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_person_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_recommend_name);
        mTvReason = itemView.findViewById(R.id.module_biz_tv_recommend_reason);
        mLlFollow = itemView.findViewById(R.id.module_biz_ll_add_follow);
        mTvStatus = itemView.findViewById(R.id.module_biz_tv_follow_status);
        mIvStatus = itemView.findViewById(R.id.module_biz_iv_follow_status);
        mIvOfficialCert = itemView.findViewById(R.id.module_biz_iv_official_cert);
        mIvCert = itemView.findViewById(R.id.module_biz_iv_cert);
        mIvMedal = itemView.findViewById(R.id.iv_medal);
        mLlFollow.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        // Unbound holders are left as they are.
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvAvatar).load(mData.getImage_url()).apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext())).into(mIvAvatar);
        // getCertIcon returns a drawable resource id; 0 means no icon, and the view is hidden.
        int drawable = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
        // Each branch sets visibility explicitly because recycled holders keep the state of the
        // previous item.
        if (drawable != 0) {
            mIvCert.setVisibility(View.VISIBLE);
            mIvCert.setImageResource(drawable);
        } else {
            mIvCert.setVisibility(View.GONE);
        }
        // Example: cert_type 2 with official_cert_status 1 keeps the official badge hidden; any
        // other cert_type with status 1 shows it.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            mIvOfficialCert.setVisibility(View.VISIBLE);
        } else {
            mIvOfficialCert.setVisibility(View.GONE);
        }
        //设置勋章
        String imgUrl = PersonalConfigTaskManager.getInstance().getFirstMediaUrl(mData.getImage_url());
        // A null or empty URL hides the medal.
        if (TextUtils.isEmpty(imgUrl)) {
            mIvMedal.setVisibility(View.GONE);
        } else {
            mIvMedal.setVisibility(View.VISIBLE);
            GlideApp.with(mIvMedal).load(imgUrl).into(mIvMedal);
        }
        mTvName.setText(mData.getNick_name());
        mTvReason.setText(mData.getReason());
        setFollowStatus();
    }

    /**
     * Mapping: 0 gives an unselected button with the white add icon; 2 gives a selected button
     * with the icon hidden; any other non-zero value, such as 1, gives a selected button with the
     * gray followed icon.
     */
    private void setFollowStatus() {
        //已登录的情况下，隐藏自己的follow按钮
        if (UserBiz.get().isLoginUser() && TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) {
            mLlFollow.setVisibility(View.GONE);
        } else {
            mLlFollow.setVisibility(View.VISIBLE);
        }
        if (mData.getFollow_status() != 0) {
            mLlFollow.setSelected(true);
            if (mData.getFollow_status() == 2) {
                mTvStatus.setText("互相关注");
                mIvStatus.setVisibility(View.GONE);
            } else {
                mTvStatus.setText("已关注");
                mIvStatus.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                mIvStatus.setVisibility(View.VISIBLE);
            }
            mTvStatus.setSelected(true);
        } else {
            mLlFollow.setSelected(false);
            mIvStatus.setImageResource(R.mipmap.module_biz_ic_add_follow_white);
            mTvStatus.setText("关注");
            mIvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setSelected(false);
        }
    }

    /**
     * Static accessors let the anonymous callbacks above reach the holder's private view and
     * redraw method.
     */
    public static LinearLayout getFollowLayout(RecommendFashionHolder holder) {
        return holder.mLlFollow;
    }

    public static void refreshFollowStatus(RecommendFashionHolder holder) {
        holder.setFollowStatus();
    }

    @Override
    public void onClick(View view) {

        // Drops taps that ClickTracker judges too close to the previous one.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (mData == null) {
            return;
        }
        // There is no unfollow here: a non-zero status turns the tap into navigation.
        if (mData.getFollow_status() == 0) {
            if (mData.getType() != 3) {
                followUser();
            } else {
                followTopic();
            }
            // The follow event is reported as soon as the request is sent, before its result is
            // known.
            Analytics.createBuilderWithPageAndTrack("A0014", "首页", false) //PVid + 页面名称 + PV埋点
                    .eventName("点击关注")
                    .eventObjectClassId(mData.getAccount_id())
                    .eventObjectClassName(mData.getNick_name())
                    .eventObjectType(EventObjectType.C71.getCode())
                    .build().report();
        } else {
            if (mData.getType() != 3) {
                goUserPage();
            } else {
                goTopicPage();
            }
        }
    }
}
