/*
 * Serializable wrapper around the nick_name list of UserHighLightBean entries, with a plain getter
 * and setter.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class UserHighLighList implements Serializable {

    private List<UserHighLightBean> nick_name;// 用户名需高亮的字段列表


    public List<UserHighLightBean> getNick_name() {
        return nick_name;
    }

    public void setNick_name(List<UserHighLightBean> nick_name) {
        this.nick_name = nick_name;
    }

}
