/*
 * Reads an article aloud through the speech SDK's shared SpeechSynthesizer and acts as its own
 * SynthesizerListener. setArticles cuts the first article's content into chunks of at most
 * MAX_SEGMENT_LENGTH characters. play or playAt speaks one chunk, and onCompleted advances
 * segmentIndex and speaks the next until all are done. The speaking flag is set by the
 * synthesizer's begin, pause, resume and completion callbacks and by stop. It is read by isPlaying
 * and togglePlayPause, while registered PlayerCallbacks are told of each state change.
 */
package cn.com.torvavel.tts;

import android.content.Context;
import android.os.Bundle;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.util.ArrayList;
import java.util.List;

public class TTSSpeaker implements IPlayer, SynthesizerListener {
        /**
         * Static, so a single value is shared by every TTSSpeaker instance and can be reached
         * without one.
         */
        public static String currentText = null;
        public static String getCurrentText() {
            return currentText;
        }
        public static void setCurrentText(String text) {
            currentText = text;
        }
        /**
         * Chunk size used by setArticles; for example, a 6000-character article becomes segments
         * of 2500, 2500 and 1000 characters.
         */
        public static final int MAX_SEGMENT_LENGTH = 2500;
        /**
         * Held exactly as passed to setCallbacks and may be null, so every notification loop
         * checks it first.
         */
        public List<PlayerCallbacks> callbacks;
        public boolean speaking;//标识是否播放状态
        /**
         * Null until setArticles gets a non-empty list; play and playAt check it, while
         * onCompleted relies on a chunk having been started from it.
         */
        public List<String> segments;//保存分割后的文本
        /**
         * Index of the chunk being spoken; onCompleted advances it and puts it back to 0 after the
         * last chunk.
         */
        public int segmentIndex = 0; // 当前播放的分段索引
        public static final String DEFAULT_VOICE_NAME = "xiaoyan"; // 默认发音人
        public static final String DEFAULT_SPEED = "50"; // 默认语速
        public static final String DEFAULT_PITCH = "50"; // 默认音调
        public static final String DEFAULT_VOLUME = "50"; // 默认音量

        /**
         * If the shared synthesizer already exists, success (code 0) is reported at once and no
         * parameters are set, so settings applied by an earlier instance stay in effect.
         */
        public TTSSpeaker(Context context, InitListener listener) {
            if(SpeechSynthesizer.getSynthesizer() != null) {
                if (listener != null) {
                    listener.onInit(0);
                }
                return;
            }
            SpeechSynthesizer.createSynthesizer(context, new InitListener() {
                @Override
                public void onInit(int code) {
                    // Parameters are applied only on code 0, but the caller's listener receives
                    // the code either way.
                    if (code == 0) {
                        if (SpeechSynthesizer.getSynthesizer() != null) {
                            // 设置参数
                            SpeechSynthesizer.getSynthesizer().setParameter("engine_type", "cloud");
                            SpeechSynthesizer.getSynthesizer().setParameter("ttp", "cssml");
                            SpeechSynthesizer.getSynthesizer().setParameter("text_encoding", "GB2312");
                            SpeechSynthesizer.getSynthesizer().setParameter("tts_data_notify", "1");
                            // 设置发音人
                            SpeechSynthesizer.getSynthesizer().setParameter("voice_name", DEFAULT_VOICE_NAME);
                            // 设置合成语速（0-100）
                            SpeechSynthesizer.getSynthesizer().setParameter("speed", DEFAULT_SPEED);
                            // 设置合成音调（0-100）
                            SpeechSynthesizer.getSynthesizer().setParameter("pitch", DEFAULT_PITCH);
                            // 设置合成音量（0-100）
                            SpeechSynthesizer.getSynthesizer().setParameter("volume", DEFAULT_VOLUME);
                            // 不请求音频焦点
                            SpeechSynthesizer.getSynthesizer().setParameter("request_audio_focus", "false");
                        }
                    }
                    // 调用初始化回调
                    if (listener != null) {
                        listener.onInit(code);
                    }
                }
            });
        }

    @Override
    public void setSpeed2(float speed) {

    }

    @Override
        public void add(List<ArticleBean> list) {

        }

        @Override
        public void setCallbacks(List<PlayerCallbacks> list) {
            // Stores the caller's list itself, so later changes the caller makes to that list
            // change who is notified.
            this.callbacks = list;
        }

        @Override
        public void setArticles(List<ArticleBean> list) {
            // Only the first article is read; a null or empty list keeps the old segments but
            // still resets segmentIndex below.
            if (list != null && !list.isEmpty()) {
                // 分割文本
                segments = new ArrayList<>();
                String content = list.get(0).getContent();
                // Trace for 5001 characters: the first pass cuts 2500, leaving 2501; the second
                // cuts 2500, leaving 1; the remainder is added after the loop, giving three
                // segments. Empty content yields one empty segment.
                while (content.length() > MAX_SEGMENT_LENGTH) {
                    String segment = content.substring(0, MAX_SEGMENT_LENGTH);
                    segments.add(segment);
                    content = content.substring(MAX_SEGMENT_LENGTH);
                }
                segments.add(content);
            }
            segmentIndex = 0; // 重置索引
        }

        @Override
        public int getCurrentIndex() {
            // Always 0, whatever segmentIndex holds.
            return 0;
        }

        @Override
        public void setArticleAt(int index, ArticleBean articleBean) {

        }

        @Override
        public void playAt(int index, long position) {
            // 播放指定分段
            if (segments == null || segments.isEmpty() || index < 0 || index >= segments.size()) return;

            // 从指定索引开始播放
            segmentIndex = index;
            String segment = segments.get(segmentIndex);
            if(SpeechSynthesizer.getSynthesizer() != null) {
                // Passing this as the listener routes onSpeakBegin and onCompleted back here,
                // which keeps the chunk chain going.
                SpeechSynthesizer.getSynthesizer().startSpeaking(segment, this);
            }

            // 跳转到指定位置
            if (position >= 0) {
                // seekTo does not move playback. Any non-negative position, including 0, has
                // callbacks receive onPlaybackStarted through seekTo.
                seekTo(position);
            }

            // 调用播放开始回调
            if (callbacks != null && position < 0) {
                // Runs only for a negative position, so a non-null callback list is notified of
                // onPlaybackStarted once per valid call: either here or through seekTo.
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlaybackStarted();
                }
            }
        }

        @Override
        public boolean isPlaying() {

            // Reports the last state set by a synthesizer callback or stop, not a live query of
            // the synthesizer.
            return speaking;
        }

        @Override
        public long getCurrentPosition() {
            // Position, duration and progress are not tracked by this player, so these report 0.
            return 0;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public float getProgress() {
            return 0;
        }

        @Override
        public boolean isReady() {
            // Always false, even after the synthesizer has initialised.
            return false;
        }

        @Override
        public boolean hasNext() {
            // Both report false regardless of how many segments remain.
            return false;
        }

        @Override
        public boolean hasPrevious() {
            return false;
        }

        @Override
        public void togglePlayPause() {
            // When speaking, it pauses, and onSpeakPaused later clears the flag. When not speaking
            // and the synthesizer is idle, play restarts the current chunk from its start;
            // otherwise it resumes. With no synthesizer, it does nothing.
            if (speaking) {
                if(SpeechSynthesizer.getSynthesizer() != null) {
                    SpeechSynthesizer.getSynthesizer().pauseSpeaking();
                }
            } else {
                if(SpeechSynthesizer.getSynthesizer() != null
                        && !SpeechSynthesizer.getSynthesizer().isSpeaking()) {
                    play();
                }else {
                    if(SpeechSynthesizer.getSynthesizer() != null) {
                        SpeechSynthesizer.getSynthesizer().resumeSpeaking();
                    }
                }
            }
        }

        @Override
        public void previous() {
        }

        @Override
        public void next() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // The error argument is not examined, so the index advances whether the chunk finished
            // normally or not.
            segmentIndex++;
            // With three segments, the third completion raises the index to 3, which ends playback
            // and resets the index to 0, so the next play starts from the first chunk.
            if (segmentIndex >= segments.size()) {
                // 全部播放完成
                speaking = false;
                if (callbacks != null) {
                    for (PlayerCallbacks callback : callbacks) {
                        callback.onPlayStateChanged(false);
                    }
                }
                // 重置索引以便下次播放
                segmentIndex = 0;
            } else {
                // 播放下一段
                if(SpeechSynthesizer.getSynthesizer() != null) {
                    String segment = segments.get(segmentIndex);
                    SpeechSynthesizer.getSynthesizer().startSpeaking(segment, this);
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onSpeakBegin() {
            // Begin, pause and resume callbacks from the synthesizer are the usual places the
            // speaking flag changes.
            speaking = true;
            if (callbacks != null) {
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlayStateChanged(true);
                }
            }
        }

        @Override
        public void onSpeakPaused() {
            speaking = false;
            if (callbacks != null) {
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlayStateChanged(false);
                }
            }
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onSpeakResumed() {
            speaking = true;
            if (callbacks != null) {
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlayStateChanged(true);
                }
            }
        }

        // 暂停播放
        @Override
        public void pause() {
            // Only asks the synthesizer to pause; speaking changes when onSpeakPaused arrives.
            if(SpeechSynthesizer.getSynthesizer() != null)
            SpeechSynthesizer.getSynthesizer().pauseSpeaking();
        }

        //从当前分段开始播放
        @Override
        public void play() {
            // 调用播放开始回调
            if (callbacks != null) {
                // Listeners hear onPlaybackStarted even when there is no segment or synthesizer to
                // speak.
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlaybackStarted();
                }
            }

            // 从当前索引继续播放
            if (segments != null && !segments.isEmpty() && segmentIndex < segments.size()) {
                // Speaks the current chunk from its beginning; no offset inside a chunk is kept,
                // so after stop the same chunk is read again in full.
                String segment = segments.get(segmentIndex);
                if(SpeechSynthesizer.getSynthesizer() != null) {
                    SpeechSynthesizer.getSynthesizer().startSpeaking(segment, this);
                }
            }
    }

    // 释放
        @Override
        public void release() {
            // 通知回调并销毁合成器
            if (callbacks != null) {
                // Listeners are told before the synthesizer is destroyed.
                for (PlayerCallbacks callback : callbacks) {
                    callback.onRelease();
                }
            }
            if(SpeechSynthesizer.getSynthesizer() != null) {
                SpeechSynthesizer.getSynthesizer().destroy();
            }
        }

        @Override
        public void seekTo(long position) {
            // 不做实际跳转，仅通知回调
            if (callbacks != null) {
                // The position argument is ignored.
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlaybackStarted();//执行播放的回调
                }
            }
        }

        @Override
        public void stop() {
            if(SpeechSynthesizer.getSynthesizer() != null) {
                // segmentIndex is left as it was, so a later play restarts the chunk that was
                // playing.
                SpeechSynthesizer.getSynthesizer().stopSpeaking();
            }
            // Cleared here directly instead of waiting for a synthesizer callback, so isPlaying is
            // false as soon as stop returns.
            speaking = false;
            if (callbacks != null) {
                // 调用播放停止回调
                for (PlayerCallbacks callback : callbacks) {
                    callback.onPlayStateChanged(false);
                }
            }
        }
    }
