/*
 * Carries a list of UserInfoBean elements and a has_more boolean through getters and setters that
 * neither copy nor check their values.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class FansNotifyResponse implements Serializable {

    /**
     * It is null until setElements runs.
     */
    private List<UserInfoBean> elements;
    private boolean has_more;

    public List<UserInfoBean> getElements() {
        return elements;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setElements(List<UserInfoBean> elements) {
        this.elements = elements;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
