/*
 * Groups UserMsgNoticeBean entries into NoticeGroup buckets, each with a long timestamp, plus one
 * has_more flag.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserMsgNoticeResponse implements Serializable {

    public List<NoticeGroup> notice_list;
    public boolean has_more;

    public static class NoticeGroup implements Serializable {
        public long timestamp;
        public List<UserMsgNoticeBean> notice_list;
    }
}
