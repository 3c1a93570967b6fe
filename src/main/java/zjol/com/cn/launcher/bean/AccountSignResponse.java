/*
 * Serializable data holder that pairs one AccountSignBean sign-in record with an integer total
 * score, with no logic beyond plain getters and setters.
 */
package zjol.com.cn.launcher.bean;

import java.io.Serializable;

public class AccountSignResponse implements Serializable {

    private AccountSignBean account_sign;
    private int total_score;

    public AccountSignBean getAccount_sign() {
        return account_sign;
    }

    public int getTotal_score() {
        return total_score;
    }

    public void setAccount_sign(AccountSignBean account_sign) {
        this.account_sign = account_sign;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }
}
