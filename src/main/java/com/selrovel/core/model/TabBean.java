/*
 * Describes a tab entry that can nest further tab entries, and carries it between components by
 * Java serialization or Android Parcel. The Parcel constructor and writeToParcel walk one fixed
 * sequence of fields: each nullable boxed number is preceded by a presence byte, each boolean is
 * one byte, and the three TabBean lists are written as typed lists, so a whole tree of tabs is
 * flattened and rebuilt recursively through CREATOR. A nested NavHeadBean holds twelve strings and
 * one int and travels as its own Parcelable inside a tab. The remaining members are getters and
 * setters that assign or return fields without checks.
 */
package com.selrovel.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class TabBean implements Serializable, Parcelable {
    /**
     * Fixed stream identity for Java serialization of a tab; changing it makes data serialized
     * under the previous value fail to deserialize.
     */
    private static final long serialVersionUID = -8789179529528058173L;
    /**
     * Boxed so an absent id stays null; the parcel stores it as a single 0 byte, or a 1 byte
     * followed by the long.
     */
    @Nullable
    private Long id;
    private String name;
    @Nullable
    private String original_name;
    @Nullable
    private String show_name;
    /**
     * getCollapsed and isCollapsed both return this field; selected and enabled have the same pair
     * of getters.
     */
    private boolean collapsed;
    private boolean selected;
    @Nullable
    private String nav_type;
    /**
     * Same presence-byte encoding as id, but with an int payload after the 1 byte.
     */
    @Nullable
    private Integer nav_kind;
    @Nullable
    private String nav_parameter;
    /**
     * Booleans default to false when built by the no-arg constructor.
     */
    private boolean defaultable;
    private boolean isProvince;
    private int account_set_default_status;
    @Nullable
    private String code;
    private boolean enabled;
    /**
     * Parceled as a presence byte plus a long, so a null sort number is kept distinct from 0.
     */
    @Nullable
    private Long sort_number;
    @Nullable
    private String information;
    /**
     * children, validChildren and child are three independent lists; nothing in this class derives
     * one from another, and each is parceled on its own, so a null list comes back null and an
     * empty list comes back empty.
     */
    @Nullable
    private List<TabBean> children;
    @Nullable
    private List<TabBean> validChildren;

    /**
     * DrawableRes lets lint check that callers pass drawable resource ids; boxing lets null stand
     * apart from any id, and both picture ids use the presence-byte encoding in the parcel.
     */
    @DrawableRes
    @Nullable
    private Integer selected_pic_id;
    @DrawableRes
    @Nullable
    private Integer unselected_pic_id;

    /**
     * Sits beside the resource-id fields above; the two kinds are stored and parceled separately
     * and neither overrides the other in this class.
     */
    @Nullable
    private String selected_pic_url;
    @Nullable
    private String unselected_pic_url;


    /**
     * Written and read as a 1 or 0 byte after the two picture ids.
     */
    private boolean nav_share_flag;
    @Nullable
    private String nav_share_url;
    @Nullable
    private String nav_share_name;
    @Nullable
    private String android_icon;
    @Nullable
    private String nav_selected_icon_url;
    @Nullable
    private String nav_unselected_icon_url;

    /**
     * Its Parcel constructor and writeToParcel walk twelve strings and one int in the same order,
     * with other_font_style read as an int between paper_pic_url and service_pic_url; moving that
     * int on one side alone would misread every later string.
     */
    public static class NavHeadBean implements Serializable, Parcelable {
        /**
         * Separate from the outer class's identifier, so the nested block is versioned on its own
         * for Java serialization.
         */
        private static final long serialVersionUID = -1258766921323271016L;

        @Nullable
        private String selected_pic_url;
        @Nullable
        private String unselected_low_pic_url;
        @Nullable
        private String unselected_high_pic_url;
        //固定区域上半部分背景图
        @Nullable
        private String channel_up_pic_url;
        //固定区域下半部分背景图
        @Nullable
        private String channel_down_pic_url;
        //固定区域下半部分背景图-跳转链接
        @Nullable
        private String channel_down_pic_link_url;
        //固定区域 栏目名称字体变色
        @Nullable
        private String channel_logo_color;
        //固定区域 插入文字框字体变色 导航栏搜索字体变色
        @Nullable
        private String search_icon_color;
        //固定区域点击搜索框变色
        @Nullable
        private String search_bottom_color;
        //固定区域报纸图片地址
        @Nullable
        private String paper_pic_url;
        //其他区域导航样式设置
        private int other_font_style;
        //固定区域服务图片url
        @Nullable
        private String service_pic_url;
        //导航icon动画json文件地址
        @Nullable
        private String animate_json_url;

        /**
         * Leaves every string null and other_font_style at 0.
         */
        public NavHeadBean() {
        }

        /**
         * Reads in exactly the sequence the nested writeToParcel writes; readString returns null
         * for a string written as null.
         */
        public NavHeadBean(Parcel in) {
            selected_pic_url = in.readString();
            unselected_low_pic_url = in.readString();
            unselected_high_pic_url = in.readString();
            channel_up_pic_url = in.readString();
            channel_down_pic_url = in.readString();
            channel_down_pic_link_url = in.readString();
            channel_logo_color = in.readString();
            search_icon_color = in.readString();
            search_bottom_color = in.readString();
            paper_pic_url = in.readString();
            other_font_style = in.readInt();
            service_pic_url = in.readString();
            animate_json_url = in.readString();
        }

        /**
         * Found by readParcelable in the outer class when a tab's head block is unparceled.
         */
        public static final Creator<NavHeadBean> CREATOR = new Creator<NavHeadBean>() {
            @Override
            public NavHeadBean createFromParcel(Parcel in) {
                return new NavHeadBean(in);
            }

            @Override
            public NavHeadBean[] newArray(int size) {
                return new NavHeadBean[size];
            }
        };

        @Nullable
        public String getAnimate_json_url() {
            return animate_json_url;
        }

        /**
         * The Bg_down and Bg_up accessor pairs read and write channel_down_pic_url and
         * channel_up_pic_url; there are no accessors under the channel_ names for those two
         * fields.
         */
        @Nullable
        public String getBg_down_image_url() {
            return channel_down_pic_url;
        }

        @Nullable
        public String getBg_up_image_url() {
            return channel_up_pic_url;
        }

        @Nullable
        public String getChannel_down_pic_link_url() {
            return channel_down_pic_link_url;
        }

        @Nullable
        public String getChannel_logo_color() {
            return channel_logo_color;
        }

        /**
         * Returns 0 when the value was never set.
         */
        public int getOther_font_style() {
            return other_font_style;
        }

        @Nullable
        public String getPaper_pic_url() {
            return paper_pic_url;
        }

        @Nullable
        public String getSearch_bottom_color() {
            return search_bottom_color;
        }

        @Nullable
        public String getSearch_icon_color() {
            return search_icon_color;
        }

        @Nullable
        public String getSelected_pic_url() {
            return selected_pic_url;
        }

        @Nullable
        public String getService_pic_url() {
            return service_pic_url;
        }

        @Nullable
        public String getUnselected_high_pic_url() {
            return unselected_high_pic_url;
        }

        @Nullable
        public String getUnselected_low_pic_url() {
            return unselected_low_pic_url;
        }

        public void setAnimate_json_url(@Nullable String animate_json_url) {
            this.animate_json_url = animate_json_url;
        }

        public void setBg_down_image_url(@Nullable String channel_down_pic_url) {
            this.channel_down_pic_url = channel_down_pic_url;
        }

        public void setBg_up_image_url(@Nullable String channel_up_pic_url) {
            this.channel_up_pic_url = channel_up_pic_url;
        }

        public void setChannel_down_pic_link_url(@Nullable String channel_down_pic_link_url) {
            this.channel_down_pic_link_url = channel_down_pic_link_url;
        }

        public void setChannel_logo_color(@Nullable String channel_logo_color) {
            this.channel_logo_color = channel_logo_color;
        }

        public void setOther_font_style(int other_font_style) {
            this.other_font_style = other_font_style;
        }

        public void setPaper_pic_url(@Nullable String paper_pic_url) {
            this.paper_pic_url = paper_pic_url;
        }

        public void setSearch_bottom_color(@Nullable String search_bottom_color) {
            this.search_bottom_color = search_bottom_color;
        }

        public void setSearch_icon_color(@Nullable String search_icon_color) {
            this.search_icon_color = search_icon_color;
        }

        public void setSelected_pic_url(@Nullable String selected_pic_url) {
            this.selected_pic_url = selected_pic_url;
        }

        public void setService_pic_url(@Nullable String service_pic_url) {
            this.service_pic_url = service_pic_url;
        }

        public void setUnselected_high_pic_url(@Nullable String unselected_high_pic_url) {
            this.unselected_high_pic_url = unselected_high_pic_url;
        }

        public void setUnselected_low_pic_url(@Nullable String unselected_low_pic_url) {
            this.unselected_low_pic_url = unselected_low_pic_url;
        }

        /**
         * Returns 0, declaring no file descriptors among the values written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument i is not used; the order below must match the Parcel constructor
         * above.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(selected_pic_url);
            parcel.writeString(unselected_low_pic_url);
            parcel.writeString(unselected_high_pic_url);
            parcel.writeString(channel_up_pic_url);
            parcel.writeString(channel_down_pic_url);
            parcel.writeString(channel_down_pic_link_url);
            parcel.writeString(channel_logo_color);
            parcel.writeString(search_icon_color);
            parcel.writeString(search_bottom_color);
            parcel.writeString(paper_pic_url);
            parcel.writeInt(other_font_style);
            parcel.writeString(service_pic_url);
            parcel.writeString(animate_json_url);
        }
    }

    /**
     * Parceled with CustomEmojiBean.CREATOR, so its elements are rebuilt as CustomEmojiBean
     * instances rather than through this class's CREATOR.
     */
    @Nullable
    private List<CustomEmojiBean> customEmojiList;
    /**
     * Starts at 1 for tabs made with the no-arg constructor; the Parcel constructor overwrites it
     * with the written value, so a parceled 0 stays 0.
     */
    private int show_status = 1;
    @Nullable
    private List<TabBean> child;
    /**
     * Parceled with writeParcelable, which stores the class name ahead of the fields, unlike the
     * typed lists.
     */
    @Nullable
    private NavHeadBean nav_head_set_two;

    /**
     * Boxed numbers, strings and lists start null, booleans false, ints 0 except show_status at 1.
     */
    public TabBean() {
    }

    /**
     * For each nullable number a presence byte is read first: 0 leaves the field null, anything
     * else reads the value. For example, bytes 1 then the long 42 give id = 42, while a single 0
     * byte gives id = null and the next read starts on name.
     */
    public TabBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        // Any non-zero byte counts as true; writeToParcel writes exactly 1 or 0.
        collapsed = in.readByte() != 0;
        selected = in.readByte() != 0;
        nav_type = in.readString();
        if (in.readByte() == 0) {
            nav_kind = null;
        } else {
            nav_kind = in.readInt();
        }
        nav_parameter = in.readString();
        defaultable = in.readByte() != 0;
        account_set_default_status = in.readInt();
        code = in.readString();
        enabled = in.readByte() != 0;
        if (in.readByte() == 0) {
            sort_number = null;
        } else {
            sort_number = in.readLong();
        }
        information = in.readString();
        // Recurses through CREATOR, so each nested tab is rebuilt by this same constructor; a list
        // written as null carries a length of -1 and comes back as null.
        children = in.createTypedArrayList(CREATOR);
        show_status = in.readInt();
        original_name = in.readString();
        validChildren = in.createTypedArrayList(CREATOR);
        isProvince = in.readByte() != 0;
        show_name = in.readString();
        child = in.createTypedArrayList(CREATOR);
        // readParcelable reads the class name stored by writeParcelable and uses NavHeadBean's
        // class loader to find its CREATOR; a head written as null comes back null.
        nav_head_set_two = in.readParcelable(NavHeadBean.class.getClassLoader());
        // Uses CustomEmojiBean's creator, matching writeTypedList(customEmojiList) at the same
        // position in writeToParcel.
        customEmojiList = in.createTypedArrayList(CustomEmojiBean.CREATOR);
        selected_pic_url = in.readString();
        unselected_pic_url = in.readString();
        // The two picture ids are read as two independent presence-byte pairs, selected first,
        // then unselected.
        if (in.readByte() == 0) {
            selected_pic_id = null;
        } else {
            selected_pic_id = in.readInt();
        }
        if (in.readByte() == 0) {
            unselected_pic_id = null;
        } else {
            unselected_pic_id = in.readInt();
        }
        nav_share_flag = in.readByte() != 0;
        nav_share_url = in.readString();
        nav_share_name = in.readString();
        android_icon = in.readString();
        nav_selected_icon_url = in.readString();
        nav_unselected_icon_url = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR; it also rebuilds the three nested tab lists
     * above, and newArray backs reading typed arrays of tabs.
     */
    public static final Creator<TabBean> CREATOR = new Creator<TabBean>() {
        @Override
        public TabBean createFromParcel(Parcel in) {
            return new TabBean(in);
        }

        @Override
        public TabBean[] newArray(int size) {
            return new TabBean[size];
        }
    };

    public int getAccount_set_default_status() {
        return account_set_default_status;
    }

    @Nullable
    public String getAndroid_icon() {
        return android_icon;
    }

    @Nullable
    public List<TabBean> getChild() {
        return child;
    }

    @Nullable
    public List<TabBean> getChildren() {
        return children;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    /**
     * Same value as isCollapsed.
     */
    public boolean getCollapsed() {
        return collapsed;
    }

    @Nullable
    public List<CustomEmojiBean> getCustomEmojiList() {
        return customEmojiList;
    }

    /**
     * Same value as isEnabled.
     */
    public boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public Long getId() {
        return id;
    }

    @Nullable
    public String getInformation() {
        return information;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public NavHeadBean getNav_head_set_two() {
        return nav_head_set_two;
    }

    @Nullable
    public Integer getNav_kind() {
        return nav_kind;
    }

    @Nullable
    public String getNav_parameter() {
        return nav_parameter;
    }

    @Nullable
    public String getNav_selected_icon_url() {
        return nav_selected_icon_url;
    }

    @Nullable
    public String getNav_share_name() {
        return nav_share_name;
    }

    @Nullable
    public String getNav_share_url() {
        return nav_share_url;
    }

    @Nullable
    public String getNav_type() {
        return nav_type;
    }

    @Nullable
    public String getNav_unselected_icon_url() {
        return nav_unselected_icon_url;
    }

    @Nullable
    public String getOriginal_name() {
        return original_name;
    }

    /**
     * Same value as isSelected.
     */
    public boolean getSelected() {
        return selected;
    }

    @DrawableRes
    @Nullable
    public Integer getSelected_pic_id() {
        return selected_pic_id;
    }

    @Nullable
    public String getSelected_pic_url() {
        return selected_pic_url;
    }

    @Nullable
    public String getShow_name() {
        return show_name;
    }

    public int getShow_status() {
        return show_status;
    }

    @Nullable
    public Long getSort_number() {
        return sort_number;
    }

    @DrawableRes
    @Nullable
    public Integer getUnselected_pic_id() {
        return unselected_pic_id;
    }

    @Nullable
    public String getUnselected_pic_url() {
        return unselected_pic_url;
    }

    @Nullable
    public List<TabBean> getValidChildren() {
        return validChildren;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isDefaultable() {
        return defaultable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNav_share_flag() {
        return nav_share_flag;
    }

    /**
     * Paired with setProvince below, which writes the isProvince field.
     */
    public boolean isProvince() {
        return isProvince;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccount_set_default_status(int account_set_default_status) {
        this.account_set_default_status = account_set_default_status;
    }

    public void setAndroid_icon(@Nullable String android_icon) {
        this.android_icon = android_icon;
    }

    public void setChild(@Nullable List<TabBean> child) {
        this.child = child;
    }

    public void setChildren(@Nullable List<TabBean> children) {
        this.children = children;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setCustomEmojiList(@Nullable List<CustomEmojiBean> customEmojiList) {
        this.customEmojiList = customEmojiList;
    }

    public void setDefaultable(boolean defaultable) {
        this.defaultable = defaultable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(@Nullable Long id) {
        this.id = id;
    }

    public void setInformation(@Nullable String information) {
        this.information = information;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setNav_head_set_two(@Nullable NavHeadBean nav_head_set_two) {
        this.nav_head_set_two = nav_head_set_two;
    }

    public void setNav_kind(@Nullable Integer nav_kind) {
        this.nav_kind = nav_kind;
    }

    public void setNav_parameter(@Nullable String nav_parameter) {
        this.nav_parameter = nav_parameter;
    }

    public void setNav_selected_icon_url(@Nullable String nav_selected_icon_url) {
        this.nav_selected_icon_url = nav_selected_icon_url;
    }

    public void setNav_share_flag(boolean nav_share_flag) {
        this.nav_share_flag = nav_share_flag;
    }

    public void setNav_share_name(@Nullable String nav_share_name) {
        this.nav_share_name = nav_share_name;
    }

    public void setNav_share_url(@Nullable String nav_share_url) {
        this.nav_share_url = nav_share_url;
    }

    public void setNav_type(@Nullable String nav_type) {
        this.nav_type = nav_type;
    }

    public void setNav_unselected_icon_url(@Nullable String nav_unselected_icon_url) {
        this.nav_unselected_icon_url = nav_unselected_icon_url;
    }

    public void setOriginal_name(@Nullable String original_name) {
        this.original_name = original_name;
    }

    public void setProvince(boolean province) {
        isProvince = province;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelected_pic_id(@DrawableRes @Nullable Integer selected_pic_id) {
        this.selected_pic_id = selected_pic_id;
    }

    public void setSelected_pic_url(@Nullable String selected_pic_url) {
        this.selected_pic_url = selected_pic_url;
    }

    public void setShow_name(@Nullable String show_name) {
        this.show_name = show_name;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public void setSort_number(@Nullable Long sort_number) {
        this.sort_number = sort_number;
    }

    public void setUnselected_pic_id(@DrawableRes @Nullable Integer unselected_pic_id) {
        this.unselected_pic_id = unselected_pic_id;
    }

    public void setUnselected_pic_url(@Nullable String unselected_pic_url) {
        this.unselected_pic_url = unselected_pic_url;
    }

    public void setValidChildren(@Nullable List<TabBean> validChildren) {
        this.validChildren = validChildren;
    }

    /**
     * Returns 0, declaring no file descriptors among the values written here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a new field must go into both
     * at the same position or every later value is misread. The flags argument i is passed on
     * solely to writeParcelable for nav_head_set_two.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null id becomes a single 0 byte; otherwise 1 then the long, e.g. id 42 writes byte 1
        // and long 42.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        parcel.writeString(name);
        // Booleans become one byte each, 1 for true and 0 for false.
        parcel.writeByte((byte) (collapsed ? 1 : 0));
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeString(nav_type);
        if (nav_kind == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(nav_kind);
        }
        parcel.writeString(nav_parameter);
        parcel.writeByte((byte) (defaultable ? 1 : 0));
        parcel.writeInt(account_set_default_status);
        parcel.writeString(code);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        if (sort_number == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(sort_number);
        }
        parcel.writeString(information);
        // Each element is written by this same method, so the recursion goes as deep as the tab
        // tree; a null list is written as length -1.
        parcel.writeTypedList(children);
        parcel.writeInt(show_status);
        parcel.writeString(original_name);
        parcel.writeTypedList(validChildren);
        parcel.writeByte((byte) (isProvince ? 1 : 0));
        parcel.writeString(show_name);
        parcel.writeTypedList(child);
        // Writes the NavHeadBean class name followed by its own fields, or a null name when the
        // head is absent.
        parcel.writeParcelable(nav_head_set_two, i);
        // Elements are written through CustomEmojiBean's own writeToParcel.
        parcel.writeTypedList(customEmojiList);
        parcel.writeString(selected_pic_url);
        parcel.writeString(unselected_pic_url);
        // Picture ids use the same presence-byte scheme as id, but with int payloads.
        if (selected_pic_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(selected_pic_id);
        }
        if (unselected_pic_id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(unselected_pic_id);
        }
        // These six values close the record; the constructor stops after nav_unselected_icon_url,
        // so anything appended here must also be appended at the end of the constructor.
        parcel.writeByte((byte) (nav_share_flag ? 1 : 0));
        parcel.writeString(nav_share_url);
        parcel.writeString(nav_share_name);
        parcel.writeString(android_icon);
        parcel.writeString(nav_selected_icon_url);
        parcel.writeString(nav_unselected_icon_url);
    }
}
