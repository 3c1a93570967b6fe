/*
 * Holds score history grouped by timestamp. The response keeps a list of groups, and each group
 * pairs one timestamp with the DetailListBean entries that belong to it. Both levels use getters
 * and setters with no logic, and either list stays null until its setter runs.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;
import java.util.List;

public class ScoreDetailsResponse implements Serializable {
    /**
     * A fixed UID lets Java-serialized instances still load after compatible field changes,
     * whereas a computed UID would change with the class.
     */
    private static final long serialVersionUID = 3999337555435615580L;
    private List<ScoreGroup> all_detail_list;

    public List<ScoreGroup> getAll_detail_list() {
        return all_detail_list;
    }

    public void setAll_detail_list(List<ScoreGroup> all_detail_list) {
        this.all_detail_list = all_detail_list;
    }

    /**
     * Is a static nested class, so it can be created and serialized without an outer
     * ScoreDetailsResponse instance.
     */
    public static class ScoreGroup implements Serializable {

        private static final long serialVersionUID = -3374213167377243442L;

        private List<DetailListBean> detail_list;

        private long timestamp;

        public List<DetailListBean> getDetail_list() {
            return detail_list;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setDetail_list(List<DetailListBean> detail_list) {
            this.detail_list = detail_list;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
