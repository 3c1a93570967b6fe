/*
 * Holds the reply to a follow action, a follow_status integer and a nested ScoreNotify, and passes
 * them through a Parcel in a fixed order: the int first, then the nested object.
 */
package cn.com.jalvimex.biz.core.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ScoreNotify;

import java.io.Serializable;

/**
 * @描述 关注
 */
public class UserFollowResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 109454410643171703L;
    public int follow_status;
    public ScoreNotify score_notify;

    public UserFollowResponse(Parcel in) {
        follow_status = in.readInt();
        // The ScoreNotify class loader lets the nested parcelable be rebuilt. When a null
        // score_notify was written, this call returns null.
        score_notify = in.readParcelable(ScoreNotify.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(follow_status);
        // The flags are passed down so the nested object is written under the same context as this
        // one.
        dest.writeParcelable(score_notify, flags);
    }

    public static final Creator<UserFollowResponse> CREATOR = new Creator<UserFollowResponse>() {
        @Override
        public UserFollowResponse createFromParcel(Parcel in) {
            return new UserFollowResponse(in);
        }

        @Override
        public UserFollowResponse[] newArray(int size) {
            return new UserFollowResponse[size];
        }
    };
}
