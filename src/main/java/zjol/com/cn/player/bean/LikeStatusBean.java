/*
 * Carries a video's like state: whether the user has liked it and its like count, through plain
 * getters and setters.
 */
package zjol.com.cn.player.bean;

public class LikeStatusBean {
    private boolean isLiked;
    private int likeCount;

    public int getLikeCount() {
        return likeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}
