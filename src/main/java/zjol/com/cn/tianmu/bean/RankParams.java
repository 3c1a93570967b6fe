/*
 * Carries the four values of a rank request: type id, begin date, start and page size. They can be
 * set one at a time or all at once through the full constructor.
 */
package zjol.com.cn.tianmu.bean;

/**
 * description: 排行榜请求参数对象
 */
public class RankParams {
    private int type_id;
    private String begin_date; //开始日期
    /**
     * Held as a long, the same width as RanksBean.sort_number.
     */
    private long start;
    private int size;

    /**
     * Leaves type_id, start and size at 0 and begin_date null until the setters run.
     */
    public RankParams() {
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

    public RankParams(int type_id, String begin_date, long start, int size) {
        this.type_id = type_id;
        this.begin_date = begin_date;
        this.start = start;
        this.size = size;
    }
}
