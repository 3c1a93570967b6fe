/*
 * Serializable holder for one begin_date string, the element type of RankTypesBean.getRank_dates.
 */
package zjol.com.cn.tianmu.bean;

import java.io.Serializable;

/**
 * 排行榜日期集合
 */
public class RankDatesBean implements Serializable {

    private String begin_date;

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }
}
