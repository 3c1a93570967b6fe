/*
 * Binds a vertical-video row in a follow feed: title, cover image, an optional duration badge, and
 * the shared follow-info and content widgets. videoContainer is handed to the PlayVideoHolder base
 * as the area where playback is placed. The channel id and name passed to the constructor are
 * written into each bound item before the subviews read it.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.view.ratio.RatioRelativeLayout;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import zjol.com.cn.list.widget.FollowContentLayout;
import zjol.com.cn.list.widget.FollowInfoLayout;

public class FollowVerticalVideoHolder extends PlayVideoHolder {
    TextView titleText;
    ImageView coverImage;
    FollowInfoLayout followInfoLayout;
    FollowContentLayout contentLayout;
    RatioRelativeLayout videoContainer;
    TextView durationText;
    LinearLayout durationLayout;
    private String channelId;
    private String channelName;

    public FollowVerticalVideoHolder(@NonNull ViewGroup parent, String channelId, String channelName) {
        super(parent, R.layout.module_list_item_follow_vertical_video);
        this.channelId = channelId;
        this.channelName = channelName;
        initView();
    }

    private void initView() {
        followInfoLayout = itemView.findViewById(R.id.module_list_fl_follow_info);
        titleText = itemView.findViewById(R.id.module_list_tv_video_title);
        coverImage = itemView.findViewById(R.id.module_list_iv_recommend_video);
        videoContainer = itemView.findViewById(R.id.module_list_rl_follow_video_container);
        contentLayout = itemView.findViewById(R.id.module_list_ll_follow_content);
        durationText = itemView.findViewById(R.id.module_list_tv_horizontal_video_duration);
        durationLayout = itemView.findViewById(R.id.module_list_ll_horizontal_video_duration);
    }

    /**
     * The base class takes its play surface from here.
     */
    @Override
    protected ViewGroup getPlayContainer() {
        return videoContainer;
    }

    @Override
    public void bindView() {
        if (mData == null)
            return;
        // The item itself is changed, so the channel fields stay set on the data object even after
        // this row is recycled.
        mData.setChannel_id(channelId);
        mData.setChannel_name(channelName);
        titleText.setText(getData().getList_title());
        // A duration of 0 hides the badge. Any other value is multiplied by 1000 before
        // formatting, so 95 is passed on as 95000.
        if (mData.getVideo_duration() == 0) {
            durationLayout.setVisibility(View.GONE);
        } else {
            durationLayout.setVisibility(View.VISIBLE);
            String duration = FormatUtils.formatDuration(mData.getVideo_duration() * 1000);
            durationText.setText(duration);
        }

        // The cover uses the first image URL and is center-cropped.
        GlideApp.with(coverImage).load(mData.urlByIndex(0)).apply(AppGlideOptions.smallOptions()).centerCrop().into(coverImage);

        followInfoLayout.setData(mData);
        contentLayout.setData(mData);
    }
}
