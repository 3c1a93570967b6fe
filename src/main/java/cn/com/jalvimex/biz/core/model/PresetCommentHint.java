/*
 * Holds a list of default comment strings plus two prompt strings, and is the nested value that
 * PresetCommentBean parcels. It round-trips through Java serialization or a Parcel written in the
 * order list, global prompt, comment prompt.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PresetCommentHint implements Serializable, Parcelable {
    private static final long serialVersionUID = -1424104309272679115L;

    public PresetCommentHint(Parcel in) {
        // createStringArrayList returns null for a list that was written as null and an ArrayList
        // otherwise. The order must stay list first, then global_prompt, then comment_prompt.
        default_comment = in.createStringArrayList();
        global_prompt = in.readString();
        comment_prompt = in.readString();
    }

    public static final Creator<PresetCommentHint> CREATOR = new Creator<PresetCommentHint>() {
        @Override
        public PresetCommentHint createFromParcel(Parcel in) {
            return new PresetCommentHint(in);
        }

        @Override
        public PresetCommentHint[] newArray(int size) {
            return new PresetCommentHint[size];
        }
    };

    /**
     * Declared as ArrayList, which matches the type createStringArrayList returns in the Parcel
     * constructor.
     */
    private ArrayList<String> default_comment;
    private String global_prompt;
    private String comment_prompt;

    public String getComment_prompt() {
        return comment_prompt;
    }

    public ArrayList<String> getDefault_comment() {
        return default_comment;
    }

    public String getGlobal_prompt() {
        return global_prompt;
    }

    public void setComment_prompt(String comment_prompt) {
        this.comment_prompt = comment_prompt;
    }

    public void setDefault_comment(ArrayList<String> default_comment) {
        this.default_comment = default_comment;
    }

    public void setGlobal_prompt(String global_prompt) {
        this.global_prompt = global_prompt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(default_comment);
        dest.writeString(global_prompt);
        dest.writeString(comment_prompt);
    }
}
