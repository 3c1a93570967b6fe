/*
 * Pairs an article position with its exposure ids, both kept as the strings passed to the
 * constructor.
 */
package cn.com.jalvimex.biz.core.model;

public class ExposurePosition {
    public String article_position;
    public String exposure_ids;
    public ExposurePosition(String article_position, String exposure_ids){
        this.article_position = article_position;
        this.exposure_ids = exposure_ids;
    }
}
