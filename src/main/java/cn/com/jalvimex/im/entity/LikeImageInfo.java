package cn.com.jalvimex.im.entity;

/**
 * A like icon of the floating-likes view: its drawable and the size it decodes to.
 */
public class LikeImageInfo {

    private final int resId;
    private final int width;
    private final int height;

    public LikeImageInfo(int resId, int width, int height) {
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    public int getResId() {
        return resId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
