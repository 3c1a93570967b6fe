/*
 * Holds one page of contacts for an account: its id and nick name, a has_more flag and
 * ContactsBean elements.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.io.Serializable;
import java.util.List;

public class DataFriendsList implements Serializable {

    public String account_id;
    public String nick_name;
    public boolean has_more;
    public List<ContactsBean> elements;

}
