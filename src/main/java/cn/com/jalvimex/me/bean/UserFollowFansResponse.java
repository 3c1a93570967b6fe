/*
 * Holds one page for an account: its id and nick name, a has_more flag, ContactsBean elements and
 * FollowedTopicBean entries.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.io.Serializable;
import java.util.List;

public class UserFollowFansResponse implements Serializable {
    public String account_id;
    public String nick_name;
    public boolean has_more;
    public List<ContactsBean> elements;
    public List<FollowedTopicBean> topic_label_favorite_list;
}
