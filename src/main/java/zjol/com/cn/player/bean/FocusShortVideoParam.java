package zjol.com.cn.player.bean;

/**
 * The focus player's paging request: the id (or uuid) of the video it was opened on and the
 * sort_number of the last video it holds.
 */
public class FocusShortVideoParam {

    private String id;
    private String start;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
