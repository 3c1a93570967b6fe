/*
 * Keeps per-account lists of video publish tasks and builds the editor compile settings that
 * render a video, with or without a watermark. Task records are stored as JSON under a preference
 * key derived from the logged-in account. getPublishTasks loads them once per key into a static
 * in-memory list, drops records whose video file is gone, and rebuilds VideoPublishParams from
 * each record. addPublishTask puts new tasks at the front of that list and starts them, and the
 * query helpers scan the same list. getUploadedTasks and markFirstTaskFailed read and write the
 * stored JSON directly instead of using the cached list.
 */
package com.jalvimex.video;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.UserBiz;

import com.ss.android.vesdk.VEAudioEncodeSettings;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VEUtils;
import com.ss.android.vesdk.VEVideoEncodeSettings;
import com.ss.android.vesdk.VEWaterMarkPosition;
import com.ss.android.vesdk.VEWatermarkParam;
import com.jalvimex.video.base.EditInfo;
import com.jalvimex.video.submit.bean.TokenEntity;
import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;
import com.selrovel.core.utils.JsonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PublishHelper {

    /**
     * In-memory task lists keyed by the account preference key. getPublishTasks creates the list
     * for a key, and addPublishTask then mutates it in place, so every caller sees the same list.
     * These are plain HashMaps with no locking.
     */
    private static Map<String, List<PublishTask>> pendingTasksByKey = new HashMap<>();
    /**
     * Records which keys have already been read from preferences, so stored records are parsed
     * into the task list at most once per key per process.
     */
    private static Map<String, Boolean> loadedFlagsByKey = new HashMap<>();

    /**
     * Mutable holder for everything one publish task needs. It is filled through chained setters
     * that return this, or field by field when rebuilt from a StoreBean.
     */
    public static class VideoPublishParams {

        String videoPath;
        String sourceVideoPath;
        String location;
        int videoWidth;
        int videoHeight;
        int orientation;
        String coverPath;
        Bitmap coverBitmap;
        String longitude;
        String latitude;
        String text;
        String textImagePath;
        String draftFileName;
        /**
         * Stays -1 until setTaskId sets it or a restored record supplies it from coverAtTime.
         */
        long taskId = -1;
        long duration;
        TokenEntity token;
        ArrayList<String> subtitleList;
        boolean isDraft;
        String fromDraftVideoPath;
        HashMap<String, String> topicUrlMap;
        long successTimestamp;
        int publishState;//2:上传成功, 3:上传失败
        String stickerId;
        EditInfo editInfo;
        /**
         * Progress weights that getTotalScore adds up; updateScores sets only videoScore,
         * coverScore and textScore and zeroes the rest.
         */
        float videoScore, coverScore, textScore, subtitleScore, locationScore, stickerScore, topicScore;
        /**
         * Of these flags, only uploading is touched in this class, and updateScores resets it to
         * false.
         */
        boolean needsCompile, compiled, watermarked, uploadStarted, uploading;

        public VideoPublishParams setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public VideoPublishParams setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public VideoPublishParams setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }


        public String getCoverPath() {
            return coverPath;
        }


        public String getTextImagePath() {
            return this.textImagePath;
        }

        public String getDraftFileName() {
            return this.draftFileName;
        }

        public long getDuration() {
            return this.duration;
        }

        public EditInfo getEditInfo() {
            return editInfo;
        }

        /**
         * Sum of all seven weights. After updateScores alone the maximum is 0.3 + 0.06 + 0.01 =
         * 0.37.
         */
        public float getTotalScore() {
            return videoScore + coverScore + textScore + subtitleScore + locationScore + stickerScore + topicScore;
        }


        public ArrayList<String> getSubtitleList() {
            return subtitleList;
        }

        public long getSuccessTimestamp() {
            return this.successTimestamp;
        }

        public String getText() {
            return text;
        }

        public TokenEntity getToken() {
            return token;
        }

        public Map<String, String> getTopicUrlMap() {
            return topicUrlMap;
        }

        public String getVideoPath() {
            return videoPath;
        }

        /**
         * Recomputes the weights from which paths are present. A text image path earns both text
         * and cover weight without any file check, while a cover path counts only if its file
         * exists. For example, a set videoPath, no text image and a cover file on disk give 0.3 +
         * 0 + 0.01 = 0.31.
         */
        void updateScores() {
            uploading = false;
            if (TextUtils.isEmpty(videoPath)) {
                videoScore = 0F;
            } else {
                videoScore = 0.3f;
            }
            if (!TextUtils.isEmpty(textImagePath)) {
                textScore = 0.06f;
                coverScore = 0.01f;
            } else if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists()) {
                textScore = 0;
                coverScore = 0.01f;
            } else {
                textScore = 0;
                coverScore = 0;
            }
            subtitleScore = 0;
            locationScore = 0;
            stickerScore = 0;
            topicScore = 0;
        }

        public VideoPublishParams setTaskId(long taskId) {
            this.taskId = taskId;
            return this;
        }


        public VideoPublishParams setCoverBitmap(Bitmap coverBitmap) {
            this.coverBitmap = coverBitmap;
            return this;
        }


        public VideoPublishParams setEditInfo(EditInfo editInfo) {
            this.editInfo = editInfo;
            // editInfo must be non-null because it is dereferenced at once. Duration becomes the
            // cut span, so start 2000 and end 12000 give 10000, and the draft file name from
            // EditInfo replaces any earlier one.
            duration = editInfo.cutterEndMs - editInfo.cutterStartMs;
            this.draftFileName = editInfo.createDraftFileName();
            return this;
        }

        public VideoPublishParams setFromDraftVideoPath(String fromDraftVideoPath) {
            this.fromDraftVideoPath = fromDraftVideoPath;
            return this;
        }

        public VideoPublishParams setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }


        public VideoPublishParams setLatitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public VideoPublishParams setLocation(String location) {
            this.location = location;
            return this;
        }

        public VideoPublishParams setLongitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public VideoPublishParams setSourceVideoPath(String sourceVideoPath) {
            this.sourceVideoPath = sourceVideoPath;
            return this;
        }

        public VideoPublishParams setStickerId(String stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public VideoPublishParams setSubtitleList(ArrayList<String> subtitleList) {
            this.subtitleList = subtitleList;
            return this;
        }

        public VideoPublishParams setText(String text) {
            this.text = text;
            return this;
        }


        public VideoPublishParams setTopicUrlMap(HashMap<String, String> topicUrlMap) {
            this.topicUrlMap = topicUrlMap;
            return this;
        }
    }

    /**
     * Compares by reference, so only the same editor instance held by a task makes this return
     * false. A null editor also gives false. When logged out the task list is empty, so any
     * non-null editor counts as unused.
     */
    public static boolean isEditorUnused(VEEditor editor) {
        if (editor == null) return false;
        List<PublishTask> publishTasks = getPublishTasks();
        for (PublishTask taskSessionPair : publishTasks) {
            if (taskSessionPair.editor == editor) {
                return false;
            }
        }

        return true;

    }

    private static VEWatermarkParam getWatermarkParam(VideoPublishParams args) {
        // Watermark settings: a 102 by 60 image at position TR, offset 20 on both axes, interval
        // 2, using the params' duration. The image is video_water_mark.png in the app's external
        // "ugc" files directory.
        VEWatermarkParam newRecordWM = new VEWatermarkParam();
        newRecordWM.needExtFile = false;
        newRecordWM.duration = args.duration;
        newRecordWM.interval = 2;
        newRecordWM.height = 60;
        newRecordWM.width = 102;
        newRecordWM.position = VEWaterMarkPosition.TR;
        newRecordWM.rotation = 0;
        newRecordWM.xOffset = 20;
        newRecordWM.yOffset = 20;
        newRecordWM.images = new String[]{
                AppUtils.getContext().getExternalFilesDir("ugc").getAbsolutePath() + "/video_water_mark.png",
        };
        return newRecordWM;
    }

    /**
     * Hands the editor a compile to finialPath with hardware encoding off, ABR bitrate, a fixed
     * JSON encoder config and AAC audio, and reports results through the given listener.
     * param.editInfo must be non-null.
     */
    public static void compileWithoutWatermark(VEEditor editor, String finialPath, VideoPublishParams param, VEListener.VEEditorCompileListener feEditorCompileListener) {
        // 构建视频配置参数类
        int resultWidth = param.videoWidth;
        int resultHeight = param.videoHeight;

        // When rotation is not a multiple of 180, such as 90 or 270, the output size is
        // transposed, so 1080 by 1920 is encoded as 1920 by 1080.
        if (param.editInfo.rotation % 180 != 0) {
            int tem = resultWidth;
            resultWidth = resultHeight;
            resultHeight = tem;
        }
        DebugLog.d("VideoDebug", "args.sourceVideoPath = " + param.sourceVideoPath);
        String videoMp4VideoPath;
        // The frame rate is read from the draft video if one is set, else from the source video,
        // else from the default path.
        if (!TextUtils.isEmpty(param.fromDraftVideoPath)) {
            videoMp4VideoPath = param.fromDraftVideoPath;
        } else if (!TextUtils.isEmpty(param.sourceVideoPath)) {
            videoMp4VideoPath = param.sourceVideoPath;
        } else {
            videoMp4VideoPath = VideoPathHelper.getDefaultVideoPath();
        }
        //h264编码帧率最大取60
        int fps = VEUtils.getVideoFileInfo(videoMp4VideoPath).fps;
        // A 120 fps input is encoded at 60, while 30 fps stays 30.
        int fpsNew = fps > 60 ? 60 : fps;
        editor.compile(finialPath, null,
                new VEVideoEncodeSettings.Builder(2)
                        .setResizeMode(4)
                        .setFps(fpsNew).setVideoRes(resultWidth, resultHeight)
                        .setSupportHwEnc(false)
                        .setExternalSettings("{\"compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"watermark_compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"transition_keyframe_enable\":true }")
                        .setVideoBitrateMode(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR)
                        .build(),
                new VEAudioEncodeSettings.Builder().setCodec(VEAudioEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_AAC)
                        .Build(), feEditorCompileListener);
    }

    /**
     * Follows the same steps as compileWithoutWatermark, with getWatermarkParam added to the video
     * settings. Encoder options changed in one method need the same change in the other.
     */
    public static void compileWithWatermark(VEEditor editor, String finialPath, VideoPublishParams param, VEListener.VEEditorCompileListener feEditorCompileListener) {
        int resultWidth = param.videoWidth;
        int resultHeight = param.videoHeight;
        if (param.editInfo.rotation % 180 != 0) {
            int tem = resultWidth;
            resultWidth = resultHeight;
            resultHeight = tem;

        }
        String videoMp4VideoPath;
        if (!TextUtils.isEmpty(param.fromDraftVideoPath)) {
            videoMp4VideoPath = param.fromDraftVideoPath;
        } else if (!TextUtils.isEmpty(param.sourceVideoPath)) {
            videoMp4VideoPath = param.sourceVideoPath;
        } else {
            videoMp4VideoPath = VideoPathHelper.getDefaultVideoPath();
        }
        //h264编码帧率最大取60
        int fps = VEUtils.getVideoFileInfo(videoMp4VideoPath).fps;
        int fpsNew = fps > 60 ? 60 : fps;
        editor.compile(finialPath, null,
                new VEVideoEncodeSettings.Builder(2)
                        .setResizeMode(4)
                        .setFps(fpsNew).setVideoRes(resultWidth, resultHeight)
                        .setSupportHwEnc(false)
                        .setExternalSettings("{\"compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"watermark_compile\": {\"encode_mode\": \"unknown\",\"hw\": {\"bitrate\": 15000000,\"profile\": \"unknown\",\"hp_bitrate_ratio\": \"0.8\",\"full_hd_bitrate_ratio\":1.6,\"sd_bitrate_ratio\": \"0.4\",\"h_fps_bitrate_ratio\": \"1.428\",\"2k_bitrate_ratio\":\"4.666\",\"4k_bitrate_ratio\":\"4.866\",\"gop\": 120,\"transition_bitrate_ratio\":1.2},\"sw\": {\"crf\": 17,\"preset\": 0,\"profile\": \"unknown\",\"maxrate\": 30000000,\"gop\": 35,\"qpoffset\":0.0}},\"transition_keyframe_enable\":true }")
                        .setVideoBitrateMode(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_ABR)
                        .setWatermarkParam(getWatermarkParam(param))
                        .build(),
                new VEAudioEncodeSettings.Builder().setCodec(VEAudioEncodeSettings.ENCODE_STANDARD.ENCODE_STANDARD_AAC)
                        .Build(), feEditorCompileListener);
    }

    /**
     * Returns the live shared task list of the logged-in account. When logged out or when the
     * account ID is null, it returns an immutable empty list instead. Callers that add to the
     * result must first check for that empty list, as addPublishTask does.
     */
    @NonNull
    public static List<PublishTask> getPublishTasks() {
        if (UserBiz.get().isLoginUser()) {
            String failTasksKey = getFailTasksKey();
            if (failTasksKey != null) {
                List<PublishTask> publishTasks = pendingTasksByKey.get(failTasksKey);
                if (publishTasks == null) {
                    pendingTasksByKey.put(failTasksKey, publishTasks = new ArrayList<>());
                }
                // A key not seen before gives null, and null == Boolean.TRUE is false, so the key
                // reads as not yet loaded.
                boolean loaded = loadedFlagsByKey.get(failTasksKey) == Boolean.TRUE;
                if (!loaded) {
                    // The flag is set before reading, so if the stored value parses to null, the
                    // list stays empty and is not read again on later calls.
                    loadedFlagsByKey.put(failTasksKey, Boolean.TRUE);
                    String json = PreferenceHelper.getInstance().getString(failTasksKey, "");
                    List<StoreBean> storeBeans = JsonUtils.parseList(json, StoreBean.class);
                    if (storeBeans != null) {
                        boolean modified = false;
                        for (Iterator<StoreBean> iterator = storeBeans.iterator(); iterator.hasNext(); ) {
                            StoreBean storeBean = iterator.next();
                            // Records with no video path, or whose video file no longer exists,
                            // are dropped from both the rebuilt list and the stored JSON.
                            if (TextUtils.isEmpty(storeBean.videoPath) || !new File(storeBean.videoPath).exists()) {
                                modified = true;
                                iterator.remove();
                                continue;
                            }
                            VideoPublishParams param = new VideoPublishParams();
                            param.draftFileName = storeBean.draftFileName;
                            param.videoPath = storeBean.videoPath;
                            param.coverPath = storeBean.coverPath;
                            param.taskId = storeBean.coverAtTime;
                            param.text = storeBean.text;
                            param.subtitleList = storeBean.subtitleList;
                            param.location = storeBean.location;
                            param.longitude = storeBean.longitude;
                            param.latitude = storeBean.latitude;
                            param.duration = storeBean.duration;
                            param.token = storeBean.token;
                            // Every restored task is flagged isDraft, which is what
                            // countUnfinishedTasks filters on.
                            param.isDraft = true;
                            param.fromDraftVideoPath = storeBean.fromDraftVideoPath;
                            param.topicUrlMap = storeBean.topicUrlMap;
                            param.successTimestamp = storeBean.successTimestamp;
                            param.stickerId = storeBean.stickerId;
                            param.editInfo = storeBean.editInfo;
                            param.publishState = storeBean.publishState;
                            // Weights are not stored with the record; updateScores derives them
                            // again from the restored paths.
                            param.updateScores();
                            publishTasks.add(new PublishTask(param));
                        }
                        // The trimmed record list is written back only when at least one record
                        // was removed.
                        if (modified) {
                            PreferenceHelper.getInstance().putString(failTasksKey, JsonUtils.toJson(storeBeans)).commit();
                        }
                    }
                }
                return publishTasks;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Builds a new list on every call, straight from the stored JSON and separate from the cached
     * task list, so its PublishTask objects are not the ones addPublishTask started. It keeps only
     * records with publishState 2 whose video file still exists. It returns an empty list when
     * logged out, without a key, or when nothing is stored.
     */
    public static List<PublishTask> getUploadedTasks() {
        List<PublishTask> publishTasks = new ArrayList<>();
        if (!UserBiz.get().isLoginUser()) {
            return publishTasks;
        }
        String failTasksKey = getFailTasksKey();
        if (TextUtils.isEmpty(failTasksKey)) {
            return publishTasks;
        }
        String json = PreferenceHelper.getInstance().getString(failTasksKey, "");
        if (TextUtils.isEmpty(json)) {
            return publishTasks;
        }
        List<StoreBean> storeBeans = JsonUtils.parseList(json, StoreBean.class);
        if (storeBeans == null || storeBeans.size() == 0) {
            return publishTasks;
        }
        for (StoreBean storeBean : storeBeans) {
            if (!(storeBean.publishState == 2 && !TextUtils.isEmpty(storeBean.videoPath) && new File(storeBean.videoPath).exists())) {
                continue;
            }
            VideoPublishParams param = new VideoPublishParams();
            param.draftFileName = storeBean.draftFileName;
            param.videoPath = storeBean.videoPath;
            param.coverPath = storeBean.coverPath;
            param.taskId = storeBean.coverAtTime;
            param.text = storeBean.text;
            param.subtitleList = storeBean.subtitleList;
            param.location = storeBean.location;
            param.longitude = storeBean.longitude;
            param.latitude = storeBean.latitude;
            param.duration = storeBean.duration;
            param.token = storeBean.token;
            param.isDraft = true;
            param.fromDraftVideoPath = storeBean.fromDraftVideoPath;
            param.topicUrlMap = storeBean.topicUrlMap;
            param.successTimestamp = storeBean.successTimestamp;
            param.stickerId = storeBean.stickerId;
            param.editInfo = storeBean.editInfo;
            param.publishState = storeBean.publishState;
            param.updateScores();
            publishTasks.add(new PublishTask(param));
        }
        return publishTasks;
    }

    /**
     * The key is "fail_tasks_" followed by the account ID, so account 42 gives "fail_tasks_42". It
     * is null when logged out or when the ID is null, which getPublishTasks turns into an empty
     * list.
     */
    static String getFailTasksKey() {
        String accountID;
        if (UserBiz.get().isLoginUser()) {
            accountID = UserBiz.get().getAccountID();
            return accountID != null ? "fail_tasks_" + accountID : null;
        } else {
            return null;
        }
    }

    /**
     * One stored task record, read back by getPublishTasks and getUploadedTasks and rewritten by
     * them and by markFirstTaskFailed. Its coverAtTime becomes the restored task's taskId.
     */
    static class StoreBean implements Serializable {
        public String videoPath, location, longitude, latitude, text, coverPath, draftFileName, coverUrlId, stickerId;
        public HashMap<String, String> topicUrlMap;
        public long coverAtTime, duration, successTimestamp;
        public int publishState;
        public TokenEntity token;
        public ArrayList<String> subtitleList;
        public EditInfo editInfo;
        public String fromDraftVideoPath;
    }

    /**
     * Counts tasks that are flagged isDraft and not finished. Every restored task is a draft,
     * while a task passed to addPublishTask counts only if its params set isDraft.
     */
    public static int countUnfinishedTasks() {
        int count = 0;
        for (PublishTask task : getPublishTasks()) {
            if (task.params.isDraft && !task.isFinished()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns every unfinished task whatever its isDraft flag, keeping the list order.
     */
    public static List<PublishTask> getUnfinishedTasks() {
        List<PublishTask> tasks = new ArrayList<>();
        for (PublishTask task : getPublishTasks()) {
            if (!task.isFinished()) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * True if any task in the current list holds a non-null editor. Like the other queries, the
     * first call loads stored tasks.
     */
    public static boolean hasEditors() {
        for (PublishTask task : getPublishTasks()) {
            if (task.editor != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasUnfinishedTasks() {
        for (PublishTask task : getPublishTasks()) {
            if (!task.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /**
     * addPublishTask inserts at index 0, so right after an add this checks the newly added task.
     * An empty list gives false.
     */
    public static boolean isFirstTaskUnfinished() {
        List<PublishTask> list = getPublishTasks();
        return list.size() != 0 && list.get(0) != null && !list.get(0).isFinished();
    }

    /**
     * Registers and starts a task for the current account. Any existing task with the same
     * non-empty draft file name is cancelled first, but it stays in the list.
     */
    public static void addPublishTask(VEEditor editor, VideoPublishParams param) {
        PublishTask pair = new PublishTask(param, editor);
        List<PublishTask> pendingTasks = getPublishTasks();
        // Collections.emptyList() returns the EMPTY_LIST singleton, so this reference check
        // catches the logged-out case. Adding to that list would throw
        // UnsupportedOperationException, so the method returns before adding or starting the task.
        if (pendingTasks == Collections.EMPTY_LIST) return;
        if (!TextUtils.isEmpty(param.draftFileName) && !pendingTasks.isEmpty()) {
            // Looping over a copy keeps the iteration valid even if cancel changes the shared
            // list.
            ArrayList<PublishTask> copy = new ArrayList<>();
            copy.addAll(pendingTasks);
            for (PublishTask taskSessionPair : copy) {
                if (taskSessionPair.params != null && TextUtils.equals(taskSessionPair.params.draftFileName, param.draftFileName)) {
                    taskSessionPair.cancel();
                }
            }
        }
        // The new task goes to the front of the list and is started only once it is in the list.
        pendingTasks.add(0, pair);
        pair.start();
    }


    /**
     * Sets publishState 3 on the first stored record unless that record is already 2, then writes
     * the JSON back. It does nothing when nothing is stored. Only the stored record changes; the
     * publishState of the in-memory params stays as it was.
     */
    public static void markFirstTaskFailed() {
        String key = getFailTasksKey();
        String json = PreferenceHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<StoreBean> storeBeans = JsonUtils.parseList(json, StoreBean.class);
        if (storeBeans == null || storeBeans.size() == 0) {
            return;
        }
        StoreBean storeBean = storeBeans.get(0);
        if (storeBean.publishState != 2) {
            storeBean.publishState = 3;
            json = JsonUtils.toJson(storeBeans);
            PreferenceHelper.getInstance().putString(key, json).commit();
        }
    }
}
