/*
 * Holds one ranking entry: the account, display name, image, total score, certification fields and
 * rank text.
 */
package cn.com.jalvimex.me.bean.score;

import java.io.Serializable;

public class ScoreRankBean implements Serializable{
    public long sort_number;
    public String account_id;
    public String nick_name;
    public String image_url;
    public int total_score;
    public int cert_type;//0-无认证，1-官方认证（黄V），2-兴趣认证（蓝V）
    public String author_url;
    public int official_cert_status;
    public String official_cert_info;
    /**
     * The rank is stored as text, so ordering or comparing ranks needs parsing first.
     */
    public String current_rank;
    
    public int quality_type; //个人-注册媒体  0|5-个人 9-认证媒体
}
