/*
 * Holds one saved video draft as a Serializable set of public fields: media and cover paths, cover
 * choice, source geometry, editing layers, audio mix, location, topics and upload data. Only the
 * defaults live here.
 */
package com.jalvimex.video.bean;

import com.jalvimex.video.base.BGMArgs;
import com.jalvimex.video.base.EffectInfo;
import com.jalvimex.video.base.Subtitle;
import cn.com.jalvimex.biz.core.model.CommunityTopicH5Bean;
import com.selrovel.core.model.ScanEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreBean implements Serializable {

    public String coverId;

    public String uuid;           // 内容的唯一标识符
    public String title;          // 标题
    public String videoId;  // 视频ID
    public String videoPath;
    public String coverPath;      // 封面数据或封面地址
    public String sourceVideoPath;
    /**
     * Stays -1 until a cover time is set, and coverRatio uses the same default.
     */
    public int coverAtTime = -1;             // 封面位于视频那一秒
    public float coverRatio = -1;            // 封面截图位于视频的宽高比
    public List<String> groupIds;  // 视频集ID（可多选）
    public List<String> topicList;
    public List<String> boardIds;      //板块ID（可多选）
    public String latitude;       // 定位模块的当前位置
    public String longitude;      // 定位模块的当前位置
    public String location;    // 定位模块的当前位置
    public int fps;               // 视频原始帧率
    public int width;             // 视频源宽度
    public int height;            // 视频源高度
    public int duration;             // 视频源时长
    public boolean isRecordVideo; //是否是录制的视频
    public List<EffectInfo> effects;    // 特效贴纸
    public List<Subtitle> subtitles;    // 字幕文字
    public String filterSubPath;        // 滤镜资源标识符
    public BGMArgs bgmArgs;             // 音乐内部数据结构
    /**
     * The default mix keeps the original sound at 1.0 and the music at 0.0.
     */
    public float rawVoice = 1.0f;
    public float musicVoice = 0.0f;
    /**
     * Nullable. The drafts grid shows a date only when this is non-null and above 0.
     */
    public Long createTime;
    public int docType = 10;
    public String md5;
    /**
     * volatile makes a reassigned list visible across threads, but not changes made inside the
     * list.
     */
    public volatile ArrayList<ScanEntity> needUploadImages; //需要上传的图片资源
    public boolean bgmRecord; //背景音是否外部录制
    public boolean useWaterMark = true;
    public String stickerId;
    public CommunityTopicH5Bean communityTopicH5Bean;
}
