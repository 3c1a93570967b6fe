/*
 * Shows a fixed placeholder for invalid content. The constructor picks the video or picture
 * message from isVideo (video when the one-argument constructor is used), and bindView changes
 * nothing, so the text never depends on bound data.
 */
package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;

public class InvalidMediaHolder extends BaseRecyclerViewHolder {
    public TextView tipView;

    public InvalidMediaHolder(ViewGroup parent) {
        this(parent, true);
    }

    public InvalidMediaHolder(ViewGroup parent, boolean isVideo) {
        super(parent, R.layout.module_player_item_invaild_short_video);
        tipView = itemView.findViewById(R.id.tv_tip);
        tipView.setText(parent.getContext().getString(isVideo ? R.string.module_player_video_invalid
                : R.string.module_player_picture_invalid));
    }

    @Override
    public void bindView() {

    }
}
