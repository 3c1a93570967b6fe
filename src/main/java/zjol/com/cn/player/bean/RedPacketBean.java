package zjol.com.cn.player.bean;

/**
 * A red packet opened in the live room (/api/live/open_red_packet): IM's red packet (the amount won,
 * as the server writes it) with the link to the user's wallet that the live room's dialog reads.
 */
public class RedPacketBean extends cn.com.jalvimex.im.bean.RedPacketBean {
    private String wallet_url;

    public String getWallet_url() {
        return wallet_url;
    }

    public void setWallet_url(String wallet_url) {
        this.wallet_url = wallet_url;
    }
}
