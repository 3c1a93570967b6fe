/*
 * Holds one page of TopicLabelBean items with a has_more flag, as Serializable or as a Parcel. The
 * Parcel layout is one byte for the flag followed by a typed list built with
 * TopicLabelBean.CREATOR. Both the constructor and writeToParcel keep this order.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.io.Serializable;
import java.util.List;

public class DataTopicList implements Serializable, Parcelable {

    private static final long serialVersionUID = 4773797545385907179L;

    private boolean has_more;
    private List<TopicLabelBean> collection_list;

    public DataTopicList(Parcel in) {
        // Reads 1 for true and 0 for false. Any nonzero byte counts as true.
        has_more = in.readByte() != 0;
        // A typed read through the element's creator. A list written as null stays null here,
        // unlike the readList approach used in DataAudioList.
        collection_list = in.createTypedArrayList(TopicLabelBean.CREATOR);
    }


    public static final Creator<DataTopicList> CREATOR = new Creator<DataTopicList>() {
        @Override
        public DataTopicList createFromParcel(Parcel in) {
            return new DataTopicList(in);
        }

        @Override
        public DataTopicList[] newArray(int size) {
            return new DataTopicList[size];
        }
    };

    public List<TopicLabelBean> getCollection_list() {
        return collection_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setCollection_list(List<TopicLabelBean> collection_list) {
        this.collection_list = collection_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.has_more ? 1 : 0));
        // Written after the flag so that it matches the read order in the constructor.
        dest.writeTypedList(this.collection_list);
    }
}
