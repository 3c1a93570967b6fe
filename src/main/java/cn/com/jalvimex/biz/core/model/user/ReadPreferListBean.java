/*
 * Holds the reading-preference choices as one list; each entry carries an id, its display text and
 * a selected flag.
 */
package cn.com.jalvimex.biz.core.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 阅读偏好列表（/api/hobby/list）
 */
public class ReadPreferListBean implements Serializable {

    private List<ReadPreferBean> list;

    public List<ReadPreferBean> getList() {
        return list;
    }

    public static class ReadPreferBean implements Serializable {
        private int id;
        private String content;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter, so a caller can toggle a choice in place while its id and content stay
         * as received.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
