/*
 * GET task that loads the red-packet account and reward tasks from MY_RED_PACKET into
 * MyPacketBean.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.MyPacketBean;

import com.core.network.callback.ApiCallback;

/**
 * 我的红包：账户（余额、账户页地址）与奖励任务列表
 */
public class MyRedPacketTask extends APIGetTask<MyPacketBean> {
    public MyRedPacketTask(ApiCallback<MyPacketBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.MY_RED_PACKET;
    }

    /**
     * Sends no parameters, and any arguments passed in are ignored.
     */
    @Override
    public void onSetupParams(Object... params) {
    }
}
