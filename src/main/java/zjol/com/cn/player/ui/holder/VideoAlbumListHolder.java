/*
 * Wraps a VideoAlbumHandleView and a VideoAlbumContainer as one list item. bindView passes the
 * article to the album view, and stopAlbum releases all of its players. When the item leaves the
 * window, the player is paused and the container's end view is hidden. getAlbumView exposes the
 * album view so callers can drive it directly.
 */
package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VideoAlbumContainer;
import zjol.com.cn.player.ui.widget.VideoAlbumHandleView;

public class VideoAlbumListHolder extends BaseRecyclerViewHolder<ArticleBean> {

    private VideoAlbumHandleView albumView;
    private VideoAlbumContainer containerView;

    public VideoAlbumListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_layout_video_album_list);
        ButterKnife.bind(this, itemView);
        albumView = itemView.findViewById(R.id.album_view);
        containerView = itemView.findViewById(R.id.container);
    }

    @Override
    public void bindView() {
        albumView.setData(mData);
    }

    public VideoAlbumHandleView getAlbumView() {
        return albumView;
    }


    public void stopAlbum() {
        albumView.releaseAllPlayers();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detaching only pauses; within this holder, releasing the players happens through
        // stopAlbum.
        albumView.pausePlayer();
        containerView.hideEndView();
    }
}
