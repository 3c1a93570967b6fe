package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 联系人: 首页推荐点位传参
 *
 */
public class ContactsBean implements Serializable {
    /**
     * Serializing this bean also serializes highlight_fields, so HighLightList must be
     * Serializable whenever that field is non-null.
     */
    public String account_desc; // 账号描述
    public String account_id; //联系人id
    public String author_url; //账号跳转路径
    public int cert_type;
    public String contacts_name; //联系人名字
    public int follow_status; // 关注状态  1 已关注 0 未关注
    public String image_url;//联系人头像
    public String medal_pic_url; // 勋章图片地址
    public String nick_name;  //名牌名字
    public long sort_number; //排序序号
    public HighLightList highlight_fields; // 高亮相关配置
    public boolean isContactsRecommend; // 是否是首页卡片推荐的联系人 点位数据:true,联系人列表:false
    public String mCardId; // 卡片ID

}
