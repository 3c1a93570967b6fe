package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 视频时长同步的结果: the red packet (its address) earned by watching, or null.
 */
public class RedPacketUrlBean implements Serializable {

    private String red_packet;

    public String getRed_packet() {
        return red_packet;
    }
}
