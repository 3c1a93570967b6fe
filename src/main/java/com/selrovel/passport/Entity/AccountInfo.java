/*
 * Holds a passport account's id and phone number, plus a list of bound third-party accounts, each
 * with an auth type, uid and nickname. Both classes are Serializable with a fixed serialVersionUID
 * of 1L, so their serialized form stays readable while the fields stay the same.
 */
package com.selrovel.passport.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通行证账号信息（/web/account/detail）：手机号和已绑定的第三方账号
 */
public class AccountInfo implements Serializable {
    /**
     * Fixed by hand, so changing fields does not silently change the serial version.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String phone_number;
    /**
     * Null until set. The getter returns this list itself, so changes to it show up in this
     * object.
     */
    private List<ThirdParty> third_parties;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public List<ThirdParty> getThird_parties() {
        return third_parties;
    }

    public void setThird_parties(List<ThirdParty> third_parties) {
        this.third_parties = third_parties;
    }

    /**
     * 已绑定的第三方账号：auth_type 1 微信, 2 QQ, 3 微博
     */
    public static class ThirdParty implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * An int field, so it is 0 when the data never sets it, and 0 is none of the listed types.
         */
        private int auth_type;
        private String auth_uid;
        private String nick_name;

        public int getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(int auth_type) {
            this.auth_type = auth_type;
        }

        public String getAuth_uid() {
            return auth_uid;
        }

        public void setAuth_uid(String auth_uid) {
            this.auth_uid = auth_uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
