/*
 * Describes one comment in the user's comment list: author, content, media links, nested replies,
 * review status, and the article the comment belongs to. All data sits in public fields. Instances
 * move either through Java serialization or as a Parcel. The Parcel constructor and writeToParcel
 * handle twenty-four fields in one fixed sequence. The nested reply list is delegated to
 * CommentLinkBean's own CREATOR and writeToParcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 我的评论
 */

public class MsgCommentData implements Serializable, Parcelable {
    private static final long serialVersionUID = -6104128266543951290L;

    public String id; //评论id
    public String account_id; //评论人用户id
    public String author_url;//评论人url
    public String top_comment_id;//顶层评论id
    public String second_comment_id;//被评论的id
    public String nick_name;//评论人昵称
    public String image_url;//评论人头像
    public String content;//评论内容
    public String expression_url;//表情url
    public String pic_url;//图片url
    /**
     * Written with writeTypedList and read with createTypedArrayList, so a null list comes back
     * null and an empty list comes back empty. CommentLinkBean must itself be Parcelable with a
     * CREATOR.
     */
    public List<CommentLinkBean> comment_link_list;//评论的评论列表
    public int status;//审核状态：0=审核不通过, 1=审核通过, 2=待审核, 3=已删除
    public int type;//评论的文章划分 1浙江新闻 2丽水 3嘉兴 4衢州 5温州 6金华 7舟山 8台州 9绍兴 10湖州 11省直 12免费图库
    public String article_id;//文章id
    public String article_url;//文章url
    public String list_pic;//列表图片
    public boolean red_flag;//是否勾选红军档案 没勾选返回 false 勾选了返回 true
    public long sort_number;//排序字段值
    public String time_line;//时间字符串
    public boolean is_reply;//true 表示回复别人评论 false 表示别人评论自己的文章

    /**
     * These four fields sit at the end of the Parcel layout, after is_reply, in both the
     * constructor and writeToParcel.
     */
    public String article_report_id;
    public int cert_type;
    public int official_cert_status;
    public int quality_type;

    public MsgCommentData() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them. Adding or reordering a field on
     * one side only shifts every later value. For example, a string read where an int was written
     * corrupts status, type and all the fields after them.
     */
    public MsgCommentData(Parcel in) {
        id = in.readString();
        account_id = in.readString();
        author_url = in.readString();
        top_comment_id = in.readString();
        second_comment_id = in.readString();
        nick_name = in.readString();
        image_url = in.readString();
        content = in.readString();
        expression_url = in.readString();
        pic_url = in.readString();
        comment_link_list = in.createTypedArrayList(CommentLinkBean.CREATOR);
        status = in.readInt();
        type = in.readInt();
        article_id = in.readString();
        article_url = in.readString();
        list_pic = in.readString();
        // A boolean arrives as a single byte, and any nonzero value means true.
        red_flag = in.readByte() != 0;
        sort_number = in.readLong();
        time_line = in.readString();
        is_reply = in.readByte() != 0;

        article_report_id = in.readString();
        cert_type = in.readInt();
        official_cert_status = in.readInt();
        quality_type = in.readInt();
    }

    public static final Creator<MsgCommentData> CREATOR = new Creator<MsgCommentData>() {
        @Override
        public MsgCommentData createFromParcel(Parcel in) {
            return new MsgCommentData(in);
        }

        @Override
        public MsgCommentData[] newArray(int size) {
            return new MsgCommentData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(account_id);
        dest.writeString(author_url);
        dest.writeString(top_comment_id);
        dest.writeString(second_comment_id);
        dest.writeString(nick_name);
        dest.writeString(image_url);
        dest.writeString(content);
        dest.writeString(expression_url);
        dest.writeString(pic_url);
        dest.writeTypedList(comment_link_list);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(article_id);
        dest.writeString(article_url);
        dest.writeString(list_pic);
        // Each boolean is encoded as one byte, 1 for true and 0 for false, which matches the
        // readByte() != 0 test in the Parcel constructor.
        dest.writeByte((byte) (red_flag ? 1 : 0));
        dest.writeLong(sort_number);
        dest.writeString(time_line);
        dest.writeByte((byte) (is_reply ? 1 : 0));

        // The trailing fields are written after is_reply, in the same position the constructor
        // reads them.
        dest.writeString(article_report_id);
        dest.writeInt(cert_type);
        dest.writeInt(official_cert_status);
        dest.writeInt(quality_type);
    }
}
