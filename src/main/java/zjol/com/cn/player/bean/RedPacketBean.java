package zjol.com.cn.player.bean;

/**
 * A red packet opened in the live room (/api/live/open_red_packet): the amount won, as the server
 * writes it, and the link to the user's wallet; values are stored and returned exactly as set.
 */
public class RedPacketBean {
    private String amount;
    private String wallet_url;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWallet_url() {
        return wallet_url;
    }

    public void setWallet_url(String wallet_url) {
        this.wallet_url = wallet_url;
    }
}
