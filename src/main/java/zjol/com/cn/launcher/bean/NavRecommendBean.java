/*
 * Holds one NavRecommend record describing a bubble shown on a navigation entry: its type,
 * content, pop and disappear rules, status and last update. Both classes are Serializable and
 * Parcelable. The outer bean stores the inner one with writeParcelable and restores it with
 * readParcelable. NavRecommend itself writes nine fields in a fixed order that its Parcel
 * constructor reads back in the same order. Instances are created only from a Parcel.
 */
package zjol.com.cn.launcher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NavRecommendBean implements Serializable, Parcelable {

    /**
     * Changing this value breaks deserialization of previously serialized beans.
     */
    private static final long serialVersionUID = -5836995761073151622L;
    private NavRecommend nav_recommend;

    public NavRecommendBean(Parcel in) {
        // writeParcelable stores the class name, so NavRecommend's class loader is supplied to
        // resolve it here. A null written value comes back as null.
        nav_recommend = in.readParcelable(NavRecommend.class.getClassLoader());
    }

    public NavRecommend getNav_recommend() {
        return nav_recommend;
    }

    public void setNav_recommend(NavRecommend nav_recommend) {
        this.nav_recommend = nav_recommend;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name followed by NavRecommend.writeToParcel output, passing the
        // caller's flags through unchanged.
        dest.writeParcelable(nav_recommend, flags);
    }

    /**
     * Lets Parcel and Intent code rebuild NavRecommendBean through the Parcel constructor.
     */
    public static final Creator<NavRecommendBean> CREATOR = new Creator<NavRecommendBean>() {
        @Override
        public NavRecommendBean createFromParcel(Parcel in) {
            return new NavRecommendBean(in);
        }

        @Override
        public NavRecommendBean[] newArray(int size) {
            return new NavRecommendBean[size];
        }
    };

    public static class NavRecommend implements Serializable, Parcelable {

        /**
         * Separate version id for the nested record; changing it breaks deserialization of stored
         * data.
         */
        private static final long serialVersionUID = 2728204937024378390L;
        private int id;
        private String nav_type;  //入口标识
        private int bubble_type;  //气泡类型
        private String bubble_content;  //气泡内容
        private int pop_rule;    //气泡弹出规则
        private int disappear_rule;  //气泡消失规则
        private String updated_by;   //更新人
        private long updated_at;   //最后更新时间
        private int status;   //状态

        /**
         * Reads int, String, int, String, int, int, String, long, int. Any new field must be added
         * at the same position here and in writeToParcel.
         */
        public NavRecommend(Parcel in) {
            id = in.readInt();
            nav_type = in.readString();
            bubble_type = in.readInt();
            bubble_content = in.readString();
            pop_rule = in.readInt();
            disappear_rule = in.readInt();
            updated_by = in.readString();
            updated_at = in.readLong();
            status = in.readInt();
        }

        /**
         * Used implicitly when the outer bean calls readParcelable with this class's loader.
         */
        public static final Creator<NavRecommend> CREATOR = new Creator<NavRecommend>() {
            @Override
            public NavRecommend createFromParcel(Parcel in) {
                return new NavRecommend(in);
            }

            @Override
            public NavRecommend[] newArray(int size) {
                return new NavRecommend[size];
            }
        };

        /**
         * The accessors do no validation, so any integer is accepted for the type, rule and status
         * fields.
         */
        public String getBubble_content() {
            return bubble_content;
        }

        public int getBubble_type() {
            return bubble_type;
        }

        public int getDisappear_rule() {
            return disappear_rule;
        }

        public int getId() {
            return id;
        }

        public String getNav_type() {
            return nav_type;
        }

        public int getPop_rule() {
            return pop_rule;
        }

        public int getStatus() {
            return status;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public void setBubble_content(String bubble_content) {
            this.bubble_content = bubble_content;
        }

        public void setBubble_type(int bubble_type) {
            this.bubble_type = bubble_type;
        }

        public void setDisappear_rule(int disappear_rule) {
            this.disappear_rule = disappear_rule;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNav_type(String nav_type) {
            this.nav_type = nav_type;
        }

        public void setPop_rule(int pop_rule) {
            this.pop_rule = pop_rule;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Emits the nine fields in the exact order the Parcel constructor consumes them.
            dest.writeInt(id);
            dest.writeString(nav_type);
            dest.writeInt(bubble_type);
            dest.writeString(bubble_content);
            dest.writeInt(pop_rule);
            dest.writeInt(disappear_rule);
            dest.writeString(updated_by);
            dest.writeLong(updated_at);
            dest.writeInt(status);
        }
    }


}
