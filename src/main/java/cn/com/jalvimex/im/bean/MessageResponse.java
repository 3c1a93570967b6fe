/*
 * Serializable holder for a public list of MessageData entries; the list is null until assigned.
 */
package cn.com.jalvimex.im.bean;

import java.io.Serializable;
import java.util.List;

public class MessageResponse implements Serializable {


    private static final long serialVersionUID = 1014187956893967439L;
    public List<MessageData> message_list;
}
