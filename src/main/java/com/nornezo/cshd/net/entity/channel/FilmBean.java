/*
 * Album model with descriptive text fields, picture fields, node and request addresses, and nested
 * per-episode VodBean entries, each listing FileBean play sources. There are no accessors, so the
 * private fields can be read only by reflection-based mapping or by code inside the class.
 */
package com.nornezo.cshd.net.entity.channel;

import java.util.List;

/**
 * 专辑数据
 */
public class FilmBean {

    private int newsId;
    private String title;       //title
    private String subTitle;    //副title
    private String score;       //评分
    private String period;      //集数
    private String episodeDesc;
    private String newsAbstract;    //简介
    private String hPic;
    private String pPic;
    private String tags;        //标签
    private String countryTag;
    private String yearTag;     //年份
    private String actor;       //演员
    private String director;    //导演

    private int newsType;
    private String pretime;
    private int nodeId;
    private String nodeName;
    private String url;     //节目网络地址
    private String relateReqUrl;
    private String selfReqUrl;
    private List<VodBean> vodList;  //节目相关的参数

    /**
     * VodBean and FileBean are inner, non-static classes, so creating one needs an enclosing
     * instance.
     */
    public class VodBean {
        private String duration;    //时长
        private String discribe;    //描述
        private String episode;

        private List<VodBean.FileBean> fileList;

        public class FileBean {
            int type;
            int copyrightType;  //版权类型
            String playUrl;     //播放地址
        }
    }
}
