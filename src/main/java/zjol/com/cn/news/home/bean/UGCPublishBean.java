/*
 * Keeps an image path and a float progress value, and tells one optional listener whenever
 * progress is set.
 */
package zjol.com.cn.news.home.bean;

public class UGCPublishBean {
    private String imagePath;
    private OnPublishListener mOnPublishListener;

    private float progress;

    public String getImagePath() {
        return imagePath;
    }

    public float getProgress() {
        return progress;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOnPublishListener(OnPublishListener onPublishListener) {
        mOnPublishListener = onPublishListener;
    }

    /**
     * The listener fires on every call, even when the value is unchanged. It receives no argument,
     * so it must read getProgress itself.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        if (mOnPublishListener != null) {
            mOnPublishListener.onProgressUpdated();
        }
    }

    public interface OnPublishListener {
        void onProgressUpdated();
    }
}
