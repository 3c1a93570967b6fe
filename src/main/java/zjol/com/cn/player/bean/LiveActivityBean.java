/*
 * Groups four optional activity sections (lucky bag, quiz, broadcast and floating window), each a
 * nested Parcelable bean, under one outer bean. The outer bean fixes only the order of the
 * sections, and each nested class owns the field order shared by its writeToParcel and its Parcel
 * constructor. Any section may be missing, because writeParcelable records a null and
 * readParcelable returns null for it. Every class here also implements Serializable, so the whole
 * tree can go through Java serialization as well.
 */
package zjol.com.cn.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 互动页面返回的对象
 */
public class LiveActivityBean implements Serializable, Parcelable {

    /**
     * Serialization id for the outer bean only; each nested class carries its own independent id.
     */
    private static final long serialVersionUID = -396807281576653614L;

    /**
     * 红包活动
     */
    private LuckyBagBean lucky_bag;

    /**
     * 有奖问答
     */
    private QuizBean quiz;

    /**
     * 直播播报
     */
    private LiveBroadcastBean live_broadcast;

    /**
     * 浮窗活动
     */
    private FloatingWindowBean floating_window;

    /**
     * Reads the four sections in the order writeToParcel writes them: lucky bag, quiz, broadcast,
     * floating window. Each class loader lets readParcelable find the matching CREATOR from the
     * class name stored in the parcel.
     */
    public LiveActivityBean(Parcel in) {
        lucky_bag = in.readParcelable(LuckyBagBean.class.getClassLoader());
        quiz = in.readParcelable(QuizBean.class.getClassLoader());
        live_broadcast = in.readParcelable(LiveBroadcastBean.class.getClassLoader());
        floating_window = in.readParcelable(FloatingWindowBean.class.getClassLoader());
    }

    /**
     * Rebuilds the whole tree from a parcel. The nested sections are created by their own
     * CREATORs, which readParcelable invokes.
     */
    public static final Creator<LiveActivityBean> CREATOR = new Creator<LiveActivityBean>() {
        @Override
        public LiveActivityBean createFromParcel(Parcel in) {
            return new LiveActivityBean(in);
        }

        @Override
        public LiveActivityBean[] newArray(int size) {
            return new LiveActivityBean[size];
        }
    };

    public FloatingWindowBean getFloating_window() {
        return floating_window;
    }

    public LiveBroadcastBean getLive_broadcast() {
        return live_broadcast;
    }

    public LuckyBagBean getLucky_bag() {
        return lucky_bag;
    }

    public QuizBean getQuiz() {
        return quiz;
    }

    public void setFloating_window(FloatingWindowBean floating_window) {
        this.floating_window = floating_window;
    }

    public void setLive_broadcast(LiveBroadcastBean live_broadcast) {
        this.live_broadcast = live_broadcast;
    }

    public void setLucky_bag(LuckyBagBean lucky_bag) {
        this.lucky_bag = lucky_bag;
    }

    public void setQuiz(QuizBean quiz) {
        this.quiz = quiz;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every section writes only numbers and strings, with no file
        // descriptors. The flags passed to writeToParcel are forwarded unchanged to each section.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The section order here is the contract with the Parcel constructor. A section added or
        // moved on one side only makes later readParcelable calls meet another section's class
        // name and data.
        dest.writeParcelable(lucky_bag, flags);
        dest.writeParcelable(quiz, flags);
        dest.writeParcelable(live_broadcast, flags);
        dest.writeParcelable(floating_window, flags);
    }


    /**
     * Lucky-bag section: two ids held as nullable Long, a name and content text, a start and end
     * time as longs, and int codes for type, status and join type.
     */
    public static class LuckyBagBean implements Serializable, Parcelable {

        private static final long serialVersionUID = 6188853969287032982L;
        private Long id;
        private Long article_id;
        private int type;
        private String qy_activity_id;
        private String name;
        private long start_time;
        private long end_time;
        private int status;
        private int join_type;
        private String content;

        /**
         * Leaves both ids null, the strings null and every primitive zero until the setters fill
         * them.
         */
        public LuckyBagBean() {
        }

        /**
         * id and article_id are read with readValue, so a null written for either reads back as null.
         */
        public LuckyBagBean(Parcel in) {
            // readValue first reads the type tag that writeValue stored and then the value itself,
            // so these two reads must stay paired with the two writeValue calls and in the same
            // order. For example, an id of 42 comes back as a boxed 42.
            id = (Long) in.readValue(Long.class.getClassLoader());
            article_id = (Long) in.readValue(Long.class.getClassLoader());
            type = in.readInt();
            qy_activity_id = in.readString();
            name = in.readString();
            start_time = in.readLong();
            end_time = in.readLong();
            status = in.readInt();
            join_type = in.readInt();
            content = in.readString();
        }

        /**
         * Invoked by the outer bean's readParcelable once the stored class name resolves to this
         * class.
         */
        public static final Creator<LuckyBagBean> CREATOR = new Creator<LuckyBagBean>() {
            @Override
            public LuckyBagBean createFromParcel(Parcel in) {
                return new LuckyBagBean(in);
            }

            @Override
            public LuckyBagBean[] newArray(int size) {
                return new LuckyBagBean[size];
            }
        };

        public Long getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public long getEnd_time() {
            return end_time;
        }

        public Long getId() {
            return id;
        }

        public int getJoin_type() {
            return join_type;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setArticle_id(Long article_id) {
            this.article_id = article_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setJoin_type(int join_type) {
            this.join_type = join_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // id and article_id are written with writeValue, so either may be null. The remaining
            // order must match the Parcel constructor.
            dest.writeValue(id);
            dest.writeValue(article_id);
            // From here on every field is a fixed-width int or long or a length-prefixed string,
            // with no per-value type tag.
            dest.writeInt(type);
            dest.writeString(qy_activity_id);
            dest.writeString(name);
            dest.writeLong(start_time);
            dest.writeLong(end_time);
            dest.writeInt(status);
            dest.writeInt(join_type);
            dest.writeString(content);
        }
    }


    /**
     * Quiz section: the same id, time and status layout as the lucky bag, plus an image URL and a
     * show-status code. Its ids are parcelled as plain longs.
     */
    public static class QuizBean implements Serializable, Parcelable {

        private static final long serialVersionUID = -3703239990466212568L;
        private Long id;
        private Long article_id;
        private int type;
        private String qy_activity_id;
        private String name;
        private long start_time;
        private long end_time;
        private int status;
        private String img_url;
        private int show_status;

        /**
         * Leaves the ids and strings null and the primitives zero until set.
         */
        public QuizBean() {
        }

        /**
         * readLong returns a primitive that is boxed into the Long fields, so an unparcelled quiz
         * always has non-null ids. The remaining reads must follow writeToParcel exactly.
         */
        public QuizBean(Parcel in) {
            id = in.readLong();
            article_id = in.readLong();
            type = in.readInt();
            qy_activity_id = in.readString();
            name = in.readString();
            start_time = in.readLong();
            end_time = in.readLong();
            status = in.readInt();
            img_url = in.readString();
            show_status = in.readInt();
        }

        /**
         * Used by readParcelable in the outer bean to rebuild this section.
         */
        public static final Creator<QuizBean> CREATOR = new Creator<QuizBean>() {
            @Override
            public QuizBean createFromParcel(Parcel in) {
                return new QuizBean(in);
            }

            @Override
            public QuizBean[] newArray(int size) {
                return new QuizBean[size];
            }
        };

        public Long getArticle_id() {
            return article_id;
        }

        public long getEnd_time() {
            return end_time;
        }

        public Long getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public int getShow_status() {
            return show_status;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setArticle_id(Long article_id) {
            this.article_id = article_id;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setShow_status(int show_status) {
            this.show_status = show_status;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Unboxes id and article_id and writes them as fixed eight-byte longs. The remaining
            // order mirrors the constructor.
            dest.writeLong(id);
            dest.writeLong(article_id);
            dest.writeInt(type);
            dest.writeString(qy_activity_id);
            dest.writeString(name);
            dest.writeLong(start_time);
            dest.writeLong(end_time);
            dest.writeInt(status);
            dest.writeString(img_url);
            dest.writeInt(show_status);
        }
    }


    /**
     * 直播播报
     */
    public static class LiveBroadcastBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 9132590206257068917L;
        private String content;
        private int status;

        public LiveBroadcastBean() {
        }

        /**
         * Reads content and then status, the order writeToParcel uses. A null content round-trips
         * as null through readString.
         */
        public LiveBroadcastBean(Parcel in) {
            content = in.readString();
            status = in.readInt();
        }

        /**
         * Used by readParcelable in the outer bean to rebuild the broadcast section.
         */
        public static final Creator<LiveBroadcastBean> CREATOR = new Creator<LiveBroadcastBean>() {
            @Override
            public LiveBroadcastBean createFromParcel(Parcel in) {
                return new LiveBroadcastBean(in);
            }

            @Override
            public LiveBroadcastBean[] newArray(int size) {
                return new LiveBroadcastBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeInt(status);
        }
    }

    /**
     * Floating-window section: two ids, a url, separate image URLs for the shrunk and expanded
     * states, a status code and text content.
     */
    public static class FloatingWindowBean implements Serializable, Parcelable {

        private static final long serialVersionUID = -100335945479639928L;
        private Long id;
        private Long article_id;
        private String url;
        private String shrink_img_url;
        private String expand_img_url;
        private int status;
        private String content;

        public FloatingWindowBean() {
        }

        /**
         * As in the quiz section, the ids come in through readLong and are boxed, so they are
         * never null after unparcelling. The three URL strings are read in url, shrink, expand
         * order.
         */
        public FloatingWindowBean(Parcel in) {
            id = in.readLong();
            article_id = in.readLong();
            url = in.readString();
            shrink_img_url = in.readString();
            expand_img_url = in.readString();
            status = in.readInt();
            content = in.readString();
        }

        /**
         * Used by readParcelable in the outer bean to rebuild this section.
         */
        public static final Creator<FloatingWindowBean> CREATOR = new Creator<FloatingWindowBean>() {
            @Override
            public FloatingWindowBean createFromParcel(Parcel in) {
                return new FloatingWindowBean(in);
            }

            @Override
            public FloatingWindowBean[] newArray(int size) {
                return new FloatingWindowBean[size];
            }
        };

        public Long getArticle_id() {
            return article_id;
        }

        public String getContent() {
            return content;
        }

        public String getExpand_img_url() {
            return expand_img_url;
        }

        public Long getId() {
            return id;
        }

        public String getShrink_img_url() {
            return shrink_img_url;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public void setArticle_id(Long article_id) {
            this.article_id = article_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpand_img_url(String expand_img_url) {
            this.expand_img_url = expand_img_url;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setShrink_img_url(String shrink_img_url) {
            this.shrink_img_url = shrink_img_url;
        }

        public void setStatus(int status) {
            this.status = status;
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
            // Unboxes both ids into fixed longs, then writes the url, the two image URLs, status
            // and content in the order the constructor reads them.
            dest.writeLong(id);
            dest.writeLong(article_id);
            dest.writeString(url);
            dest.writeString(shrink_img_url);
            dest.writeString(expand_img_url);
            dest.writeInt(status);
            dest.writeString(content);
        }
    }

}
