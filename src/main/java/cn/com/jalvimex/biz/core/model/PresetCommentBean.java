/*
 * Wraps a single PresetCommentHint so the hint can be passed on through Java serialization or
 * nested inside a Parcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 预设评论
 */

public class PresetCommentBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -4674723854303161789L;

    public PresetCommentBean(Parcel in) {
        // readParcelable uses PresetCommentHint's class loader to resolve the class name that
        // writeParcelable stored and to find its CREATOR. A hint written as null reads back as
        // null.
        preset_comment_hint = in.readParcelable(PresetCommentHint.class.getClassLoader());
    }

    public static final Creator<PresetCommentBean> CREATOR = new Creator<PresetCommentBean>() {
        @Override
        public PresetCommentBean createFromParcel(Parcel in) {
            return new PresetCommentBean(in);
        }

        @Override
        public PresetCommentBean[] newArray(int size) {
            return new PresetCommentBean[size];
        }
    };

    private PresetCommentHint preset_comment_hint;

    public PresetCommentHint getPreset_comment_hint() {
        return preset_comment_hint;
    }

    public void setPreset_comment_hint(PresetCommentHint preset_comment_hint) {
        this.preset_comment_hint = preset_comment_hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested hint's class name followed by its own fields, and forwards flags to
        // the hint's writeToParcel.
        dest.writeParcelable(preset_comment_hint, flags);
    }

}
