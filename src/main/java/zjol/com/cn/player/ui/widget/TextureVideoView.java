/*
 * A TextureView that scales video frames to fill the whole view while keeping the video's aspect
 * ratio, cropping whatever spills over. setWH stores the video size and rebuilds the transform
 * matrix at once, so it needs the view already measured and non-zero video dimensions. The
 * scale-type field defaults to center crop.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureVideoView extends TextureView {

    public float videoWidth,videoHeight;
    public ScaleType scaleType;

    public enum ScaleType {
        CENTER_CROP,TOP,BOTTOM
    }

    public TextureVideoView(Context context) {
        super(context);

        applyCenterCrop();
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyCenterCrop();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyCenterCrop();
    }

    /** 默认是居中显示 */
    public final void applyCenterCrop() {
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** 更新变换 */
    public final void updateTransform() {
        // 视频分辨率和TextureVideoView的分辩率
        float sx = getWidth() / videoWidth;
        float sy = getHeight() / videoHeight;

        // Example: a 1080x1920 view and 1920x1080 video give sx 0.5625 and sy about 1.778.
        // preScale first undoes the default stretch to 1920x1080, and preTranslate (-420, 420)
        // centres it. postScale by 1.778 around the view centre then gives about 3413x1920,
        // filling the height and cropping the sides.
        Matrix matrix = new Matrix();

        // 适配视频分辩率
        float maxScale = Math.max(sx,sy);

        // 移来视频中心到视图中心
        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);

        // 视频按比例拉伸至视频分辩率大小
        matrix.preScale(videoWidth / getWidth(), videoHeight / getHeight());

        // 视频按最大缩放系数缩放至能够正好填充View
        matrix.postScale(maxScale, maxScale, getWidth() / 2, getHeight() / 2);

        // 应用变换
        setTransform(matrix);
    }

    /** 外面调这些方法 */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Call after layout; getWidth and getHeight are read immediately to build the matrix.
     */
    public void setWH(float videoWidth,float videoHeight) {

        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;

        updateTransform();
    }
}
