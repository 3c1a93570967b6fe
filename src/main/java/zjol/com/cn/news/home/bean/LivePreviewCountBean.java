/*
 * Pairs a string of article ids with an integer count. The two fields are set independently, so
 * nothing here keeps the count in step with the ids.
 */
package zjol.com.cn.news.home.bean;

public class LivePreviewCountBean {

    private String forecast_article_ids;
    private int forecast_live_count;

    public String getForecast_article_ids() {
        return forecast_article_ids;
    }

    public void setForecast_article_ids(String forecast_article_ids) {
        this.forecast_article_ids = forecast_article_ids;
    }

    public int getForecast_live_count() {
        return forecast_live_count;
    }

    public void setForecast_live_count(int forecast_live_count) {
        this.forecast_live_count = forecast_live_count;
    }
}
