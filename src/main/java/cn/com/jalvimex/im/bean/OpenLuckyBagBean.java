/*
 * Carries an award name and image, a type code, a winner id and optional red packet parameters,
 * using the same field names as AnswerQuestionBean for these values.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class OpenLuckyBagBean extends BaseData {

    /**
     * award_img :
     * award_name :
     * red_packet_param : {"app_id":"","pid":"","open_voucher":""}
     * type :
     * winners_id :
     */


    private String award_img;
    private String award_name;
    /**
     * Shares RedPacketParamBean with AnswerQuestionBean; it is null unless set, so check before
     * reading app_id, pid or open_voucher.
     */
    private RedPacketParamBean red_packet_param;
    /**
     * type and winners_id are ints with no codes defined here and read 0 when unset.
     */
    private int type;
    private int winners_id;

    public String getAward_img() {
        return award_img;
    }

    public String getAward_name() {
        return award_name;
    }

    public RedPacketParamBean getRed_packet_param() {
        return red_packet_param;
    }

    public int getType() {
        return type;
    }

    public int getWinners_id() {
        return winners_id;
    }

    public void setAward_img(String award_img) {
        this.award_img = award_img;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public void setRed_packet_param(RedPacketParamBean red_packet_param) {
        this.red_packet_param = red_packet_param;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWinners_id(int winners_id) {
        this.winners_id = winners_id;
    }
}
