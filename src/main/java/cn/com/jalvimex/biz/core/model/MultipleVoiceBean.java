/*
 * Wraps a map from words to pronunciation strings and carries it across components through Java
 * serialization or a Parcel. The Parcel encoding is a size header followed by alternating key and
 * value strings. A size of -1 marks a null map, so null and empty maps stay distinct after the
 * round trip.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MultipleVoiceBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -4500990268622856792L;

    public MultipleVoiceBean() {

    }

    public MultipleVoiceBean(Parcel in) {
        // A size of -1 restores a null map. Any other count, including 0, produces a new HashMap
        // with that many pairs; for example, size 2 reads four strings as key, value, key, value.
        int size = in.readInt();
        if (size == -1) {
            polyphonic_words = null;
        } else {
            polyphonic_words = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                String value = in.readString();
                polyphonic_words.put(key, value);
            }
        }
    }

    public static final Creator<MultipleVoiceBean> CREATOR = new Creator<MultipleVoiceBean>() {
        @Override
        public MultipleVoiceBean createFromParcel(Parcel in) {
            return new MultipleVoiceBean(in);
        }

        @Override
        public MultipleVoiceBean[] newArray(int size) {
            return new MultipleVoiceBean[size];
        }
    };

    private Map<String, String> polyphonic_words;// 多音字词典 {"通讯":"tong1 xun4","扣于":"kou4 yu2"}

    /*************** get/set *************/

    public Map<String, String> getPolyphonic_words() {
        return polyphonic_words;
    }

    public void setPolyphonic_words(Map<String, String> polyphonic_words) {
        this.polyphonic_words = polyphonic_words;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (polyphonic_words == null) {
            dest.writeInt(-1);
        } else {
            // Entries are written in the map's iteration order, so the rebuilt HashMap may iterate
            // differently; only the pairs themselves are preserved.
            dest.writeInt(polyphonic_words.size());
            for (Map.Entry<String, String> entry : polyphonic_words.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }
}
