/*
 * A player view whose only change is how the video is fitted: on each size change it sets the
 * render scale mode and passes both the container size and the video size to the render view.
 */
package zjol.com.cn.player.manager.shortvideo;

import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.utils.PlaybackSession;

public class RecommendShortVideoPlayerView extends ShortVideoPlayerView {

    public RecommendShortVideoPlayerView(ShortVideoBuilder videoBuilder, PlaybackSession playbackSession) {
        super(videoBuilder, playbackSession);
    }

    @Override
    public void updateLayout(int videoWidthInfo, int videoHeightInfo) {
        // Uses the container's current laid-out size, which is 0 by 0 if called before the
        // container has been laid out.
        int screenWidth = mVideoBuilder.getPlayContainer().getWidth();
        int screenHeight = mVideoBuilder.getPlayContainer().getHeight();
        mRenderView.setScaleMode(4);
        mRenderView.setContainerSize(screenWidth, screenHeight);
        mRenderView.setVideoSize(videoWidthInfo, videoHeightInfo);
    }
}
