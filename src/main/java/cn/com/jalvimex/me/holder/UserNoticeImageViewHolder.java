/*
 * Shows one notice image as a rounded thumbnail. When the image URL carries a video_duration query
 * parameter, it also shows the clip length. The item data is the URL string itself, which is used
 * both for loading and for the duration lookup.
 */
package cn.com.jalvimex.me.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

public class UserNoticeImageViewHolder extends BaseRecyclerViewHolder<String> {
    public final ImageView imageView = itemView.findViewById(R.id.image_view);
    public final TextView durationText = itemView.findViewById(R.id.tv_duration);

    public UserNoticeImageViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_notice_image_item_layout);
    }

    @Override
    public void bindView() {
        GlideApp.with(itemView.getContext())
                .load(mData)
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .into(imageView);
        // The substring check is only a quick filter, and the value itself comes from the parsed
        // query. For a URL ending in ?video_duration=75, formatDuration receives 75000, because
        // the parameter is in seconds and is converted to milliseconds.
        if (mData.contains("video_duration")) {
            try {
                String playTime = Uri.parse(mData).getQueryParameter("video_duration");
                // A missing or empty parameter counts as 0 seconds. A non-numeric one throws
                // NumberFormatException, and the catch then hides the duration.
                int seconds = Integer.parseInt(TextUtils.isEmpty(playTime) ? "0" : playTime);
                // Multiplying by a long keeps large second counts from overflowing int.
                durationText.setText(FormatUtils.formatDuration(seconds * 1000L));
                durationText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                durationText.setVisibility(View.GONE);
            }
        } else {
            durationText.setVisibility(View.GONE);
        }
    }
}
