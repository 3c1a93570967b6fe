package cn.com.jalvimex.biz.core.callbacks;

/**
 * Implementations return true to keep the audio float window hidden.
 */
public interface AudioFloatMaskInterface {
    /**
     * 禁止音频悬浮窗显示
     * @return false正常显示， true不显示
     */
    boolean isAudioFloatDisable();
}
