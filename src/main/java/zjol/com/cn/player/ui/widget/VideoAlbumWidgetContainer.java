/*
 * Album variant of the video widget container. After the base setData it passes the article's like
 * type to both like views, hides the extra action view while keeping its layout space, and turns
 * looping off.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class VideoAlbumWidgetContainer extends VideoWidgetContainer {

    public VideoAlbumWidgetContainer(Context context) {
        this(context, null);
    }

    public VideoAlbumWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoAlbumWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(ArticleBean articleBean) {
        super.setData(articleBean);
        likeCountView.setLikeType(articleBean.getLike_type());
        likeView.setLikeType(articleBean.getLike_type());

        // INVISIBLE rather than GONE keeps the neighbouring views in place.
        extraActionView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected boolean isLoopEnabled() {
        return false;
    }

}
