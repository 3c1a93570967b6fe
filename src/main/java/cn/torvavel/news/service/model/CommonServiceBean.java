/*
 * Wraps a DataService as a recommend-tab item; ServicePagerAdapter gives such items a
 * CommonServiceFragment built from service.
 */
package cn.torvavel.news.service.model;

public class CommonServiceBean extends RecommendServiceBean{

    public DataService service;

    public CommonServiceBean(long recommend_id, String name, DataService service) {
        super();
        this.recommend_id = recommend_id;
        this.name = name;
        this.service = service;
    }
}
