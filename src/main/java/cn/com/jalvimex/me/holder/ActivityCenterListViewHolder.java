/*
 * Binds one activity card in the activity-center list: a cover image, a title, an action button,
 * and a line showing either a participant count with friend avatars or a time. Tapping anywhere on
 * the card goes through the same jump as the button. bindView passes the bean to the button before
 * updateNumberView picks which variant of the bottom line to show.
 */
package cn.com.jalvimex.me.holder;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;
import cn.com.jalvimex.me.widget.ActivityButton;
import cn.com.jalvimex.me.widget.MultiAvatarContainer;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ActivityCenterListViewHolder extends BaseRecyclerViewHolder<ActivityCenterListResponse.ListBean> {

    private ConstraintLayout container;
    private ImageView picView;
    private TextView titleView;
    private MultiAvatarContainer avatarContainer;
    private TextView friendsView;
    private ActivityButton activityButton;

    public ActivityCenterListViewHolder(@NonNull ViewGroup parent) {
        super(BaseRecyclerViewHolder.inflate(R.layout.user_activity_center_list_item_layout, parent, false));
        initView();

        // The whole card is clickable; the double-click guard drops a second tap that arrives too
        // soon.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ClickUtils.isDoubleClick()){
                    return;
                }

                // The navigation is delegated to the button so it can use the bean it received in
                // bindView; the string is the label passed along with the jump.
                activityButton.jumpToActivity(v, "活动列表点击");
            }
        });
    }

    /**
     * Returns the first entry of the list pictures, or an empty string when the bean or its list
     * is null or empty, so Glide is always given a non-null model.
     */
    private String getFirstPic(ActivityCenterListResponse.ListBean bean){
        if(bean == null || bean.getList_pics() == null || bean.getList_pics().isEmpty()){
            return "";
        }

        return (String) bean.getList_pics().get(0);
    }

    /**
     * mills is treated as epoch milliseconds; DateFormat.format accepts a Number and renders it as
     * a date in the default time zone.
     */
    private String formatTime(long mills){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(mills);
    }

    private void initView() {
        container = itemView.findViewById(R.id.module_me_activity_container);
        picView = itemView.findViewById(R.id.module_me_activity_pic);
        titleView = itemView.findViewById(R.id.tv_title);
        avatarContainer = itemView.findViewById(R.id.avatar_container);
        friendsView = itemView.findViewById(R.id.tv_friends);
        activityButton = itemView.findViewById(R.id.activity_button);
    }

    private boolean isFriendImgsEmpty(){
        return mData == null ||
                mData.getActivity_friend_imgs() == null ||
                mData.getActivity_friend_imgs().isEmpty();
    }

    /**
     * Chooses between two variants of the bottom line. The count variant needs show_number set, a
     * non-zero register count, non-empty general text, and an activity_status other than 2.
     * Otherwise the avatars are hidden and a formatted time is shown instead.
     */
    private void updateNumberView() {

        if (mData == null ) {
            return;
        }

        if(!mData.isShow_number()
                || mData.getActivity_register_count() == 0
                || TextUtils.isEmpty(mData.getActivity_register_count_general())
                || mData.activity_status == 2){
            avatarContainer.setVisibility(View.GONE);

            // Status 0 shows the start time; every other status that reaches this branch,
            // including 2, shows the end time.
            if(mData.activity_status == 0){
                friendsView.setText("" + formatTime(mData.getActivity_start()));
            }
            else{
                friendsView.setText("" + formatTime(mData.getActivity_end()));
            }

            return;
        }

        friendsView.setText(mData.getActivity_register_count_general());

        if(isFriendImgsEmpty()){
            avatarContainer.setVisibility(View.GONE);
        }
        else{
            avatarContainer.setVisibility(View.VISIBLE);

            // Caps the avatars at six: with 9 images only the first 6 are passed on. subList
            // returns a view of the bean's list, not a copy.
            List<String> imgs = mData.getActivity_friend_imgs().size() > 6 ? mData.getActivity_friend_imgs().subList(0, 6) :
                    mData.getActivity_friend_imgs();

            avatarContainer.setData(imgs);
        }
    }

    @Override
    public void bindView() {

        if(mData == null){
            return;
        }

        // Clips the card to a rounded rectangle with a 6dp corner radius; the outline reads the
        // view's size each time it is requested, so it follows later resizes.
        container.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0,0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(6.0F));
            }
        });
        container.setClipToOutline(true);

        // 标题
        titleView.setText(mData.getList_title());

        // 大图
        String pic = getFirstPic(mData);

        GlideApp.with(itemView.getContext()).load(pic)
                .apply(AppGlideOptions.roundBigOptions(RoundedCornersTransformation.CornerType.TOP)).into(picView);

        // 按钮
        activityButton.setData(mData);
        // 更新数字
        updateNumberView();
    }
}
