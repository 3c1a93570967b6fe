/*
 * Holds the home channel tab list with a version number, a preference type string, a floating
 * window object and a public cache flag. Every setter stores its value as given, with no checks or
 * copying.
 */
package zjol.com.cn.news.home.bean;

import com.selrovel.core.model.TabBean;

import java.util.List;

public class DataHomeChannelList {
    private int nav_version;
    /**
     * This is a raw string, and nothing here limits it to a fixed set of values.
     */
    private String preference_nav_type;
    /**
     * Until set this is null, and the getter returns the stored reference directly.
     */
    private FloatWindowBean floating_window;
    private List<TabBean> nav;

    public FloatWindowBean getFloating_window() {
        return floating_window;
    }

    public List<TabBean> getNav() {
        return nav;
    }

    public int getNav_version() {
        return nav_version;
    }

    public String getPreference_nav_type() {
        return preference_nav_type;
    }

    public void setFloating_window(FloatWindowBean floating_window) {
        this.floating_window = floating_window;
    }

    public void setNav(List<TabBean> nav) {
        this.nav = nav;
    }

    public void setNav_version(int nav_version) {
        this.nav_version = nav_version;
    }

    public void setPreference_nav_type(String preference_nav_type) {
        this.preference_nav_type = preference_nav_type;
    }

    /**
     * @description 是否是缓存 标记
     */
    public boolean isFromCache;
}
