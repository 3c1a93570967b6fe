/*
 * Holds every editing and publishing choice for one short video as public fields, and is
 * Serializable so the whole set can be passed or stored at once. Three helpers sit on top of the
 * data: checkValidCutter tests the trim range against a clip length, isFromDrafts tests whether
 * videoPath lies directly in the account's draft folder, and createDraftFileName builds a file
 * name from that test.
 */
package com.jalvimex.video.base;

import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class EditInfo implements Serializable {
    public String videoPath;        //从草稿拉取的稿子是新生成的视频存储路径，而非草稿对象存储的路径

    /*发布信息*/
    public String content;
    public List<String> topicList;
    /*地理位置信息*/
    public String location;
    public String longitude;
    public String latitude;
    /*背景音乐*/
    public BGMArgs bgmArgs;
    public boolean bgmRecord;
    /*原音及背景音量大小*/
    public float rawVoice = 1.0f;
    public float musicVoice = 0.0f;
    /*滤镜*/
    @Deprecated
    public transient int filterId;//弃用
    public String filterSubPath; // 滤镜素材子目录
    public float filterIntensity = 0.5f;  // 滤镜强度, 默认为0.5f
    /*特效*/
    public List<EffectInfo> effects;
    /*字幕*/
    public List<Subtitle> subtitles;
    /*封面(时间戳)*/
    public int coverAtTimeMs;
    public float coverRatio = 0;
    /*视频裁剪开始,结束位置,以毫秒为单位*/
    public int cutterStartMs;
    public int cutterEndMs;
    /*旋转角度*/
    public int rotation;
    /* 添加贴纸(Id标示) */
    public String stickerId;

    /*-----------------------------------------  额外参数  ---------------------------------------------*/
    public String accountID;            // 账号id
    public boolean isRecordVideo ;      // 是否录制视频
    /**
     * True only when 0 <= cutterStartMs < cutterEndMs <= totalDurationMs. For example, start 0 and
     * end 5000 on an 8000 ms clip passes, while end 9000 or start equal to end fails, so the
     * default 0/0 range is rejected.
     */
    public boolean checkValidCutter(long totalDurationMs) {
        return cutterStartMs >= 0 && cutterStartMs < cutterEndMs && cutterEndMs <= totalDurationMs;
    }

    /**
     * A clip that is already a draft keeps its file name. Any other clip gets the hash of
     * hashCode() plus the text from the last '.' in videoPath, so a path ending in ".mp4" yields a
     * name ending in ".mp4". hashCode() is not overridden here, so the name follows object
     * identity. This branch needs a videoPath containing a '.'.
     */
    public String createDraftFileName() {
        if (isFromDrafts()) {
            return new File(videoPath).getName();//从草稿选择的则使用原草稿文件名
        } else {
            return FileNameHasher.hash(String.valueOf(hashCode())) + videoPath.substring(videoPath.lastIndexOf("."));
        }
    }


    /**
     * File.equals compares path forms without resolving them, so both paths must be written alike
     * to match. A null or empty videoPath counts as not a draft.
     */
    public boolean isFromDrafts() {
        if (!TextUtils.isEmpty(videoPath)) {
            return new File(videoPath).getParentFile().equals(DraftDirectory.getDraftDir(accountID));
        }
        return false;
    }

    @Override
    public String toString() {
        return "EditInfo{" +
                "videoPath='" + videoPath + '\'' +
                ", content='" + content + '\'' +
                ", topicList=" + topicList +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", bgmArgs=" + bgmArgs +
                ", bgmRecord=" + bgmRecord +
                ", rawVoice=" + rawVoice +
                ", musicVoice=" + musicVoice +
                ", filterId=" + filterId +
                ", filterSubPath='" + filterSubPath + '\'' +
                ", filterIntensity=" + filterIntensity +
                ", effects=" + effects +
                ", subtitles=" + subtitles +
                ", coverAtTimeMs=" + coverAtTimeMs +
                ", coverRatio=" + coverRatio +
                ", cutterStartMs=" + cutterStartMs +
                ", cutterEndMs=" + cutterEndMs +
                ", rotation=" + rotation +
                ", accountID='" + accountID + '\'' +
                ", stickerId='" + stickerId + '\'' +
                ", isRecordVideo=" + isRecordVideo +
                '}';
    }
}
