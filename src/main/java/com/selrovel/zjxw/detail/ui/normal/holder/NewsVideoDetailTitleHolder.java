/*
 * Adapts the article title header for video pages. The constructor sets the title's text size and
 * line spacing from dimension resources, and the overridden hooks change how the time and channel
 * lines are shown. For native live items the time line shows a prefixed start time, and otherwise
 * it shows the publish time in the app's date format. The channel line appears only when a source
 * channel name exists.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.utils.DateUtils;
import com.selrovel.zjxw.detail.R;

import java.util.Locale;

public class NewsVideoDetailTitleHolder extends NewsDetailTitleHolder {
    public NewsVideoDetailTitleHolder(ViewGroup parent) {
        super(parent);

        // The size is already in pixels, so applying it with COMPLEX_UNIT_PX avoids scaling it a
        // second time.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.module_detail_video_title_text_size));
        TypedValue spaceOutValue = new TypedValue();
        // The raw value is read with no reference resolving, and getFloat expects a float
        // resource. That float becomes the line-spacing multiplier, with zero extra spacing.
        parent.getContext().getResources().getValue(R.dimen.module_detail_video_title_text_line_space, spaceOutValue, false);

        float space = spaceOutValue.getFloat();
        mTvTitle.setLineSpacing(0.0f, space);
    }

    @Override
    protected void bindTime() {
        mTvTime.setVisibility(View.GONE);
        if (mData.getArticle().isNative_live()) {
            mTvTime.setVisibility(View.VISIBLE);
            String startTime = DateUtils.formatDate(mData.getArticle().getLive_start(), "yyyy-MM-dd HH:mm");
            // An empty formatted start time leaves the text unset while the view stays visible.
            if (!TextUtils.isEmpty(startTime)) {
                mTvTime.setText(mTvTime.getContext().getString(R.string.module_detail_start_time) + startTime);
            }
        } else {
            mTvTime.setVisibility(View.VISIBLE);
            Locale locale = Locale.CHINA;
            // The Chinese locale is kept only when the localized date_format equals the pattern
            // yyyy-M-d HH:mm. Any other pattern is formatted in English.
            if (!TextUtils.equals(itemView.getContext().getString(R.string.date_format), "yyyy-M-d HH:mm")) {
                locale = Locale.ENGLISH;
            }
            mTvTime.setText(DateUtils.formatWithLocale(mData.getArticle().getPublished_at(), itemView.getContext().getString(R.string.date_format), locale));
        }
    }

    @Override
    protected void bindChannel() {
        // Hidden first so a reused row without a channel name does not keep the old one.
        mTvChannelName.setVisibility(View.GONE);

        String channelName = mData.getArticle().getSource_channel_name();
        if (!TextUtils.isEmpty(channelName)) {
            mTvChannelName.setVisibility(View.VISIBLE);
            mTvChannelName.setText(channelName);
        }
    }
}
