/*
 * Holds groups of custom emoji for comments, each group carrying an id, a name, a cover address
 * and its own emoji list, and lets the whole tree travel between Android components in a Parcel or
 * be stored with Java serialization. The outer object parcels its group list with writeList, which
 * makes each group write itself through its own writeToParcel. The Parcel constructors then
 * rebuild the tree in the same order. The no-arg constructors leave every field null for the
 * setters to fill.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.core.model.CustomEmojiBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentCustomEmojiListBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8071096613558867278L;


    private List<CustomEmojiTabBean> list;

    public List<CustomEmojiTabBean> getList() {
        return list;
    }

    public void setList(List<CustomEmojiTabBean> list) {
        this.list = list;
    }

    public CommentCustomEmojiListBean() {
    }


    /**
     * One emoji group. Its writeToParcel and Parcel constructor must handle the same four values
     * in the same order: id, name, url, then the list. A new field has to go at the same position
     * on both sides, or every later value is read from the wrong place.
     */
    public static class CustomEmojiTabBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 4154371708079790111L;
        private String id;
        private String name;//组名
        private String url;//封面地址
        private List<CustomEmojiBean> expression_list;//表情列表

        public CustomEmojiTabBean() {
        }

        public List<CustomEmojiBean> getExpression_list() {
            return expression_list;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setExpression_list(List<CustomEmojiBean> expression_list) {
            this.expression_list = expression_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeList(this.expression_list);
        }

        public CustomEmojiTabBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.url = in.readString();
            // readList appends into an existing list, so a fresh ArrayList is made first. After
            // unparcelling the field is therefore never null, even though the no-arg constructor
            // leaves it null.
            this.expression_list = new ArrayList<CustomEmojiBean>();
            // CustomEmojiBean's class loader is passed so the element classes that writeList
            // tagged can be found when the emoji are recreated.
            in.readList(this.expression_list, CustomEmojiBean.class.getClassLoader());
        }

        public static final Creator<CustomEmojiTabBean> CREATOR = new Creator<CustomEmojiTabBean>() {
            @Override
            public CustomEmojiTabBean createFromParcel(Parcel source) {
                return new CustomEmojiTabBean(source);
            }

            @Override
            public CustomEmojiTabBean[] newArray(int size) {
                return new CustomEmojiTabBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each group with a type tag, and because groups are Parcelable they are
        // written through their own writeToParcel.
        dest.writeList(this.list);
    }

    public CommentCustomEmojiListBean(Parcel in) {
        // As in the nested class, the list exists before readList fills it, so getList does not
        // return null on an unparcelled object.
        this.list = new ArrayList<CustomEmojiTabBean>();
        in.readList(this.list, CustomEmojiTabBean.class.getClassLoader());
    }

    public static final Creator<CommentCustomEmojiListBean> CREATOR = new Creator<CommentCustomEmojiListBean>() {
        @Override
        public CommentCustomEmojiListBean createFromParcel(Parcel source) {
            return new CommentCustomEmojiListBean(source);
        }

        @Override
        public CommentCustomEmojiListBean[] newArray(int size) {
            return new CommentCustomEmojiListBean[size];
        }
    };
}
