/*
 * Big-image news holder for video items. The parent's video stub is inflated once in the
 * constructor. Each bind shows a duration label, restyled through VideoTagUtils, only when the
 * item's duration is positive.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import zjol.com.cn.list.utils.VideoTagUtils;

/**
 * des: 新闻视频holder(大图)
 */

public class VideoLargeImageHolder extends NewsCommonBigImageHolder {

    protected View videoView;
    private TextView durationView;

    public VideoLargeImageHolder(ViewGroup viewGroup) {
        super(viewGroup, false);
        videoView = videoStub.inflate();
        durationView = videoView.findViewById(R.id.tv_duration);
    }

    @Override
    public void bindView() {
        super.bindView();
        // A duration of 90 is passed as 90000; zero or less hides the label, so a recycled view
        // shows no earlier value.
        if (mData.getVideo_duration() > 0) {
            durationView.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000));
            durationView.setVisibility(View.VISIBLE);
            VideoTagUtils.styleDurationView(durationView);
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

}
