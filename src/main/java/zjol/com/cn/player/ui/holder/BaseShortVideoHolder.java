/*
 * Base list holder for short video items: subclasses supply the player, and null-safe shortcuts
 * destroy it and reach its custom view.
 */
package zjol.com.cn.player.ui.holder;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.player.customview.BaseCustomView;
import zjol.com.cn.player.impl.PlayerListener;

public abstract class BaseShortVideoHolder extends BaseRecyclerViewHolder<ArticleBean> {

    public BaseShortVideoHolder(@NonNull ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    public abstract PlayerListener getPlayer();

    public void destroyPlayer() {
        if (getPlayer() != null) {
            getPlayer().onDestroy();
        }
    }

    /**
     * Returns null when the subclass has no player.
     */
    public BaseCustomView getCustomView() {
        if (getPlayer() != null) {
            return getPlayer().getCustomView();
        }
        return null;
    }


}
