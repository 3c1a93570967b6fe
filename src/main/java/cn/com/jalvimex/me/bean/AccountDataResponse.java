/*
 * Serializable account data: a nested AccountManagementBean with a country code, two phone strings
 * and the booleans qq, wei_bo and wei_xin, plus an alipay_no string reached through getters and
 * setters.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;

public class AccountDataResponse implements Serializable {

    private static final long serialVersionUID = -6204099206663706967L;

    private AccountManagementBean account_management;
    private String alipay_no;

    public AccountManagementBean getAccount_management() {
        return account_management;
    }

    public String getAlipay_no() {
        return alipay_no;
    }

    public void setAccount_management(AccountManagementBean account_management) {
        this.account_management = account_management;
    }

    public void setAlipay_no(String alipay_no) {
        this.alipay_no = alipay_no;
    }

    /**
     * It uses public fields, unlike its outer class, so callers read and write them directly. The
     * booleans stay false until they are set.
     */
    public static class AccountManagementBean implements Serializable {

        private static final long serialVersionUID = 8863188336986684668L;

        public String country_code;
        public String emergency_phone;
        public String phone_number;
        public boolean qq;
        public boolean wei_bo;
        public boolean wei_xin;
    }
}
