/*
 * Carries the result of answering a quiz question: the submitted answer, question and activity
 * ids, correctness and success flags, an award name and image, a winner id and optional red packet
 * parameters held in a nested RedPacketParamBean. Values pass through plain accessors unchanged.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class AnswerQuestionBean extends BaseData {

    /**
     * answer :
     * award_img :
     * award_name :
     * question_id :
     * qy_activity_id :
     * red_packet_param : {"app_id":"","pid":"","open_voucher":""}
     * right_status :
     * success_status :
     * type :
     * winners_id :
     */
    private String answer;
    private String award_img;
    private String award_name;
    private int question_id;
    private String qy_activity_id;
    /**
     * Same RedPacketParamBean type used by OpenLuckyBagBean; it stays null unless set, so read it
     * with a null check.
     */
    private RedPacketParamBean red_packet_param;
    /**
     * right_status and success_status are separate ints with no meaning defined here; neither
     * getter derives one from the other, and unset they read as 0.
     */
    private int right_status;
    private int success_status;
    private int type;
    /**
     * winners_id is an int while qy_activity_id is a String, so the two kinds of identifier cannot
     * be mixed without conversion.
     */
    private int winners_id;

    public String getAnswer() {
        return answer;
    }

    public String getAward_img() {
        return award_img;
    }

    public String getAward_name() {
        return award_name;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public String getQy_activity_id() {
        return qy_activity_id;
    }

    public RedPacketParamBean getRed_packet_param() {
        return red_packet_param;
    }

    public int getRight_status() {
        return right_status;
    }

    public int getSuccess_status() {
        return success_status;
    }

    public int getType() {
        return type;
    }

    public int getWinners_id() {
        return winners_id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAward_img(String award_img) {
        this.award_img = award_img;
    }

    public void setAward_name(String award_name) {
        this.award_name = award_name;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public void setQy_activity_id(String qy_activity_id) {
        this.qy_activity_id = qy_activity_id;
    }

    public void setRed_packet_param(RedPacketParamBean red_packet_param) {
        this.red_packet_param = red_packet_param;
    }

    public void setRight_status(int right_status) {
        this.right_status = right_status;
    }

    public void setSuccess_status(int success_status) {
        this.success_status = success_status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWinners_id(int winners_id) {
        this.winners_id = winners_id;
    }
}
