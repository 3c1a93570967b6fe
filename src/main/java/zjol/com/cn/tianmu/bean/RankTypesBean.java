/*
 * Describes one ranking category: its id, name, rule text and share link, the selectable period
 * starts in rank_dates, the current period, and the ranked entries in ranks. Because it implements
 * Serializable, the nested elements must serialize too, and RankDatesBean and RanksBean both
 * declare Serializable.
 */
package zjol.com.cn.tianmu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 排行榜实体
 */
public class RankTypesBean implements Serializable {

    /**
     * An int, like the type_id field in RankParams.
     */
    private int id;
    private String name;
    private int rank_max_num;
    private String rule_desc;
    private String share_url;
    /**
     * A plain string. This class does no date parsing, so its format is whatever was stored.
     */
    private String current_begin_date;
    private boolean markable;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean has_more;
    private List<RankDatesBean> rank_dates;
    /**
     * Same element type as the lists taken by RankActivityAdapter and TianMuRankItemAdapter.
     */
    private List<RanksBean> ranks;

    public String getCurrent_begin_date() {
        return current_begin_date;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RankDatesBean> getRank_dates() {
        return rank_dates;
    }

    public int getRank_max_num() {
        return rank_max_num;
    }

    public List<RanksBean> getRanks() {
        return ranks;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public boolean isMarkable() {
        return markable;
    }

    public void setCurrent_begin_date(String current_begin_date) {
        this.current_begin_date = current_begin_date;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarkable(boolean markable) {
        this.markable = markable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank_dates(List<RankDatesBean> rank_dates) {
        this.rank_dates = rank_dates;
    }

    public void setRank_max_num(int rank_max_num) {
        this.rank_max_num = rank_max_num;
    }

    public void setRanks(List<RanksBean> ranks) {
        this.ranks = ranks;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
