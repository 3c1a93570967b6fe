package cn.com.jalvimex.biz.core.model;

/**
 * One topic label's place in a title: the span from start to end that names it, with the label's id, name and url.
 */
public class TopicSpanBean {

    private int start;
    private int end;
    private String url;
    private String id;
    private String name;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
