/*
 * Wraps one PacketListBean named red_packet, which is null until setRed_packet is called and is
 * returned as stored.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class UseRedPacketResponse implements Serializable {

    private PacketListBean red_packet;

    public PacketListBean getRed_packet() {
        return red_packet;
    }

    public void setRed_packet(PacketListBean red_packet) {
        this.red_packet = red_packet;
    }
}
