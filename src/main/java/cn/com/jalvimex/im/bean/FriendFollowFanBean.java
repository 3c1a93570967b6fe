/*
 * Holds one page of members for a friend, follow or fan list: a list of ListBean rows plus a
 * hasMore flag. Each row keeps the member's id, name, logo and follow status, together with
 * selected, join_group and shared flags.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class FriendFollowFanBean extends BaseData {

    /**
     * list : [{"follow_status":0,"member_id":"","member_logo":"","member_name":""}]
     */

    private List<ListBean> list;
    /**
     * Unlike list, hasMore is not in the sample JSON above; it defaults to false when never set.
     */
    private boolean hasMore;

    public List<ListBean> getList() {
        return list;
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

    /**
     * Not a BaseData subclass, unlike the outer class.
     */
    public static class ListBean {
        /**
         * follow_status : 0
         * member_id :
         * member_logo :
         * member_name :
         */

        private int follow_status;
        private String member_id;
        private String member_logo;
        private String member_name;
        /**
         * selected, join_group and shared are absent from the sample JSON and are plain booleans
         * that start false, so they can be toggled per row without touching the member data.
         */
        private boolean selected;//是否被选中

        private boolean join_group;//是否已入群
        private boolean shared; //是否已分享
        public int getFollow_status() {
            return follow_status;
        }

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

        public boolean isSelected() {
            return selected;
        }

        public boolean isShared() {
            return shared;
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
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

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }
    }
}
