/*
 * Keeps one process-wide copy of the personal configuration and answers questions from it: the
 * video upload limit, whether video and audio red packets are available, whether publishing needs
 * certification, and medal and avatar-border images looked up by URL query parameters. Until
 * setPersonalConfigBean stores a bean, and whenever a needed part of it is null, the checks return
 * false or null. The exception is the upload limit, which falls back to a value saved in SPHelper.
 * addRedPacketVideo and clearRedPacketVideoId edit the video red-packet id list in place inside
 * the stored bean.
 */
package cn.com.jalvimex.biz.core.redpacket;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AudioRedPacketInfo;
import cn.com.jalvimex.biz.core.model.AvatarBorderBean;
import cn.com.jalvimex.biz.core.model.MedalBean;
import cn.com.jalvimex.biz.core.model.PersonalConfigBean;

import com.selrovel.core.db.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人配置接口管理
 */
public class PersonalConfigTaskManager {
    /**
     * Volatile, so that a thread which sees a non-null value in getInstance's unlocked check also
     * sees a fully constructed object.
     */
    private static volatile PersonalConfigTaskManager mInstance;
    @Nullable
    private PersonalConfigBean mPersonalConfigBean;
    public static final int DEFAULT_VIDEO_UPLOAD_LIMIT_TIME = 180;
    /**
     * Starts at 1 and is set back to 1 by clearRedPacketVideoId; otherwise only setLeftCount
     * changes it.
     */
    private int mLeftCount = 1;

    private PersonalConfigTaskManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static PersonalConfigTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (PersonalConfigTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new PersonalConfigTaskManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * With a stored bean, the server value is raised to at least the default, so 120 gives 180 and
     * 300 gives 300. Without a bean, it returns the value setPersonalConfigBean last saved, or 180
     * if nothing was saved.
     */
    public int getUploadLimitTime() {
        if (mPersonalConfigBean != null) {
            return Math.max(mPersonalConfigBean.getVideo_upload_limit_time(), DEFAULT_VIDEO_UPLOAD_LIMIT_TIME);
        } else {
            return SPHelper.getInstance().getInt("sp_key_video_upload_limit_time", 180);
        }
    }

    /**
     * 视频红包是否可用
     *
     * @return true-可用，false-不可用
     */
    public boolean isRedPacketEnable() {
        return mPersonalConfigBean != null && mPersonalConfigBean.getVideo_red_packet_config_dto() != null
                && mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_switch();
    }

    /**
     * 该视频是否可领视频红包
     *
     * @param id 视频ID
     * @return true-可领取，false-不可领取
     */
    public boolean isRedPacketVideo(String id) {
        if (!isRedPacketEnable()) {
            return false;
        }
        // Passing isRedPacketEnable guarantees that the bean and its config are non-null. A null
        // or empty id list means nothing has been recorded, so every video qualifies.
        if (mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids() == null
                || mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids().isEmpty()) {
            return true;
        }
        // Ids recorded by addRedPacketVideo are excluded: after "42" is added, this returns false
        // for "42" and true for "43".
        return !mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids().contains(id);
    }

    /**
     * 添加视频红包视频id
     *
     * @param id 视频ID
     */
    public void addRedPacketVideo(String id) {
        if (!isRedPacketEnable()) {
            return;
        }
        // The list is created on first use, because clearRedPacketVideoId or the server may leave
        // it null; ids already present are not added again.
        if (mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids() == null) {
            mPersonalConfigBean.getVideo_red_packet_config_dto().setRed_packet_video_ids(new ArrayList<>());
        }
        if (!mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids().contains(id)) {
            mPersonalConfigBean.getVideo_red_packet_config_dto().getRed_packet_video_ids().add(id);
        }
    }

    /**
     * 清空视频红包视频id
     */
    public void clearRedPacketVideoId() {
        if (mPersonalConfigBean != null && mPersonalConfigBean.getVideo_red_packet_config_dto() != null) {
            // Setting the list to null makes isRedPacketVideo treat every video as eligible again,
            // and the left count also goes back to 1.
            mPersonalConfigBean.getVideo_red_packet_config_dto().setRed_packet_video_ids(null);
        }
        mLeftCount = 1;
    }

    @Nullable
    public PersonalConfigBean getPersonalConfigBean() {
        return mPersonalConfigBean;
    }

    /**
     * 音频红包是否可用
     *
     * @param isListenRedPacket true-判断列表是否有可用红包，false-判断红包是否开启
     */
    public boolean isAudioRedPacketEnable(boolean isListenRedPacket) {
        // List mode needs the switch on and at least one entry with a left count above zero; the
        // first such entry returns true.
        if (isListenRedPacket) {
            if (mPersonalConfigBean != null
                    && mPersonalConfigBean.getAudio_redpacket_info() != null
                    && mPersonalConfigBean.getAudio_redpacket_info().getRedpacket_switch()
                    && mPersonalConfigBean.getAudio_redpacket_info().getRedpacket_info_list() != null
                    && !mPersonalConfigBean.getAudio_redpacket_info().getRedpacket_info_list().isEmpty()) {
                for (AudioRedPacketInfo audioRedPacketInfo : mPersonalConfigBean.getAudio_redpacket_info().getRedpacket_info_list()) {
                    if (audioRedPacketInfo.getRedpacket_left_count() > 0) {
                        return true;
                    }

                }
                return false;
            } else {
                return false;
            }
        } else {
            // Switch mode is true only when the bean and its audio info are present and the switch
            // is on.
            return !(mPersonalConfigBean == null
                    || mPersonalConfigBean.getAudio_redpacket_info() == null
                    || !mPersonalConfigBean.getAudio_redpacket_info().getRedpacket_switch());

        }

    }

    public boolean isPublishMustCert() {
        if (mPersonalConfigBean != null) {
            return mPersonalConfigBean.getPublish_must_cert();
        } else {
            return false;
        }

    }

    public void setPersonalConfigBean(@Nullable PersonalConfigBean personalConfigBean) {
        this.mPersonalConfigBean = personalConfigBean;
        // Only values of at least 180 are saved, so this method never stores a fallback below the
        // default; passing null keeps whatever was saved before.
        if (mPersonalConfigBean != null && mPersonalConfigBean.getVideo_upload_limit_time() >= DEFAULT_VIDEO_UPLOAD_LIMIT_TIME) {
            SPHelper.getInstance().put("sp_key_video_upload_limit_time", mPersonalConfigBean.getVideo_upload_limit_time());
        }
    }

    @Nullable
    public String getFirstMediaUrl(String galleryUrl) {

        if (!TextUtils.isEmpty(galleryUrl)
                && mPersonalConfigBean != null
                && mPersonalConfigBean.getMedal_pic_urls() != null
                && !mPersonalConfigBean.getMedal_pic_urls().isEmpty()) {
            try {
                Uri uri = Uri.parse(galleryUrl);
                String medal = uri.getQueryParameter("medal");
                // The medal parameter holds comma-separated ids, so "medal=12,7" gives ["12",
                // "7"].
                String[] medals = medal != null ? medal.split(",") : null;
                for (MedalBean m : mPersonalConfigBean.getMedal_pic_urls()) {
                    // Only the first id is compared, as text, with each medal's id, and entries
                    // with an empty picture URL are passed over; with "12,7" the result is the URL
                    // of the first usable entry with id 12.
                    if (medals != null && TextUtils.equals(medals[0], String.valueOf(m.getId())) && !TextUtils.isEmpty(m.getMedal_pic_url())) {
                        return m.getMedal_pic_url();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    public String getAvatarBorder(@Nullable String hudongzxUrl) {

        if (!TextUtils.isEmpty(hudongzxUrl)
                && mPersonalConfigBean != null
                && mPersonalConfigBean.getHudongzx_config() != null
                && mPersonalConfigBean.getHudongzx_config().getPic_urls() != null
                && !mPersonalConfigBean.getHudongzx_config().getPic_urls().isEmpty()) {
            try {
                Uri uri = Uri.parse(hudongzxUrl);
                String hudongzx = uri.getQueryParameter("hdzx");
                if (!TextUtils.isEmpty(hudongzx)) {
                    // A non-numeric hdzx value throws NumberFormatException, which the catch turns
                    // into a null result.
                    long id = Long.parseLong(hudongzx);
                    for (AvatarBorderBean a : mPersonalConfigBean.getHudongzx_config().getPic_urls()) {
                        // getId() is checked for null first, because comparing it with the
                        // primitive id unboxes it.
                        if (a != null && a.getId() != null && id == a.getId()) {
                            return a.getPic_url();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    /**
     * 解析mediaUrl
     */
    @Nullable
    public List<MedalBean> getMediaList(String galleryUrl) {

        if (!TextUtils.isEmpty(galleryUrl)
                && mPersonalConfigBean != null
                && mPersonalConfigBean.getMedal_pic_urls() != null
                && !mPersonalConfigBean.getMedal_pic_urls().isEmpty()) {
            try {
                Uri uri = Uri.parse(galleryUrl);

                String medal = uri.getQueryParameter("medal");
                String[] medals = medal != null ? medal.split(",") : null;

                List<MedalBean> list = new ArrayList<>();
                if (medals != null) {
                    // Results follow the order of ids in the parameter, and each id adds every
                    // configured medal that has that id and a non-empty picture URL, so "7,12"
                    // lists id 7's entries first.
                    for (String s : medals) {
                        for (MedalBean m : mPersonalConfigBean.getMedal_pic_urls()) {
                            if (TextUtils.equals(s, String.valueOf(m.getId())) && !TextUtils.isEmpty(m.getMedal_pic_url())) {
                                list.add(m);
                            }
                        }
                    }
                }
                // No matches gives null, the same result as bad input.
                return list.isEmpty() ? null : list;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setLeftCount(int leftCount) {
        this.mLeftCount = leftCount;
    }

    public int getLeftCount() {
        return mLeftCount;
    }
}
