/*
 * Describes a live broadcast for native display: titles, intro, cover images, a stream-mode number
 * and a list of per-stream entries modeled by the nested StreamInfoBean. The outer object and each
 * stream entry implement both Serializable and Parcelable. The outer writeToParcel writes its
 * scalar fields and then passes the stream list to writeTypedList, which calls each
 * StreamInfoBean's writeToParcel in turn. The Parcel constructor reverses this through
 * StreamInfoBean.CREATOR. The only constructors shown take a Parcel.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class NativeLiveInfoBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 2471036437843355835L;
    private String title;//主标题
    private String reporter;//栏目信息
    private String intro;//直播简介
    private String cover;//直播封面图URL
    private int multi_stream;//是否多码流 0=单码流 1=多个码流 2=图片直播
    private boolean has_realtime;//是否可以切换到正在直播
    private String image_live_id;//图片直播ID
    private String live_image_cover;//图片直播封面
    private String live_video_cover;//video-js 直播封面
    private String prepare_hot_video_url;//视频直播封面

    /**
     * The list is parceled after all the scalar fields. A null list comes back null, and an empty
     * list comes back empty.
     */
    private List<StreamInfoBean> stream_infos;//码流列表

    /**
     * The field order here must match writeToParcel exactly: ten scalar fields, then the stream
     * list. has_realtime is decoded from a byte in which any nonzero value means true.
     */
    public NativeLiveInfoBean(Parcel in) {
        title = in.readString();
        reporter = in.readString();
        intro = in.readString();
        cover = in.readString();
        multi_stream = in.readInt();
        has_realtime = in.readByte() != 0;
        image_live_id = in.readString();
        live_image_cover = in.readString();
        live_video_cover = in.readString();
        prepare_hot_video_url = in.readString();
        stream_infos = in.createTypedArrayList(StreamInfoBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NativeLiveInfoBean> CREATOR = new Creator<NativeLiveInfoBean>() {
        @Override
        public NativeLiveInfoBean createFromParcel(Parcel in) {
            return new NativeLiveInfoBean(in);
        }

        @Override
        public NativeLiveInfoBean[] newArray(int size) {
            return new NativeLiveInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCover() {
        return cover;
    }

    public String getImage_live_id() {
        return image_live_id;
    }

    public String getIntro() {
        return intro;
    }

    public String getLive_image_cover() {
        return live_image_cover;
    }

    public String getLive_video_cover() {
        return live_video_cover;
    }

    public int getMulti_stream() {
        return multi_stream;
    }

    @NonNull
    public String getPrepare_hot_video_url() {
        return prepare_hot_video_url;
    }

    public String getReporter() {
        return reporter;
    }

    public List<StreamInfoBean> getStream_infos() {
        return stream_infos;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHas_realtime() {
        return has_realtime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHas_realtime(boolean has_realtime) {
        this.has_realtime = has_realtime;
    }

    public void setImage_live_id(String image_live_id) {
        this.image_live_id = image_live_id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLive_image_cover(String live_image_cover) {
        this.live_image_cover = live_image_cover;
    }

    public void setLive_video_cover(@NonNull String live_video_cover) {
        this.live_video_cover = live_video_cover;
    }

    public void setMulti_stream(int multi_stream) {
        this.multi_stream = multi_stream;
    }

    public void setPrepare_hot_video_url(@NonNull String prepare_hot_video_url) {
        this.prepare_hot_video_url = prepare_hot_video_url;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public void setStream_infos(List<StreamInfoBean> stream_infos) {
        this.stream_infos = stream_infos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. The flags argument is not
     * passed on to the stream entries in the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(reporter);
        dest.writeString(intro);
        dest.writeString(cover);
        dest.writeInt(multi_stream);
        dest.writeByte((byte) (has_realtime ? 1 : 0));
        dest.writeString(image_live_id);
        dest.writeString(live_image_cover);
        dest.writeString(live_video_cover);
        dest.writeString(prepare_hot_video_url);
        // Each StreamInfoBean is written through its own writeToParcel, so any change to that
        // class's layout also changes this Parcel's layout.
        dest.writeTypedList(stream_infos);
    }

    /**
     * One stream of the broadcast, holding push and playback addresses, status, name, images,
     * duration and a selection flag. It is parceled as eight values in a fixed order shared by its
     * constructor and writeToParcel.
     */
    public static class StreamInfoBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -7780907816399450047L;

        /**
         * Reads the eight values in the order writeToParcel writes them. isSelected comes from a
         * byte in which any nonzero value means true.
         */
        public StreamInfoBean(Parcel in) {
            stream_url = in.readString();
            stream_status = in.readInt();
            playback_url = in.readString();
            name = in.readString();
            frame_img = in.readString();
            replay_cover = in.readString();
            live_duration = in.readInt();
            isSelected = in.readByte() != 0;
        }

        /**
         * The outer class's createTypedArrayList uses this CREATOR to rebuild each element of
         * stream_infos.
         */
        public static final Creator<StreamInfoBean> CREATOR = new Creator<StreamInfoBean>() {
            @Override
            public StreamInfoBean createFromParcel(Parcel in) {
                return new StreamInfoBean(in);
            }

            @Override
            public StreamInfoBean[] newArray(int size) {
                return new StreamInfoBean[size];
            }
        };

        private String stream_url;//直播地址
        private int stream_status;//该地址的直播状态，-1开播失败，0准备开播；1正在推流；2停止推流;3回放
        private String playback_url;//回放地址
        private String name;//名称
        private String frame_img;//直播图
        private String replay_cover;//回放视频封面
        private int live_duration;//直播时长 单位：毫秒  -1 直播
        /**
         * Parceled along with the other fields, so a selection set before the object is passed on
         * survives the round trip.
         */
        private boolean isSelected;//是否选中

        public String getFrame_img() {
            return frame_img;
        }

        public int getLive_duration() {
            return live_duration;
        }

        public String getName() {
            return name;
        }

        public String getPlayback_url() {
            return playback_url;
        }

        public String getReplay_cover() {
            return replay_cover;
        }

        public int getStream_status() {
            return stream_status;
        }

        public String getStream_url() {
            return stream_url;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setFrame_img(String frame_img) {
            this.frame_img = frame_img;
        }

        public void setLive_duration(int live_duration) {
            this.live_duration = live_duration;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayback_url(String playback_url) {
            this.playback_url = playback_url;
        }

        public void setReplay_cover(String replay_cover) {
            this.replay_cover = replay_cover;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStream_status(int stream_status) {
            this.stream_status = stream_status;
        }

        public void setStream_url(String stream_url) {
            this.stream_url = stream_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(stream_url);
            dest.writeInt(stream_status);
            dest.writeString(playback_url);
            dest.writeString(name);
            dest.writeString(frame_img);
            dest.writeString(replay_cover);
            dest.writeInt(live_duration);
            // The selection flag is written last, as 1 or 0, matching the final readByte in the
            // constructor.
            dest.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
