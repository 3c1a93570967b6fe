/*
 * View contract for a join-request list screen: it shows a list of requests or an error message,
 * and exposes its Context.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces;

import android.content.Context;

import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import java.util.List;

public interface IGroupApplyLayout {

    /**
     * 展示加群申请列表
     */
    void showApplies(List<GroupApplyInfo> list);

    void showError(String message);

    Context getContext();
}
