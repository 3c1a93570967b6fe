/*
 * Binds one stream entry of a live broadcast: its name, a rounded cover, and an animated status
 * badge shown only for the selected stream. streamType is fixed at construction and takes part in
 * choosing the cover.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;

public class LiveStreamHolder extends BaseRecyclerViewHolder<NativeLiveInfoBean.StreamInfoBean> {
    public ImageView coverView;
    public TextView nameView;
    public ImageView statusView;
    public int streamType;

    public LiveStreamHolder(ViewGroup parent, int streamType) {
        super(parent, R.layout.module_player_item_live_stream_info);
        this.streamType = streamType;
        coverView = itemView.findViewById(R.id.module_player_iv_stream_cover);
        nameView = itemView.findViewById(R.id.module_player_tv_stream_name);
        statusView = itemView.findViewById(R.id.module_player_iv_stream_status);
    }

    @Override
    public void bindView() {
        if (mData.isSelected()) {
            // The gif is loaded into statusView, and coverView supplies only the context.
            // Unselected rows hide the view, so a recycled row does not keep the badge.
            GlideApp.with(coverView.getContext()).asGif().load(R.mipmap.module_biz_ic_living).into(statusView);
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
        nameView.setText(mData.getName());
        String replay_cover = mData.getReplay_cover();
        // The frame image is used when the replay cover is empty, or when stream_status is 1, a
        // frame image exists and streamType is not 2; otherwise the replay cover is used. Example:
        // status 1, both images set and streamType 2 yields the replay cover.
        String data = TextUtils.isEmpty(replay_cover) || (mData.getStream_status() == 1 && !TextUtils.isEmpty(mData.getFrame_img()) && streamType != 2)
                ? mData.getFrame_img() : replay_cover;
        GlideApp.with(coverView.getContext()).load(data)
                .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2)))
                .into(coverView);
    }
}
