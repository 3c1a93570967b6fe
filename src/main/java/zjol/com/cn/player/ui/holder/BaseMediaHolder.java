package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.impl.IPlayerManager;

/**
 * Holder of a media page (short video, live, short news) in the scrolling player lists. The
 * subclass owns the player manager and refreshes its widgets when the article's counts or states
 * change.
 */
public abstract class BaseMediaHolder extends BaseRecyclerViewHolder<ArticleBean> {

    /**
     * Whether the page holding this item is visible to the user.
     */
    protected boolean userVisible;

    public BaseMediaHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    /**
     * Player manager of the bound item, or null when the item has nothing to play.
     */
    @Nullable
    public abstract IPlayerManager getPlayerManager();

    /**
     * Hands the bound item's play parameters to the player manager.
     */
    public abstract void createPlayer();

    /**
     * Reloads the comments after one of them was deleted.
     */
    public abstract void onCommentDeleted();

    public abstract void updateCommentCount();

    public abstract void updateCollectStatus();

    public abstract void updateFollowStatus();

    public abstract void updateShareCount();

    /**
     * @param startAnim whether the like icon animates
     */
    public abstract void updateLikeStatus(boolean startAnim);

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
    }

    /**
     * Frees the player of the item, because bindView makes a new one on the next bind.
     */
    public void recycle() {
        IPlayerManager manager = getPlayerManager();
        if (manager != null) {
            manager.onDestroy();
        }
    }
}
