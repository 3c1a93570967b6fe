/*
 * Models a medal list reply as a has_more flag plus a list of MedalListBean entries. Each entry
 * carries an id, picture URL, rule text, name, selected flag and a long sort_number, all kept in
 * plain fields behind getters and setters. Unlike the other beans here that extend BaseData, this
 * class has no superclass fields. medal_list stays null until setMedal_list is called.
 */
package cn.com.jalvimex.me.bean.score;

import java.util.List;

public class MedalResponse {
    private boolean has_more;
    private List<MedalListBean> medal_list;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public List<MedalListBean> getMedal_list() {
        return medal_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setMedal_list(List<MedalListBean> medal_list) {
        this.medal_list = medal_list;
    }

    /**
     * One medal entry; MedalSaveResponse also uses this type for its single data field.
     */
    public static class MedalListBean {
        private int id;
        private String medal_pic_url;
        private String medal_rule;
        private String name;
        private boolean selected;
        /**
         * Kept as a long while id is an int, so a sort value above 2147483647 is stored without
         * truncation.
         */
        private long sort_number;

        public int getId() {
            return id;
        }

        public String getMedal_pic_url() {
            return medal_pic_url;
        }

        public String getMedal_rule() {
            return medal_rule;
        }

        public String getName() {
            return name;
        }

        public long getSort_number() {
            return sort_number;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMedal_pic_url(String medal_pic_url) {
            this.medal_pic_url = medal_pic_url;
        }

        public void setMedal_rule(String medal_rule) {
            this.medal_rule = medal_rule;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSort_number(long sort_number) {
            this.sort_number = sort_number;
        }
    }
}
