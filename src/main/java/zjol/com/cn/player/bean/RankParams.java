/*
 * Query values for a rank request: begin date, type id, page size and start. The empty constructor
 * leaves size, start and type id at 0 and begin date null. The three-argument constructor leaves
 * size at 0 until setSize is called.
 */
package zjol.com.cn.player.bean;

public class RankParams {
    private String begin_date;
    private int type_id;

    private int size;

    private long start;

    public RankParams(){

    }
    public RankParams(int type_id, String begin_date, long start) {
        this.type_id = type_id;
        this.begin_date = begin_date;
        this.start = start;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public int getSize() {
        return size;
    }

    public long getStart() {
        return start;
    }

    public int getType_id() {
        return type_id;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
