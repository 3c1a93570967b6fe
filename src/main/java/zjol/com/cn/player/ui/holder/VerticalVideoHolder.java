/*
 * Binds one article to a full-item short video. Each bindView creates a new
 * ShortVideoPlayerManager and configures a ShortVideoBuilder with the article's video address,
 * container and first frame. The player is started only when the host is a
 * ScrollPlayStatusActivity that is not paused. The manager is also handed to an
 * AbsScrollPlayStatusActivity host and to the PlayerHelper callback, and a thumbnail is loaded
 * into the thumb view.
 */
package zjol.com.cn.player.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.utils.DebugLog;

import zjol.com.cn.player.R;
import zjol.com.cn.player.base.AbsScrollPlayStatusActivity;
import zjol.com.cn.player.base.ScrollPlayStatusActivity;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.listener.PlayerHelper;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.utils.image.ImagePreloader;

public class VerticalVideoHolder extends BaseShortVideoHolder {
    private ImageView thumbView;
    private FrameLayout container;
    private PlayerHelper callback;


    public VerticalVideoHolder(@NonNull ViewGroup parent, PlayerHelper callback) {
        super(parent, R.layout.module_player_item_short_video);
        thumbView = itemView.findViewById(R.id.thumb);
        container = itemView.findViewById(R.id.container);
        this.callback = callback;
    }

    @Override
    public void bindView() {
        DebugLog.log("mVideoEngine", "VerticalVideoHolder:bindView");
        ArticleBean articleBean = getData();
        playerManager = new ShortVideoPlayerManager();
        // The host's currentPlayerManager is overwritten on every bind, so it ends up pointing to
        // the manager of the most recently bound holder.
        if (itemView.getContext() instanceof AbsScrollPlayStatusActivity) {
            ((AbsScrollPlayStatusActivity) itemView.getContext()).currentPlayerManager = playerManager;
        }
        ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext());
        builder.setPlayUrl(articleBean.getVideo_url());
        builder.setPlayContainer(container);
        builder.setData(articleBean);
        builder.setFirstFrame(articleBean.getFirst_cover());
        // When the host is paused or of another type, the manager is created without initPlayer
        // but is still passed to the callback below.
        if (itemView.getContext() instanceof ScrollPlayStatusActivity && !((ScrollPlayStatusActivity) itemView.getContext()).isPaused) {
            playerManager.initPlayer(builder);
        }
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
        // Sets the article's preload-cancel flag, when it has one, so any other code holding the
        // same flag object sees it set once this holder is recycled.
        if(mData.getPreloadCancled() != null) {
            mData.getPreloadCancled().set(true);
        }
    }
}
