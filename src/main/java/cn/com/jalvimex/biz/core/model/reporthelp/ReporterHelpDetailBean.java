/*
 * Holds one report or help request in full: its media, processing steps, replies, counters and
 * whether the viewer liked it. It moves between Android components as a Parcelable and can also be
 * serialized with Java serialization. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Nested media and process beans travel inside the same parcel through
 * their own CREATOR and writeToParcel. Three helpers use a Context or the R class to turn the
 * integer codes report_type, audit_status with status, and biz_type into a string resource text or
 * a mipmap resource id.
 */
package cn.com.jalvimex.biz.core.model.reporthelp;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.HighLightList;
import cn.com.jalvimex.biz.core.model.PresetCommentHint;
import cn.com.jalvimex.biz.core.model.ReporterHelpReplyBean;
import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReporterHelpDetailBean implements Serializable, Parcelable {
    /**
     * Pins the version that Java serialization checks; changing it makes data serialized under the
     * current value fail to deserialize.
     */
    private static final long serialVersionUID = -7671221809907878653L;

    /**
     * ID
     */
    private String id;
    /**
     * 网页地址
     */
    private String url;
    /**
     * 评论点赞ID
     */
    private String comment_like_id;
    /**
     * 业务类型，见 getBusinessType
     */
    private int biz_type;
    /**
     * 报料类型，见 getReportTypeDesc
     */
    private int report_type;
    /**
     * 审核状态：0-审核中，1-审核通过，2-审核未通过
     */
    private int audit_status;
    /**
     * 处理状态：0-待处理，1-处理中，2-处理完成，3-继续跟进
     */
    private int status;
    /**
     * 工单号
     */
    private String number;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * IP归属地
     */
    private String ip_address;
    /**
     * 图片，视频地址
     */
    private List<ReporterHelpDetailMediaBean> medias;
    /**
     * 处理文章实体
     */
    private ArticleBean article;
    /**
     * 处理完成提示
     */
    private String process_tip;
    /**
     * 用户信息
     */
    private UserInfoBean account_info;
    /**
     * 时间轴
     */
    private String timeline;
    /**
     * 排序号
     */
    private long sort_number;
    /**
     * 处理列表
     */
    private List<ReporterHelpDetailProcessBean> processes;
    /**
     * 回复列表
     */
    private List<ReporterHelpReplyBean> reply_list;
    /**
     * 评论数量
     */
    private long comment_count;
    /**
     * 点赞数
     */
    private long like_count;
    /**
     * 分享数
     */
    private long share_count;
    /**
     *是否点过赞
     */
    private boolean liked;
    /**
     * 创建时间
     */
    private long created_at;

    /**
     * 图片水印参数
     */
    private String image_watermark_args;


    /**
     * Carried as a Parcelable after image_watermark_args, in the second-to-last slot of the
     * parcel.
     */
    private PresetCommentHint preset_comment_hint;
    /**
     * Read and written as the very last value, so a field appended to the parcel must go after it
     * on both the reading and the writing side.
     */
    private HighLightList highlight_fields;

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel. A Parcel stores no field names, so
     * every read must match the matching write in order and type, and one mismatch shifts all
     * later values. For example, swapping the readInt calls for biz_type and report_type would
     * silently exchange the two codes.
     */
    public ReporterHelpDetailBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        comment_like_id = in.readString();
        biz_type = in.readInt();
        report_type = in.readInt();
        audit_status = in.readInt();
        status = in.readInt();
        number = in.readString();
        title = in.readString();
        content = in.readString();
        ip_address = in.readString();
        // readTypedList fills a list it is given rather than returning one, so the list is created
        // first; processes and reply_list below are read the same way.
        medias = new ArrayList<>();
        in.readTypedList(medias, ReporterHelpDetailMediaBean.CREATOR);
        // The article travels as a Java-serialized object inside the parcel, matching
        // writeSerializable on the writing side, and is cast back to ArticleBean.
        article = (ArticleBean) in.readSerializable();
        process_tip = in.readString();
        // The class loader lets the parcel resolve the concrete Parcelable class whose name
        // writeParcelable stored.
        account_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        timeline = in.readString();
        sort_number = in.readLong();
        processes = new ArrayList<>();
        in.readTypedList(processes, ReporterHelpDetailProcessBean.CREATOR);
        reply_list = new ArrayList<>();
        // writeList stores each reply as a tagged value, so readList needs a class loader to
        // rebuild the elements.
        in.readList(reply_list, ReporterHelpReplyBean.class.getClassLoader());
        comment_count = in.readLong();
        like_count = in.readLong();
        share_count = in.readLong();
        // The boolean is carried as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        liked = in.readByte() != 0;
        created_at = in.readLong();
        image_watermark_args = in.readString();
        preset_comment_hint = in.readParcelable(PresetCommentHint.class.getClassLoader());
        highlight_fields = in.readParcelable(HighLightList.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal the type. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Creator<ReporterHelpDetailBean> CREATOR = new Creator<ReporterHelpDetailBean>() {
        @Override
        public ReporterHelpDetailBean createFromParcel(Parcel in) {
            return new ReporterHelpDetailBean(in);
        }

        @Override
        public ReporterHelpDetailBean[] newArray(int size) {
            return new ReporterHelpDetailBean[size];
        }
    };

    /**
     * True only when audit_status is 1; 0, 2 and any other value give false.
     */
    public boolean isAudited() {
        return audit_status == 1;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getComment_like_id() {
        return comment_like_id;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public int getReport_type() {
        return report_type;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public int getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIp_address() {
        return ip_address;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; the other list
     * getters behave the same way.
     */
    public List<ReporterHelpDetailMediaBean> getMedias() {
        return medias;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public String getProcess_tip() {
        return process_tip;
    }

    public UserInfoBean getAccount_info() {
        return account_info;
    }

    public String getTimeline() {
        return timeline;
    }


    public List<ReporterHelpDetailProcessBean> getProcesses() {
        return processes;
    }

    public List<ReporterHelpReplyBean> getReply_list() {
        return reply_list;
    }

    public long getComment_count() {
        return comment_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public long getShare_count() {
        return share_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getSort_number() {
        return sort_number;
    }

    public String getImage_watermark_args() {
        return image_watermark_args;
    }

    public PresetCommentHint getPreset_comment_hint() {
        return preset_comment_hint;
    }

    public HighLightList getHighlight_fields() {
        return highlight_fields;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment_like_id(String comment_like_id) {
        this.comment_like_id = comment_like_id;
    }

    public void setBiz_type(int biz_type) {
        this.biz_type = biz_type;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setMedias(List<ReporterHelpDetailMediaBean> medias) {
        this.medias = medias;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public void setProcess_tip(String process_tip) {
        this.process_tip = process_tip;
    }

    public void setAccount_info(UserInfoBean account_info) {
        this.account_info = account_info;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public void setSort_number(long sort_number) {
        this.sort_number = sort_number;
    }


    public void setProcesses(List<ReporterHelpDetailProcessBean> processes) {
        this.processes = processes;
    }

    public void setReply_list(List<ReporterHelpReplyBean> reply_list) {
        this.reply_list = reply_list;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setShare_count(long share_count) {
        this.share_count = share_count;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setImage_watermark_args(String image_watermark_args) {
        this.image_watermark_args = image_watermark_args;
    }

    public void setPreset_comment_hint(PresetCommentHint preset_comment_hint) {
        this.preset_comment_hint = preset_comment_hint;
    }

    public void setHighlight_fields(HighLightList highlight_fields) {
        this.highlight_fields = highlight_fields;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them, so adding, removing
     * or reordering a write needs the same change there. writeTypedList stores each media and
     * process item through its own writeToParcel without class names, which is why the reader
     * passes the element CREATOR.
     */
    @Override
    public  void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(comment_like_id);
        dest.writeInt(biz_type);
        dest.writeInt(report_type);
        dest.writeInt(audit_status);
        dest.writeInt(status);
        dest.writeString(number);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(ip_address);
        dest.writeTypedList(medias);
        dest.writeSerializable(article);
        dest.writeString(process_tip);
        dest.writeParcelable(account_info, flags);
        dest.writeString(timeline);
        dest.writeLong(sort_number);
        dest.writeTypedList(processes);
        dest.writeList(reply_list);
        dest.writeLong(comment_count);
        dest.writeLong(like_count);
        dest.writeLong(share_count);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeLong(created_at);
        dest.writeString(image_watermark_args);
        dest.writeParcelable(preset_comment_hint, flags);
        dest.writeParcelable(highlight_fields, flags);
    }

    /**
     * Returns 0, declaring that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Maps report_type 1 to 9 to a string resource through the given Context; any other value,
     * including 0, leaves the result as the empty string. For example, report_type 4 yields the
     * text of module_biz_flood_emergency, while report_type 10 yields "".
     */
    public String getReportTypeDesc(Context context) {
        String desc = "";
        switch (report_type) {
            case 1:
                desc = context.getString(R.string.module_biz_complain);
                break;
            case 2:
                desc = context.getString(R.string.module_biz_consult);
                break;
            case 3:
                desc = context.getString(R.string.module_biz_advice);
                break;
            case 4:
                desc = context.getString(R.string.module_biz_flood_emergency);
                break;
            case 5:
                desc = context.getString(R.string.module_biz_typhoon_emergency);
                break;
            case 6:
                desc = context.getString(R.string.module_biz_other_emergency);
                break;
            case 7:
                desc = context.getString(R.string.module_biz_ask_help);
                break;
            case 8:
                desc = context.getString(R.string.module_biz_ask_praise);
                break;
            case 9:
                desc = context.getString(R.string.module_biz_ask_flow);
                break;
        }
        return desc;
    }

    /**
     * Checks audit_status first and looks at status only once audit_status is 1. For example,
     * audit_status 2 gives the reject icon whatever status is, while audit_status 1 with status 3
     * gives the continue-follow icon. Unlisted combinations, such as audit_status 1 with status 4
     * or audit_status 5, return 0.
     */
    public int getStatusIcon() {
        int status_icon = 0;
        if (audit_status == 0) {
            status_icon = R.mipmap.module_biz_ic_report_process_wait_audit;
        } else if (audit_status == 2) {
            status_icon = R.mipmap.module_biz_ic_report_process_reject;
        } else if (audit_status == 1) {
            if (status == 0) {
                status_icon = R.mipmap.module_biz_ic_report_process_wait_handle;
            } else if (status == 1) {
                status_icon = R.mipmap.module_biz_ic_report_processing;
            } else if (status == 2) {
                status_icon = R.mipmap.module_biz_ic_report_process_end;
            } else if (status == 3) {
                status_icon = R.mipmap.module_biz_ic_report_process_continue_follow;
            }
        }
        return status_icon;
    }

    /**
     * Maps biz_type to a string resource. Codes 1, 3, 4 and 5 have their own labels, and every
     * other value, including 0 and 2, falls to the default module_biz_help text. For example,
     * biz_type 2 and biz_type 9 give the same result.
     */
    public String getBusinessType(Context context){
        String strResult = "";
        switch (biz_type) {
            case 1:
                strResult = context.getString(R.string.module_biz_affairs);
                break;
            case 3:
                strResult = context.getString(R.string.module_biz_group);
                break;
            case 4:
                strResult = context.getString(R.string.module_biz_emergency);
                break;
            case 5:
                strResult = context.getString(R.string.module_biz_shop_help);
                break;
            default:
                strResult = context.getString(R.string.module_biz_help);
                break;
        }
        return strResult;
    }
}
