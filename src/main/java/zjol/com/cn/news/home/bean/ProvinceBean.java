/*
 * Adds a public direct-city flag to TabBean; it has no accessors.
 */
package zjol.com.cn.news.home.bean;

import com.selrovel.core.model.TabBean;

public class ProvinceBean extends TabBean {
    /**
     * 是否直辖市
     */
    public boolean direct_city;
}
