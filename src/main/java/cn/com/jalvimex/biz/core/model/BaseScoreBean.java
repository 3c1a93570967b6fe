/*
 * Carries a nullable ScoreNotify and a nullable comment_id under the SkipScoreInterface type, and
 * can travel by Java serialization or inside a Parcel. writeToParcel stores the ScoreNotify as a
 * nested Parcelable followed by the comment_id string. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.SkipScoreInterface;

import java.io.Serializable;

public class BaseScoreBean implements SkipScoreInterface, Serializable, Parcelable {
    private static final long serialVersionUID = 5171652861038107740L;
    @Nullable private ScoreNotify score_notify;
    @Nullable private String comment_id;

    public BaseScoreBean() {
    }

    public BaseScoreBean(Parcel in) {
        // The ScoreNotify class loader is passed so the nested class can be found; a null written
        // by writeParcelable reads back as null.
        score_notify = in.readParcelable(ScoreNotify.class.getClassLoader());
        comment_id = in.readString();
    }

    public static final Creator<BaseScoreBean> CREATOR = new Creator<BaseScoreBean>() {
        @Override
        public BaseScoreBean createFromParcel(Parcel in) {
            return new BaseScoreBean(in);
        }

        @Override
        public BaseScoreBean[] newArray(int size) {
            return new BaseScoreBean[size];
        }
    };

    @Nullable
    public String getComment_id() {
        return comment_id;
    }

    @Nullable
    public ScoreNotify getScore_notify() {
        return score_notify;
    }

    public void setComment_id(@Nullable String comment_id) {
        this.comment_id = comment_id;
    }

    public void setScore_notify(@Nullable ScoreNotify score_notify) {
        this.score_notify = score_notify;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(score_notify, flags);
        dest.writeString(comment_id);
    }
}
