package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * The answer of a login (or logout): the session and the account it belongs to, and whether the
 * sign-in reminder is to be shown.
 */
public class ZBLoginBean implements Serializable {

    private AccountBean account;
    private SessionBean session;
    private boolean sign_notify_flag;
    /** The points a login earned, and whether to pop them up. */
    private ScoreNotify score_notify;
    /** Days logged in in a row. */
    private int login_days;

    public AccountBean getAccount() {
        return account;
    }

    public SessionBean getSession() {
        return session;
    }

    public boolean isSign_notify_flag() {
        return sign_notify_flag;
    }

    public ScoreNotify getScore_notify() {
        return score_notify;
    }

    public int getLogin_days() {
        return login_days;
    }
}
