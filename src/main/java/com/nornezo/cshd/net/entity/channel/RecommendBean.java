/*
 * Recommendation block with type, id, name, cover picture and two nested lists. ChildModels
 * declares no fields, and ManualList entries carry a request address, a click type and display
 * text.
 */
package com.nornezo.cshd.net.entity.channel;

import java.util.List;

/**
 * 推荐整体数据
 */
public class RecommendBean {
    private int type;
    private int id;                 //推荐位置的id
    private String name;            //推荐位置的描述
    private String coverPic;        //推荐头部的图片
    private List<ChildModels> childModels;  //推荐的具体内容
    private List<ManualList> manualList;

    public class ChildModels {
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing RecommendBean.
     */
    public class ManualList {
        private String reqUrl;
        private int clickType;  //点击类型

        private String title;
        private String subTitle;
        private String describe;
        private String tag;
        private String score;
        private String hPic;
        private String pPic;
        private String cornerMark;  //角标
        private int showType;
        private String source;
        private String id;
        private String createDate;
    }
}
