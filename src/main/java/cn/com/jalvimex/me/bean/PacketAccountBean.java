/*
 * Holds two strings, total_mony and ypt_packet_url, behind getters and setters.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class PacketAccountBean implements Serializable {

    /**
     * It is kept as a String, so any arithmetic on it needs parsing first.
     */
    private String total_mony;
    private String ypt_packet_url;

    public String getTotal_mony() {
        return total_mony;
    }

    public String getYpt_packet_url() {
        return ypt_packet_url;
    }

    public void setTotal_mony(String total_mony) {
        this.total_mony = total_mony;
    }

    public void setYpt_packet_url(String ypt_packet_url) {
        this.ypt_packet_url = ypt_packet_url;
    }
}
