/*
 * Carries a list of ContactsBean entries and a has_more flag, on top of the fields inherited from
 * BaseData.
 */
package cn.com.jalvimex.me.bean.friends;

import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.model.ContactsBean;

import java.util.List;

public class SearchFriendsResponse extends BaseData {

    public boolean has_more;

    public List<ContactsBean> list;
}
