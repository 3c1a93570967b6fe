/*
 * Renders one row of an activity ranking list: the rank number, a movement icon, a circular
 * avatar, the nickname, certification text, the current value and a follow toggle. bindView copies
 * the bound RanksBean into the views. A tap on the follow icon goes through toggleFollow to a
 * follow or unfollow network task. Its callback writes the new status into the tapped bean,
 * redraws the icon if that bean is still bound, and records the change with
 * LocalFollowChangeManager. Taps on the avatar or name open the bean's url.
 */
package zjol.com.cn.tianmu.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.network.task.user.UserUnFollowTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.tianmu.R;
import zjol.com.cn.tianmu.bean.RanksBean;

public class RankActivityItemHolder extends BaseRecyclerViewHolder<RanksBean> implements View.OnClickListener {
    private TextView positionView;
    private ImageView orderIcon;
    private TextView nameView;
    private TextView certView;
    private TextView numberView;
    private ImageView focusStatusView;
    private ImageView avatarView;

    public RankActivityItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_tianmu_layout_rank_activity_item_holder);

        initView();
        focusStatusView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    /**
     * Status 0 starts a follow request; any other value, including unknown ones, starts an
     * unfollow request.
     */
    private void toggleFollow() {
        if (mData.getFollow_status() == 0) {
            follow();
        } else {
            unfollow();
        }
    }

    private void openDetail(View view) {
        // The url is read from mData at tap time, so it belongs to whichever item is bound when
        // the user taps.
        Nav.with(view.getContext()).to(mData.getUrl());
    }

    private void initView() {
        positionView = itemView.findViewById(R.id.tv_position);
        orderIcon = itemView.findViewById(R.id.iv_order);
        nameView = itemView.findViewById(R.id.tv_name);
        certView = itemView.findViewById(R.id.tv_cert_info);
        numberView = itemView.findViewById(R.id.tv_number);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        focusStatusView = itemView.findViewById(R.id.iv_focus_status);
    }

    /**
     * Hides the icon only when a user is logged in, the item has a non-empty account id, and that
     * id equals the user's own. Otherwise the icon is shown and its image is picked from the
     * status.
     */
    private void updateFollowIcon(int status) {
        if (UserBiz.get().isLoginUser() && !TextUtils.isEmpty(mData.getAccount_id()) && TextUtils.equals(mData.getAccount_id(), UserBiz.get().getAccountID())) {
            focusStatusView.setVisibility(View.GONE);
        } else {
            focusStatusView.setVisibility(View.VISIBLE);

            switch (status) {
                case 0:
                    focusStatusView.setImageResource(R.mipmap.zjov_app_tmh_list_add_icon);
                    break;
                case 1:
                case 2:
                    focusStatusView.setImageResource(R.mipmap.zjov_app_tmh_list_cancel_icon);
                    break;
                // Other statuses keep the previous image, which on a recycled view may be the one
                // drawn for an earlier item.
                default:
                    break;
            }
        }
    }

    private void follow() {
        // The bean is captured because the holder may be rebound while the request runs. The
        // callbacks update the tapped bean, and they redraw the icon only when data == mData still
        // holds.
        final RanksBean data = mData;
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {

            @Override
            public void onError(String errMessage, int errCode) {
                // Error code 53000 shows no toast. It resets the bean to status 0, redraws the
                // icon and records 0 locally.
                if (errCode == 53000) {
                    data.setFollow_status(0);
                    if (data == mData) {
                        updateFollowIcon(data.getFollow_status());
                    }
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(data.getAccount_id(), data.getFollow_status());
                } else {
                    ZBToast.showShort(itemView.getContext(), errMessage);
                }
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                // A null response changes nothing: there is no status update, no toast and no
                // local record.
                if (response != null) {
                    data.setFollow_status(response.follow_status);
                    if (data == mData) {
                        updateFollowIcon(response.follow_status);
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
            public void onError(String errMessage, int errCode) {
                // Every unfollow error, whatever its code, only shows the message and leaves the
                // status as it was.
                ZBToast.showShort(itemView.getContext(), errMessage);
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (response != null) {
                    ZBToast.showShort(itemView.getContext(), itemView.getContext().getString(R.string.module_biz_unfollow_success));
                    data.setFollow_status(response.follow_status);
                    if (data == mData) {
                        updateFollowIcon(response.follow_status);
                    }
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(data.getAccount_id(), response.follow_status);
                }
            }
        }).setTag(itemView.getContext()).exe(mData.getAccount_id());
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // The layout position is shown as the rank. For example, position 1 shows "1" in the first
        // highlight colour, 2 and 3 have their own colours, and any other position, including 0,
        // uses the default colour.
        int position = getLayoutPosition();
        positionView.setText("" + position);
        if (position == 1) {
            positionView.setTextColor(ContextCompat.getColor(positionView.getContext(), R.color.color_fe635a));
        } else if (position == 2) {
            positionView.setTextColor(ContextCompat.getColor(positionView.getContext(), R.color.color_ff6b25));
        } else if (position == 3) {
            positionView.setTextColor(ContextCompat.getColor(positionView.getContext(), R.color.color_ffa100));
        } else {
            positionView.setTextColor(ContextCompat.getColor(positionView.getContext(), R.color.color_333333));
        }

        // New-on-rank wins over the change value, so a new entry with changed_rank 3 gets the new
        // icon, not the rise icon.
        if (mData.isNew_on_rank()) {
            orderIcon.setImageResource(R.mipmap.zjov_app_tmh_list_new_icon);
        } else if (mData.getChanged_rank() > 0) {//上升
            orderIcon.setImageResource(R.mipmap.zjov_app_tmh_list_rise_icon);
        } else if (mData.getChanged_rank() < 0) {//下降
            orderIcon.setImageResource(R.mipmap.zjov_app_tmh_list_decline_icon);
        } else {// 平
            orderIcon.setImageResource(R.mipmap.zjov_app_tmh_list_keep_icon);
        }
        // INVISIBLE keeps the icon's space, so marked and unmarked rows stay aligned.
        orderIcon.setVisibility(mData.isMarkable() ? View.VISIBLE : View.INVISIBLE);

        updateFollowIcon(mData.getFollow_status());

        // Runs after updateFollowIcon and sets the final visibility. The icon is hidden whenever
        // the two ids match, even with no logged-in user, and TextUtils.equals treats two null ids
        // as a match.
        if (TextUtils.equals(UserBiz.get().getAccountID(), mData.getAccount_id())) {
            focusStatusView.setVisibility(View.GONE);
        } else {
            focusStatusView.setVisibility(View.VISIBLE);
        }

        GlideApp
                .with(avatarView)
                .load(mData.getPic_url())
                .apply(new GlideOptions()
                        .placeholder(R.mipmap.module_biz_ic_default_user_avatar)
                        .error(R.mipmap.module_biz_ic_default_user_avatar))
                .circleCrop()
                .into(avatarView);

        nameView.setText(mData.getNick_name());
        certView.setText(mData.getCert_information());
        numberView.setText(mData.getCurrent_value());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == focusStatusView.getId()) {
            toggleFollow();
        } else if (v.getId() == nameView.getId() || v.getId() == avatarView.getId()) {
            openDetail(v);
        }
    }
}
