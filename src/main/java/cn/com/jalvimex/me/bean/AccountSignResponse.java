/*
 * Wraps one AccountSignBean with an int total_score, and both getters return exactly what was
 * stored.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class AccountSignResponse implements Serializable {

    private AccountSignBean account_sign;
    /**
     * It stays 0 until setTotal_score is called.
     */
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
