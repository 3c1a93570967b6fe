package cn.com.torvavel.tts;

/**
 * Listener for player events. TTSSpeaker only fires onPlaybackStarted, onPlayStateChanged and
 * onRelease, so implementations used with it must not wait for progress, loading, item or position
 * events.
 */
public interface PlayerCallbacks {
        // item改变
        void onItemChanged(final int index);

        /**
         * 当播放进度变化时调用的方法。
         *
         * @param currentPosition 当前播放的位置，以毫秒为单位。
         * @param duration        当前媒体的总时长，以毫秒为单位。
         */
        void onProgress(long currentPosition, long duration);

        /**
         * 当加载状态变化时调用的方法。
         *
         * @param isLoading 指示媒体是否正在加载。如果为 true，则表示媒体正在加载中。
         */
        void onLoadingChanged(boolean isLoading);

        /**
         * 当播放状态变化时调用的方法。
         *
         * @param isPlaying 指示媒体是否正在播放。如果为 true，则表示媒体正在播放；如果为 false，则表示媒体暂停或停止。
         */
        void onPlayStateChanged(boolean isPlaying);

        /**
         * 当开始播放时调用的方法。
         * 该方法在媒体开始播放时触发，无需参数。
         */
        void onPlaybackStarted();

        /**
         * 当释放时调用。
         *
         */
        void onRelease();

        /**
         * 当播放位置改变的动作
         * int 返回播放位置
         */
        void onPositionChanged(int position);
}
