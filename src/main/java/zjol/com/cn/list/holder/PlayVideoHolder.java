/*
 * Base holder for list items that can play video inline; subclasses supply the container the
 * player draws into. An auto-play fragment calls playVideo, which picks a stream URL by document
 * type, skips the call when the shared DailyPlayerManager singleton is already playing that URL,
 * and builds a player request bound to this holder's container. After starting playback it sends
 * an analytics event unless the host is a FollowFragment, then seeks to the progress cached for
 * that URL. getOverlapOffset and isAutoPlayAllowed give the caller the on-screen and network
 * checks for deciding which holder plays.
 */
package zjol.com.cn.list.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.torvavel.news.analytics.Analytics;

import com.common.utils.ClickThrottle;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import zjol.com.cn.news.common.fragment.FollowFragment;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.utils.NetworkUtils;
import zjol.com.cn.player.utils.PlayProgressCache;

public abstract class PlayVideoHolder extends SuperTianMuHolder {

    private List<ArticleBean> articleList;

    /**
     * True only for doc type 9; with no bound data it returns false.
     */
    public boolean isVideoType() {
        if (mData == null)
            return false;
        return mData.getDoc_type() == 9;
    }

    public PlayVideoHolder(@NonNull ViewGroup parent, int layout) {
        super(parent, layout);
    }

    public void setArticleList(List<ArticleBean> articleList) {
        this.articleList = articleList;
    }

    /**
     * Expects bound data, since mData is read here without a null check.
     */
    public void playVideo(AbsAutoPlayVideoFragment fragment) {
        String playUrl = null;
        // Type 8 uses the first stream of the native live info, and types 9 and 10 use the plain
        // video URL. Any other type, or a missing or empty URL, leaves playUrl empty, so the
        // method does nothing.
        if (mData.getDoc_type() == 8) {
            NativeLiveInfoBean liveInfo = mData.getNative_live_info();
            if (liveInfo != null && liveInfo.getStream_infos() != null && liveInfo.getStream_infos().size() > 0) {
                NativeLiveInfoBean.StreamInfoBean streamInfo = liveInfo.getStream_infos().get(0);
                if (streamInfo != null) {
                    playUrl = streamInfo.getStream_url();
                }
            }
        } else if (mData.getDoc_type() == 9 || mData.getDoc_type() == 10) {
            playUrl = mData.getVideo_url();
        }

        if (!TextUtils.isEmpty(playUrl)) {
            DailyPlayerManager.Builder builder;

            // Returning when the shared player is already playing this exact URL stops a repeated
            // auto-play call from restarting the same video.
            if (DailyPlayerManager.get().getBuilder() != null && DailyPlayerManager.get().getPlayer() != null) {
                if (DailyPlayerManager.get().getPlayer().isPlaying() && !TextUtils.isEmpty(DailyPlayerManager.get().getBuilder().getPlayUrl())
                        && DailyPlayerManager.get().getBuilder().getPlayUrl().equals(playUrl)) {
                    return;
                }
            }

            // The request ties playback to this holder's container and data, marks it as a
            // vertical list play, and copies the fragment's silent flag. It is marked live only
            // for type 8.
            builder = new DailyPlayerManager.Builder(itemView.getContext())
                    .setImageUrl(mData.urlByIndex(0))
                    .setPlayUrl(playUrl)
                    .setVertical(true)
                    .setTitle(mData.getList_title())
                    .setData(mData)
                    .setFromList(true)
                    .setFragment(fragment)
                    .setSilent(fragment.silent)
                    .setLive(mData.getDoc_type() == 8)
                    .setStreamStatus(1)
                    .setPlayContainer(getPlayContainer());

            // The cached position for this URL is read before play() and applied with seekTo
            // afterwards. A value of zero or less leaves playback at the start.
            long progress = PlayProgressCache.getInstance().get(playUrl).getProgress();

            DailyPlayerManager.get().play(builder);
            // Every host fragment except FollowFragment logs this event.
            if (!(fragment instanceof FollowFragment)) {
                Analytics.create(AppUtils.getContext(), "A1045", "\u9891\u9053\u6a21\u5757\u9875\u9762", false)
                        .setObjectID(mData.getId() + "")
                        .setMlfId(mData.getMlf_id() + "")
                        .setObjectName(mData.getDoc_title())
                        .setUrl(mData.getUrl())
                        .setChannelId(mData.getChannel_id())
                        .setChannelName(mData.getChannel_name())
                        .setPageType("C21")
                        .setAccountNickName(mData.getAccount_nick_name())
                        .setAccountId(mData.getAccount_id())
                        .setEventDetail("\u9759\u97f3\u6309\u94ae\u52a0\u8f7d")
                        .build().send();
            }
            if (progress > 0) {
                DailyPlayerManager.get().seekTo(progress);
            }
        }
    }

    @Override
    protected void openArticle(View v, boolean ripper) {
        if (ClickThrottle.isFastClick()) return;

        Fragment fragment = BaseFragment.findAttachFragmentByView(v);
        if (fragment != null) {
            NewsUtils.itemClick(fragment, mData);
        } else {
            NewsUtils.itemClick(v.getContext(), mData);
        }
    }

    /**
     * 获取item view 和 播放容器View重叠部分的高度
     */
    public int getOverlapOffset(View view) {
        // Returns how many pixels of the play container fall inside the given view, measured in
        // screen coordinates. Example: an item at 100 with height 500 spans 100..600. A container
        // spanning 50..350 starts above the item, giving 350 - 100 = 250; a container spanning
        // 200..800 runs past the bottom, giving 600 - 200 = 400. A container inside the item
        // returns its full height.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int itemTop = location[1];
        int itemBottom = itemTop + view.getMeasuredHeight();

        int[] location2 = new int[2];
        getPlayContainer().getLocationOnScreen(location2);
        int videoTop = location2[1];
        int videoBottom = videoTop + getPlayContainer().getMeasuredHeight();
        if (videoTop < itemTop) {
            return videoBottom - itemTop;
        } else if (videoBottom > itemBottom) {
            return itemBottom - videoTop;
        } else {
            return getPlayContainer().getMeasuredHeight();
        }
    }

    /**
     * Network policy for auto-play is delegated entirely to NetworkUtils, using the item's
     * context.
     */
    public boolean isAutoPlayAllowed() {
        return NetworkUtils.canAutoPlay(itemView.getContext());
    }

    /**
     * True only when the video URL carries the query parameter isVertical=1. A missing parameter,
     * a value such as 0, or a non-numeric value makes Integer.valueOf either throw or compare
     * false, so the result is false.
     */
    public boolean isVerticalVideo() {
        if (mData == null || mData.getVideo_url() == null)
            return false;
        Uri uri = Uri.parse(mData.getVideo_url());
        String isVertical = uri.getQueryParameter("isVertical");
        try {
            return Integer.valueOf(isVertical) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The container is used both as the player's parent and for overlap measurement, so it must be
     * laid out on screen when either is called.
     */
    protected abstract ViewGroup getPlayContainer();
}
