/*
 * Carries red packet data for a video: a remaining count and a URL, exposed through plain getters
 * and setters.
 */
package zjol.com.cn.player.bean;

public class VideoRedPacketBean {

    private int leftCount;
    private String url;

    public int getLeftCount() {
        return leftCount;
    }

    public String getUrl() {
        return url;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
