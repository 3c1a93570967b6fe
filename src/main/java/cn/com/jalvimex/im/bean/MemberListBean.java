/*
 * Holds a page of members together with a separate recommended list, both made of the same
 * ListBean rows, plus a hasMore flag for further pages. It does not extend BaseData.
 */
package cn.com.jalvimex.im.bean;

import java.util.List;

public class MemberListBean {


    private boolean hasMore;//是否有下一页
    /**
     * list and recommend_list are independent references; either can be null or empty while the
     * other has entries.
     */
    private List<ListBean> list;

    private List<ListBean> recommend_list;//推荐好友列表

    public List<ListBean> getList() {
        return list;
    }

    public List<ListBean> getRecommend_list() {
        return recommend_list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRecommend_list(List<ListBean> recommend_list) {
        this.recommend_list = recommend_list;
    }

    /**
     * Each row carries a member's id, name, logo and a join_group flag, which defaults to false
     * when never set.
     */
    public static class ListBean {
        /**
         * join_group : true
         * member_id :
         * member_logo :
         * member_name :
         */

        private boolean join_group;
        private String member_id;
        private String member_logo;
        private String member_name;

        public String getMember_id() {
            return member_id;
        }

        public String getMember_logo() {
            return member_logo;
        }

        public String getMember_name() {
            return member_name;
        }

        public boolean isJoin_group() {
            return join_group;
        }

        public void setJoin_group(boolean join_group) {
            this.join_group = join_group;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public void setMember_logo(String member_logo) {
            this.member_logo = member_logo;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }
    }
}
