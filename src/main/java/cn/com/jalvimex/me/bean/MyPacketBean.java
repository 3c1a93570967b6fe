/*
 * Groups two int counters, a PacketAccountBean and a list of PacketListBean entries, each behind a
 * plain getter and setter.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class MyPacketBean implements Serializable {

    /**
     * Though named like a flag, it is an int and stays 0 until it is set, as does has_unfinished.
     */
    private int has_finished;
    private int has_unfinished;
    private PacketAccountBean packet_account;
    /**
     * It is null until setRed_packet_list runs, and the getter returns this same list rather than
     * a copy.
     */
    private List<PacketListBean> red_packet_list;

    public int getHas_finished() {
        return has_finished;
    }

    public int getHas_unfinished() {
        return has_unfinished;
    }

    public PacketAccountBean getPacket_account() {
        return packet_account;
    }

    public List<PacketListBean> getRed_packet_list() {
        return red_packet_list;
    }

    public void setHas_finished(int has_finished) {
        this.has_finished = has_finished;
    }

    public void setHas_unfinished(int has_unfinished) {
        this.has_unfinished = has_unfinished;
    }

    public void setPacket_account(PacketAccountBean packet_account) {
        this.packet_account = packet_account;
    }

    public void setRed_packet_list(List<PacketListBean> red_packet_list) {
        this.red_packet_list = red_packet_list;
    }
}
