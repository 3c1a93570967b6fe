/*
 * Ranking entry with four package-visible string fields and no accessors.
 */
package com.nornezo.cshd.net.entity.channel;

/**
 * 榜单数据
 */
public class RankBean {
    String title;
    String pic;
    String type;
    String actor;

}
