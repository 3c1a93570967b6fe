/*
 * Holds the state of one activity task, namely identifying strings, duration and count settings,
 * reading and like counters, a comment word count, an audit flag, an optional circleId and a set
 * of strings, and passes it between components as a Parcel or by Java serialization. Beans from
 * the no-argument constructor start with taskDuration 30, taskCount 3 and an empty set, while the
 * Parcel constructor replaces every field with parcelled values. writeToParcel and the Parcel
 * constructor walk all seventeen fields in one shared order, turning the set into a string list
 * and a null circleId into 0 on the way out.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityTaskBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -8627745741343621852L;
    private boolean needAudit;
    @Nullable
    private String articleId;
    @Nullable
    private String activityId;
    @Nullable
    private String taskId;
    @Nullable
    private String taskType;
    @Nullable
    private String activityUrl;
    @Nullable
    private String arId;
    /**
     * The 30 survives only in beans made by the no-argument constructor; the Parcel constructor
     * overwrites it.
     */
    private int taskDuration = 30;
    /**
     * The 3 likewise survives only in beans made by the no-argument constructor.
     */
    private int taskCount = 3;
    private int currentDuration;
    private int readDuration;
    private int currentReadDuration;
    private int taskTotalLikeCount;
    private int taskCurrentLikeCount;
    /**
     * Boxed so it can be null in memory, though the parcel form has no null value for it.
     */
    @Nullable
    private Long circleId;
    /**
     * Starts as an empty set rather than null, but setTaskCountSet accepts null, and writeToParcel
     * allows for that.
     */
    private Set<String> taskCountSet = new HashSet<>();
    private int taskCommentWords;

    /**
     * Reads must follow writeToParcel's order exactly; taskCount, for instance, comes after
     * currentDuration here, unlike in the field declarations.
     */
    public ActivityTaskBean(Parcel in) {
        this.articleId = in.readString();
        this.activityId = in.readString();
        this.taskId = in.readString();
        this.taskType = in.readString();
        this.activityUrl = in.readString();
        this.arId = in.readString();
        this.taskDuration = in.readInt();
        this.currentDuration = in.readInt();
        this.taskCount = in.readInt();
        // the set is parcelled as a string list
        List<String> taskCountList = new ArrayList<>();
        // readStringList fills the list it is given, so a fresh empty list is passed in to keep
        // only the parcelled strings.
        in.readStringList(taskCountList);
        // Rebuilding as a HashSet keeps the field a set: repeated strings in the list collapse to
        // one, and iteration order need not match the order before parcelling.
        this.taskCountSet = new HashSet<>(taskCountList);
        this.readDuration = in.readInt();
        this.currentReadDuration = in.readInt();
        this.taskCommentWords = in.readInt();
        this.needAudit = in.readByte() != 0;
        this.taskTotalLikeCount = in.readInt();
        this.taskCurrentLikeCount = in.readInt();
        // The parcel always holds a long, so this yields a Long and never null; a bean whose
        // circleId was null reads back with 0.
        this.circleId = in.readLong();
    }

    /**
     * Leaves the field defaults in place: taskDuration 30, taskCount 3, an empty taskCountSet, and
     * zero, false or null for everything else.
     */
    public ActivityTaskBean() {
    }

    public static final Creator<ActivityTaskBean> CREATOR = new Creator<ActivityTaskBean>() {
        @Override
        public ActivityTaskBean createFromParcel(Parcel in) {
            return new ActivityTaskBean(in);
        }

        @Override
        public ActivityTaskBean[] newArray(int size) {
            return new ActivityTaskBean[size];
        }
    };

    @Nullable
    public String getActivityId() {
        return activityId;
    }

    @Nullable
    public String getActivityUrl() {
        return activityUrl;
    }

    @Nullable
    public String getArId() {
        return arId;
    }

    @Nullable
    public String getArticleId() {
        return articleId;
    }

    @Nullable
    public Long getCircleId() {
        return circleId;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public int getCurrentReadDuration() {
        return currentReadDuration;
    }

    public int getReadDuration() {
        return readDuration;
    }

    public int getTaskCommentWords() {
        return taskCommentWords;
    }

    public int getTaskCount() {
        return taskCount;
    }

    @Nullable
    public Set<String> getTaskCountSet() {
        // Returns the set itself, so adding or removing through it changes this bean and its next
        // parcel.
        return taskCountSet;
    }

    public int getTaskCurrentLikeCount() {
        return taskCurrentLikeCount;
    }

    public int getTaskDuration() {
        return taskDuration;
    }

    @Nullable
    public String getTaskId() {
        return taskId;
    }

    public int getTaskTotalLikeCount() {
        return taskTotalLikeCount;
    }

    @Nullable
    public String getTaskType() {
        return taskType;
    }

    public boolean isNeedAudit() {
        return needAudit;
    }

    public void setActivityId(@Nullable String activityId) {
        this.activityId = activityId;
    }

    public void setActivityUrl(@Nullable String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setArId(@Nullable String arId) {
        this.arId = arId;
    }

    public void setArticleId(@Nullable String articleId) {
        this.articleId = articleId;
    }

    public void setCircleId(@Nullable Long circleId) {
        this.circleId = circleId;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setCurrentReadDuration(int currentReadDuration) {
        this.currentReadDuration = currentReadDuration;
    }

    public void setNeedAudit(boolean needAudit) {
        this.needAudit = needAudit;
    }

    public void setReadDuration(int readDuration) {
        this.readDuration = readDuration;
    }

    public void setTaskCommentWords(int taskCommentWords) {
        this.taskCommentWords = taskCommentWords;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setTaskCountSet(@Nullable Set<String> taskCountSet) {
        this.taskCountSet = taskCountSet;
    }

    public void setTaskCurrentLikeCount(int taskCurrentLikeCount) {
        this.taskCurrentLikeCount = taskCurrentLikeCount;
    }

    public void setTaskDuration(int taskDuration) {
        this.taskDuration = taskDuration;
    }

    public void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTotalLikeCount(int taskTotalLikeCount) {
        this.taskTotalLikeCount = taskTotalLikeCount;
    }

    public void setTaskType(@Nullable String taskType) {
        this.taskType = taskType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeString(this.activityId);
        dest.writeString(this.taskId);
        dest.writeString(this.taskType);
        dest.writeString(this.activityUrl);
        dest.writeString(this.arId);
        dest.writeInt(this.taskDuration);
        dest.writeInt(this.currentDuration);
        dest.writeInt(this.taskCount);
        // A null set goes out as a null list; otherwise the set is copied into an ArrayList so it
        // can pass through writeStringList, and the constructor reads it back with readStringList.
        dest.writeStringList(this.taskCountSet == null ? null : new ArrayList<>(this.taskCountSet));
        dest.writeInt(this.readDuration);
        dest.writeInt(this.currentReadDuration);
        dest.writeInt(this.taskCommentWords);
        // The audit flag goes out as a 1 or 0 byte and is read back with readByte, where any
        // nonzero value means true.
        dest.writeByte((byte) (this.needAudit ? 1 : 0));
        dest.writeInt(this.taskTotalLikeCount);
        dest.writeInt(this.taskCurrentLikeCount);
        // Writes 0 when circleId is null, because writeLong takes a primitive and unboxing null
        // would throw NullPointerException.
        dest.writeLong(this.circleId != null ? this.circleId : 0L);
    }
}
