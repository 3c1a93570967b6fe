/*
 * Base row holder for rank lists of RanksBean entries: subclasses call bindFollowButton and
 * setRankIcon while binding, and bindView itself does nothing. Tapping the follow button starts a
 * follow or unfollow network task chosen by the bean's current follow status. Each callback writes
 * the result into the bean it captured and refreshes the button only when the holder still shows
 * that bean. Every new status is also passed to LocalFollowChangeManager under the bean's account
 * ID.
 */
package zjol.com.cn.tianmu.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.bean.RanksBean;

public abstract class SuperRankHolder extends BaseRecyclerViewHolder<RanksBean> implements View.OnClickListener {

    /**
     * Assigned in bindFollowButton, which also registers the click listener, so a click and its
     * callbacks reach updateFollowButton only after this field is set.
     */
    TextView followButton;


    public SuperRankHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }

    @Override
    public void bindView() {

    }

    /**
     * Hides the button when a logged-in user is looking at their own non-empty account ID.
     * Otherwise it maps status 0, 1 and 2 to three labels; any other value keeps the previous
     * text.
     */
    private void updateFollowButton(int status) {
        if (UserBiz.get().isLoginUser()
                && !TextUtils.isEmpty(mData.getAccount_id())
                && TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) {//查看的是自己时，隐藏按钮
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                    followButton.setText("+ 关注");
                    break;
                case 1:
                    followButton.setText("已关注");
                    break;
                case 2:
                    followButton.setText("互相关注");
                    break;
            }
            // Every status except 0 marks the button selected, so a status of 3 keeps the old
            // label but still shows as selected.
            followButton.setSelected(!(status == 0));
        }

    }


    @Override
    public void onClick(View v) {
        // Only status 0 starts a follow; 1, 2 or any other value starts an unfollow.
        if (mData.getFollow_status() == 0) {
            follow();
        } else {
            unfollow();
        }
    }

    private void follow() {
        // The holder can be rebound to another bean before the request returns, so the callbacks
        // work on this captured bean and compare it with mData by identity.
        final RanksBean data = mData;
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String errorMessage, int state) {
                // Error state 53000 is handled without a toast: the status is set to 0 and
                // recorded as a local change. Every other error only shows its message.
                if (state == 53000) {
                    data.setFollow_status(0);
                    if (data == mData) {
                        updateFollowButton(data.getFollow_status());
                    }
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(data.getAccount_id(), data.getFollow_status());
                } else {
                    ZBToast.showShort(itemView.getContext(), errorMessage);

                }
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                // A null response changes nothing and shows no toast.
                if (response != null) {
                    data.setFollow_status(response.follow_status);
                    if (data == mData) {
                        updateFollowButton(response.follow_status);
                    }
                    ZBToast.showShort(itemView.getContext(), DisplayUtils.getString(R.string.module_biz_follow_success));
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(data.getAccount_id(), response.follow_status);
                }
            }
        }).setTag(itemView.getContext()).exe(mData.getAccount_id());
    }

    private void unfollow() {
        final RanksBean data = mData;
        new UserUnFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String errorMessage, int state) {
                ZBToast.showShort(itemView.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (response != null) {
                    ZBToast.showShort(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_unfollow_success));
                    data.setFollow_status(response.follow_status);
                    if (data == mData) {
                        updateFollowButton(response.follow_status);
                    }
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(data.getAccount_id(), response.follow_status);
                }
            }
        }).setTag(itemView.getContext()).exe(mData.getAccount_id());
    }

    /**
     * Layout positions 0, 1 and 2 get the three medal images. Other rows use INVISIBLE rather than
     * GONE, so the icon keeps its space and the rows stay aligned.
     */
    protected void setRankIcon(ImageView rankingIcon) {
        if (getLayoutPosition() == 0) {
            rankingIcon.setImageResource(R.mipmap.zjov_app_tmh_list_one_icon);
            rankingIcon.setVisibility(View.VISIBLE);
        } else if (getLayoutPosition() == 1) {
            rankingIcon.setImageResource(R.mipmap.zjov_app_tmh_list_two_icon);
            rankingIcon.setVisibility(View.VISIBLE);
        } else if (getLayoutPosition() == 2) {
            rankingIcon.setImageResource(R.mipmap.zjov_app_tmh_list_three_icon);
            rankingIcon.setVisibility(View.VISIBLE);
        } else {
            rankingIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * updateFollowButton runs first, then visibility is set again by comparing IDs without the
     * login check. For the own account the button ends up INVISIBLE, keeping its space, rather
     * than GONE, and any other account makes it VISIBLE.
     */
    protected void bindFollowButton(TextView follow_button) {
        this.followButton = follow_button;
        follow_button.setOnClickListener(this);
        updateFollowButton(mData.getFollow_status());
        //自己的账号不显示关注按钮
        if (TextUtils.equals(UserBiz.get().getAccountID(), mData.getAccount_id())) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }
}
