/*
 * Pairs a list of PushMessageBean items with a has_more boolean. The list stays null and the flag
 * false until their setters run.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class DataMessageCenterList implements Serializable {

    private boolean has_more;
    private List<PushMessageBean> push_message_list;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<PushMessageBean> getPush_message_list() {
        return push_message_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setPush_message_list(List<PushMessageBean> push_message_list) {
        this.push_message_list = push_message_list;
    }
}
