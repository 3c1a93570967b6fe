/*
 * Holds the scale and translation one post-layout callback returns for a single child. The fields
 * are final and visible only within the package.
 */
package cn.com.jalvimex.biz.core.ui.carousel;

public class ItemTransformation {

    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
