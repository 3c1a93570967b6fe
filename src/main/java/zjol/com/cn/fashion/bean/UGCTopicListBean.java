/*
 * Carries a page of topic labels and a has-more flag, and can travel either as Serializable or as
 * Parcelable. The parcel layout is set by writeToParcel, one byte for the flag and then a typed
 * list of TopicLabelBean, and the Parcel constructor reads it back in that same order.
 */
package zjol.com.cn.fashion.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.io.Serializable;
import java.util.List;

public class UGCTopicListBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -1184561870278028832L;

    @Nullable
    private List<TopicLabelBean> elements;

    private boolean has_more;


    /**
     * Fields must be read in exactly the order writeToParcel wrote them; reading the list first
     * would treat the flag byte as list data.
     */
    public UGCTopicListBean(Parcel in) {
        // Any nonzero byte counts as true, though writeToParcel only writes 1 or 0.
        has_more = in.readByte() != 0;
        elements = in.createTypedArrayList(TopicLabelBean.CREATOR);
    }

    public static final Creator<UGCTopicListBean> CREATOR = new Creator<UGCTopicListBean>() {
        @Override
        public UGCTopicListBean createFromParcel(Parcel in) {
            return new UGCTopicListBean(in);
        }

        @Override
        public UGCTopicListBean[] newArray(int size) {
            return new UGCTopicListBean[size];
        }
    };

    @Nullable
    public List<TopicLabelBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(@Nullable List<TopicLabelBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The boolean goes out as a byte, 1 for true and 0 for false, matching the check in the
        // Parcel constructor.
        dest.writeByte((byte) (has_more ? 1 : 0));
        dest.writeTypedList(elements);
    }
}
