/*
 * Declares the playback contract a player offers the app. It covers transport controls (play,
 * pause, stop, seek, skip, toggle), state queries for position, duration and progress, and a list
 * of ArticleBean items with a current index. Listeners arrive as a list of PlayerCallbacks through
 * setCallbacks. How items become audio, and which queries return real values, is up to each
 * implementation.
 */
package cn.com.torvavel.tts;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.util.List;

public interface IPlayer {
        // 播放
        void play();
        // 暂停播放
        void pause();
        // 停止播放
        void stop();
        // 释放播放器资源
        void release();
        // 下一首
        void next();
        // 上一首
        void previous();
        // 设置播放位置
        void seekTo(long position);
        // 切换播放/暂停状态
        void togglePlayPause();
        // 判断是否有下一首
        boolean hasNext();
        // 判断是否有上一首
        boolean hasPrevious();
        // 判断是否准备好播放
        boolean isReady();
        // 获取播放进度
        float getProgress();
        // 获取播放位置
        long getCurrentPosition();
        // 获取总时长
        long getDuration();
        // 判断是否正在播放
        boolean isPlaying();
        // 播放指定索引的音频
        void playAt(int index, long position);
        // 设置音频列表
        void setArticles(List<ArticleBean> audios);
        // 设置索引位置的音频
        void setArticleAt(int index, ArticleBean audio);
        // 获取当前播放的音频索引
        int getCurrentIndex();
        // 添加音频到播放列表
        void add(List<ArticleBean> list);
        // 设置播放器的回调接口
        void setCallbacks(List<PlayerCallbacks> callbacks);
        // 设置播放倍速
        void setSpeed2(float speed);
}
