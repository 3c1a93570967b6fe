/*
 * Serializable container for audio article detail data, holding one nested AudioInfo whose public
 * fields callers read and write directly, while the outer object exposes it only through a getter
 * and setter.
 */
package cn.torvavel.news.listen.bean;

import java.io.Serializable;

/**
 * 音频新闻-文章详情
 */
public class AudioArticleBean implements Serializable {
    private AudioInfo audio_info;

    public static class AudioInfo implements Serializable {
        public String author;
        public boolean followed;
        public String source;
        /** Whether the user collected the article's podcast audio. */
        public boolean podcast_collected;

        public AudioInfo() {
        }
    }

    public AudioInfo getAudio_info() {
        return audio_info;
    }

    public void setAudio_info(AudioInfo audio_info) {
        this.audio_info = audio_info;
    }
}
