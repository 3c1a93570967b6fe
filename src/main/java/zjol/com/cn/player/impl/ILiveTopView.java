/*
 * Contract for the top area of a live screen: member list, broadcast, floating ad, lucky bag and
 * an ended state.
 */
package zjol.com.cn.player.impl;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.List;

import zjol.com.cn.player.bean.LiveActivityBean;

public interface ILiveTopView {
    void setTopMembers(List<V2TIMGroupMemberFullInfo> data);

    void setBroadcast(LiveActivityBean.LiveBroadcastBean bean);

    void setAd(LiveActivityBean.FloatingWindowBean bean);

    void setLiveFinished();

    void setLuckyBag(LiveActivityBean.LuckyBagBean bag);
}
