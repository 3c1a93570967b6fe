/*
 * Shows a fixed layout as a short-video list item; bindView does nothing, so every item of this
 * kind looks the same regardless of its data.
 */
package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import zjol.com.cn.player.R;

public class InvaildShortVideoHolder extends BaseShortVideoHolder{

    public InvaildShortVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_item_invaild_short_video);
    }

    @Override
    public void bindView() {

    }
}
