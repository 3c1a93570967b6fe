package zjol.com.cn.player.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What opening a live-room red packet needs (/api/live/open_red_packet): the app id, the packet id
 * and the voucher, as a quiz answer hands them over. It is the lucky bag's parameter bean made
 * Parcelable, since AnswerQuestionBean carries it in a parcel; the red-packet dialog takes either.
 * The fields are written and read in one order.
 */
public class RedPacketParamBean extends cn.com.jalvimex.im.bean.RedPacketParamBean implements Parcelable {

    public RedPacketParamBean() {
    }

    protected RedPacketParamBean(Parcel in) {
        setApp_id(in.readString());
        setOpen_voucher(in.readString());
        setPid(in.readString());
    }

    public static final Creator<RedPacketParamBean> CREATOR = new Creator<RedPacketParamBean>() {
        @Override
        public RedPacketParamBean createFromParcel(Parcel in) {
            return new RedPacketParamBean(in);
        }

        @Override
        public RedPacketParamBean[] newArray(int size) {
            return new RedPacketParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getApp_id());
        dest.writeString(getOpen_voucher());
        dest.writeString(getPid());
    }
}
