/*
 * Holds one page of account dynamic entries with a flag for whether more follow. The flag defaults
 * to false and the list to null until their setters run.
 */
package cn.com.jalvimex.userhome.bean;

import java.io.Serializable;
import java.util.List;

public class DataCommentResponse implements Serializable {
    private boolean has_more;
    private List<UserDynamicsBean> account_dynamic_list;

    public List<UserDynamicsBean> getAccount_dynamic_list() {
        return account_dynamic_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setAccount_dynamic_list(List<UserDynamicsBean> account_dynamic_list) {
        this.account_dynamic_list = account_dynamic_list;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }
}
