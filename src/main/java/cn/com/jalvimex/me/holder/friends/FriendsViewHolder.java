/*
 * Renders one contact or user row with an avatar, a nickname that may be highlighted, a
 * description, a certification badge and a button that either sends a card or follows or unfollows
 * the user. bindView fills the views from the ContactsBean in mData and calls updateFollowState,
 * which uses card mode when mCardId is set and follow mode otherwise. onClick uses the same rule
 * to choose sendCardRequest, followUser or unfollowUser. The follow callbacks write the new status
 * back into the bean, refresh the row if it still shows that bean, and record the status in
 * LocalFollowChangeManager.
 */
package cn.com.jalvimex.me.holder.friends;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ContactsBean;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.biz.core.network.task.SendCardTask;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import java.util.List;

/**
 * 好友列表holder
 */
public class FriendsViewHolder extends BaseRecyclerViewHolder<ContactsBean> implements ItemClickCallback, View.OnClickListener {
    private ImageView avatar;
    private TextView nickname;
    private TextView description;
    private LinearLayout followLayout;
    private TextView followText;
    private ImageView followIcon;
    private ImageView certIcon;
    //  来源是否为空
    boolean sourceEmpty;

    public FriendsViewHolder(@NonNull ViewGroup parent, String source) {
        super(parent, R.layout.module_user_friends_item_layout);
        sourceEmpty = TextUtils.equals("", source);
        findViews();
    }

    private void findViews() {
        avatar = itemView.findViewById(R.id.iv_user_portrait);
        nickname = itemView.findViewById(R.id.tv_user_nickname);
        description = itemView.findViewById(R.id.tv_user_des);
        followLayout = itemView.findViewById(R.id.module_me_ll_follow);
        followIcon = itemView.findViewById(R.id.module_me_iv_follow);
        followText = itemView.findViewById(R.id.module_me_tv_follow);
        certIcon = itemView.findViewById(R.id.iv_cert);
    }

    /**
     * Sends the card for mCardId to this account. Success shows a toast and sends a local
     * broadcast; failure shows the server message. The bean is not changed, so the button stays in
     * card mode.
     */
    private void sendCardRequest() {
        AnalyticsTracker.create("",
                "", false)
                .pageType("").objectId(mData.account_id).objectName(mData.nick_name).operationType("").build().send();
        new SendCardTask(new APIExpandCallBack<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                ZBToast.showShort(itemView.getContext(), "");
                LocalBroadcastManager.getInstance(DisplayUtils.getContext()).sendBroadcast(new Intent(""));
            }

            @Override
            public void onError(String msg, int errorCode) {
                // super.onError runs the base callback's own error handling before the message
                // toast is shown.
                super.onError(msg, errorCode);
                ZBToast.showShort(itemView.getContext(), msg);
            }
        }).setTag(DisplayUtils.getContext()).exe(mData.mCardId, mData.account_id);
    }

    private void updateFollowState(String accountId, int followStatus) {
        // Card mode draws the button unselected and without an icon, and shows it only if the row
        // is not the signed-in account and has an author page.
        if (!TextUtils.isEmpty(mData.mCardId)) {
            followLayout.setSelected(false);
            followText.setText("");
            followText.setSelected(false);
            followIcon.setVisibility(View.GONE);
            followLayout.setVisibility(!TextUtils.equals(UserBiz.get().getAccountID(), accountId) && !TextUtils.isEmpty(mData.author_url) ?
                    View.VISIBLE : View.GONE);
        } else {
            // Follow mode adds one more condition: the holder must have been built with a
            // non-empty source.
            followLayout.setVisibility(!sourceEmpty && !TextUtils.equals(UserBiz.get().getAccountID(), accountId) && !TextUtils.isEmpty(mData.author_url) ? View.VISIBLE : View.GONE);
            // Status 0 shows the add icon, 1 shows the followed icon and 2 shows no icon. Any
            // other value skips the switch and leaves whatever text and icon the recycled views
            // last held.
            switch (followStatus) {
                case 0:
                    followText.setText("");
                    followIcon.setVisibility(View.VISIBLE);
                    followIcon.setImageResource(R.mipmap.module_biz_ic_add_follow_blue);
                    break;
                case 1:
                    followText.setText("");
                    followIcon.setVisibility(View.VISIBLE);
                    followIcon.setImageResource(R.mipmap.module_biz_ic_followed_gray);
                    break;
                case 2:
                    followText.setText("");
                    followIcon.setVisibility(View.GONE);
                    break;
            }
            // Any non-zero status, 1 or 2 included, draws the button in its selected style.
            followLayout.setSelected(followStatus != 0);
            followText.setSelected(followStatus != 0);
        }

    }

    private void followUser() {
        AnalyticsTracker.create("",
                "", false)
                .pageType("").objectType("").targetUserId(mData.account_id).targetUserDescription(mData.account_desc).operationType("").build().send();
        // The bean is captured so that the callbacks update the clicked item even after the holder
        // has been rebound.
        final ContactsBean bean = mData;
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String msg, int errorCode) {
                // Error code 53000 resets the bean to status 0 and records that locally; every
                // other error only shows the server message.
                if (errorCode == 53000) {
                    bean.follow_status = 0;
                    if (mData == bean) updateFollowState(bean.account_id, bean.follow_status);
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(bean.account_id, bean.follow_status);
                } else {
                    ZBToast.showShort(itemView.getContext(), msg);
                }
            }

            @Override
            public void onSuccess(UserFollowResponse data) {
                // A null response is ignored, so the status and the views stay unchanged.
                if (data != null) {
                    // The server's status is stored instead of assuming 1, so it may come back as
                    // 2, which selects the no-icon case in updateFollowState.
                    bean.follow_status = data.follow_status;
                    if (mData == bean) updateFollowState(bean.account_id, bean.follow_status);
                    ZBToast.showShort(itemView.getContext(), DisplayUtils.getString(R.string.module_biz_follow_success));
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(bean.account_id, data.follow_status);
                }
            }
        }).setTag(DisplayUtils.getContext()).exe(mData.account_id);
    }

    private void unfollowUser() {
        AnalyticsTracker.create("",
                "", false)
                .pageType("").objectType("").targetUserId(mData.account_id).targetUserDescription(mData.account_desc).operationType("").build().send();
        final ContactsBean bean = mData;
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String msg, int errorCode) {
                // On failure the bean keeps its old status, so the next tap tries to unfollow
                // again.
                ZBToast.showShort(itemView.getContext(), msg);
            }

            @Override
            public void onSuccess(UserFollowResponse data) {
                if (data != null) {
                    ZBToast.showShort(itemView.getContext(), DisplayUtils.getString(R.string.module_biz_unfollow_success));
                    // The status comes from the response: if it is 0, the next tap calls
                    // followUser; otherwise it calls unfollowUser again.
                    bean.follow_status = data.follow_status;
                    if (mData == bean) updateFollowState(bean.account_id, bean.follow_status);
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(bean.account_id, data.follow_status);
                }
            }
        }).setTag(DisplayUtils.getContext()).exe(mData.account_id);
    }

    @Override
    public void bindView() {
        GlideApp.with(avatar).load(mData.image_url).apply(AppGlideOptions.circleWithDefaultBorderOptions()).into(avatar);
        // Highlighting applies only when the bean has a non-empty list of nickname ranges;
        // otherwise the plain nickname is set.
        if (mData.highlight_fields != null && mData.highlight_fields.getNick_name() != null && !mData.highlight_fields.getNick_name().isEmpty()) {
            List<HighLightBean> nickName = mData.highlight_fields.getNick_name();
            SpannableString spannableString = new SpannableString(mData.nick_name);

            int color = ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff);
            for (HighLightBean highLightBean : nickName) {
                try {
                    // Each range is coloured separately. setSpan throws when start or end falls
                    // outside the text or when they are reversed, and the catch skips only that
                    // range. For example, with the nickname "abc", a range from 1 to 5 is skipped
                    // while the other ranges still apply.
                    spannableString.setSpan(new ForegroundColorSpan(color), highLightBean.getStart(), highLightBean.getEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nickname.setText(spannableString);
        } else {
            nickname.setText(mData.nick_name);
        }

        // Recommended contacts show their address-book name; other rows show the account
        // description.
        description.setText(mData.isContactsRecommend ? mData.contacts_name : mData.account_desc);
        // Visibility is judged from the text actually set, so the line is hidden whenever the
        // chosen field is empty.
        description.setVisibility(TextUtils.isEmpty(description.getText()) ? View.GONE : View.VISIBLE);
        updateFollowState(mData.account_id, mData.follow_status);

        // cert_type values 1 and 2 pick different badge images. Any other value hides the badge,
        // so a recycled row does not keep an old one.
        if (mData.cert_type == 1) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_personal);
        } else if (mData.cert_type == 2) {
            certIcon.setVisibility(View.VISIBLE);
            certIcon.setImageResource(R.mipmap.ic_cert_common_organization);
        } else {
            certIcon.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, and it always points to this holder.
        followLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) return;
        // The same priority as updateFollowState: a card id wins over follow status. Status 0
        // follows, while 1, 2 or any other value unfollows.
        if (!TextUtils.isEmpty(mData.mCardId)) {
            sendCardRequest();
        } else if (mData.follow_status == 0) {
            followUser();
        } else {
            unfollowUser();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A row with no author page only shows a toast and returns before the analytics event is
        // sent.
        if (TextUtils.isEmpty(mData.author_url)) {
            ZBToast.showShort("");
            return;
        }
        AnalyticsTracker.create("",
                "", false)
                .pageType("").objectType("").targetUserId(mData.account_id).targetUserDescription(mData.account_desc).operationType("").build().send();
        Nav.with(view.getContext()).to(mData.author_url);
    }
}
