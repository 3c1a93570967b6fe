/*
 * Ranking tab holding a click type, request address, data id and name.
 */
package com.nornezo.cshd.net.entity.channel;

/**
 * 榜单页的标签
 */
public class RankTabBean {
    int clickType;
    String reqUrl;      //请求地址
    String dataId;
    String name;
}
