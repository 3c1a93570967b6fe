/*
 * Plays one album video inside a parent whose own parent is a VideoAlbumHandleView. Each bindView
 * releases any earlier player and builds and initialises a fresh ShortVideoPlayerImpl for the
 * bound article. It then connects the player to the like view in the handle view's fixed widget
 * area and to the album's data. Finally it reports the player through the PlayerHelper callback
 * and loads the thumbnail. Window attach and detach events are forwarded to the player's attach
 * helper.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.listener.PlayerHelper;
import zjol.com.cn.player.manager.album.ShortVideoPlayerImpl;
import zjol.com.cn.player.ui.widget.VideoAlbumHandleView;
import zjol.com.cn.player.ui.widget.VideoAlbumWidgetContainer;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;
import zjol.com.cn.player.utils.image.ImagePreloader;

public class VideoAlbumItemHolder extends BaseShortVideoHolder {

    private ImageView thumbView;
    private FrameLayout container;
    private PlayerHelper callback;
    private VideoAlbumHandleView handleView;

    public VideoAlbumItemHolder(@NonNull ViewGroup parent, PlayerHelper callback) {
        super(parent, R.layout.module_player_layout_video_album_item);
        ButterKnife.bind(this, itemView);
        thumbView = itemView.findViewById(R.id.thumb);
        container = itemView.findViewById(R.id.container);
        this.callback = callback;
        // The constructor needs parent.getParent() to be a VideoAlbumHandleView; any other
        // grandparent makes this cast throw a ClassCastException.
        handleView = (VideoAlbumHandleView) parent.getParent();
    }

    private void bindZanView() {
        // The like view comes from the handle view, not from this item, so the items under one
        // album share it; the view with id ll_right_container under fix_custom_view must be a
        // VideoAlbumWidgetContainer or the cast throws.
        VideoWidgetContainer widgetContainer = (VideoAlbumWidgetContainer) handleView.findViewById(R.id.fix_custom_view)
                .findViewById(R.id.ll_right_container);
        playerManager.getWidgetController().setZanView(widgetContainer.getZanView());
    }

    @Override
    public void bindView() {
        // Releasing the old player first keeps a rebound holder from holding on to its previous
        // player while a new one is created.
        if (playerManager != null) playerManager.release();
        ArticleBean articleBean = getData();
        playerManager = new ShortVideoPlayerImpl();
        ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext());
        builder.setPlayUrl(articleBean.getVideo_url());
        builder.setPlayContainer(container);
        builder.setData(articleBean);
        builder.setFirstFrame(articleBean.getFirst_cover());
        playerManager.initPlayer(builder);
        // bindZanView runs after playerManager is assigned, because it reads the widget controller
        // from that new player.
        bindZanView();
        playerManager.getWidgetController().bindAlbumData(handleView.getData());
        if (callback != null) {
            callback.onPlayerCreated(playerManager);
        }
        //显示主图
        String image = mData.getFirstPic();
        if (!TextUtils.isEmpty(image)) {
            ImagePreloader.getInstance().load(image, thumbView);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        if(mData.getPreloadCancled() != null) {
            mData.getPreloadCancled().set(true);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // playerManager is null until the first bindView, so attach events before then are
        // ignored.
        if(playerManager != null) {
            playerManager.getAttachHelper().onAttached();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if(playerManager != null) {
            playerManager.getAttachHelper().onDetached();
        }
    }
}
