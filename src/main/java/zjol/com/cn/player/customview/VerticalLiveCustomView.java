/*
 * Overlay for a vertical live stream that fills its child views from the inherited `article`.
 * `bindViews` looks up the right-hand container, content view, link-widget stub and watch-count
 * text. `bindData` then pushes the article into them and inflates the link widget on first need.
 * Most public setters (comments, shares, likes, enabled state, clear-screen listener) forward to
 * `rightContainer`, so they only work after `bindViews` has assigned it. `showContent` and
 * `hideContent` toggle this view's own visibility, and `showContent` also reports an analytics
 * event.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.callback.PlayerControlListener;
import zjol.com.cn.player.callback.InsetTopProvider;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.LiveContentView;
import zjol.com.cn.player.ui.widget.LiveVideoWidgetContainer;

/**
 * 竖屏直播
 */
public class VerticalLiveCustomView extends BaseCustomView {

    /**
     * A `ViewStub` can be inflated only once, so after the first inflate the result is kept in
     * `linkWidgetContainer` and later binds only toggle that container's visibility.
     */
    private ViewStub linkWidgetStub;

    private TextView watchPeopleView;
    private LiveVideoWidgetContainer rightContainer;
    private LiveContentView contentView;

    private LinkWidgetContainer linkWidgetContainer;
    /**
     * Kept as a field and also handed to `rightContainer`, which is where clear-screen events are
     * actually wired.
     */
    private PlayerControlListener clearScreenListener;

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
    protected int getLayoutId() {
        return R.layout.module_player_vertical_live_custom_view;
    }

    @Override
    public ZanView getZanView() {
        // Comes straight from `rightContainer`, so calling this before `bindViews` throws a
        // NullPointerException.
        return rightContainer.getZanView();
    }

    @Override
    protected void bindData() {
        rightContainer.setData(article);

        // The link widget appears only when the article has non-empty recommend text, and it is
        // hidden again on a later bind without it.
        if (!TextUtils.isEmpty(article.getRecommend_text())) {
            if (linkWidgetContainer == null)
                linkWidgetContainer = (LinkWidgetContainer) linkWidgetStub.inflate().findViewById
                        (R.id.module_player_link_widget_container);
            else {
                linkWidgetContainer.setVisibility(View.VISIBLE);
            }

            // Sets the recommend type to 1 on the shared article before the widget reads it, so
            // the change is also seen by every other holder of the same article.
            article.setRecommend_type(1);

            linkWidgetContainer.setData(article);
        } else {
            if (linkWidgetContainer != null) {
                linkWidgetContainer.setVisibility(GONE);
            }
        }

        // The watch-count label is pushed below the host's top inset only when the context
        // implements `InsetTopProvider`. For example, an inset of 24px plus 10dp at density 3
        // (30px) gives a 54px top margin.
        if (getContext() instanceof InsetTopProvider) {
            int topInset = ((InsetTopProvider) getContext()).getTopInset();

            ((ViewGroup.MarginLayoutParams) watchPeopleView.getLayoutParams()).topMargin = topInset + DisplayUtils.dp2px(10);
        }

        String readOrSpreadStr = NewsUtils.getSpreadOrReadCount(article);

        // The watch count is hidden when live status equals 2 or when `NewsUtils` returns an empty
        // string; otherwise the string is shown as-is.
        if (article.getLive_status() == 2 || TextUtils.isEmpty(readOrSpreadStr)) {
            watchPeopleView.setVisibility(View.GONE);
        } else {
            watchPeopleView.setVisibility(View.VISIBLE);
            watchPeopleView.setText(readOrSpreadStr);
        }

        contentView.setData(article);
    }

    @Override
    public void showContent() {
        this.setVisibility(VISIBLE);
        // An analytics event with an empty first argument is sent on every call, so repeated shows
        // report repeatedly.
        PlayerAnalyUtils.analy(getContext(), "", article);
    }

    @Override
    public void hideContent() {
        this.setVisibility(GONE);
    }

    @Override
    protected void bindViews(View view) {
        rightContainer = view.findViewById(R.id.ll_right_container);
        contentView = view.findViewById(R.id.content);
        linkWidgetStub = view.findViewById(R.id.module_player_view_stub_link_widget);
        watchPeopleView = view.findViewById(R.id.tv_watch_people);
    }

    @Override
    public void setContainerEnabled(boolean enabled) {
        rightContainer.setContainerEnabled(enabled);
    }

    public void setOnClearScreenListener(PlayerControlListener listener) {
        clearScreenListener = listener;
        rightContainer.setOnClearScreenListener(clearScreenListener);
    }

    @Override
    public void setCommentCount(int count) {
        rightContainer.setCommentCount(count);
    }

    @Override
    public void setShareCount(int count) {
        rightContainer.setShareCount(count);
    }

    @Override
    public void setZanState(boolean enabled, long count) {
        rightContainer.setZanState(enabled, count);
    }

    @Override
    public void setZanCount(long count) {
        rightContainer.setZanCount(count);
    }

    /**
     * Deliberately empty: this overlay does nothing with red-packet status.
     */
    @Override
    public void setRedPacketStatus(int status) {

    }

    /**
     * Deliberately empty: margins are not changed between full-screen and normal mode.
     */
    @Override
    public void adjustMargins(boolean fullScreen) {

    }
}
