/*
 * Abstract base for a list card that lays out its own child views and shows one article's data.
 * The constructor inflates the subclass's layout into this view and then hands the inflated tree
 * to bindViews. setData stores the article and triggers bindData. The player and video container
 * are pushed in by the caller. They are kept as state that the subclass hooks can read.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import zjol.com.cn.player.core.player.Player;

public abstract class BaseCustomView extends ConstraintLayout {

    // 视频卡片的数据
    protected ArticleBean article;
    protected Player player;//播放器

    public BaseCustomView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // bindViews runs inside this constructor, before any subclass field initializers execute,
        // so a subclass must not give fields assigned in bindViews an initial value in their
        // declaration, or that value would overwrite the bound view.
        bindViews(inflateLayout(context, getLayoutId()));
    }

    public void setVideoContainer(ViewGroup videoContainer) {

    }


    protected abstract int getLayoutId();

    protected abstract void bindViews(View root);

    public void setData(ArticleBean article) {
        // The article must be stored before bindData runs, because every bindData implementation
        // reads this field rather than taking a parameter.
        this.article = article;
        bindData();
    }

    protected abstract void bindData();

    public abstract void showContent();

    public abstract void hideContent();

    public abstract void setZanState(boolean isZan, long count);

    public abstract void setZanCount(long count);

    public abstract void setCommentCount(int count);

    public abstract void setShareCount(int count);

    public abstract ZanView getZanView();

    public void onPlayClick() {

    }

    private View inflateLayout(Context context, @LayoutRes int id) {
        // With attachToRoot set to true, inflate returns this view itself rather than the inflated
        // child, so bindViews searches the whole card.
        return LayoutInflater.from(context).inflate(id, this, true);
    }

    public abstract void setContainerEnabled(boolean enabled);

    public abstract void adjustMargins(boolean show);

    public void setPlayer(Player player) {
        this.player = player;
    }

    public abstract void setRedPacketStatus(int status);
}
