/*
 * Serializable model for the audio square home view, grouping broadcast and column lists, a paging
 * flag, account and morning/evening news objects, a template string, a score page address and a
 * nested AudioShareBean. Every field is private and only moves in or out through its getter or
 * setter, with no copying or validation in between.
 */
package cn.torvavel.news.listen.bean;

import cn.com.jalvimex.biz.core.model.PacketAccount;
import cn.com.jalvimex.biz.core.model.RecommendMorningEveningNewsBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页-音频广场
 */
public class AudioSquareHomeBean implements Serializable {
    /**
     * Primitive long, so it reads 0 until set; this class fixes no unit for it.
     */
    private long audio_play_time;
    /**
     * The list and object fields start as null, not empty, so callers should null-check before
     * iterating or dereferencing.
     */
    private List<BroadcastBean> broadcast_list;
    private List<TopicLabelBean> column_audio_list;
    /**
     * Defaults to false when the setter was never called.
     */
    private boolean has_more;
    private PacketAccount packet_account;
    private RecommendMorningEveningNewsBean read_zwb;
    private String read_zwb_template;
    private String score_page_url;
    private AudioShareBean share_obj;

    public long getAudio_play_time() {
        return audio_play_time;
    }

    public List<BroadcastBean> getBroadcast_list() {
        return broadcast_list;
    }

    public List<TopicLabelBean> getColumn_audio_list() {
        return column_audio_list;
    }

    public PacketAccount getPacket_account() {
        return packet_account;
    }

    public RecommendMorningEveningNewsBean getRead_zwb() {
        return read_zwb;
    }

    public String getRead_zwb_template() {
        return read_zwb_template;
    }

    public String getScore_page_url() {
        return score_page_url;
    }

    public AudioShareBean getShare_obj() {
        return share_obj;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setAudio_play_time(long audio_play_time) {
        this.audio_play_time = audio_play_time;
    }

    /**
     * Stores the reference as given, so later changes to the passed list are visible through
     * getBroadcast_list.
     */
    public void setBroadcast_list(List<BroadcastBean> broadcast_list) {
        this.broadcast_list = broadcast_list;
    }

    public void setColumn_audio_list(List<TopicLabelBean> column_audio_list) {
        this.column_audio_list = column_audio_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setPacket_account(PacketAccount packet_account) {
        this.packet_account = packet_account;
    }

    public void setRead_zwb(RecommendMorningEveningNewsBean read_zwb) {
        this.read_zwb = read_zwb;
    }

    public void setRead_zwb_template(String read_zwb_template) {
        this.read_zwb_template = read_zwb_template;
    }

    public void setScore_page_url(String score_page_url) {
        this.score_page_url = score_page_url;
    }

    public void setShare_obj(AudioShareBean share_obj) {
        this.share_obj = share_obj;
    }
}
