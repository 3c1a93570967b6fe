/*
 * Holds a channel tab list and an integer version number. The setters store the given values with
 * no checks, and the getter returns the same list reference.
 */
package zjol.com.cn.news.home.bean;

import com.selrovel.core.model.TabBean;

import java.util.List;

public class DataChannelList {
    private int nav_version;
    private List<TabBean> nav;

    public List<TabBean> getNav() {
        return nav;
    }

    public int getNav_version() {
        return nav_version;
    }

    public void setNav(List<TabBean> nav) {
        this.nav = nav;
    }

    public void setNav_version(int nav_version) {
        this.nav_version = nav_version;
    }
}
