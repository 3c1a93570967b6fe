/*
 * Video card with an interaction column on the right, a title area loaded lazily from a stub, and
 * a shadow overlay. It forwards the like, comment, share and red-packet calls to the right-hand
 * container. It also delegates data binding to that container. A play tap sends a like request.
 * When the launching intent carries the "daguan" channel flag and the article has content, the tap
 * also resets saved progress and routes to the horizontal player. Subclasses must inflate
 * contentStub into contentView, because showing, hiding and margin adjustment all dereference it.
 */
package zjol.com.cn.player.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.task.LikeRequest;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;
import zjol.com.cn.player.utils.PlayProgressCache;

/**
 * 视频列表自定义布局
 */
public class BaseVideoCustomView extends BaseCustomView {
    // 右侧交互的容器
    protected VideoWidgetContainer container;
    // 底部标题的容器, 延迟加载
    protected ViewStub contentStub;
    // 底部标题的容器, 上面ViewStub的实际视图
    protected View contentView;

    //长视频阴影布局
    private View shadowView;

    public BaseVideoCustomView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_short_video_custom_view;
    }

    @Override
    public ZanView getZanView() {
        return container.getZanView();
    }

    @Override
    protected void bindViews(View root) {
        // Only the container, stub and shadow are looked up here; contentView stays null until a
        // subclass inflates contentStub.
        container = root.findViewById(R.id.ll_right_container);
        contentStub = root.findViewById(R.id.view_stub_content);
        shadowView = root.findViewById(R.id.module_player_view_shadow);
    }

    /**
     * 调整右侧图标和标题的底部间距
     */
    @Override
    public void adjustMargins(boolean isHvRound) {
        // With isHvRound true, both the container and the content area get a 49dp bottom margin;
        // with false, the container gets 25dp and the content area 15dp.
        int bottomMargin25 = DisplayUtils.dp2px(25);
        int bottomMargin49 = DisplayUtils.dp2px(49);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.setMargins(0, 0, 0, isHvRound ? bottomMargin49 : bottomMargin25);
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params2.setMargins(0, 0, 0, isHvRound ? bottomMargin49 : DisplayUtils.dp2px(15));
    }

    @Override
    public void setContainerEnabled(boolean enabled) {
        container.setContainerEnabled(enabled);
    }

    @Override
    public void setRedPacketStatus(int status) {
        container.setRedPacketStatus(status);
    }

    @Override
    public void setVideoContainer(ViewGroup videoContainer) {
        // Guards against being called before bindViews has set the container.
        if (container != null) {
            container.setVideoContainer(videoContainer);
        }
    }

    @Override
    protected void bindData() {
        // The container receives the article set by setData; subclasses call this first and then
        // fill their own title area.
        container.setData(article);

    }

    /**
     * Reads the channel_type extra from the host activity's intent and removes it on a match, so
     * only the first call after launch returns true and later calls return false.
     */
    private boolean isDaguanChannel() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Intent intent = activity.getIntent();
            if (intent != null) {
                boolean isDagChannelBack = TextUtils.equals("daguan", intent.getStringExtra("channel_type"));
                if (isDagChannelBack) {
                    // 读取后移除频道类型标记
                    intent.removeExtra("channel_type");
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        container.setVisibility(VISIBLE);
        shadowView.setVisibility(View.VISIBLE);
        // Visibility is restored first, then the view event is reported with the current article.
        PlayerAnalyUtils.analy(getContext(), "", article);
    }

    @Override
    public void hideContent() {
        container.setVisibility(GONE);
        contentView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
    }

    @Override
    public void setCommentCount(int count) {
        container.setCommentCount(count);
    }

    @Override
    public void setShareCount(int count) {
        container.setShareCount(count);
    }

    @Override
    public void setZanState(boolean isZan, long count) {
        container.setZanState(isZan, count);
    }

    @Override
    public void setZanCount(long count) {
        container.setZanCount(count);
    }

    @Override
    public void onPlayClick() {
        // Both the like request and the channel check read the article, so nothing happens before
        // setData.
        if (article == null) {
            return;
        }
        // The callback ignores the result, so the like request runs fire-and-forget and a failure
        // has no visible effect here.
        new LikeRequest(new APICallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
            }
        }).exe(NewsUtils.getLikeAndCollectId(article), article.getVideo_url());

        // isDaguanChannel consumes the flag here, so a second play tap in the same activity no
        // longer opens the horizontal player.
        if (isDaguanChannel() && !TextUtils.isEmpty(article.getContent())) {
            // The cached progress for this video URL is set to 0 so the horizontal player starts
            // from the beginning instead of resuming.
            PlayProgressCache.getInstance().get(article.getVideo_url()).setProgress(0L);
            openHorizontalVideo();
        }
    }

    /**
     * 跳横屏
     */
    protected void openHorizontalVideo() {
        // 清除频道类型标记
        isDaguanChannel();
        // When reached from onPlayClick the extra was already removed, so the call above only
        // matters for other callers.
        String path = DisplayUtils.getString(R.string.router_path_normal_horizontal_video);
        // Only the path of the article URL is replaced with the router path, so its scheme, host
        // and query parameters are carried over to the horizontal player.
        Uri uri = Uri.parse(article
                .getUrl()).buildUpon().path(path).build();
        // clearTop is applied to the navigation so the target screen is not stacked on top of an
        // existing copy.
        Nav.with(getContext()).clearTop().to(uri.toString());
        PlayerAnalyUtils.analy(getContext(), "", article);
    }
}
