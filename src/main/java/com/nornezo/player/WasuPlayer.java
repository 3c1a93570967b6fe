package com.nornezo.player;

import android.content.Context;

import java.lang.reflect.Constructor;

public class WasuPlayer {

    /**
     * @param context 上下文
     * @return new 的 IPlayerView 实例
     */
    public static IPlayerView get(Context context) {
        // Uses the application context, so the view never keeps the caller's context alive.
        // getWithAd passes the caller's context as given.
        return new WasuVideoView(context.getApplicationContext());
    }

    /**
     * @param context 上下文
     * @return new 的 AdPlayerView 实例
     * @throws Exception 没有引入广告扩展的情况下，抛出异常
     */
    public static IPlayerView getWithAd(Context context) throws Exception {
        try {
            // Loaded by name so the ad extension can be left out of the build. If it is absent,
            // this throws UnsupportedOperationException. The IPlayerView constructor argument is
            // passed as null.
            Class<?> cls = Class.forName("com.nornezo.player.ext.ad.AdPlayerView");
            Constructor<?> con = cls.getConstructor(Context.class, IPlayerView.class);
            return (IPlayerView) con.newInstance(context, null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnsupportedOperationException("请添加ext_ad广告扩展！！", e);
        }
    }

    /**
     * @param context    上下文
     * @param playerType 播放器类型，具体查看 {@link IMediaPlayerFactory#newMediaPlayer(Context, int)}
     * @return new 的 IPlayerView 实例
     */
    public static IPlayerView get(Context context, int playerType) {
        final IPlayerView playerView = get(context);
        playerView.setPlayerType(playerType);
        return playerView;
    }

    /**
     * @param context    上下文
     * @param playerType 播放器类型
     * @return new 的 AdPlayerView 实例
     * @throws Exception 没有引入广告扩展的情况下，抛出异常
     */
    public static IPlayerView getWithAd(Context context, int playerType) throws Exception {
        final IPlayerView playerView = getWithAd(context);
        playerView.setPlayerType(playerType);
        return playerView;
    }
}
