/*
 * Same shape as the comment list bean, except that its MsgCommentData list is named
 * like_dynamic_list.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.MsgCommentData;

import java.io.Serializable;
import java.util.List;

public class MsgPraiseListBean implements Serializable {

    public List<MsgCommentData> like_dynamic_list;
    public boolean has_more;
}
