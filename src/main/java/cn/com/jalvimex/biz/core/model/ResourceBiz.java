/*
 * Bundles app-wide resource configuration into one object that can be parcelled or
 * Java-serialized. It covers latest-version info, feature switches, global CSS and JS lists,
 * blocked URIs, newspaper entries, a start-page delay, several links and nested config objects.
 * Each nested bean is its own Parcelable with its own CREATOR. The top-level writeToParcel writes
 * eighteen values in a fixed order, and the Parcel constructor reads them back in that order,
 * delegating to nested CREATORs or class loaders. Object fields are marked @Nullable, so callers
 * check for null instead of expecting defaults.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceBiz implements Serializable, Parcelable {
    /**
     * Keeping this value fixed lets Java serialization accept instances written earlier. Changing
     * it makes reading them throw InvalidClassException.
     */
    private static final long serialVersionUID = -4012867399491693855L;

    //最新版本info数据
    @Nullable
    public LatestVersionBean latest_version;

    //动态feature开关
    @Nullable
    public List<FeatureListBean> feature_list;

    //全局动态css文件列表
    @Nullable
    public List<String> css;

    //全局动态js文件列表
    @Nullable
    public List<String> js;

    //黑名单列表
    @Nullable
    public List<String> black_uri_list;

    //报纸版面列表
    @Nullable
    public List<NewsPaperInfo> paper_list;

    //开屏delay时间
    public long start_page_delay_time;

    //开屏广告id
    @Nullable
    public String hongze_ad_id;

    //推荐页右侧图片
    @Nullable
    public String recommend_yayun_right_pic;


    /**
     * Parcelled through writeParcelable, so a null value survives a round trip as null.
     */
    @Nullable
    public CommonConfigInfo common_config_info;

    //通用资源数据
    @Nullable
    public CommonResourceInfo common_resource_info;

    //社区排行榜
    @Nullable
    public RankInfoBean community_rank_info;

    //可以上传图片的doc_type列表
    @Nullable
    public List<Integer> comment_pic_doc_types;

    /**
     * Parcelled through writeParcelable and read back with its own class loader, so its type must
     * implement Parcelable.
     */
    @Nullable
    public ReportResourceConfigBean report_resource_config;

    //活动配置
    @Nullable
    public RedPacketReadDurationBean activity_config;

    /**
     * These three strings are the last values in the Parcel. Any new field appended after them
     * must also come last in both the constructor and writeToParcel.
     */
    @Nullable
    public String gpt_common_url;

    @Nullable
    public String ai_avatar_url;

    @Nullable
    public String torch_url;

    public ResourceBiz(Parcel in) {
        // Reading order must mirror writeToParcel value for value, because the Parcel stores no
        // field names.
        latest_version = in.readParcelable(LatestVersionBean.class.getClassLoader());
        // createTypedArrayList and createStringArrayList return null for a list written as null,
        // so these fields stay null across a round trip.
        feature_list = in.createTypedArrayList(FeatureListBean.CREATOR);
        css = in.createStringArrayList();
        js = in.createStringArrayList();
        black_uri_list = in.createStringArrayList();
        paper_list = in.createTypedArrayList(NewsPaperInfo.CREATOR);
        start_page_delay_time = in.readLong();
        hongze_ad_id = in.readString();
        recommend_yayun_right_pic = in.readString();
        common_config_info = in.readParcelable(CommonConfigInfo.class.getClassLoader());
        common_resource_info = in.readParcelable(CommonResourceInfo.class.getClassLoader());
        community_rank_info = in.readParcelable(RankInfoBean.class.getClassLoader());
        // Unlike the other lists, this one is created before reading because readList appends into
        // it. A null written by writeList therefore comes back as an empty list, not null.
        comment_pic_doc_types = new ArrayList<Integer>();
        // Integer's class loader is passed because each element comes back through readValue as a
        // boxed Integer.
        in.readList(comment_pic_doc_types, Integer.class.getClassLoader());
        report_resource_config = in.readParcelable(ReportResourceConfigBean.class.getClassLoader());
        activity_config = in.readParcelable(RedPacketReadDurationBean.class.getClassLoader());
        gpt_common_url = in.readString();
        ai_avatar_url = in.readString();
        torch_url = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public static final under that
     * name.
     */
    public static final Creator<ResourceBiz> CREATOR = new Creator<ResourceBiz>() {
        @Override
        public ResourceBiz createFromParcel(Parcel in) {
            return new ResourceBiz(in);
        }

        @Override
        public ResourceBiz[] newArray(int size) {
            return new ResourceBiz[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class name, so readParcelable can locate
        // its CREATOR with the class loader given in the constructor.
        dest.writeParcelable(latest_version, flags);
        dest.writeTypedList(feature_list);
        dest.writeStringList(css);
        dest.writeStringList(js);
        dest.writeStringList(black_uri_list);
        dest.writeTypedList(paper_list);
        dest.writeLong(start_page_delay_time);
        dest.writeString(hongze_ad_id);
        dest.writeString(recommend_yayun_right_pic);
        dest.writeParcelable(common_config_info, flags);
        dest.writeParcelable(common_resource_info, flags);
        dest.writeParcelable(community_rank_info, flags);
        // Written as a generic list of type-tagged values, matching readList in the constructor.
        dest.writeList(comment_pic_doc_types);
        dest.writeParcelable(report_resource_config, flags);
        dest.writeParcelable(activity_config, flags);
        dest.writeString(gpt_common_url);
        dest.writeString(ai_avatar_url);
        dest.writeString(torch_url);
    }

    /**
     * Describes one release: two ints, a version name and code, a package URL, a publish time, a
     * force flag and a remark. They are parcelled field by field in declaration order.
     */
    public static class LatestVersionBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -5165330454830239498L;
        public int id;
        public int device_type;
        @Nullable
        public String version;
        public int version_code;
        @Nullable
        public String pkg_url;
        public long publish_time;
        public boolean force_upgraded;
        @Nullable
        public String remark;

        public LatestVersionBean(Parcel in) {
            id = in.readInt();
            device_type = in.readInt();
            version = in.readString();
            version_code = in.readInt();
            pkg_url = in.readString();
            publish_time = in.readLong();
            // The force flag travels as a byte, written as 1 or 0.
            force_upgraded = in.readByte() != 0;
            remark = in.readString();
        }

        public static final Creator<LatestVersionBean> CREATOR = new Creator<LatestVersionBean>() {
            @Override
            public LatestVersionBean createFromParcel(Parcel in) {
                return new LatestVersionBean(in);
            }

            @Override
            public LatestVersionBean[] newArray(int size) {
                return new LatestVersionBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(device_type);
            dest.writeString(version);
            dest.writeInt(version_code);
            dest.writeString(pkg_url);
            dest.writeLong(publish_time);
            dest.writeByte((byte) (force_upgraded ? 1 : 0));
            dest.writeString(remark);
        }
    }

    /**
     * One named switch with an enabled flag and a description. The flag is written as a single
     * byte between the two strings.
     */
    public static class FeatureListBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -1740820096896926621L;
        @Nullable
        public String name;
        public boolean enabled;
        @Nullable
        public String desc;

        public FeatureListBean(Parcel in) {
            name = in.readString();
            enabled = in.readByte() != 0;
            desc = in.readString();
        }

        public static final Creator<FeatureListBean> CREATOR = new Creator<FeatureListBean>() {
            @Override
            public FeatureListBean createFromParcel(Parcel in) {
                return new FeatureListBean(in);
            }

            @Override
            public FeatureListBean[] newArray(int size) {
                return new FeatureListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeByte((byte) (enabled ? 1 : 0));
            dest.writeString(desc);
        }
    }

    /**
     * A logo, a name and a URL, parcelled as three strings in that order.
     */
    public static class NewsPaperInfo implements Serializable, Parcelable {
        private static final long serialVersionUID = -5300916339578629342L;
        @Nullable
        public String logo;
        @Nullable
        public String name;
        @Nullable
        public String url;

        public NewsPaperInfo(Parcel in) {
            logo = in.readString();
            name = in.readString();
            url = in.readString();
        }

        public static final Creator<NewsPaperInfo> CREATOR = new Creator<NewsPaperInfo>() {
            @Override
            public NewsPaperInfo createFromParcel(Parcel in) {
                return new NewsPaperInfo(in);
            }

            @Override
            public NewsPaperInfo[] newArray(int size) {
                return new NewsPaperInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(logo);
            dest.writeString(name);
            dest.writeString(url);
        }
    }

    /**
     * Groups links and settings used across the app: nine strings and one string list, parcelled
     * in declaration order.
     */
    public static class CommonResourceInfo implements Serializable, Parcelable {
        private static final long serialVersionUID = -7587779911121373906L;
        /**
         * 社区链接url
         */
        @Nullable
        public String shequ_link_url;
        /**
         * 媒体url
         */
        @Nullable
        public String media_url;
        /**
         * 游戏页面
         */
        @Nullable
        public String game_url;
        /**
         * Parcelled with writeStringList, so a null list comes back null, and elements may
         * themselves be null.
         */
        @Nullable
        public List<String> mini_app_hole_renders;
        /**
         * im 群邀请分享信息
         */
        @Nullable
        public String im_group_invite_share_info;
        /**
         * im 群邀请流量来源
         */
        @Nullable
        public String im_group_invite_share_source;
        /**
         * 发现交友地址
         */
        @Nullable
        public String mini_friends_url;
        /**
         * 超市订单地址
         */
        @Nullable
        public String chao_mall_order_url;
        /**
         * ai platform url
         */
        @Nullable
        public String ai_platform_url;
        /**
         * 听潮默认选中的页签：discovery 或 news
         */
        @Nullable
        public String tide_listen_default_selected;

        public CommonResourceInfo(Parcel in) {
            shequ_link_url = in.readString();
            media_url = in.readString();
            game_url = in.readString();
            // The list sits fourth in the stream, between game_url and im_group_invite_share_info,
            // and must keep that place in both methods.
            mini_app_hole_renders = in.createStringArrayList();
            im_group_invite_share_info = in.readString();
            im_group_invite_share_source = in.readString();
            mini_friends_url = in.readString();
            chao_mall_order_url = in.readString();
            ai_platform_url = in.readString();
            tide_listen_default_selected = in.readString();
        }

        public static final Creator<CommonResourceInfo> CREATOR = new Creator<CommonResourceInfo>() {
            @Override
            public CommonResourceInfo createFromParcel(Parcel in) {
                return new CommonResourceInfo(in);
            }

            @Override
            public CommonResourceInfo[] newArray(int size) {
                return new CommonResourceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shequ_link_url);
            dest.writeString(media_url);
            dest.writeString(game_url);
            dest.writeStringList(mini_app_hole_renders);
            dest.writeString(im_group_invite_share_info);
            dest.writeString(im_group_invite_share_source);
            dest.writeString(mini_friends_url);
            dest.writeString(chao_mall_order_url);
            dest.writeString(ai_platform_url);
            dest.writeString(tide_listen_default_selected);
        }
    }

    /**
     * Wraps a single nullable version string so it can sit inside the resource bundle as its own
     * Parcelable.
     */
    public static class CommonConfigInfo implements Serializable, Parcelable {
        private static final long serialVersionUID = -5762891816081197610L;
        /**
         * 安卓审核版本
         */
        @Nullable
        public String android_shenhe_version;

        public CommonConfigInfo(Parcel in) {
            android_shenhe_version = in.readString();
        }

        public static final Creator<CommonConfigInfo> CREATOR = new Creator<CommonConfigInfo>() {
            @Override
            public CommonConfigInfo createFromParcel(Parcel in) {
                return new CommonConfigInfo(in);
            }

            @Override
            public CommonConfigInfo[] newArray(int size) {
                return new CommonConfigInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(android_shenhe_version);
        }
    }
}
