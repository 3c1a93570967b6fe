/*
 * News model with one package-visible title field and no accessors.
 */
package com.nornezo.cshd.net.entity.channel;

/**
 * 新闻数据
 */
public class NewsBean {

    String title;
}
