/*
 * Contract for a view that collects like images and plays a like animation.
 */
package zjol.com.cn.player.impl;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface IAnimationLayout {
    void addLikeImage(Drawable drawable);

    void setLikeImages(List<Drawable> likeImages);

    void playLikeAnimation();
}
