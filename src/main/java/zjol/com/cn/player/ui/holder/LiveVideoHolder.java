/*
 * A RecyclerView holder for one native live item, whose vertical or horizontal layout is fixed at
 * construction. bindView shows the cover and, in horizontal mode, builds the multi-stream list. It
 * then makes a fresh ShortVideoPlayerManager and calls createPlayer. createPlayer picks a URL from
 * the first stream by its status, wires the controller, custom, progress and cover views into the
 * manager, and loads a ShortVideoBuilder. The base-class callbacks (onCommentDeleted and the
 * update methods) each forward to a playback action on customView, doing nothing when it is null.
 */
package zjol.com.cn.player.ui.holder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IPlayerManager;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;
import zjol.com.cn.player.ui.adapter.LiveStreamAdapter;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.customview.BaseCustomView;
import zjol.com.cn.player.utils.CacheFactory;

/**
 * @desc: 原生直播播放自定义ViewHolder
 */
public class LiveVideoHolder extends BaseMediaHolder implements View.OnAttachStateChangeListener {

    /**
     * Assigned only in bindView, so getPlayerManager returns null until the holder is first bound.
     */
    public ShortVideoPlayerManager playerManager;
    public BaseCustomView customView;

    // 播放器容器
    public ViewGroup liveContainer;
    //封面
    public ImageView thumbView;

    // 竖直播放，记录当前展示的界面是否是竖式界面
    public boolean isVertical;

    // 进度条控制器
    public ShortVideoProgressView progressView;
    // 播放器视控制器
    public IVideoControllerView videoController;

    // 直播流列表控制,只针对横式原生直播
    public RecyclerView streamList;

    /**
     * isVertical picks the layout resource; streamList is looked up and configured only when it is
     * false, so it stays null in vertical holders.
     */
    public LiveVideoHolder(@NonNull ViewGroup parent, boolean isVertical) {
        super(parent, isVertical ? R.layout.module_player_item_vertical_live : R.layout.module_player_item_horizontal_live);
        this.isVertical = isVertical;
        thumbView = itemView.findViewById(R.id.thumb);
        liveContainer = itemView.findViewById(R.id.module_player_live_container);
        videoController = itemView.findViewById(R.id.module_player_live_video_controller);
        customView = itemView.findViewById(R.id.module_player_live_custom_view);
        progressView = itemView.findViewById(R.id.module_player_live_progress);
        if (!isVertical) {
            // 横式界面容器高度按屏幕宽度 16:9 计算
            UIExtKt.setHeight(liveContainer, UIUtils.getScreenWidth(ContextUtils.getActivity(parent.getContext())) * 9 / 16);
            streamList = itemView.findViewById(R.id.module_player_rv_live_stream);
            streamList.setLayoutManager(new LinearLayoutManager(streamList.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Items in the horizontal stream list are spaced by the dp_6 dimension.
            streamList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_6)).build());
        }
        // Lets onViewAttachedToWindow show the cover again whenever the recycled item view
        // re-attaches.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        // The cover is shown before the player loads; createPlayer hands the same view to the
        // manager through setCoverView.
        thumbView.setVisibility(View.VISIBLE);
        if (!isVertical) {
            GlideApp.with(thumbView.getContext())
                    .load(NewsUtils.getLiveVideoCover(mData))
                    .centerCrop()
                    .into(thumbView);
            initStreamList();
        } else {
            // Vertical covers load through CacheFactory rather than the centerCrop Glide request
            // used for horizontal ones.
            CacheFactory.getInstance().loadImageWithScaleType(NewsUtils.getLiveVideoCover(mData), thumbView);
        }
        // Must come before createPlayer, which calls the manager without a null check.
        playerManager = new ShortVideoPlayerManager();
        createPlayer();
    }

    @Nullable
    @Override
    public IPlayerManager getPlayerManager() {
        return playerManager;
    }

    @Override
    public void onCommentDeleted() {
        if (customView == null) {
            return;
        }
        customView.stopPlayback();
    }

    @Override
    public void createPlayer() {
        // Only the first stream is considered; a null live info or a null or empty stream list
        // leaves item null.
        NativeLiveInfoBean live = mData.getNative_live_info();
        NativeLiveInfoBean.StreamInfoBean item
                = live == null ? null
                : live.getStream_infos() == null || live.getStream_infos().isEmpty() ? null
                : live.getStream_infos().get(0);
        boolean isRealLive = false;
        String playUrl = "";
        // Status 1 plays stream_url and counts as real live only when it is non-empty; status 2
        // plays playback_url; any other status or a null item keeps playUrl empty. For example,
        // status 1 with an empty stream_url gives isRealLive false and an empty URL, so the
        // progress bar is hidden.
        if (item != null && item.getStream_status() == 1) {
            playUrl = item.getStream_url();
            isRealLive = !TextUtils.isEmpty(playUrl);
        } else if (item != null && item.getStream_status() == 2) {
            playUrl = item.getPlayback_url();
        }

        // The replay duration, defaulting to 0, is written back onto mData before
        // customView.setData receives it.
        int duration = NewsUtils.getReplayLiveDuration(mData, 0);
        mData.setVideo_duration(duration);
        playerManager.setControllerView(videoController);
        playerManager.setCustomView(customView);
        playerManager.setProgressView(progressView);
        playerManager.setCoverView(thumbView);
        // 非直播流且有播放地址时才显示进度条
        progressView.setVisibility(!isRealLive && !TextUtils.isEmpty(playUrl) ? View.VISIBLE : View.GONE);

        customView.setData(mData);

        // Stream status is -1 for no URL, 1 for real live, and 0 for playback. For example, status
        // 2 with a playback URL gives 0 and shows controls; status 1 with a stream URL gives 1 and
        // hides them.
        ShortVideoBuilder build = new ShortVideoBuilder(itemView.getContext())
                .setVideoUrl(playUrl)// 播放地址
                .setStreamStatus(TextUtils.isEmpty(playUrl) ? -1 : isRealLive ? 1 : 0) // 传入流状态，为 1 是直播流。
                .setShowControls(!isRealLive) // 当前流状态是直播状态则不需要调整进度。
                .setContainer(liveContainer)
                .setArticle(mData)
                .setPosition(0);
        playerManager.loadBuilder(build);
    }

    @Override
    public void updateCollectStatus() {
        if (customView == null) {
            return;
        }
        customView.startVideo();
    }

    /**
     * Restores the cover after the item view re-attaches, so a previously played item does not
     * show a stale frame before playback.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        if (thumbView != null)
            thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public void updateCommentCount() {
        if (customView == null) {
            return;
        }
        customView.pauseVideo();
    }

    @Override
    public void updateFollowStatus() {
        if (customView == null) {
            return;
        }
        customView.updateFollowStatus();
    }

    @Override
    public void updateLikeStatus(boolean couldUpdatePlayStatus) {
        if (customView == null) {
            return;
        }
        customView.setMuted(couldUpdatePlayStatus);
    }

    @Override
    public void updateShareCount() {
        if (customView == null) {
            return;
        }
        customView.refreshVideo();
    }

    /**
     * 初始化配置横式直播流列表
     */
    //多路流直播
    public void initStreamList() {
        NativeLiveInfoBean live = mData.getNative_live_info();
        // The list is used only when the multi-stream flag is 1 and there are at least two
        // streams. The first stream is marked selected, matching createPlayer, which plays stream
        // 0.
        if (live != null && live.getMulti_stream() == 1 && live.getStream_infos().size() > 1) {
            live.getStream_infos().get(0).setSelected(true);
            streamList.setVisibility(View.VISIBLE);
            LiveStreamAdapter adapter = new LiveStreamAdapter(live, mData.getLive_status());
            streamList.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull View v, int index) {
                    // Rapid repeated taps are ignored.
                    if (ClickTracker.isFastClick()) return;
                    // Navigation needs the item URL as the base for the route.
                    if (mData == null || TextUtils.isEmpty(mData.getUrl())) return;
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_live_stream_index", index);
                    // A non-zero room type on an item whose live status is 1 routes to the
                    // chat-room screen; everything else routes to the horizontal live detail
                    // screen.
                    String path = mData.getLive_room_type() != 0 && mData.getLive_status() == 1 ? v.getContext().getString(R.string.router_path_native_horizontal_live_chat_room) : v.getContext().getString(R.string.router_path_native_horizontal_live_detail);
                    // Only the path of the item URL is replaced, so its scheme, host and query
                    // carry over; the tapped stream index travels in the extras.
                    Nav.with(v.getContext()).setExtras(bundle).to(Uri.parse(mData.getUrl()).buildUpon().path(path).build().toString());
                }
            });
        } else {
            streamList.setVisibility(View.GONE);
        }
    }
}
