/*
 * Player state for one video: mute flag, playback progress and url. Progress starts at 0 and url
 * at an empty string, so neither reads as null before being set.
 */
package zjol.com.cn.player.bean;

public class PlayerSettingBean {

    /**
     * 是否静音
     */
    private boolean isMute;

    private long progress = 0;


    private String url = "";

    public long getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setProgress(long progress) {
        // Negative values are clamped, e.g. -500 is stored as 0.
        this.progress = progress < 0 ? 0 : progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "PlayerSettingBean{" +
                "isMute=" + isMute +
                ", progress=" + progress +
                ", url='" + url + '\'' +
                '}';
    }
}
