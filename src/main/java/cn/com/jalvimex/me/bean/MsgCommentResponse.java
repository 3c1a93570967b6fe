/*
 * Response body that extends BaseData and carries a list of MsgCommentData.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

import java.util.List;

public class MsgCommentResponse extends BaseData {
    public List<MsgCommentData> comment_dynamic_list;

}
