/*
 * Holds a list of lottery records. ActivityRecordBean wraps one list field, and each
 * LotteryRecordListBean entry carries an activity's name, image, identifiers, status, type and
 * time window. Both classes extend BaseData and expose only plain getters and setters, so values
 * are stored and returned exactly as set, with no checks or conversions. Field names keep the
 * snake_case form of the keys listed in the sample comment.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class ActivityRecordBean extends BaseData {

    /**
     * Null until setLottery_record_list runs; the getter returns this same list reference, so
     * changes made through it are visible here.
     */
    private List<LotteryRecordListBean> lottery_record_list;

    public List<LotteryRecordListBean> getLottery_record_list() {
        return lottery_record_list;
    }

    public void setLottery_record_list(List<LotteryRecordListBean> lottery_record_list) {
        this.lottery_record_list = lottery_record_list;
    }

    /**
     * Static nested class, so entries can be built without an outer ActivityRecordBean instance.
     */
    public static class LotteryRecordListBean extends BaseData{

        /**
         * activity_img :
         * end_time :
         * join_time :
         * market_id :
         * name :
         * qy_activity_id :
         * qy_back_activity_id :
         * start_time :
         * status :
         * type :
         */

        private String activity_img;
        /**
         * Start and end times are primitive longs and read as 0 when never set, while join_time is
         * kept as a String, so comparing it with them needs a parse first.
         */
        private long end_time;
        private String join_time;
        private int market_id;
        private String name;
        private String qy_activity_id;
        private String qy_back_activity_id;
        private long start_time;
        /**
         * status and type are raw ints with no range check here; unset, both read as 0.
         */
        private int status;
        private int type;

        public String getActivity_img() {
            return activity_img;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getJoin_time() {
            return join_time;
        }

        public int getMarket_id() {
            return market_id;
        }

        public String getName() {
            return name;
        }

        public String getQy_activity_id() {
            return qy_activity_id;
        }

        public String getQy_back_activity_id() {
            return qy_back_activity_id;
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

        public void setActivity_img(String activity_img) {
            this.activity_img = activity_img;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setJoin_time(String join_time) {
            this.join_time = join_time;
        }

        public void setMarket_id(int market_id) {
            this.market_id = market_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQy_activity_id(String qy_activity_id) {
            this.qy_activity_id = qy_activity_id;
        }

        public void setQy_back_activity_id(String qy_back_activity_id) {
            this.qy_back_activity_id = qy_back_activity_id;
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


    }
}
