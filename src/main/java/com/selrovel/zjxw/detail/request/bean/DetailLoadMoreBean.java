/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.selrovel.zjxw.detail.request.bean;

public class DetailLoadMoreBean {
}
