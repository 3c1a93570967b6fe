/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.selrovel.zjxw.detail.request.bean;

public class NewsBlankBean {
}
