/*
 * Serializable record for one contact entry, holding display, account and follow fields plus
 * optional highlight spans for the nickname.
 */
package cn.com.jalvimex.me.bean.friends;

import java.io.Serializable;
import java.util.List;

public class ContactsBean implements Serializable {

    public String contacts_name;//联系人姓名
    public String nick_name;
    public String account_id;
    public int cert_type;//账户类型
    public String account_desc;//账户描述
    public long sort_number;
    public int follow_status;//关注状态
    public String image_url;
    public String author_url;
    public String medal_pic_url;
    public boolean isContactsRecommend = false;
    public String mCardId;

    public HighlightFieldsBean highlight_fields;

    /**
     * The nested types implement Serializable as well, because serializing a ContactsBean fails if
     * any object reachable from its fields is not serializable.
     */
    public static class HighlightFieldsBean implements Serializable {

        public List<NickNameBean> nick_name;

        public static class NickNameBean implements Serializable {
            public String content;
            public int start;
            public int end;
        }
    }

}
