/*
 * Callback that receives one group member whose data has changed.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces;

import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;

public interface IGroupMemberChangedCallback {

    void onMemberChanged(GroupMemberInfo info);

}
