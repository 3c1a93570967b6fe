/*
 * Binds one fan-notification row from a UserInfoBean and lets the user follow or unfollow that
 * account from the row. bindView fills the avatar, time, nickname, description, certification
 * badges and follow button. onClick chooses follow or unfollow from the bean's current
 * follow_status, starts the network task and reports an analytics event. Both task callbacks write
 * the server's status into the bean captured when the request started. They repaint the button
 * only if this holder still shows that bean, and broadcast the change through
 * LocalUserFollowStatusManager.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager;
import cn.com.jalvimex.biz.core.utils.ScoreUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

/**
 * The holder registers itself as the follow container's click listener in findViews, so onClick
 * handles taps on the follow button.
 */
public class FansNotifyViewHolder extends BaseRecyclerViewHolder<UserInfoBean> implements View.OnClickListener {
    public View redDotView;
    public TextView timeLineView;
    public ImageView portraitView;
    public TextView nicknameView;
    public TextView userDesView;
    public View followTipView;

    public LinearLayout followContainer;
    public ImageView addFollowIcon;
    public TextView addFollowText;
    public ImageView certIconView;
    public ImageView officialCertView;

    public FansNotifyViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_fans_notification_layout);
        findViews();
    }

    private void findViews() {
        redDotView = itemView.findViewById(R.id.view_red_dot);
        timeLineView = itemView.findViewById(R.id.tv_timeline);
        portraitView = itemView.findViewById(R.id.iv_portrait);
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        userDesView = itemView.findViewById(R.id.tv_user_des);
        followContainer = itemView.findViewById(R.id.module_me_ll_follow_container);
        addFollowIcon = itemView.findViewById(R.id.module_me_iv_add_follow);
        addFollowText = itemView.findViewById(R.id.module_me_tv_add_follow);

        followContainer.setOnClickListener(this);
        followTipView = itemView.findViewById(R.id.tv_follow_tip);
        certIconView = itemView.findViewById(R.id.iv_cert);
        officialCertView = itemView.findViewById(R.id.module_me_official_cert);

    }

    @Override
    public void bindView() {
        // The GONE branch matters as much as VISIBLE: a recycled view may still show the dot from
        // an earlier unread item.
        redDotView.setVisibility(mData.isUnread() ? View.VISIBLE : View.GONE);
        //头像
        GlideApp.with(itemView.getContext())
                .load(mData.getImage_url())
                .apply(AppGlideOptions.circleWithBorderDefault(itemView.getContext()))
                .into(portraitView);
        timeLineView.setText(mData.getTime_line());
        nicknameView.setText(mData.getNick_name());

        // The follow button appears only when the bean has a non-empty author_url.
        followContainer.setVisibility(TextUtils.isEmpty(mData.getAuthor_url()) ? View.GONE: View.VISIBLE);
        bindFollowStatus(mData.getFollow_status());

        // Exactly one of the description line and the follow tip is shown: the tip when
        // contacts_name is empty, otherwise the contact name.
        if (TextUtils.isEmpty(mData.getContacts_name())) {
            userDesView.setVisibility(View.GONE);
            followTipView.setVisibility(View.VISIBLE);
        } else {
            followTipView.setVisibility(View.GONE);
            userDesView.setVisibility(View.VISIBLE);
            userDesView.setText(mData.getContacts_name());
        }
        // A result of 0 hides the badge; any other value is used directly as a drawable resource
        // id.
        int certIcon = UserBiz.get().getCertIcon(mData.getCert_type(), mData.getQuality_type());
        if (certIcon != 0) {
            certIconView.setVisibility(View.VISIBLE);
            certIconView.setImageResource(certIcon);
        } else {
            certIconView.setVisibility(View.GONE);
        }
        // The official badge needs official_cert_status 1 and a cert_type other than 2; e.g.
        // cert_type 1 with status 1 shows it, cert_type 2 with status 1 hides it.
        if (mData.getCert_type() != 2 && mData.getOfficial_cert_status() == 1) {
            officialCertView.setVisibility(View.VISIBLE);
        }else {
            officialCertView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the status to label and icon: 0 shows the blue add icon, 1 the gray followed icon, 2
     * hides the icon. Any other value leaves the label and icon as they were but still marks text
     * and container selected, because selection is simply status != 0.
     */
    public final void bindFollowStatus(int followStatus) {
        switch (followStatus) {
            case 0:
                addFollowText.setText("关注");
                addFollowIcon.setVisibility(View.VISIBLE);
                addFollowIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                break;
            case 1:
                addFollowText.setText("已关注");
                addFollowIcon.setVisibility(View.VISIBLE);
                addFollowIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                break;
            case 2:
                addFollowText.setText("互相关注");
                addFollowIcon.setVisibility(View.GONE);
                break;
        }
        addFollowText.setSelected(followStatus != 0);
        followContainer.setSelected(followStatus != 0);
    }

    //关注
    public final void followUser() {
        // mData is captured because the holder may be rebound to another row before the response
        // arrives. The callbacks update the bean the request was made for and compare it with the
        // current mData before touching views.
        final UserInfoBean bean = mData;
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse data) {
                // Once the item view is no longer alive the callback returns at once, so neither
                // the bean nor the shared status manager is updated.
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                if (data != null) {
                    bean.setFollow_status(data.follow_status);
                    if (mData == bean) {
                        bindFollowStatus(data.follow_status);
                    }
                    // The plain follow-success toast is shown only when showScoreToast reports
                    // that it showed nothing.
                    if (!ScoreUtils.showScoreToast(itemView.getContext(), data.score_notify)) {
                        ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_follow_success));
                    }
                    // Publishes the new status for this account id after the requested user's data
                    // is updated, so listeners see the server's value.
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(bean.getAccount_id(), data.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                // Error code 53000 is handled as a status change rather than a failure. The bean
                // is reset to 0, repainted if still bound and broadcast, and no message is shown.
                // Every other code only shows msg.
                if (code == 53000) {
                    bean.setFollow_status(0);
                    if (mData == bean) {
                        bindFollowStatus(bean.getFollow_status());
                    }
                    // 更新本地关注数据
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(bean.getAccount_id(), bean.getFollow_status());
                }else {
                    ZBToast.showShortTextToast(itemView.getContext(), msg);
                }
            }
        }).exe(mData.getAccount_id());
    }

    //取关
    public final void unfollowUser() {
        final UserInfoBean bean = mData;
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onSuccess(UserFollowResponse data) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                // Unlike followUser, the toast comes before the status is applied, and no score
                // toast is tried.
                if (data != null) {
                    ZBToast.showShortTextToast(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_unfollow_success));
                    bean.setFollow_status(data.follow_status);
                    if (mData == bean) {
                        bindFollowStatus(data.follow_status);
                    }
                    // 更新本地关注数据
                    LocalUserFollowStatusManager.getInstance().notifyFollowStatusChanged(bean.getAccount_id(), data.follow_status);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                // Unfollow errors never change the bean; every code just shows the server message.
                ZBToast.showShortTextToast(itemView.getContext(), msg);

            }
        }).exe(mData.getAccount_id());
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker reports as too fast are ignored before any request starts or any
        // event is sent.
        if (ClickTracker.isFastClick()) return;
        String ext = new Analytics.AnalyticsExtBuilder()
                .dataSource("TM")
                .build();
        // Only status 0 starts a follow; 1 and 2 both lead to an unfollow. The request starts
        // before the analytics event. Both use the account id and nickname at tap time, since the
        // status changes only in the callbacks.
        if (mData.getFollow_status() == 0) {//关注行为
            followUser();
            Analytics.createBuilderWithPageAndTrack("A0014", "消息通知页", false)
                    .eventName("点击关注")
                    .eventObjectClassId(mData.getAccount_id())
                    .eventObjectClassName(mData.getNick_name())
                    .eventObjectType(EventObjectType.C71.getCode())
                    .ext(ext)
                    .build().report();
        } else {//取关行为
            unfollowUser();
            Analytics.createBuilderWithPageAndTrack("A0114", "消息通知页", false)
                    .eventName("点击取消关注")
                    .eventObjectClassId(mData.getAccount_id())
                    .eventObjectClassName(mData.getNick_name())
                    .eventObjectType(EventObjectType.C71.getCode())
                    .ext(ext)
                    .build().report();

        }

    }
}
