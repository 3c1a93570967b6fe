package cn.com.jalvimex.push.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The JSON payload of a push message (GeTui transparent message, or "push_data" handed to the home
 * page): where a tap leads (url, or the first of the older news list), what the notification shows,
 * and the message id that is reported as opened.
 */
public class PushBody implements Serializable {

    private long id;
    private String title;
    private String content;
    private String url;
    private String pic_url;
    /** NotificationCategory: CATEGORY_MESSAGE, CATEGORY_STATUS, CATEGORY_REMINDER, CATEGORY_RECOMMENDATION. */
    private String category;
    /** The text is shown expanded (big text style). */
    private boolean bigTextStyle;
    /** Older payloads carry the target in a list of news instead of url. */
    private List<News> news;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isBigTextStyle() {
        return bigTextStyle;
    }

    public void setBigTextStyle(boolean bigTextStyle) {
        this.bigTextStyle = bigTextStyle;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public static class News implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
