/*
 * Groups the three strings app_id, pid and open_voucher that AnswerQuestionBean and
 * OpenLuckyBagBean embed as red_packet_param; each is null until its setter runs.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public  class RedPacketParamBean extends BaseData{
    /**
     * app_id :
     * pid :
     * open_voucher :
     */


    private String app_id;
    private String open_voucher;
    private String pid;

    public String getApp_id() {
        return app_id;
    }

    public String getOpen_voucher() {
        return open_voucher;
    }

    public String getPid() {
        return pid;
    }


    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setOpen_voucher(String open_voucher) {
        this.open_voucher = open_voucher;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

}
