/*
 * Text-and-image news holder for video items. The parent's stub is inflated once at construction,
 * and each bind shows a styled duration label when the item's duration is positive and hides it
 * otherwise.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import zjol.com.cn.list.utils.VideoTagUtils;

/**
 * des: 新闻视频holder(文字+图片)
 */

public class VideoTextImageHolder extends NewsTextImageHolder {

    protected View videoView;
    private TextView durationView;

    public VideoTextImageHolder(ViewGroup viewGroup, boolean overStock) {
        super(viewGroup, overStock);
        videoView = videoStub.inflate();
        durationView = videoView.findViewById(R.id.tv_duration);
    }

    @Override
    public void bindView() {
        super.bindView();
        // With no bound item, the parent's binding stands and the duration label keeps its
        // previous state.
        if (mData == null) {
            return;
        }
        if (mData.getVideo_duration() > 0) {
            durationView.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000));
            durationView.setVisibility(View.VISIBLE);
            VideoTagUtils.styleDurationView(durationView);
        } else {
            durationView.setVisibility(View.GONE);
        }
    }
}
