/*
 * On page selection, applies a pending seekPosition once to the first child holder's player, then
 * clears it and continues with the normal page handling.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.view.View;

import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;

/**
 * 推荐短视频播放
 */

public class PlayShortVideoRecommendActivity extends PlayShortVideoActivity {
    @Override
    public void onPageSelected() {
        if (seekPosition > 0) {
            // 初始化读取的seek，只设置在第一个位置
            View view = mRecyclerView.getChildAt(0);
            // If the first child is not a BaseShortVideoHolder, the method returns without calling
            // super and keeps seekPosition for a later call.
            if (!(mRecyclerView.getChildViewHolder(view) instanceof BaseShortVideoHolder)) {
                return;
            }
            playerManager = ((BaseShortVideoHolder) mRecyclerView.getChildViewHolder(view)).getPlayerManager();
            if (playerManager != null && playerManager.getPlayer() != null) {
                playerManager.getPlayer().seekTo(seekPosition);
            }
            seekPosition = 0;
        }
        super.onPageSelected();
    }
}
