/*
 * Models one page of the activity center: a numeric code and a DataBean holding a has_more flag,
 * activity entries and a second list of picture, title and link items. ListBean and KingKongBean
 * sit directly in the outer class, and DataBean refers to them by simple name. ListBean exposes
 * most fields both as public fields and through getters and setters, so writes by either route
 * land in the same storage.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityCenterListResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized streams readable after compatible field changes;
     * without it Java derives one from the class shape, and old data can then fail to load.
     */
    private final static long serialVersionUID = -1013188174762314331L;
    public int code;
    public DataBean data;

    public static class DataBean implements Serializable {
        private final static long serialVersionUID = 3958932657126265431L;
        public boolean has_more;
        public List<ListBean> list;
        public List<KingKongBean> king_kong_list;
    }


    public static class ListBean implements Serializable {

        private final static long serialVersionUID = 6325326162277649712L;
        /**
         * Start and end are kept as long; nothing in this class converts or checks them, so their
         * unit is whatever the source sends.
         */
        public long activity_end;
        public long activity_start;
        /**
         * A plain int; the ActivityStatus annotation in this package declares 0, 1 and 2 as
         * values, but this field carries no annotation and no check.
         */
        public int activity_status;
        public int activity_register_count;
        /**
         * A text form of the register count kept beside the int; the two are set separately, and
         * nothing here keeps them in step.
         */
        public String activity_register_count_general;
        public int activity_friend_count;
        public String url;
        public List<String> list_pics;
        public String list_title;
        /**
         * Private, unlike most of its siblings, so it is reached only through getId and setId.
         */
        private String id;
        public boolean reserved;
        public List<String> activity_friend_imgs;
        /**
         * Starts true for any instance built through the constructor; setShow_number or the data
         * source can turn it off.
         */
        private boolean show_number = true;
        public double sort_number_double;

        public long getActivity_end() {
            return activity_end;
        }

        public void setActivity_end(long activity_end) {
            this.activity_end = activity_end;
        }

        public int getActivity_friend_count() {
            return activity_friend_count;
        }

        public void setActivity_friend_count(int activity_friend_count) {
            this.activity_friend_count = activity_friend_count;
        }

        public List<String> getActivity_friend_imgs() {
            return activity_friend_imgs;
        }

        public void setActivity_friend_imgs(List<String> activity_friend_imgs) {
            this.activity_friend_imgs = activity_friend_imgs;
        }

        public int getActivity_register_count() {
            return activity_register_count;
        }

        public void setActivity_register_count(int activity_register_count) {
            this.activity_register_count = activity_register_count;
        }

        public String getActivity_register_count_general() {
            return activity_register_count_general;
        }

        public void setActivity_register_count_general(String activity_register_count_general) {
            this.activity_register_count_general = activity_register_count_general;
        }

        public long getActivity_start() {
            return activity_start;
        }

        public void setActivity_start(long activity_start) {
            this.activity_start = activity_start;
        }

        public int getActivity_status() {
            return activity_status;
        }

        public void setActivity_status(int activity_status) {
            this.activity_status = activity_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getList_pics() {
            return list_pics;
        }

        public void setList_pics(List<String> list_pics) {
            this.list_pics = list_pics;
        }

        public String getList_title() {
            return list_title;
        }

        public void setList_title(String list_title) {
            this.list_title = list_title;
        }

        public boolean isReserved() {
            return reserved;
        }

        public void setReserved(boolean reserved) {
            this.reserved = reserved;
        }

        public boolean isShow_number() {
            return show_number;
        }

        public void setShow_number(boolean show_number) {
            this.show_number = show_number;
        }

        public double getSort_number_double() {
            return sort_number_double;
        }

        public void setSort_number_double(double sort_number_double) {
            this.sort_number_double = sort_number_double;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * A simple picture, title and link item used in DataBean's king_kong_list; it declares no
     * serialVersionUID, so Java derives one from its fields.
     */
    public static class KingKongBean implements Serializable {
        public String pic_url;
        public String title;
        public String url;
    }

}
