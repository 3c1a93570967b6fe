/*
 * Bundles one answer outcome so it can be passed through a Parcel or stored through Java
 * serialization. The outcome covers the activity and question ids, the submitted answer, several
 * int status codes, the award name and image, a winner id and an optional nested red-packet
 * parameter object. The scalar fields are written in a fixed order and the nested object comes
 * last, so the constructor and writeToParcel must change together.
 */
package zjol.com.cn.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 回答问题后返回的对象
 */
public class AnswerQuestionBean implements Serializable, Parcelable {
    /**
     * Fixed serialization id. Changing it makes instances serialized earlier unreadable by this
     * class.
     */
    private static final long serialVersionUID = 1075082301262183581L;
    private String qy_activity_id;
    private int question_id;
    private String answer;
    private int right_status;
    private int success_status;
    private int type;
    private String award_name;
    private String award_img;
    private int winners_id;
    private RedPacketParamBean red_packet_param;

    /**
     * Reads the nine scalar and string fields in the writer's order, then the nested object.
     * readParcelable uses the RedPacketParamBean class loader to resolve the class name that
     * writeParcelable stored, and a null written there reads back as null.
     */
    public AnswerQuestionBean(Parcel in) {
        qy_activity_id = in.readString();
        question_id = in.readInt();
        answer = in.readString();
        right_status = in.readInt();
        success_status = in.readInt();
        type = in.readInt();
        award_name = in.readString();
        award_img = in.readString();
        winners_id = in.readInt();
        red_packet_param = in.readParcelable(RedPacketParamBean.class.getClassLoader());
    }

    /**
     * The framework calls this to rebuild instances, and each call builds a fresh bean from the
     * parcel's current read position.
     */
    public static final Creator<AnswerQuestionBean> CREATOR = new Creator<AnswerQuestionBean>() {
        @Override
        public AnswerQuestionBean createFromParcel(Parcel in) {
            return new AnswerQuestionBean(in);
        }

        @Override
        public AnswerQuestionBean[] newArray(int size) {
            return new AnswerQuestionBean[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror the Parcel constructor field for field, with ints written as ints
        // and strings as strings. writeParcelable stores the nested object's class name before its
        // data, which is why the reader must use readParcelable with a class loader rather than a
        // direct read.
        dest.writeString(qy_activity_id);
        dest.writeInt(question_id);
        dest.writeString(answer);
        dest.writeInt(right_status);
        dest.writeInt(success_status);
        dest.writeInt(type);
        dest.writeString(award_name);
        dest.writeString(award_img);
        dest.writeInt(winners_id);
        dest.writeParcelable(red_packet_param, flags);
    }
}
