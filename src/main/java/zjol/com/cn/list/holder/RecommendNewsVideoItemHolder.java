/*
 * Binds a recommended news item that has video: the parent fills the shared fields, then a play
 * overlay inflated from a stub is shown or hidden according to the item's video duration.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

/**
 * 推荐页新闻视频 Holder
 */
public class RecommendNewsVideoItemHolder extends RecommendNewsItemHolder {

    private final TextView durationView;
    private final RelativeLayout playLayout;

    public RecommendNewsVideoItemHolder(@NonNull ViewGroup parent) {
        super(parent);
        // A ViewStub can be inflated only once, so this happens here and not in bindView, which
        // runs again each time the holder is reused.
        View videoView = ((ViewStub) itemView.findViewById(R.id.view_stub_video)).inflate();
        durationView = videoView.findViewById(R.id.tv_duration);
        playLayout = videoView.findViewById(R.id.rl_play);
    }

    @Override
    public void bindView() {
        super.bindView();
        // The duration is scaled by 1000 before formatting, so 65 is passed as 65000; zero or less
        // hides the whole overlay.
        if (mData.getVideo_duration() > 0) {
            durationView.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000));
            playLayout.setVisibility(View.VISIBLE);
        } else {
            playLayout.setVisibility(View.GONE);
        }
    }

}
