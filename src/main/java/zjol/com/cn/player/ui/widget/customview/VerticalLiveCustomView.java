/*
 * Fills the overlay of a vertical live-stream item from articleBean and passes player callbacks on
 * to a LiveVideoWidgetContainer. bindViews looks up views in the layout named by getLayoutId, and
 * updateView fills them, then after layout reports a title offset to the ILiveChatTitle set
 * through setLiveTitle. Most overridden callbacks call a container method with a different name,
 * for example setMuted calls refreshLikeState and stopPlayback calls loadHotComment. Each of these
 * returns early while the container is null.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.ILiveChatTitle;
import zjol.com.cn.player.impl.OnClearScreenListener;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.LiveContentView;
import zjol.com.cn.player.ui.widget.LiveVideoWidgetContainer;

public class VerticalLiveCustomView extends BaseCustomView {
    public LiveVideoWidgetContainer liveWidgetContainer;
    public LiveContentView liveContent;
    public ViewStub linkStub;
    public TextView tvWatchPeople;

    public LinkWidgetContainer linkWidget;

    public ILiveChatTitle liveTitle;

    public VerticalLiveCustomView(Context context) {
        this(context, null);
    }

    public VerticalLiveCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalLiveCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        liveWidgetContainer.setData(articleBean);

        if (!TextUtils.isEmpty(articleBean.getRecommend_text())) {
            if (linkWidget == null) {
                View inflate = linkStub.inflate();
                linkWidget = inflate.findViewById(R.id.module_player_view_stub_link_widget);
            } else {
                linkWidget.setVisibility(View.VISIBLE);
            }
            // Writes recommend type 1 into the shared articleBean before the widget reads it.
            articleBean.setRecommend_type(1);
            linkWidget.setData(articleBean);
        } else if (linkWidget != null) {
            linkWidget.setVisibility(View.GONE);
        }
        String hot = NewsUtils.getSpreadOrReadCount(getContext(), articleBean);
        // The viewer count is hidden when live_status is 2 or the count text is empty.
        if (articleBean.getLive_status() != 2 && !TextUtils.isEmpty(hot)) {
            tvWatchPeople.setVisibility(VISIBLE);
            tvWatchPeople.setText(hot);
        } else {
            tvWatchPeople.setVisibility(GONE);
        }
        // Posting defers the offset until after layout, so getWidth reflects the new text instead
        // of an old or zero width.
        tvWatchPeople.post(this::updateTitleOffset);
        liveContent.setArticle(articleBean);
    }

    private void updateTitleOffset() {
        // With the count visible the offset is its width plus the dp_48 size in pixels, for
        // example 120px plus that size; with the count hidden only the dp_36 size is used.
        int offset = tvWatchPeople.getVisibility() == VISIBLE ? tvWatchPeople.getWidth() + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_48) : UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_36);
        // If setLiveTitle has not been called, the offset is computed and dropped.
        if (liveTitle != null) {
            liveTitle.setTitleCount(offset);
        }
    }

    @Override
    public void bindViews(View view) {
        liveWidgetContainer = view.findViewById(R.id.ll_right_container);
        liveContent = view.findViewById(R.id.content);
        linkStub = view.findViewById(R.id.module_player_view_stub_link_widget);
        tvWatchPeople = view.findViewById(R.id.tv_watch_people);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_player_vertical_live_custom_view;
    }

    @Override
    public void adjustMargins(boolean hasExtra) {

    }

    @Override
    public void stopPlayback() {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.loadHotComment();
    }

    @Override
    public void startVideo() {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.refreshFollowState();
    }

    @Override
    public void pauseVideo() {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.refreshCommentCount();
    }

    @Override
    public void showContent() {
        setVisibility(VISIBLE);
        // The A0056 analytics event is reported every time the content is shown.
        PlayerAnalyUtils.analy("A0056", articleBean);
    }

    @Override
    public void hideContent() {
        setVisibility(GONE);
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.refreshLikeState(isMuted);
    }

    @Override
    public void setRedPacketStatus(int status) {
    }

    @Override
    public void refreshVideo() {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.refreshShareState();
    }

    @Override
    public ZanView getZanView() {
        // Unlike the other forwards this has no null check, so it requires bindViews to have run.
        return liveWidgetContainer.getZanView();
    }

    @Override
    public void updateFollowStatus() {
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.refreshFollowButton();
    }

    public void setLiveTitle(ILiveChatTitle liveTitle) {
        this.liveTitle = liveTitle;
    }

    /**
     * A listener set before bindViews has filled liveWidgetContainer is dropped, not kept for
     * later.
     */
    public void setOnClearScreenListener(OnClearScreenListener listener){
        if (liveWidgetContainer == null) {
            return;
        }
        liveWidgetContainer.setOnClearScreenListener(listener);
    }

    public void setStatusBarHeight(int extraHeight) {
        // Top margin is the given extra height plus the dp_13 size in pixels.
        UIExtKt.setMarginTop(tvWatchPeople, extraHeight + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_13));
    }
}
