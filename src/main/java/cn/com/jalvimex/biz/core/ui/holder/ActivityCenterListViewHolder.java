/*
 * Binds an ActivityBean into one row of an activity list: the title, the first cover picture
 * loaded through Glide, an ActivityButton handed the whole bean, and a status line. The status
 * line shows either a participant count with up to six friend avatars or a start or end time.
 * initView looks up every view once from the constructor. bindView then reads mData on each bind,
 * and showActivityStatus picks which form the status line takes. A tap anywhere on the row goes to
 * the button's enterDetail unless ClickTracker reports it as a fast click.
 */
package cn.com.jalvimex.biz.core.ui.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ActivityBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.ui.widget.ActivityButton;
import cn.com.jalvimex.biz.core.ui.widget.MultiAvatarContainer;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @description 我的活动
 */
public class ActivityCenterListViewHolder extends BaseRecyclerViewHolder<ActivityBean> {

    /**
     * super inflates the item layout into itemView, and initView must run right after because
     * every view field stays null until it does.
     */
    public ActivityCenterListViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_biz_layout_activity_center_list_item);
        initView();
    }

    private ImageView mActivityPic;
    private TextView tvTitle;
    private MultiAvatarContainer avatarContainer;
    private TextView tvFriends;
    private ActivityButton activityButton;
    private CardView mCardView;

    /**
     * Returns the first entry of list_pics, or null when the bean, the list, or its contents are
     * missing; the result goes straight into Glide's load in bindView.
     */
    @Nullable
    private String getFirstPic(ActivityBean dataBean) {
        if (dataBean != null && dataBean.getList_pics() != null && !dataBean.getList_pics().isEmpty()) {
            return dataBean.getList_pics().get(0);
        } else {
            return null;
        }
    }

    /**
     * A new formatter is built on each call, and DateFormat.format accepts the boxed long as epoch
     * milliseconds in the device's default time zone, so 0 gives "1970-01-01 00:00:00" when that
     * zone is UTC.
     */
    private String getTime(long mills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(mills);
    }

    private void initView() {
        mActivityPic = itemView.findViewById(R.id.module_me_activity_pic);
        tvTitle = itemView.findViewById(R.id.tv_title);
        avatarContainer = itemView.findViewById(R.id.avatar_container);
        tvFriends = itemView.findViewById(R.id.tv_friends);
        activityButton = itemView.findViewById(R.id.activity_button);
        mCardView = itemView.findViewById(R.id.module_biz_cv);

        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the card's
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mCardView.setOutlineSpotShadowColor(ContextCompat.getColor(itemView.getContext(), R.color.color_p12000000));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickTracker.isFastClick()) return;
                activityButton.enterDetail(v, "活动列表点击");
            }
        });
    }

    /**
     * True when there is no bean or its friend image list is null or empty; showActivityStatus
     * checks this before it reads the list's size.
     */
    private boolean noFriendsAvatar() {
        return mData == null || mData.getActivity_friend_imgs() == null || mData.getActivity_friend_imgs().isEmpty();
    }

    //活动已结束 待发布 是否显示人数
    private void showActivityStatus() {
        if (mData == null) {
            return;
        }
        // The count form needs all four conditions: show_number true, a non-zero register count,
        // non-empty count text and a status other than 2. For example, show_number true, count 5,
        // text "5" and status 2 fall through to the time form and show the end time.
        if (mData.isShow_number() && mData.getActivity_register_count() != 0 && !TextUtils.isEmpty(mData.getActivity_register_count_general()) && mData.activity_status != 2) {
            //人数
            tvFriends.setText(mData.getActivity_register_count_general());
            // With no avatar images the count text is still set above, but the container is hidden
            // and setData is skipped.
            if (noFriendsAvatar()) {
                avatarContainer.setVisibility(View.GONE);
                return;
            } else {
                avatarContainer.setVisibility(View.VISIBLE);
            }
            // The cap keeps at most six avatars: nine image URLs give six UserInfoBean entries,
            // each with only its image URL set.
            int size = Math.min(6, mData.getActivity_friend_imgs().size());
            List<UserInfoBean> friendsList = new ArrayList<>();
            //头像
            for (int i = 0; i < size; i++) {
                UserInfoBean iUser = new UserInfoBean();
                iUser.setImage_url(mData.getActivity_friend_imgs().get(i));
                friendsList.add(iUser);
            }
            avatarContainer.setData(friendsList, R.mipmap.module_core_ic_default_user_avatar);
        } else {
            //活动时间
            avatarContainer.setVisibility(View.GONE);
            // Status 0 shows the start time and every other status, 2 included, shows the end
            // time.
            if (mData.activity_status == 0) {
                tvFriends.setText("开始时间：" + getTime(mData.getActivity_start()));
            } else {
                tvFriends.setText("截止时间：" + getTime(mData.getActivity_end()));
            }
        }
    }

    @Override
    public void bindView() {
        // A holder bound with no bean returns before touching any view, so the row keeps whatever
        // it showed before.
        if (mData == null) {
            return;
        }
        tvTitle.setText(mData.getList_title());
        GlideApp.with(itemView.getContext()).load(getFirstPic(mData))
                .apply(AppGlideOptions.topOrBottomCrop(0)).into(mActivityPic);
        activityButton.setData(mData);
        showActivityStatus();
    }

}
