/*
 * Holds one page of ArticleBean items together with a has_more flag, in Serializable or Parcel
 * form. Unlike DataTopicList, the list goes through the untyped writeList and readList. Each
 * element is written with writeValue and read back through ArticleBean's class loader, so
 * ArticleBean must be a type that Parcel.writeValue accepts.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataAudioList implements Serializable, Parcelable {

    private static final long serialVersionUID = -4030270035039621832L;

    private boolean has_more;
    private List<ArticleBean> collection_list;

    public DataAudioList(Parcel in) {
        // The boolean is written as one byte, 1 or 0. Any nonzero byte reads back as true.
        has_more = in.readByte() != 0;
        // readList adds elements into a list that already exists, so an empty ArrayList has to be
        // created first. A null list written by writeList is read back as this empty list, not as
        // null.
        collection_list = new ArrayList<>();
        // The class loader lets readList resolve the ArticleBean class when it rebuilds each
        // element.
        in.readList(collection_list, ArticleBean.class.getClassLoader());
    }


    public static final Creator<DataAudioList> CREATOR = new Creator<DataAudioList>() {
        @Override
        public DataAudioList createFromParcel(Parcel in) {
            return new DataAudioList(in);
        }

        @Override
        public DataAudioList[] newArray(int size) {
            return new DataAudioList[size];
        }
    };

    public List<ArticleBean> getCollection_list() {
        return collection_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setCollection_list(List<ArticleBean> collection_list) {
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
        // 与构造方法中的 readList 对应
        dest.writeList(this.collection_list);
    }
}
