/*
 * One recommended-service tab, whose recommend_id serves as its key and whose name serves as its
 * title in ServicePagerAdapter. The no-argument constructor leaves all fields at defaults for
 * subclasses such as CommonServiceBean.
 */
package cn.torvavel.news.service.model;

import java.io.Serializable;

public class RecommendServiceBean implements Serializable {

    public int id;
    public String name;
    public String service_url;
    public long recommend_id;

    public RecommendServiceBean() {
    }

    public RecommendServiceBean(int id, String name, String service_url, long recommend_id) {
        this.id = id;
        this.name = name;
        this.service_url = service_url;
        this.recommend_id = recommend_id;
    }
}
