package com.selrovel.zjxw.detail.request.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图文直播: one page of a native live's posts (list, has_more).
 */
public class NativeLiveBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ListBean> list;
    private boolean has_more;

    public List<ListBean> getList() {
        return list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    /**
     * One post of the live: text, pictures, a video or an audio. first, expand are states of the list
     * row, not of the server's data.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String content;
        private long created_at;
        private String created_at_general;
        private List<String> pics;
        private String video_url;
        private String video_cover;
        private String audio_url;
        private boolean stick_top;
        private long sort_number;
        private transient boolean first;
        private transient boolean expand;
        /** The clip's length (seconds), handed to the player's article when the video row plays. */
        private int video_duration;

        public int getVideo_duration() {
            return video_duration;
        }

        public String getContent() {
            return content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getCreated_at_general() {
            return created_at_general;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public boolean isStick_top() {
            return stick_top;
        }

        public long getSort_number() {
            return sort_number;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }
    }
}
