/*
 * Holds one media item's path, video flag and duration text, all set through its only constructor.
 */
package cn.com.jalvimex.me.bean.feedback;

public class TypeImage {
    public String path;
    public boolean isVideo;
    public String duration;

    public TypeImage(String path, boolean isVideo, String duration) {
        this.path = path;
        this.isVideo = isVideo;
        this.duration = duration;
    }
}
