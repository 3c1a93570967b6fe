/*
 * Video widget container for vertical videos that adds like-type setup and a switch icon on top of
 * VideoWidgetContainer. setData passes the article to the parent, then decides the switch icon's
 * visibility from the article URL and forwards icon clicks to an optional ClickCallback. The
 * landscape toggle is always turned off.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import io.reactivex.annotations.f_2;

import zjol.com.cn.player.utils.UrlParams;

/**
 * <竖屏视频widget>
 */
public class VerticalVideoWidgetContainer extends VideoWidgetContainer {
    private ClickCallback callBack;

    public void setCallBack(ClickCallback callBack) {
        this.callBack = callBack;
    }

    public VerticalVideoWidgetContainer(Context context) {
        this(context, null);
    }

    public VerticalVideoWidgetContainer(Context context, @f_2 AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalVideoWidgetContainer(Context context, @f_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Widget给出设置数据回调，子类可以根据自身情况设置显示、不显示
     *
     * @param articleBean 文章数据
     */
    @Override
    public void setData(ArticleBean articleBean) {
        super.setData(articleBean);
        likeView.setLikeType(articleBean.getLike_type());
        likeButton.setLikeType(articleBean.getLike_type());
        // The icon stays visible unless the URL parameter isVertical equals "1"; INVISIBLE keeps
        // its layout space.
        if (!TextUtils.equals(UrlParams.getParameter(articleBean.getUrl(), "isVertical"), "1")) {
            switchIcon.setVisibility(VISIBLE);
        } else {
            switchIcon.setVisibility(INVISIBLE);
        }
        // A new listener replaces the old one on each setData; the callback is read at click time,
        // so setCallBack may come later.
        switchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) callBack.onSwitchIconClick(v);
            }
        });
    }

    /**
     * 永远不显示横竖屏切换按钮
     */
    @Override
    protected boolean isLandscapeSupported() {
        return false;
    }

    /**
     * 显示或隐藏横竖切换Icon
     */
    public void setShowSwitchIcon(boolean visible) {
        switchIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public interface ClickCallback {
        void onSwitchIconClick(View v);
    }
}
