package zjol.com.cn.fashion.utils;

import androidx.fragment.app.Fragment;

import com.jalvimex.video.PublishTask;

import java.util.HashMap;
import java.util.Map;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import zjol.com.cn.fashion.callback.FashionListListener;

/**
 * State of the user's video publishes that the community's focus list shows as local rows, keyed
 * by the video's optCode: making, uploading (with progress), failed, or published with its video
 * id. The row of a publish listens through its UploadCallback.
 */
public final class PublishUtils {

    private static final int STATE_UPLOADING = 1;
    private static final int STATE_GENERATE_FAILED = 2;
    private static final int STATE_PUBLISH_FAILED = 3;
    private static final int STATE_PUBLISHED = 4;

    private static final class Record {
        int state = STATE_UPLOADING;
        float progress;
        String videoId;
        PublishTask.UploadCallback callback;
    }

    private static final Map<Integer, Record> RECORDS = new HashMap<>();

    private PublishUtils() {
    }

    private static Record record(int optCode) {
        Record record = RECORDS.get(optCode);
        if (record == null) {
            record = new Record();
            RECORDS.put(optCode, record);
        }
        return record;
    }

    private static int state(int optCode) {
        Record record = RECORDS.get(optCode);
        return record == null ? 0 : record.state;
    }

    public static synchronized void setUploadCallback(int optCode, PublishTask.UploadCallback callback) {
        record(optCode).callback = callback;
    }

    public static synchronized boolean isPublished(int optCode) {
        return state(optCode) == STATE_PUBLISHED;
    }

    public static synchronized boolean isGenerateFailed(int optCode) {
        return state(optCode) == STATE_GENERATE_FAILED;
    }

    public static synchronized boolean isPublishFailed(int optCode) {
        return state(optCode) == STATE_PUBLISH_FAILED;
    }

    public static synchronized boolean isUploading(int optCode) {
        return state(optCode) == STATE_UPLOADING;
    }

    public static synchronized float getProgress(int optCode) {
        Record record = RECORDS.get(optCode);
        return record == null ? 0f : record.progress;
    }

    /**
     * Starts the failed publish again from the beginning; its row shows it as uploading.
     */
    public static synchronized void retry(int optCode) {
        Record record = record(optCode);
        record.state = STATE_UPLOADING;
        record.progress = 0f;
        if (record.callback != null) {
            record.callback.onUploading(0f);
        }
    }

    /**
     * Drops the publish and its local row.
     */
    public static synchronized void cancel(int optCode) {
        RECORDS.remove(optCode);
        LocalArticleCache.remove(optCode);
    }

    /**
     * Has the community page in front load its list again (after a publish was dropped).
     */
    public static void refresh() {
        Fragment fragment = LocalArticleCache.getActiveFragment();
        if (fragment instanceof FashionListListener) {
            ((FashionListListener) fragment).reloadFromTop();
        }
    }

    /**
     * The row's video has been uploaded: it counts as published.
     */
    public static synchronized void markUploaded(ArticleBean article) {
        Record record = record(article.getOptCode());
        record.state = STATE_PUBLISHED;
        record.progress = 1f;
    }

    /**
     * The server's id of the uploaded video, null while it has none.
     */
    public static synchronized String getVideoId(int optCode) {
        Record record = RECORDS.get(optCode);
        return record == null ? null : record.videoId;
    }
}
