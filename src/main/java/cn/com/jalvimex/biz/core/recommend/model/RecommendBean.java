/*
 * Carries one recommendation response: a has-more flag, two ArticleBean lists, a UserInfoBean
 * list, a follow count and the integers part and frequency. It can be passed as Serializable or as
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order
 * with matching read and write calls, because a Parcel has no field names and one mismatch shifts
 * every later value. CREATOR is what Android uses to rebuild instances and arrays from a Parcel.
 */
package cn.com.jalvimex.biz.core.recommend.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendBean implements Serializable, Parcelable {

    /**
     * A fixed value lets Java serialization keep reading earlier serialized instances while the
     * fields stay compatible; changing it makes that older data unreadable.
     */
    private static final long serialVersionUID = -3433003528005142536L;

    private boolean has_more;
    private List<ArticleBean> follow_recommend_list;        //关注过内容列表
    private List<ArticleBean> content_list;                 //内容推荐列表
    private List<UserInfoBean> pc_list;                     //个人推荐列表
    private int count_follows;                              //用户的关注数

    /**
     * Starts at 1 for a bean built with the no-argument constructor; the Parcel constructor
     * overwrites it with the written value.
     */
    private int part = 1;
    private int frequency;

    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel in) {
            return new RecommendBean(in);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };

    public RecommendBean() {

    }

    /**
     * Reads in the same order that writeToParcel writes: the flag byte, the two article lists, the
     * typed user list, then the three ints.
     */
    public RecommendBean(Parcel in) {
        has_more = in.readByte() != 0;
        // readList fills a list that already exists, so each article list is created first;
        // ArticleBean's class loader lets the elements be rebuilt.
        follow_recommend_list = new ArrayList<>();
        in.readList(follow_recommend_list, ArticleBean.class.getClassLoader());
        content_list = new ArrayList<>();
        in.readList(content_list, ArticleBean.class.getClassLoader());
        // Must pair with writeTypedList, which writes the elements without per-element class names
        // and so needs UserInfoBean.CREATOR to read them.
        pc_list = in.createTypedArrayList(UserInfoBean.CREATOR);
        count_follows = in.readInt();
        part = in.readInt();
        frequency = in.readInt();
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ArticleBean> getFollow_recommend_list() {
        return follow_recommend_list;
    }

    public void setFollow_recommend_list(List<ArticleBean> follow_recommend_list) {
        this.follow_recommend_list = follow_recommend_list;
    }

    public List<ArticleBean> getContent_list() {
        return content_list;
    }

    public void setContent_list(List<ArticleBean> content_list) {
        this.content_list = content_list;
    }

    public List<UserInfoBean> getPc_list() {
        return pc_list;
    }

    public void setPc_list(List<UserInfoBean> pc_list) {
        this.pc_list = pc_list;
    }

    public int getCount_follows() {
        return count_follows;
    }

    public void setCount_follows(int count_follows) {
        this.count_follows = count_follows;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public int describeContents() {
        // 0 means the bean holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (has_more ? 1 : 0));
        // written with writeList to match readList in the Parcel constructor
        dest.writeList(follow_recommend_list);
        dest.writeList(content_list);
        dest.writeTypedList(pc_list);
        dest.writeInt(count_follows);
        dest.writeInt(part);
        dest.writeInt(frequency);
    }
}
